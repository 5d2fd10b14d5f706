/*
 * Holds one measurement record for ObjectBox: three int values (sbpValue, dbpValue,
 * heartRateValue), each paired with a message string, plus a further bpMsg string. The fields are
 * package-private so BpDataBeanCursor can read them directly.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class BpDataBean {

    /**
     * Primary key; it stays 0 until a put stores the bean, after which the assigned id is written
     * back here.
     */
    @Id
    long id;


    /**
     * This is the only constructor, so ints start at 0 and strings at null; a bean saved without
     * calling any setter stores zeros and no strings.
     */
    public BpDataBean(){

    }


    public int getSbpValue() {
        return sbpValue;
    }

    public void setSbpValue(int sbpValue) {
        this.sbpValue = sbpValue;
    }

    public String getSbpMsg() {
        return sbpMsg;
    }

    public void setSbpMsg(String sbpMsg) {
        this.sbpMsg = sbpMsg;
    }

    public int getDbpValue() {
        return dbpValue;
    }

    public void setDbpValue(int dbpValue) {
        this.dbpValue = dbpValue;
    }

    public String getDbpMsg() {
        return dbpMsg;
    }

    public void setDbpMsg(String dbpMsg) {
        this.dbpMsg = dbpMsg;
    }

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }

    public String getHeartRateMsg() {
        return heartRateMsg;
    }

    public void setHeartRateMsg(String heartRateMsg) {
        this.heartRateMsg = heartRateMsg;
    }

    public String getBpMsg() {
        return bpMsg;
    }

    public void setBpMsg(String bpMsg) {
        this.bpMsg = bpMsg;
    }

    //测量数据
    @NameInDb("sbpValue")
    int sbpValue;

    @NameInDb("sbpMsg")
    String sbpMsg;


    @NameInDb("dbpValue")
    int dbpValue;

    @NameInDb("dbpMsg")
    String dbpMsg;


    @NameInDb("heartRateValue")
    int heartRateValue;

    @NameInDb("heartRateMsg")
    String heartRateMsg;

    @NameInDb("bpMsg")
    String bpMsg;


}
