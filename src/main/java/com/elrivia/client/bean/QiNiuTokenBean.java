/*
 * Qiniu upload credentials. On top of what BaseResponse holds, object carries the upload token and
 * a domain string.
 */
package com.elrivia.client.bean;

import com.elrivia.client.http.request.BaseResponse;

/**
 * 七牛上传凭证及访问域名（getQiniuToken）
 */
public class QiNiuTokenBean extends BaseResponse {

    /**
     * Returned as parsed by getObject, so it may be null.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String uptoken;
        private String domain;

        public String getUptoken() {
            return uptoken;
        }

        public String getDomain() {
            return domain;
        }
    }
}
