/*
 * Covers the login screen's jobs end to end against the server from AppTestSupport. These are the
 * launcher's path through permissions, the startup work, each way of logging in (password, SMS
 * code, scanned QR code, face), registration, password reset, guest measuring by swipe, the update
 * download and switching the server address. Each test seeds rows with AppApi, opens LoginActivity
 * through login(), and checks which activity starts next and what lands in shared preferences.
 * open, started, click, text, waitFor and waitForToast come from AppTestSupport.
 */
package cn.cyroro.healthbook.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.cyroro.healthbook.AppTestSupport;
import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.data.objectboxdb.MeasureTypeBean;
import cn.cyroro.healthbook.function.activitylist.ActivityListActivity;
import cn.cyroro.healthbook.function.arcFace.PermissionAcitivity;
import cn.cyroro.healthbook.function.arcFace.faceLogin.DetecterActivity;
import cn.cyroro.healthbook.function.community.CommunityActivity;
import cn.cyroro.healthbook.function.forgetpass.ForgetPassActivity;
import cn.cyroro.healthbook.function.main.MainActivity;
import cn.cyroro.healthbook.function.measureHome.MeasureNewChangeHomeActivity;
import cn.cyroro.healthbook.function.register.RegisterActivity1;
import cn.cyroro.healthbook.function.searchpeople.SearchPeopleActivity;
import cn.cyroro.healthbook.ui.PrivacyBook;
import cn.cyroro.healthbook.ui.UserAgreement;
import cn.cyroro.healthbook.utils.SPUtil;

import com.arcsoft.facerecognition.AFR_FSDKEngine;
import com.arcsoft.facerecognition.AFR_FSDKFace;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import standin.AppApi;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestSupport {

    @Test
    public void launcherReachesLoginThroughPermissions() {
        Robolectric.buildActivity(LoginRunningActivity.class).setup();
        PermissionAcitivity p = open(PermissionAcitivity.class);
        String[] asked = shadowOf(p).getLastRequestedPermission().requestedPermissions;
        // An int array of zeros marks every requested permission as PERMISSION_GRANTED, which must
        // start LoginActivity and finish the permission screen.
        p.onRequestPermissionsResult(1, asked, new int[asked.length]);
        assertNotNull(started(LoginActivity.class));
        assertTrue(p.isFinishing());
    }

    @Test
    public void startBindsThePushIdShowsItsQrCodeChecksTheVersionAndSeedsTheCatalogue() {
        // The server's APK has version 1, so the startup version check finds nothing newer; the
        // test waits for that check through updata_time leaving its 获取失败 default.
        AppApi.addApk("社区端", 1, "健康本", "当前版本", new byte[]{1});
        LoginActivity a = login();
        assertTrue(a.tv_deviceid.getText().toString().startsWith("设备号：" + MyApplication.deviceId));
        waitFor(() -> !"获取失败".equals(SPUtil.get(app, "updata_time", "获取失败")));
        // Ten measure types are seeded into ObjectBox on this first start, and init_db is turned
        // false.
        assertEquals(10, ((MyApplication) app).getBoxStore().boxFor(MeasureTypeBean.class).count());
        assertFalse((Boolean) SPUtil.get(app, "init_db", true));
    }

    @Test
    public void passwordLoginOpensTheHomeTheInstallersCommunitiesOrTheAdminsEvents() {
        // One community is shared by the user and the admin; the installer has none.
        int c = AppApi.addCommunity("阳光社区");
        AppApi.addUser("13800000001", "pw", "张三", c);
        AppApi.addInstaller("13800000002", "pw", "安装员");
        AppApi.addAdmin("13800000003", "pw", "管理员", c);
        LoginActivity a = login();
        // A wrong password must only raise a toast; the same login screen is then reused for every
        // account below.
        passwordLogin(a, "13800000001", "bad");
        waitForToast("密码错误");
        passwordLogin(a, "13800000001", "pw");
        // A plain user reaches the home with login_index 0.
        assertEquals(0, started(MainActivity.class).getIntExtra("login_index", -1));
        assertEquals("张三", SPUtil.get(app, "login_user_name", ""));
        passwordLogin(a, "13800000002", "pw");
        // The installer lands on the community list, which is passed as a string containing the
        // community name.
        assertTrue(started(CommunityActivity.class).getStringExtra("community").contains("阳光社区"));
        passwordLogin(a, "13800000003", "pw");
        // With no events in the admin's community the admin gets the people search with
        // intentIndex 2; once an event exists, the same login opens the event list instead.
        assertEquals(2, started(SearchPeopleActivity.class).getIntExtra("intentIndex", 0));
        AppApi.addEvent(c, "义诊", "2026-01-01", "2026-01-02", "社区中心");
        passwordLogin(a, "13800000003", "pw");
        assertTrue(started(ActivityListActivity.class).getStringExtra("activityJsonArray").contains("义诊"));
    }

    @Test
    public void smsCodeLoginKeepsTheUsersId() {
        int id = AppApi.addUser("13800000001", "pw", "张三", null);
        LoginActivity a = login();
        // Switches to the SMS form; the code typed is whatever the server last sent to that phone.
        click(a.btn_login_fast);
        a.loginname1.setText("13800000001");
        click(a.btn_sendkey);
        waitForToast("验证码已发送");
        a.key.setText(AppApi.lastCode("13800000001"));
        click(a.btn_login1);
        assertNotNull(started(MainActivity.class));
        // The stored user id must be the id that the server gave this user when it was added.
        assertEquals(String.valueOf(id), SPUtil.get(app, "login_user_userid", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aScannedQrCodeLogsInThroughThePush() {
        AppApi.addUser("13800000001", "pw", "张三", null);
        // An address left by an earlier user must be replaced by 暂无地址 on QR login.
        SPUtil.put(app, "address", "上一位用户的地址");
        LoginActivity a = login();
        // The server pushes the login to the device bound to LoginPresenter.qrcode, with no tap on
        // the screen.
        assertNotNull(AppApi.scanQrCode(LoginPresenter.qrcode, "13800000001"));
        Intent home = started(MainActivity.class);
        // The mask isolates FLAG_ACTIVITY_NEW_TASK, so other flags on the intent cannot fail the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("张三", SPUtil.get(app, "login_user_name", ""));
        assertTrue((Boolean) SPUtil.get(app, "login_type_normal", false));
        assertEquals("暂无地址", SPUtil.get(app, "address", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void faceLoginLogsInTheFaceTheCameraSees() throws Exception {
        // One camera is registered so DetecterActivity can open it; its mCamera is read by
        // reflection for the preview size.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        click(login().findViewById(R.id.new_login_bt_login_face));
        DetecterActivity d = open(DetecterActivity.class);
        Camera camera = ReflectionHelpers.getField(d, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A buffer of width*height*3/2 bytes, the size of a YUV 4:2:0 frame; for example, a
        // 640x480 preview gives 460,800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // One non-zero byte makes this frame differ from the blank frame sent first.
        frame[7] = 90;
        AFR_FSDKFace face = new AFR_FSDKFace();
        // The feature taken from this frame is registered on the server together with the user, so
        // that a later frame with the same feature can be matched.
        new AFR_FSDKEngine().extractFeature(frame, size.width, size.height, face);
        String user = "{\"phoneNumber\":\"13800000001\",\"password\":\"x\",\"name\":\"张三\"}";
        ApiServiceManager.getApiServiceInstance(app).register("kiosk", new Gson().toJson(face), user, RequestBody.create(null, new byte[1])).execute();
        // A blank frame goes first and the registered frame second; the login that follows must be
        // the registered user's.
        shadowOf(camera).invokePreviewCallback(new byte[frame.length]);
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(0, started(MainActivity.class).getIntExtra("login_index", -1));
        assertEquals("张三", SPUtil.get(app, "login_user_name", ""));
    }

    @Test
    public void aRegisteredUserLogsInWithThePasswordAndSeesTheirName() {
        LoginActivity a = login();
        // Registration runs in four steps, each shown in its own layout: name and phone, SMS code,
        // password, then photo and agreement.
        click(a.btn_register);
        RegisterActivity1 r = open(RegisterActivity1.class);
        text(r, R.id.register_new_et_name, "李四");
        text(r, R.id.register_new_et_phone, "13800000009");
        click(r.findViewById(R.id.register_new_bt_next1));
        waitFor(() -> r.findViewById(R.id.register_new_ln2).isShown());
        click(r.findViewById(R.id.register_new_bt_sendkey));
        waitForToast("验证码已发送");
        text(r, R.id.register_new_et_key, AppApi.lastCode("13800000009"));
        click(r.findViewById(R.id.register_new_bt_next2));
        waitFor(() -> r.findViewById(R.id.register_new_ln3).isShown());
        text(r, R.id.register_new_et_pass, "pw9");
        text(r, R.id.register_new_et_pass1, "pw9");
        click(r.findViewById(R.id.register_new_bt_next3));
        click(r.findViewById(R.id.register_new_img_head));
        // Tapping the head image starts a capture for result; the test answers it with an 8x8
        // bitmap holding one white pixel, which the screen must accept.
        Intent capture = shadowOf(r).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.setPixel(3, 3, Color.WHITE);
        shadowOf(r).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitForToast("头像可以使用");
        ((CheckBox) r.findViewById(R.id.checkbox_ischeck)).setChecked(true);
        click(r.findViewById(R.id.register_new_bt_next4));
        // The last step finishes the screen; the new account then logs in with its password, and
        // the home shows its name.
        waitFor(r::isFinishing);
        passwordLogin(a, "13800000009", "pw9");
        MainActivity home = open(MainActivity.class);
        assertEquals("李四", ((TextView) home.findViewById(R.id.tv_new_main_name)).getText().toString());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        AppApi.addUser("13800000001", "old", "张三", null);
        LoginActivity a = login();
        click(a.btn_forget);
        ForgetPassActivity f = open(ForgetPassActivity.class);
        text(f, R.id.forgetpass_et_phone, "13800000001");
        // Here the phone number alone is enough to reach the new-password step.
        click(f.findViewById(R.id.forgetpass_bt_next));
        waitFor(() -> f.findViewById(R.id.forgetpass_ln2).isShown());
        text(f, R.id.forgetpass_et_pass, "new");
        text(f, R.id.forgetpass_et_pass1, "new");
        click(f.findViewById(R.id.forgetpass_bt_finish));
        // The reset ends by finishing the screen, and the new password must then reach the home.
        waitFor(f::isFinishing);
        passwordLogin(a, "13800000001", "new");
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void aSwipeOpensGuestMeasuringAndTheLinksTheAgreementAndPrivacy() {
        LoginActivity a = login();
        // A leftward drag from x 700 to x 100 on the root layout opens guest measuring and sets
        // login_type_normal to false.
        a.rl_login_all.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 700, 100, 0));
        a.rl_login_all.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        assertNotNull(started(MeasureNewChangeHomeActivity.class));
        assertFalse((Boolean) SPUtil.get(app, "login_type_normal", true));
        // The two links open the user agreement and the privacy page.
        click(a.isagree1);
        assertNotNull(started(UserAgreement.class));
        click(a.isagree2);
        PrivacyBook p = open(PrivacyBook.class);
        assertEquals("隐私政策", ((TextView) p.findViewById(R.id.ui_page_title)).getText().toString());
    }

    @Test
    public void deviceInfoFindsANewerVersionAndDownloadsIt() {
        // Version 2 is newer than the app's own, so the check offers an update.
        AppApi.addApk("社区端", 2, "健康本", "新版本", new byte[]{1, 2});
        LoginActivity a = login();
        // A long press on the device label opens device info; its positive button runs the version
        // check, and the support-library dialog that follows offers the download.
        a.tv_deviceid.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        waitFor(() -> shadowOf(manager).getRequestCount() == 1);
        // The request is looked up under the id held in the shadow's queueCounter field, which is
        // read by reflection; its URI must start with the server's download endpoint.
        DownloadManager.Request request = shadowOf(manager).getRequest(ReflectionHelpers.getStaticField(ShadowDownloadManager.class, "queueCounter"));
        assertTrue(shadowOf(request).getUri().toString().startsWith("http://healthcenter.example/api/apk/v1/download?id="));
    }

    @Test
    public void aServerTypedInIsCheckedAndUsedAtOnce() throws Exception {
        AppApi.addUser("13800000001", "pw", "张三", null);
        StandInServer empty = StandInServer.start(0);
        LoginActivity a = login();
        // Each text is typed into the dialog opened by item 6 of the server picker: first text
        // that is not a URL, then the address of an empty server.
        for (String typed : new String[]{"no url", "http://127.0.0.1:" + empty.port()}) {
            click(a.btn_select_url);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
            AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(input).getView()).setText(typed);
            click(input.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Only the second entry is saved, with a trailing slash added.
        assertEquals("http://127.0.0.1:" + empty.port() + "/", SPUtil.get(app, "select_url", ""));
        passwordLogin(a, "13800000001", "pw");
        // The login goes to the empty server at once, so it ends in the 服务器错误 toast instead of a
        // login.
        waitForToast("服务器错误");
        empty.stop();
    }
}
