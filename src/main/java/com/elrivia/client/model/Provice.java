package com.elrivia.client.model;

/**
 * 地区树返回（apitree location）；解析结果未被读取，故不含字段
 */
public class Provice {
}
