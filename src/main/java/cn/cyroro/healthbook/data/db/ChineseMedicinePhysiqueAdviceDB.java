/*
 * Looks up the health advice row for one physique id in the ChineseMedicinePhysiqueAdviceMode
 * table, which DatabaseHelper fills from assets when the database is created. The DAO is built
 * once in the constructor from the shared helper's connection source and is used only for reads.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueAdviceMode;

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
 * 中医的体质建议数据库操作
 */
public class ChineseMedicinePhysiqueAdviceDB {
	
	Dao<ChineseMedicinePhysiqueAdviceMode, Integer> mPhysiqueAdviceModeDao;
	
	public ChineseMedicinePhysiqueAdviceDB(Context context) {
		DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		ConnectionSource connectionSource = helper.getConnectionSource();
		try {
			mPhysiqueAdviceModeDao = DaoManager.createDao(connectionSource, ChineseMedicinePhysiqueAdviceMode.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取指定体质id的健康建议
	 * @param physiqueId 体质id
	 * @return
	 */
	public ChineseMedicinePhysiqueAdviceMode getHealthPhysiqueAdvice(int physiqueId){
		QueryBuilder<ChineseMedicinePhysiqueAdviceMode, Integer> queryBuilder = mPhysiqueAdviceModeDao.queryBuilder();
		Where<ChineseMedicinePhysiqueAdviceMode, Integer> where = queryBuilder.where();
		ChineseMedicinePhysiqueAdviceMode PhysiqueAdviceMode = null;
		try {
			where.eq("physiqueId", physiqueId);
			PreparedQuery<ChineseMedicinePhysiqueAdviceMode> preparedQuery = queryBuilder.prepare();
			List<ChineseMedicinePhysiqueAdviceMode> query = mPhysiqueAdviceModeDao.query(preparedQuery);
			// An empty result throws IndexOutOfBoundsException, which the SQLException handler
			// does not catch, so the id must exist. Null is returned only when the query itself
			// fails.
			PhysiqueAdviceMode = query.get(0);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return PhysiqueAdviceMode;
	}
	
}
