/*
 * Keeps cached city entries in the CacheCityData table through a DAO built from the shared
 * DatabaseHelper. Entries are added only when not already present, can be counted, and are read
 * back in ascending InsertTime order. getFirstCityInfo takes the head of that order as the
 * earliest entry.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.CacheCityData;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class CacheCityInfoDB {

	Dao<CacheCityData, Integer> mCacheDao;
	public CacheCityInfoDB(Context context) {
		DatabaseHelper helper = OpenHelperManager.getHelper(
				context, DatabaseHelper.class);
		ConnectionSource connectionSource = helper.getConnectionSource();
		
		try {
			mCacheDao = DaoManager.createDao(connectionSource, CacheCityData.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加缓存的城市信息
	 */
	public void addCacheInfo(CacheCityData bookDateData) {
		try {
			// createIfNotExists looks the entry up by its id first, so an entry whose id is
			// already stored is left as it is rather than updated.
			mCacheDao.createIfNotExists(bookDateData);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 获取缓存的城市条目数
	 */
	public long getCacheCount() {
        long count = 0;
		try {
			count = mCacheDao.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
            // A failed count reads as zero, the same as an empty cache.
            count = 0;
		}		
        return count;
	}
	/**
	 * 获取按插入时间排序的缓存城市信息
	 */
	public List<CacheCityData> getCachedate() {
		try {
			QueryBuilder<CacheCityData, Integer> queryBuilder = mCacheDao.queryBuilder();
			queryBuilder.orderBy("InsertTime", true);
			PreparedQuery<CacheCityData> prepare = queryBuilder.prepare();
			List<CacheCityData> allQuestionData = mCacheDao.query(prepare);
			return allQuestionData;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	/**
	 * 获取最早插入的城市信息
	 */
	public CacheCityData getFirstCityInfo() {
		// Requires at least one cached entry, since get(0) on an empty list throws
		// IndexOutOfBoundsException.
		return getCachedate().get(0);
	}
}
