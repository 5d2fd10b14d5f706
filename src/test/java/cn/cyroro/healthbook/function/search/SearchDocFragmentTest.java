/*
 * Drives SearchDocFragment against a StandInServer whose tables are filled through AppApi, with
 * the "select_url" preference pointed at that server. A single test runs three lookups in order:
 * by disease kind, by area and hospital, then by the search box. Each lookup ends in a
 * DialogShowDoctorInfo whose list is read through itemText. Replies come back on the main looper,
 * so waitFor sleeps and idles after each click. Each later wait also requires a dialog other than
 * the one saved earlier.
 */
package cn.cyroro.healthbook.function.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.cyroro.healthbook.utils.SPUtil;
import standin.AppApi;
import standin.StandInServer;

/** Doctors by disease kind and by province, city and hospital, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchDocFragmentTest {
    private StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    private static JSONObject row(String... kv) {
        JSONObject o = new JSONObject();
        // Keys and values alternate, so row("a", "1", "b", "2") gives {a:"1", b:"2"}; an odd count
        // throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
        return o;
    }

    private static ListView findList(Dialog d) {
        return d.findViewById(android.R.id.list);
    }

    /** Runs the main looper (the replies come back on it) until done holds, for at most 5 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each sleep gives the server's reply time to arrive, and each idle runs the callbacks
        // posted to the main looper; the final assert fails the test if done never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void findDoctors() throws Exception {
        // Resetting first keeps rows left by another test out of these lists.
        AppApi.reset();
        server = StandInServer.start(0);
        AppApi.register(server);
        // Pointing select_url at server.url() before the fragment is added sends the fragment's
        // requests to this server.
        SPUtil.put(RuntimeEnvironment.getApplication(), "select_url", server.url());
        AppApi.addRow("illList", row("section", "心血管内科", "illName", "高血压"));
        AppApi.addRow("cityList", row("provinceName", "浙江", "cityId", "101210101", "cityName", "杭州市"));
        AppApi.addRow("hospitalList", row("cityId", "101210101", "hospitalName", "市第一医院"));
        // The doctor's section, workUnit and speciality match the earlier rows, so all three
        // lookups reach the same doctor.
        AppApi.addRow("doctorList", row("name", "王医生", "section", "心血管内科", "workUnit", "市第一医院", "speciality", "高血压"));

        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchDocFragment f = SearchDocFragment.newInstance();
        SearchDrugFragment drug = SearchDrugFragment.newInstance();
        // commitNow attaches both fragments synchronously, so their views exist for the assertions
        // that follow.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f)
                .add(android.R.id.content, drug).commitNow();
        assertNotNull(drug.getView());

        // By disease: 内科 > 心血管内科 lists its diseases; a disease lists its doctors.
        assertEquals(8, f.elv_disease_kind_or_area.getExpandableListAdapter().getGroupCount());
        f.elv_disease_kind_or_area.expandGroup(0);
        // With only group 0 expanded, flat position 0 is its header and position 1 is its first
        // child.
        f.elv_disease_kind_or_area.performItemClick(null, 1, 0);
        waitFor(() -> f.lv_disease_of_section.getAdapter() != null);
        f.onDiseaseListClick(0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogShowDoctorInfo);
        assertTrue(itemText(0).startsWith("王医生"));
        Dialog first = ShadowDialog.getLatestDialog();

        // By hospital: 华东 > 浙江 lists its cities; a city its hospitals; a hospital its doctors.
        f.rbtn_search_by_hospital.performClick();
        f.elv_disease_kind_or_area.expandGroup(2);
        // With only group 2 expanded, flat positions 0–2 are the three group headers, so position
        // 3 + 2 = 5 is child index 2 of group 2.
        f.elv_disease_kind_or_area.performItemClick(null, 3 + 2, 0);
        waitFor(() -> f.elv_city_and_hospital.getExpandableListAdapter() != null);
        f.elv_city_and_hospital.performItemClick(null, 0, 0);
        // Clicking the city header at position 0 asks for its hospitals; once it has one child,
        // that hospital sits at flat position 1.
        waitFor(() -> f.elv_city_and_hospital.getExpandableListAdapter().getChildrenCount(0) == 1);
        f.elv_city_and_hospital.performItemClick(null, 1, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogShowDoctorInfo && ShadowDialog.getLatestDialog() != first);
        assertTrue(itemText(0).contains("市第一医院"));
        Dialog second = ShadowDialog.getLatestDialog();

        // The search box looks the typed hospital up.
        f.etv_input_search_cotext.setText("市第一医院");
        f.btn_search_doctor.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogShowDoctorInfo && ShadowDialog.getLatestDialog() != second);
        assertTrue(itemText(0).startsWith("王医生"));
    }

    private static String itemText(int i) {
        // String.valueOf turns each adapter item into text, whatever its type, so the callers can
        // use startsWith or contains.
        return String.valueOf(findList(ShadowDialog.getLatestDialog()).getAdapter().getItem(i));
    }
}
