package cn.cyroro.healthbook;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.function.login.LoginActivity;
import cn.cyroro.healthbook.utils.MD5Utils;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSON;

import io.objectbox.BoxStore;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.AppApi;
import standin.StandInServer;

/** The app (a debug build) pointed at the server stand-in on loopback, and waiting for what arrives on the main looper. */
public abstract class AppTestSupport {
    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() throws IOException {
        AppApi.reset();
        server = StandInServer.start(0);
        AppApi.register(server);
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SPUtil.put(app, "select_url", server.url());
        // ButterKnife re-enables clicks through a post that an ended test's looper never ran
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        // a screen's AsyncTask (the home's avatar) ends while the server runs, and posts to this test's looper, not a later one's
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        BoxStore store = ((MyApplication) app).getBoxStore();
        store.close();
        store.deleteAllFiles();
    }

    /** Runs the main looper (where the server's replies arrive) until cond holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next started activity of that class (others started before it are passed over). */
    protected Intent started(Class<?> cls) {
        Intent[] hit = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    /** An activity built from the intent it was last started with. */
    protected <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /** The login screen, once its QR code shows (the push id is bound). */
    protected LoginActivity login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ((ImageView) a.findViewById(R.id.img_code)).getDrawable() != null);
        return a;
    }

    /**
     * A user registered through the app's API with a head photo, in the community the kiosk is bound to (if any).
     */
    protected int register(String phone, String password, String name) throws IOException {
        String user = "{\"phoneNumber\":\"" + phone + "\",\"password\":\"" + MD5Utils.getMd5Value(password) + "\",\"name\":\"" + name + "\"}";
        String reply = ApiServiceManager.getApiServiceInstance(app).register(MyApplication.deviceId, "", user,
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1})).execute().body().string();
        return JSON.parseObject(reply).getJSONObject("data").getJSONObject("user").getIntValue("id");
    }

    protected static void passwordLogin(LoginActivity a, String phone, String password) {
        text(a, R.id.new_login_et_name, phone);
        text(a, R.id.new_login_et_pass, password);
        click(a.findViewById(R.id.new_login_bt_login));
    }

    /** A click, then the main looper's queue (ButterKnife takes the next click only after that). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void text(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
