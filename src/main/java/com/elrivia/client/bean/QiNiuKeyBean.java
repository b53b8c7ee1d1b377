/*
 * Shared response fields come from BaseResponse. object holds the Qiniu file keys as strings.
 */
package com.elrivia.client.bean;

import com.elrivia.client.http.request.BaseResponse;

import java.util.List;

/**
 * 七牛上传用的文件 key（getQiniuKeys）
 */
public class QiNiuKeyBean extends BaseResponse {

    private List<String> object;

    public List<String> getObject() {
        return object;
    }
}
