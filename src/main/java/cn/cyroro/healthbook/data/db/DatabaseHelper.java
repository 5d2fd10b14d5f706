/*
 * Opens the app's SQLite database, calendar.db at version 1, through ORMLite. On first creation it
 * builds the writable tables and loads the read-only reference tables from JSON assets. The DB
 * classes in this package get this helper from OpenHelperManager and create their DAOs from its
 * connection source, so all of them work on this one database. Any failure while creating or
 * seeding aborts database creation with an IllegalStateException.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.cyroro.healthbook.data.mode.Almanac;
import cn.cyroro.healthbook.data.mode.AnswerOptions;
import cn.cyroro.healthbook.data.mode.CacheCityData;
import cn.cyroro.healthbook.data.mode.City;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueAdviceMode;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueMode;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueTypeMode;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;
import cn.cyroro.healthbook.data.mode.DiseaseMode;
import cn.cyroro.healthbook.data.mode.NoteBook;
import cn.cyroro.healthbook.data.mode.Question;
import cn.cyroro.healthbook.data.mode.QuestionType;
import cn.cyroro.healthbook.data.mode.QuestionUserAnswer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.SQLException;

/**
 * onCreate creates the tables the DAOs use and fills the reference tables, which the app only
 * reads, from their JSON files in assets/db. onUpgrade is empty: raising DATABASE_VERSION runs no
 * migration.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "calendar.db";
    private static final int DATABASE_VERSION = 1;
    private Dao<NoteBook, Integer> mNoteBookDao = null;
    /**
     * Holds the application context so the helper does not keep an activity alive; seed uses it to
     * open asset files.
     */
    private final Context context;

    /** The tables the app writes. */
    private static final Class<?>[] TABLES = {QuestionType.class, Question.class, AnswerOptions.class,
            QuestionUserAnswer.class, DiseaseMode.class, ChineseMedicinePhysiqueUserScoreMode.class,
            NoteBook.class, CacheCityData.class};

    public DatabaseHelper(Context context) {
        this(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists skips any table that is already present, so the loop has no
            // effect on existing tables.
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
            // Reference tables are created and filled here rather than listed in TABLES, so their
            // rows are inserted once, when the database file is first created.
            seed(connectionSource, ChineseMedicinePhysiqueTypeMode.class, "db/chinese_medicine_physique_type.json");
            seed(connectionSource, ChineseMedicinePhysiqueMode.class, "db/traditional_chinese_medicine_physique.json");
            seed(connectionSource, ChineseMedicinePhysiqueAdviceMode.class, "db/chinese_medicine_health_advice.json");
            seed(connectionSource, Almanac.class, "db/almanac.json");
            seed(connectionSource, City.class, "db/city.json");
        } catch (SQLException | IOException e) {
            // Throwing makes the open fail instead of completing with a partly created or partly
            // filled database.
            throw new IllegalStateException("could not create " + DATABASE_NAME, e);
        }
    }

    /**
     * Creates the table of a reference entity and fills it with the rows of a JSON array in
     * assets, each an object keyed by the entity's field names.
     */
    private <T> void seed(ConnectionSource connectionSource, Class<T> table, String asset) throws SQLException, IOException {
        // Creating the table here too ensures that a reference table exists before its rows are
        // inserted.
        TableUtils.createTableIfNotExists(connectionSource, table);
        Dao<T, ?> dao = DaoManager.createDao(connectionSource, table);
        Gson gson = new Gson();
        // Reading as UTF-8 decodes non-ASCII text in the assets correctly, and try-with-resources
        // closes the asset stream even if a row fails to insert.
        try (Reader in = new InputStreamReader(context.getAssets().open(asset), "UTF-8")) {
            JsonArray rows = new JsonParser().parse(in).getAsJsonArray();
            for (JsonElement row : rows) {
                // Gson maps each array element to one entity by field name, and that entity is
                // inserted as one row; JSON keys that match no field are ignored.
                dao.create(gson.fromJson(row, table));
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    public Dao<NoteBook, Integer> getNoteBookDao(){
            // The DAO is created lazily on the first call and then cached; if getDao fails, the
            // field stays null and the next call tries again.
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
