/*
 * Describes BpDataBean to ObjectBox: the single info object, one Property per field with its type
 * and ids, entity id 2 and its names, and the id getter and cursor factory. BpDataBeanCursor and
 * queries refer to columns through these Property constants, and the interface methods return the
 * static values.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BpDataBean_ implements EntityInfo<BpDataBean> {

    /**
     * This must stay above the Property fields, since each is constructed with it; Java runs
     * static initializers in order, so declaring it later would hand them null.
     */
    public final static BpDataBean_ __INSTANCE = new BpDataBean_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id,
     * one higher, so sbpValue sits at 1 and has id 2. Only id passes true and its database name,
     * which marks it as the primary key.
     */
    public final static io.objectbox.Property<BpDataBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<BpDataBean> sbpValue = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "sbpValue");
    public final static io.objectbox.Property<BpDataBean> sbpMsg = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "sbpMsg");
    public final static io.objectbox.Property<BpDataBean> dbpValue = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "dbpValue");
    public final static io.objectbox.Property<BpDataBean> dbpMsg = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "dbpMsg");
    public final static io.objectbox.Property<BpDataBean> heartRateValue = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "heartRateValue");
    public final static io.objectbox.Property<BpDataBean> heartRateMsg = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "heartRateMsg");
    public final static io.objectbox.Property<BpDataBean> bpMsg = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "bpMsg");

    /**
     * The order follows each Property's position argument, 0 to 7. getAllProperties returns this
     * same array, so a caller that modifies it changes it for every later use.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        sbpValue,
        sbpMsg,
        dbpValue,
        dbpMsg,
        heartRateValue,
        heartRateMsg,
        bpMsg};

    public final static io.objectbox.Property __ID_PROPERTY = id;

    public final static Class<BpDataBean> __ENTITY_CLASS = BpDataBean.class;

    public final static int __ENTITY_ID = 2;
    public final static String __ENTITY_NAME = "BpDataBean";

    public final static String __DB_NAME = "BpDataBean";


    public final static CursorFactory<BpDataBean> __CURSOR_FACTORY = new BpDataBeanCursor.Factory();
    @Internal
    final static BpDataBeanIdGetter __ID_GETTER = new BpDataBeanIdGetter();

    @Internal
    final static class BpDataBeanIdGetter implements io.objectbox.internal.IdGetter<BpDataBean> {
        public long getId(BpDataBean object) {
            return object.id;
        }
    }

    @Override
    public Class<BpDataBean> getEntityClass() {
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
    public IdGetter<BpDataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BpDataBean> getCursorFactory() {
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
