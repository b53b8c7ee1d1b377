/*
 * Serializable base response with a numeric code and a message.
 */
package com.elrivia.client.http.request;

import java.io.Serializable;

public class BaseResponse implements Serializable{
    public int code;//响应码
    public String message;
}
