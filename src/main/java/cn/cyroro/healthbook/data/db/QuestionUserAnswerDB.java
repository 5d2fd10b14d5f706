/*
 * Stores one chosen option number per user and question as QuestionUserAnswer rows, through an
 * ORMLite DAO. A write first looks up the (userId, questionId) pair, then updates the row it finds
 * or creates a new one. A read returns the stored answerNum, or -1. Errors are printed, not
 * rethrown.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.AnswerOptions;
import cn.cyroro.healthbook.data.mode.QuestionUserAnswer;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class QuestionUserAnswerDB {
	Dao<QuestionUserAnswer,Long> dao;
	public QuestionUserAnswerDB(Context context){
		DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		ConnectionSource connectionSource = helper.getConnectionSource();
		try {
			dao = DaoManager.createDao(connectionSource, QuestionUserAnswer.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 创建或者覆盖用户选择问题答案
	 * @param userId
	 * @param answerOptions
	 */
	public void createOrUpdataUserAnswer(int userId,AnswerOptions answerOptions){
		QueryBuilder<QuestionUserAnswer, Long> queryBuilder = dao.queryBuilder();
		Where<QuestionUserAnswer, Long> where = queryBuilder.where();
		try {
			where.eq("userId", userId).and().eq("questionId", answerOptions.getQuestionId());
			List<QuestionUserAnswer> list = dao.query(queryBuilder.prepare());
			if(list != null && list.size() > 0){
				QuestionUserAnswer questionUserAnswer = list.get(0);
				questionUserAnswer.setAnswerNum(answerOptions.getAnswerNum());
				dao.update(questionUserAnswer);
			}else{
				// A new row takes its questionId from the option and its userId from the argument.
				QuestionUserAnswer questionUserAnswer = new QuestionUserAnswer();
				questionUserAnswer.setAnswerNum(answerOptions.getAnswerNum());
				questionUserAnswer.setQuestionId(answerOptions.getQuestionId());
				questionUserAnswer.setUserId(userId);
				dao.create(questionUserAnswer);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取用户选择题答案编号
	 * @param userId
	 * @param question_id
	 * @return
	 */
	public int getUserAnswerNum(int userId,int question_id){
		QueryBuilder<QuestionUserAnswer, Long> queryBuilder = dao.queryBuilder();
		Where<QuestionUserAnswer, Long> where = queryBuilder.where();
		try {
			where.eq("userId", userId).and().eq("questionId", question_id);
			List<QuestionUserAnswer> list = dao.query(queryBuilder.prepare());
			if(list != null && list.size() > 0){
				return list.get(0).getAnswerNum();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
}
