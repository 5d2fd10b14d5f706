/*
 * Part of the app server's stand-in (see AppApi): builds the health report (api/report/v1) and the assessment
 * values from the exams a user uploaded, with the keys MainPresenter and DiseaseAssPresenter read.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

final class AppReports {
    private AppReports() {
    }

    /** A user's exams, oldest first. */
    static List<AppApi.Exam> sorted(int userId) {
        List<AppApi.Exam> list = new ArrayList<>();
        for (AppApi.Exam e : AppApi.exams) if (e.userId == userId) list.add(e);
        list.sort((a, b) -> a.time.equals(b.time) ? Integer.compare(a.id, b.id) : a.time.compareTo(b.time));
        return list;
    }

    /** The report: per section a chart over the last 7 days with exams and this time's values against the last. */
    static JSONObject trend(List<AppApi.Exam> exams) {
        JSONObject data = new JSONObject(true);
        if (exams.isEmpty()) return data;
        TreeSet<String> all = new TreeSet<>();
        for (AppApi.Exam e : exams) all.add(day(e));
        List<String> days = new ArrayList<>(all).subList(Math.max(0, all.size() - 7), all.size());
        data.put("xAxis", days);

        JSONObject[] body = section(data, "身体");
        AppApi.Exam wh = last(exams, "身高体重", 0), whBefore = last(exams, "身高体重", 1);
        body[0].put("体重", series(exams, days, "身高体重", "weightValue"));
        body[0].put("身高", series(exams, days, "身高体重", "heightValue"));
        now(body[1], "体重", wh, whBefore, "weightValue");
        now(body[1], "身高", wh, whBefore, "heightValue");
        Double bmi = bmi(wh), bmiBefore = bmi(whBefore);
        body[1].put("bmi", fmt(bmi));
        body[1].put("BMI比上次", change(bmi, bmiBefore));
        String bmiLevel = bmi == null ? null : bmi < 18.5 ? "偏瘦" : bmi < 24 ? "正常" : bmi < 28 ? "超重" : "肥胖";
        body[1].put("结果", bmiLevel);
        body[1].put("建议", advice(bmiLevel));

        JSONObject[] cnm = section(data, "生物电");
        AppApi.Exam c = last(exams, "生物电", 0), cBefore = last(exams, "生物电", 1);
        String[][] organs = {{"脏腑", "zangfuValue"}, {"脊椎", "jizhuiValue"}, {"消化", "xiaohuaValue"}, {"泌尿", "miniaoValue"}};
        double sum = 0;
        for (String[] o : organs) {
            cnm[0].put(o[0], series(exams, days, "生物电", o[1]));
            Double v = value(c, o[1]);
            cnm[1].put(o[0], v == null ? "--" : fmt(v));
            cnm[1].put(o[0] + "比上次", change(v, value(cBefore, o[1])));
            sum += v == null ? 0 : v;
        }
        cnm[1].put("结果", c == null ? null : "四项平均 " + fmt(sum / 4));

        JSONObject[] bp = section(data, "血压");
        AppApi.Exam p = last(exams, "血压", 0), pBefore = last(exams, "血压", 1);
        bp[0].put("高压", series(exams, days, "血压", "sbpValue"));
        bp[0].put("低压", series(exams, days, "血压", "dbpValue"));
        now(bp[1], "高压", p, pBefore, "sbpValue");
        now(bp[1], "低压", p, pBefore, "dbpValue");
        now(bp[1], "心率", p, pBefore, "heartRateValue");
        String high = level(value(p, "sbpValue"), 90, 139), low = level(value(p, "dbpValue"), 60, 89);
        String bpLevel = "偏高".equals(high) || "偏高".equals(low) ? "偏高" : high == null || "正常".equals(high) ? low : high;
        bp[1].put("结果", bpLevel == null ? null : "血压" + bpLevel);
        bp[1].put("建议", advice(bpLevel));

        JSONObject[] o2 = section(data, "血氧");
        AppApi.Exam x = last(exams, "血氧", 0);
        o2[0].put("血氧", series(exams, days, "血氧", "o2Value"));
        o2[1].put("数值", fmt(value(x, "o2Value")));
        o2[1].put("血氧比上次", change(value(x, "o2Value"), value(last(exams, "血氧", 1), "o2Value")));
        String o2Level = level(value(x, "o2Value"), 95, 100);
        o2[1].put("结果", o2Level == null ? null : "血氧" + o2Level);
        o2[1].put("建议", advice(o2Level));

        JSONObject[] blood = section(data, "血液");
        blood[0].put("尿酸", series(exams, days, "尿酸", "uaValue"));
        blood[0].put("胆固醇", series(exams, days, "胆固醇", "cholValue"));
        blood[0].put("血红蛋白", series(exams, days, "血红蛋白", "hbValue"));
        Double glu = value(last(exams, "血糖", 0), "gluValue");
        blood[1].put("血糖数值", fmt(glu));
        blood[1].put("血糖建议", advice(level(glu, 3.9, 6.1)));
        blood(blood[1], "尿酸", value(last(exams, "尿酸", 0), "uaValue"), 150, 420);
        blood(blood[1], "胆固醇", value(last(exams, "胆固醇", 0), "cholValue"), 2.8, 5.2);
        blood(blood[1], "血红蛋白", value(last(exams, "血红蛋白", 0), "hbValue"), 110, 160);
        return data;
    }

    /** The latest measured values under the names of the assessment's fill-in questions. */
    static void latestValues(List<AppApi.Exam> exams, JSONObject map) {
        String[][] names = {{"身高", "身高体重", "heightValue"}, {"体重", "身高体重", "weightValue"},
                {"收缩压", "血压", "sbpValue"}, {"舒张压", "血压", "dbpValue"}, {"心率", "血压", "heartRateValue"},
                {"血氧", "血氧", "o2Value"}, {"血糖", "血糖", "gluValue"}, {"尿酸", "尿酸", "uaValue"},
                {"胆固醇", "胆固醇", "cholValue"}, {"血红蛋白", "血红蛋白", "hbValue"}};
        for (String[] n : names) {
            String v = fmt(value(last(exams, n[1], 0), n[2]));
            if (v != null) map.put(n[0], v);
        }
    }

    private static JSONObject[] section(JSONObject data, String name) {
        JSONObject chart = new JSONObject(true), now = new JSONObject(true), section = new JSONObject(true);
        section.put("图表", chart);
        section.put("本次", now);
        data.put(name, section);
        return new JSONObject[]{chart, now};
    }

    private static void now(JSONObject now, String name, AppApi.Exam e, AppApi.Exam before, String field) {
        now.put(name, fmt(value(e, field)));
        now.put(name + "比上次", change(value(e, field), value(before, field)));
    }

    private static void blood(JSONObject now, String name, Double v, double low, double high) {
        String level = level(v, low, high);
        now.put(name + "数值", fmt(v));
        now.put(name + "结果", level);
        now.put(name + "建议", advice(level));
    }

    /** Per day, the day's last value of the field, or null. */
    private static JSONArray series(List<AppApi.Exam> exams, List<String> days, String item, String field) {
        JSONArray out = new JSONArray();
        for (String d : days) {
            Double v = null;
            for (AppApi.Exam e : exams) if (e.item.equals(item) && day(e).equals(d) && value(e, field) != null) v = value(e, field);
            out.add(v);
        }
        return out;
    }

    /** The item's exam n places before the latest. */
    private static AppApi.Exam last(List<AppApi.Exam> exams, String item, int n) {
        for (int i = exams.size() - 1; i >= 0; i--) {
            if (exams.get(i).item.equals(item) && n-- == 0) return exams.get(i);
        }
        return null;
    }

    private static Double value(AppApi.Exam e, String field) {
        return e == null ? null : e.data.getDouble(field);
    }

    private static Double bmi(AppApi.Exam e) {
        Double h = value(e, "heightValue"), w = value(e, "weightValue");
        return h == null || w == null || h <= 0 ? null : Math.round(w / (h / 100) / (h / 100) * 10) / 10.0;
    }

    private static String level(Double v, double low, double high) {
        return v == null ? null : v < low ? "偏低" : v > high ? "偏高" : "正常";
    }

    private static String advice(String level) {
        if (level == null) return null;
        return "正常".equals(level) ? "保持良好的生活习惯，定期检测" : "结果" + level + "，建议咨询医生并定期复查";
    }

    private static String change(Double now, Double before) {
        if (now == null || before == null) return "--";
        double d = Math.round((now - before) * 100) / 100.0;
        return (d > 0 ? "+" : "") + fmt(d);
    }

    private static String fmt(Double v) {
        return v == null ? null : new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }

    private static String day(AppApi.Exam e) {
        return e.time.substring(0, Math.min(10, e.time.length()));
    }
}
