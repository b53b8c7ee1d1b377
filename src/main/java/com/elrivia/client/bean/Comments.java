/*
 * Response of the patient comments list. It holds a public code and a list of comments, each with
 * the patient's name and avatar, the service being rated, an integer score, the text and the time.
 */
package com.elrivia.client.bean;

import java.util.List;

/**
 * 患者评价列表（findDoctorServiceCommentsList）
 */
public class Comments {

    public int code;

    /**
     * Returned as parsed by getObject, so the list may be null.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    /**
     * 一条评价
     */
    public static class ObjectBean {
        private String consumerName;
        private String icon;
        private String serviceName;
        /**
         * 评分（1-5 星）
         */
        private int score;
        private String content;
        /**
         * The time is a string as received, not a parsed date.
         */
        private String time;

        public String getConsumerName() {
            return consumerName;
        }

        public String getIcon() {
            return icon;
        }

        public String getServiceName() {
            return serviceName;
        }

        public int getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
