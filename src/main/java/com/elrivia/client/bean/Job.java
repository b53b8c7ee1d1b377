/*
 * Job title list: a code behind a getter, and entries made of a tid and a name.
 */
package com.elrivia.client.bean;

import java.util.List;

/**
 * 职称列表（getPosition）
 */
public class Job {

    /**
     * This code is private with a getter, unlike the public code fields in Account and Comments.
     */
    private int code;

    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        private int tid;
        private String name;

        public int getTid() {
            return tid;
        }

        public String getName() {
            return name;
        }
    }
}
