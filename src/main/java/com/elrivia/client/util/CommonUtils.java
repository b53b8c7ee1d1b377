package com.elrivia.client.util;

/**
 * 通用工具
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * 字符串不为 null 且不为空时返回 true
     */
    public static boolean checkstr(String str) {
        return str != null && str.length() > 0;
    }
}
