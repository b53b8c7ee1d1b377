package com.elrivia.client.bean;

/**
 * 患者详情（consumer/findUserById）
 */
public class Patient2 {

    public int code;

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String name;
        private String icon;
        private String sex;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSex() {
            return sex;
        }
    }
}
