/*
 * Writes HealthyIDBean objects in a single collect call that carries only the healthyId string,
 * then writes the returned ID back onto the object. The Factory builds the cursor for a
 * transaction, and getId defers to HealthyIDBean_'s getter.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link HealthyIDBean}. Implements entity operations such as put (insert).
 */
public final class HealthyIDBeanCursor extends Cursor<HealthyIDBean> {
    @Internal
    static final class Factory implements CursorFactory<HealthyIDBean> {
        @Override
        public Cursor<HealthyIDBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HealthyIDBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final HealthyIDBean_.HealthyIDBeanIdGetter ID_GETTER = HealthyIDBean_.__ID_GETTER;

    private static final int __ID_healthyId = HealthyIDBean_.healthyId.id;

    public HealthyIDBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HealthyIDBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HealthyIDBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(HealthyIDBean entity) {
        String healthyId = entity.getHealthyId();
        // A null healthyId is sent with ID 0, matching the unused slots.
        int __id3 = healthyId != null ? __ID_healthyId : 0;


        // The entity has no double property, so the double slot that the other cursors use for
        // their value is filled with ID 0 and 0.0.
        long __insertedId = collect313311(cursor, entity.id, 3, __id3, healthyId, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __insertedId;
        return __insertedId;
    }
}
