package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 缓存的城市信息。Here with only what data/db uses (its key and the column "InsertTime" that
 * CacheCityInfoDB orders by); issue 12 gives the weather strip the rest.
 */
@DatabaseTable
public class CacheCityData {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "InsertTime")
    private Date insertTime;
}
