/*
 * Describes the CnmDataBean entity to ObjectBox through static fields that the EntityInfo methods
 * return: its names, entity id 4, ten Property objects, the id getter and the cursor factory.
 * CnmDataBeanCursor reads each property's schema id from here when it builds a put, and queries
 * can use the Property fields as conditions. Each Property receives its ordinal and its schema id,
 * and here the schema id is always the ordinal plus one.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CnmDataBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CnmDataBean_ implements EntityInfo<CnmDataBean> {

    public static final String __DB_NAME = "CnmDataBean";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "CnmDataBean";

    public static final Class<CnmDataBean> __ENTITY_CLASS = CnmDataBean.class;

    /**
     * Shared by all callers of getCursorFactory; its createCursor makes a new CnmDataBeanCursor
     * for each transaction and handle.
     */
    public static final CursorFactory<CnmDataBean> __CURSOR_FACTORY = new CnmDataBeanCursor.Factory();
    @Internal
    static final CnmDataBeanIdGetter __ID_GETTER = new CnmDataBeanIdGetter();

    /**
     * This must be created before the Property fields below, because each passes it to its
     * constructor and static fields initialise in source order; if it were moved below them they
     * would receive null.
     */
    public final static CnmDataBean_ __INSTANCE = new CnmDataBean_();

    /**
     * The arguments are the entity info, ordinal 0, schema id 1, the Java type, the name, the id
     * flag and the database name; only this property is marked as the id.
     */
    public final static Property<CnmDataBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<CnmDataBean> jizhuiValue = new Property<>(__INSTANCE, 1, 2, double.class, "jizhuiValue");

    public final static Property<CnmDataBean> jizhuiMsg = new Property<>(__INSTANCE, 2, 3, String.class, "jizhuiMsg");

    public final static Property<CnmDataBean> zangfuValue = new Property<>(__INSTANCE, 3, 4, double.class, "zangfuValue");

    public final static Property<CnmDataBean> zangfuMsg = new Property<>(__INSTANCE, 4, 5, String.class, "zangfuMsg");

    public final static Property<CnmDataBean> xiaohuaValue = new Property<>(__INSTANCE, 5, 6, double.class, "xiaohuaValue");

    public final static Property<CnmDataBean> xiaohuaMsg = new Property<>(__INSTANCE, 6, 7, String.class, "xiaohuaMsg");

    public final static Property<CnmDataBean> miniaoValue = new Property<>(__INSTANCE, 7, 8, double.class, "miniaoValue");

    public final static Property<CnmDataBean> miniaoMsg = new Property<>(__INSTANCE, 8, 9, String.class, "miniaoMsg");

    public final static Property<CnmDataBean> cacheId = new Property<>(__INSTANCE, 9, 10, String.class, "cacheId");

    /**
     * Listed in ordinal order, matching the second constructor argument of each property, 0 to 9.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            jizhuiValue,
            jizhuiMsg,
            zangfuValue,
            zangfuMsg,
            xiaohuaValue,
            xiaohuaMsg,
            miniaoValue,
            miniaoMsg,
            cacheId
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<CnmDataBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "CnmDataBean";
    }

    @Override
    public String getDbName() {
        return "CnmDataBean";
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
    public CursorFactory<CnmDataBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Override
    public IdGetter<CnmDataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 4, which has to stay equal to __ENTITY_ID.
        return 4;
    }

    @Internal
    static final class CnmDataBeanIdGetter implements IdGetter<CnmDataBean> {
        @Override
        public long getId(CnmDataBean object) {
            return object.id;
        }
    }

}
