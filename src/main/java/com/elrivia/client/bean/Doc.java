/*
 * Doctor profile, parsed from the getdoc response by GsonRequest in MyFragment1, which keeps it
 * only when getCode() returns 1. The class and both nested classes implement Serializable, so the
 * whole object, experiences included, can travel as an Intent extra. MyFragment1 passes it as
 * "data" to the self and card screens, and sends its experience list separately to the experience
 * screen.
 */
package com.elrivia.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生资料（findDoctorById / updateDoctor），也作为 "data" 传给各资料页面
 */
public class Doc implements Serializable {

    /**
     * MyFragment1 treats 1 as success. Any other value leaves its previous profile in place.
     */
    private int code;

    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    /**
     * This class must stay Serializable, and so must every field type it holds, because the
     * enclosing Doc is put into an Intent as a Serializable extra.
     */
    public static class ObjectBean implements Serializable {
        private String name;
        private String sex;
        private String icon;
        private String hospital;
        private String department;
        /**
         * 职称
         */
        private String position;
        private boolean isAuth;
        /**
         * 认证图片地址，以逗号分隔
         */
        private String authPic;
        private String sectionPhone;
        private String intro;
        private String goodAt;
        /**
         * May be null. MyFragment1 replaces a null list with an empty ArrayList before passing it
         * on.
         */
        private List<DoctorExperiencesBean> doctorExperiences;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getIcon() {
            return icon;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getPosition() {
            return position;
        }

        /**
         * The getter is named getIsAuth, so callers must use that name rather than isAuth.
         */
        public boolean getIsAuth() {
            return isAuth;
        }

        public String getAuthPic() {
            return authPic;
        }

        public String getSectionPhone() {
            return sectionPhone;
        }

        public String getIntro() {
            return intro;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public List<DoctorExperiencesBean> getDoctorExperiences() {
            return doctorExperiences;
        }

        /**
         * 一条从医经历
         */
        public static class DoctorExperiencesBean implements Serializable {
            private String hospital;
            private String department;
            private String role;
            private String startTime;
            private String endTime;

            public String getHospital() {
                return hospital;
            }

            public String getDepartment() {
                return department;
            }

            public String getRole() {
                return role;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
