/*
 * Plain stored record of one ECG reading: a heart rate, the ECG sample list and the original
 * received data (both kept as strings), and a conclusion text, each under a fixed database column
 * name.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class EcgDataBean {

    /**
     * Zero until stored; EcgDataBeanCursor.put writes the assigned id back into this field.
     */
    @Id
    long id;

    @NameInDb("heartRateValue")
    int heartRateValue; //心率

    @NameInDb("ecgListString")
    String ecgListString; //心电数组，以String形式存储

    @NameInDb("ecgMsg")
    String ecgMsg; //心电结论

    @NameInDb("receiveEcgSourceData")
    String receiveEcgSourceData; //心电数据原始数据

    /**
     * Empty constructor that ObjectBox uses to build objects when reading.
     */
    public EcgDataBean() {
    }

    /**
     * Leaves id at zero, so storing the object inserts a new record.
     */
    public EcgDataBean( int heartRateValue, String ecgListString, String ecgMsg, String receiveEcgSourceData) {
        this.heartRateValue = heartRateValue;
        this.ecgListString = ecgListString;
        this.ecgMsg = ecgMsg;
        this.receiveEcgSourceData = receiveEcgSourceData;
    }

    public String getReceiveEcgSourceData() {
        return receiveEcgSourceData;
    }

    public void setReceiveEcgSourceData(String receiveEcgSourceData) {
        this.receiveEcgSourceData = receiveEcgSourceData;
    }

    public String getEcgListString() {
        return ecgListString;
    }

    public void setEcgListString(String ecgListString) {
        this.ecgListString = ecgListString;
    }

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }

    public String getEcgMsg() {
        return ecgMsg;
    }

    public void setEcgMsg(String ecgMsg) {
        this.ecgMsg = ecgMsg;
    }

}
