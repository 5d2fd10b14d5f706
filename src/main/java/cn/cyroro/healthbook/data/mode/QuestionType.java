/*
 * Represents one question category as an ORMLite row keyed by id, which Gson can fill through its
 * annotations or praseQuestionType can fill from a JSON object. The manual parser maps a boolean
 * isDelete to 1 or 0 and modifyDate milliseconds to a Date.
 */
package cn.cyroro.healthbook.data.mode;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题的类型表
 */
@DatabaseTable(tableName = "questionType")
public class QuestionType {
	@DatabaseField(id = true)
	private int id;

	@DatabaseField
	private String questionType;

	/**
	 * Gson takes either "isDeleteQuestionType" or "isDelete"; the manual parser sets it from the
	 * boolean "isDelete" instead.
	 */
	@SerializedName(value = "isDeleteQuestionType", alternate = "isDelete")
	@DatabaseField
	private int isDeleteQuestionType;

	@SerializedName("modifyDate")
	@DatabaseField
	private Date updataQuestionTypeTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public int getIsDeleteQuestionType() {
		return isDeleteQuestionType;
	}

	public void setIsDeleteQuestionType(int isDeleteQuestionType) {
		this.isDeleteQuestionType = isDeleteQuestionType;
	}

	public Date getUpdataQuestionTypeTime() {
		return updataQuestionTypeTime;
	}

	public void setUpdataQuestionTypeTime(Date updataQuestionTypeTime) {
		this.updataQuestionTypeTime = updataQuestionTypeTime;
	}

	/**
	 * 解析问题类型的JSONObject
	 */
	public static QuestionType praseQuestionType(JSONObject questionTypeJsonObject) throws JSONException {
		QuestionType questionType = new QuestionType();
		ParseQuestionType(questionTypeJsonObject, questionType);
		return questionType;
	}

	private static void ParseQuestionType(
			JSONObject questionTypeJsonObject,
			QuestionType questionType) {
		// Does nothing when questionType is null.
		if (questionType != null) {
			// optInt gives 0 for a missing id, so every such entry gets key 0.
			questionType.setId(questionTypeJsonObject.optInt("id"));
			questionType.setQuestionType(questionTypeJsonObject
					.optString("questionType"));
			// A missing modifyDate yields 0, which the Date constructor turns into the epoch
			// rather than null.
			final Long updataQuestionTypeTime = questionTypeJsonObject.optLong("modifyDate");
			questionType.setUpdataQuestionTypeTime(new Date(updataQuestionTypeTime));
			// optBoolean gives false when the key is absent, giving 0.
			boolean isDelete = questionTypeJsonObject.optBoolean("isDelete");
			if (isDelete == true)
				questionType.isDeleteQuestionType = 1;
			else
				questionType.isDeleteQuestionType = 0;
		}
	}
}
