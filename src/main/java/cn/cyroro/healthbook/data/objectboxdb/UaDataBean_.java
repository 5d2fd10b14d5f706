/*
 * Describes the UaDataBean entity to ObjectBox: its stored name, entity id, the id, uaValue and
 * uaMsg properties, the key property, and where to get the cursor factory and id getter. Each
 * interface method only returns one of the static fields. UaDataBeanCursor takes the uaValue and
 * uaMsg property ids from here and sends the value in a double slot, so changing a declared type
 * here means changing that call too.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties info for {@link UaDataBean}. Note that this class must be
 * located in the same package as {@link UaDataBean}
 */
public final class UaDataBean_ implements EntityInfo<UaDataBean> {

    public final static String __DB_NAME = "UaDataBean";
    public final static int __ENTITY_ID = 16;
    public final static String __ENTITY_NAME = "UaDataBean";

    public final static Class<UaDataBean> __ENTITY_CLASS = UaDataBean.class;

    public final static CursorFactory<UaDataBean> __CURSOR_FACTORY = new UaDataBeanCursor.Factory();
    @Internal
    final static UaDataBeanIdGetter __ID_GETTER = new UaDataBeanIdGetter();

    /**
     * Declared before the Property fields so they receive a non-null instance, because static
     * fields initialise in text order.
     */
    public final static UaDataBean_ __INSTANCE = new UaDataBean_();

    public final static Property<UaDataBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal 1 is its position in __ALL_PROPERTIES; id 2 is the number the cursor passes with the
     * value.
     */
    public final static Property<UaDataBean> uaValue = new Property<>(__INSTANCE, 1, 2, double.class, "uaValue");
    public final static Property<UaDataBean> uaMsg = new Property<>(__INSTANCE, 2, 3, String.class, "uaMsg");

    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            uaValue,
            uaMsg
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<UaDataBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
    public IdGetter<UaDataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UaDataBean> getCursorFactory() {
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

    /**
     * Reads the package-private id field directly, which works only because this class shares
     * UaDataBean's package.
     */
    @Internal
    static final class UaDataBeanIdGetter implements IdGetter<UaDataBean> {
        @Override
        public long getId(UaDataBean object) {
            return object.id;
        }
    }

}
