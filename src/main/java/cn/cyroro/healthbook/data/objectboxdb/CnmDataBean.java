/*
 * Holds one record for ObjectBox with four double values (jizhuiValue, zangfuValue, xiaohuaValue
 * and miniaoValue), each paired with a message string, plus a cacheId string. The fields are
 * package-private so code in the same package can read them directly, while other code goes
 * through the getters and setters.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class CnmDataBean {
    /**
     * It stays 0 until a put stores the record and writes the assigned id back here.
     */
    @Id
    long id;


    public double getJizhuiValue() {
        return jizhuiValue;
    }

    public void setJizhuiValue(double jizhuiValue) {
        this.jizhuiValue = jizhuiValue;
    }

    public String getJizhuiMsg() {
        return jizhuiMsg;
    }

    public void setJizhuiMsg(String jizhuiMsg) {
        this.jizhuiMsg = jizhuiMsg;
    }

    public double getZangfuValue() {
        return zangfuValue;
    }

    public void setZangfuValue(double zangfuValue) {
        this.zangfuValue = zangfuValue;
    }

    public String getZangfuMsg() {
        return zangfuMsg;
    }

    public void setZangfuMsg(String zangfuMsg) {
        this.zangfuMsg = zangfuMsg;
    }

    public double getXiaohuaValue() {
        return xiaohuaValue;
    }

    public void setXiaohuaValue(double xiaohuaValue) {
        this.xiaohuaValue = xiaohuaValue;
    }

    public String getXiaohuaMsg() {
        return xiaohuaMsg;
    }

    public void setXiaohuaMsg(String xiaohuaMsg) {
        this.xiaohuaMsg = xiaohuaMsg;
    }

    public double getMiniaoValue() {
        return miniaoValue;
    }

    public void setMiniaoValue(double miniaoValue) {
        this.miniaoValue = miniaoValue;
    }

    public String getMiniaoMsg() {
        return miniaoMsg;
    }

    public void setMiniaoMsg(String miniaoMsg) {
        this.miniaoMsg = miniaoMsg;
    }

    /**
     * The class declares no constructor, so only the default one exists; doubles start at 0.0 and
     * strings at null until they are set.
     */
    @NameInDb("jizhuiValue")
    double jizhuiValue;

    @NameInDb("jizhuiMsg")
    String jizhuiMsg;


    @NameInDb("zangfuValue")
    double zangfuValue;

    @NameInDb("zangfuMsg")
    String zangfuMsg;


    @NameInDb("xiaohuaValue")
    double xiaohuaValue;

    @NameInDb("xiaohuaMsg")
    String xiaohuaMsg;


    @NameInDb("miniaoValue")
    double miniaoValue;

    @NameInDb("miniaoMsg")
    String miniaoMsg;

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    /**
     * A plain string column with no index or uniqueness annotation, so several records may hold
     * the same value.
     */
    @NameInDb("cacheId")
    String cacheId;


}
