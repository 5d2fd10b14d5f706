package cn.cyroro.healthbook.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.cyroro.healthbook.AppTestSupport;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.data.objectboxdb.MeasureTypeBean;
import cn.cyroro.healthbook.function.arcFace.PermissionAcitivity;
import cn.cyroro.healthbook.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppApi;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestSupport {

    LoginActivity login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> a.img_code.getDrawable() != null);
        return a;
    }

    @Test
    public void launcherReachesLoginThroughPermissions() {
        Robolectric.buildActivity(LoginRunningActivity.class).setup();
        PermissionAcitivity p = Robolectric.buildActivity(PermissionAcitivity.class, started(PermissionAcitivity.class)).setup().get();
        String[] asked = shadowOf(p).getLastRequestedPermission().requestedPermissions;
        p.onRequestPermissionsResult(1, asked, new int[asked.length]);
        assertNotNull(started(LoginActivity.class));
        assertTrue(p.isFinishing());
    }

    @Test
    public void startBindsThePushIdShowsItsQrCodeChecksTheVersionAndSeedsTheCatalogue() {
        AppApi.addApk("社区端", 1, "健康本", "当前版本", new byte[]{1});
        LoginActivity a = login();
        assertTrue(a.tv_deviceid.getText().toString().startsWith("设备号：" + MyApplication.deviceId));
        waitFor(() -> !"获取失败".equals(SPUtil.get(app, "updata_time", "获取失败")));
        assertEquals(10, ((MyApplication) app).getBoxStore().boxFor(MeasureTypeBean.class).count());
        assertFalse((Boolean) SPUtil.get(app, "init_db", true));
    }
}
