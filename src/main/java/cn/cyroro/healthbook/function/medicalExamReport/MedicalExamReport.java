/*
 * Loads the user's exam report list page from the configured server into the WebView; webView is
 * used right after super.onCreate, so its binding must already be done by then.
 */
package cn.cyroro.healthbook.function.medicalExamReport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.UserUtil;

public class MedicalExamReport extends ViewActivity {
    @BindView(R.id.webview)
    WebView webView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The report server's address is the setting "report_server" (scheme, host and port).
        String server = (String) SPUtil.get(this, "report_server", "http://203.0.113.10:8080");
        // The session id is passed as the jsid query parameter, so the page is requested for the
        // current session.
        webView.loadUrl(server + "/cyroro-service/web/aikangtireport/getList?jsid="+ UserUtil.getSessionId(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_exam_report;
    }
}
