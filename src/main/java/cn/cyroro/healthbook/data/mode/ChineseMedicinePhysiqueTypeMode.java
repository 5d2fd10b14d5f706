/*
 * Describes one row of the chinese_medicine_physique_type table for ORMLite: a caller-assigned
 * integer key, two text columns and one flag kept only in memory.
 */
package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 文件名：ChineseMedicinePhysiqueTypeMode
 * 描    述：中医体质类型
 */
@DatabaseTable(tableName = "chinese_medicine_physique_type")
public class ChineseMedicinePhysiqueTypeMode{
    @DatabaseField(id = true)
    int id;
    @DatabaseField
    String physiqueTheory;
    @DatabaseField
    String physiqueName;

    /**
     * This field has no DatabaseField annotation, so it is never stored. Every object that ORMLite
     * loads starts at false until setTrunColor changes it.
     */
    boolean isTrunColor = false;

    public String getPhysiqueTheory(){
        return physiqueTheory;
    }

    public void setPhysiqueTheory(String physiqueTheory){
        this.physiqueTheory = physiqueTheory;
    }

    public int getId(){
        return id;
    }

    public void setId(int id){
        this.id = id;
    }

    public String getPhysiqueName(){
        return physiqueName;
    }

    public void setPhysiqueName(String physiqueName){
        this.physiqueName = physiqueName;
    }

    public boolean isTrunColor(){
        return isTrunColor;
    }

    public void setTrunColor(boolean trunColor){
        isTrunColor = trunColor;
    }
}
