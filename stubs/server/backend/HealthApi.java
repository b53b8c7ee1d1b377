/*
 * Part of the stand-in for the app's backend (see BackendServer): the 24 "health" REST endpoints
 * under /health/health/v2_0/, the SMS codes they send (printed to System.out as the gateway would
 * text them) and the login sessions. Replies use the envelope {"code":1 on success,"message",
 * "object" or "map"} with the field names the app's beans read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

class HealthApi {

    /** Thrown when a call that needs the doctor comes without a valid token or doctor id. */
    private static class Denied extends RuntimeException {
    }

    private final BackendServer server;
    private final Store db;
    /** SMS codes by "phone:type" (type 6 register, 7 reset password). */
    final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    /** Session token (the login "token") to doctor id. */
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    HealthApi(BackendServer server) {
        this.server = server;
        this.db = server.store;
    }

    /** The reply of one endpoint ("doctorAPP/login", ...), or null when there is no such endpoint. */
    JsonObject handle(String name, BackendServer.Req r) {
        try {
            switch (name) {
                case "consumer/getRegistCode": return getRegistCode(r);
                case "consumer/checkCode": return checkCode(r);
                case "doctorAPP/regist": return regist(r);
                case "doctorAPP/login": return login(r);
                case "doctorAPP/resetNewPwdByCode": return resetPwd(r);
                case "consumer/getRongToken": return rongToken(r);
                case "qiniu/getQiniuToken": return qiniuToken();
                case "qiniu/getQiniuKeys": return qiniuKeys(me(r, null), r);
                case "doctorAPP/findDoctorById": return ok("object", doc(me(r, null)));
                case "doctorAPP/updateDoctor": return updateDoctor(me(r, null), r);
                case "doctorAPP/doctorAuth": return doctorAuth(me(r, null), r);
                case "doctorAPP/getHospital": return hospital(me(r, null), r);
                case "doctorAPP/getDepartment": return department(me(r, null), r);
                case "doctorAPP/getPosition": return position(me(r, null), r);
                case "doctorAPP/addExperience": return addExperience(me(r, null), r);
                case "doctorAPP/createQR": return createQR(me(r, null));
                case "doctorAPP/readDetail": return readDetail(me(r, null));
                case "doctorAPP/patientManage": return patients(me(r, null));
                case "doctorAPP/getPatient": return groupPatients(me(r, null), r);
                case "doctorAPP/addGroup": return addGroup(me(r, null), r);
                case "doctorAPP/addpatient": return addToGroup(me(r, null), r);
                case "consumer/findUserById": return findUser(me(r, null), r);
                case "doctor/patientManage": return consultations(me(r, "id"), r);
                case "comments/findDoctorServiceCommentsList": return comments(me(r, "doctorId"), r);
                default: return null;
            }
        } catch (Denied d) {
            return reply(0, "请先登录");
        }
    }

    /**
     * The calling doctor. Volley calls send the login token as the form field "token" (getQiniuKeys
     * sends the Rong token there); loopj calls send the Rong token as the x-auth-token header and
     * some send the doctor id (idParam), which must then belong to the header's doctor.
     */
    private JsonObject me(BackendServer.Req r, String idParam) {
        String token = r.p("token");
        if (token == null || token.isEmpty()) {
            token = r.header("x-auth-token");
        }
        JsonObject d = null;
        if (token != null && !token.isEmpty()) {
            List<JsonObject> rong = db.where("doctor", "rongcloudToken", token);
            d = sessions.containsKey(token) ? db.byId("doctor", sessions.get(token)) : rong.isEmpty() ? null : rong.get(0);
        }
        String id = idParam == null ? null : r.p(idParam);
        if (id != null && !id.isEmpty()) {
            JsonObject byId = db.byId("doctor", id);
            d = token == null || token.isEmpty() || byId == d ? byId : null;
        }
        if (d == null) {
            throw new Denied();
        }
        return d;
    }

    // ---- account: SMS codes, registration, login, password ----

    private JsonObject getRegistCode(BackendServer.Req r) {
        String phone = nz(r.p("mobile")).trim();
        String type = nz(r.p("type"));
        boolean exists = !db.where("doctor", "phone", phone).isEmpty();
        JsonObject reply;
        if (!phone.matches("1\\d{10}")) {
            reply = reply(0, "请输入正确手机号！");
        } else if (type.equals("6") && exists) {
            reply = reply(0, "该手机号已注册");
        } else if (type.equals("7") && !exists) {
            reply = reply(0, "该手机号未注册");
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + ":" + type, code);
            System.out.println("[SMS " + phone + "] 您的验证码是" + code + "，请勿告诉他人。(type " + type + ")");
            reply = reply(1, "验证码已发送");
        }
        reply.addProperty("object", "");
        return reply;
    }

    private boolean codeOk(BackendServer.Req r, String type) {
        String code = nz(r.p("code")).trim();
        return !code.isEmpty() && code.equals(codes.get(nz(r.p("mobile")).trim() + ":" + type));
    }

    private JsonObject checkCode(BackendServer.Req r) {
        boolean ok = r.p("type") != null ? codeOk(r, r.p("type")) : codeOk(r, "6") || codeOk(r, "7");
        JsonObject reply = reply(ok ? 1 : 0, ok ? "验证成功" : "验证码错误");
        reply.addProperty("object", ok ? "验证成功" : "验证码错误");
        return reply;
    }

    private JsonObject regist(BackendServer.Req r) {
        String phone = nz(r.p("mobile")).trim();
        if (!codeOk(r, "6")) {
            return reply(0, "验证码错误");
        }
        if (!db.where("doctor", "phone", phone).isEmpty()) {
            return reply(0, "该手机号已注册");
        }
        if (nz(r.p("password")).isEmpty()) {
            return reply(0, "请输入密码！");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("phone", phone);
        fields.addProperty("password", r.p("password"));
        JsonObject d = db.insert("doctor", fields);
        d.addProperty("rongcloudToken", Store.str(d, "id") + "-d." + hex(8));
        codes.remove(phone + ":6");
        return reply(1, "注册成功");
    }

    private JsonObject login(BackendServer.Req r) {
        List<JsonObject> found = db.where("doctor", "phone", nz(r.p("mobile")).trim());
        if (found.isEmpty() || !Store.str(found.get(0), "password").equals(r.p("password"))) {
            // the app toasts "用户名或密码错误！" only from its error listener, so this is not a 200
            JsonObject reply = reply(0, "用户名或密码错误");
            reply.addProperty("httpStatus", 401);
            return reply;
        }
        JsonObject d = found.get(0);
        String token = hex(16);
        sessions.put(token, Store.str(d, "id"));
        JsonObject o = new JsonObject();
        o.add("tid", d.get("id"));
        o.addProperty("name", Store.str(d, "fullname"));
        o.addProperty("icon", Store.str(d, "avatar"));
        o.addProperty("phone", Store.str(d, "phone"));
        o.addProperty("password", Store.str(d, "password"));
        o.addProperty("rongcloudToken", Store.str(d, "rongcloudToken"));
        JsonObject map = new JsonObject();
        map.addProperty("token", token);
        map.add("object", o);
        return ok("map", map);
    }

    private JsonObject resetPwd(BackendServer.Req r) {
        List<JsonObject> found = db.where("doctor", "phone", nz(r.p("mobile")).trim());
        if (found.isEmpty() || !codeOk(r, "7")) {
            return reply(0, "验证码错误");
        }
        if (nz(r.p("newPwd")).length() < 6) {
            return reply(0, "密码不能小于6位！");
        }
        found.get(0).addProperty("password", r.p("newPwd"));
        codes.remove(Store.str(found.get(0), "phone") + ":7");
        return reply(1, "密码修改成功");
    }

    private JsonObject rongToken(BackendServer.Req r) {
        JsonObject d = db.byId("doctor", r.p("consumerId"));
        return d == null ? reply(0, "用户不存在") : ok("object", Store.str(d, "rongcloudToken"));
    }

    // ---- the doctor's profile ----

    private JsonObject doc(JsonObject d) {
        JsonObject o = new JsonObject();
        o.add("tid", d.get("id"));
        o.addProperty("name", Store.str(d, "fullname"));
        o.addProperty("icon", Store.str(d, "avatar"));
        for (String f : new String[] {"sex", "phone", "hospital", "department", "position", "authPic",
                "sectionPhone", "intro", "goodAt"}) {
            o.addProperty(f, Store.str(d, f));
        }
        o.addProperty("isAuth", Store.str(d, "isAuth").equals("true"));
        JsonArray exps = new JsonArray();
        for (JsonObject e : db.where("doctor_experience", "doctorid", Store.str(d, "id"))) {
            JsonObject x = new JsonObject();
            for (String f : new String[] {"hospital", "department", "role", "startTime", "endTime"}) {
                x.addProperty(f, Store.str(e, f));
            }
            exps.add(x);
        }
        o.add("doctorExperiences", exps);
        return o;
    }

    private JsonObject updateDoctor(JsonObject me, BackendServer.Req r) {
        set(me, "fullname", r.p("name"));
        set(me, "sex", r.p("sex"));
        set(me, "hospital", r.p("region"));
        set(me, "avatar", r.p("icon"));
        return ok("object", doc(me));
    }

    /** Certificates, department phone, introduction and specialty; certificates make the doctor verified. */
    private JsonObject doctorAuth(JsonObject me, BackendServer.Req r) {
        set(me, "intro", r.p("introduction"));
        set(me, "goodAt", r.p("goodAt"));
        set(me, "sectionPhone", r.p("sectionPhone"));
        if (r.p("authPic") != null) {
            StringBuilder pics = new StringBuilder();
            for (String pic : r.p("authPic").split(",")) {
                if (!pic.trim().isEmpty() && !pic.trim().equals("null")) {
                    pics.append(pics.length() > 0 ? "," : "").append(pic.trim());
                }
            }
            me.addProperty("authPic", pics.toString());
            me.addProperty("isAuth", pics.length() > 0 && !Store.str(me, "sectionPhone").isEmpty());
        }
        return reply(1, "提交成功");
    }

    private JsonObject addExperience(JsonObject me, BackendServer.Req r) {
        if (nz(r.p("hospital")).isEmpty()) {
            return reply(0, "请选择医院");
        }
        JsonObject e = new JsonObject();
        e.add("doctorid", me.get("id"));
        e.addProperty("hospital", r.p("hospital"));
        e.addProperty("department", nz(r.p("department")));
        e.addProperty("role", nz(r.p("position")));
        e.addProperty("startTime", nz(r.p("startTime")));
        e.addProperty("endTime", nz(r.p("endTime")));
        db.insert("doctor_experience", e);
        return reply(1, "添加成功");
    }

    /** A QR code of the doctor's card, stored as a PNG under /files/qr/<sha1 of the PNG>.png: a changed card gets a new address. */
    private JsonObject createQR(JsonObject me) {
        String card = "医生名片\n姓名：" + Store.str(me, "fullname") + "\n医院：" + Store.str(me, "hospital")
                + "\n科室：" + Store.str(me, "department") + "\n职称：" + Store.str(me, "position")
                + "\nID：" + Store.str(me, "id");
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix m = new QRCodeWriter().encode(card, BarcodeFormat.QR_CODE, 300, 300, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            String key = "qr/" + BackendServer.sha1(png.toByteArray()) + ".png";
            server.files.put(key, png.toByteArray());
            return ok("object", server.baseUrl() + "/files/" + key);
        } catch (Exception e) {
            return reply(0, "生成名片失败");
        }
    }

    // ---- pickers: hospitals, departments, job titles ----

    /** {token} provinces, {province} cities, {city[,province]} hospitals, {hospital,city[,province]} add. */
    private JsonObject hospital(JsonObject me, BackendServer.Req r) {
        String hospital = r.p("hospital");
        String city = r.p("city");
        String province = nz(r.p("province"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (hospital != null) {
            if (hospital.trim().isEmpty() || nz(city).isEmpty()) {
                return reply(0, "请输入医院名称");
            }
            if (province.isEmpty()) {
                for (JsonObject c : db.where("location", "name", city)) {
                    JsonObject p = db.byId("location", Store.str(c, "parentid"));
                    province = p == null ? province : Store.str(p, "name");
                }
            }
            boolean known = false;
            for (JsonObject h : db.where("hospital", "name", hospital.trim())) {
                known |= Store.str(h, "city").equals(city);
            }
            if (!known) {
                JsonObject h = new JsonObject();
                h.addProperty("name", hospital.trim());
                h.addProperty("city", city);
                h.addProperty("province", province);
                db.insert("hospital", h);
            }
            return reply(1, "添加成功");
        } else if (city != null) {
            for (JsonObject h : db.where("hospital", "city", city)) {
                if (province.isEmpty() || Store.str(h, "province").equals(province)) {
                    rows.add(h);
                }
            }
        } else if (r.p("province") != null) {
            for (JsonObject p : db.where("location", "name", province)) {
                if (Store.str(p, "parentid").equals("0")) {
                    rows.addAll(db.where("location", "parentid", Store.str(p, "id")));
                }
            }
        } else {
            rows = db.where("location", "parentid", "0");
        }
        if (r.p("pagesize") != null) {
            rows = Store.page(rows, BackendServer.intParam(r, "pagenum", 1) - 1, BackendServer.intParam(r, "pagesize", 20));
        }
        JsonArray names = new JsonArray();
        for (JsonObject row : rows) {
            names.add(Store.str(row, "name"));
        }
        return ok("object", names);
    }

    /** Departments seen at a hospital: the common ones and the ones added for it. */
    private List<JsonObject> departments(String hospital) {
        List<JsonObject> rows = db.where("department", "hospital", "");
        if (!hospital.isEmpty()) {
            rows.addAll(db.where("department", "hospital", hospital));
        }
        return rows;
    }

    /**
     * {hospital} lists; {childDepartment,tid} adds a sub-department; {childDepartment,department,
     * hospital} adds whichever of the two is missing and makes it the doctor's department.
     */
    private JsonObject department(JsonObject me, BackendServer.Req r) {
        String hospital = nz(r.p("hospital"));
        String child = r.p("childDepartment");
        if (child == null) {
            JsonArray list = new JsonArray();
            for (JsonObject d : departments(hospital)) {
                JsonObject o = new JsonObject();
                o.add("tid", d.get("id"));
                o.addProperty("name", Store.str(d, "name"));
                JsonArray children = new JsonArray();
                for (JsonElement c : Store.arr(d, "children")) {
                    JsonObject co = new JsonObject();
                    co.add("name", c);
                    children.add(co);
                }
                o.add("childDepartment", children);
                list.add(o);
            }
            return ok("object", list);
        }
        if (child.trim().isEmpty()) {
            return reply(0, "请输入科室名称");
        }
        JsonObject dept = null;
        if (r.p("tid") != null) {
            dept = db.byId("department", r.p("tid"));
        } else if (!nz(r.p("department")).isEmpty()) {
            for (JsonObject d : departments(hospital)) {
                dept = Store.str(d, "name").equals(r.p("department")) ? d : dept;
            }
            if (dept == null) {
                JsonObject d = new JsonObject();
                d.addProperty("name", r.p("department"));
                d.addProperty("hospital", hospital);
                dept = db.insert("department", d);
            }
            me.addProperty("parentDepartment", r.p("department"));
            me.addProperty("department", child);
        }
        if (dept == null) {
            return reply(0, "科室不存在");
        }
        JsonArray children = Store.arr(dept, "children");
        if (!children.contains(new JsonPrimitive(child))) {
            children.add(child);
        }
        return reply(1, "成功");
    }

    /** {department} lists (last row "其他" opens "add"); {name[,department]} sets the doctor's title, adding it if new. */
    private JsonObject position(JsonObject me, BackendServer.Req r) {
        String department = nz(r.p("department"));
        List<JsonObject> rows = db.where("position", "department", "");
        if (!department.isEmpty()) {
            rows.addAll(db.where("position", "department", department));
        }
        String name = r.p("name");
        if (name == null) {
            JsonArray list = new JsonArray();
            for (JsonObject p : rows) {
                list.add(tidName(p.get("id"), Store.str(p, "name")));
            }
            list.add(tidName(null, "其他"));
            return ok("object", list);
        }
        if (name.trim().isEmpty()) {
            return reply(0, "请输入职称");
        }
        boolean known = false;
        for (JsonObject p : rows) {
            known |= Store.str(p, "name").equals(name);
        }
        if (!known && !department.isEmpty()) {
            JsonObject p = new JsonObject();
            p.addProperty("name", name);
            p.addProperty("department", department);
            db.insert("position", p);
        }
        me.addProperty("position", name);
        return reply(1, "成功");
    }

    // ---- patients and groups ----

    /** The doctor's groups and patients (doctor_consumer rows with their consumer). */
    private JsonObject patients(JsonObject me) {
        String id = Store.str(me, "id");
        List<JsonObject> groups = db.where("patient_group", "doctorid", id);
        JsonArray group = new JsonArray();
        for (JsonObject g : groups) {
            group.add(tidName(g.get("id"), Store.str(g, "name")));
        }
        JsonArray patient = new JsonArray();
        for (JsonObject dc : db.where("doctor_consumer", "doctorid", id)) {
            JsonObject c = db.byId("consumer", Store.str(dc, "consumerid"));
            if (c == null) {
                continue;
            }
            JsonObject consumer = tidName(c.get("id"), Store.str(c, "name"));
            consumer.addProperty("icon", Store.str(c, "icon"));
            consumer.addProperty("statu", 0);
            JsonArray groupIds = new JsonArray();
            for (JsonObject g : groups) {
                if (Store.arr(g, "members").contains(c.get("id"))) {
                    groupIds.add(Store.str(g, "id"));
                }
            }
            consumer.add("groupIds", groupIds);
            JsonObject p = new JsonObject();
            p.add("tid", dc.get("id"));
            p.add("consumerId", c.get("id"));
            p.addProperty("firstLetter", "");
            p.add("consumer", consumer);
            patient.add(p);
        }
        JsonObject map = new JsonObject();
        map.add("group", group);
        map.add("patient", patient);
        return ok("map", map);
    }

    private JsonObject myGroup(JsonObject me, BackendServer.Req r) {
        JsonObject g = db.byId("patient_group", r.p("tid"));
        return g != null && Store.str(g, "doctorid").equals(Store.str(me, "id")) ? g : null;
    }

    private JsonObject groupPatients(JsonObject me, BackendServer.Req r) {
        JsonObject g = myGroup(me, r);
        if (g == null) {
            return reply(0, "分组不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement cid : Store.arr(g, "members")) {
            JsonObject c = db.byId("consumer", cid.getAsString());
            JsonObject consumer = new JsonObject();
            consumer.addProperty("name", Store.str(c, "name"));
            consumer.addProperty("icon", Store.str(c, "icon"));
            JsonObject p = new JsonObject();
            for (JsonObject dc : db.where("doctor_consumer", "consumerid", cid.getAsString())) {
                if (Store.str(dc, "doctorid").equals(Store.str(me, "id"))) {
                    p.add("tid", dc.get("id"));
                }
            }
            p.add("consumerId", cid);
            p.addProperty("firstLetter", "");
            p.add("consumer", consumer);
            list.add(p);
        }
        return ok("object", list);
    }

    private JsonObject addGroup(JsonObject me, BackendServer.Req r) {
        if (nz(r.p("groupName")).trim().isEmpty()) {
            return reply(0, "请输入分组名称");
        }
        JsonObject g = new JsonObject();
        g.add("doctorid", me.get("id"));
        g.addProperty("name", r.p("groupName").trim());
        g.add("members", new JsonArray());
        db.insert("patient_group", g);
        return reply(1, "添加成功");
    }

    /** Adds the comma-separated consumerIds, each one of the doctor's patients, to group tid. */
    private JsonObject addToGroup(JsonObject me, BackendServer.Req r) {
        JsonObject g = myGroup(me, r);
        if (g == null) {
            return reply(0, "分组不存在");
        }
        JsonArray members = Store.arr(g, "members");
        for (String cid : nz(r.p("consumerIds")).split(",")) {
            for (JsonObject dc : db.where("doctor_consumer", "consumerid", cid.trim())) {
                if (Store.str(dc, "doctorid").equals(Store.str(me, "id")) && !members.contains(dc.get("consumerid"))) {
                    members.add(dc.get("consumerid"));
                }
            }
        }
        return reply(1, "添加成功");
    }

    private JsonObject findUser(JsonObject me, BackendServer.Req r) {
        JsonObject c = db.byId("consumer", r.p("id"));
        if (c == null) {
            return reply(0, "用户不存在");
        }
        JsonObject o = tidName(c.get("id"), Store.str(c, "name"));
        for (String f : new String[] {"sex", "age", "icon"}) {
            o.addProperty(f, Store.str(c, f));
        }
        for (JsonObject dc : db.where("doctor_consumer", "consumerid", Store.str(c, "id"))) {
            if (Store.str(dc, "doctorid").equals(Store.str(me, "id"))) {
                o.addProperty("doctorcomment", Store.str(dc, "doctorcomment"));
            }
        }
        return ok("object", o);
    }

    // ---- income, consultations, comments ----

    private JsonObject readDetail(JsonObject me) {
        double income = 0;
        double settled = 0;
        JsonArray detail = new JsonArray();
        for (JsonObject line : newestFirst(db.where("income", "doctorid", Store.str(me, "id")))) {
            double money = Double.parseDouble(Store.str(line, "money"));
            income += money;
            settled += Store.str(line, "settled").equals("true") ? money : 0;
            JsonObject o = new JsonObject();
            o.addProperty("descrption", Store.str(line, "descrption"));
            o.addProperty("time", Store.str(line, "time"));
            o.addProperty("money", Store.str(line, "money"));
            detail.add(o);
        }
        JsonObject map = new JsonObject();
        map.addProperty("balance", String.format("%.2f", income - settled));
        map.addProperty("income", String.format("%.2f", income));
        map.addProperty("closeAccount", String.format("%.2f", settled));
        map.add("detail", detail);
        return ok("map", map);
    }

    /** One page (nextPage from 0, pageSize) of the doctor's consultations, newest first. */
    private JsonObject consultations(JsonObject me, BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject row : pageOf(db.where("consultation", "doctorid", Store.str(me, "id")), r)) {
            JsonObject o = withConsumer(row);
            for (String f : new String[] {"time", "sickDescription", "reservationTime", "orderStatusDesc"}) {
                o.addProperty(f, Store.str(row, f));
            }
            o.add("pictures", Store.arr(row, "pictures"));
            list.add(o);
        }
        return ok("object", list);
    }

    /** One page of the comments on the doctor's services, newest first. */
    private JsonObject comments(JsonObject me, BackendServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject row : pageOf(db.where("comment", "doctorid", Store.str(me, "id")), r)) {
            JsonObject o = withConsumer(row);
            o.add("score", row.get("score"));
            o.addProperty("content", Store.str(row, "content"));
            o.addProperty("time", Store.str(row, "time"));
            list.add(o);
        }
        return ok("object", list);
    }

    private List<JsonObject> pageOf(List<JsonObject> rows, BackendServer.Req r) {
        return Store.page(newestFirst(rows), BackendServer.intParam(r, "nextPage", 0), BackendServer.intParam(r, "pageSize", 8));
    }

    /** consumerId, consumerName, icon, sex, age and serviceName of a consultation or comment row. */
    private JsonObject withConsumer(JsonObject row) {
        JsonObject c = db.byId("consumer", Store.str(row, "consumerid"));
        JsonObject s = db.byId("dservice", Store.str(row, "dservice_id"));
        JsonObject o = new JsonObject();
        o.add("consumerId", row.get("consumerid"));
        o.addProperty("consumerName", c == null ? "" : Store.str(c, "name"));
        o.addProperty("icon", c == null ? "" : Store.str(c, "icon"));
        o.addProperty("sex", c == null ? "" : Store.str(c, "sex"));
        o.addProperty("age", c == null ? "" : Store.str(c, "age"));
        o.addProperty("serviceName", s == null ? "" : Store.str(s, "name"));
        return o;
    }

    // ---- Qiniu tokens and keys ----

    private JsonObject qiniuToken() {
        // The upload token here is only a random "up-" hex string that this server remembers in
        // upTokens so it can accept the upload. It is not a signed Qiniu upload token, which the
        // Qiniu service expects as an access key, a signature and an encoded upload policy joined
        // by colons.
        String token = "up-" + hex(16);
        server.upTokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("uptoken", token);
        // the app builds "http://" + domain + "/" + key, which GET /files/<key> serves
        o.addProperty("domain", "127.0.0.1:" + server.port() + "/files");
        return ok("object", o);
    }

    private JsonObject qiniuKeys(JsonObject me, BackendServer.Req r) {
        JsonArray keys = new JsonArray();
        for (int i = 0; i < Math.min(10, BackendServer.intParam(r, "number", 1)); i++) {
            keys.add("doctor/" + Store.str(me, "id") + "/" + hex(8) + ".jpg");
        }
        return ok("object", keys);
    }

    // ---- helpers ----

    private static JsonObject reply(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(String key, Object value) {
        JsonObject o = reply(1, "成功");
        o.add(key, value instanceof JsonElement ? (JsonElement) value : BackendServer.GSON.toJsonTree(value));
        return o;
    }

    private static JsonObject tidName(JsonElement tid, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("tid", tid == null ? 0 : tid.getAsLong());
        o.addProperty("name", name);
        return o;
    }

    /** Sets the field when the app sent a non-empty value. */
    private static void set(JsonObject row, String field, String value) {
        if (value != null && !value.isEmpty()) {
            row.addProperty(field, value);
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.str(b, "time").compareTo(Store.str(a, "time"));
            }
        });
        return sorted;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
