/*
 * Patient detail response: a public code and one object with the patient's name, avatar, sex, age
 * and the doctor's remark.
 */
package com.elrivia.client.bean;

/**
 * 患者详情（consumer/findUserById）
 */
public class Patient2 {

    public int code;

    /**
     * Reached only through getObject, which returns it as parsed.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String name;
        private String icon;
        private String sex;
        /**
         * Age is kept as a string as received.
         */
        private String age;
        /** 当前医生对该患者的备注 */
        private String doctorcomment;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getDoctorcomment() {
            return doctorcomment;
        }
    }
}
