/*
 * Writes HbDataBean objects in one collect call, placing hbMsg in the first string slot and
 * hbValue in the double slot, then stores the returned ID back on the object. The Factory opens
 * the cursor for a transaction, and getId goes through HbDataBean_'s ID getter.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link HbDataBean}. Implements entity operations such as put (insert).
 */
public final class HbDataBeanCursor extends Cursor<HbDataBean> {
    @Internal
    static final class Factory implements CursorFactory<HbDataBean> {
        @Override
        public Cursor<HbDataBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HbDataBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final HbDataBean_.HbDataBeanIdGetter ID_GETTER = HbDataBean_.__ID_GETTER;

    private static final int __ID_hbValue = HbDataBean_.hbValue.id;
    private static final int __ID_hbMsg = HbDataBean_.hbMsg.id;

    public HbDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HbDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HbDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(HbDataBean entity) {
        String hbMsg = entity.getHbMsg();
        // A null hbMsg gets ID 0 instead of __ID_hbMsg, the same 0 that every unused slot below
        // carries.
        int __id3 = hbMsg != null ? __ID_hbMsg : 0;


        // A fresh HbDataBean has id 0, the Java default, since nothing here sets it. The returned
        // ID replaces it, so a second put of the same object passes that ID instead.
        long __insertedId = collect313311(cursor, entity.id, 3, __id3, hbMsg, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_hbValue, entity.getHbValue());
        entity.id = __insertedId;
        return __insertedId;
    }
}
