/*
 * Entity holding one blood glucose reading and its text description, stored by ObjectBox under the
 * names given by @NameInDb, with id as the key.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class GluDataBean {
    /**
     * 血糖
     */
    @NameInDb("gluValue")
    double gluValue;

    /**
     * 描述
     */
    @NameInDb("gluMsg")
    String gluMsg;

    /**
     * Has no getter or setter; GluDataBeanCursor and GluDataBean_ read and write it directly.
     */
    @Id
    long id;

    public double getGluValue() {
        return gluValue;
    }

    public void setGluValue(double gluValue) {
        this.gluValue = gluValue;
    }

    public String getGluMsg() {
        return gluMsg;
    }

    public void setGluMsg(String gluMsg) {
        this.gluMsg = gluMsg;
    }
}
