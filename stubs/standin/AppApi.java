/*
 * Stand-in for the app's own server: the HTTP API that data/api/ApiService declares (base URL from the setting
 * select_url), which can't be had. It serves the routes the app's code calls, keeps what it is sent in memory and
 * answers from that, in the app's reply form {code (0 = ok), msg, data}.
 * Register sends the user as JSON {phoneNumber, password (as the app sends it), name, gender, birthday, address}.
 * No phone receives the SMS codes or the QR-login push: a test reads them with lastCode(phone), scanQrCode(...)
 * and takePush(clientId).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppApi {
    static final String USER = "user", ADMIN = "admin", INSTALLER = "installer";

    static final class Account {
        int id;
        String role, phone, password, name, gender, birthday, address, faceData, photoId;
        Integer communityId;
    }

    static final class Event {
        int id, communityId;
        String name, start, end, address;
        /** Its users, by id, each with the time it signed in (null while it hasn't). */
        final Map<Integer, String> users = new LinkedHashMap<>();
    }

    static final class Exam {
        int id, userId;
        String item, time;
        JSONObject data, condition;
    }

    private static final SecureRandom random = new SecureRandom();
    private static int lastId = 1000;
    private static final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, Integer> tokens = new HashMap<>();
    private static final Map<Integer, String> communities = new LinkedHashMap<>();
    private static final Map<String, Integer> kioskCommunity = new HashMap<>();
    private static final Map<Integer, Event> events = new LinkedHashMap<>();
    private static final Map<String, String[]> smsCodes = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    static final List<Exam> exams = new ArrayList<>();
    private static final List<JSONObject> reports = new ArrayList<>();
    private static final Map<String, String> clientIds = new HashMap<>();
    private static final Map<String, String> qrcodes = new HashMap<>();
    private static final Map<String, List<String>> pushes = new HashMap<>();
    private static final Map<String, List<JSONObject>> tables = new HashMap<>();
    private static final Map<Integer, Map<String, String>> assessments = new HashMap<>();

    private AppApi() {
    }

    public static void register(StandInServer s) {
        on(s, "api/user/v1/loginByPassword", AppApi::loginByPassword);
        on(s, "api/user/v1/loginByVerificationCode", AppApi::loginByCode);
        on(s, "api/user/v2/loginByFace", AppApi::loginByFace);
        on(s, "api/user/v1/sendSMSCode", AppApi::sendSmsCode);
        on(s, "api/user/v1/checkSMSCode", r -> codeMatches(r.param("phoneNumber"), r.param("code"), r.param("type"))
                ? ok("验证码正确", null) : fail(1, "验证码错误"));
        on(s, "api/user/v1/verifyPhoneNumber", r -> byPhone(r.param("phoneNumber")) != null
                ? json(reply(1, "该手机号已注册", null)) : json(reply(0, "该手机号未注册", null)));
        on(s, "api/user/v2/verifyFace", AppApi::verifyFace);
        on(s, "api/user/v2/register", AppApi::registerUser);
        on(s, "api/user/v1/logout", r -> tokens.remove(String.valueOf(r.param("token"))) == null
                ? fail(1, "token error") : ok("退出成功", null));
        on(s, "api/user/v1/changePassword", AppApi::changePassword);
        on(s, "api/user/v2/getFace", AppApi::getFace);
        on(s, "api/test/upload", r -> r.parts.containsKey("file")
                ? ok("上传成功", obj("fileId", store(r.parts.get("file")))) : fail(1, "没有文件"));
        on(s, "api/user/v1/loginByAdmin", AppApi::loginByAdmin);
        on(s, "api/sysUser/v1/getCommunityList", AppApi::communityList);
        on(s, "api/sysUser/v1/bindCommunity", AppApi::bindCommunity);
        on(s, "api/sysUser/v1/getActivityList", AppApi::activityList);
        on(s, "api/sysUser/v1/getUserList", AppApi::userList);
        on(s, "api/activity/v1/assistSignIn", AppApi::assistSignIn);
        on(s, "api/activity/v1/joinActivity", AppApi::joinActivity);
        on(s, "api/user/v2/signInByFace", AppApi::signInByFace);
        on(s, "api/examine/v1/removeActivityUser", AppApi::removeActivityUser);
        on(s, "api/messagePush/v1/bindCid", AppApi::bindCid);
        on(s, "api/messagePush/v1/qrcode", r -> clientIds.containsKey(r.param("deviceId"))
                ? ok("获取二维码成功", obj("qrcode", newQrcode(r.param("deviceId")))) : fail(1, "设备未绑定推送"));
        on(s, "api/examine/v1/upload", AppApi::uploadExam);
        on(s, "api/report/v2/upload", AppApi::uploadReport);
        on(s, "api/report/v2", AppApi::dayReport);
        on(s, "api/report/v1", AppApi::trendReport);
        on(s, "api/apk/v1", AppApi::apkVersion);
        on(s, "api/apk/v1/download", r -> file(files.get("apk" + r.param("id"))));
        on(s, "acme-healthbook/mobile/assess/getQuestionTypeList.html", r -> changedSince(r, "questionTypeList"));
        on(s, "acme-healthbook/mobile/assess/getQuestionList.html", r -> changedSince(r, "questionList"));
        on(s, "acme-healthbook/mobile/assess/getDiseaseModeList.html", r -> changedSince(r, "diseaseModeList"));
        on(s, "acme-service/web/api/downloadJianKangPingGu", AppApi::assessmentValues);
        // Doctor search: each list is answered from the rows added with addRow, filtered by what is asked;
        // page and index count from 1, 20 rows a page.
        on(s, "acme-healthbook/mobile/ill/getIllList.html", r -> rows("illList", "section", r.param("section"), r.param("page")));
        on(s, "acme-healthbook/mobile/city/getCityList.html", r -> rows("cityList", "provinceName", r.param("provinceName"), null));
        on(s, "acme-healthbook/mobile/hospital/searchHospitalsByCity.html", r -> rows("hospitalList", "cityId", r.param("cityId"), null));
        on(s, "acme-healthbook/mobile/doctor/searchDoctor.html", r -> rows("doctorList", null, r.param("condition"), r.param("index")));
    }

    private static void on(StandInServer s, String path, StandInServer.Handler h) {
        s.route(path, r -> {
            synchronized (AppApi.class) {
                return h.handle(r);
            }
        });
    }

    // ---- seeding, for tests and the start command ----

    /** A plain user; the password is given in plain text and kept as the app sends it (MD5 hex). */
    public static synchronized int addUser(String phone, String password, String name, Integer communityId) {
        Account a = newAccount(USER, phone, md5(password), name);
        a.communityId = communityId;
        return a.id;
    }

    public static synchronized int addAdmin(String phone, String password, String name, int communityId) {
        Account a = newAccount(ADMIN, phone, md5(password), name);
        a.communityId = communityId;
        return a.id;
    }

    public static synchronized int addInstaller(String phone, String password, String name) {
        return newAccount(INSTALLER, phone, md5(password), name).id;
    }

    public static synchronized int addCommunity(String name) {
        int id = ++lastId;
        communities.put(id, name);
        return id;
    }

    public static synchronized int addEvent(int communityId, String name, String start, String end, String address) {
        Event e = new Event();
        e.id = ++lastId;
        e.communityId = communityId;
        e.name = name;
        e.start = start;
        e.end = end;
        e.address = address;
        events.put(e.id, e);
        return e.id;
    }

    public static synchronized void addEventUser(int eventId, int userId) {
        events.get(eventId).users.putIfAbsent(userId, null);
    }

    /**
     * A row of one of the lists the app reads: questionTypeList, questionList (each with its answers),
     * diseaseModeList, illList, cityList, hospitalList, doctorList. A row without modifyDate gets now's.
     */
    public static synchronized JSONObject addRow(String table, JSONObject row) {
        if (!row.containsKey("modifyDate")) row.put("modifyDate", System.currentTimeMillis() / 1000 * 1000);
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
        return row;
    }

    /** A health-assessment value of a user that no measurement gives, keyed by the question's text. */
    public static synchronized void setAssessmentValue(int userId, String question, String value) {
        assessments.computeIfAbsent(userId, u -> new LinkedHashMap<>()).put(question, value);
    }

    /** An APK version for a client name ("社区端" is the kiosk's). */
    public static synchronized JSONObject addApk(String clientName, int version, String name, String introduction, byte[] apk) {
        int id = ++lastId;
        files.put("apk" + id, apk);
        String now = now("yyyy-MM-dd HH:mm:ss");
        JSONObject row = obj("id", id);
        row.put("clientName", clientName);
        row.put("version", version);
        row.put("name", name);
        row.put("fileName", name + ".apk");
        row.put("introduction", introduction);
        row.put("download", "/api/apk/v1/download?id=" + id);
        row.put("md5", md5(apk));
        row.put("fileSize", String.valueOf(apk.length));
        row.put("createTime", now);
        row.put("uploadTime", now);
        return addRow("apk", row);
    }

    /** The last SMS code issued for a phone, or null. */
    public static synchronized String lastCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    /**
     * A phone of a registered user scans a kiosk's QR code: the user is logged in and the login is pushed to the
     * kiosk's push client. Returns that payload, or null for a code no kiosk shows now or an unknown phone.
     */
    public static synchronized String scanQrCode(String qrcode, String phone) {
        String deviceId = qrcodes.get(qrcode);
        Account a = byPhone(phone);
        if (deviceId == null || a == null || a.role != USER) return null;
        qrcodes.remove(qrcode);
        JSONObject login = reply(0, "扫码登录成功", userLoginData(a));
        String payload = obj("data", login).toJSONString();
        pushes.computeIfAbsent(clientIds.get(deviceId), c -> new ArrayList<>()).add(payload);
        return payload;
    }

    /** The pushes waiting for a push client id, removed. */
    public static synchronized List<String> takePush(String clientId) {
        List<String> list = pushes.remove(clientId);
        return list == null ? new ArrayList<>() : list;
    }

    /** The reports filed so far, oldest first. */
    public static synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    public static synchronized void reset() {
        for (Map<?, ?> m : new Map<?, ?>[]{accounts, tokens, communities, kioskCommunity, events, smsCodes, files,
                clientIds, qrcodes, pushes, tables, assessments}) {
            m.clear();
        }
        exams.clear();
        reports.clear();
    }

    // ---- users ----

    private static StandInServer.Response loginByPassword(StandInServer.Request r) {
        Account a = byPhone(r.param("phoneNumber"));
        if (a == null) return fail(1, "该手机号未注册");
        if (!a.password.equalsIgnoreCase(String.valueOf(r.param("password")))) return fail(1, "密码错误");
        if (a.role == USER) return ok("用户登录成功", userLoginData(a));
        JSONObject data = obj("token", newToken(a));
        if (a.role == INSTALLER) {
            data.put("社区", communities(null));
            return ok("实施工程师登录成功", data);
        }
        data.put("用户", users(a.communityId, null, null));
        return ok("社区管理员登录成功", data);
    }

    private static StandInServer.Response loginByCode(StandInServer.Request r) {
        String phone = r.param("phoneNumber");
        Account a = byPhone(phone);
        if (a == null) return fail(1, "该手机号未注册");
        if (!codeMatches(phone, r.param("code"), "login")) return fail(1, "验证码错误");
        smsCodes.remove(phone);
        return ok("登录成功", userLoginData(a));
    }

    private static StandInServer.Response loginByFace(StandInServer.Request r) {
        Account a = byFace(r.param("faceData"));
        return a == null ? fail(1, "人脸未注册") : ok("登录成功", userLoginData(a));
    }

    private static StandInServer.Response verifyFace(StandInServer.Request r) {
        if (isEmpty(r.param("faceData"))) return fail(1, "未检测到人脸");
        return byFace(r.param("faceData")) != null ? fail(1, "该人脸已注册") : ok("人脸可以注册", null);
    }

    private static StandInServer.Response sendSmsCode(StandInServer.Request r) {
        String phone = r.param("phoneNumber");
        if (isEmpty(phone)) return fail(1, "手机号不能为空");
        boolean forRegister = "register".equals(r.param("type"));
        if (forRegister && byPhone(phone) != null) return fail(1, "该手机号已注册");
        if (!forRegister && byPhone(phone) == null) return fail(1, "该手机号未注册");
        smsCodes.put(phone, new String[]{String.format("%06d", random.nextInt(1000000)), r.param("type")});
        return ok("验证码已发送", null);
    }

    private static StandInServer.Response registerUser(StandInServer.Request r) {
        JSONObject u = JSON.parseObject(r.param("user"));
        String phone = u == null ? null : u.getString("phoneNumber");
        if (isEmpty(phone) || isEmpty(u.getString("password"))) return fail(1, "手机号和密码不能为空");
        if (byPhone(phone) != null) return fail(1, "该手机号已注册");
        Account a = newAccount(USER, phone, u.getString("password"), u.getString("name"));
        a.gender = u.getString("gender");
        a.birthday = u.getString("birthday");
        a.address = u.getString("address");
        a.faceData = isEmpty(r.param("faceData")) ? null : r.param("faceData");
        if (r.parts.containsKey("photo")) a.photoId = store(r.parts.get("photo"));
        a.communityId = kioskCommunity.get(r.param("deviceId"));
        return ok("注册成功", obj("user", userJson(a)));
    }

    private static StandInServer.Response changePassword(StandInServer.Request r) {
        Account a = byPhone(r.param("phoneNumber"));
        if (a == null || isEmpty(r.param("password"))) return fail(-1, "密码修改失败");
        a.password = r.param("password");
        return ok("密码修改成功", null);
    }

    private static StandInServer.Response getFace(StandInServer.Request r) {
        if (account(r.param("token")) == null) return StandInServer.Response.text(401, "text/plain", "token error");
        return file(files.get(r.param("photoid")));
    }

    // ---- communities, events, the kiosk ----

    private static StandInServer.Response loginByAdmin(StandInServer.Request r) {
        if (role(r.param("token"), ADMIN) == null) return fail(1, "token error");
        Account u = accounts.get(toInt(r.param("userId")));
        return u == null || u.role != USER ? fail(1, "用户不存在") : ok("协助登录成功", userLoginData(u));
    }

    private static StandInServer.Response communityList(StandInServer.Request r) {
        if (role(r.param("token"), INSTALLER) == null) return fail(1, "token error");
        return ok("获取社区成功", obj("社区", communities(r.param("name"))));
    }

    private static StandInServer.Response bindCommunity(StandInServer.Request r) {
        Integer id = toInt(r.param("communityId"));
        if (!communities.containsKey(id)) return fail(1, "社区不存在");
        if (isEmpty(r.param("deviceId"))) return fail(1, "设备号不能为空");
        kioskCommunity.put(r.param("deviceId"), id);
        return ok("绑定成功", null);
    }

    private static StandInServer.Response activityList(StandInServer.Request r) {
        Account admin = role(r.param("token"), ADMIN);
        if (admin == null) return fail(1, "token error");
        JSONArray list = new JSONArray();
        for (Event e : events.values()) {
            if (e.communityId != admin.communityId) continue;
            JSONObject o = obj("id", e.id);
            o.put("name", e.name);
            o.put("start", e.start);
            o.put("end", e.end);
            o.put("address", e.address);
            list.add(o);
        }
        return ok("获取活动成功", list);
    }

    private static StandInServer.Response userList(StandInServer.Request r) {
        Account admin = role(r.param("token"), ADMIN);
        if (admin == null) return fail(1, "token error");
        if (isEmpty(r.param("activityId"))) {
            return ok("获取用户成功", users(admin.communityId, r.param("name"), r.param("phoneNumber")));
        }
        Event e = event(admin, r.param("activityId"));
        if (e == null) return fail(1, "活动不存在");
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, String> u : e.users.entrySet()) {
            Account a = accounts.get(u.getKey());
            if (!matches(a, r.param("name"), r.param("phoneNumber"))) continue;
            JSONObject o = userJson(a);
            o.put("signIn", u.getValue());
            o.put("isSignDesc", u.getValue() == null ? "未签到" : "已签到");
            list.add(o);
        }
        return ok("获取用户成功", list);
    }

    private static StandInServer.Response assistSignIn(StandInServer.Request r) {
        Account admin = role(r.param("token"), ADMIN);
        if (admin == null) return fail(1, "token error");
        Event e = event(admin, r.param("activityId"));
        if (e == null) return fail(1, "活动不存在");
        Integer userId = toInt(r.param("userId"));
        if (!e.users.containsKey(userId)) return fail(1, "该用户未参加此活动");
        if (e.users.get(userId) != null) return fail(1, "该用户已签到");
        e.users.put(userId, now("yyyy-MM-dd HH:mm:ss"));
        return ok("签到成功", null);
    }

    private static StandInServer.Response joinActivity(StandInServer.Request r) {
        Event e = events.get(toInt(r.param("activityId")));
        Account a = accounts.get(toInt(r.param("userId")));
        if (e == null) return fail(1, "活动不存在");
        if (a == null || a.role != USER) return fail(1, "用户不存在");
        e.users.putIfAbsent(a.id, null);
        return ok("加入活动成功", null);
    }

    private static StandInServer.Response signInByFace(StandInServer.Request r) {
        Account a = byFace(r.param("faceData"));
        Event e = events.get(toInt(r.param("activityId")));
        if (a == null) return fail(1, "人脸未注册");
        if (e == null) return fail(1, "活动不存在");
        if (!e.users.containsKey(a.id)) return fail(1, "该用户未参加此活动");
        if (e.users.get(a.id) != null) return fail(1, "该用户已签到");
        e.users.put(a.id, now("yyyy-MM-dd HH:mm:ss"));
        return ok(a.name + "签到成功", null);
    }

    /** An event's user who has finished measuring leaves its list. */
    private static StandInServer.Response removeActivityUser(StandInServer.Request r) {
        Event e = events.get(toInt(r.param("activityId")));
        if (e == null) return fail(1, "活动不存在");
        Integer userId = toInt(r.param("userId"));
        if (!e.users.containsKey(userId)) return fail(1, "该用户未参加此活动");
        e.users.remove(userId);
        return ok("移除成功", null);
    }

    private static StandInServer.Response bindCid(StandInServer.Request r) {
        String cid = r.param("cid"), deviceId = r.param("deviceId");
        if (isEmpty(cid) || isEmpty(deviceId)) return fail(1, "cid或设备号为空");
        clientIds.put(deviceId, cid);
        String community = communities.get(kioskCommunity.get(deviceId));
        JSONObject data = obj("信息", "设备号：" + deviceId + (community == null ? "（未绑定社区）" : "  社区：" + community));
        data.put("qrcode", newQrcode(deviceId));
        return ok("绑定成功", data);
    }

    private static String newQrcode(String deviceId) {
        qrcodes.values().remove(deviceId);
        String code = "healthbook-login:" + deviceId + ":" + hex(8);
        qrcodes.put(code, deviceId);
        return code;
    }

    // ---- measurements and reports ----

    private static StandInServer.Response uploadExam(StandInServer.Request r) {
        Account a = accounts.get(toInt(r.param("userId")));
        if (a == null || a.role != USER) return fail(1, "用户不存在");
        if (isEmpty(r.param("examItem")) || isEmpty(r.param("examData"))) return fail(1, "检测数据为空");
        Exam e = new Exam();
        e.id = ++lastId;
        e.userId = a.id;
        e.item = r.param("examItem");
        e.data = JSON.parseObject(r.param("examData"));
        if (EcgAnalysis.ITEM.equals(e.item)) e.data = EcgAnalysis.report(e.data);
        e.condition = isEmpty(r.param("examCondition")) ? new JSONObject() : JSON.parseObject(r.param("examCondition"));
        e.time = isEmpty(e.condition.getString("examTime")) ? now("yyyy-MM-dd HH:mm:ss") : e.condition.getString("examTime");
        exams.add(e);
        return ok("上传成功", obj("id", e.id));
    }

    /** Files the user's exams of today that carry this health id, or the user's Healthkits result of today of this id. */
    private static StandInServer.Response uploadReport(StandInServer.Request r) {
        Account a = account(r.param("token"));
        if (a == null) return fail(1, "token error");
        String today = now("yyyy-MM-dd");
        JSONArray ids = new JSONArray();
        for (Exam e : exams) {
            JSONObject other = e.condition.getJSONObject("other");
            if (e.userId == a.id && e.time.startsWith(today) && other != null
                    && String.valueOf(r.param("id")).equals(other.getString("healthyId"))) {
                ids.add(e.id);
            }
        }
        HealthkitsApi.Result result = HealthkitsApi.results.get(String.valueOf(r.param("id")));
        boolean measured = result != null && result.account == a && result.day.equals(today);
        if (ids.isEmpty() && !measured) return fail(1, "当天没有该健康ID的检测数据");
        JSONObject report = obj("reportId", ++lastId);
        if (measured) report.put("result", result.data);
        report.put("healthyId", r.param("id"));
        report.put("userId", a.id);
        report.put("examIds", ids);
        reports.add(report);
        return ok("上传成功", report);
    }

    /** The exams of a user on a day (or from beginExamTime to endExamTime), by exam item, for printing. */
    private static StandInServer.Response dayReport(StandInServer.Request r) {
        Account a = accounts.get(toInt(r.param("userId")));
        if (a == null) return fail(1, "用户不存在");
        String begin = String.valueOf(r.param("beginExamTime")), end = r.param("endExamTime");
        JSONObject otherAsked = isEmpty(r.param("other")) ? null : JSON.parseObject(r.param("other"));
        String activityId = otherAsked == null ? null : otherAsked.getString("activityId");
        JSONObject data = new JSONObject(true);
        for (Exam e : AppReports.sorted(a.id)) {
            String day = e.time.substring(0, Math.min(10, e.time.length()));
            if (end == null ? !day.equals(begin) : day.compareTo(begin) < 0 || day.compareTo(end) > 0) continue;
            JSONObject other = e.condition.getJSONObject("other");
            if (activityId != null && (other == null || !activityId.equals(other.getString("activityId")))) continue;
            String callId = otherAsked == null ? null : otherAsked.getString("callId");
            if (callId != null && (other == null || !callId.equals(other.getString("callId")))) continue;
            JSONObject row = obj("examData", e.data);
            row.put("examTime", e.time);
            if (!data.containsKey(e.item)) data.put(e.item, new JSONArray());
            data.getJSONArray(e.item).add(row);
        }
        return ok("获取成功", data);
    }

    private static StandInServer.Response trendReport(StandInServer.Request r) {
        Account a = account(r.param("token"));
        return a == null ? fail(1, "token error") : ok("获取成功", AppReports.trend(AppReports.sorted(a.id)));
    }

    // ---- questions, assessment values, lists, the APK ----

    private static StandInServer.Response changedSince(StandInServer.Request r, String table) {
        long since = 0;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
            f.setLenient(false);
            since = f.parse(r.param("modifyDate")).getTime();
        } catch (Exception notADate) {
            // "00000000000000" (nothing stored yet) asks for every row
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : tables.getOrDefault(table, new ArrayList<>())) {
            if (row.getLongValue("modifyDate") > since) list.add(row);
        }
        return json(obj(table, list));
    }

    /** The flat map {question text: value} of a session's user: what was set, then the latest measurements. */
    private static StandInServer.Response assessmentValues(StandInServer.Request r) {
        Account a = account(r.param("jsid"));
        JSONObject map = new JSONObject(true);
        if (a != null) {
            map.putAll(assessments.getOrDefault(a.id, new HashMap<>()));
            AppReports.latestValues(AppReports.sorted(a.id), map);
        }
        return json(map);
    }

    private static StandInServer.Response rows(String table, String key, String value, String page) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : tables.getOrDefault(table, new ArrayList<>())) {
            boolean hit = isEmpty(value) || (key != null ? value.equals(row.getString(key))
                    : (row.getString("workUnit") + row.getString("section") + row.getString("speciality")).contains(value));
            if (hit) found.add(row);
        }
        int from = page == null ? 0 : Math.max(0, (toInt(page) == null ? 1 : toInt(page)) - 1) * 20;
        int to = page == null ? found.size() : Math.min(found.size(), from + 20);
        return json(obj(table, new JSONArray(new ArrayList<>(found.subList(Math.min(from, to), to)))));
    }

    private static StandInServer.Response apkVersion(StandInServer.Request r) {
        JSONObject newest = null;
        for (JSONObject row : tables.getOrDefault("apk", new ArrayList<>())) {
            if (row.getString("clientName").equals(r.param("clientName"))
                    && (newest == null || row.getIntValue("version") > newest.getIntValue("version"))) newest = row;
        }
        return newest == null ? fail(1, "暂无版本信息") : ok("获取成功", newest);
    }

    // ---- helpers ----

    private static Account newAccount(String role, String phone, String password, String name) {
        Account a = new Account();
        a.id = ++lastId;
        a.role = role;
        a.phone = phone;
        a.password = password;
        a.name = name;
        accounts.put(a.id, a);
        return a;
    }

    private static Account byPhone(String phone) {
        for (Account a : accounts.values()) if (a.phone.equals(phone)) return a;
        return null;
    }

    private static Account byFace(String faceData) {
        for (Account a : accounts.values()) if (a.faceData != null && a.faceData.equals(faceData)) return a;
        return null;
    }

    /** The account a token was given to, for the Healthkits server, which serves this app's users as a partner's. */
    static synchronized Account account(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    private static Account role(String token, String role) {
        Account a = account(token);
        return a != null && a.role == role ? a : null;
    }

    private static Event event(Account admin, String id) {
        Event e = events.get(toInt(id));
        return e != null && e.communityId == admin.communityId ? e : null;
    }

    private static boolean codeMatches(String phone, String code, String type) {
        String[] c = smsCodes.get(phone);
        return c != null && c[0].equals(code) && (type == null || type.equals(c[1]));
    }

    private static String newToken(Account a) {
        String token = hex(16);
        tokens.put(token, a.id);
        return token;
    }

    private static JSONObject userLoginData(Account a) {
        JSONObject data = obj("token", newToken(a));
        data.put("user", userJson(a));
        return data;
    }

    private static JSONObject userJson(Account a) {
        JSONObject o = obj("id", a.id);
        o.put("name", a.name);
        o.put("phoneNumber", a.phone);
        o.put("photoId", a.photoId == null ? "" : a.photoId);
        o.put("gender", a.gender);
        o.put("birthday", a.birthday);
        o.put("address", a.address);
        return o;
    }

    private static boolean matches(Account a, String name, String phone) {
        return (isEmpty(name) || String.valueOf(a.name).contains(name)) && (isEmpty(phone) || a.phone.contains(phone));
    }

    private static JSONArray users(Integer communityId, String name, String phone) {
        JSONArray list = new JSONArray();
        for (Account a : accounts.values()) {
            if (a.role == USER && communityId != null && communityId.equals(a.communityId) && matches(a, name, phone)) {
                list.add(userJson(a));
            }
        }
        return list;
    }

    private static JSONArray communities(String name) {
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, String> c : communities.entrySet()) {
            if (isEmpty(name) || c.getValue().contains(name)) {
                JSONObject o = obj("id", c.getKey());
                o.put("name", c.getValue());
                list.add(o);
            }
        }
        return list;
    }

    private static String store(byte[] bytes) {
        String id = hex(8);
        files.put(id, bytes);
        return id;
    }

    static JSONObject obj(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private static JSONObject reply(int code, String msg, Object data) {
        JSONObject o = obj("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private static StandInServer.Response ok(String msg, Object data) {
        return json(reply(0, msg, data));
    }

    private static StandInServer.Response fail(int code, String msg) {
        return json(reply(code, msg, null));
    }

    private static StandInServer.Response json(JSONObject o) {
        // every key is sent, null ones too: some callers read them with org.json, which throws on a missing key
        return StandInServer.Response.json(JSON.toJSONString(o, SerializerFeature.WriteMapNullValue));
    }

    private static StandInServer.Response file(byte[] bytes) {
        return bytes == null ? null : new StandInServer.Response(200, "application/octet-stream", bytes);
    }

    private static Integer toInt(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** MD5 as lower-case hex, the form the app sends passwords in (compared without regard to case). */
    private static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
