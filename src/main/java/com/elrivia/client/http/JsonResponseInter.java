/*
 * Callback pair that receives an HTTP status code and the JSON body text.
 */
package com.elrivia.client.http;

public interface JsonResponseInter {
	public void onSuccess(int statusCode, String json);
	
	public void onFailure(int statusCode, String json);
}
