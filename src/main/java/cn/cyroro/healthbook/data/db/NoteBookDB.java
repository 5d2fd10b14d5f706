/*
 * Stores calendar notes in the NoteBook table and reads them back all at once, by date range, or
 * as a count. The DAO is built in the constructor from the shared DatabaseHelper connection
 * source. Every method catches SQLException, prints it, and then returns null, zero or nothing.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.NoteBook;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * 日历数据操作类
 *
 */
public class NoteBookDB {
	
	Dao<NoteBook, Long> notebookDao;
	
	public NoteBookDB(Context context) {
		DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		ConnectionSource connectionSource = helper.getConnectionSource();
		try {
			notebookDao = DaoManager.createDao(connectionSource, NoteBook.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存事件
	 * 
	 * @param notebook
	 */
	public void addOrUpdate(NoteBook notebook) {
		try {
			// Inserts the note when its id is not stored yet and updates that row otherwise.
			notebookDao.createOrUpdate(notebook);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns every note regardless of date, or null if the query fails.
	 */
	public List<NoteBook> getOneday() {
		List<NoteBook> query =null;
		try {
			query= notebookDao.queryForAll();
		} catch ( SQLException e) {
			e.printStackTrace();
		}
		return query;
	}
	/**
	 * 获取每天的事件，日历主页
	 * 
	 * @param fromDate
	 * @param toDate
	 */
	public List<NoteBook> getDayNotes(Date fromDate, Date toDate) {
		QueryBuilder<NoteBook, Long> queryBuilder = notebookDao.queryBuilder();
		Where<NoteBook, Long> where = queryBuilder.where();
		List<NoteBook> query = null;
		try {
			where.between("date", fromDate, toDate);
			query= notebookDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return query;
	}
	/**
	 * 删除事件
	 * 
	 * @param note
	 */
	public void DeleteNote(NoteBook note) {
		
		try {
			// Deletes by the note's id, so a note that was never saved matches no row.
			notebookDao.delete(note);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取事件条数
	 * 
	 * @return
	 */
	public long countEvent() {
		long queryForAll= 0;
		try {
			queryForAll = notebookDao.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return queryForAll;
	}

}
