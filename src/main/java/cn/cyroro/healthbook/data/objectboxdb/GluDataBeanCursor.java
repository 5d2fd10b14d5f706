/*
 * Writes GluDataBean objects to the store in a single collect call: the message goes in the first
 * string slot and the value in the double slot. The returned ID is then written back onto the
 * object. The Factory creates the cursor for a transaction, and getId delegates to GluDataBean_'s
 * getter.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link GluDataBean}. Implements entity operations such as put (insert).
 */
public final class GluDataBeanCursor extends Cursor<GluDataBean> {
    @Internal
    static final class Factory implements CursorFactory<GluDataBean> {
        @Override
        public Cursor<GluDataBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GluDataBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final GluDataBean_.GluDataBeanIdGetter ID_GETTER = GluDataBean_.__ID_GETTER;

    private static final int __ID_gluValue = GluDataBean_.gluValue.id;
    private static final int __ID_gluMsg = GluDataBean_.gluMsg.id;

    public GluDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GluDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GluDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(GluDataBean entity) {
        String gluMsg = entity.getGluMsg();
        // A null message is sent with ID 0 rather than __ID_gluMsg, like every unused slot in the
        // call below.
        int __id3 = gluMsg != null ? __ID_gluMsg : 0;


        // Passes flag 3 with entity.id in one call, unlike the four-call chain that
        // FatDataBeanCursor needs for its ten fields.
        long __insertedId = collect313311(cursor, entity.id, 3, __id3, gluMsg, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_gluValue, entity.getGluValue());
        entity.id = __insertedId;
        return __insertedId;
    }
}
