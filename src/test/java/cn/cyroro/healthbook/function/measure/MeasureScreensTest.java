/*
 * Runs each measurement screen against simulated devices from Bench and the test servers. A
 * reading is advertised or bound, the screen shows it, one row lands in its ObjectBox box, and
 * some screens upload it, which is checked through the print-report API. setUp builds a fresh
 * Bench, creates and logs in a user, stores the id, token and server URL in preferences, registers
 * the user with HealthkitsApi and resets MeasureDataUtils before bench.init; tearDown closes the
 * bench. Helpers open a screen with a measuring home's extras, read texts, wait for a view, fetch
 * the single stored row and read today's exams.
 */
package cn.cyroro.healthbook.function.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.data.objectboxdb.BpDataBean;
import cn.cyroro.healthbook.data.objectboxdb.CholDataBean;
import cn.cyroro.healthbook.data.objectboxdb.CnmDataBean;
import cn.cyroro.healthbook.data.objectboxdb.EcgDataBean;
import cn.cyroro.healthbook.data.objectboxdb.FatDataBean;
import cn.cyroro.healthbook.data.objectboxdb.GluDataBean;
import cn.cyroro.healthbook.data.objectboxdb.HbDataBean;
import cn.cyroro.healthbook.data.objectboxdb.O2DataBean;
import cn.cyroro.healthbook.data.objectboxdb.UaDataBean;
import cn.cyroro.healthbook.data.objectboxdb.WHDataBean;
import cn.cyroro.healthbook.function.measure.complexMeasure.bp.ComplexMeasureBPBTActivity;
import cn.cyroro.healthbook.function.measure.complexMeasure.chol.ComplexMeasureCHOLActivity;
import cn.cyroro.healthbook.function.measure.complexMeasure.cnm.ComplexMeasureCNMHCActivity;
import cn.cyroro.healthbook.function.measure.complexMeasure.ecg.ComplexMeasureEcgActivity;
import cn.cyroro.healthbook.function.measure.complexMeasure.ecg.EcgLineChart;
import cn.cyroro.healthbook.function.measure.complexMeasure.ecg.OldComplexMeasureEcgActivity;
import cn.cyroro.healthbook.function.measure.complexMeasure.fat.ComplexMeasureFATBTActivity;
import cn.cyroro.healthbook.function.measure.complexMeasure.glu.ComplexMeasureGLUActivity;
import cn.cyroro.healthbook.function.measure.complexMeasure.hb.ComplexMeasureHBActivity;
import cn.cyroro.healthbook.function.measure.complexMeasure.o2.ComplexMeasureO2Activity;
import cn.cyroro.healthbook.function.measure.complexMeasure.ua.ComplexMeasureUAActivity;
import cn.cyroro.healthbook.function.measure.complexMeasure.wheight.ComplexMeasureWHSHYActivity;
import cn.cyroro.healthbook.utils.MD5Utils;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyroro.healthkits.Bench;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.HealthkitsSdk.HealthkitsType;
import com.github.mikephil.charting.charts.LineChart;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.ivt.bluetooth.ibridge.BluetoothIBridgeAdapter;
import com.ixlevia.ble.BleClient;
import com.torvolio.view.EcgRealTimeView;

import io.objectbox.BoxStore;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.AppApi;
import standin.StandInServer;
import standin.HealthkitsApi;
import standin.device.EcgCard;
import standin.device.FinltopMeter;
import standin.device.Meters;
import standin.device.SerialMeters;

/** Each kind of reading from its default screen, opened with the extras LoginActivity seeds, to what it shows, stores and uploads. */
@RunWith(RobolectricTestRunner.class)
public class MeasureScreensTest {
    /**
     * A new Bench for every test; its app, server and store are all read in setUp.
     */
    private Bench bench;
    private MyApplication app;
    private BoxStore store;
    private String userId;

    @Before
    public void setUp() throws Exception {
        bench = new Bench();
        app = (MyApplication) bench.app;
        store = app.getBoxStore();
        // Clears the rows that AppApi holds from an earlier test before it registers its routes on
        // this test's server.
        AppApi.reset();
        AppApi.register(bench.server);
        userId = String.valueOf(AppApi.addUser("13900000001", "pw1", "张三", null));
        // The server URL is stored before the login call below, which goes to the server named
        // here.
        SPUtil.put(app, "select_url", bench.server.url());
        String token = JSON.parseObject(ApiServiceManager.getApiServiceInstance(app)
                .login("13900000001", MD5Utils.getMd5Value("pw1"), "kiosk").execute().body().string())
                .getJSONObject("data").getString("token");
        SPUtil.put(app, "login_user_userid", userId);
        SPUtil.put(app, "login_user_token", token);
        // Adds the user to the Healthkits side under the same token, with 1 and 35 passed as
        // given.
        HealthkitsApi.addUser(token, "张三", 1, 35);
        // the helper keeps the store of the first app that asked; each test is a fresh app
        Field instance = MeasureDataUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Called last, after the preferences are set and the helper is reset.
        bench.init(token);
    }

    @After
    public void tearDown() {
        bench.close();
    }

    /** The screen as a measuring home starts it, from the ConfigDeviceBean row LoginActivity seeds. */
    private <T extends Activity> T open(Class<T> screen, int sdkType, String device, String type) {
        // sdk_type is 0 for most screens here, 2 for the card ECG screen and 1 for the reader ECG
        // screen; device and type are the strings from the seeded row.
        Intent intent = new Intent(app, screen).putExtra("sdk_type", sdkType)
                .putExtra("measure_device_type", device).putExtra("measure_type", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void awaitShown(Activity a, int id) {
        bench.await("view shown", () -> a.findViewById(id).getVisibility() == View.VISIBLE);
    }

    private <T> T stored(Class<T> type) {
        // Asserts the box holds exactly one row before returning it, so a screen that stored a
        // reading twice fails here.
        assertEquals(1, store.boxFor(type).count());
        return store.boxFor(type).query().build().findFirst();
    }

    /** The user's exams of today on the app server, by item. */
    private JSONObject serverExams() throws Exception {
        // Today's date in the default time zone is the only filter; the other filters are null.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return JSON.parseObject(ApiServiceManager.getApiServiceInstance(app)
                .getPrintReport(userId, null, null, today, null, null, null, null).execute().body().string())
                .getJSONObject("data");
    }

    @Test
    public void bloodPressureIsShownStoredAndUploadedOnLeaving() throws Exception {
        ComplexMeasureBPBTActivity bp = open(ComplexMeasureBPBTActivity.class, 0, "Bp_Beitai", "血压");
        // Advertises a Beitai blood-pressure meter at this address that reports 152 over 95 with a
        // pulse of 78.
        bench.advertise(bench.gatt("C8:FD:19:00:00:31", new Meters.BeitaiBp().measure(152, 95, 78)));
        awaitShown(bp, R.id.ll_bp_result);
        assertEquals("血压", text(bp, R.id.tv_bp_bt_title));
        assertEquals(152, ((ArcProgress) bp.findViewById(R.id.arc_gy)).getProgress());
        assertEquals(95, ((ArcProgress) bp.findViewById(R.id.arc_dy)).getProgress());
        assertEquals(78, ((ArcProgress) bp.findViewById(R.id.arc_xl)).getProgress());
        // A systolic value of 152 is judged 高, and a pulse of 78 is judged 正常.
        assertEquals("高", text(bp, R.id.tv_gy_result));
        assertEquals("正常", text(bp, R.id.tv_xl_result));
        BpDataBean row = stored(BpDataBean.class);
        assertEquals(152, row.getSbpValue());
        // The advice shown is the bpAdvice field of the JSON stored with the row.
        assertEquals(JSON.parseObject(row.getBpMsg()).getString("bpAdvice"), text(bp, R.id.tv_bp_jianyi));

        bp.findViewById(R.id.rl_bp_back).performClick();
        // Leaving uploads the reading, and the screen finishes once the upload has answered.
        bench.await("upload", () -> bp.isFinishing());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast()); // after api/report/v2/upload took the health ID
        // The server keeps the exam under 血压 with the systolic value and the heart rate that were
        // sent.
        JSONObject exam = serverExams().getJSONArray("血压").getJSONObject(0).getJSONObject("examData");
        assertEquals(152, exam.getIntValue("sbpValue"));
        assertEquals(78, exam.getIntValue("heartRateValue"));

        // a reading left from before (its upload failed) is not sent again from a later visit
        SPUtil.put(app, "measure_end", true);
        ComplexMeasureBPBTActivity again = open(ComplexMeasureBPBTActivity.class, 0, "Bp_Beitai", "血压");
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        assertEquals(1, serverExams().getJSONArray("血压").size());
    }

    @Test
    public void oxygen() {
        ComplexMeasureO2Activity o2 = open(ComplexMeasureO2Activity.class, 0, "O2", "血氧");
        bench.advertise(bench.gatt("00:A0:50:00:00:32", new Meters.Oximeter().measure(93, 81)));
        awaitShown(o2, R.id.ll_o2_result);
        assertEquals("93%", text(o2, R.id.tv_o2_number));
        // A reading of 93% is judged 低.
        assertEquals("检测结果：低", text(o2, R.id.tv_o2_result));
        assertEquals(93, stored(O2DataBean.class).getO2Value());

        // an upload answer that can't be read is a failure the user is told of
        bench.server.route("api/examine/v1/upload", r -> StandInServer.Response.json("{\"msg\":\"x\"}"));
        o2.findViewById(R.id.rl_o2_back).performClick();
        bench.await("failure", () -> o2.isFinishing());
        // A reply that cannot be read gets the same toast as a server error.
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bioElectric() throws Exception {
        ComplexMeasureCNMHCActivity cnm = open(ComplexMeasureCNMHCActivity.class, 0, "Cnm_HC", "生物电");
        // A serial finger device at this address that reports 33.
        bench.advertise(bench.serial("98:D3:31:00:00:33", new SerialMeters.FingerDevice(33)));
        awaitShown(cnm, R.id.ll_cnm_result);
        // The value shows as 33.0 out of 10, with 20.0-40.0 as its range.
        assertEquals("33.0/10", text(cnm, R.id.tv_jizhui_number));
        assertEquals("20.0-40.0", text(cnm, R.id.tv_miniao_qj));
        assertEquals(33, stored(CnmDataBean.class).getZangfuValue(), 0);
    }

    @Test
    public void heightAndWeightThenBodyFat() {
        HealthkitsSdk.getInstance().bindAddress(HealthkitsType.WheightSanheyi, "00:15:83:00:00:34");
        // Height 170.0 and weight 68.0 come first, then the scale's other values in its measure
        // order; among these the test checks the fat rate of 21.5.
        bench.gatt("00:15:83:00:00:34", new Meters.ThreeInOneScale()
                .measure(170.0, 68.0, 53.4, 21.5, 55.2, 48.3, 2.9, 14.1, 23.4, 33.5, 11.2, 1580, 2.35));
        ComplexMeasureWHSHYActivity wh = open(ComplexMeasureWHSHYActivity.class, 0, "Wheight_Sanheyi", "身高体重");
        awaitShown(wh, R.id.ll_wheight_result);
        assertEquals("170.0cm", text(wh, R.id.tv_height_number));
        assertEquals("脂肪率：21.5%", text(wh, R.id.tv_zhifanglv));
        WHDataBean row = stored(WHDataBean.class);
        assertEquals(68.0, row.getWeightValue(), 0.001);
        // the weight's own mean, not 0
        JSONObject weight = JSON.parseObject(row.getWeightMsg());
        assertNotEquals(0, weight.getDoubleValue("weightMean"), 0);
        // The average shown is that mean with two decimals and kg.
        assertEquals(String.format("%.2fkg", weight.getDoubleValue("weightMean")), text(wh, R.id.tv_weight_pj));

        // the fat analyser takes the height and weight just measured
        HealthkitsSdk.getInstance().bindAddress(HealthkitsType.FatBeitai, "00:15:83:00:00:35");
        // The analyser's own readings; this screen has to run after the height-and-weight screen
        // above in the same test.
        bench.gatt("00:15:83:00:00:35", new Meters.FatAnalyzer().measure(18.5, 55.1, 45.2, 2.8, 7, 1540));
        ComplexMeasureFATBTActivity fat = open(ComplexMeasureFATBTActivity.class, 0, "Fat_Beitai", "体脂");
        awaitShown(fat, R.id.ll_fat_result);
        assertEquals("18.5%", text(fat, R.id.tv_zhifanglv));
        assertEquals("1540.0kcal", text(fat, R.id.tv_kaluli));
        assertEquals(45.2, stored(FatDataBean.class).getBodyMuscleValue(), 0.001);
    }

    @Test
    public void glucoseUricAcidCholesterolAndHaemoglobinOnTheStripReader() {
        // One strip-reader address is bound again for each item type in turn.
        String mac = "00:1B:35:00:00:36";
        // Each row holds the screen, its device and type extras, its Healthkits type, two strip
        // values passed as given, the result layout, the number view and the text expected.
        Object[][] screens = {
                {ComplexMeasureGLUActivity.class, "GLU", "血糖", HealthkitsType.GLU, 65, 99, R.id.ll_glu_result, R.id.tv_glu_number, "5.50mmol/L"},
                {ComplexMeasureUAActivity.class, "UA", "尿酸", HealthkitsType.UA, 81, 60, R.id.ll_ua_result, R.id.tv_ua_number, "356.93μmol/L"},
                {ComplexMeasureCHOLActivity.class, "CHOL", "胆固醇", HealthkitsType.CHOL, 97, 232, R.id.ll_chol_result, R.id.tv_chol_number, "6.00mmol/L"},
                {ComplexMeasureHBActivity.class, "Hb", "血红蛋白", HealthkitsType.Hb, 225, 140, R.id.ll_hb_result, R.id.tv_hb_number, "8.70mmol/L"}};
        // Every screen stores its own row, so after the loop each of the four boxes holds one.
        for (Object[] s : screens) {
            HealthkitsSdk.getInstance().bindAddress((HealthkitsType) s[3], mac);
            bench.gatt(mac, new Meters.StripReader().strip((int) s[4], (int) s[5]));
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) s[0], 0, (String) s[1], (String) s[2]);
            awaitShown(screen, (int) s[6]);
            assertEquals(s[8], text(screen, (int) s[7]));
        }
        // Each stored value matches the text shown to within 0.01.
        assertEquals(5.5, stored(GluDataBean.class).getGluValue(), 0.01);
        assertEquals(356.93, stored(UaDataBean.class).getUaValue(), 0.01);
        assertEquals(6.0, stored(CholDataBean.class).getCholValue(), 0.01);
        assertEquals(8.7, stored(HbDataBean.class).getHbValue(), 0.01);
    }

    /** The card's samples are drawn, uploaded once 30 s (Robolectric's clock) have passed, and the analysis shown. */
    @Test
    public void ecgCardDrawsUploadsAfterItsTimeAndShowsTheReport() throws Exception {
        // the screen's clock is Robolectric's (robolectric.properties instruments its package), set to now for the exam time
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        EcgCard card = new EcgCard("C0:EC:00:00:00:37", false);
        BleClient.addPeripheral(card);
        try {
            ComplexMeasureEcgActivity ecg = open(ComplexMeasureEcgActivity.class, 2, "ecg_kpq", "心电");
            ecg.findViewById(R.id.id_chooes_device).performClick();
            // Choosing the device hides the chooser; once measuring starts, one second of looper
            // time passes before the finger touch and the first samples.
            assertEquals(View.GONE, ecg.findViewById(R.id.id_chooes_device).getVisibility());
            ecg.findViewById(R.id.id_start_measure).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            card.touch(true);
            // Each beats() call sends 1000 samples, which is 4 s at 250 Hz.
            card.sendEcg(beats());
            ShadowLooper.idleMainLooper();
            assertTrue(((EcgRealTimeView) ecg.findViewById(R.id.id_ecg_view)).isRunning());

            // The touch came 1 s after the start, so 29 s later the card has run 29 s, and no exam
            // has been uploaded yet.
            ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
            card.sendEcg(beats());
            ShadowLooper.idleMainLooper();
            assertFalse(serverExams().containsKey("心电（卡帕奇）"));
            // One more second makes 30 s since the touch, and the next samples lead to the single
            // upload and the report.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            card.sendEcg(beats());
            bench.await("the report", () -> !text(ecg, R.id.tv_ecg_number).isEmpty());
            // A rate of 75 matches one peak every 0.8 s (60 / 0.8 = 75).
            assertEquals("75", text(ecg, R.id.tv_ecg_number));
            assertEquals("15", text(ecg, R.id.tv_ecg_xbnumber));
            JSONArray raw = serverExams().getJSONArray("心电（卡帕奇）");
            // Exactly one raw record is uploaded.
            assertEquals(1, raw.size());

            ecg.findViewById(R.id.look_line).performClick();
            Intent chart = shadowOf(ecg).getNextStartedActivity();
            EcgLineChart line = Robolectric.buildActivity(EcgLineChart.class, chart).setup().get();
            // 3000 points, from three beats() calls of 1000 samples each.
            assertEquals(3000, ((LineChart) line.findViewById(R.id.lc_test)).getData().getEntryCount());
        } finally {
            // Removed in finally, so the card never stays in BleClient's list for later tests.
            BleClient.removePeripheral(card);
        }
    }

    /** The reader's ECG, shown, and its chart opened from the first measurement's samples. */
    @Test
    public void readerEcgAndItsChart() {
        // A reader that reports a heart rate of 72 with the samples 10, -20 and 30.
        FinltopMeter recorder = FinltopMeter.ecg(72, 10, -20, 30);
        BluetoothIBridgeAdapter.addDevice(recorder);
        try {
            OldComplexMeasureEcgActivity ecg = open(OldComplexMeasureEcgActivity.class, 1, "ecg_yk", "心电");
            bench.await("the reading", () -> {
                // Each poll sleeps 50 ms, so the reader's thread gets time to deliver its answer.
                sleep();
                return ecg.findViewById(R.id.ll_ecg_result1).getVisibility() == View.VISIBLE;
            });
            assertEquals("72", text(ecg, R.id.tv_ecg_number1));
            assertEquals("[10,-20,30]", stored(EcgDataBean.class).getEcgListString());
            ecg.findViewById(R.id.lc_zxt2).performClick();
            EcgLineChart line = Robolectric.buildActivity(EcgLineChart.class, shadowOf(ecg).getNextStartedActivity()).setup().get();
            // Three points, one for each stored sample.
            assertEquals(3, ((LineChart) line.findViewById(R.id.lc_test)).getData().getEntryCount());
        } finally {
            BluetoothIBridgeAdapter.removeDevice(recorder);
        }
    }

    /** The reader answers from its own thread. */
    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    /** 4 s at 250 Hz with an R peak every 0.8 s (75 a minute). */
    private static int[] beats() {
        // 1000 zero samples with a spike of 1000 at 50, 250, 450, 650 and 850: five peaks, each
        // 200 samples (0.8 s at 250 Hz) apart.
        int[] s = new int[1000];
        for (int i = 50; i < s.length; i += 200) {
            s[i] = 1000;
        }
        return s;
    }
}
