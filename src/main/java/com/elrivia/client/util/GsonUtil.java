package com.elrivia.client.util;

import com.google.gson.Gson;

/**
 * Gson 解析工具
 */
public class GsonUtil {

    private GsonUtil() {
    }

    /**
     * 把 JSON 文本解析为 type 类型的对象
     */
    public static <T> T parseJsonWithGson1(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
