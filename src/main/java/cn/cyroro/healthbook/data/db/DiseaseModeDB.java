/*
 * Reads and writes DiseaseMode rows through one DAO built from the shared DatabaseHelper. Reads
 * either skip rows flagged as deleted, or find the latest update time and format it as a 14-digit
 * timestamp. Writes go through createOrUpdate, which inserts a row or replaces one by id. Errors
 * are printed and turn into null results or calls that do nothing.
 */
package cn.cyroro.healthbook.data.db;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.DiseaseMode;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 慢病模型的数据库操作
 */
public class DiseaseModeDB {
    Dao<DiseaseMode, Long> diseaseModeDao;

    public DiseaseModeDB(Context context) {
        DatabaseHelper helper = OpenHelperManager.getHelper(
                context, DatabaseHelper.class);
        ConnectionSource connectionSource = helper.getConnectionSource();
        try {
            diseaseModeDao = DaoManager.createDao(connectionSource, DiseaseMode.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取所有的疾病模型
     */
    public List<DiseaseMode> getAllDiseaseMode() {
        // Null on query failure; otherwise a list that may be empty. Deleted modes are left out.
        List<DiseaseMode> allDiseaseMode;
        try {
            // ne excludes only rows whose isDeleteMode equals 1, so a value such as 0 or 2 counts
            // as present. In SQL a NULL flag also fails the comparison, so such rows are left out
            // as well.
            allDiseaseMode = diseaseModeDao.queryBuilder().where().ne("isDeleteMode", 1).query();
            return allDiseaseMode;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取最后更新的时间的那条疾病模型
     *
     * @return
     */
    public String getLastUpdateTime() {
        QueryBuilder<DiseaseMode, Long> queryBuilder = diseaseModeDao.queryBuilder();
        DiseaseMode diseaseMode = null;
        // The pattern gives a 14-digit string that sorts by time and uses the default time zone;
        // for example, month 3, day 20 at 08:05:09 formats as the four-digit year followed by
        // 0320080509.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = null;
        try {

            // Sorting descending puts the latest update time in the first row. Deleted modes are
            // not filtered out here, so they count too.
            queryBuilder.orderBy("updateDiseaseModeTime",
                    false);
            PreparedQuery<DiseaseMode> preparedQuery = queryBuilder.prepare();
            List<DiseaseMode> diseaseModes = diseaseModeDao.query(preparedQuery);
            if (diseaseModes.size() > 0) {
                diseaseMode = diseaseModes.get(0);

                if (diseaseMode != null) {
                    format = sdf.format(diseaseMode.getUpdateDiseaseModeTime());

                }
            }
        } catch (Exception e) {
            // Null is returned when the table is empty, when the query fails, or when the time
            // cannot be formatted; a null update time makes format throw, and the broad Exception
            // catch handles that case.
            e.printStackTrace();
        }
        return format;

    }

    /**
     * 更新或者是创建模型信息
     */
    public void updateDiseaseMode(DiseaseMode mode) {
        try {
            // The change count is read and then discarded, so this call behaves the same as
            // updateDiseaseModeInfo.
            diseaseModeDao.createOrUpdate(mode).getNumLinesChanged();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新或者是新建相关的数据
     *
     * @param diseaseMode
     */
    public void updateDiseaseModeInfo(DiseaseMode diseaseMode) {
        try {
            diseaseModeDao.createOrUpdate(diseaseMode);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
