/*
 * Serves the physique type table, which maps a physique name to its id and theory text and is
 * seeded from assets by DatabaseHelper. It returns all types, or finds the row for one name and
 * reads either its id or its theory. The two name lookups run the same query and differ only in
 * which field they take from the first match.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueTypeMode;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * 中医体质类型名称对应表
 */
public class ChineseMedicinePhysiqueTypeDB {
	
	Dao<ChineseMedicinePhysiqueTypeMode, Integer> mPhysiqueTypeModeDao;
	
	public ChineseMedicinePhysiqueTypeDB(Context context) {
		DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		ConnectionSource connectionSource = helper.getConnectionSource();
		try {
			mPhysiqueTypeModeDao = DaoManager.createDao(connectionSource, ChineseMedicinePhysiqueTypeMode.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取所有的体质类型
	 * @return
	 */
	public List<ChineseMedicinePhysiqueTypeMode> getAllPhysiqueType(){
		List<ChineseMedicinePhysiqueTypeMode> queryForAll = null;
		try {
			// Null is returned only when the query fails; an empty table gives an empty list.
			queryForAll = mPhysiqueTypeModeDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return queryForAll;
	}
	/**
	 * 获取指定类型的数据id
	 * @return
	 */
	public int getSpeicalPhysiqueTypeID(String physiqueName){
		QueryBuilder<ChineseMedicinePhysiqueTypeMode, Integer> queryBuilder = mPhysiqueTypeModeDao.queryBuilder();
		Where<ChineseMedicinePhysiqueTypeMode, Integer> where = queryBuilder.where();
		List<ChineseMedicinePhysiqueTypeMode> query = null;
		try {
			where.eq("physiqueName", physiqueName);
			query = mPhysiqueTypeModeDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// An unknown name gives an empty list, and get(0) then throws IndexOutOfBoundsException,
		// so callers must pass a name taken from a stored row such as those from
		// getAllPhysiqueType.
		return query.get(0).getId();
	}
	/**
	 * 获取体质学说
	 */
	public String getPhysiqueTheory(String physiqueName){
		QueryBuilder<ChineseMedicinePhysiqueTypeMode, Integer> queryBuilder = mPhysiqueTypeModeDao.queryBuilder();
		Where<ChineseMedicinePhysiqueTypeMode, Integer> where = queryBuilder.where();
		List<ChineseMedicinePhysiqueTypeMode> query = null;
		try {
			where.eq("physiqueName", physiqueName);
			query = mPhysiqueTypeModeDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Carries the same precondition as getSpeicalPhysiqueTypeID: the name must match a stored
		// row.
		return query.get(0).getPhysiqueTheory();
	}
}
