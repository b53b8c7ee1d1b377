/*
 * Login response. It holds a public code and a map with the API token and the doctor's record: an
 * id, name, avatar, phone, password and the RongCloud token.
 */
package com.elrivia.client.bean;

/**
 * 登录返回：map.token 为接口 token，map.object 为医生信息
 */
public class Doctor {

    public int code;

    /**
     * Reached only through getMap, which returns it as parsed and so may be null.
     */
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String token;
        private ObjectBean object;

        public String getToken() {
            return token;
        }

        public ObjectBean getObject() {
            return object;
        }

        public static class ObjectBean {
            private int tid;
            private String name;
            private String icon;
            private String phone;
            private String password;
            /**
             * This token is separate from map.token: one belongs to the doctor record, the other
             * is the API token of the map.
             */
            private String rongcloudToken;

            public int getTid() {
                return tid;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getPhone() {
                return phone;
            }

            public String getPassword() {
                return password;
            }

            public String getRongcloudToken() {
                return rongcloudToken;
            }
        }
    }
}
