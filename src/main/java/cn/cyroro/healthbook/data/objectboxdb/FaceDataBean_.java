/*
 * Describes the FaceDataBean entity to the ObjectBox runtime: class, names, entity id 8, its three
 * properties and the factory for FaceDataBeanCursor. The cursor reads its property ids from the
 * Property fields here, and the id getter reads the entity's id field directly. These values must
 * stay in step with the entity and the cursor.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import com.arcsoft.facerecognition.AFR_FSDKFace;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FaceDataBean_ implements EntityInfo<FaceDataBean> {

    // region Internal Database Classes
    public static final Class<FaceDataBean> __ENTITY_CLASS = FaceDataBean.class;
    public static final String __DB_NAME = "FaceDataBean";
    /**
     * getEntityId returns 8 as a literal, so keep the two equal.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "FaceDataBean";
    public static final CursorFactory<FaceDataBean> __CURSOR_FACTORY = new FaceDataBeanCursor.Factory();
    @Internal
    static final FaceDataBeanIdGetter __ID_GETTER = new FaceDataBeanIdGetter();
    @Internal
    static final class FaceDataBeanIdGetter implements IdGetter<FaceDataBean> {
        @Override
        public long getId(FaceDataBean entity) {
            return entity.id;
        }
    }
    // endregion

    // region Entity Properties
    public static final FaceDataBean_ __INSTANCE = new FaceDataBean_();

    public final static Property<FaceDataBean> id = new Property<>(__INSTANCE,0,1,Long.TYPE,"id",true,"id");
    public final static Property<FaceDataBean> phoneNum = new Property<>(__INSTANCE,1,2,String.class,"phoneNum");
    /**
     * Declared with the String database type because the converter stores JSON; passing the
     * converter class and AFR_FSDKFace ties the String column back to the field's real type.
     */
    public final static Property<FaceDataBean> faceData = new Property<>(__INSTANCE,2,3,String.class,"faceData",false,"faceData",FaceDataBean.CatConverter.class, AFR_FSDKFace.class);

    // endregion

    // region Boxes

    /** Properties present in this box. */
    public static final Property[] __ALL_PROPERTIES = {
            id, phoneNum, faceData
    };

    /** The first property in this box. */
    public static final Property __ID_PROPERTY = id;

    // endregion

    @Override
    public Class<FaceDataBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Literal copy of __ENTITY_ID.
        return 8;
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
    public IdGetter<FaceDataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FaceDataBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }
}
