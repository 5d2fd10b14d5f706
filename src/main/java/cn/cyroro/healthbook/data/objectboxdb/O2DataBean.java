/*
 * Stored entity holding an int o2Value and a String o2Msg. Its id is left to the store and has no
 * accessor here. MyObjectBox declares it as entity 15.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class O2DataBean {
    @Id
    long id;

    @NameInDb("o2Value")
    int o2Value;

    @NameInDb("o2Msg")
    String o2Msg;

    public int getO2Value() {
        return o2Value;
    }

    public void setO2Value(int o2Value) {
        this.o2Value = o2Value;
    }

    public String getO2Msg() {
        return o2Msg;
    }

    public void setO2Msg(String o2Msg) {
        this.o2Msg = o2Msg;
    }

}
