/*
 * Inserts a physique score through the app's content resolver, as another app would, then reads
 * the newest stored score through ChineseMedicinePhysiqueUserScoreDB to check that the JSON's
 * userId and hepingzhiScore were stored.
 */
package cn.cyroro.healthbook.contentProvider;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.net.Uri;

import cn.cyroro.healthbook.data.db.ChineseMedicinePhysiqueUserScoreDB;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserScoresProviderTest {

    @Test
    public void anotherAppPutsAPhysiqueScoreThroughTheProvider() {
        ContentValues values = new ContentValues();
        // The whole record goes in as one JSON string under a single column. A score of 62.5 is
        // exact as a float, which lets the check below use a zero delta.
        values.put("jsonOrXmlData", "{\"userId\":\"1001\",\"hepingzhiScore\":62.5,\"createTime\":\"2026-01-02 08:30:00\"}");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://cn.cyroro.healthbook.userScores/userScores"), values);
        ChineseMedicinePhysiqueUserScoreMode score = new ChineseMedicinePhysiqueUserScoreDB(RuntimeEnvironment.getApplication()).getLastInsertUserScoreMode();
        assertEquals("1001", score.getUserId());
        assertEquals(62.5f, score.getHepingzhiScore(), 0);
    }
}
