/*
 * ObjectBox entity for one measure type name. The devices for it are not stored in this row; they
 * are gathered by the backlink from each DeviceTypebean's to-one relation.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

/**
 * 测量类型，如血压，血氧；其下可选的测量设备由 DeviceTypebean.measureTypeBeanToOne 指回
 */
@Entity
public class MeasureTypeBean {

    @Id
    long id;

    //测量类型名称
    String measureName;

    //此测量类型对应的设备
    @Backlink(to = "measureTypeBeanToOne")
    public ToMany<DeviceTypebean> deviceTypebeanToMany = new ToMany<>(this, MeasureTypeBean_.deviceTypebeanToMany);

    /**
     * No-argument constructor that ObjectBox uses when it reads rows back.
     */
    public MeasureTypeBean() {
    }

    public MeasureTypeBean(String measureName) {
        this.measureName = measureName;
    }

    public String getMeasureName() {
        return measureName;
    }

    /** Used to resolve relations */
    transient BoxStore __boxStore;
}
