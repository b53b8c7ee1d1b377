/*
 * Department tree response. It holds a public code and a list of top-level departments, each with
 * a tid, a name and its child departments, which carry only a name.
 */
package com.elrivia.client.bean;

import java.util.List;

/**
 * 科室列表（getDepartment）：一级科室及其下属科室
 */
public class Depart {

    public int code;

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        /**
         * Only top-level departments have a tid; child entries are identified by name alone.
         */
        private int tid;
        private String name;
        private List<ChildDepartmentBean> childDepartment;

        public int getTid() {
            return tid;
        }

        public String getName() {
            return name;
        }

        /**
         * Both levels have name setters, so the parsed objects can be edited in place.
         */
        public void setName(String name) {
            this.name = name;
        }

        public List<ChildDepartmentBean> getChildDepartment() {
            return childDepartment;
        }

        public static class ChildDepartmentBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
