package cn.cyroro.healthbook.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.cyroro.healthbook.data.mode.NoteBook;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;

/**
 * onCreate and onUpgrade are empty, so this helper creates no tables. Raising DATABASE_VERSION
 * runs no migration.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "calendar.db";
    private static final int DATABASE_VERSION = 1;
    private Dao<NoteBook, Integer> mNoteBookDao = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    /**
     * Creates the NoteBook DAO on first use and caches it. If creation fails, it returns null and
     * tries again on the next call.
     */
    public Dao<NoteBook, Integer> getNoteBookDao(){
            if(mNoteBookDao == null){
                try {
                mNoteBookDao = getDao(NoteBook.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
            return mNoteBookDao;
    }
    @Override
    public void close() {
        super.close();
    }

}
