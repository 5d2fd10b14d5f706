/*
 * Records one user's constitution assessment for ORMLite in the chinese_medicine_physique_score
 * table: nine float scores, the user's id and the time the report was created. The creation time,
 * not the user id, is the primary key. One user can therefore have many rows, but two reports
 * created at the same instant share one key. The class is Serializable, so Java serialization also
 * writes all its fields, including the Date.
 */
package cn.cyroro.healthbook.data.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 文件名：ChineseMedicinePhysiqueUserScoreMode
 * 描    述：用户的中医体质评分表
 */
@DatabaseTable(tableName = "chinese_medicine_physique_score")
public class ChineseMedicinePhysiqueUserScoreMode implements Serializable{

    /**
     * Plain float columns with no range enforced. A score that is never set stores 0.0.
     */
    @DatabaseField
    float hepingzhiScore;
    @DatabaseField
    float qixuzhiScore;
    @DatabaseField
    float yangxuzhiScore;
    @DatabaseField
    float yinxuzhiScore;
    @DatabaseField
    float tanshizhiScore;
    @DatabaseField
    float shirezhiScore;
    @DatabaseField
    float xueyuzhiScore;
    @DatabaseField
    float qiyuzhiScore;
    @DatabaseField
    float tebingzhiScore;

    /**
     * Not a key or an index, so finding one user's reports needs a query on this column. The
     * column also accepts null.
     */
    @DatabaseField
    String userId;

    /**
     * 体质报告创建的时间
     */
    @DatabaseField(id = true)
    Date createPhysiqueReportTime;


    /**
     * Returns the stored Date itself, so changing that Date through the returned reference also
     * changes this object's key.
     */
    public Date getCreatePhysiqueReportTime(){
        return createPhysiqueReportTime;
    }

    public void setCreatePhysiqueReportTime(Date createPhysiqueReportTime){
        this.createPhysiqueReportTime = createPhysiqueReportTime;
    }

    public float getHepingzhiScore(){
        return hepingzhiScore;
    }

    public void setHepingzhiScore(float hepingzhiScore){
        this.hepingzhiScore = hepingzhiScore;
    }

    public float getQixuzhiScore(){
        return qixuzhiScore;
    }

    public void setQixuzhiScore(float qixuzhiScore){
        this.qixuzhiScore = qixuzhiScore;
    }

    public float getYangxuzhiScore(){
        return yangxuzhiScore;
    }

    public void setYangxuzhiScore(float yangxuzhiScore){
        this.yangxuzhiScore = yangxuzhiScore;
    }

    public float getYinxuzhiScore(){
        return yinxuzhiScore;
    }

    public void setYinxuzhiScore(float yinxuzhiScore){
        this.yinxuzhiScore = yinxuzhiScore;
    }

    public float getTanshizhiScore(){
        return tanshizhiScore;
    }

    public void setTanshizhiScore(float tanshizhiScore){
        this.tanshizhiScore = tanshizhiScore;
    }

    public float getShirezhiScore(){
        return shirezhiScore;
    }

    public void setShirezhiScore(float shirezhiScore){
        this.shirezhiScore = shirezhiScore;
    }

    public float getXueyuzhiScore(){
        return xueyuzhiScore;
    }

    public void setXueyuzhiScore(float xueyuzhiScore){
        this.xueyuzhiScore = xueyuzhiScore;
    }

    public float getQiyuzhiScore(){
        return qiyuzhiScore;
    }

    public void setQiyuzhiScore(float qiyuzhiScore){
        this.qiyuzhiScore = qiyuzhiScore;
    }

    public float getTebingzhiScore(){
        return tebingzhiScore;
    }

    public void setTebingzhiScore(float tebingzhiScore){
        this.tebingzhiScore = tebingzhiScore;
    }

    public String getUserId(){
        return userId;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }
}
