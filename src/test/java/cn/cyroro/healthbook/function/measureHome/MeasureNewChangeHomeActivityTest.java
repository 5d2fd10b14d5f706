/*
 * Runs the event-mode MeasureNewChangeHomeActivity and the screens its grid and popup menu open,
 * under Robolectric at 600x1000 dp. start() first clears the static state of AppApi and
 * BluetoothObserver. It then starts a StandInServer with port 0, points select_url at it, seeds
 * the ObjectBox catalogue with seed(), turns the default adapter on, binds GpPrintService, and
 * only then builds the home; stop() shuts the server down. Helpers find and tap list rows by their
 * shown text, read the grid's names, feed frames to a screen's camera preview and poll with
 * await(). measureAfterFaceLogin chains a grid tap through the face screen to the Intent that
 * screen starts.
 */
package cn.cyroro.healthbook.function.measureHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.data.objectboxdb.BlueToothMsgBean;
import cn.cyroro.healthbook.data.objectboxdb.ConfigDeviceBean;
import cn.cyroro.healthbook.data.objectboxdb.DeviceTypebean;
import cn.cyroro.healthbook.data.objectboxdb.IsShowBean;
import cn.cyroro.healthbook.data.objectboxdb.MeasureTypeBean;
import cn.cyroro.healthbook.function.GbprintAndBluetooth.BluetoothObserver;
import cn.cyroro.healthbook.function.arcFace.faceDetecterToMeasure.DetecterByMeasureActivity;
import cn.cyroro.healthbook.function.arcFace.faceDetecterToPrint.DetecterByPrintActivity;
import cn.cyroro.healthbook.function.bindAddress.BindAddressActivity;
import cn.cyroro.healthbook.function.bindAddress.showbluetoothbindstate.ShowBluetoothBindStateActivity;
import cn.cyroro.healthbook.function.login.LoginActivity;
import cn.cyroro.healthbook.function.measure.complexMeasure.wheight.ComplexMeasureWHHTActivity;
import cn.cyroro.healthbook.function.measureHome.config.SetShowMeasureTypeActivity;
import cn.cyroro.healthbook.function.measureset.MeasureSetActivity;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSON;
import com.arcsoft.facerecognition.AFR_FSDKEngine;
import com.arcsoft.facerecognition.AFR_FSDKFace;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gprinter.service.GpPrintService;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import de.hdodenhof.circleimageview.CircleImageView;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import standin.AppApi;
import standin.StandInServer;

/** The event-mode home and the screens its menu opens, against the server, camera and printer stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1000dp")
public class MeasureNewChangeHomeActivityTest {
    /**
     * Package prefix of the blood-pressure screens; seed() and assertMeasureScreen add a simple
     * class name to it.
     */
    private static final String SCREENS = "cn.cyroro.healthbook.function.measure.complexMeasure.bp.";
    private StandInServer server;
    private MyApplication app;
    private MeasureNewChangeHomeActivity home;

    @Before
    public void start() throws Exception {
        // Both are static, so they are cleared before each test to keep data and observers from
        // earlier tests out.
        AppApi.reset();
        BluetoothObserver.getInstance().deleteObservers();
        server = StandInServer.start(0);
        AppApi.register(server);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        SPUtil.put(app, "select_url", server.url());
        // Seeded before the home is built, so the home's first load reads these rows.
        seed(app.getBoxStore());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Binding GpPrintService resolves to the binder of a service that Robolectric set up,
        // which the print test relies on.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpPrintService.class),
                Robolectric.setupService(GpPrintService.class).onBind(null));
        home = Robolectric.buildActivity(MeasureNewChangeHomeActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The first-run catalogue rows these tests use, as LoginActivity.initDBData seeds them. */
    static void seed(BoxStore store) {
        // The ConfigDeviceBean pairs 血压 with Bp_Beitai and ComplexMeasureBPBTActivity, the screen
        // the event test expects a 血压 tap to open.
        store.boxFor(ConfigDeviceBean.class).put(new ConfigDeviceBean("血压", 0, "Bp_Beitai", SCREENS + "ComplexMeasureBPBTActivity"));
        for (String name : new String[]{"血压", "血氧", "血糖"}) {
            // All three flags are stored as false, yet the grid lists 血糖 until it is hidden in the
            // hiding test.
            store.boxFor(IsShowBean.class).put(new IsShowBean(name, false));
        }
        // The one BlueToothMsgBean; the binding test reads it back with getAll().get(0) and finds
        // the MAC and device name stored on it.
        store.boxFor(BlueToothMsgBean.class).put(new BlueToothMsgBean("血压"));
        MeasureTypeBean bp = new MeasureTypeBean("血压");
        // 血压 gets two devices: Beitai, flagged true and shown as current, and Maibobo, flagged
        // false. Maibobo's Bluetooth name irxon is the name the binding test gives the bonded
        // meter.
        bp.deviceTypebeanToMany.add(new DeviceTypebean("倍泰血压仪", null, R.mipmap.bp_pic, 0, "Bp_Beitai", SCREENS + "ComplexMeasureBPBTActivity", true, "血压"));
        DeviceTypebean maibobo = new DeviceTypebean("脉搏波血压仪", null, R.mipmap.bp_pic, 0, "Bp_Maibobo", SCREENS + "ComplexMeasureBPMBBActivity", false, "血压");
        maibobo.setBluetoothName("irxon");
        bp.deviceTypebeanToMany.add(maibobo);
        store.boxFor(MeasureTypeBean.class).put(bp);
    }

    static void await(Supplier<Boolean> done) throws InterruptedException {
        // At most 500 rounds of idling the main looper and sleeping 10 ms, about five seconds.
        // done is then checked once more, so a timeout fails the test.
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.get());
    }

    /** Taps the row (of a RecyclerView or ListView) that shows text. */
    static void tapRow(ViewGroup list, int textId, String text) {
        View row = row(list, textId, text);
        // A ListView gets performItemClick with the row's child index as both position and id.
        // Other lists get a plain click on the row view.
        if (list instanceof ListView) {
            int i = list.indexOfChild(row);
            ((ListView) list).performItemClick(row, i, i);
        } else {
            row.performClick();
        }
    }

    /** The row (of a RecyclerView or ListView) that shows text. */
    private static View row(ViewGroup list, int textId, String text) {
        // Only attached children are searched, in child order, so the row must already be laid
        // out. The first matching row is returned; no match throws AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(textId);
            if (shown != null && text.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not shown");
    }

    static List<String> gridNames(Activity home) {
        // Collects tv_measure_name from each attached grid child in child order; the hiding test
        // compares these names and their count.
        RecyclerView grid = home.findViewById(R.id.rv_measure_home);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_measure_name)).getText().toString());
        }
        return names;
    }

    static void assertMeasureScreen(Intent intent, String screen, int sdkType, String deviceType, String measureType) {
        // Checks the screen class under SCREENS and three extras. A missing sdk_type reads as -1,
        // so it fails against the expected 0.
        assertEquals(SCREENS + screen, intent.getComponent().getClassName());
        assertEquals(sdkType, intent.getIntExtra("sdk_type", -1));
        assertEquals(deviceType, intent.getStringExtra("measure_device_type"));
        assertEquals(measureType, intent.getStringExtra("measure_type"));
    }

    /**
     * Reads the home's private popupWindow by reflection and clicks item inside its content view,
     * without showing the popup first.
     */
    private void menu(int item) {
        ((PopupWindow) ReflectionHelpers.getField(home, "popupWindow")).getContentView().findViewById(item).performClick();
    }

    private static void preview(Activity screen, byte[] frame) {
        // Hands frame to the preview callback the screen set on its private mCamera, as if the
        // camera had produced it.
        shadowOf((Camera) ReflectionHelpers.getField(screen, "mCamera")).invokePreviewCallback(frame);
    }

    /** A camera frame (NV21, 640x480) showing a face: any picture that isn't blank. */
    private static byte[] face() {
        // 640*480*3/2 = 460800 bytes: a 640x480 luminance plane followed by half as many chroma
        // bytes. Each byte is i*7/640, so index 640 gives 7; values step by 7 per 640-byte row and
        // wrap when cast to byte.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i * 7 / 640);
        }
        return frame;
    }

    /** Registers the person whose face the frame shows; returns their user id. */
    private String register(byte[] face) throws Exception {
        // The feature comes from the same frame that face() builds and tests later preview. It is
        // sent as JSON with the user's JSON and a one-byte JPEG part, and data.user.id is
        // returned.
        AFR_FSDKFace feature = new AFR_FSDKFace();
        new AFR_FSDKEngine().extractFeature(face, 640, 480, feature);
        String user = "{\"phoneNumber\":\"13900000001\",\"password\":\"x\",\"name\":\"张三\"}";
        return JSON.parseObject(ApiServiceManager.getApiServiceInstance(app).register("kiosk", new Gson().toJson(feature), user,
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[1])).execute().body().string())
                .getJSONObject("data").getJSONObject("user").getString("id");
    }

    /** The face screen the home opened logs the face in; returns the screen it opens next. */
    private Intent measureAfterFaceLogin(byte[] face, String type) throws Exception {
        // Tapping the type's row starts the face screen with type_name set to that type. The frame
        // is previewed, the screen must finish within await's limit, and the Intent it started
        // next is returned.
        tapRow(home.findViewById(R.id.rv_measure_home), R.id.tv_measure_name, type);
        Intent toFace = shadowOf(home).getNextStartedActivity();
        assertEquals(type, toFace.getStringExtra("type_name"));
        DetecterByMeasureActivity detecter = Robolectric.buildActivity(DetecterByMeasureActivity.class, toFace).setup().get();
        preview(detecter, face);
        await(() -> detecter.isFinishing());
        return shadowOf(detecter).getNextStartedActivity();
    }

    @Test
    public void eventModeBindsTheScannedEventAndMeasuresAfterFaceLogin() throws Exception {
        byte[] face = face();
        String userId = register(face);
        // The returned event id, as a string, is the text encoded in the QR code below.
        int event = AppApi.addEvent(AppApi.addCommunity("东湖社区"), "义诊", "2024-05-01", "2024-05-02", "活动中心");

        home.findViewById(R.id.rl_activity_state).performClick();
        // The scan is started for result with request code 10010; its result is fed back to the
        // home by receiveResult further down.
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(10010, scan.requestCode);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The 480x480 matrix is placed in the left 480 columns of the 640x480 luminance plane.
        BitMatrix qr = new QRCodeWriter().encode(String.valueOf(event), BarcodeFormat.QR_CODE, 480, 480);
        // the camera shows the code until the scanner reads it, turned a quarter more each frame (zxing misses
        // a few codes in one upright synthetic frame)
        for (int turn = 0; turn < 4 && !capture.isFinishing(); turn++) {
            // Chroma bytes stay at 128. In the luminance plane a set module is 0 and anything else
            // 255, so columns from x=480 onward are white.
            byte[] frame = new byte[640 * 480 * 3 / 2];
            Arrays.fill(frame, (byte) 128);
            for (int i = 0; i < 640 * 480; i++) {
                int x = i % 640, y = i / 640;
                // Each inner step maps (x, y) to (y, 479-x), a quarter turn; on turn 1, pixel
                // (0,0) reads qr(0,479). The x<480 check stops pixels outside the code area from
                // being turned.
                for (int t = 0; t < turn && x < 480; t++) {
                    int turned = y;
                    y = 479 - x;
                    x = turned;
                }
                frame[i] = (byte) (x < 480 && qr.get(x, y) ? 0 : 255);
            }
            preview(capture, frame);
        }
        // The capture's result code and Intent are passed to the home as the scan's result,
        // whether or not a frame was read.
        shadowOf(home).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals(String.valueOf(event), SPUtil.get(app, "activityid", ""));
        // The home stores the event id as activityid and shows 活动中，解绑 in its public
        // tv_activity_state.
        assertEquals("活动中，解绑", home.tv_activity_state.getText().toString());

        // With the seeded choice, a 血压 tap leads to the Beitai screen with sdk_type 0, and the
        // face login stores the registered user's id as login_user_userid.
        assertMeasureScreen(measureAfterFaceLogin(face, "血压"), "ComplexMeasureBPBTActivity", 0, "Bp_Beitai", "血压");
        assertEquals(userId, SPUtil.get(app, "login_user_userid", ""));
    }

    private MeasureSetActivity deviceChoice() {
        menu(R.id.ll_select_device);
        // The select-device menu item starts MeasureSetActivity, which is built from that Intent.
        return Robolectric.buildActivity(MeasureSetActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private Intent chooseDevice(String device) {
        MeasureSetActivity set = deviceChoice();
        // Tapping a device row starts the next screen. Its Intent is returned for the binding
        // test; the switching test ignores it.
        tapRow(set.findViewById(R.id.rv_measure_set), R.id.tvCity, device);
        return shadowOf(set).getNextStartedActivity();
    }

    /** Whether the device choice shows the device as its type's current one (a bordered picture). */
    private static boolean shownAsCurrent(MeasureSetActivity set, String device) {
        View row = row(set.findViewById(R.id.rv_measure_set), R.id.tvCity, device);
        // A device counts as current when its avatar is drawn with a border wider than 0.
        return ((CircleImageView) row.findViewById(R.id.ivAvatar)).getBorderWidth() > 0;
    }

    @Test
    public void choosingADeviceChangesTheScreenATapOpens() throws Exception {
        // the catalogue as the login screen (of a debug build, pointed at the stand-in) seeds it on the first run
        app.getBoxStore().removeAllObjects();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The home is built again after LoginActivity reseeds the store, so it reads the new rows
        // rather than seed()'s.
        home = Robolectric.buildActivity(MeasureNewChangeHomeActivity.class).setup().get();
        byte[] face = face();
        register(face);
        MeasureSetActivity set = deviceChoice();
        assertTrue(shownAsCurrent(set, "倍泰血压仪"));
        assertFalse(shownAsCurrent(set, "脉搏波血压仪"));
        // Choosing Maibobo switches the 血压 screen to ComplexMeasureBPMBBActivity with Bp_Maibobo.
        // Choosing the 合体 scale makes the 身高体重 tap open ComplexMeasureWHHTActivity with
        // Wheight_Heti.
        chooseDevice("脉搏波血压仪");
        assertMeasureScreen(measureAfterFaceLogin(face, "血压"), "ComplexMeasureBPMBBActivity", 0, "Bp_Maibobo", "血压");
        chooseDevice("身高体重(合体)");
        Intent toScale = measureAfterFaceLogin(face, "身高体重");
        assertEquals(ComplexMeasureWHHTActivity.class.getName(), toScale.getComponent().getClassName());
        assertEquals("Wheight_Heti", toScale.getStringExtra("measure_device_type"));
    }

    @Test
    public void bindingStoresTheAddressOfTheChosenDevice() throws Exception {
        Intent toBind = chooseDevice("脉搏波血压仪");
        // The only bonded device is named irxon, the name seed() gives Maibobo; the bind list is
        // searched for that name after an idle pass fills it.
        BluetoothDevice meter = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(meter).setName("irxon");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(meter));
        BindAddressActivity bind = Robolectric.buildActivity(BindAddressActivity.class, toBind).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(bind.findViewById(R.id.lv_bluetooth), R.id.tv_bluetooth_name, "irxon");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        BlueToothMsgBean bound = app.getBoxStore().boxFor(BlueToothMsgBean.class).getAll().get(0);
        assertEquals("00:11:22:33:44:55", bound.getBluetoothMac());
        assertEquals("脉搏波血压仪", bound.getDeviceName());
        // The bind screen then starts the bind-state list, whose first row shows the stored MAC.
        ShowBluetoothBindStateActivity state = Robolectric.buildActivity(ShowBluetoothBindStateActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        RecyclerView rows = state.findViewById(R.id.rv_bluetooth_bind_state);
        assertEquals("00:11:22:33:44:55", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_bluetooth_bind_mac)).getText().toString());
    }

    @Test
    public void aTapKeepsTheHomeAndASwipeToTheRightClosesIt() {
        View root = home.findViewById(R.id.ll_measure_new_change_home_all);
        View.OnTouchListener touch = shadowOf(root).getOnTouchListener();
        // DOWN at (300,400) and UP at (301,401) 80 ms later move one pixel each way, which counts
        // as a tap and keeps the home open.
        touch.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
        touch.onTouch(root, MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 301, 401, 0));
        assertFalse(home.isFinishing());
        // a swipe that the layout takes over from the list reaches the root without its DOWN
        touch.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 320, 400, 0));
        // From MOVE at x=320 to UP at x=360 is 40 px to the right in 90 ms, and the home finishes.
        touch.onTouch(root, MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 360, 402, 0));
        assertTrue(home.isFinishing());
    }

    @Test
    public void hidingATypeRemovesItFromTheGrid() {
        // 血糖 is listed until it is tapped in SetShowMeasureTypeActivity and confirmed with
        // lv_sure.
        assertTrue(gridNames(home).contains("血糖"));
        menu(R.id.ll_is_show);
        ShadowActivity.IntentForResult toSet = shadowOf(home).getNextStartedActivityForResult();
        SetShowMeasureTypeActivity set = Robolectric.buildActivity(SetShowMeasureTypeActivity.class, toSet.intent).setup().get();
        tapRow(set.findViewById(R.id.rv_is_show), R.id.tv_maesure_type_name, "血糖");
        set.findViewById(R.id.lv_sure).performClick();
        // Only the result code is handed back, with no data; after an idle pass the grid shows 9
        // names without 血糖.
        shadowOf(home).receiveResult(toSet.intent, shadowOf(set).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, gridNames(home).size());
        assertFalse(gridNames(home).contains("血糖"));
    }

    @Test
    public void printingSendsTheDaysReportToThePrinterAfterFaceLogin() throws Exception {
        byte[] face = face();
        String userId = register(face);
        // Uploaded before printing, so the printed report holds 血压 with sbpValue 120 and dbpValue
        // 80 as name:value lines.
        ApiServiceManager.getApiServiceInstance(app).uploadNewReport(userId, "血压", "{\"sbpValue\":120,\"dbpValue\":80}", "{}").execute();
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        shadowOf(printer).setName("GP-Printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        // Cleared so that index 0 below is the receipt this test prints.
        GpPrintService.printed().clear();

        menu(R.id.ll_print_report);
        // The print menu starts the print face screen for result. Once it finishes, its result
        // code alone goes back to the home, which then prints.
        ShadowActivity.IntentForResult toFace = shadowOf(home).getNextStartedActivityForResult();
        DetecterByPrintActivity detecter = Robolectric.buildActivity(DetecterByPrintActivity.class, toFace.intent).setup().get();
        preview(detecter, face);
        await(() -> detecter.isFinishing());
        shadowOf(home).receiveResult(toFace.intent, shadowOf(detecter).getResultCode(), null);
        // The receipt opens with its title line, then shows the user's name and the report's type
        // and values line by line.
        await(() -> !GpPrintService.printed().isEmpty());

        String receipt = GpPrintService.printed().get(0);
        assertTrue(receipt, receipt.startsWith("健康本检测结果\n"));
        assertTrue(receipt, receipt.contains("姓名：张三\t"));
        assertTrue(receipt, receipt.contains("\n血压\nsbpValue:120\ndbpValue:80\n"));
    }
}
