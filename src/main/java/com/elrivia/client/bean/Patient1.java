package com.elrivia.client.bean;

/**
 * 患者（DetailActivity 中只声明了该类型的字段，未使用）
 */
public class Patient1 {
}
