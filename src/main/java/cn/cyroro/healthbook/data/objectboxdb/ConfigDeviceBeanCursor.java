/*
 * Writes ConfigDeviceBean objects into ObjectBox. The entity has only three strings and one int,
 * so put fits every property into a single collect313311 call and writes the returned id back into
 * the object. getId reads the id through the shared getter from ConfigDeviceBean_, and the nested
 * Factory builds a cursor for each transaction handle.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link ConfigDeviceBean} entities.
 */
public final class ConfigDeviceBeanCursor extends Cursor<ConfigDeviceBean> {
    private final static ConfigDeviceBean_.ConfigDeviceBeanIdGetter ID_GETTER = ConfigDeviceBean_.__ID_GETTER;
    private final static int __ID_measureType = ConfigDeviceBean_.measureType.id;
    private final static int __ID_sdkType = ConfigDeviceBean_.sdkType.id;
    private final static int __ID_sdkMeasureDevice = ConfigDeviceBean_.sdkMeasureDevice.id;
    private final static int __ID_mActivityAdress = ConfigDeviceBean_.mActivityAdress.id;


    public ConfigDeviceBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConfigDeviceBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ConfigDeviceBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the database (insert or update).
     *
     * @param entity The entity to put.
     * @return The ID of the entity
     */
    @Override
    public final long put(ConfigDeviceBean entity) {
        // Null strings are sent with property id 0, so the store skips them.
        int __id2 = entity.measureType != null ? __ID_measureType : 0;
        int __id4 = entity.sdkMeasureDevice != null ? __ID_sdkMeasureDevice : 0;
        int __id5 = entity.mActivityAdress != null ? __ID_mActivityAdress : 0;

        // Flag 3 both starts and completes the put in one call. sdkType is widened from int into
        // the first long slot, while the byte-array, float and double slots stay unused.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id2, entity.measureType,
                __id4, entity.sdkMeasureDevice,
                __id5, entity.mActivityAdress,
                0, null,
                __ID_sdkType, entity.sdkType,
                0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // Stored back so that a second put of this object updates the same record.
        entity.id = __assignedId;

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ConfigDeviceBean> {
        @Override
        public Cursor<ConfigDeviceBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ConfigDeviceBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
