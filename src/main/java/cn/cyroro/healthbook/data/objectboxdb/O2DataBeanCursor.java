package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "O2DataBean". <br/><br/> Note: This is a low-level class usually not
 * interacted with directly. See also {@link Cursor}.
 */
public final class O2DataBeanCursor extends Cursor<O2DataBean> {
    /**
     * Shared getter from the entity info, so getId reads the same field that put writes back.
     */
    private static final O2DataBean_.O2DataBeanIdGetter ID_GETTER = O2DataBean_.__ID_GETTER;

    /**
     * Property IDs sent to the store, taken from O2DataBean_ so both classes stay in step.
     */
    private final static int __ID_o2Value = O2DataBean_.o2Value.id;
    private final static int __ID_o2Msg = O2DataBean_.o2Msg.id;

    @Internal
    static final class Factory implements CursorFactory<O2DataBean> {
        @Override
        public Cursor<O2DataBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new O2DataBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public O2DataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, O2DataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(O2DataBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(O2DataBean entity) {
        String o2Msg = entity.o2Msg;
        // A zero property ID marks a slot as unused, so a null message is left out of the write.
        int __id3 = o2Msg != null ? __ID_o2Msg : 0;

        // Flag 3 is 1 (open a chain of collect calls) plus 2 (finish it), as this one call is the
        // whole chain.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id3, o2Msg, 0, null, 0, null, 0, null,
                __ID_o2Value, entity.o2Value,
                0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // The assigned ID is written back so a later put of the same object updates it instead of
        // adding another.
        entity.id = __assignedId;
        return __assignedId;
    }
}
