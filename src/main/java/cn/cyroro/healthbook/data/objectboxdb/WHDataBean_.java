/*
 * Describes the WHDataBean entity to ObjectBox: its stored name, entity id, the id property plus
 * ten measurement properties, the key property, and where to get the cursor factory and id getter.
 * Each interface method only returns one of the static fields. WHDataBeanCursor caches the
 * property ids from here and routes each value into a slot of the matching type, so the types
 * declared here must agree with the fields and with that cursor.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties info for {@link WHDataBean}. Note that this class must be
 * located in the same package as {@link WHDataBean}
 */
public final class WHDataBean_ implements EntityInfo<WHDataBean> {

    public final static String __DB_NAME = "WHDataBean";
    public final static int __ENTITY_ID = 17;
    public final static String __ENTITY_NAME = "WHDataBean";

    public final static Class<WHDataBean> __ENTITY_CLASS = WHDataBean.class;

    public final static CursorFactory<WHDataBean> __CURSOR_FACTORY = new WHDataBeanCursor.Factory();
    @Internal
    final static WHDataBeanIdGetter __ID_GETTER = new WHDataBeanIdGetter();

    /**
     * Must stay above the Property fields, because static fields initialise in text order and each
     * Property takes this instance.
     */
    public final static WHDataBean_ __INSTANCE = new WHDataBean_();

    /**
     * Ordinals run 0 to 10 and property ids run 1 to 11, always one apart; for example, weightMsg
     * has ordinal 4 and id 5. The cursor sends the id, and the ordinal is the position in
     * __ALL_PROPERTIES. Only id carries the true flag and a stored name, which mark it as the key
     * property.
     */
    public final static Property<WHDataBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<WHDataBean> heightValue = new Property<>(__INSTANCE, 1, 2, double.class, "heightValue");
    public final static Property<WHDataBean> heightMsg = new Property<>(__INSTANCE, 2, 3, String.class, "heightMsg");
    public final static Property<WHDataBean> weightValue = new Property<>(__INSTANCE, 3, 4, double.class, "weightValue");
    public final static Property<WHDataBean> weightMsg = new Property<>(__INSTANCE, 4, 5, String.class, "weightMsg");
    public final static Property<WHDataBean> bodyFatValue = new Property<>(__INSTANCE, 5, 6, float.class, "bodyFatValue");
    public final static Property<WHDataBean> bodyFatMsg = new Property<>(__INSTANCE, 6, 7, String.class, "bodyFatMsg");
    public final static Property<WHDataBean> bodyMuscleValue = new Property<>(__INSTANCE, 7, 8, float.class, "bodyMuscleValue");
    public final static Property<WHDataBean> bodyMuscleMsg = new Property<>(__INSTANCE, 8, 9, String.class, "bodyMuscleMsg");
    public final static Property<WHDataBean> bodyWaterValue = new Property<>(__INSTANCE, 9, 10, float.class, "bodyWaterValue");
    public final static Property<WHDataBean> bodyWaterMsg = new Property<>(__INSTANCE, 10, 11, String.class, "bodyWaterMsg");

    /**
     * Kept in ordinal order, so index i holds the property whose ordinal is i.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            heightValue,
            heightMsg,
            weightValue,
            weightMsg,
            bodyFatValue,
            bodyFatMsg,
            bodyMuscleValue,
            bodyMuscleMsg,
            bodyWaterValue,
            bodyWaterMsg
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<WHDataBean> getEntityClass() {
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
    public IdGetter<WHDataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<WHDataBean> getCursorFactory() {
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
     * Reads the package-private id field, so this class has to stay in WHDataBean's package.
     */
    @Internal
    static final class WHDataBeanIdGetter implements IdGetter<WHDataBean> {
        @Override
        public long getId(WHDataBean object) {
            return object.id;
        }
    }

}
