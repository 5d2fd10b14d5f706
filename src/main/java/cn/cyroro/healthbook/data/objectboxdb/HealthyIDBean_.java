/*
 * Describes HealthyIDBean to ObjectBox as entity ID 12 with two properties: id with ID 1 and
 * healthyId with ID 2. Each Property points to the single static __INSTANCE, which the EntityInfo
 * getters also expose. The getters also hand out the cursor factory and ID getter that
 * HealthyIDBeanCursor uses.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HealthyIDBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HealthyIDBean_ implements EntityInfo<HealthyIDBean> {

    public static final String __DB_NAME = "HealthyIDBean";
    public static final int __ENTITY_ID = 12;
    public static final String __ENTITY_NAME = "HealthyIDBean";

    public static final Class<HealthyIDBean> __ENTITY_CLASS = HealthyIDBean.class;

    public static final CursorFactory<HealthyIDBean> __CURSOR_FACTORY = new HealthyIDBeanCursor.Factory();
    @Internal
    static final HealthyIDBeanIdGetter __ID_GETTER = new HealthyIDBeanIdGetter();


    /**
     * Kept above the Property fields so it is set before they are built, since static fields
     * initialise in source order.
     */
    public static final HealthyIDBean_ __INSTANCE = new HealthyIDBean_();

    public static final Property<HealthyIDBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * HealthyIDBeanCursor reads healthyId.id into __ID_healthyId once, when that class loads.
     */
    public static final Property<HealthyIDBean> healthyId = new Property<>(__INSTANCE, 1, 2, String.class, "healthyId");

    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            healthyId
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<HealthyIDBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        // The shared array goes out as is, so writes to it would affect every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HealthyIDBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HealthyIDBean> getCursorFactory() {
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
    static final class HealthyIDBeanIdGetter implements IdGetter<HealthyIDBean> {
        /**
         * Reads the package-private field because HealthyIDBean has no getter for id.
         */
        @Override
        public long getId(HealthyIDBean object) {
            return object.id;
        }
    }

}
