/*
 * Patient-management response. Under map it holds all of the doctor's patients and the doctor's
 * groups. Each patient has a sort letter and a consumer record whose statu field the caller can
 * change to track selection. PatientBean.compareTo orders patients by that letter, so sorting a
 * list groups it by initial, with "@" first and "#" last.
 */
package com.elrivia.client.bean;

import java.util.List;

/**
 * 患者管理（doctorAPP/patientManage）：医生的分组及全部患者
 */
public class Patienter {

    public int code;

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private List<PatientBean> patient;
        private List<GroupBean> group;

        public List<PatientBean> getPatient() {
            return patient;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        /**
         * 按首字母排序："@" 排最前，"#" 排最后，其余按字母顺序
         */
        public static class PatientBean implements Comparable<PatientBean> {
            private int tid;
            private int consumerId;
            /**
             * Must be non-null before sorting, because compareTo calls equals on it.
             * setFirstLetter lets a caller fill it in after parsing.
             */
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
            public int compareTo(PatientBean another) {
                // Equal letters return 0. With a stable sort such as Collections.sort, patients
                // that share an initial keep their input order.
                if (firstLetter.equals(another.getFirstLetter())) {
                    return 0;
                } else if (firstLetter.equals("@") || another.getFirstLetter().equals("#")) {
                    return -1;
                } else if (firstLetter.equals("#") || another.getFirstLetter().equals("@")) {
                    return 1;
                } else {
                    // All remaining pairs fall back to String order, so "A" against "C" gives a
                    // negative value. Letters outside A-Z are placed by their char codes.
                    return firstLetter.compareTo(another.getFirstLetter());
                }
            }

            public static class ConsumerBean {
                private int tid;
                private String name;
                private String icon;
                /**
                 * 选择状态：0 未选，1 已在分组中，2 已选
                 */
                private int statu;
                /**
                 * Group ids of the patient, kept as strings even though GroupBean.tid is an int.
                 */
                private List<String> groupIds;

                public int getTid() {
                    return tid;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public int getStatu() {
                    return statu;
                }

                /**
                 * Lets a list screen change the selection state directly on the parsed object.
                 */
                public void setStatu(int statu) {
                    this.statu = statu;
                }

                public List<String> getGroupIds() {
                    return groupIds;
                }
            }
        }

        public static class GroupBean {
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
}
