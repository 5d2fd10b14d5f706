/*
 * Describes the FatDataBean entity to ObjectBox: it names the stored type, lists its eleven
 * properties with their ordinals and IDs, and hands out the cursor factory and ID getter that
 * FatDataBeanCursor relies on. One static instance is passed to every Property and returned by the
 * EntityInfo getters, so all lookups go through the same static fields.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FatDataBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FatDataBean_ implements EntityInfo<FatDataBean> {

    public static final String __DB_NAME = "FatDataBean";
    /**
     * Entity ID in the store model. The other entity info classes in this package use 10, 11 and
     * 12.
     */
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "FatDataBean";

    public static final Class<FatDataBean> __ENTITY_CLASS = FatDataBean.class;

    public static final CursorFactory<FatDataBean> __CURSOR_FACTORY = new FatDataBeanCursor.Factory();
    /**
     * Shared with FatDataBeanCursor, which caches it in its ID_GETTER field.
     */
    @Internal
    static final FatDataBeanIdGetter __ID_GETTER = new FatDataBeanIdGetter();


    /**
     * Must stay above the Property fields. Each Property is built with __INSTANCE, and static
     * fields initialise in textual order, so moving this lower would hand them null.
     */
    public static final FatDataBean_ __INSTANCE = new FatDataBean_();

    /**
     * Arguments are ordinal, property ID, type, name, an ID marker and the stored name. The
     * ordinal is the index in __ALL_PROPERTIES and the ID is one more; for example, bodyFatMsg has
     * ordinal 2 and ID 3.
     */
    public static final Property<FatDataBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<FatDataBean> bodyFatValue = new Property<>(__INSTANCE, 1, 2, double.class, "bodyFatValue");

    public static final Property<FatDataBean> bodyFatMsg = new Property<>(__INSTANCE, 2, 3, String.class, "bodyFatMsg");

    public static final Property<FatDataBean> bodyMuscleValue = new Property<>(__INSTANCE, 3, 4, double.class, "bodyMuscleValue");

    public static final Property<FatDataBean> bodyMuscleMsg = new Property<>(__INSTANCE, 4, 5, String.class, "bodyMuscleMsg");

    public static final Property<FatDataBean> bodyWaterValue = new Property<>(__INSTANCE, 5, 6, double.class, "bodyWaterValue");

    public static final Property<FatDataBean> bodyWaterMsg = new Property<>(__INSTANCE, 6, 7, String.class, "bodyWaterMsg");

    public static final Property<FatDataBean> bodyVisceraValue = new Property<>(__INSTANCE, 7, 8, double.class, "bodyVisceraValue");

    public static final Property<FatDataBean> bodyVisceraMsg = new Property<>(__INSTANCE, 8, 9, String.class, "bodyVisceraMsg");

    public static final Property<FatDataBean> bodyKcalValue = new Property<>(__INSTANCE, 9, 10, double.class, "bodyKcalValue");

    public static final Property<FatDataBean> bodyKcalMsg = new Property<>(__INSTANCE, 10, 11, String.class, "bodyKcalMsg");

    /**
     * The order follows the ordinals, so __ALL_PROPERTIES[n] holds the property with ordinal n.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            bodyFatValue,
            bodyFatMsg,
            bodyMuscleValue,
            bodyMuscleMsg,
            bodyWaterValue,
            bodyWaterMsg,
            bodyVisceraValue,
            bodyVisceraMsg,
            bodyKcalValue,
            bodyKcalMsg
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<FatDataBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        // Returns the shared static array itself rather than a copy, so callers must not modify
        // it.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FatDataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FatDataBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class FatDataBeanIdGetter implements IdGetter<FatDataBean> {
        /**
         * Reads the id field directly rather than through a getter, so that field must stay
         * accessible from this package.
         */
        @Override
        public long getId(FatDataBean object) {
            return object.id;
        }
    }

}
