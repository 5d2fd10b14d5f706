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

    /**
     * Ties this class to its entity in the store's model. getEntityId returns the same literal, so
     * the two must change together.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "CnmDataBean";

    public static final Class<CnmDataBean> __ENTITY_CLASS = CnmDataBean.class;

    /**
     * A single factory instance is shared, because every cursor it makes gets its transaction and
     * handle as arguments.
     */
    public static final CursorFactory<CnmDataBean> __CURSOR_FACTORY = new CnmDataBeanCursor.Factory();
    @Internal
    static final CnmDataBeanIdGetter __ID_GETTER = new CnmDataBeanIdGetter();

    /**
     * The arguments are ordinal, property id, type, name, an id-property flag and the db name.
     * Each property id here is its ordinal plus one.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property jizhuiValue = new Property(1, 2, double.class, "jizhuiValue");

    public final static Property jizhuiMsg = new Property(2, 3, String.class, "jizhuiMsg");

    public final static Property zangfuValue = new Property(3, 4, double.class, "zangfuValue");

    public final static Property zangfuMsg = new Property(4, 5, String.class, "zangfuMsg");

    public final static Property xiaohuaValue = new Property(5, 6, double.class, "xiaohuaValue");

    public final static Property xiaohuaMsg = new Property(6, 7, String.class, "xiaohuaMsg");

    public final static Property miniaoValue = new Property(7, 8, double.class, "miniaoValue");

    public final static Property miniaoMsg = new Property(8, 9, String.class, "miniaoMsg");

    public final static Property cacheId = new Property(9, 10, String.class, "cacheId");

    /**
     * Kept in ordinal order 0 to 9, matching the first argument of each Property above.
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

    public final static CnmDataBean_ __INSTANCE = new CnmDataBean_();

    @Override
    public Class<CnmDataBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Same text as __ENTITY_NAME. Rename both together.
        return "CnmDataBean";
    }

    @Override
    public String getDbName() {
        // Same text as __DB_NAME. Rename both together.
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
        return 4;
    }

    /**
     * Reads the package-private id field directly, so it must stay in CnmDataBean's package.
     */
    @Internal
    static final class CnmDataBeanIdGetter implements IdGetter<CnmDataBean> {
        @Override
        public long getId(CnmDataBean object) {
            return object.id;
        }
    }

}
