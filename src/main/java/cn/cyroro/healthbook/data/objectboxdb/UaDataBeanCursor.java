package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "UaDataBean". <br/><br/> Note: This is a low-level class usually not
 * interacted with directly. See also {@link Cursor}.
 */
public final class UaDataBeanCursor extends Cursor<UaDataBean> {
    private static final UaDataBean_.UaDataBeanIdGetter ID_GETTER = UaDataBean_.__ID_GETTER;

    /**
     * Property IDs come from UaDataBean_ so the cursor and the model agree.
     */
    private final static int __ID_uaValue = UaDataBean_.uaValue.id;
    private final static int __ID_uaMsg = UaDataBean_.uaMsg.id;

    @Internal
    static final class Factory implements CursorFactory<UaDataBean> {
        @Override
        public Cursor<UaDataBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UaDataBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public UaDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UaDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UaDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(UaDataBean entity) {
        String uaMsg = entity.getUaMsg();
        // With a zero ID the slot is skipped, so a null uaMsg is not written.
        int __id3 = uaMsg != null ? __ID_uaMsg : 0;

        // Flag 3 marks this single call as both first and last. uaValue rides in the final double
        // slot under property ID 2.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id3, uaMsg, 0, null, 0, null, 0, null,
                0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, __ID_uaValue, entity.getUaValue());
        // The returned ID goes back into the entity so the next put updates the stored object.
        entity.id = __assignedId;
        return __assignedId;
    }
}
