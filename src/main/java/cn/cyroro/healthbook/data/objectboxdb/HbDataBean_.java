/*
 * Describes HbDataBean to ObjectBox as entity ID 11 with properties id, hbValue and hbMsg, whose
 * IDs are 1, 2 and 3 and whose ordinals are 0, 1 and 2. Every Property references the single
 * static __INSTANCE. The EntityInfo getters also serve that instance, along with the cursor
 * factory and ID getter that HbDataBeanCursor depends on.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HbDataBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HbDataBean_ implements EntityInfo<HbDataBean> {

    public static final String __DB_NAME = "HbDataBean";
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "HbDataBean";

    public static final Class<HbDataBean> __ENTITY_CLASS = HbDataBean.class;

    public static final CursorFactory<HbDataBean> __CURSOR_FACTORY = new HbDataBeanCursor.Factory();
    @Internal
    static final HbDataBeanIdGetter __ID_GETTER = new HbDataBeanIdGetter();


    /**
     * Must precede the Property fields: they are built from __INSTANCE during static
     * initialisation, which runs top to bottom.
     */
    public static final HbDataBean_ __INSTANCE = new HbDataBean_();

    public static final Property<HbDataBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * HbDataBeanCursor caches hbValue.id, so changing this ID changes which property its put
     * writes the value to.
     */
    public static final Property<HbDataBean> hbValue = new Property<>(__INSTANCE, 1, 2, double.class, "hbValue");

    public static final Property<HbDataBean> hbMsg = new Property<>(__INSTANCE, 2, 3, String.class, "hbMsg");

    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            hbValue,
            hbMsg
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<HbDataBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        // Returns the static array itself rather than a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HbDataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HbDataBean> getCursorFactory() {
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
    static final class HbDataBeanIdGetter implements IdGetter<HbDataBean> {
        /**
         * Accesses the package-private field directly, as HbDataBean offers no getter for id.
         */
        @Override
        public long getId(HbDataBean object) {
            return object.id;
        }
    }

}
