/*
 * Describes one questionnaire question as an ORMLite row in table "question", keyed by
 * questionCode, with Gson annotations mapping server field names onto it. parseQuestion fills a
 * new object from a JSON object through praseQuestions. That helper sets the server-supplied
 * fields and leaves userAnswer, userAnswerCode, insertDate and the answer option list untouched.
 * defaultValue, isNotNeedAnswer, isSex and answers have no @DatabaseField and live only in memory.
 */
package cn.cyroro.healthbook.data.mode;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

@DatabaseTable(tableName = "question")
public class Question {

	/**
	 * Primary key; the parser fills it by parsing the JSON "questionCode" text as an int.
	 */
	@DatabaseField(id = true)
	private int questionCode;

	@DatabaseField
	private String question;

	private String defaultValue;

	private boolean isNotNeedAnswer = false;

	/**
	 * answerType and insertDate both carry database indexes.
	 */
	@DatabaseField(index = true)
	private int answerType;

	@DatabaseField(index = true)
    private Date insertDate;
	
	@DatabaseField
	private String userAnswer;

	@DatabaseField
	private int userAnswerCode;

	@DatabaseField
	private String unit;

	@DatabaseField
	private boolean showCamera;

	/**
	 * Gson accepts either "isDeleteQuestion" or "isDelete" here; the manual parser instead turns
	 * the boolean "isDelete" into 1 or 0.
	 */
	@SerializedName(value = "isDeleteQuestion", alternate = "isDelete")
	@DatabaseField
	private int isDeleteQuestion;

	@DatabaseField
	private int questionType;

	/**
	 * Gson reads this from "modifyDate", the same key the manual parser converts from epoch
	 * milliseconds.
	 */
	@SerializedName("modifyDate")
	@DatabaseField
	private Date updateTime;

	/**
	 * Package-private, unlike the other fields, and not persisted.
	 */
	boolean isSex = false;
	private List<AnswerOptions> answers;

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public boolean isNotNeedAnswer() {
		return isNotNeedAnswer;
	}

	public void setNotNeedAnswer(boolean isNotNeedAnswer) {
		this.isNotNeedAnswer = isNotNeedAnswer;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public int getAnswerType() {
		return answerType;
	}

	public void setAnswerType(int answerType) {
		this.answerType = answerType;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public int getUserAnswerCode() {
		return userAnswerCode;
	}

	public void setUserAnswerCode(int userAnswerCode) {
		this.userAnswerCode = userAnswerCode;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public boolean isShowCamera() {
		return showCamera;
	}

	public void setShowCamera(boolean showCamera) {
		this.showCamera = showCamera;
	}

	public int getQuestionCode() {
		return questionCode;
	}

	public void setQuestionCode(int questionCode) {
		this.questionCode = questionCode;
	}

	public int getQuestionType() {
		return questionType;
	}

	public void setQuestionType(int questionType) {
		this.questionType = questionType;
	}

	public Date getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(Date insertDate) {
		this.insertDate = insertDate;
	}

	public int getIsDeleteQuestion() {
		return isDeleteQuestion;
	}

	public void setIsDeleteQuestion(int isDeleteQuestion) {
		this.isDeleteQuestion = isDeleteQuestion;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public boolean isSex() {
		return isSex;
	}

	public void setSex(boolean isSex) {
		this.isSex = isSex;
	}

	public List<AnswerOptions> getAnswers() {
		return answers;
	}

	public void setAnswers(List<AnswerOptions> answers) {
		this.answers = answers;
	}

	/**
	 * 解析问题信息JSONObject
	 */
	public static Question parseQuestion(final JSONObject questionJsonObject) {
		final Question question = new Question();
		praseQuestions(questionJsonObject, question);
		return question;
	}

	/**
	 * Does nothing when question is null.
	 */
	private static void praseQuestions(final JSONObject questionJsonObject, final Question question) {
		if (question != null) {
			// optString gives an empty string for a missing key, and Integer.parseInt then throws
			// NumberFormatException, which is not caught here; the same holds for questionCode
			// below.
			question.setAnswerType(Integer
					.parseInt(questionJsonObject.optString("answerType")));
			// A missing modifyDate reads as 0, which becomes the epoch instant rather than null.
			final long updateTime = questionJsonObject
					.optLong("modifyDate");
			question.setUpdateTime(new Date(updateTime));
			// A missing isDelete reads as false, giving 0.
			boolean isDelete = questionJsonObject.optBoolean("isDelete");
			if (isDelete == true)
				question.isDeleteQuestion = 1;
			else
				question.isDeleteQuestion = 0;
			question.setQuestion(questionJsonObject.optString("question"));
			question.setQuestionCode(Integer.parseInt(questionJsonObject
					.optString("questionCode")));
			// questionType defaults to 0 and showCamera to false when absent, while unit and
			// defaultValue become empty strings.
			question.setQuestionType(questionJsonObject.optInt("questionType"));
			question.setShowCamera(questionJsonObject
					.optBoolean("showCamera"));
			question.setUnit(questionJsonObject.optString("unit"));
			question.setDefaultValue(questionJsonObject
					.optString("defaultValue"));
		}
	}

}
