/*
 * Maps one answer choice of a question to a row of the answer_options table through ORMLite, and
 * builds it from a JSON object. The public parseAnswers creates an empty instance and hands it to
 * the private overload, which copies the three JSON values into its fields.
 */
package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * 文件名：AnswerOptions
 * 描    述：问题答案 数据类
 */
@DatabaseTable(tableName = "answer_options")
public class AnswerOptions{
    /**
     * Answer numbers start again for each question, so a row is known by its question and number;
     * the key is generated.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String answer;
    @DatabaseField(columnName = "question_id")
    private int questionId;
    @DatabaseField
    private int answerNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    /**
     * Never returns null; an exception from the private overload propagates instead.
     */
    public static AnswerOptions parseAnswers(JSONObject json) {
        AnswerOptions ao = new AnswerOptions();
        parseAnswers(json,ao);
        return ao;

    }

    /**
     * The null check cannot fail on the public path, which always passes a new object. answer
     * becomes "" when absent. answerNum and questionId must be integer text or JSON integers:
     * {"answerNum":"2","questionId":7} gives 2 and 7, but a missing key yields "", which makes
     * Integer.parseInt throw NumberFormatException.
     */
    private static void parseAnswers(JSONObject json, AnswerOptions mode) {
        if (mode != null) {
            mode.answer = json.optString("answer");
            mode.answerNum = Integer.parseInt(json.optString("answerNum"));
            mode.questionId = Integer.parseInt(json.optString("questionId"));
        }
    }
}
