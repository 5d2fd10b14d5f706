/*
 * Writes BlueToothMsgBean objects into the store. put packs the five string fields into two native
 * collect calls and returns the id the store assigned, taking each column's property id from
 * BlueToothMsgBean_. The nested Factory lets the store create one of these cursors for a given
 * transaction and native cursor handle.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class BlueToothMsgBeanCursor extends Cursor<BlueToothMsgBean> {
    /**
     * Shared id reader from BlueToothMsgBean_; getId just returns the bean's id field through it.
     */
    private static final BlueToothMsgBean_.BlueToothMsgBeanIdGetter ID_GETTER = BlueToothMsgBean_.__ID_GETTER;



    private final static int __ID_measureTypeName = BlueToothMsgBean_.measureTypeName.id;
    private final static int __ID_deviceName = BlueToothMsgBean_.deviceName.id;
    private final static int __ID_sdkTypeName = BlueToothMsgBean_.sdkTypeName.id;
    private final static int __ID_bluetoothName = BlueToothMsgBean_.bluetoothName.id;
    private final static int __ID_bluetoothMac = BlueToothMsgBean_.bluetoothMac.id;

    public BlueToothMsgBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BlueToothMsgBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BlueToothMsgBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BlueToothMsgBean entity) {
        // A null string gets property id 0, which marks its slot as having nothing to write. For
        // example, a bean built with only measureTypeName passes 0 for the other three here.
        int __id4 = entity.measureTypeName != null ? __ID_measureTypeName : 0;
        int __id5 = entity.deviceName != null ? __ID_deviceName : 0;
        int __id6 = entity.sdkTypeName != null ? __ID_sdkTypeName : 0;
        int __id7 = entity.bluetoothName != null ? __ID_bluetoothName : 0;
        // First of two calls: it passes key 0 and flag 1 and carries only the first four strings,
        // so the entity's own id is not sent yet.
        collect400000(cursor, 0, 1, __id4, entity.measureTypeName, __id5, entity.deviceName, __id6, entity.sdkTypeName, __id7, entity.bluetoothName);

        int __id8 = entity.bluetoothMac != null ? __ID_bluetoothMac : 0;

        // The fifth string goes to the second call below, which passes the entity's id and flag 2
        // to finish the put; all of its other slots are 0 or null, so nothing more is written.
        String __str = entity.bluetoothMac;

        // The stored id is written back to the entity
        return entity.id = collect313311(cursor, entity.id, 2, __id8, __str, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    @Internal
    static final class Factory implements CursorFactory<BlueToothMsgBean> {
        @Override
        public Cursor<BlueToothMsgBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BlueToothMsgBeanCursor(tx, cursor, boxStore);
        }
    }
}
