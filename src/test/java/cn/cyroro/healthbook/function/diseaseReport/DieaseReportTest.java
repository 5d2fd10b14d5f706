package cn.cyroro.healthbook.function.diseaseReport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.cyroro.ws.service.BaseServiceImpl;
import cn.cyroro.healthbook.function.StandInApp;
import standin.SoapService;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DieaseReportTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInApp.start();
        SoapService.register(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The page of one stored disease-assessment report, from the web service beside the app's server. */
    @Test
    public void showsTheReportPageOfTheGivenReport() throws Exception {
        String url = server.url().replaceAll("/+$", "") + "/services/ws/soap/BaseService";
        SoapService.addUser("u1", "p1");
        BaseServiceImpl service = new BaseServiceImpl();
        service.login("u1", "p1", 1, DieaseReportActivity.NAMESPACE, "login", url);
        String id = service.uploadData("{\"modes\":[\"高血压\",\"糖尿病\"]}", "XikeReport", DieaseReportActivity.NAMESPACE, "uploadData", url);

        DieaseReportActivity page = Robolectric.buildActivity(DieaseReportActivity.class,
                DieaseReportActivity.getIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        StandInApp.waitFor(() -> shadowOf(page.wv_disease_report).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page.wv_disease_report).getLastLoadDataWithBaseURL().data.contains("高血压"));
    }
}
