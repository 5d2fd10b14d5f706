/*
 * Content provider whose working operation is insert. Callers pass a JSON string under the
 * jsonOrXmlData key, and insert maps it onto ChineseMedicinePhysiqueUserScoreMode, sets its report
 * time from createTime and saves it through an ORMLite DAO. getType recognises the collection and
 * single-item URIs, while query, update and delete read or change no data.
 */
package cn.cyroro.healthbook.contentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import cn.cyroro.healthbook.data.db.DatabaseHelper;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class UserScoresProvider extends ContentProvider {

    private static final String authority = "cn.cyroro.healthbook.userScores";

    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private ConnectionSource connectionSource_;

    static {
        // Code 1 matches the whole collection, and code 2 matches one item addressed by a numeric
        // id such as userScores/5; anything else yields NO_MATCH.
        uriMatcher.addURI(authority, "userScores", 1);
        uriMatcher.addURI(authority, "userScores/#", 2);
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/healthbook";
            case 2:
                return "vnd.android.cursor.item/healthbook";
            default:
                throw new IllegalArgumentException("异常参数");
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // No rows are touched; the count is 0 for the collection URI and 1 for any other URI.
        switch (uriMatcher.match(uri)) {
            case 1:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // A helper is acquired on every insert and released in the finally block, so the acquire
        // and release stay paired whether or not the save succeeds.
        connectionSource_ = OpenHelperManager.getHelper(getContext(), DatabaseHelper.class).getConnectionSource();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            final Dao<ChineseMedicinePhysiqueUserScoreMode, Object> chineseMedicinePhysiqueUserScoreDao = DaoManager.createDao(connectionSource_, ChineseMedicinePhysiqueUserScoreMode.class);
            final Gson gson = new Gson();
            // The same text is parsed twice: Gson fills the model, and org.json reads createTime,
            // which is then parsed with the pattern above and stored as a Date.
            ChineseMedicinePhysiqueUserScoreMode chineseMedicinePhysiqueUserScoreModes = gson.fromJson(String.valueOf(initialValues.get("jsonOrXmlData")), ChineseMedicinePhysiqueUserScoreMode.class);
            JSONObject jsonObject = new JSONObject(String.valueOf(initialValues.get("jsonOrXmlData")));
            chineseMedicinePhysiqueUserScoreModes.setCreatePhysiqueReportTime(simpleDateFormat.parse(jsonObject.getString("createTime")));
            // createOrUpdate updates the row when the record's id already exists and inserts it
            // otherwise.
            chineseMedicinePhysiqueUserScoreDao.createOrUpdate(chineseMedicinePhysiqueUserScoreModes);
        } catch (SQLException e) {
            Log.e("UserScoreDB_", "Could not create DAO", e);
            e.printStackTrace();
            // Database, date and JSON failures all make insert return null instead of a URI.
            return null;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            OpenHelperManager.releaseHelper();
        }
        Log.e("contentProvider", "insert: " + initialValues.get("jsonOrXmlData"));
        // On success the caller's own URI is returned unchanged, not one carrying a new row id.
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public boolean onCreate() {
        return true;
    }
}
