/*
 * Entity pairing a measure name with a checked flag, stored by ObjectBox under the @NameInDb
 * names, with id as its key.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * @describe 检测项目是否展开
 */
@Entity
public class IsShowBean {
    @Id
    long id;

    @NameInDb("measureName")
    String measureName;

    @NameInDb("isChecked")
    boolean isChecked;

    /**
     * Needed beside the two-argument constructor, which otherwise removes Java's implicit
     * no-argument one.
     */
    public IsShowBean() {
    }

    /**
     * Leaves id at its Java default of 0.
     */
    public IsShowBean(String measureName, boolean isChecked) {
        this.measureName = measureName;
        this.isChecked = isChecked;
    }

    public String getMeasureName() {
        return measureName;
    }

    public void setMeasureName(String measureName) {
        this.measureName = measureName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
