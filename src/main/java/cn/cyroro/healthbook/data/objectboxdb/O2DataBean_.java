/*
 * Describes the O2DataBean entity to ObjectBox: its stored name, entity id, the three properties
 * with their types and ids, which property is the key, and where to get the cursor factory and id
 * getter. Each interface method only returns one of the static fields, so every instance gives the
 * same answers. O2DataBeanCursor reads the property ids from here when it writes an object.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties info for {@link O2DataBean}. Note that this class must be
 * located in the same package as {@link O2DataBean}
 */
public final class O2DataBean_ implements EntityInfo<O2DataBean> {

    public final static String __DB_NAME = "O2DataBean";
    public final static int __ENTITY_ID = 15;
    public final static String __ENTITY_NAME = "O2DataBean";

    public final static Class<O2DataBean> __ENTITY_CLASS = O2DataBean.class;

    public final static CursorFactory<O2DataBean> __CURSOR_FACTORY = new O2DataBeanCursor.Factory();
    @Internal
    final static O2DataBeanIdGetter __ID_GETTER = new O2DataBeanIdGetter();

    /**
     * Must stay above the Property fields: static fields initialise in text order, so moving it
     * below them would pass a null entity info to each Property.
     */
    public final static O2DataBean_ __INSTANCE = new O2DataBean_();

    /**
     * Arguments are the ordinal (0 to 2, matching the position in __ALL_PROPERTIES), the property
     * id (1 to 3, the number the cursor sends when storing), the Java type and the name; for
     * example, o2Msg has ordinal 2 and id 3. Only id gets the extra true, which marks it as the
     * key property.
     */
    public final static Property<O2DataBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<O2DataBean> o2Value = new Property<>(__INSTANCE, 1, 2, int.class, "o2Value");
    public final static Property<O2DataBean> o2Msg = new Property<>(__INSTANCE, 2, 3, String.class, "o2Msg");

    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            o2Value,
            o2Msg
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<O2DataBean> getEntityClass() {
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
    public IdGetter<O2DataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<O2DataBean> getCursorFactory() {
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
    static final class O2DataBeanIdGetter implements IdGetter<O2DataBean> {
        @Override
        public long getId(O2DataBean object) {
            return object.id;
        }
    }

}
