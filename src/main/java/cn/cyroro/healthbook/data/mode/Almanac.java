/*
 * ORMLite mapping of the almanac table, one row per calendar day, with the lunar year, zodiac,
 * solar term, festival, stem-branch and daily do's and don'ts held as string columns. The class
 * has only getters, so app code reads rows that ORMLite fills in from the database. ORMLite sets
 * the fields itself and builds rows through the implicit no-argument constructor, which a row
 * class must keep.
 */
package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 黄历：每天一行，只读（随应用以 assets/db/almanac.json 提供）
 */
@DatabaseTable(tableName = "almanac")
public class Almanac {
    /**
     * The database assigns the key on insert. This class gives it no getter, so rows are told
     * apart by the indexed gc date rather than by id.
     */
    @DatabaseField(generatedId = true)
    private long id;
    /** 公历日 */
    @DatabaseField
    private int day;
    /** 公历日期 yyyy-MM-dd */
    @DatabaseField(index = true)
    private String gc;
    /** 农历年（干支） */
    @DatabaseField
    private String nln;
    /** 生肖 */
    @DatabaseField
    private String sx;
    /** 农历月 */
    @DatabaseField
    private String cmonth;
    /** 农历日 */
    @DatabaseField
    private String cday;
    /** 节气，无则为空 */
    @DatabaseField
    private String jq;
    /** 节日，无则为空 */
    @DatabaseField
    private String jr;
    /** 年、月、日干支 */
    @DatabaseField
    private String gz;
    /** 纳音：前18字为年、月纳音，其后为日纳音 */
    @DatabaseField
    private String ny;
    /** 建除十二神 */
    @DatabaseField
    private String ses;
    /** 宜 */
    @DatabaseField
    private String yy;
    /** 忌 */
    @DatabaseField
    private String jj;
    /** 冲煞 */
    @DatabaseField
    private String cs;
    /** 胎神占方 */
    @DatabaseField
    private String tszf;
    /** 彭祖百忌 */
    @DatabaseField
    private String pzbj;
    /** 吉神宜趋 */
    @DatabaseField
    private String jsyq;
    /** 凶神宜忌 */
    @DatabaseField
    private String xsyj;

    /**
     * The day of the month alone; the full date comes from getGc.
     */
    public int getDay() {
        return day;
    }

    public String getGc() {
        return gc;
    }

    public String getNln() {
        return nln;
    }

    public String getSx() {
        return sx;
    }

    public String getCmonth() {
        return cmonth;
    }

    public String getCday() {
        return cday;
    }

    /**
     * Days with no solar term give an empty value here, so a caller should test for that before
     * showing it.
     */
    public String getJq() {
        return jq;
    }

    /**
     * Like the solar term, this is empty on days with no festival.
     */
    public String getJr() {
        return jr;
    }

    public String getGz() {
        return gz;
    }

    /**
     * Returns the nayin text whole; splitting off the year and month part from the day part is
     * left to the caller.
     */
    public String getNy() {
        return ny;
    }

    public String getSes() {
        return ses;
    }

    public String getYy() {
        return yy;
    }

    public String getJj() {
        return jj;
    }

    public String getCs() {
        return cs;
    }

    public String getTszf() {
        return tszf;
    }

    public String getPzbj() {
        return pzbj;
    }

    public String getJsyq() {
        return jsyq;
    }

    public String getXsyj() {
        return xsyj;
    }
}
