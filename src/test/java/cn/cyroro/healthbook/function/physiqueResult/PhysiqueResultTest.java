/*
 * Builds a physique score as a JSON string and inserts it through the app's content provider. It
 * reads the stored row back with ChineseMedicinePhysiqueUserScoreDB and opens
 * PhysiqueResultActivity on it. The first test checks the main type, the secondary line, the
 * theory text and the chart, then clicks through to the introduction and advice tabs. The second
 * test checks the balanced result and its recommendation text.
 */
package cn.cyroro.healthbook.function.physiqueResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.db.ChineseMedicinePhysiqueUserScoreDB;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;
import cn.cyroro.healthbook.function.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class PhysiqueResultTest {
    @Before
    public void freshDatabase() {
        // Both tests insert for userId "7" and intake reads index 0, so rows left from another
        // test would make it return an earlier score.
        StandInApp.freshDatabase();
    }

    /** What the physique-test app hands the provider; scores in the order 平和, 气虚, 阳虚, 阴虚, 痰湿, 湿热, 瘀血, 气郁, 特禀. */
    private static ChineseMedicinePhysiqueUserScoreMode intake(String time, int... s) {
        Context app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        // The nine varargs fill the nine %d placeholders in the order given above; s[8] is read
        // before formatting, so passing fewer than nine scores throws
        // ArrayIndexOutOfBoundsException.
        values.put("jsonOrXmlData", String.format("{\"userId\":\"7\",\"createTime\":\"%s\",\"hepingzhiScore\":%d,"
                + "\"qixuzhiScore\":%d,\"yangxuzhiScore\":%d,\"yinxuzhiScore\":%d,\"tanshizhiScore\":%d,\"shirezhiScore\":%d,"
                + "\"xueyuzhiScore\":%d,\"qiyuzhiScore\":%d,\"tebingzhiScore\":%d}", time, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8]));
        // The row goes in through the ContentResolver rather than the DB class, so the provider's
        // own reading of jsonOrXmlData builds the stored row.
        app.getContentResolver().insert(Uri.parse("content://cn.cyroro.healthbook.userScores/userScores"), values);
        // get(0) relies on the cleared table holding only this row for user 7; an empty result
        // throws IndexOutOfBoundsException.
        return new ChineseMedicinePhysiqueUserScoreDB(app).getUserScore("7").get(0);
    }

    private static PhysiqueResultFragment open(ChineseMedicinePhysiqueUserScoreMode score) {
        // getIntent packs the score into the launch intent, and setup() drives the activity to
        // resumed before its physiqueResultFragment field is read directly.
        PhysiqueResultActivity activity = Robolectric.buildActivity(PhysiqueResultActivity.class,
                PhysiqueResultActivity.getIntent(RuntimeEnvironment.getApplication(), score)).setup().get();
        return activity.physiqueResultFragment;
    }

    private static String texts(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each position, so every
            // row's title and body are joined, one line per row, for a contains check.
            View row = list.getAdapter().getView(i, null, list);
            all.append(((TextView) row.findViewById(R.id.tv_physique_title)).getText())
                    .append(((TextView) row.findViewById(R.id.tv_physique_introduce_context)).getText()).append('\n');
        }
        return all.toString();
    }

    @Test
    public void scoresFromTheProviderShowTheMainTypeItsTheoryIntroductionAndAdvice() {
        // In intake order, 气虚 gets 52, the highest of the biased scores, with 瘀血 at 41 and 阳虚 at
        // 38 next; these match the main type and the two types named in the secondary line.
        PhysiqueResultFragment result = open(intake("2024-03-01 09:30:00", 45, 52, 38, 20, 10, 25, 41, 12, 5));
        MyPhysiqueFragment mine = result.myPhysiqueFragment;
        assertEquals("气虚质", mine.tv_test_end_my_main_physique.getText().toString());
        assertEquals("（兼有瘀血质，阳虚质倾向。）", mine.tv_test_end_my_physique.getText().toString());
        assertTrue(mine.tv_opsonization_function.getText().toString().startsWith("元气不足"));
        assertEquals(1, mine.ll_my_physique_chart.getChildCount());

        result.rbtn_my_physique_introduce.performClick();
        // Idling the main looper lets the tab switch queued by the click finish before the newly
        // shown fragment's list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(result.mainPhysiqurIntroduceFragment.lv_physique_introduce).contains("总体特征：肌肉松软"));

        result.rbtn_physique_health_advice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(result.doctorAdviceFragment.lv_physique_recuperate_function).contains("饮食有原则：多食益气健脾"));
    }

    /** 平和 below 60 and every other type below 30: no biased type, so 平和质. */
    @Test
    public void noTypeReachingThirtyIsBalanced() {
        // 平和 is 50 and the largest other score is 痰湿 at 29, one below 30, so this input sits right
        // at the edge named above.
        MyPhysiqueFragment mine = open(intake("2024-03-02 10:00:00", 50, 20, 10, 15, 29, 5, 0, 12, 3)).myPhysiqueFragment;
        assertEquals("平和质", mine.tv_test_end_my_main_physique.getText().toString());
        assertEquals("您现在的体质很好，请继续保持您的生活状态及起居、饮食。", mine.tv_recommend.getText().toString());
    }
}
