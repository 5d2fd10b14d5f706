/*
 * Exercises the health-log screen against a local server, with a user logged in before each test.
 * Question types and choice questions added to the server are synced, answered through the answer
 * fragment's radio buttons, and the answers must survive reopening the screen. question builds
 * each choice question's JSON by hand, open waits for the screen's adapter, and answerShown reads
 * one question row's answer text. A second test makes the question-type request fail with a 500
 * and expects a toast.
 */
package cn.cyroro.healthbook.function.healthlog;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.function.StandInApp;
import standin.AppApi;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HealthLogTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInApp.start();
        StandInApp.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds a single-choice question (answerType 1, questionType 1) whose options are numbered
     * from 1 in the order given and point back to the question code. For example, question(1044,
     * "吸烟情况", "不吸烟", "吸烟") gives options answerNum 1 and 2, both with questionId 1044.
     */
    private static void question(int code, String text, String... answers) {
        StringBuilder options = new StringBuilder();
        for (int i = 0; i < answers.length; i++) {
            options.append(i == 0 ? "" : ",").append("{\"answer\":\"").append(answers[i]).append("\",\"answerNum\":")
                    .append(i + 1).append(",\"questionId\":").append(code).append('}');
        }
        AppApi.addRow("questionList", JSON.parseObject("{\"questionCode\":" + code + ",\"question\":\"" + text
                + "\",\"answerType\":1,\"questionType\":1,\"answers\":[" + options + "]}"));
    }

    private static HealthLogActivity open() throws Exception {
        HealthLogActivity activity = Robolectric.buildActivity(HealthLogActivity.class).setup().get();
        // The adapter is set only once the sync has ended, so callers can read the lists as soon
        // as this returns.
        StandInApp.waitFor(() -> activity.adapter != null);
        return activity;
    }

    /**
     * Builds a fresh row view for the position, so it shows what the adapter holds now and not a
     * recycled view.
     */
    private static String answerShown(HealthLogActivity activity, int position) {
        ListView questions = activity.healthQuestionFragment.listView;
        View row = questions.getAdapter().getView(position, null, questions);
        return ((TextView) row.findViewById(R.id.tv_user_answer)).getText().toString();
    }

    /** Sync, answer, keep: option numbers restart per question, so each answer must keep its own question's text. */
    @Test
    public void syncsQuestionsAndKeepsTheAnswersGiven() throws Exception {
        AppApi.addRow("questionTypeList", JSON.parseObject("{\"id\":1,\"questionType\":\"生活习惯\"}"));
        // The deleted type must be dropped, which leaves one entry in the type list.
        AppApi.addRow("questionTypeList", JSON.parseObject("{\"id\":2,\"questionType\":\"已删除\",\"isDelete\":true}"));
        question(1044, "吸烟情况", "不吸烟", "吸烟");
        question(1045, "吸烟年数", "1年以下", "1年以上");
        question(1050, "饮酒情况", "从不", "经常");

        HealthLogActivity activity = open();
        assertEquals(1, activity.listView.getAdapter().getCount());
        ListView questions = activity.healthQuestionFragment.listView;
        assertEquals(3, questions.getAdapter().getCount());

        RadioGroup options = activity.healthAnswerFragment.rg_answer_group;
        // Selects the third question and picks its second option, then selects the first question
        // and picks its first option. Option numbers restart at 1 for each question, so matching
        // answers by number alone would show the wrong question's text.
        questions.performItemClick(null, 2, 2);
        options.getChildAt(1).performClick();
        questions.performItemClick(null, 0, 0);
        options.getChildAt(0).performClick();
        assertEquals("不吸烟", answerShown(activity, 0));
        // The second question is never answered here and must show 无需填写 rather than an empty
        // answer.
        assertEquals("无需填写", answerShown(activity, 1));
        assertEquals("经常", answerShown(activity, 2));

        // A new screen reads the answers back from storage, which shows they were kept.
        activity = open();
        assertEquals("不吸烟", answerShown(activity, 0));
        assertEquals("经常", answerShown(activity, 2));
    }

    @Test
    public void aServerErrorIsTold() throws Exception {
        // Only the question-type request fails, and the toast must name that step.
        server.route("acme-healthbook/mobile/assess/getQuestionTypeList.html", r -> StandInServer.Response.text(500, "text/plain", "x"));
        Robolectric.buildActivity(HealthLogActivity.class).setup();
        StandInApp.waitFor(() -> "获取问题类型出错，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
