/*
 * Checks that SPUtil reads a value back using the type of the default it is given, and which keys
 * removeData clears and which it keeps. It also checks that DeviceId returns one non-empty value
 * that matches MyApplication.deviceId. Finally, it checks that NumberDisposeUtils writes a dot as
 * the decimal separator even when the default locale is German.
 */
package cn.cyroro.healthbook.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.cyroro.healthbook.application.MyApplication;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {

    @Test
    public void readsWithTheDefaultsTypeAndNullDefaultReadsText() {
        Context context = RuntimeEnvironment.getApplication();
        // A null default gives null for an unset key, and the same null default later reads the
        // stored text back.
        assertNull(SPUtil.get(context, "activityid", null));
        SPUtil.put(context, "activityid", "42");
        SPUtil.put(context, "measure_end", true);
        SPUtil.put(context, "cnm_jz_value", 7.5f);
        assertEquals("42", SPUtil.get(context, "activityid", null));
        assertEquals(true, SPUtil.get(context, "measure_end", false));
        assertEquals(7.5f, (float) SPUtil.get(context, "cnm_jz_value", 0.0f), 0f);
        // bpIndex is never written in this test, so the given default comes back unchanged.
        assertEquals(-1, SPUtil.get(context, "bpIndex", -1));
    }

    @Test
    public void removeDataClearsThePreviousUsersResultsOnly() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.put(context, "login_user_token", "t");
        SPUtil.put(context, "bpIndex", 1);
        SPUtil.put(context, "bp_sbp_value", 120);
        SPUtil.put(context, "id_healthy", "h1");
        // After removeData the token and bpIndex survive, while bp_sbp_value and id_healthy read
        // back as their defaults.
        SPUtil.removeData(context);
        assertEquals("t", SPUtil.get(context, "login_user_token", ""));
        assertEquals(1, SPUtil.get(context, "bpIndex", -1));
        assertEquals(0, SPUtil.get(context, "bp_sbp_value", 0));
        assertEquals("", SPUtil.get(context, "id_healthy", ""));
    }

    @Test
    public void kioskIdIsTheSameOnEveryCall() {
        String id = DeviceId.getDeviceId();
        assertFalse(id.isEmpty());
        assertEquals(id, DeviceId.getDeviceId());
        assertEquals(id, MyApplication.deviceId);
    }

    @Test
    public void roundedTextReadsBackInAnyLocale() {
        Locale saved = Locale.getDefault();
        // German formatting uses a comma as the decimal separator, so a locale-dependent result
        // would read "12,35" and Float.valueOf would throw NumberFormatException.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("12.35", NumberDisposeUtils.setNumberDispose2(12.346));
            // 65.25 is exact in float, so getting 65.3 shows that a half rounds up rather than to
            // even.
            assertEquals(65.3f, Float.valueOf(NumberDisposeUtils.setNumberDispose(65.25f)), 0f);
            assertFalse(NumberDisposeUtils.setNumberDisposeNo(356.6).contains(","));
        } finally {
            // Restoring the locale in finally keeps later tests in the same JVM from running under
            // GERMANY.
            Locale.setDefault(saved);
        }
    }
}
