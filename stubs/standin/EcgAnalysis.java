/*
 * Stand-in for the app server's analysis of an ECG-card recording (exam item "心电（卡帕奇）"), part of the app's
 * server (AppApi). The card uploads {"rawData":[samples at 250 Hz], "callId"}; the server keeps in its place the
 * report the ECG screen reads: 心率值 and examDataJSON {心博总数, 最小心率, 最大心率, 饮酒风险级别, 精神压力级别,
 * 返回的原始波形数组}. Beats are the R peaks: local maxima in the top 40 % of the signal's range, at least 0.25 s apart.
 * The two levels are this stand-in's own rules: stress from the beat-to-beat variation (RMSSD: under 20 ms 高,
 * under 50 ms 中, else 低), drinking risk from the mean heart rate (over 100 高, over 90 中, else 低).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class EcgAnalysis {
    static final String ITEM = "心电（卡帕奇）";
    private static final int RATE = 250;

    private EcgAnalysis() {
    }

    static JSONObject report(JSONObject uploaded) {
        JSONArray raw = uploaded.getJSONArray("rawData");
        float[] s = new float[raw == null ? 0 : raw.size()];
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < s.length; i++) {
            s[i] = raw.getFloatValue(i);
            min = Math.min(min, s[i]);
            max = Math.max(max, s[i]);
        }
        List<Integer> peaks = new ArrayList<>();
        float threshold = min + 0.6f * (max - min);
        for (int i = 1; i + 1 < s.length; i++) {
            if (max > min && s[i] >= threshold && s[i] > s[i - 1] && s[i] >= s[i + 1]
                    && (peaks.isEmpty() || i - peaks.get(peaks.size() - 1) >= RATE / 4)) {
                peaks.add(i);
            }
        }
        int beats = peaks.size(), minRate = 0, maxRate = 0, rate = 0;
        double squares = 0;
        for (int i = 1; i < beats; i++) {
            int r = Math.round(60f * RATE / (peaks.get(i) - peaks.get(i - 1)));
            minRate = i == 1 ? r : Math.min(minRate, r);
            maxRate = Math.max(maxRate, r);
            if (i > 1) {
                double d = 1000.0 * ((peaks.get(i) - peaks.get(i - 1)) - (peaks.get(i - 1) - peaks.get(i - 2))) / RATE;
                squares += d * d;
            }
        }
        if (beats > 1) {
            rate = Math.round(60f * RATE * (beats - 1) / (peaks.get(beats - 1) - peaks.get(0)));
        }
        double rmssd = beats > 2 ? Math.sqrt(squares / (beats - 2)) : 0;
        JSONObject json = new JSONObject(true);
        json.put("心博总数", beats);
        json.put("最小心率", minRate);
        json.put("最大心率", maxRate);
        json.put("饮酒风险级别", rate > 100 ? "高" : rate > 90 ? "中" : "低");
        json.put("精神压力级别", rmssd < 20 ? "高" : rmssd < 50 ? "中" : "低");
        json.put("返回的原始波形数组", raw == null ? "[]" : raw.toJSONString());
        JSONObject data = new JSONObject(true);
        data.put("心率值", rate);
        data.put("examDataJSON", json);
        return data;
    }
}
