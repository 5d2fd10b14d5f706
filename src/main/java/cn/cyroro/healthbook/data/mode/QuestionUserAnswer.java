/*
 * ORMLite row that holds one user's chosen answer number for one question. userId is indexed, so
 * all of a user's answers can be fetched together.
 */
package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户对选择题的回答：用户、问题编号和所选答案编号
 */
@DatabaseTable(tableName = "question_user_answer")
public class QuestionUserAnswer {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(index = true)
    private int userId;
    @DatabaseField
    private int questionId;
    /**
     * A repeated answer for the same user and question is stored as a second row, because no pair
     * of columns is declared unique.
     */
    @DatabaseField
    private int answerNum;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
}
