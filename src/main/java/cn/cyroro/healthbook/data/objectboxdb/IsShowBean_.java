/*
 * Describes the IsShowBean entity to ObjectBox: its names, entity id 13, the three Property
 * objects id, measureName and isChecked, the id getter and the cursor factory. The store reads
 * these through the EntityInfo getters once MyObjectBox.builder() registers __INSTANCE.
 * IsShowBeanCursor takes its property ids and id getter from the static fields here.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class IsShowBean_ implements EntityInfo<IsShowBean> {

    public static final String __DB_NAME = "IsShowBean";

    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "IsShowBean";

    public static final Class<IsShowBean> __ENTITY_CLASS = IsShowBean.class;

    public static final CursorFactory<IsShowBean> __CURSOR_FACTORY = new IsShowBeanCursor.Factory();

    @Internal
    static final IsShowBeanIdGetter __ID_GETTER = new IsShowBeanIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialize in source order, so a property
     * declared earlier would receive a null entity.
     */
    public final static IsShowBean_ __INSTANCE = new IsShowBean_();

    /**
     * The arguments are the position in __ALL_PROPERTIES (0), the model property id (1, matching
     * getModel), then the Java type and name. The true marks this as the id property.
     */
    public final static Property<IsShowBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<IsShowBean> measureName = new Property<>(__INSTANCE, 1, 2, String.class, "measureName");

    public final static Property<IsShowBean> isChecked = new Property<>(__INSTANCE, 2, 3, boolean.class, "isChecked");

    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            measureName,
            isChecked
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<IsShowBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<IsShowBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IsShowBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class IsShowBeanIdGetter implements IdGetter<IsShowBean> {
        @Override
        public long getId(IsShowBean object) {
            return object.id;
        }
    }
}
