/*
 * Holds one record for ObjectBox with a double cholValue and a cholMsg string; the cursor reads
 * the package-private fields directly.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class CholDataBean {

    public double getCholValue() {
        return cholValue;
    }

    public void setCholValue(double cholValue) {
        this.cholValue = cholValue;
    }

    public String getCholMsg() {
        return cholMsg;
    }

    public void setCholMsg(String cholMsg) {
        this.cholMsg = cholMsg;
    }

    /**
     * It stays 0 until the first put assigns an id and writes it back.
     */
    @Id
    long id;



    @NameInDb("cholValue")
    double cholValue;


    @NameInDb("cholMsg")
    String cholMsg;


}
