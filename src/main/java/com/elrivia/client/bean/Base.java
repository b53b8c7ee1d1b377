/*
 * Serializable type with one public String field, status, and no methods.
 */
package com.elrivia.client.bean;

import java.io.Serializable;

/**
 * 请求回调基类
 */
public class Base implements Serializable {
	public String status;
}
