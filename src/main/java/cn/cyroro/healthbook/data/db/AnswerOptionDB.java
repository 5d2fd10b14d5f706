/*
 * Reads and writes AnswerOptions rows through an ORMLite DAO built in the constructor from the
 * shared DatabaseHelper's connection source. Options are looked up by question id, either all of
 * them ordered by number or a single one by question and number. updateOrCreateAnswerData uses
 * that single lookup to choose between overwriting a row and inserting one. Every method catches
 * SQLException, prints it, and returns null or nothing.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.AnswerOptions;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class AnswerOptionDB {
	Dao<AnswerOptions, Long> optionsDao;
	
	public AnswerOptionDB(Context context) {
		// If DAO creation below fails, optionsDao stays null, and every method of this object then
		// dereferences a null field.
		DatabaseHelper helper = OpenHelperManager.getHelper(
				context, DatabaseHelper.class);
		ConnectionSource connectionSource = helper.getConnectionSource();
		
		try {
			optionsDao = DaoManager.createDao(connectionSource, AnswerOptions.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public List<AnswerOptions> getOptionsForQuestion(int questionId){
		QueryBuilder<AnswerOptions, Long> queryBuilder = optionsDao.queryBuilder();
		Where<AnswerOptions, Long> where = queryBuilder.where();
		
		try {
			where.eq("question_id", questionId);
			// Sorting ascending by answerNum returns the options in their numbered order, e.g. 1,
			// 2, 3.
			queryBuilder.orderBy("answerNum", true);
			
			PreparedQuery<AnswerOptions> preparedQuery = queryBuilder.prepare();
			List<AnswerOptions> objects = optionsDao.query(preparedQuery);
			return objects;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// Null here means the query failed; a question with no options gives an empty list
		// instead.
		return null;
	}
	
	/**
	 * The option with this number of this question. Returns null when nothing matches or the
	 * query fails.
	 */
	public AnswerOptions getAnswerOptions(int questionId, int answerNum){
		QueryBuilder<AnswerOptions, Long> queryBuilder = optionsDao.queryBuilder();
		Where<AnswerOptions, Long> where = queryBuilder.where();
		
		try {
			where.eq("question_id", questionId).and().eq("answerNum", answerNum);
			
			PreparedQuery<AnswerOptions> preparedQuery = queryBuilder.prepare();
			List<AnswerOptions> objects = optionsDao.query(preparedQuery);
			if (objects.size() > 0) {
				return objects.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 添加或更新答案选项
	 * @param addOption
	 */
	public void updateOrCreateAnswerData(AnswerOptions addOption) {
		// Overwrites the row of the same question and number, else inserts.
		AnswerOptions stored = getAnswerOptions(addOption.getQuestionId(), addOption.getAnswerNum());
		if (stored != null) {
			// Copying the stored id makes createOrUpdate treat the option as an existing row and
			// update it. Without this, a second row with the same question and number would be
			// inserted.
			addOption.setId(stored.getId());
		}
		try {
			optionsDao.createOrUpdate(addOption);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
}
