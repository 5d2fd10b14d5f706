/*
 * Describes GluDataBean to ObjectBox under entity ID 10 with three properties: id with ID 1,
 * gluValue with ID 2 and gluMsg with ID 3. The same static instance is passed to each Property and
 * returned by the EntityInfo getters. The cursor factory and ID getter here are the ones
 * GluDataBeanCursor uses.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GluDataBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GluDataBean_ implements EntityInfo<GluDataBean> {

    public static final String __DB_NAME = "GluDataBean";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "GluDataBean";

    public static final Class<GluDataBean> __ENTITY_CLASS = GluDataBean.class;

    public static final CursorFactory<GluDataBean> __CURSOR_FACTORY = new GluDataBeanCursor.Factory();
    @Internal
    static final GluDataBeanIdGetter __ID_GETTER = new GluDataBeanIdGetter();


    /**
     * Declared before the Property fields because static initialisers run in textual order and
     * each Property takes __INSTANCE; placed lower, they would get null.
     */
    public static final GluDataBean_ __INSTANCE = new GluDataBean_();

    public static final Property<GluDataBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<GluDataBean> gluValue = new Property<>(__INSTANCE, 1, 2, double.class, "gluValue");

    public static final Property<GluDataBean> gluMsg = new Property<>(__INSTANCE, 2, 3, String.class, "gluMsg");

    /**
     * Indexed by ordinal, so gluMsg, with ordinal 2, sits at index 2.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            gluValue,
            gluMsg
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<GluDataBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        // The shared array is returned, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GluDataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GluDataBean> getCursorFactory() {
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
    static final class GluDataBeanIdGetter implements IdGetter<GluDataBean> {
        /**
         * Reads the package-private id field, since GluDataBean has no getter for it.
         */
        @Override
        public long getId(GluDataBean object) {
            return object.id;
        }
    }

}
