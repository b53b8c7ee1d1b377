/*
 * Base model whose getId returns null unless a subclass overrides it.
 */
package com.elrivia.client.http;

public class BaseModel {
	public String getId(){
		return null;
	}
}
