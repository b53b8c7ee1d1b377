/*
 * Holds the URLs the client calls. Each is built once at class initialization by appending a path
 * to a base read from a JVM system property, falling back to a built-in default. The fields are
 * public, static and not final, so reassigning a base later does not change URLs that were already
 * built from it.
 */
package com.elrivia.client;

public class Api {
    /**
     * Base for every endpoint below. It is read from the "elrivia.api" property when the class
     * first loads, so that property must be set before Api is first used.
     */
    public static String ip = System.getProperty("elrivia.api", "http://203.0.113.1:80");

    // zobj doc
    public static String docip1 = System.getProperty("elrivia.zobj", "http://203.0.113.1:8848/zobj/");
    /**
     * Ends in "?" so callers append query parameters directly, e.g. docip + "id=5" gives docip1
     * followed by "?id=5".
     */
    public static String docip = docip1 + "?";

    public static String checknum = ip + "/health/health/v2_0/consumer/checkCode";
    /**
     * Unlike its neighbours, this one ends in "?", so its parameters are concatenated onto it
     * rather than sent separately.
     */
    public static String getcode = ip + "/health/health/v2_0/consumer/getRegistCode?";
    public static String detailinfo = ip + "/h5/html/pictureAdvice.html";
    public static String qiniukey = ip + "/health/health/v2_0/qiniu/getQiniuKeys";
    public static String qiniutoken = ip + "/health/health/v2_0/qiniu/getQiniuToken";


    public static String login1 = ip + "/health/health/v2_0/doctorAPP/login";

    public static String addgroup = ip + "/health/health/v2_0/doctorAPP/addGroup";
    public static String addgrouppenple = ip + "/health/health/v2_0/doctorAPP/addpatient";

    public static String createmp = ip + "/health/health/v2_0/doctorAPP/createQR";
    public static String checkdoc = ip + "/health/health/v2_0/doctorAPP/doctorAuth";
    public static String getdoc = ip + "/health/health/v2_0/doctorAPP/findDoctorById";
    public static String getdepart = ip + "/health/health/v2_0/doctorAPP/getDepartment";
    public static String gethospital = ip + "/health/health/v2_0/doctorAPP/getHospital";
    public static String getpos = ip + "/health/health/v2_0/doctorAPP/getPosition";
    public static String patienter = ip + "/health/health/v2_0/doctorAPP/getPatient";
    public static String manager = ip + "/health/health/v2_0/doctorAPP/patientManage";//病人管理
    public static String getdetail = ip + "/health/health/v2_0/doctorAPP/readDetail";
    public static String register1 = ip + "/health/health/v2_0/doctorAPP/regist";
    public static String repwd = ip + "/health/health/v2_0/doctorAPP/resetNewPwdByCode";
    public static String updateinfo = ip + "/health/health/v2_0/doctorAPP/updateDoctor";
    public static String add = ip + "/health/health/v2_0/doctorAPP/addExperience";//添加个人经历


}
