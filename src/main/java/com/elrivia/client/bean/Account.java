/*
 * Response of the income screen. It holds a public code and, under map, the balance, the income
 * and the settled amount as strings, plus a list of detail entries, each with a description, a
 * time and an amount of money.
 */
package com.elrivia.client.bean;

import java.util.List;

/**
 * 我的收入：余额、收入、已结算及收支明细（readDetail）
 */
public class Account {

    /**
     * This field is public and read directly, unlike the private fields, which are reached through
     * getters.
     */
    public int code;

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String balance;
        private String income;
        private String closeAccount;
        /**
         * The list may be null, since getDetail returns it as parsed.
         */
        private List<DetailBean> detail;

        public String getBalance() {
            return balance;
        }

        public String getIncome() {
            return income;
        }

        public String getCloseAccount() {
            return closeAccount;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * 一条收支明细
         */
        public static class DetailBean {
            private String descrption;
            private String time;
            /**
             * Amounts are kept as strings, so any arithmetic needs the caller to parse them first.
             */
            private String money;

            public String getDescrption() {
                return descrption;
            }

            public String getTime() {
                return time;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
