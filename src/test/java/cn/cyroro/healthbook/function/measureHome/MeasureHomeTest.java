/*
 * Runs MeasureHomeActivity and the screens it starts under Robolectric, answering each Bluetooth
 * read from a scripted GattDevice held by the Bench. setUp gives every test a new Bench, binds the
 * SDK to Bench.TOKEN and writes the login preferences that the home and its receipt read. A
 * typical test builds the home, calls device() to bind a meter to a type, opens the matching
 * screen with open(), and waits with shows() until the reading appears. Tests that need the app
 * server to know the user call login() first. tearDown destroys the home only if the test built
 * one, then closes the bench.
 */
package cn.cyroro.healthbook.function.measureHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyroro.healthkits.Bench;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.HealthkitsSdk.HealthkitsType;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.gprinter.service.GpPrintService;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.function.measureAll.MeasureAllActivity;
import cn.cyroro.healthbook.function.measureBloodPressure.MeasureBloodPressureActivity;
import cn.cyroro.healthbook.function.measureBp.MeasureBpActivity;
import cn.cyroro.healthbook.function.measureChol.MeasureCholActivity;
import cn.cyroro.healthbook.function.measureCnm.MeasureCnmActivity;
import cn.cyroro.healthbook.function.measureFat.MeasureFatActivity;
import cn.cyroro.healthbook.function.measureGlu.MeasureGluActivity;
import cn.cyroro.healthbook.function.measureHb.MeasureHbActivity;
import cn.cyroro.healthbook.function.measureO2.MeasureO2Activity;
import cn.cyroro.healthbook.function.measureUa.MeasureUaActivity;
import cn.cyroro.healthbook.function.measureWheight.MeasureWheightActivity;
import cn.cyroro.healthbook.function.medicalExamReport.MedicalExamReport;
import cn.cyroro.healthbook.utils.MD5Utils;
import cn.cyroro.healthbook.utils.SPUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppApi;
import standin.HealthkitsApi;
import standin.ReportPage;
import standin.device.GattDevice;
import standin.device.Meters;

/** The first measuring home, its nine screens, the receipt, the combined and blood-pressure screens, the report page. */
@RunWith(RobolectricTestRunner.class)
public class MeasureHomeTest {
    /**
     * Per-test harness: its app, adapter, server, gatt registry and await are used throughout, and
     * it is closed in tearDown.
     */
    private Bench bench;
    /**
     * Stays null in tests that never build the home (the combined-screen and report-page tests),
     * which is why tearDown checks it.
     */
    private ActivityController<MeasureHomeActivity> home;

    @Before
    public void setUp() throws Exception {
        bench = new Bench();
        // Starts the SDK with Bench.TOKEN; login() calls init again with the server's token when a
        // test needs a registered user.
        bench.init(Bench.TOKEN);
        // The receipt test expects exactly this name and phone, so changing them here breaks its
        // contains checks.
        SPUtil.put(bench.app, "login_user_token", Bench.TOKEN);
        SPUtil.put(bench.app, "login_user_name", "张三");
        SPUtil.put(bench.app, "login_user_phone_number", "13900000001");
    }

    @After
    public void tearDown() {
        // The home is destroyed before the bench closes, so the activity is torn down while the
        // bench is still open.
        if (home != null) home.destroy();
        bench.close();
    }

    /** The device answers at the address the SDK has bound for the type. */
    private void device(HealthkitsType type, String mac, GattDevice device) {
        // Registers the meter under mac and binds that mac to type in the SDK singleton. A later
        // call for the same type rebinds it, which is how each test swaps in its own meter.
        bench.gatt(mac, device);
        HealthkitsSdk.getInstance().bindAddress(type, mac);
    }

    /** Taps the home's cell, picks the device in its dialog and starts the screen the home asks for. */
    private <T extends Activity> T open(int cell, int device, Class<T> screen) {
        // Position and id both get cell, as the grid's item listener receives them. The looper
        // clock then moves 720 ms ahead so any delayed post that shows the device dialog has run.
        GridView grid = home.get().findViewById(R.id.gv_measure_home);
        grid.performItemClick(null, cell, cell);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(720));
        // Marks row device in the latest dialog, then confirms with the positive button. After an
        // idle pass, the Intent the home started is read back.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(device);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // Fails if the cell led to another screen. The same Intent, with its extras, then builds
        // and sets up the screen, which is returned.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void shows(final Activity a, final int id, final String text) {
        // Polls through bench.await until the view with id shows exactly text; the text also
        // labels the wait.
        bench.await(text, () -> text.equals(((TextView) a.findViewById(id)).getText().toString()));
    }

    @Test
    public void measuresEachTypeWithTheDeviceChosenInItsDialog() {
        // a result kept for the user before is not this user's
        SPUtil.put(bench.app, "user_phone_number", "13900000002");
        // The kept result belongs to another phone number than the logged-in one, so building the
        // home must reset o2_is_ok to false.
        SPUtil.put(bench.app, "o2_is_ok", true);
        home = Robolectric.buildActivity(MeasureHomeActivity.class).setup();
        assertFalse((boolean) SPUtil.get(bench.app, "o2_is_ok", false));

        // Cell 0 with the first dialog row opens the blood-pressure screen, which shows the
        // scripted 128 and 84 unchanged on the two arcs.
        device(HealthkitsType.BpBeitai, "C8:FD:19:00:00:31", new Meters.BeitaiBp().measure(128, 84, 72));
        MeasureBpActivity bp = open(0, 0, MeasureBpActivity.class);
        shows(bp, R.id.tv_xl_result, "正常");
        assertEquals(128, ((ArcProgress) bp.findViewById(R.id.arc_gy)).getProgress());
        assertEquals(84, ((ArcProgress) bp.findViewById(R.id.arc_dy)).getProgress());
        // back on the screen tells the home, whose cell then shows the type as measured
        GridView grid = home.get().findViewById(R.id.gv_measure_home);
        TextView bpName = grid.getChildAt(0).findViewById(R.id.tv_measure_name);
        // Before the user returns, the name is drawn in #474747. After the back click and an idle
        // pass, the cell, looked up again in the grid, shows #6ec9d7.
        assertEquals(Color.parseColor("#474747"), bpName.getCurrentTextColor());
        bp.findViewById(R.id.rl_bp_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#6ec9d7"), ((TextView) grid.getChildAt(0).findViewById(R.id.tv_measure_name)).getCurrentTextColor());

        device(HealthkitsType.O2, "00:A0:50:00:00:32", new Meters.Oximeter().measure(97, 75));
        shows(open(1, 0, MeasureO2Activity.class), R.id.tv_o2_number, "97%");

        device(HealthkitsType.CnmBEA, "00:15:83:00:00:33", new Meters.FingerSensor().levels(30, 12, 45, 25));
        // Only this type takes the second dialog row (index 1). Of the four scripted levels, the
        // second and third appear as 12.0/10 and 45.0/10.
        MeasureCnmActivity cnm = open(2, 1, MeasureCnmActivity.class);
        shows(cnm, R.id.tv_zangfu_number, "12.0/10");
        assertEquals("45.0/10", ((TextView) cnm.findViewById(R.id.tv_xiaohua_number)).getText().toString());

        device(HealthkitsType.WheightHeti, "00:15:83:00:00:34", new Meters.HeightWeightScale().measure(172.0, 65.0));
        MeasureWheightActivity wheight = open(3, 0, MeasureWheightActivity.class);
        // The scale screen is tapped on rl_equipment_measure before its height is awaited; 172.0
        // is shown with two decimals and cm.
        wheight.findViewById(R.id.rl_equipment_measure).performClick();
        shows(wheight, R.id.tv_shengao_number, "172.00cm");

        device(HealthkitsType.FatBeitai, "00:15:83:00:00:35", new Meters.FatAnalyzer().measure(18.5, 55.1, 45.2, 2.8, 7, 1540));
        shows(open(4, 0, MeasureFatActivity.class), R.id.tv_zhifanglv, "脂肪率：18.5%");

        device(HealthkitsType.GLU, "00:1B:35:00:00:36", new Meters.StripReader().strip(65, 99));
        MeasureGluActivity glu = open(5, 0, MeasureGluActivity.class);
        // A meal time is picked first. After one second of looper time, the reading appears and
        // the choice is stored under glu_time.
        glu.findViewById(R.id.rb_before_breakfast).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shows(glu, R.id.tv_xuetang_number, "5.50mmol/L");
        assertEquals("早餐前", SPUtil.get(bench.app, "glu_time", ""));

        // Uric acid, cholesterol and haemoglobin use the same StripReader with different strip
        // values. Each is bound to its own type and mac and opened from cells 6 to 8 with row 0.
        device(HealthkitsType.UA, "00:1B:35:00:00:37", new Meters.StripReader().strip(81, 60));
        shows(open(6, 0, MeasureUaActivity.class), R.id.tv_niaosuan_number, "357μmol/L");
        device(HealthkitsType.CHOL, "00:1B:35:00:00:38", new Meters.StripReader().strip(97, 232));
        shows(open(7, 0, MeasureCholActivity.class), R.id.tv_danguchun_number, "6.00mmol/L");
        device(HealthkitsType.Hb, "00:1B:35:00:00:39", new Meters.StripReader().strip(225, 140));
        shows(open(8, 0, MeasureHbActivity.class), R.id.tv_xhdb_number, "8.70mmol/L");

        // the device chosen is kept: the next tap opens the screen without asking
        ((GridView) home.get().findViewById(R.id.gv_measure_home)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(720));
        // No dialog is answered here: the Intent is started at once, and its bp_type extra is the
        // type bound for cell 0.
        assertEquals(HealthkitsType.BpBeitai, shadowOf(home.get()).getNextStartedActivity().getSerializableExtra("bp_type"));
    }

    @Test
    public void aDeviceErrorIsShownAndOffersToMeasureAgain() {
        // The home is built before the meter is bound; only open() needs the binding in place.
        home = Robolectric.buildActivity(MeasureHomeActivity.class).setup();
        // a uric acid strip in the haemoglobin reader
        device(HealthkitsType.Hb, "00:1B:35:00:00:3A", new Meters.StripReader().strip(81, 60));
        MeasureHbActivity hb = open(8, 0, MeasureHbActivity.class);
        // The failure is seen when rl_again_mearsure becomes visible, and the latest toast must
        // then read 测量失败.
        bench.await("error", () -> hb.findViewById(R.id.rl_again_mearsure).getVisibility() == View.VISIBLE);
        assertEquals("测量失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickCancelledInOneDeviceDialogIsNotTakenByTheNext() {
        // A row is marked in the cell-2 dialog, and that dialog is then cancelled with its
        // negative button.
        home = Robolectric.buildActivity(MeasureHomeActivity.class).setup();
        GridView grid = home.get().findViewById(R.id.gv_measure_home);
        grid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(720));
        AlertDialog cnm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(cnm).clickOnItem(1);
        cnm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(720));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast asks for a device, and bpIndex keeps the -1 default, so no choice was stored.
        assertEquals("请选择一个设备", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, SPUtil.get(bench.app, "bpIndex", -1));
    }

    @Test
    public void printsTheResultsKeptSoFar() {
        // The adapter reports one bonded device named GP-Printer. Intents for GpPrintService bind
        // to the binder of a service that Robolectric set up.
        BluetoothDevice printer = bench.adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("GP-Printer");
        shadowOf(bench.adapter).setBondedDevices(Collections.singleton(printer));
        shadowOf(bench.app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bench.app, GpPrintService.class),
                new ComponentName(bench.app, GpPrintService.class), Robolectric.setupService(GpPrintService.class).onBind(null));
        // The home is built only after the print service binding is in place.
        home = Robolectric.buildActivity(MeasureHomeActivity.class).setup();
        device(HealthkitsType.BpBeitai, "C8:FD:19:00:00:41", new Meters.BeitaiBp().measure(135, 88, 66));
        shows(open(0, 0, MeasureBpActivity.class), R.id.tv_xl_result, "正常");
        device(HealthkitsType.O2, "00:A0:50:00:00:42", new Meters.Oximeter().measure(96, 70));
        shows(open(1, 0, MeasureO2Activity.class), R.id.tv_o2_number, "96%");

        // printed() is read again after the taps through this same list, so its earlier size marks
        // where this test's receipt starts.
        List<String> printed = GpPrintService.printed();
        int before = printed.size();
        // the first tap finds the bonded printer and connects to it, the next one prints
        for (int tap = 0; tap < 2; tap++) {
            home.get().findViewById(R.id.rl_print).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The two taps yield exactly one receipt.
        assertEquals(before + 1, printed.size());
        // The receipt has the stored name and phone, the pressure and pulse as measured, and the
        // oxygen value. It has no 血糖 line, since glucose was never measured.
        String receipt = printed.get(before);
        assertTrue(receipt, receipt.contains("姓名：张三\t手机号：13900000001"));
        assertTrue(receipt, receipt.contains("高压:135mmHg\t低压:88mmHg\t心率:66次/分钟"));
        assertTrue(receipt, receipt.contains("血氧:96%"));
        assertFalse(receipt, receipt.contains("血糖"));
    }

    @Test
    public void combinedAndBloodPressureScreensMeasureOnStart() {
        // No home is involved: MeasureAllActivity gets the type from its type extra and measures
        // as soon as it is set up.
        device(HealthkitsType.O2, "00:A0:50:00:00:51", new Meters.Oximeter().measure(93, 81));
        Activity all = Robolectric.buildActivity(MeasureAllActivity.class,
                new Intent(bench.app, MeasureAllActivity.class).putExtra("type", HealthkitsType.O2)).setup().get();
        assertEquals("血氧", ((TextView) all.findViewById(R.id.tv_type)).getText().toString());
        // The result text starts with the type name, the measured 93 and a result label. It also
        // shows the range 95~100, and isCheckReport is left true.
        bench.await("result", () -> ((TextView) all.findViewById(R.id.tv_number01)).getText().toString()
                .startsWith("血氧\n本次测量数据:93\n结果："));
        assertTrue(((TextView) all.findViewById(R.id.tv_number01)).getText().toString().contains("正确区间:95~100"));
        assertTrue((boolean) SPUtil.get(bench.app, "isCheckReport", false));

        device(HealthkitsType.BpBeitai, "C8:FD:19:00:00:52", new Meters.BeitaiBp().measure(142, 91, 80));
        // Only setup() is called; the upload whose sbp is 142 shows that the screen measured and
        // reported on its own.
        Robolectric.buildActivity(MeasureBloodPressureActivity.class).setup();
        bench.await("upload", () -> HealthkitsApi.uploads().stream().anyMatch(u -> "142".equals(u.get("sbp"))));
    }

    /** The user logs in on the app's server, and the SDK with the user's token as the homes do; answers the user's id. */
    private String login() throws Exception {
        // AppApi is reset and registered on the bench server before the one user is added, so each
        // login starts from that user alone.
        AppApi.reset();
        AppApi.register(bench.server);
        AppApi.addUser("13900000001", "pw1", "张三", null);
        // select_url must point at the bench server before getApiServiceInstance is called, or the
        // login goes elsewhere.
        SPUtil.put(bench.app, "select_url", bench.server.url());
        ApiService api = ApiServiceManager.getApiServiceInstance(bench.app);
        // The password is sent as its MD5 value. The returned data.token replaces Bench.TOKEN both
        // in preferences and in the SDK, and data.user.id is returned.
        JSONObject login = JSON.parseObject(api.login("13900000001", MD5Utils.getMd5Value("pw1"), "kiosk").execute().body().string());
        SPUtil.put(bench.app, "login_user_token", login.getJSONObject("data").getString("token"));
        bench.init(login.getJSONObject("data").getString("token"));
        return login.getJSONObject("data").getJSONObject("user").getString("id");
    }

    @Test
    public void exitUploadsTheReportOfTheHealthIdAndCloses() throws Exception {
        // Logs in first, so the report upload on exit is accepted by the server.
        login();
        home = Robolectric.buildActivity(MeasureHomeActivity.class).setup();
        device(HealthkitsType.BpBeitai, "C8:FD:19:00:00:61", new Meters.BeitaiBp().measure(131, 86, 70));
        MeasureBpActivity bp = open(0, 0, MeasureBpActivity.class);
        shows(bp, R.id.tv_xl_result, "正常");
        // Back on the screen returns to the home with the measured 131 kept.
        bp.findViewById(R.id.rl_bp_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the back key asks first; the home stays behind the question
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The back key only raises the confirm dialog; the home is not finishing until its
        // positive button is pressed.
        assertFalse(home.get().isFinishing());
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出，并上传体检报告吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming uploads the report and then finishes the home, so isFinishing is the awaited
        // signal; the toast then reads 上传成功.
        bench.await("upload", () -> home.get().isFinishing());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject report = AppApi.reports().get(0);
        // The first stored report carries the id_healthy preference as healthyId and the measured
        // systolic 131 under result.sbp.value.
        assertEquals(SPUtil.get(bench.app, "id_healthy", ""), report.getString("healthyId"));
        assertEquals(131, report.getJSONObject("result").getJSONObject("sbp").getIntValue("value"));
    }

    @Test
    public void examReportPageShowsTheUsersReport() throws Exception {
        // login() runs as the first argument, so a 血压 report with sbp 128 is stored under the new
        // user's id before the page is registered.
        ApiServiceManager.getApiServiceInstance(bench.app).uploadNewReport(login(), "血压",
                "{\"sbpValue\":128,\"dbpValue\":84,\"heartRateValue\":72}", "{}").execute();
        ReportPage.register(bench.server);
        // report_server uses the bench server's port, so the page URL and the served page both
        // come from the bench.
        SPUtil.put(bench.app, "report_server", "http://127.0.0.1:" + bench.server.port());

        MedicalExamReport report = Robolectric.buildActivity(MedicalExamReport.class).setup().get();
        String url = shadowOf((WebView) report.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the path up to jsid= is fixed; the value after it is not checked.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + bench.server.port() + "/cyroro-service/web/aikangtireport/getList?jsid="));
        String page;
        // The WebView shadow only records the URL, so the page is fetched with a plain URL stream
        // and read as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("<h2>血压</h2><table><tr><td>高压</td><td>128</td>"));
    }
}
