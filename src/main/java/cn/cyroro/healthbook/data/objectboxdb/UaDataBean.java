/*
 * Plain stored record of one numeric value and an optional message, with an ObjectBox-assigned id.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class UaDataBean {
    @Id
    long id;
    @NameInDb("uaValue")
    double uaValue;

    public double getUaValue() {
        return uaValue;
    }

    public void setUaValue(double uaValue) {
        this.uaValue = uaValue;
    }

    public String getUaMsg() {
        return uaMsg;
    }

    public void setUaMsg(String uaMsg) {
        this.uaMsg = uaMsg;
    }

    /**
     * May be null; the cursor then stores no value for this property.
     */
    @NameInDb("uaMsg")
    String uaMsg;
}
