/*
 * Writes MeasureTypeBean objects. put stores measureName, copies the assigned id onto the entity
 * and attaches the store, then applies changes made to its deviceTypebeanToMany list.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MeasureTypeBeanCursor extends Cursor<MeasureTypeBean> {
    private static final MeasureTypeBean_.MeasureTypeBeanIdGetter ID_GETTER = MeasureTypeBean_.__ID_GETTER;
    private final static int __ID_measureName = MeasureTypeBean_.measureName.id;

    public MeasureTypeBeanCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, MeasureTypeBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MeasureTypeBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MeasureTypeBean entity) {
        String measureName = entity.measureName;
        int __id1 = measureName != null ? __ID_measureName : 0;
        long __assignedId = Cursor.collect313311(this.cursor, entity.id, 3, __id1, measureName, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.id = __assignedId;
        // The id has to be set before this point. Related DeviceTypebean rows hold this id in
        // measureTypeBeanToOneId, and the to-many list can only be written through the store
        // attached here.
        attachEntity(entity);
        // Only the relation list is handled here; the entity's own row was already written by the
        // collect call above.
        checkApplyToManyToDb(entity.deviceTypebeanToMany, DeviceTypebean.class);
        return __assignedId;
    }

    private void attachEntity(MeasureTypeBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<MeasureTypeBean> {
        @Override
        public Cursor<MeasureTypeBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MeasureTypeBeanCursor(tx, cursor, boxStore);
        }
    }
}
