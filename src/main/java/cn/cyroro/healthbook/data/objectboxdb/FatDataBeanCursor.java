/*
 * Writes FatDataBean objects into an ObjectBox store. The Factory builds a cursor bound to a
 * transaction, getId reads the object's ID through the shared getter from FatDataBean_, and put
 * sends the ten stored fields to the native cursor in four chained collect calls. The property IDs
 * that put uses are read once from FatDataBean_ into static fields, so FatDataBean_ must hold them
 * before this class is first used. Only the final collect call returns the ID, which is written
 * back onto the object.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link FatDataBean}. Implements entity operations such as put (insert).
 */
public final class FatDataBeanCursor extends Cursor<FatDataBean> {
    /**
     * Returned by FatDataBean_.getCursorFactory, so the store can open a cursor for this entity
     * inside a given transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<FatDataBean> {
        @Override
        public Cursor<FatDataBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FatDataBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final FatDataBean_.FatDataBeanIdGetter ID_GETTER = FatDataBean_.__ID_GETTER;

    /**
     * These are property IDs, not ordinals: bodyFatValue resolves to 2 and bodyKcalMsg to 11, the
     * second number in each Property definition in FatDataBean_.
     */
    private static final int __ID_bodyFatValue = FatDataBean_.bodyFatValue.id;
    private static final int __ID_bodyFatMsg = FatDataBean_.bodyFatMsg.id;
    private static final int __ID_bodyMuscleValue = FatDataBean_.bodyMuscleValue.id;
    private static final int __ID_bodyMuscleMsg = FatDataBean_.bodyMuscleMsg.id;
    private static final int __ID_bodyWaterValue = FatDataBean_.bodyWaterValue.id;
    private static final int __ID_bodyWaterMsg = FatDataBean_.bodyWaterMsg.id;
    private static final int __ID_bodyVisceraValue = FatDataBean_.bodyVisceraValue.id;
    private static final int __ID_bodyVisceraMsg = FatDataBean_.bodyVisceraMsg.id;
    private static final int __ID_bodyKcalValue = FatDataBean_.bodyKcalValue.id;
    private static final int __ID_bodyKcalMsg = FatDataBean_.bodyKcalMsg.id;

    public FatDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FatDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FatDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FatDataBean entity) {
        String bodyFatMsg = entity.bodyFatMsg;
        // A null message is sent with ID 0 instead of its property ID, the same 0 that marks every
        // unused slot in the calls below.
        int __id3 = bodyFatMsg != null ? __ID_bodyFatMsg : 0;
        String bodyMuscleMsg = entity.bodyMuscleMsg;
        int __id5 = bodyMuscleMsg != null ? __ID_bodyMuscleMsg : 0;
        String bodyWaterMsg = entity.bodyWaterMsg;
        int __id7 = bodyWaterMsg != null ? __ID_bodyWaterMsg : 0;
        String bodyVisceraMsg = entity.bodyVisceraMsg;
        int __id9 = bodyVisceraMsg != null ? __ID_bodyVisceraMsg : 0;

        // Five strings and five doubles are split across four calls. This call carries four
        // strings and passes 0L as ID with 1 as flag. The next call carries bodyKcalMsg and
        // bodyFatValue with flag 0. The third carries the muscle, water and viscera values, and
        // the last carries bodyKcalValue.
        collect400000(cursor, 0L, 1,
                __id3, bodyFatMsg, __id5, bodyMuscleMsg, __id7, bodyWaterMsg, __id9, bodyVisceraMsg);
        String bodyKcalMsg = entity.bodyKcalMsg;
        int __id11 = bodyKcalMsg != null ? __ID_bodyKcalMsg : 0;

        collect313311(cursor, 0L, 0,
                __id11, bodyKcalMsg, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F,
                __ID_bodyFatValue, entity.bodyFatValue);
        collect002033(cursor, 0L, 0,
                0, 0L, 0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F, __ID_bodyMuscleValue, entity.bodyMuscleValue, __ID_bodyWaterValue, entity.bodyWaterValue,
                __ID_bodyVisceraValue, entity.bodyVisceraValue);
        // Only this last call passes the real entity.id, with flag 2, and only its return value is
        // kept as the stored ID. Writing that ID back means a later put of the same object passes
        // it instead of the old value.
        long __insertedId = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_bodyKcalValue, entity.bodyKcalValue);
        entity.id = __insertedId;
        return __insertedId;
    }
}
