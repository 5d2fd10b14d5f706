package cn.cyroro.healthbook.function;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;

import org.robolectric.RuntimeEnvironment;

import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.data.db.DatabaseHelper;
import cn.cyroro.healthbook.utils.MD5Utils;
import cn.cyroro.healthbook.utils.SPUtil;
import standin.AppApi;
import standin.StandInServer;

/** The app's server stand-in on loopback, the app pointed at it and a user logged in (SP as the login leaves it). */
public final class StandInApp {
    private StandInApp() {
    }

    public static StandInServer start() throws IOException {
        freshDatabase();
        AppApi.reset();
        StandInServer server = StandInServer.start(0);
        AppApi.register(server);
        SPUtil.put(RuntimeEnvironment.getApplication(), "select_url", server.url());
        return server;
    }

    /** A user of the server logs in through the app's API; returns the user's id. */
    public static int logIn() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        int id = AppApi.addUser("13800000001", "pw", "张三", null);
        JSONObject data = JSON.parseObject(ApiServiceManager.getApiServiceInstance(app)
                .login("13800000001", MD5Utils.getMd5Value("pw"), "kiosk").execute().body().string()).getJSONObject("data");
        SPUtil.put(app, "login_user_userid", String.valueOf(id));
        SPUtil.put(app, "login_user_token", data.getString("token"));
        SPUtil.put(app, "login_user_name", "张三");
        return id;
    }

    /**
     * The app's one ORMLite helper is static: it would outlive this test's app and keep the last test's database.
     * Closed and dropped here, the next use opens (and creates) the database of this test's app.
     */
    public static void freshDatabase() {
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).close();
        OpenHelperManager.setHelper(null);
        DaoManager.clearCache();
    }

    /** Runs the main looper until done holds (replies reach the app on it), for at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
