/*
 * Entity holding one haemoglobin reading and its text description, stored by ObjectBox under the
 * @NameInDb names, with id as the key.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class HbDataBean {
    /**
     * 血色素
     */
    @NameInDb("hbValue")
    double hbValue;

    /**
     * 描述
     */
    @NameInDb("hbMsg")
    String hbMsg;

    /**
     * No accessor exists; HbDataBeanCursor and HbDataBean_ use the field directly.
     */
    @Id
    long id;

    public double getHbValue() {
        return hbValue;
    }

    public void setHbValue(double hbValue) {
        this.hbValue = hbValue;
    }

    public String getHbMsg() {
        return hbMsg;
    }

    public void setHbMsg(String hbMsg) {
        this.hbMsg = hbMsg;
    }
}
