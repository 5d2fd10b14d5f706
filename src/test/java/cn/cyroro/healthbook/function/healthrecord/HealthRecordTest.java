/*
 * Walks from the health-record hub to the assessment log's score list. Scores are inserted through
 * the app's content provider for two user ids, and the logged-in user is set in shared
 * preferences. The log must list only that user's scores, newest first, and pass the chosen score
 * on to the result screen. freshDatabase runs first so that rows left by other tests cannot change
 * the counts.
 */
package cn.cyroro.healthbook.function.healthrecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;
import cn.cyroro.healthbook.function.StandInApp;
import cn.cyroro.healthbook.function.assessmentlog.AssessmentLogActivity;
import cn.cyroro.healthbook.function.healthlog.HealthLogActivity;
import cn.cyroro.healthbook.function.physiqueResult.PhysiqueResultActivity;
import cn.cyroro.healthbook.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {

    /**
     * Inserts one score through the userScores content URI; the provider takes the whole record as
     * a JSON string in jsonOrXmlData, here holding a user id, a creation time and one score.
     */
    private static void intake(String userId, String time, int qixuzhi) {
        ContentValues values = new ContentValues();
        values.put("jsonOrXmlData", "{\"userId\":\"" + userId + "\",\"createTime\":\"" + time + "\",\"qixuzhiScore\":" + qixuzhi + "}");
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://cn.cyroro.healthbook.userScores/userScores"), values);
    }

    /** The hub leads to the health log and the assessment log; the log lists the user's provider scores and opens one. */
    @Test
    public void hubLeadsToTheLogThatListsTheUsersScores() {
        StandInApp.freshDatabase();
        // The id and name that the hub and the log read for the current user; only rows with
        // userId 7 should be listed.
        SPUtil.put(RuntimeEnvironment.getApplication(), "login_user_userid", "7");
        SPUtil.put(RuntimeEnvironment.getApplication(), "login_user_name", "王芳");
        intake("7", "2024-03-01 09:30:00", 45);
        // A score belonging to another user, which the log must leave out.
        intake("8", "2024-03-02 09:30:00", 50);
        intake("7", "2024-03-03 09:30:00", 55);

        HealthRecordActivity hub = Robolectric.buildActivity(HealthRecordActivity.class).setup().get();
        assertEquals("王芳", ((TextView) hub.findViewById(R.id.tv_user_name_context)).getText().toString());
        // The first button must start HealthLogActivity; the main looper is then idled so that
        // start is handled before the next click.
        hub.findViewById(R.id.ibtn_health_logging).performClick();
        assertEquals(HealthLogActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(R.id.ibtn_health_test).performClick();
        // The intent started by the second button is used to build the log, so any extras it
        // carries reach the log.
        Intent toLog = shadowOf(hub).getNextStartedActivity();

        AssessmentLogActivity log = Robolectric.buildActivity(AssessmentLogActivity.class, toLog).setup().get();
        assertEquals(View.VISIBLE, log.findViewById(R.id.btn_myfav).getVisibility());
        // This button shows the score history; the looper is idled so the list has loaded before
        // it is counted.
        log.findViewById(R.id.btn_myfav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView scores = (ListView) log.findViewById(R.id.list_my_health_record_history);
        // Two of the three inserted rows belong to user 7.
        assertEquals(2, scores.getAdapter().getCount());
        // Row 0 must be the later of the user's two scores, the one with 55, so the list runs
        // newest first.
        scores.getAdapter().getView(0, null, scores).findViewById(R.id.btn_look_history_record).performClick();
        Intent toResult = shadowOf(log).getNextStartedActivity();
        // The chosen score travels as a serializable extra, and its qixuzhi score shows which row
        // was opened.
        ChineseMedicinePhysiqueUserScoreMode newest = (ChineseMedicinePhysiqueUserScoreMode)
                toResult.getSerializableExtra(PhysiqueResultActivity.EXTRA_USERSCORE);
        assertEquals(55f, newest.getQixuzhiScore(), 0f);
    }
}
