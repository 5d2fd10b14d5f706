/*
 * Drives the app's ApiService against a StandInServer whose routes AppApi registers and seeds.
 * Before each test, AppApi's data is reset, a new server is started and select_url is pointed at
 * it, and only then is the service fetched from ApiServiceManager. The four tests walk whole
 * flows: registering and each way of logging in; an installer, an admin and event sign-in, with a
 * QR login delivered by push; exam uploads turned into day and trend reports; and question lists,
 * assessment values and the version check.
 */
package cn.cyroro.healthbook.data.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Context;

import cn.cyroro.healthbook.utils.MD5Utils;
import cn.cyroro.healthbook.utils.SPUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import standin.AppApi;
import standin.StandInServer;

/** The app server's stand-in, driven through the app's ApiService as ApiServiceManager builds it from select_url. */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {
    /**
     * Started afresh before each test and stopped after it.
     */
    private StandInServer server;
    /**
     * Fetched only after select_url holds this server's address.
     */
    private ApiService api;

    @Before
    public void start() throws IOException {
        // Clears what earlier tests seeded, so users and ids start over.
        AppApi.reset();
        // Port 0 asks for any free port, so the address is read back through url() rather than
        // built.
        server = StandInServer.start(0);
        // From here on, AppApi's handlers answer requests on this server.
        AppApi.register(server);
        Context context = RuntimeEnvironment.getApplication();
        // The preference must be written before the service is fetched, because ApiServiceManager
        // builds the service from select_url.
        SPUtil.put(context, "select_url", server.url());
        api = ApiServiceManager.getApiServiceInstance(context);
    }

    @After
    public void stop() {
        // Stopping the server frees its port before the next test starts another one.
        server.stop();
    }

    /**
     * Runs the call synchronously and parses the body as a fastjson object. Retrofit's body() is
     * null for a non-success status, so every call routed through here has to succeed at the HTTP
     * level.
     */
    private static JSONObject call(Call<ResponseBody> call) throws IOException {
        return JSON.parseObject(call.execute().body().string());
    }

    @Test
    public void userRegistersThenLogsInByPasswordCodeAndFace() throws IOException {
        // The photo uploaded at registration; the head image fetched later must equal it byte for
        // byte.
        byte[] photo = {1, 2, 3};
        // The password goes over as an MD5 value, so every later login hashes its password the
        // same way.
        String user = "{\"phoneNumber\":\"13900000001\",\"password\":\"" + MD5Utils.getMd5Value("pw1") + "\",\"name\":\"张三\"}";
        // A code of 0 marks success. After registration, verifyPhoneNumber answers code 1 for the
        // now-registered number.
        assertEquals(0, (int) call(api.register("kiosk-1", "face-1", user, RequestBody.create(MediaType.parse("image/jpeg"), photo))).getInteger("code"));
        assertEquals(1, (int) call(api.verifyPhoneNumber("13900000001")).getInteger("code"));

        // A wrong hash gets the wrong-password message instead of a login.
        JSONObject wrong = call(api.login("13900000001", MD5Utils.getMd5Value("bad"), "kiosk-1"));
        assertEquals("密码错误", wrong.getString("msg"));
        JSONObject byPassword = call(api.login("13900000001", MD5Utils.getMd5Value("pw1"), "kiosk-1"));
        assertEquals("用户登录成功", byPassword.getString("msg"));
        // This login's user object supplies the id and photoId that the later logins and the image
        // fetch are checked against.
        JSONObject u = byPassword.getJSONObject("data").getJSONObject("user");
        assertEquals("张三", u.getString("name"));

        // An unregistered number is refused a code, while the registered number gets code 0.
        assertEquals("该手机号未注册", call(api.sendSMSCode("13900000009", "login", "kiosk-1")).getString("msg"));
        assertEquals(0, (int) call(api.sendSMSCode("13900000001", "login", "kiosk-1")).getInteger("code"));
        assertEquals("验证码错误", call(api.loginByVerificationCode("13900000001", "x", "kiosk-1")).getString("msg"));
        // lastCode reads the code that was issued to this number. So after the wrong code fails,
        // the login uses the real one.
        JSONObject byCode = call(api.loginByVerificationCode("13900000001", AppApi.lastCode("13900000001"), "kiosk-1"));
        assertEquals(u.getString("id"), byCode.getJSONObject("data").getJSONObject("user").getString("id"));

        // The face id given at registration finds the same user. The token from this login serves
        // both the image fetch and the logout.
        JSONObject byFace = call(api.loginByFace("img", "face-1", "kiosk-1"));
        String token = byFace.getJSONObject("data").getString("token");
        assertEquals(u.getString("id"), byFace.getJSONObject("data").getJSONObject("user").getString("id"));
        // The image is requested at 480 by 480, yet the returned bytes must still equal the
        // uploaded photo.
        assertArrayEquals(photo, api.getHeadImg(token, u.getString("photoId"), 480, 480).execute().body().bytes());

        // After the change, the new hash logs in.
        assertEquals(0, (int) call(api.changePassword("13900000001", MD5Utils.getMd5Value("pw2"))).getInteger("code"));
        assertEquals("用户登录成功", call(api.login("13900000001", MD5Utils.getMd5Value("pw2"), "kiosk-1")).getString("msg"));
        // The first logout gives code 0. The same token then gets token error, which shows that
        // logging out invalidated it.
        assertEquals(0, (int) call(api.logout(token, "kiosk-1")).getInteger("code"));
        assertEquals("token error", call(api.logout(token, "kiosk-1")).getString("msg"));
    }

    @Test
    public void installerBindsKioskAdminSignsInEventUserAndQrCodeLogsIn() throws IOException {
        // Seeds a community with an installer, an admin and a user in it, plus an event there. The
        // returned ids are passed to the API as strings.
        int community = AppApi.addCommunity("东湖社区");
        AppApi.addInstaller("13700000001", "i", "工程师");
        AppApi.addAdmin("13700000002", "a", "管理员", community);
        int userId = AppApi.addUser("13700000003", "u", "李四", community);
        int event = AppApi.addEvent(community, "义诊", "2024-05-01", "2024-05-02", "活动中心");

        // The installer's login answers with the communities under the 社区 key, and the device is
        // then bound to the first one.
        JSONObject installer = call(api.login("13700000001", MD5Utils.getMd5Value("i"), "kiosk-2"));
        assertEquals("实施工程师登录成功", installer.getString("msg"));
        assertEquals("东湖社区", installer.getJSONObject("data").getJSONArray("社区").getJSONObject(0).getString("name"));
        assertEquals(0, (int) call(api.bindCommunity(String.valueOf(community), "kiosk-2")).getInteger("code"));

        // The user joins the event first, so that the admin's event list, sign-in and people
        // search have someone to find.
        assertEquals(0, (int) call(api.joinActivity(String.valueOf(userId), String.valueOf(event))).getInteger("code"));
        JSONObject admin = call(api.login("13700000002", MD5Utils.getMd5Value("a"), "kiosk-2"));
        String adminToken = admin.getJSONObject("data").getString("token");
        assertEquals("义诊", call(api.getActivityList(adminToken)).getJSONArray("data").getJSONObject(0).getString("name"));
        assertEquals(0, (int) call(api.signIn(adminToken, String.valueOf(userId), String.valueOf(event))).getInteger("code"));
        // The first two arguments are null, so only the event narrows the list. The row carries
        // the sign-in state and the id the admin then logs in for.
        JSONObject row = call(api.searchpeople(null, null, adminToken, String.valueOf(event))).getJSONArray("data").getJSONObject(0);
        assertEquals("已签到", row.getString("isSignDesc"));
        assertEquals("李四", call(api.loginByAdmin(adminToken, row.getString("id"), "kiosk-2")).getJSONObject("data").getJSONObject("user").getString("name"));

        // bindCid ties the push client id to the device and returns a QR code. Scanning that code
        // with the user's number sends a login to this client id.
        String qrcode = call(api.bindCid("cid-2", "kiosk-2")).getJSONObject("data").getString("qrcode");
        AppApi.scanQrCode(qrcode, "13700000003");
        // The pushed text holds the login result under data.data. Its token is a working session,
        // as the logout below shows.
        JSONObject pushed = JSON.parseObject(AppApi.takePush("cid-2").get(0)).getJSONObject("data").getJSONObject("data");
        assertEquals("13700000003", pushed.getJSONObject("user").getString("phoneNumber"));
        assertEquals(0, (int) call(api.logout(pushed.getString("token"), "kiosk-2")).getInteger("code"));
    }

    @Test
    public void examsMakeTheDayAndTrendReports() throws IOException {
        // A user with no community. Its token is needed for the old-report upload and the trend
        // report.
        int userId = AppApi.addUser("13600000001", "u", "王五", null);
        String token = call(api.login("13600000001", MD5Utils.getMd5Value("u"), "k")).getJSONObject("data").getString("token");
        // The day report is asked for today, so the second exam is stamped today and the first one
        // years earlier.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String id = String.valueOf(userId);
        // Two blood-pressure exams under the same healthyId, with systolic 130 and then 150.
        api.uploadNewReport(id, "血压", "{\"sbpValue\":130,\"dbpValue\":85,\"heartRateValue\":70}",
                "{\"examTime\":\"2020-01-01 08:00:00\",\"other\":{\"healthyId\":\"h1\"}}").execute();
        JSONObject up = call(api.uploadNewReport(id, "血压", "{\"sbpValue\":150,\"dbpValue\":95,\"heartRateValue\":75}",
                "{\"examTime\":\"" + today + " 09:00:00\",\"other\":{\"healthyId\":\"h1\"}}"));
        assertEquals(0, (int) up.getInteger("code"));

        // Only today's exam appears in the day report, so systolic reads 150, not 130.
        JSONObject day = call(api.getPrintReport(id, "k", null, today, null, null, null, null)).getJSONObject("data");
        assertEquals(150, (int) day.getJSONArray("血压").getJSONObject(0).getJSONObject("examData").getInteger("sbpValue"));
        // Uploading old reports for healthyId h1 is expected to give back one exam id.
        assertEquals(1, call(api.uploadOldReport(token, "h1")).getJSONObject("data").getJSONArray("examIds").size());

        // The trend report has one x-axis point per exam, two here. The newest exam is compared
        // with the one before, so systolic goes 150 − 130 = +20, and a 150/95 reading gets the
        // 血压偏高 result.
        JSONObject report = call(api.getReport(token)).getJSONObject("data");
        assertEquals(2, report.getJSONArray("xAxis").size());
        JSONObject bp = report.getJSONObject("血压").getJSONObject("本次");
        assertEquals("+20", bp.getString("高压比上次"));
        assertEquals("血压偏高", bp.getString("结果"));
    }

    @Test
    public void questionsAndAssessmentValuesAndApkVersion() throws IOException {
        // The timestamp form that the question list takes as its since-argument.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        // Truncated to whole seconds, because yyyyMMddHHmmss drops milliseconds, then moved one
        // minute back. For example, 1700000000123 becomes 1699999940000.
        long older = System.currentTimeMillis() / 1000 * 1000 - 60000;
        AppApi.addRow("questionTypeList", JSON.parseObject("{\"id\":1,\"questionType\":\"生活习惯\",\"modifyDate\":" + older + "}"));
        AppApi.addRow("questionTypeList", JSON.parseObject("{\"id\":2,\"questionType\":\"既往病史\"}"));
        // The all-zero since-value returns both rows.
        assertEquals(2, call(api.getQuestionTypeList("00000000000000")).getJSONArray("questionTypeList").size());
        // From the first row's own modify time, the first row returned is id 2.
        assertEquals(2, call(api.getQuestionTypeList(f.format(new Date(older)))).getJSONArray("questionTypeList").getJSONObject(0).getIntValue("id"));

        // Assessment values come from two sources: ones set directly, and measurements taken from
        // uploaded exams.
        int userId = AppApi.addUser("13500000001", "u", "赵六", null);
        AppApi.setAssessmentValue(userId, "吸烟年数", "10");
        String token = call(api.login("13500000001", MD5Utils.getMd5Value("u"), "k")).getJSONObject("data").getString("token");
        // A height-weight exam whose weight of 65.5 comes back as the 体重 value, in string form.
        api.uploadNewReport(String.valueOf(userId), "身高体重", "{\"heightValue\":170.0,\"weightValue\":65.5}", "{}").execute();
        JSONObject values = call(api.downloadJianKangPingGu(token));
        assertEquals("10", values.getString("吸烟年数"));
        assertEquals("65.5", values.getString("体重"));

        // A version-3 package for the 社区端 client, which checkVersionUpdate then reports.
        AppApi.addApk("社区端", 3, "老年人健康本", "修复问题", new byte[]{9});
        assertEquals(3, (int) call(api.checkVersionUpdate("社区端")).getJSONObject("data").getInteger("version"));
    }
}
