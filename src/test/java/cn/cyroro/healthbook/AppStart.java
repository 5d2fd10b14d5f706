/*
 * Starts a local server on a free port with the app's routes and, where they exist, extra route
 * classes, then adds a demo community and user. It points the app at the server and walks it with
 * Robolectric from the launcher activity through the permission screen to the login screen. next()
 * waits for each activity the previous one starts and checks its class. Finally the login screen's
 * visible texts are printed and its window is drawn to a PNG.
 */
package cn.cyroro.healthbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyroro.healthbook.function.arcFace.PermissionAcitivity;
import cn.cyroro.healthbook.function.login.LoginActivity;
import cn.cyroro.healthbook.function.login.LoginRunningActivity;
import cn.cyroro.healthbook.utils.SPUtil;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.AppApi;
import standin.StandInServer;

/**
 * The start command (mvn -q test -Dtest=AppStart; the normal test run leaves it out): the server stand-in on
 * loopback as standin.Main serves it, then the app (a debug build pointed at it) from its launcher through the
 * permissions screen to the login screen; prints the activity reached and the texts it shows, and saves a
 * screenshot to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        AppApi.register(server);
        // The extra route classes are looked up by name so this file compiles without them; only a
        // missing class is tolerated, and any other reflection failure ends the run.
        for (String area : new String[]{"standin.HealthkitsApi", "standin.SoapService"}) {
            try {
                Class.forName(area).getMethod("register", StandInServer.class).invoke(null, server);
            } catch (ClassNotFoundException notBuilt) {
                System.out.println(area + " is not built: its routes are not served");
            }
        }
        // addCommunity returns the community the demo user joins; the printed credentials are the
        // ones added here.
        AppApi.addUser("13800000000", "123456", "演示用户", AppApi.addCommunity("演示社区"));
        System.out.println("Server stand-in at " + server.url() + " (demo user 13800000000, password 123456)");
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The select_url preference points the app at this server before any activity starts.
        SPUtil.put(RuntimeEnvironment.getApplication(), "select_url", server.url());

        Robolectric.buildActivity(LoginRunningActivity.class).setup();
        PermissionAcitivity permissions = Robolectric.buildActivity(PermissionAcitivity.class, next(PermissionAcitivity.class)).setup().get();
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        // An all-zero result array, which is PERMISSION_GRANTED for each entry, grants every
        // requested permission so the screen moves on.
        permissions.onRequestPermissionsResult(1, asked, new int[asked.length]);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(LoginActivity.class)).setup().get();
        View root = login.getWindow().getDecorView();
        // The login screen is printed only once its QR image has loaded.
        AppTestSupport.waitFor(() -> ((android.widget.ImageView) login.findViewById(R.id.img_code)).getDrawable() != null);

        System.out.println("Reached " + login.getClass().getName() + ", showing:");
        print(root);
        try (FileOutputStream png = new FileOutputStream("target/app-start.png")) {
            // The window is measured and laid out at exactly 1280 × 800 so that it fills the
            // bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 800);
            Bitmap shot = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            shot.compress(Bitmap.CompressFormat.PNG, 100, png);
            System.out.println("Screenshot: target/app-start.png");
        } catch (RuntimeException | LinkageError noNativeGraphics) {
            // Without native graphics the drawing throws; the run then prints why instead of
            // failing and still stops the server.
            System.out.println("No screenshot: " + noNativeGraphics);
        }
        server.stop();
    }

    private static Intent next(Class<? extends Activity> cls) {
        Intent[] hit = new Intent[1];
        // Unlike AppTestSupport.started, this takes the very next started activity and fails if
        // its class is a different one.
        AppTestSupport.waitFor(() -> (hit[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!hit[0].getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("started " + hit[0] + " instead of " + cls.getName());
        }
        return hit[0];
    }

    private static void print(View v) {
        // Views that are not VISIBLE are skipped along with their whole subtree, and empty texts
        // are not printed; the rest are printed depth first.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
