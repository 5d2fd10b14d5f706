/*
 * Describes the BlueToothMsgBean entity to ObjectBox: a single info instance, one Property per
 * field with its type and ids, the entity id and names, and the hooks that read ids and create
 * cursors. BlueToothMsgBeanCursor and queries refer to columns through these Property constants.
 * Each interface method just returns one of the static constants.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BlueToothMsgBean_ implements EntityInfo<BlueToothMsgBean> {

    /**
     * __INSTANCE must stay above the Property fields because each of them is built with it; static
     * initializers run top to bottom, so moving it lower would pass null.
     */
    public final static BlueToothMsgBean_ __INSTANCE = new BlueToothMsgBean_();

    /**
     * The arguments are the entity info, the position in __ALL_PROPERTIES, the property id, the
     * Java type and the name; only the id property also passes true and a database name. The
     * cursor reads the third value through .id, so measureTypeName, for example, has id 2.
     */
    public final static io.objectbox.Property<BlueToothMsgBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<BlueToothMsgBean> measureTypeName = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "measureTypeName");
    public final static io.objectbox.Property<BlueToothMsgBean> deviceName = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "deviceName");
    public final static io.objectbox.Property<BlueToothMsgBean> sdkTypeName = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "sdkTypeName");
    public final static io.objectbox.Property<BlueToothMsgBean> bluetoothName = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "bluetoothName");
    public final static io.objectbox.Property<BlueToothMsgBean> bluetoothMac = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "bluetoothMac");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        measureTypeName,
        deviceName,
        sdkTypeName,
        bluetoothName,
        bluetoothMac};

    public final static io.objectbox.Property __ID_PROPERTY = id;

    public final static Class<BlueToothMsgBean> __ENTITY_CLASS = BlueToothMsgBean.class;

    /**
     * The entity id differs for each entity in this package: 1 here, 2 in BpDataBean_ and 3 in
     * CholDataBean_.
     */
    public final static int __ENTITY_ID = 1;
    public final static String __ENTITY_NAME = "BlueToothMsgBean";

    public final static String __DB_NAME = "BlueToothMsgBean";


    public final static CursorFactory<BlueToothMsgBean> __CURSOR_FACTORY = new BlueToothMsgBeanCursor.Factory();
    @Internal
    final static BlueToothMsgBeanIdGetter __ID_GETTER = new BlueToothMsgBeanIdGetter();

    @Internal
    final static class BlueToothMsgBeanIdGetter implements io.objectbox.internal.IdGetter<BlueToothMsgBean> {
        public long getId(BlueToothMsgBean object) {
            return object.id;
        }
    }

    @Override
    public Class<BlueToothMsgBean> getEntityClass() {
        return __ENTITY_CLASS;
    }
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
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
    public IdGetter<BlueToothMsgBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BlueToothMsgBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }
}
