/*
 * Describes the DeviceTypebean entity to the ObjectBox runtime: its class, names, numeric entity
 * id, each stored property with its position and property id, and the to-one link to
 * MeasureTypeBean. The runtime reaches all of this through the EntityInfo getters below, which
 * return the static fields, so the fields and the getters must agree. Writes go through
 * DeviceTypebeanCursor, which the cursor factory creates per transaction, and the id getter reads
 * entity ids straight from the entity's id field.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class DeviceTypebean_ implements EntityInfo<DeviceTypebean> {

    // region Internal Database Classes
    public static final Class<DeviceTypebean> __ENTITY_CLASS = DeviceTypebean.class;
    public static final String __DB_NAME = "DeviceTypebean";
    /**
     * Numeric id of this entity in the store model; getEntityId returns the same number as a
     * literal, so a change here must be made there too.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "DeviceTypebean";
    public static final CursorFactory<DeviceTypebean> __CURSOR_FACTORY = new DeviceTypebeanCursor.Factory();
    @Internal
    static final DeviceTypebeanIdGetter __ID_GETTER = new DeviceTypebeanIdGetter();
    @Internal
    static final class DeviceTypebeanIdGetter implements IdGetter<DeviceTypebean> {
        @Override
        public long getId(DeviceTypebean entity) {
            // Reads the package-private field directly, so this class must stay in the same
            // package as DeviceTypebean.
            return entity.id;
        }
    }
    // endregion

    // region Entity Properties
    public static final DeviceTypebean_ __INSTANCE = new DeviceTypebean_();

    /**
     * Positions run 0 to 11 in the same order as __ALL_PROPERTIES, and each property id here is
     * its position plus one; this one is the id property, also exposed as __ID_PROPERTY.
     */
    public final static Property<DeviceTypebean> id = new Property<>(__INSTANCE,0,1,Long.TYPE,"id",true,"id");
    public final static Property<DeviceTypebean> deviceName = new Property<>(__INSTANCE,1,2,String.class,"deviceName");
    public final static Property<DeviceTypebean> deviceImg = new Property<>(__INSTANCE,2,3,String.class,"deviceImg");
    public final static Property<DeviceTypebean> deviceImgResource = new Property<>(__INSTANCE,3,4,int.class,"deviceImgResource");
    public final static Property<DeviceTypebean> sdkType = new Property<>(__INSTANCE,4,5,int.class,"sdkType");
    public final static Property<DeviceTypebean> measureDeciceType = new Property<>(__INSTANCE,5,6,String.class,"measureDeciceType");
    public final static Property<DeviceTypebean> measureName = new Property<>(__INSTANCE,6,7,String.class,"measureName");
    public final static Property<DeviceTypebean> activityAdress = new Property<>(__INSTANCE,7,8,String.class,"activityAdress");
    public final static Property<DeviceTypebean> bluetoothName = new Property<>(__INSTANCE,8,9,String.class,"bluetoothName");
    public final static Property<DeviceTypebean> bluetoothAdress = new Property<>(__INSTANCE,9,10,String.class,"bluetoothAdress");
    public final static Property<DeviceTypebean> isSelect = new Property<>(__INSTANCE,10,11,boolean.class,"isSelect");
    /**
     * Holds the id of the linked MeasureTypeBean; the relation below uses it as the property
     * through which the to-one link is stored.
     */
    public final static Property<DeviceTypebean> measureTypeBeanToOneId = new Property<>(__INSTANCE,11,12,Long.TYPE,"measureTypeBeanToOneId",true);

    // endregion

    // region Boxes

    /** Properties present in this box. */
    public static final Property[] __ALL_PROPERTIES = {
           id,deviceName,deviceImg,deviceImgResource,sdkType,measureDeciceType,measureName,activityAdress,bluetoothName,bluetoothAdress,isSelect,measureTypeBeanToOneId
    };

    /** The first property in this box. */
    public static final Property __ID_PROPERTY = id;

    /** To-one relation "measureTypeBeanToOne". */
    public static final RelationInfo<DeviceTypebean, MeasureTypeBean> measureTypeBeanToOne =
            new RelationInfo<>(__INSTANCE, MeasureTypeBean_.__INSTANCE,measureTypeBeanToOneId,new ToOneGetter<DeviceTypebean>() {
                // Gives the runtime the ToOne holder on an entity, so loading and saving the link
                // go through the entity's own measureTypeBeanToOne field.
                @Override
                public ToOne<MeasureTypeBean> getToOne(DeviceTypebean entity) {
                    return entity.measureTypeBeanToOne;
                }
            });
    // endregion

    @Override
    public Class<DeviceTypebean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID, written as a literal.
        return 6;
    }

    @Override
    public String getEntityName() {
        // The entity name and the database name are the same string, so returning __DB_NAME also
        // gives the entity name.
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
    public IdGetter<DeviceTypebean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceTypebean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }
}
