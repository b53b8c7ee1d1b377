/*
 * A Volley POST whose body is form parameters and whose reply Gson turns into a T. Volley asks
 * getParams for the body, parses the reply in parseNetworkResponse, then hands the object to
 * deliverResponse; an unknown charset or bad JSON reaches errorListener as a ParseError.
 * setPostParams belongs before the request is queued, since the map is read when Volley builds the
 * body.
 */
package com.elrivia.client.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 以表单 POST 提交 setPostParams 设置的参数，返回的 JSON 由 Gson 解析为 clazz 交给 listener
 */
public class GsonRequest<T> extends Request<T> {

    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    /**
     * Stays null when setPostParams is never called; getParams then sends an empty body.
     */
    private Map<String, String> params;

    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    public void setPostParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * 值为 null 的参数（页面上尚未选择的项）不提交
     */
    @Override
    protected Map<String, String> getParams() {
        // A new map is built so the caller's map is left as it was, e.g. {token: "a", city: null}
        // sends only token.
        Map<String, String> sent = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    sent.put(param.getKey(), param.getValue());
                }
            }
        }
        return sent;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // JSON 默认编码为 UTF-8
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The cache headers are passed on so Volley's cache can keep the entry.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Called with the object parseNetworkResponse produced; listener must be non-null.
        listener.onResponse(response);
    }
}
