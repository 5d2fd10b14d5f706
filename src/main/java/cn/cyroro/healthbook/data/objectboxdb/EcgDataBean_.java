/*
 * Describes the EcgDataBean entity to the ObjectBox runtime: class, names, entity id 7, its five
 * properties and the cursor factory used to write it. EcgDataBeanCursor reads its property ids
 * from the static Property fields here, and the id getter reads the entity's id field. Both the
 * runtime and the cursor take these fields as their single source.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class EcgDataBean_ implements EntityInfo<EcgDataBean> {

    // region Internal Database Classes
    public static final Class<EcgDataBean> __ENTITY_CLASS = EcgDataBean.class;
    public static final String __DB_NAME = "EcgDataBean";
    /**
     * getEntityId returns this number as a literal, so both must change together.
     */
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "EcgDataBean";
    public static final CursorFactory<EcgDataBean> __CURSOR_FACTORY = new EcgDataBeanCursor.Factory();
    @Internal
    static final EcgDataBeanIdGetter __ID_GETTER = new EcgDataBeanIdGetter();
    @Internal
    static final class EcgDataBeanIdGetter implements IdGetter<EcgDataBean> {
        @Override
        public long getId(EcgDataBean entity) {
            return entity.id;
        }
    }
    // endregion

    // region Entity Properties
    public static final EcgDataBean_ __INSTANCE = new EcgDataBean_();

    public final static Property<EcgDataBean> id = new Property<>(__INSTANCE,0,1,Long.TYPE,"id",true,"id");
    public final static Property<EcgDataBean> heartRateValue = new Property<>(__INSTANCE,1,2,int.class,"heartRateValue");
    /**
     * From here on, position and property id differ: receiveEcgSourceData sits at position 2 but
     * has property id 5, while ecgListString and ecgMsg keep ids 3 and 4. The cursor writes by
     * property id, so the id, not the position, ties each value to its stored property.
     */
    public final static Property<EcgDataBean> receiveEcgSourceData = new Property<>(__INSTANCE, 2, 5,String.class,"receiveEcgSourceData");
    public final static Property<EcgDataBean> ecgListString = new Property<>(__INSTANCE, 3, 3,String.class,"ecgListString");
    public final static Property<EcgDataBean> ecgMsg = new Property<>(__INSTANCE, 4, 4,String.class,"ecgMsg");

    // endregion

    // region Boxes

    /** Properties present in this box. */
    public static final Property[] __ALL_PROPERTIES = {
            id, heartRateValue, receiveEcgSourceData, ecgListString, ecgMsg
    };

    /** The first property in this box. */
    public static final Property __ID_PROPERTY = id;

    // endregion

    @Override
    public Class<EcgDataBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Literal copy of __ENTITY_ID.
        return 7;
    }

    @Override
    public String getEntityName() {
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
    public IdGetter<EcgDataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EcgDataBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }
}
