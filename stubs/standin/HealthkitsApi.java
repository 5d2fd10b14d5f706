/*
 * Stand-in for the Healthkits SDK's server (service.example) and its upload server (upload-server.example), which
 * cannot be had: kiosk registration, token login with a session cookie, user info, the result upload (each value
 * judged against the usual clinical ranges, ranked among the readings kept here and compared with their mean; the
 * result is kept by its id, with the app's account measured and the day, for the app server's report) and the
 * finger-assessment steps (record -> report id, raw data upload, diagnosis with the result upload).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HealthkitsApi {
    /** Kiosks one app id may register. */
    static final int MAX_DEVICES = 5;

    private static final Pattern SESSION = Pattern.compile("JSESSIONID=([^;\\s]+)");
    private static final String[] CNM_ITEMS = {"jizhui", "zangfu", "xiaohua", "miniao"};

    private static final Map<String, Set<String>> devices = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** The login token of each session. */
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static final Map<String, List<Double>> readings = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Double>> cnmRecords = new ConcurrentHashMap<>();
    private static final Map<String, String> cnmRawData = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> uploads = new ArrayList<>();
    /** Each result that an upload answered, by its id. */
    static final Map<String, Result> results = new ConcurrentHashMap<>();

    /** A result, with the app's account that was measured (null for a user the app doesn't know) and its day. */
    static final class Result {
        AppApi.Account account;
        String day;
        JSONObject data;
    }

    private HealthkitsApi() {
    }

    /** Puts the routes on the server, with empty state. */
    public static void register(StandInServer s) {
        devices.clear();
        users.clear();
        sessions.clear();
        readings.clear();
        cnmRecords.clear();
        cnmRawData.clear();
        results.clear();
        synchronized (uploads) {
            uploads.clear();
        }
        s.route("/api/sdk/register", HealthkitsApi::registerDevice);
        s.route("/api/auth/login/phone/partner/v2", HealthkitsApi::login);
        s.route("/api/user/info", HealthkitsApi::userInfo);
        s.route("/api/sdk/measure/upload", HealthkitsApi::upload);
        s.route("/api/sdk/cnm/record", HealthkitsApi::cnmRecord);
        s.route("/api/falth/upload", HealthkitsApi::cnmRawUpload);
    }

    /** An account of the partner app, known by its login token; sex 1 is male, 0 female. */
    public static void addUser(String token, String nickname, int sex, int age) {
        JSONObject user = new JSONObject();
        user.put("uid", UUID.nameUUIDFromBytes(token.getBytes()).toString());
        user.put("nickname", nickname);
        user.put("sex", String.valueOf(sex));
        user.put("age", age);
        users.put(token, user);
    }

    /** Age in years from a birthday "yyyy-MM-dd", or 0 when there is none. */
    private static int age(String birthday) {
        try {
            return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The form fields of every result upload accepted so far, oldest first. */
    public static List<Map<String, String>> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    private static StandInServer.Response answer(int status, int errno, Object data) {
        JSONObject body = new JSONObject();
        body.put("errno", errno);
        body.put("status", status);
        body.put("timestamp", System.currentTimeMillis());
        body.put("data", data);
        return StandInServer.Response.text(status, "application/json;charset=UTF-8", body.toJSONString());
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    private static StandInServer.Response registerDevice(StandInServer.Request r) {
        String appId = r.param("appid");
        String deviceId = r.param("deviceId");
        if (blank(deviceId)) return answer(400, 60001, null);
        if (blank(appId)) return answer(400, 60002, null);
        Set<String> ids = devices.computeIfAbsent(appId, k -> new HashSet<>());
        synchronized (ids) {
            if (!ids.contains(deviceId) && ids.size() >= MAX_DEVICES) return answer(400, 60003, null);
            ids.add(deviceId);
        }
        JSONObject data = new JSONObject();
        data.put("appid", appId);
        data.put("deviceId", deviceId);
        return answer(200, 0, data);
    }

    private static boolean registered(String deviceId) {
        for (Set<String> ids : devices.values()) {
            synchronized (ids) {
                if (ids.contains(deviceId)) return true;
            }
        }
        return false;
    }

    private static StandInServer.Response login(StandInServer.Request r) {
        String token = String.valueOf(r.param("token"));
        AppApi.Account partner = AppApi.account(token);
        if (!users.containsKey(token) && partner != null) {
            addUser(token, partner.name, "女".equals(partner.gender) ? 0 : 1, age(partner.birthday));
        }
        JSONObject user = users.get(token);
        if (user == null) return answer(401, 40001, null);
        if (!registered(r.param("deviceId"))) return answer(403, 60001, null);
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, token);
        JSONObject data = new JSONObject();
        data.put("uid", user.get("uid"));
        return answer(200, 0, data).header("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
    }

    /** The login token of the request's session, or null. */
    private static String token(StandInServer.Request r) {
        String cookie = r.header("Cookie");
        if (cookie == null) return null;
        Matcher m = SESSION.matcher(cookie);
        while (m.find()) {
            String token = sessions.get(m.group(1));
            if (token != null) return token;
        }
        return null;
    }

    private static JSONObject user(StandInServer.Request r) {
        String token = token(r);
        return token == null ? null : users.get(token);
    }

    private static StandInServer.Response userInfo(StandInServer.Request r) {
        JSONObject user = user(r);
        return user == null ? answer(401, 40101, null) : answer(200, 0, user);
    }

    private static Double number(StandInServer.Request r, String name) {
        String v = r.param(name);
        try {
            return blank(v) ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whole numbers go out as integers, for the fields the client reads as int. */
    private static Number plain(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) v;
    }

    private static String verdict(double value, double low, double high) {
        return value < low ? "LOW" : value > high ? "HIGH" : "NORMAL";
    }

    private static String advice(String verdict) {
        switch (verdict) {
            case "LOW":
                return "低于正常范围，请注意营养与休息，必要时就医复查。";
            case "HIGH":
                return "高于正常范围，请注意饮食与运动，建议就医复查。";
            default:
                return "在正常范围内，请继续保持。";
        }
    }

    /** Keeps the reading, then judges it: its rank among the readings kept and their mean. */
    private static JSONObject judge(String key, double value, double low, double high) {
        List<Double> kept = readings.computeIfAbsent(key, k -> new ArrayList<>());
        double below = 0;
        double sum = 0;
        int count;
        synchronized (kept) {
            kept.add(value);
            for (double v : kept) {
                if (v < value) below++;
                sum += v;
            }
            count = kept.size();
        }
        String verdict = verdict(value, low, high);
        JSONObject o = new JSONObject();
        o.put("value", plain(value));
        o.put("rank", Math.round(below * 1000 / count) / 10.0);
        o.put("refValue", Math.round(sum * 100 / count) / 100.0);
        o.put("result", verdict);
        o.put("advice", advice(verdict));
        o.put("normal", new Number[]{plain(low), plain(high)});
        return o;
    }

    private static StandInServer.Response upload(StandInServer.Request r) {
        JSONObject user = user(r);
        if (user == null) return answer(401, 40101, null);
        boolean male = "1".equals(user.getString("sex"));
        JSONObject data = new JSONObject();
        data.put("id", UUID.randomUUID().toString());
        data.put("timestamp", System.currentTimeMillis());
        data.put("location", r.param("location"));

        Double sbp = number(r, "sbp");
        Double dbp = number(r, "dbp");
        Double heartRate = number(r, "heartRate");
        if (sbp != null && dbp != null) {
            JSONObject s = judge("sbp", sbp, 90, 139);
            JSONObject d = judge("dbp", dbp, 60, 89);
            s.put("bounds", new int[]{90, 140, 160, 180});
            d.put("bounds", new int[]{60, 90, 100, 110});
            data.put("sbp", s);
            data.put("dbp", d);
            String verdict = s.getString("result").equals("NORMAL") ? d.getString("result") : s.getString("result");
            JSONObject bp = new JSONObject();
            bp.put("result", verdict);
            bp.put("intro", "正常血压：收缩压90-139mmHg，舒张压60-89mmHg。");
            bp.put("advice", advice(verdict));
            data.put("bp", bp);
            data.put("bpMeasured", true);
        }
        if (heartRate != null) data.put("heartRate", heartRate.intValue());
        Double spo2h = number(r, "spo2h");
        if (spo2h != null) {
            data.put("spo2h", judge("spo2h", spo2h, 95, 100));
            data.put("o2Measured", true);
        }
        Double glu = number(r, "GLU");
        if (glu != null) {
            data.put("glu", judge("glu", glu, 3.9, 6.1));
            data.put("gluMeasured", true);
        }
        Double ua = number(r, "UA");
        if (ua != null) {
            data.put("ua", male ? judge("ua", ua, 150, 420) : judge("ua", ua, 90, 360));
            data.put("uaMeasured", true);
        }
        Double chol = number(r, "CHOL");
        if (chol != null) {
            data.put("chol", judge("chol", chol, 2.8, 5.17));
            data.put("cholMeasured", true);
        }
        Double hb = number(r, "hb");
        if (hb != null) {
            data.put("hb", male ? judge("hb", hb, 8.1, 10.9) : judge("hb", hb, 7.4, 9.9));
            data.put("hbMeasured", true);
        }
        Double height = number(r, "height");
        Double weight = number(r, "weight");
        if (height != null && weight != null && height > 0) {
            data.put("height", judge("height", height, 0, Double.MAX_VALUE));
            data.put("weight", judge("weight", weight, 0, Double.MAX_VALUE));
            double bmi = Math.round(weight / (height / 100) / (height / 100) * 10) / 10.0;
            JSONObject o = judge("bmi", bmi, 18.5, 23.9);
            o.put("bounds", new double[]{18.5, 24, 28});
            data.put("bmi", o);
            data.put("wheightMeasured", true);
        }
        for (String field : new String[]{"bodyFat", "bodyWater", "bodyMuscle", "bodyViscera", "bodyKcal"}) {
            Double v = number(r, field);
            if (v != null) {
                data.put(field, v);
                data.put("fatMeasured", true);
            }
        }
        String zyReportId = r.param("zyReportId");
        if (!blank(zyReportId)) {
            Map<String, Double> record = cnmRecords.get(zyReportId);
            if (record == null) return answer(404, 40401, null);
            for (String item : CNM_ITEMS) {
                if (!record.containsKey(item)) continue;
                JSONObject o = judge("cnm." + item, record.get(item), 20, 40);
                o.put("bounds", new int[]{10, 50});
                data.put(item, o);
            }
            data.put("cnmMeasured", true);
        }
        synchronized (uploads) {
            uploads.add(new HashMap<>(r.params));
        }
        Result result = new Result();
        result.account = AppApi.account(token(r));
        result.day = java.time.LocalDate.now().toString();
        result.data = data;
        results.put(data.getString("id"), result);
        return answer(200, 0, data);
    }

    /** The finger assessment: each item's value is the mean of its samples; answers the report id, quoted. */
    private static StandInServer.Response cnmRecord(StandInServer.Request r) {
        JSONObject input = JSON.parseObject(r.bodyText());
        JSONArray items = input == null ? null : input.getJSONArray("adataList");
        if (items == null || items.isEmpty()) return StandInServer.Response.text(400, "text/plain", "no data");
        Map<String, Double> record = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONArray samples = item == null ? null : item.getJSONArray("samples");
            if (samples == null || samples.isEmpty()) continue;
            double sum = 0;
            for (int j = 0; j < samples.size(); j++) {
                JSONObject sample = samples.getJSONObject(j);
                for (String finger : new String[]{"one", "two", "three", "four", "five"}) {
                    sum += sample.getIntValue(finger);
                }
            }
            record.put(item.getString("itemid"), Math.round(sum * 10 / (samples.size() * 5)) / 10.0);
        }
        String id = UUID.randomUUID().toString();
        cnmRecords.put(id, record);
        return StandInServer.Response.json(JSON.toJSONString(id));
    }

    private static StandInServer.Response cnmRawUpload(StandInServer.Request r) {
        String id = r.param("id");
        if (blank(id) || !cnmRecords.containsKey(id)) return answer(404, 40401, null);
        cnmRawData.put(id, String.valueOf(r.param("data")));
        return answer(200, 0, null);
    }
}
