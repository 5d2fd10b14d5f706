/*
 * ORMLite row that records a located city's name and weather city id together with the time it was
 * stored. It has only setters, so app code builds it and writes it, and this class gives no way to
 * read it back.
 */
package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 缓存的城市信息：定位到的城市、其编号和写入时间
 */
@DatabaseTable(tableName = "cache_city")
public class CacheCityData {
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Stored under the column name InsertTime rather than the field name, so raw queries must use
     * that spelling.
     */
    @DatabaseField(columnName = "InsertTime")
    private Date insertTime;
    @DatabaseField
    private String cityID;
    @DatabaseField
    private String cityname;

    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
}
