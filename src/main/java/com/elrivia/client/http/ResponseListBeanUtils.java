/*
 * Serializable holder for a response's error code, message and typed list result, all filled
 * through setters.
 */
package com.elrivia.client.http;

import java.io.Serializable;
import java.util.List;

public class ResponseListBeanUtils<T> implements Serializable{

	private String errcode;
	private String message;
	/**
	 * Serializing the holder succeeds only if this list and its elements are serializable.
	 */
	private List<T> result;
	
	public String getErrcode() {
		return errcode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	
	public List<T> getResult() {
		return result;
	}
	public void setResult(List<T> result) {
		this.result = result;
	}
	
	

}
