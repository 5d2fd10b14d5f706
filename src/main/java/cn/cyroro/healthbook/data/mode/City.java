/*
 * Read-only ORMLite row that maps a city name to its weather city id; cityname is indexed for
 * lookups by name, and only cityID has a getter.
 */
package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 城市表（只读）：城市名与天气城市编号
 */
@DatabaseTable(tableName = "city")
public class City {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String cityID;
    @DatabaseField(index = true)
    private String cityname;

    public String getCityID() {
        return cityID;
    }
}
