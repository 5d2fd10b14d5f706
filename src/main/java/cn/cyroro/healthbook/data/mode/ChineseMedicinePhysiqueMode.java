/*
 * Describes one row of the traditional_chinese_medicine_physique table for ORMLite: an integer
 * key, an integer physiqueID and three text columns, each reached through a plain getter and
 * setter.
 */
package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 文件名：ChineseMedicinePhysiqueMode
 * 描    述：中医体质表 数据类
 */
@DatabaseTable(tableName = "traditional_chinese_medicine_physique")
public class ChineseMedicinePhysiqueMode{
    /**
     * A caller-assigned primary key that ORMLite does not generate, so it must be set before the
     * row is created.
     */
    @DatabaseField(id = true)
    int id;
    /**
     * Spelled physiqueID here, so its column name differs in case from the physiqueId column of
     * the advice table.
     */
    @DatabaseField
    int physiqueID;
    @DatabaseField
    String result;
    @DatabaseField
    String sickPredisposed;
    @DatabaseField
    String totalCharacteristic;

    public String getTotalCharacteristic(){
        return totalCharacteristic;
    }

    public void setTotalCharacteristic(String totalCharacteristic){
        this.totalCharacteristic = totalCharacteristic;
    }

    public int getId(){
        return id;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getPhysiqueID(){
        return physiqueID;
    }

    public void setPhysiqueID(int physiqueID){
        this.physiqueID = physiqueID;
    }

    public String getResult(){
        return result;
    }

    public void setResult(String result){
        this.result = result;
    }

    public String getSickPredisposed(){
        return sickPredisposed;
    }

    public void setSickPredisposed(String sickPredisposed){
        this.sickPredisposed = sickPredisposed;
    }
}
