/*
 * Describes MeasureTypeBean to ObjectBox: entity id 14, the stored id and measureName properties,
 * the id getter, the cursor factory and the deviceTypebeanToMany relation. MyObjectBox.builder()
 * registers __INSTANCE, and MeasureTypeBeanCursor reads the id getter and property ids. The
 * relation info tells ObjectBox how to fill the to-many list from DeviceTypebean rows.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class MeasureTypeBean_ implements EntityInfo<MeasureTypeBean> {

    public static final String __DB_NAME = "MeasureTypeBean";

    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "MeasureTypeBean";

    public static final Class<MeasureTypeBean> __ENTITY_CLASS = MeasureTypeBean.class;

    public static final CursorFactory<MeasureTypeBean> __CURSOR_FACTORY = new MeasureTypeBeanCursor.Factory();

    @Internal
    static final MeasureTypeBeanIdGetter __ID_GETTER = new MeasureTypeBeanIdGetter();

    /**
     * Declared before the properties, because static fields initialize top to bottom and each
     * Property needs this instance.
     */
    public final static MeasureTypeBean_ __INSTANCE = new MeasureTypeBean_();

    public final static Property<MeasureTypeBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<MeasureTypeBean> measureName = new Property<>(__INSTANCE, 1, 2, String.class, "measureName");

    /**
     * Holds only the two stored columns; the relation below is not a property.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            measureName
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<MeasureTypeBean> getEntityClass() {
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
    public IdGetter<MeasureTypeBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MeasureTypeBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class MeasureTypeBeanIdGetter implements IdGetter<MeasureTypeBean> {
        @Override
        public long getId(MeasureTypeBean object) {
            return object.id;
        }
    }

    /**
     * This is a backlink to-many. The list belongs to MeasureTypeBean, but it is stored only as
     * DeviceTypebean_.measureTypeBeanToOneId on each target, so a DeviceTypebean is in the list
     * when that value equals this entity's id. The first getter returns the list. The second
     * returns the ToOne on each target that holds the id.
     */
    public final static RelationInfo<MeasureTypeBean, DeviceTypebean> deviceTypebeanToMany = new RelationInfo<>(__INSTANCE,
            DeviceTypebean_.__INSTANCE, new ToManyGetter<MeasureTypeBean>() {
        @Override
        public List<DeviceTypebean> getToMany(MeasureTypeBean entity) {
            return entity.deviceTypebeanToMany;
        }
    }, DeviceTypebean_.measureTypeBeanToOneId,
            new ToOneGetter<DeviceTypebean>() {
                @Override
                public ToOne<MeasureTypeBean> getToOne(DeviceTypebean entity) {
                    return entity.measureTypeBeanToOne;
                }
            });
}
