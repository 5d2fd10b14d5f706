/*
 * Writes IsShowBean objects to the store. The factory makes one cursor per transaction, and put
 * packs measureName and isChecked into a single native collect call, then stores the returned id
 * back on the entity.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class IsShowBeanCursor extends Cursor<IsShowBean> {
    private static final IsShowBean_.IsShowBeanIdGetter ID_GETTER = IsShowBean_.__ID_GETTER;
    private final static int __ID_measureName = IsShowBean_.measureName.id;
    private final static int __ID_isChecked = IsShowBean_.isChecked.id;

    public IsShowBeanCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, IsShowBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(IsShowBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(IsShowBean entity) {
        String measureName = entity.measureName;
        // A null name is sent with property id 0, like every unused slot in the call, so no value
        // is written for it.
        int __id1 = measureName != null ? __ID_measureName : 0;
        // isChecked goes into a numeric slot as 1 for true and 0 for false.
        long __assignedId = Cursor.collect313311(this.cursor, entity.id, 3, __id1, measureName, 0, null, 0, null, 0, null, __ID_isChecked, entity.isChecked ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Writing the assigned id back means a new object (id 0) gets its real id, so a later put
        // of the same object updates that row instead of adding another.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<IsShowBean> {
        @Override
        public Cursor<IsShowBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new IsShowBeanCursor(tx, cursor, boxStore);
        }
    }
}
