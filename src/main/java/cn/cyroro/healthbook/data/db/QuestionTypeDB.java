/*
 * Reads and writes QuestionType rows through an ORMLite DAO created from the shared
 * DatabaseHelper. It lists the undeleted types in id order, reports the newest update time as a
 * yyyyMMddHHmmss string, and saves a type by insert-or-update. SQL errors are printed and not
 * rethrown; the two reading methods return null instead.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.QuestionType;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;

public class QuestionTypeDB {

	/**
	 * Keyed by Integer, unlike QuestionDB's Long key. It stays null if createDao throws.
	 */
	Dao<QuestionType,Integer> questionDao;
	
	public QuestionTypeDB(Context context){
		DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		ConnectionSource connectionSource = helper.getConnectionSource();
		try {

			questionDao = DaoManager.createDao(connectionSource, QuestionType.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 获取所有问题所属类型
	 * @return
	 */
	public List<QuestionType> getAllQuestionType(){
		QueryBuilder<QuestionType, Integer> queryBuilder = questionDao.queryBuilder();
		List<QuestionType> questionTypeList;
		try {
			// Skips types whose isDeleteQuestionType is 1, and the ascending id order fixes the
			// order of the list. Returns null, not an empty list, when the query fails.
			Where<QuestionType, Integer> where = queryBuilder.where();
			where.ne("isDeleteQuestionType", 1);
			queryBuilder.orderBy("id", true);
			questionTypeList = questionDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
		return questionTypeList;
	}
	
	/**
	 * 获取最后一次更给你问题类型时间
	 * @return
	 */
	public String getLastUpdateTime(){
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			QueryBuilder<QuestionType, Integer> queryBuilder = questionDao.queryBuilder();
			// Selecting only updataQuestionTypeTime leaves the other fields of the returned
			// objects unfilled, so they are used only to read that time. Descending order puts the
			// newest time first.
			queryBuilder.selectColumns("updataQuestionTypeTime");
			queryBuilder.orderBy("updataQuestionTypeTime", false);
			List<QuestionType> questionTypeList = questionDao.query(queryBuilder.prepare());
			if(questionTypeList == null || questionTypeList.size() == 0){
				return null;
			}
			// A null time in the top row makes format throw, and the catch turns that into a null
			// return.
			return simpleDate.format(questionTypeList.get(0).getUpdataQuestionTypeTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 保存问题类型
	 * @param questionType
	 */
	public void updateDate(QuestionType questionType){
		
		try {
			// Inserts the type when its id is absent from the table and updates the existing row
			// otherwise; failures are only printed.
			questionDao.createOrUpdate(questionType);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
}
