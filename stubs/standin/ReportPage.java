/*
 * Stand-in for the exam-report web page of the app's server (cyroro-service/web/aikangtireport/getList?jsid=<session>),
 * which MedicalExamReport shows in a WebView: the page of the session's health report, rendered as HTML from the
 * report the app's API (AppApi, api/report/v1) computes on the same server from the exams the user uploaded.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ReportPage {
    private ReportPage() {
    }

    public static void register(final StandInServer s) {
        s.route("/cyroro-service/web/aikangtireport/getList", r -> page(s, r.param("jsid")));
    }

    private static StandInServer.Response page(StandInServer s, String jsid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.url() + "api/report/v1?token="
                + URLEncoder.encode(String.valueOf(jsid), "UTF-8")).openConnection();
        c.setRequestMethod("POST");
        JSONObject answer;
        try (InputStream in = c.getInputStream()) {
            answer = JSON.parseObject(new String(StandInServer.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>体检报告</title>"
                + "</head><body><h1>体检报告</h1>");
        JSONObject data = answer.getJSONObject("data");
        if (answer.getIntValue("code") != 0) {
            html.append("<p>").append(escape(answer.getString("msg"))).append("</p>");
        } else if (data == null || data.isEmpty()) {
            html.append("<p>暂无体检报告</p>");
        } else {
            html.append("<p>检测日期：").append(escape(String.join("、", data.getJSONArray("xAxis").toJavaList(String.class))))
                    .append("</p>");
            for (Map.Entry<String, Object> section : data.entrySet()) {
                if (!(section.getValue() instanceof JSONObject)) continue;
                html.append("<h2>").append(escape(section.getKey())).append("</h2><table>");
                JSONObject now = ((JSONObject) section.getValue()).getJSONObject("本次");
                for (Map.Entry<String, Object> item : now.entrySet()) {
                    if (item.getValue() == null) continue;
                    html.append("<tr><td>").append(escape(item.getKey())).append("</td><td>")
                            .append(escape(String.valueOf(item.getValue()))).append("</td></tr>");
                }
                html.append("</table>");
            }
        }
        return StandInServer.Response.text(200, "text/html;charset=UTF-8", html.append("</body></html>").toString());
    }

    private static String escape(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
