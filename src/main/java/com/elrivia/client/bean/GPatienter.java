package com.elrivia.client.bean;

import java.util.List;

/**
 * 某一分组内的患者（getPatient）
 */
public class GPatienter {

    public int code;

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    /**
     * 按首字母排序："@" 排最前，"#" 排最后，其余按字母顺序
     */
    public static class ObjectBean implements Comparable<ObjectBean> {
        private int tid;
        private int consumerId;
        private String firstLetter;
        private ConsumerBean consumer;

        public int getTid() {
            return tid;
        }

        public int getConsumerId() {
            return consumerId;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public ConsumerBean getConsumer() {
            return consumer;
        }

        @Override
        public int compareTo(ObjectBean another) {
            if (firstLetter.equals(another.getFirstLetter())) {
                return 0;
            } else if (firstLetter.equals("@") || another.getFirstLetter().equals("#")) {
                return -1;
            } else if (firstLetter.equals("#") || another.getFirstLetter().equals("@")) {
                return 1;
            } else {
                return firstLetter.compareTo(another.getFirstLetter());
            }
        }

        public static class ConsumerBean {
            private String name;
            private String icon;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
