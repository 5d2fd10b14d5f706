/*
 * After a password login, checks that each of eight screens is listed as a launcher activity of
 * the app's own package. Each screen, started from that launcher intent, must stay open and show
 * content, and the health record screen must also show the logged-in user's name.
 */
package cn.cyroro.healthbook.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyroro.healthbook.AppTestSupport;
import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.function.calendar.CalendarActivity;
import cn.cyroro.healthbook.function.disease.DiseaseAssActivity;
import cn.cyroro.healthbook.function.healthrecord.HealthRecordActivity;
import cn.cyroro.healthbook.function.lifeservice.LifeServiceActivity;
import cn.cyroro.healthbook.function.main.MainActivity;
import cn.cyroro.healthbook.function.measureBloodPressure.MeasureBloodPressureActivity;
import cn.cyroro.healthbook.function.measureHome.MeasureHomeActivity;
import cn.cyroro.healthbook.function.medicalExamReport.MedicalExamReport;
import cn.cyroro.healthbook.function.set.SetActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppApi;

/** The screens that no button opens have their own launcher entries, and each shows the user logged in before. */
@RunWith(RobolectricTestRunner.class)
public class LauncherEntriesTest extends AppTestSupport {

    @Test
    public void eachScreenStartsFromItsLauncherEntryAfterALogin() {
        AppApi.addUser("13800000001", "pw", "张三", null);
        passwordLogin(login(), "13800000001", "pw");
        // The login ends by starting the home screen. The screens below read the session it
        // stored.
        started(MainActivity.class);

        // Main-action, launcher-category activities of this package only: the entries the package
        // manager treats as launchable.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> entries = new ArrayList<>();
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            entries.add(entry.activityInfo.name);
        }
        // The array is a raw Class array, so its elements are unchecked. Each name is a fully
        // qualified class name, the same form activityInfo.name reports.
        for (Class<? extends Activity> screen : new Class[]{MeasureHomeActivity.class, MeasureBloodPressureActivity.class,
                HealthRecordActivity.class, DiseaseAssActivity.class, CalendarActivity.class, LifeServiceActivity.class,
                MedicalExamReport.class, SetActivity.class}) {
            // The screen's name is the assertion message, so a failure says which screen failed.
            assertTrue(screen.getName(), entries.contains(screen.getName()));
            // Each screen gets the launcher intent narrowed to its own class. setup takes it
            // through create, start and resume.
            Activity a = Robolectric.buildActivity(screen, new Intent(launcher).setClassName(app, screen.getName())).setup().get();
            // A screen that finishes itself during start-up fails here.
            assertFalse(screen.getName(), a.isFinishing());
            // android.R.id.content is the root the layout is set into, so having no children means
            // nothing was inflated.
            assertTrue(screen.getName(), ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
            // Only this screen is checked for the user's name.
            if (a instanceof HealthRecordActivity) {
                assertEquals("张三", ((TextView) a.findViewById(R.id.tv_user_name_context)).getText().toString());
            }
        }
    }
}
