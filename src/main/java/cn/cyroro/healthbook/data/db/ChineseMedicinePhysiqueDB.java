/*
 * Reads the physique description row for one physique id from the ChineseMedicinePhysiqueMode
 * table, which DatabaseHelper seeds from assets on first creation. The DAO is created once in the
 * constructor, and the class only queries the table, never writes to it.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueMode;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * 中医体质的数据库操作
 */
public class ChineseMedicinePhysiqueDB {
	
	Dao<ChineseMedicinePhysiqueMode, Integer> mPhysiqueModeDao;
	
	public ChineseMedicinePhysiqueDB(Context context) {
		DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		ConnectionSource connectionSource = helper.getConnectionSource();
		try {
			mPhysiqueModeDao = DaoManager.createDao(connectionSource, ChineseMedicinePhysiqueMode.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取指定体质id的体质信息
	 * @param physiqueId 体质id
	 * @return
	 */
	public ChineseMedicinePhysiqueMode getPhysiqueMode(int physiqueId){
		QueryBuilder<ChineseMedicinePhysiqueMode, Integer> queryBuilder = mPhysiqueModeDao.queryBuilder();
		Where<ChineseMedicinePhysiqueMode, Integer> where = queryBuilder.where();
		ChineseMedicinePhysiqueMode PhysiqueMode = null;
		try {
			where.eq("physiqueID", physiqueId);
			PreparedQuery<ChineseMedicinePhysiqueMode> preparedQuery = queryBuilder.prepare();
			List<ChineseMedicinePhysiqueMode> query = mPhysiqueModeDao.query(preparedQuery);
			// The first match is returned. No match throws IndexOutOfBoundsException, and null
			// comes back only when the query fails.
			PhysiqueMode = query.get(0);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return PhysiqueMode;
	}
	

}
