/*
 * Stand-in for the SOAP 1.1 web service that cn.com.cyroro.ws calls (can't be had): answers each operation at
 * /services/ws/soap/<Name>Service with <return> holding the JSON {code, msg, data}; code 200 is OK, 0 "not logged
 * in" (no or unknown <sessionID> header, checked before the operation; the app's users are known by their login
 * token on the app's server, as HealthkitsApi knows them), 490 a refused request; an unknown
 * operation of a logged-in caller is a SOAP Fault. It keeps what it is sent (users and sessions, uploaded data by
 * type, patients, child accounts, assessment results and the reports made from them, YTone uploads) and answers
 * from that. The assess-item catalogue is the service's own reference data: a test fills it with addItem, as it
 * adds users with addUser.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

public final class SoapService {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String[] SERVICES = {"Base", "Falth", "Follow", "UserInfo", "YTone", "Commons"};

    private static final Map<String, JSONObject> users = new LinkedHashMap<>();       // by userId
    private static final Map<String, String> sessions = new LinkedHashMap<>();        // sessionId -> userId
    private static final Map<String, Map<String, JSONObject>> data = new LinkedHashMap<>(); // userId/type -> by _id
    private static final List<JSONObject> patients = new ArrayList<>();
    private static final List<JSONObject> children = new ArrayList<>();
    private static final Map<String, List<JSONObject>> items = new LinkedHashMap<>(); // by group
    private static final Map<String, JSONObject> reports = new LinkedHashMap<>();     // by recordid
    private static final List<JSONObject> ytoneUploads = new ArrayList<>();

    private SoapService() {
    }

    public static void register(StandInServer s) {
        for (String name : SERVICES) {
            s.route("/services/ws/soap/" + name + "Service", SoapService::serve);
        }
    }

    /** Adds an account that can log in; returns its userId. */
    public static synchronized String addUser(String username, String password) {
        JSONObject u = new JSONObject();
        u.put("username", username);
        u.put("password", password);
        return addUser(u);
    }

    /** Adds an assess item to a catalogue group ("default", "vegetables" or a product group id). */
    public static synchronized void addItem(String group, int itemType, String itemid, String signal) {
        JSONObject item = new JSONObject();
        item.put("itemType", itemType);
        item.put("itemid", itemid);
        item.put("signal", signal);
        items.computeIfAbsent(group, g -> new ArrayList<>()).add(item);
    }

    private static String addUser(JSONObject u) {
        String id = newId();
        u.put("userId", id);
        u.put("falthId", newId());
        users.put(id, u);
        return id;
    }

    /**
     * The app's user whose login token (on the app's server, AppApi) the caller sends as its session id, as an
     * account of this service (made on first use, with a password nobody knows); null for an unknown token.
     */
    private static String appUser(String token) {
        AppApi.Account a = AppApi.account(token);
        if (a == null) return null;
        String id = "app" + a.id;
        if (!users.containsKey(id)) {
            JSONObject u = new JSONObject();
            u.put("username", a.phone);
            u.put("password", newId());
            u.put("userId", id);
            u.put("falthId", newId());
            users.put(id, u);
        }
        return id;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static StandInServer.Response serve(StandInServer.Request req) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(req.body));
        String session = null;
        // The sessionID header is taken by its local name in any namespace, and any mustUnderstand
        // attribute is ignored, whereas SOAP 1.1 requires a MustUnderstand fault for a mandatory
        // header that is not processed.
        Node header = doc.getElementsByTagNameNS(ENV, "Header").item(0);
        for (Element e : children(header)) {
            if ("sessionID".equals(e.getLocalName())) session = e.getTextContent();
        }
        List<Element> body = children(doc.getElementsByTagNameNS(ENV, "Body").item(0));
        // An envelope in a namespace other than SOAP 1.1's finds no Body and gets this Client
        // fault, not the VersionMismatch fault that SOAP 1.1 prescribes.
        if (body.isEmpty()) return fault("soap:Client", "empty Body");
        Element op = body.get(0);
        Map<String, String> args = new LinkedHashMap<>();
        for (Element e : children(op)) {
            args.put(e.getLocalName(), "true".equals(e.getAttributeNS(XSI, "nil")) ? null : e.getTextContent());
        }
        // The service is chosen from the path alone; the SOAPAction header is never read.
        String service = req.path.substring(req.path.lastIndexOf('/') + 1);
        JSONObject reply;
        synchronized (SoapService.class) {
            reply = answer(service, op.getLocalName(), args, session == null ? "" : session.trim());
        }
        if (reply == null) return fault("soap:Client", "no operation " + op.getLocalName() + " in " + service);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + "<ns2:" + op.getLocalName() + "Response xmlns:ns2=\"" + op.getNamespaceURI() + "\"><return>"
                + escape(JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)) + "</return></ns2:" + op.getLocalName() + "Response></soap:Body></soap:Envelope>";
        return StandInServer.Response.text(200, "text/xml;charset=UTF-8", xml);
    }

    /** The {code,msg,data} answer to one operation, or null when the service has no such operation. */
    private static JSONObject answer(String service, String op, Map<String, String> a, String session) {
        if (op.equals("login") && (service.equals("BaseService") || service.equals("YToneService")
                || service.equals("CommonsService"))) {
            for (JSONObject u : users.values()) {
                if (u.getString("username").equals(a.get("username")) && u.getString("password").equals(a.get("password"))) {
                    String sid = newId();
                    sessions.put(sid, u.getString("userId"));
                    JSONObject out = visible(u);
                    out.put("sessionId", sid);
                    return ok(out);
                }
            }
            return reply(490, "wrong username or password", null);
        }
        if (op.equals("register") && service.equals("BaseService")) {
            JSONObject u = JSON.parseObject(a.get("userJson"));
            for (JSONObject other : users.values()) {
                if (other.getString("username").equals(u.getString("username"))) return reply(490, "username taken", null);
            }
            if (u.getString("username") == null || u.getString("password") == null) return reply(490, "username and password needed", null);
            u.remove("sessionId");
            return ok(addUser(u));
        }
        String userId = sessions.containsKey(session) ? sessions.get(session) : appUser(session);
        if (userId == null) return reply(0, "not logged in", null);
        JSONObject user = users.get(userId);
        switch (service + "." + op) {
            case "CommonsService.logout":
            case "BaseService.logout":
                sessions.remove(session);
                return ok(null);
            case "BaseService.isAuthenticated":
                return ok(true);
            case "BaseService.updateUserInfo": {
                JSONObject u = JSON.parseObject(a.get("userJson"));
                u.remove("userId");
                u.remove("sessionId");
                user.putAll(u);
                return ok(visible(user).toJSONString());
            }
            case "BaseService.uploadData":
                return ok(store(userId, a.get("dataType"), JSON.parseObject(a.get("jsonData"))).getString("_id"));
            case "BaseService.getPaginationData": {
                List<JSONObject> all = new ArrayList<>(stored(userId, a.get("dataType")).values());
                int size = Math.max(Integer.parseInt(a.get("pageSize")), 1);
                int page = Math.max(Integer.parseInt(a.get("pageNumber")), 1);
                JSONObject out = new JSONObject();
                out.put("pageSize", size);
                out.put("currentPage", page);
                out.put("totalPages", (all.size() + size - 1) / size);
                out.put("resultList", slice(all, (page - 1) * size, size));
                return ok(out);
            }
            case "BaseService.getData":
                return ok(stored(userId, a.get("dataType")).get(a.get("id")));
            case "BaseService.getDataWebPage": {
                JSONObject d = stored(userId, a.get("dataType")).get(a.get("id"));
                if (d == null) return reply(490, "no such data", null);
                StringBuilder html = new StringBuilder("<html><body><h1>" + escape(typeName(a.get("dataType"))) + "</h1><table>");
                for (Map.Entry<String, Object> e : d.entrySet()) {
                    html.append("<tr><th>").append(escape(e.getKey())).append("</th><td>")
                            .append(escape(String.valueOf(e.getValue()))).append("</td></tr>");
                }
                return ok(html.append("</table></body></html>").toString());
            }
            case "BaseService.getAssessReport": {
                // kept as the user's XikeReport: the disease modes asked for, with what was answered
                JSONObject r = new JSONObject(new LinkedHashMap<String, Object>(a));
                r.put("sex", Boolean.parseBoolean(a.get("sex")));
                r.put("age", Integer.parseInt(a.get("age")));
                r.put("modes", a.get("assessMode") == null ? new String[0] : a.get("assessMode").split("[,，;；\\s]+"));
                return ok(store(userId, "XikeReport", r));
            }
            case "FalthService.addPatient": {
                JSONObject p = JSON.parseObject(a.get("jsonPatientData"));
                if (p.getString("id") == null || p.getString("id").isEmpty()) p.put("id", newId());
                patients.add(p);
                return ok(p.getString("id"));
            }
            case "FalthService.getPatientByOffset": {
                List<JSONObject> own = new ArrayList<>();
                for (JSONObject p : patients) {
                    if (a.get("parentId").equals(p.getString("userid"))) own.add(p);
                }
                return ok(slice(own, Integer.parseInt(a.get("offset")), Integer.parseInt(a.get("maxrows"))));
            }
            case "FalthService.searchPatient": {
                JSONArray found = new JSONArray();
                for (JSONObject p : patients) {
                    if (p.getString("name") != null && p.getString("name").contains(String.valueOf(a.get("searchstr")))) found.add(p);
                }
                return ok(found);
            }
            case "FalthService.getDefaultItems":
                return ok(group("default"));
            case "FalthService.getDefaultItemsAndVegetables": {
                List<JSONObject> all = new ArrayList<>(group("default"));
                all.addAll(group("vegetables"));
                return ok(all);
            }
            case "FalthService.getProductsByGroupId":
                return ok(group(a.get("groupId")));
            case "FalthService.calculateResult":
                return ok(calculate(JSON.parseArray(a.get("jsonAssessdArrayData")), a.get("userId")));
            case "FalthService.getDefaultReport":
            case "FalthService.getVertTizhiReport":
                return reports.containsKey(a.get("rid")) ? ok(reports.get(a.get("rid"))) : reply(490, "no such report", null);
            case "FalthService.getReportMetaByOffset": {
                List<JSONObject> metas = new ArrayList<>();
                for (JSONObject r : reports.values()) {
                    if (String.valueOf(r.getString("userid")).equals(a.get("userId"))) {
                        JSONObject m = new JSONObject();
                        for (String k : new String[]{"recordid", "userid", "score", "time"}) m.put(k, r.get(k));
                        metas.add(m);
                    }
                }
                return ok(slice(metas, Integer.parseInt(a.get("offset")), Integer.parseInt(a.get("maxrecords"))));
            }
            case "FollowService.findPatients": {
                JSONArray own = new JSONArray();
                for (JSONObject p : patients) {
                    if (userId.equals(p.getString("userid"))) own.add(p);
                }
                return ok(own);
            }
            case "UserInfoService.createChildrenAccount": {
                JSONObject c = new JSONObject();
                c.put("id", newId());
                c.put("name", a.get("name"));
                c.put("age", Integer.parseInt(a.get("age")));
                c.put("sex", Boolean.parseBoolean(a.get("sex")));
                c.put("from", a.get("from"));
                c.put("parentId", userId);
                children.add(c);
                return ok(c.getString("id"));
            }
            case "UserInfoService.listChildrenAccounts": {
                JSONArray own = new JSONArray();
                for (JSONObject c : children) {
                    if (userId.equals(c.getString("parentId"))) own.add(c);
                }
                return ok(own);
            }
            case "UserInfoService.getFalthId":
                return ok(user.getString("falthId"));
            case "YToneService.listUsers": {
                List<JSONObject> found = new ArrayList<>();
                String part = a.get("searchName") == null ? "" : a.get("searchName");
                for (JSONObject u : users.values()) {
                    if (u.getString("username").contains(part)) found.add(visible(u));
                }
                int limit = Integer.parseInt(a.get("limit"));
                return ok(slice(found, (Math.max(Integer.parseInt(a.get("page")), 1) - 1) * limit, limit));
            }
            case "YToneService.upload4in1Data":
            case "YToneService.uploadFalthData": {
                JSONObject up = new JSONObject();
                up.put("kind", op);
                up.put("patientYToneID", a.get("patientYToneID"));
                up.put("dataId", a.get("dataId"));
                up.put("userId", userId);
                ytoneUploads.add(up);
                return ok(null);
            }
            case "YToneService.getUserMappingID": {
                JSONObject u = users.get(a.get("ytoneID"));
                return u == null ? reply(490, "no such user", null) : ok(u.getString("falthId"));
            }
            default:
                return null;
        }
    }

    /** Scores each assessed item as the mean of its finger samples; the report holds them and their mean. */
    private static String calculate(JSONArray assessed, String userId) {
        JSONArray reportItems = new JSONArray();
        double sum = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (int i = 0; i < assessed.size(); i++) {
            JSONObject d = assessed.getJSONObject(i);
            JSONArray samples = d.getJSONArray("samples");
            double total = 0;
            int n = 0;
            for (int j = 0; samples != null && j < samples.size(); j++) {
                for (String finger : new String[]{"one", "two", "three", "four", "five"}) {
                    total += samples.getJSONObject(j).getIntValue(finger);
                    n++;
                }
            }
            double value = n == 0 ? 0 : total / n;
            JSONObject item = new JSONObject();
            item.put("itemid", d.getString("itemid"));
            item.put("value", value);
            reportItems.add(item);
            sum += value;
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        JSONObject group = new JSONObject();
        group.put("name", "assessed");
        group.put("items", reportItems);
        JSONObject r = new JSONObject();
        r.put("recordid", newId());
        r.put("userid", userId);
        r.put("score", reportItems.isEmpty() ? 0 : sum / reportItems.size());
        r.put("balance", reportItems.isEmpty() ? 0 : max - min);
        r.put("time", System.currentTimeMillis());
        r.put("meridianItems", group);
        r.put("tiZhiItems", group);
        reports.put(r.getString("recordid"), r);
        return r.getString("recordid");
    }

    private static JSONObject store(String userId, String type, JSONObject d) {
        if (d.getString("_id") == null || d.getString("_id").isEmpty()) d.put("_id", newId());
        if (d.get("createTime") == null) d.put("createTime", System.currentTimeMillis());
        stored(userId, type).put(d.getString("_id"), d);
        return d;
    }

    private static Map<String, JSONObject> stored(String userId, String type) {
        return data.computeIfAbsent(userId + "/" + typeName(type), k -> new LinkedHashMap<>());
    }

    /** A data type by its bare name, whether sent bare or as a class name. */
    private static String typeName(String type) {
        return String.valueOf(type).substring(String.valueOf(type).lastIndexOf('.') + 1);
    }

    private static List<JSONObject> group(String name) {
        return items.getOrDefault(name, new ArrayList<>());
    }

    private static List<JSONObject> slice(List<JSONObject> all, int from, int count) {
        from = Math.min(Math.max(from, 0), all.size());
        return all.subList(from, Math.min(all.size(), from + Math.max(count, 0)));
    }

    /** A user as the service shows it: without password and falth id. */
    private static JSONObject visible(JSONObject u) {
        JSONObject out = new JSONObject(new LinkedHashMap<>(u));
        out.remove("password");
        out.remove("falthId");
        return out;
    }

    private static JSONObject ok(Object data) {
        return reply(200, "OK", data);
    }

    private static JSONObject reply(int code, String msg, Object data) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    private static StandInServer.Response fault(String code, String text) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(text) + "</faultstring>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
        return StandInServer.Response.text(500, "text/xml;charset=UTF-8", xml);
    }

    private static List<Element> children(Node parent) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) out.add((Element) n);
        }
        return out;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
