/*
 * A plain list of name strings under object, plus a public code.
 */
package com.elrivia.client.bean;

import java.util.List;

/**
 * 省、市或医院名称列表（getHospital）
 */
public class Hospital {

    public int code;

    private List<String> object;

    public List<String> getObject() {
        return object;
    }
}
