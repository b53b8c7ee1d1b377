/*
 * Patients of one group: a public code and a list of entries that inherit every field of
 * Patienter's PatientBean, along with its letter ordering.
 */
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
     * 与患者管理中的患者同形
     */
    public static class ObjectBean extends Patienter.MapBean.PatientBean {
    }
}
