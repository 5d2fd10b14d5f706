/*
 * Checks the assessment log's disease tab against reports uploaded over the SOAP web service. Only
 * reports uploaded in the logged-in user's session are listed, each row shows its modes joined and
 * its time, and a row's button opens the report page for that report's id. upload sends in
 * whatever session WSUtils holds at the moment, so the session has to be switched before each
 * group of uploads. The server, app, login and waiting helpers come from AppTestSupport.
 */
package cn.cyroro.healthbook.function.diseaseReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.cyroro.ws.service.BaseServiceImpl;
import cn.com.cyroro.ws.service.vo.data.XikeReport;
import cn.com.cyroro.ws.util.WSUtils;
import cn.cyroro.healthbook.AppTestSupport;
import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.function.assessmentlog.AssessmentLogActivity;
import cn.cyroro.healthbook.function.main.MainActivity;
import cn.cyroro.healthbook.utils.MD5Utils;
import cn.cyroro.healthbook.utils.UserUtil;
import standin.AppApi;
import standin.SoapService;

@RunWith(RobolectricTestRunner.class)
public class DieaseReportTest extends AppTestSupport {

    /** A disease-assessment report uploaded to the web service in the session that is set; returns its id. */
    private String upload(String[] modes, long time) throws Exception {
        // The report goes out as JSON under the type name XikeReport, to the namespace and URL
        // that the report activity uses itself, so the test and the screen reach the same service.
        XikeReport report = new XikeReport();
        report.setModes(modes);
        report.setCreateTime(new Date(time));
        return new BaseServiceImpl().uploadData(JSON.toJSONString(report), "XikeReport", DieaseReportActivity.NAMESPACE,
                "uploadData", DieaseReportActivity.serviceUrl(app));
    }

    /**
     * Reads the category and time text views of one list row; the modes are compared as the single
     * joined text that the row shows.
     */
    private static void assertRow(View row, String modes, String time) {
        assertEquals(modes, ((TextView) row.findViewById(R.id.tv_record_estimate_category)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.tv_record_time)).getText().toString());
    }

    /** The log's disease tab lists the logged-in user's reports from the web service; a row opens its page. */
    @Test
    public void theLogListsTheUsersReportsAndOpensThePageOfOne() throws Exception {
        // The SOAP service is registered on the shared server before any user is added or any
        // report uploaded.
        SoapService.register(server);
        AppApi.addUser("13800000001", "pw", "张三", null);
        AppApi.addUser("13800000002", "pw", "李四", null);
        // Logs the second user in straight through the API and puts that token in WSUtils, so the
        // next upload belongs to that user and must not show in the first user's log.
        WSUtils.setSessionId(JSON.parseObject(ApiServiceManager.getApiServiceInstance(app).login("13800000002",
                MD5Utils.getMd5Value("pw"), "kiosk").execute().body().string()).getJSONObject("data").getString("token"));
        upload(new String[]{"冠心病"}, 1700000000000L);
        // The first user then logs in through the login screen; waiting for MainActivity makes
        // sure the session is stored before it is read back.
        passwordLogin(login(), "13800000001", "pw");
        started(MainActivity.class);
        // Switches WSUtils to the first user's session, so both of the following uploads are
        // theirs.
        WSUtils.setSessionId(UserUtil.getSessionId(app));
        upload(new String[]{"高血压", "糖尿病"}, 1700000000000L);
        // Kept to check the id passed to the page opened from row 1; its time is 86,400,000 ms
        // (one day) after the earlier report's.
        String second = upload(new String[]{"高血脂"}, 1700086400000L);

        AssessmentLogActivity log = Robolectric.buildActivity(AssessmentLogActivity.class).setup().get();
        ListView rows = (ListView) log.findViewById(R.id.list_disease_assessment_log);
        waitFor(() -> rows.getAdapter() != null);
        // Two rows, so the other user's report is not listed.
        assertEquals(2, rows.getAdapter().getCount());
        // Formatting the expected times with the same default time zone as the app keeps the check
        // independent of where it runs.
        SimpleDateFormat shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Row 0 is the report with the earlier time, and its two modes show joined with no
        // separator.
        assertRow(rows.getAdapter().getView(0, null, rows), "高血压糖尿病", shown.format(new Date(1700000000000L)));
        View row = rows.getAdapter().getView(1, null, rows);
        assertRow(row, "高血脂", shown.format(new Date(1700086400000L)));

        row.findViewById(R.id.btn_look_history_record).performClick();
        DieaseReportActivity page = open(DieaseReportActivity.class);
        assertEquals(second, page.getIntent().getStringExtra(DieaseReportActivity.EXTRA_REPORT_ID));
        // The page loads its HTML through loadDataWithBaseURL once the report arrives, so the test
        // waits for that load; the HTML must hold this report's mode and not the other report's.
        waitFor(() -> shadowOf(page.wv_disease_report).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page.wv_disease_report).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("高血脂"));
        assertFalse(html, html.contains("高血压"));
    }
}
