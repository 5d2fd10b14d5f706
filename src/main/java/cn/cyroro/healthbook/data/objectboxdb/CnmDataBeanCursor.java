/*
 * Writes CnmDataBean objects into ObjectBox. put spreads the ten properties over three chained
 * native collect calls: the first two pass id 0, and the last passes the entity id and gets back
 * the id the store assigned, which is written into the object. Property ids are copied once from
 * the CnmDataBean_ metadata into static ints. getId reads the id field through the shared id
 * getter, and the nested Factory, which CnmDataBean_ hands out, builds one cursor per transaction
 * handle.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link CnmDataBean} entities.
 */
public final class CnmDataBeanCursor extends Cursor<CnmDataBean> {
    private final static CnmDataBean_.CnmDataBeanIdGetter ID_GETTER = CnmDataBean_.__ID_GETTER;
    /**
     * These are schema ids taken from CnmDataBean_, not ordinals; for example jizhuiValue is 2 and
     * cacheId is 10.
     */
    private final static int __ID_jizhuiValue = CnmDataBean_.jizhuiValue.id;
    private final static int __ID_jizhuiMsg = CnmDataBean_.jizhuiMsg.id;
    private final static int __ID_zangfuValue = CnmDataBean_.zangfuValue.id;
    private final static int __ID_zangfuMsg = CnmDataBean_.zangfuMsg.id;
    private final static int __ID_xiaohuaValue = CnmDataBean_.xiaohuaValue.id;
    private final static int __ID_xiaohuaMsg = CnmDataBean_.xiaohuaMsg.id;
    private final static int __ID_miniaoValue = CnmDataBean_.miniaoValue.id;
    private final static int __ID_miniaoMsg = CnmDataBean_.miniaoMsg.id;
    private final static int __ID_cacheId = CnmDataBean_.cacheId.id;


    public CnmDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CnmDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CnmDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the database (insert or update).
     *
     * @param entity The entity to put.
     * @return The ID of the entity
     */
    @Override
    public final long put(CnmDataBean entity) {
        // A null string gets property id 0, which marks its slot as unused so nothing is written
        // for it; a null jizhuiMsg, for example, makes __id7 zero.
        int __id7 = entity.jizhuiMsg != null ? __ID_jizhuiMsg : 0;
        int __id10 = entity.zangfuMsg != null ? __ID_zangfuMsg : 0;
        int __id13 = entity.xiaohuaMsg != null ? __ID_xiaohuaMsg : 0;
        int __id16 = entity.miniaoMsg != null ? __ID_miniaoMsg : 0;

        // Flag 1 opens the multi-call put, and this call carries the four message strings; the id
        // stays 0 because only the final call carries the real one.
        collect400000(cursor, 0L, 1, __id7, entity.jizhuiMsg, __id10, entity.zangfuMsg, __id13, entity.xiaohuaMsg, __id16, entity.miniaoMsg);

        int __id17 = entity.cacheId != null ? __ID_cacheId : 0;

        // Flag 0 continues the put: cacheId fills the first string slot and jizhuiValue the single
        // double slot, while every other slot is passed with id 0 and stays unused.
        collect313311(cursor, 0L, 0,
                __id17, entity.cacheId,
                0, null, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, __ID_jizhuiValue, entity.jizhuiValue);

        // Flag 2 completes the put with the last three doubles; an entity.id of 0 makes the store
        // insert, and the id it returns is the one assigned.
        long __assignedId = collect002033(cursor, entity.id, 2,
                0, 0L, 0, 0L,
                0, 0.0F, 0, 0.0F, 0, 0.0F,
                __ID_zangfuValue, entity.zangfuValue,
                __ID_xiaohuaValue, entity.xiaohuaValue,
                __ID_miniaoValue, entity.miniaoValue);

        // Writing the id back makes a later put of the same object update that record instead of
        // inserting a second one.
        entity.id = __assignedId;

        return __assignedId;
    }
    @Internal
    static final class Factory implements CursorFactory<CnmDataBean> {
        @Override
        public Cursor<CnmDataBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CnmDataBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
