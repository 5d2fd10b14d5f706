/*
 * Writes DeviceTypebean objects into ObjectBox, including the id of the linked MeasureTypeBean.
 * put first stores a relation target that has no id yet. It then sends four strings in one collect
 * call, and the remaining strings, the target id, the two ints and the flag in a second call that
 * returns the assigned id. That id is written back, and the store is attached to the entity so its
 * ToOne can resolve later. getId and the nested Factory work as in the other cursors here.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox cursor for {@link DeviceTypebean} entities.
 */
public final class DeviceTypebeanCursor extends Cursor<DeviceTypebean> {
    private final static DeviceTypebean_.DeviceTypebeanIdGetter ID_GETTER = DeviceTypebean_.__ID_GETTER;
    private final static int __ID_deviceName = DeviceTypebean_.deviceName.id;
    private final static int __ID_deviceImg = DeviceTypebean_.deviceImg.id;
    private final static int __ID_deviceImgResource = DeviceTypebean_.deviceImgResource.id;
    private final static int __ID_sdkType = DeviceTypebean_.sdkType.id;
    private final static int __ID_measureDeciceType = DeviceTypebean_.measureDeciceType.id;
    private final static int __ID_measureName = DeviceTypebean_.measureName.id;
    private final static int __ID_activityAdress = DeviceTypebean_.activityAdress.id;
    private final static int __ID_bluetoothName = DeviceTypebean_.bluetoothName.id;
    private final static int __ID_bluetoothAdress = DeviceTypebean_.bluetoothAdress.id;
    private final static int __ID_isSelect = DeviceTypebean_.isSelect.id;
    /**
     * Schema id of the property that holds the MeasureTypeBean target id.
     */
    private final static int __ID_measureTypeBeanToOneId = DeviceTypebean_.measureTypeBeanToOneId.id;


    public DeviceTypebeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceTypebean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceTypebean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the database (insert or update).
     *
     * @param entity The entity to put.
     * @return The ID of the entity
     */
    @Override
    public final long put(DeviceTypebean entity) {
        // Put the related target first if it still needs to be stored
        ToOne<MeasureTypeBean> measureTypeBeanToToOne = entity.measureTypeBeanToOne;
        // The target is put first because its id must exist before getTargetId is copied into this
        // record below; otherwise the record would carry no valid target id.
        if (measureTypeBeanToToOne != null && measureTypeBeanToToOne.internalRequiresPutTarget()) {
            Cursor<MeasureTypeBean> targetCursor = getRelationTargetCursor(MeasureTypeBean.class);
            // Closing the target cursor in finally releases it even when the target put throws.
            try {
                measureTypeBeanToToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // A null string gets property id 0, and its slot is skipped.
        int __id7 = entity.deviceName != null ? __ID_deviceName : 0;
        int __id8 = entity.deviceImg != null ? __ID_deviceImg : 0;
        int __id11 = entity.measureDeciceType != null ? __ID_measureDeciceType : 0;
        int __id12 = entity.measureName != null ? __ID_measureName : 0;

        // Flag 1 starts the put with deviceName, deviceImg, measureDeciceType and measureName,
        // using id 0 because only the final call carries the real id.
        collect400000(cursor, 0L, 1, __id7, entity.deviceName, __id8, entity.deviceImg, __id11, entity.measureDeciceType, __id12, entity.measureName);

        int __id13 = entity.activityAdress != null ? __ID_activityAdress : 0;
        int __id14 = entity.bluetoothName != null ? __ID_bluetoothName : 0;
        int __id15 = entity.bluetoothAdress != null ? __ID_bluetoothAdress : 0;

        // Flag 2 completes the put. It sends three strings, then the target id, deviceImgResource
        // and sdkType in the three long slots, and isSelect as an int, 1 or 0; when entity.id is 0
        // the returned id is newly assigned.
        long __assignedId = collect313311(cursor, entity.id, 2,
                __id13, entity.activityAdress,
                __id14, entity.bluetoothName,
                __id15, entity.bluetoothAdress,
                0, null,
                __ID_measureTypeBeanToOneId, entity.measureTypeBeanToOne.getTargetId(),
                __ID_deviceImgResource, entity.deviceImgResource,
                __ID_sdkType, entity.sdkType,
                __ID_isSelect, entity.isSelect ? 1 : 0,
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        entity.id = __assignedId;
        // Done after the id is assigned, so the entity carries the store its ToOne needs to load
        // the target.
        attachEntity(entity);

        return __assignedId;
    }
    private void attachEntity(DeviceTypebean entity) {
        entity.__boxStore = boxStoreForEntities;
    }
    @Internal
    static final class Factory implements CursorFactory<DeviceTypebean> {
        @Override
        public Cursor<DeviceTypebean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // Builds a cursor for the given transaction and native handle; the passed store is the
            // one attachEntity later puts on each entity.
            return new DeviceTypebeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
