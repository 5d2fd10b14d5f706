/*
 * Writes CholDataBean objects to the store in a single native call and returns the stored id; its
 * Factory creates one of these cursors for each transaction.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CholDataBeanCursor extends Cursor<CholDataBean> {
    private static final CholDataBean_.CholDataBeanIdGetter ID_GETTER = CholDataBean_.__ID_GETTER;


    private final static int __ID_cholValue = CholDataBean_.cholValue.id;
    private final static int __ID_cholMsg = CholDataBean_.cholMsg.id;

    public CholDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CholDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CholDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CholDataBean entity) {
        // One call is enough because there is only one string and one double. It passes the entity
        // id and flag 3, where the other cursors use flag 1 and then flag 2 across two calls. The
        // message goes in the first string slot, with property id 0 if it is null so it is
        // skipped, and the value goes in the last double slot; every other slot is 0 or null.
        int __id4 = entity.cholMsg != null ? __ID_cholMsg : 0;
        // The stored id is written back to the entity
        return entity.id = collect313311(cursor, entity.id, 3, __id4, entity.cholMsg, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_cholValue, entity.cholValue);
    }

    @Internal
    static final class Factory implements CursorFactory<CholDataBean> {
        @Override
        public Cursor<CholDataBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CholDataBeanCursor(tx, cursor, boxStore);
        }
    }
}
