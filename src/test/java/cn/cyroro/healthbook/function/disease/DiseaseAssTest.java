/*
 * Drives the disease-assessment screen against a local server that starts before each test and
 * stops after it. Rows added to the server's question and disease-mode lists are synced into the
 * app's databases, and the screen leads on to the health log. A reopened screen then shows the
 * user's own fill-in value and saves an edit. The order matters: the first screen syncs the modes,
 * the health log syncs the questions, and only after both does a second screen have fill-in rows
 * to show.
 */
package cn.cyroro.healthbook.function.disease;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.db.DiseaseModeDB;
import cn.cyroro.healthbook.data.db.QuestionDB;
import cn.cyroro.healthbook.function.StandInApp;
import cn.cyroro.healthbook.function.healthlog.HealthLogActivity;
import standin.AppApi;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DiseaseAssTest {
    /**
     * Set in start and cleared in stop, so each test gets its own server; stop expects start to
     * have set it.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInApp.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Modes are synced and kept; the fill-in questions come from the health-log sync, with the user's values from the server. */
    @Test
    public void showsTheUsersValuesAndKeepsSyncedModesAndAnswers() throws Exception {
        // Logs in first so that the assessment value below and every later lookup belong to this
        // user id.
        int user = StandInApp.logIn();
        AppApi.setAssessmentValue(user, "身高", "172");
        // Three questions with answerType 0 and no answer options, two of them with a unit; the
        // wait further down expects exactly two of them to reach the fill-in table.
        for (String q : new String[]{"{\"questionCode\":2001,\"question\":\"身高\",\"unit\":\"cm\"}",
                "{\"questionCode\":10456,\"question\":\"体检编号\"}", "{\"questionCode\":2002,\"question\":\"腰围\",\"unit\":\"cm\"}"}) {
            AppApi.addRow("questionList", JSON.parseObject(q).fluentPut("answerType", 0).fluentPut("answers", new Object[0]));
        }
        AppApi.addRow("diseaseModeList", JSON.parseObject("{\"diseaseCode\":1,\"diseaseName\":\"高血压\"}"));
        AppApi.addRow("diseaseModeList", JSON.parseObject("{\"diseaseCode\":2,\"diseaseName\":\"糖尿病\"}"));
        // Marked isDelete, so the sync must drop it: both waits below expect two modes, not three.
        AppApi.addRow("diseaseModeList", JSON.parseObject("{\"diseaseCode\":3,\"diseaseName\":\"旧模型\",\"isDelete\":true}"));
        Context app = RuntimeEnvironment.getApplication();

        DiseaseAssActivity first = Robolectric.buildActivity(DiseaseAssActivity.class).setup().get();
        // The database count and the grid count are waited on separately, because the grid is
        // filled only after the stored modes are read.
        StandInApp.waitFor(() -> new DiseaseModeDB(app).getAllDiseaseMode().size() == 2);
        StandInApp.waitFor(() -> first.gv_disease_mode.getAdapter().getCount() == 2);
        // The update button must start HealthLogActivity; that same intent is then built into a
        // live activity so that its question sync runs.
        first.btn_update_health_record.performClick();
        Intent toLog = shadowOf(first).getNextStartedActivity();
        assertEquals(HealthLogActivity.class.getName(), toLog.getComponent().getClassName());
        Robolectric.buildActivity(HealthLogActivity.class, toLog).setup();
        StandInApp.waitFor(() -> new QuestionDB(app).getFillBlank().size() == 2);

        // A second screen is needed because the fill-in list is built from the questions now
        // stored; fillBlankAdapter stays null until that load ends.
        DiseaseAssActivity again = Robolectric.buildActivity(DiseaseAssActivity.class).setup().get();
        StandInApp.waitFor(() -> again.fillBlankAdapter != null);
        ListView list = again.lv_hand_in_data_list;
        // Row 0 is the height question, which must show the value 172 set on the server for this
        // user.
        View height = list.getAdapter().getView(0, null, list);
        EditText value = (EditText) height.findViewById(R.id.et_answer);
        assertEquals("172", value.getText().toString());
        value.setText("175");
        // The edit is saved when focus is lost, so the listener is called directly with hasFocus
        // false before the stored answer is read back.
        value.getOnFocusChangeListener().onFocusChange(value, false);
        assertEquals("175", new QuestionDB(app).getFillBlank().get(0).getUserAnswer());
    }
}
