/*
 * Serializable holder with public message, object and code fields; object is a String.
 */
package com.elrivia.client.bean;

import java.io.Serializable;

public class BasicBean1 implements Serializable {

	public String message;

	public String object;

	public int code;
}
