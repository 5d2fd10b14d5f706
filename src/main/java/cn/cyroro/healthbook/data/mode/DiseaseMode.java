/*
 * Maps one disease type to the diseaseMode table for ORMLite. It can be filled from JSON by Gson,
 * or by paraseDiseaseMode, which creates an instance and passes it to ParseDiseaseMode. The
 * disease code is the caller-supplied primary key, and isDeleteMode stores 0 for a normal row and
 * 1 for a deleted one.
 */
package cn.cyroro.healthbook.data.mode;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.json.JSONObject;

/**
 * 文件名：DiseaseMode
 * 描    述：疾病类型数据类
 */
@DatabaseTable(tableName = "diseaseMode")
public class DiseaseMode {

    @DatabaseField(id = true)
    private int diseaseCode;
    @DatabaseField
    private String diseaseName;
    @DatabaseField
    @SerializedName("modifyDate")
    private Date updateDiseaseModeTime;
    /**
     * Gson accepts either key but needs a number there. A boolean isDelete only works through
     * ParseDiseaseMode.
     */
    @SerializedName(value = "isDeleteMode", alternate = "isDelete")
    @DatabaseField
    private int isDeleteMode;    //0:正常，1删除

    public int getDiseaseCode() {
        return diseaseCode;
    }

    public void setDiseaseCode(int diseaseCode) {
        this.diseaseCode = diseaseCode;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public Date getUpdateDiseaseModeTime() {
        return updateDiseaseModeTime;
    }

    public void setUpdateDiseaseModeTime(Date updateDiseaseModeTime) {
        this.updateDiseaseModeTime = updateDiseaseModeTime;
    }

    public int getIsDeleteMode() {
        return isDeleteMode;
    }

    public void setIsDeleteMode(int isDeleteMode) {
        this.isDeleteMode = isDeleteMode;
    }

    public static DiseaseMode paraseDiseaseMode(JSONObject json) {
        DiseaseMode mode = new DiseaseMode();
        ParseDiseaseMode(json,mode);
        return mode;
    }

    /**
     * An absent diseaseCode or modifyDate becomes 0, so the time falls back to the epoch. For
     * example, {"diseaseCode":12,"modifyDate":1000,"isDelete":true} gives code 12, a Date 1000 ms
     * after the epoch and isDeleteMode 1. An isDelete value of 1 gives isDeleteMode 0.
     */
    private static void ParseDiseaseMode(JSONObject json, DiseaseMode mode) {
        if (mode != null) {
            mode.diseaseCode = json.optInt("diseaseCode");
            mode.diseaseName = json.optString("diseaseName");
            long time = json.optLong("modifyDate");
            mode.updateDiseaseModeTime = new Date(time);
            if (json.optBoolean("isDelete")) {
                mode.isDeleteMode=1;
            } else {
                mode.isDeleteMode=0;
            }
        }
    }
}
