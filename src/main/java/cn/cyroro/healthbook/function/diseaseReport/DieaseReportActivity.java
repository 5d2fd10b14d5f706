/*
 * Shows one disease-assessment report. The id arrives under EXTRA_REPORT_ID, as the static
 * getIntent puts it. onCreate sets the web service session to the logged-in user's and fetches the
 * report page on a background thread. showReport then puts the HTML into the WebView on the UI
 * thread, or toasts when nothing came back.
 */
package cn.cyroro.healthbook.function.diseaseReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import cn.com.cyroro.ws.service.BaseServiceImpl;
import cn.com.cyroro.ws.util.DataType;
import cn.com.cyroro.ws.util.WSUtils;
import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.UserUtil;

/**
 * 疾病评估报告：the page the web service makes of one disease-assessment report (XikeReport), by its
 * id, fetched with the web service session of the logged-in user.
 */
public class DieaseReportActivity extends ViewActivity {
    public static final String EXTRA_REPORT_ID = "reportId";
    public static final String NAMESPACE = "http://api.service.health.example/";

    WebView wv_disease_report;

    public static Intent getIntent(Context context, String reportId) {
        Intent intent = new Intent(context, DieaseReportActivity.class);
        intent.putExtra(EXTRA_REPORT_ID, reportId);
        return intent;
    }

    /** The web service's BaseService: it stands beside the app's server, at the address the app is set to. */
    public static String serviceUrl(Context context) {
        // Uses the saved select_url, else ApiServiceManager.webServiceUrl. Trailing slashes are
        // stripped first, so a base ending in "/" or "//" still gets exactly one slash before
        // services/ws/soap/BaseService.
        return SPUtil.get(context, "select_url", ApiServiceManager.webServiceUrl).toString()
                .replaceAll("/+$", "") + "/services/ws/soap/BaseService";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disease_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wv_disease_report = (WebView) findViewById(R.id.wv_disease_report);
        final String id = getIntent().getStringExtra(EXTRA_REPORT_ID);
        final String url = serviceUrl(this);
        // the web service session is the logged-in user's
        WSUtils.setSessionId(UserUtil.getSessionId(this));
        // The SOAP call runs off the main thread, where Android forbids network access; any
        // exception leaves page null and ends in the failure toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String page = null;
                try {
                    page = new BaseServiceImpl().getDataWebPage(id, DataType.XikeReport.name(), NAMESPACE, "getDataWebPage", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showReport(page);
            }
        }).start();
    }

    private void showReport(final String page) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fetch can return after the user has left the screen; nothing is shown then.
                if (isFinishing()) {
                    return;
                }
                if (page == null) {
                    Toast.makeText(DieaseReportActivity.this, "获取评估报告失败", Toast.LENGTH_SHORT).show();
                } else {
                    // With a null base URL, relative links in the page have no base to resolve
                    // against.
                    wv_disease_report.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
                }
            }
        });
    }
}
