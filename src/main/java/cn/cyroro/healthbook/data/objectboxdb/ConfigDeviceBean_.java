/*
 * Holds the ObjectBox metadata for ConfigDeviceBean in static fields: entity id 5, the database
 * and entity names, five Property objects with schema ids 1 to 5, the id getter and the cursor
 * factory. The EntityInfo methods return these values unchanged, and ConfigDeviceBeanCursor reads
 * the property ids from here when it builds each put.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
* Properties for entity "ConfigDeviceBean". Can be used for QueryBuilder and for referencing DB names.
*/
public final class ConfigDeviceBean_ implements EntityInfo<ConfigDeviceBean> {

    public static final String __DB_NAME = "ConfigDeviceBean";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "ConfigDeviceBean";

    public static final Class<ConfigDeviceBean> __ENTITY_CLASS = ConfigDeviceBean.class;

    public static final CursorFactory<ConfigDeviceBean> __CURSOR_FACTORY = new ConfigDeviceBeanCursor.Factory();
    @Internal
    static final ConfigDeviceBeanIdGetter __ID_GETTER = new ConfigDeviceBeanIdGetter();

    /**
     * Must come before the Property fields, which pass it to their constructors during static
     * initialisation.
     */
    public final static ConfigDeviceBean_ __INSTANCE = new ConfigDeviceBean_();

    /**
     * The true argument flags this as the only id property; its ordinal is 0 and its schema id is
     * 1.
     */
    public final static Property<ConfigDeviceBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ConfigDeviceBean> measureType = new Property<>(__INSTANCE, 1, 2, String.class, "measureType");

    /**
     * Declared as int to match the entity field, although the cursor passes its value through a
     * long slot.
     */
    public final static Property<ConfigDeviceBean> sdkType = new Property<>(__INSTANCE, 2, 3, int.class, "sdkType");

    public final static Property<ConfigDeviceBean> sdkMeasureDevice = new Property<>(__INSTANCE, 3, 4, String.class, "sdkMeasureDevice");

    public final static Property<ConfigDeviceBean> mActivityAdress = new Property<>(__INSTANCE, 4, 5, String.class, "mActivityAdress");

    /**
     * Kept in ordinal order, 0 to 4.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        measureType,
        sdkType,
        sdkMeasureDevice,
        mActivityAdress
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<ConfigDeviceBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "ConfigDeviceBean";
    }

    @Override
    public String getDbName() {
        return "ConfigDeviceBean";
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ConfigDeviceBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Override
    public IdGetter<ConfigDeviceBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        // The literal 5, equal to __ENTITY_ID.
        return 5;
    }

    @Internal
    static final class ConfigDeviceBeanIdGetter implements IdGetter<ConfigDeviceBean> {
        @Override
        public long getId(ConfigDeviceBean object) {
            return object.id;
        }
    }
}
