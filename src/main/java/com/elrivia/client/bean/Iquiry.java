/*
 * Consultation list response. It holds a public code and one entry per consultation, with the
 * patient's id, name, avatar, sex and age, the service type, the request and reservation times,
 * the description, the order status text and the picture addresses.
 */
package com.elrivia.client.bean;

import java.util.List;

/**
 * 问诊列表（doctor/patientManage）
 */
public class Iquiry {

    public int code;

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        /**
         * The patient is identified by a numeric id; the name and avatar are display strings only.
         */
        private int consumerId;
        private String consumerName;
        private String icon;
        /**
         * 图文咨询、电话咨询或视频问诊
         */
        private String serviceName;
        private String time;
        private String sex;
        /**
         * Age and sex arrive as strings, not numbers.
         */
        private String age;
        private String sickDescription;
        private String reservationTime;
        /**
         * The status is a ready-made description text, not a numeric code.
         */
        private String orderStatusDesc;
        /**
         * Picture addresses of the consultation. The list is returned as parsed and may be null.
         */
        private List<String> pictures;

        public int getConsumerId() {
            return consumerId;
        }

        public String getConsumerName() {
            return consumerName;
        }

        public String getIcon() {
            return icon;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getTime() {
            return time;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getSickDescription() {
            return sickDescription;
        }

        public String getReservationTime() {
            return reservationTime;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public List<String> getPictures() {
            return pictures;
        }
    }
}
