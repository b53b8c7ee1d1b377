/*
 * Serializable holder with two public fields: a message string and an int code.
 */
package com.elrivia.client.bean;

import java.io.Serializable;

public class BasicBean implements Serializable {

	public String message;

	public int code;

}
