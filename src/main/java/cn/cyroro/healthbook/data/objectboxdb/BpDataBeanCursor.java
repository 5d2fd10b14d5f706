/*
 * Writes BpDataBean objects to the store in two native calls, the four strings first and then the
 * three ints together with the id, and returns the stored id. The nested Factory lets the store
 * create one of these cursors for each transaction.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class BpDataBeanCursor extends Cursor<BpDataBean> {
    private static final BpDataBean_.BpDataBeanIdGetter ID_GETTER = BpDataBean_.__ID_GETTER;


    private final static int __ID_sbpValue = BpDataBean_.sbpValue.id;
    private final static int __ID_sbpMsg = BpDataBean_.sbpMsg.id;
    private final static int __ID_dbpValue = BpDataBean_.dbpValue.id;
    private final static int __ID_dbpMsg = BpDataBean_.dbpMsg.id;
    private final static int __ID_heartRateValue = BpDataBean_.heartRateValue.id;
    private final static int __ID_heartRateMsg = BpDataBean_.heartRateMsg.id;
    private final static int __ID_bpMsg = BpDataBean_.bpMsg.id;

    public BpDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BpDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BpDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BpDataBean entity) {
        // A null message maps to property id 0, so the call leaves it out. The three ints have no
        // null case and are always written, so an unset value is stored as 0.
        int __id4 = entity.sbpMsg != null ? __ID_sbpMsg : 0;
        int __id5 = entity.dbpMsg != null ? __ID_dbpMsg : 0;
        int __id6 = entity.heartRateMsg != null ? __ID_heartRateMsg : 0;
        int __id7 = entity.bpMsg != null ? __ID_bpMsg : 0;
        // Starts the put with key 0 and flag 1. The id is only sent in the next call, which uses
        // flag 2 to finish the put.
        collect400000(cursor, 0, 1, __id4, entity.sbpMsg, __id5, entity.dbpMsg, __id6, entity.heartRateMsg, __id7, entity.bpMsg);
        // The stored id is written back to the entity
        return entity.id = collect004000(cursor, entity.id, 2, __ID_sbpValue, entity.sbpValue, __ID_dbpValue, entity.dbpValue, __ID_heartRateValue, entity.heartRateValue, 0, 0);
    }

    @Internal
    static final class Factory implements CursorFactory<BpDataBean> {
        @Override
        public Cursor<BpDataBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BpDataBeanCursor(tx, cursor, boxStore);
        }
    }
}
