/*
 * Stores users' physique score records and reads them back newest first by
 * createPhysiqueReportTime. Writes go through createOrUpdate, so a record whose id is already
 * stored replaces that row. Reads return the latest record overall, all records, or all records of
 * one user id. The DAO is built once in the constructor from the shared DatabaseHelper connection
 * source.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * 体质分数的数据库操作
 */
public class ChineseMedicinePhysiqueUserScoreDB {
	
	Dao<ChineseMedicinePhysiqueUserScoreMode, Integer> mPhysiqueUserScoreDao;
	
	public ChineseMedicinePhysiqueUserScoreDB(Context context) {
		DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		ConnectionSource connectionSource = helper.getConnectionSource();
		try {
			mPhysiqueUserScoreDao = DaoManager.createDao(connectionSource, ChineseMedicinePhysiqueUserScoreMode.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 更新或者创建用户的体质分数记录
	 * @param chineseMedicinePhysiqueUserScoreMode
	 */
	public void updataOrCreateChineseMedicineUserScore(ChineseMedicinePhysiqueUserScoreMode chineseMedicinePhysiqueUserScoreMode){
		try {
			// createOrUpdate updates the row when the record's id already exists in the table and
			// inserts a new row otherwise.
			mPhysiqueUserScoreDao.createOrUpdate(chineseMedicinePhysiqueUserScoreMode);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取最后插入的数据
	 */
	public ChineseMedicinePhysiqueUserScoreMode getLastInsertUserScoreMode(){
		List<ChineseMedicinePhysiqueUserScoreMode> query = null;
		QueryBuilder<ChineseMedicinePhysiqueUserScoreMode, Integer> queryBuilder = mPhysiqueUserScoreDao.queryBuilder();
		try {
			// Sorting descending by report time puts the newest record at index 0; for example,
			// records made on days 1, 5 and 3 come back in the order 5, 3, 1.
			queryBuilder.orderBy("createPhysiqueReportTime", false);
			query = mPhysiqueUserScoreDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Requires at least one stored record, because an empty table makes get(0) throw
		// IndexOutOfBoundsException.
		return query.get(0);
	}
	/**
	 * 获取所有的历程
	 * @return
	 */
	public List<ChineseMedicinePhysiqueUserScoreMode> getAllUserScore(){
		QueryBuilder<ChineseMedicinePhysiqueUserScoreMode, Integer> queryBuilder = mPhysiqueUserScoreDao.queryBuilder();
		List<ChineseMedicinePhysiqueUserScoreMode> query = null;
		try {
			queryBuilder.orderBy("createPhysiqueReportTime", false);
			query = mPhysiqueUserScoreDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Returns null if the query fails and an empty list if nothing is stored.
		return query;
	}
	/**
	 * 获取对应用户的体质
	 */
	public List<ChineseMedicinePhysiqueUserScoreMode> getUserScore(String userId){
		List<ChineseMedicinePhysiqueUserScoreMode> query = null;
		QueryBuilder<ChineseMedicinePhysiqueUserScoreMode, Integer> queryBuilder = mPhysiqueUserScoreDao.queryBuilder();
		try {
			Where<ChineseMedicinePhysiqueUserScoreMode, Integer> where = queryBuilder.where();
			where.eq("userId", userId);
			queryBuilder.orderBy("createPhysiqueReportTime", false);
			query = mPhysiqueUserScoreDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return query;
	}
	
}
