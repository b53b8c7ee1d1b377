/*
 * Registration result with public code and message fields, read directly.
 */
package com.elrivia.client.bean;

/**
 * 注册返回（regist）
 */
public class register {

    public int code;
    public String message;
}
