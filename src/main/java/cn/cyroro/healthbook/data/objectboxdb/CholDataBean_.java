/*
 * Describes CholDataBean to ObjectBox: the single info object, Property constants for id,
 * cholValue and cholMsg, entity id 3 and its names, and the id getter and cursor factory.
 * CholDataBeanCursor reads the property ids from these constants, and each interface method
 * returns one of the static values.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CholDataBean_ implements EntityInfo<CholDataBean> {

    /**
     * It must be declared before the Property fields, which are built with it; static fields
     * initialize top to bottom, so moving it down would pass null to them.
     */
    public final static CholDataBean_ __INSTANCE = new CholDataBean_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id the
     * cursor reads through .id; for example, cholValue is at position 1 with id 2. Only id passes
     * true, marking it as the key.
     */
    public final static io.objectbox.Property<CholDataBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<CholDataBean> cholValue = new io.objectbox.Property<>(__INSTANCE, 1, 2, double.class, "cholValue");
    public final static io.objectbox.Property<CholDataBean> cholMsg = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "cholMsg");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        cholValue,
        cholMsg};

    public final static io.objectbox.Property __ID_PROPERTY = id;

    public final static Class<CholDataBean> __ENTITY_CLASS = CholDataBean.class;

    /**
     * This id is distinct from the 1 in BlueToothMsgBean_ and the 2 in BpDataBean_.
     */
    public final static int __ENTITY_ID = 3;
    public final static String __ENTITY_NAME = "CholDataBean";

    public final static String __DB_NAME = "CholDataBean";


    public final static CursorFactory<CholDataBean> __CURSOR_FACTORY = new CholDataBeanCursor.Factory();
    @Internal
    final static CholDataBeanIdGetter __ID_GETTER = new CholDataBeanIdGetter();

    @Internal
    final static class CholDataBeanIdGetter implements io.objectbox.internal.IdGetter<CholDataBean> {
        public long getId(CholDataBean object) {
            return object.id;
        }
    }

    @Override
    public Class<CholDataBean> getEntityClass() {
        return __ENTITY_CLASS;
    }
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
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
    public IdGetter<CholDataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CholDataBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }
}
