package cn.cyroro.healthbook.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.cyroro.healthbook.data.db.DatabaseHelper;
import cn.cyroro.healthbook.data.mode.CacheCityData;

/** The weather strip caches the code of the city it is in; with no fix it says so. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WeatherLinearLayoutTest {

    @Test
    public void cachesCityCode() throws Exception {
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).close();
        OpenHelperManager.setHelper(null);
        DaoManager.clearCache();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();

        // No location fix: the located name is the failure marker, and nothing is cached.
        WeatherLinearLayout.mCityname = null;
        a.setContentView(new WeatherLinearLayout(a, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位失败！", ShadowToast.getTextOfLatestToast());

        // A known city is looked up in the city table and cached with its code.
        WeatherLinearLayout.mCityname = "杭州市";
        a.setContentView(new WeatherLinearLayout(a, null));
        String code = DaoManager.createDao(OpenHelperManager.getHelper(a, DatabaseHelper.class).getConnectionSource(),
                CacheCityData.class).queryRaw("select cityID from cache_city where cityname = ?", "杭州市")
                .getFirstResult()[0];
        assertEquals("101210101", code);
        WeatherLinearLayout.mCityname = null;
    }
}
