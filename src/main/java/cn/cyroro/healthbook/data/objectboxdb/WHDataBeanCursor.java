/*
 * Writes a WHDataBean into ObjectBox. Its five strings, three floats and two doubles do not fit
 * one native collect call, so put sends them in three calls in a fixed order. Each property is
 * tagged with its id from WHDataBean_. Only the final call passes the entity's id and returns the
 * stored id, which put copies back into the entity.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "WHDataBean". <br/><br/> Note: This is a low-level class usually not
 * interacted with directly. See also {@link Cursor}.
 */
public final class WHDataBeanCursor extends Cursor<WHDataBean> {
    private static final WHDataBean_.WHDataBeanIdGetter ID_GETTER = WHDataBean_.__ID_GETTER;

    /**
     * Property ids cached from WHDataBean_; for example, heightValue is 2 and bodyWaterMsg is 11.
     */
    private final static int __ID_heightValue = WHDataBean_.heightValue.id;
    private final static int __ID_heightMsg = WHDataBean_.heightMsg.id;
    private final static int __ID_weightValue = WHDataBean_.weightValue.id;
    private final static int __ID_weightMsg = WHDataBean_.weightMsg.id;
    private final static int __ID_bodyFatValue = WHDataBean_.bodyFatValue.id;
    private final static int __ID_bodyFatMsg = WHDataBean_.bodyFatMsg.id;
    private final static int __ID_bodyMuscleValue = WHDataBean_.bodyMuscleValue.id;
    private final static int __ID_bodyMuscleMsg = WHDataBean_.bodyMuscleMsg.id;
    private final static int __ID_bodyWaterValue = WHDataBean_.bodyWaterValue.id;
    private final static int __ID_bodyWaterMsg = WHDataBean_.bodyWaterMsg.id;

    @Internal
    static final class Factory implements CursorFactory<WHDataBean> {
        @Override
        public Cursor<WHDataBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new WHDataBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public WHDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WHDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(WHDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(WHDataBean entity) {
        String heightMsg = entity.getHeightMsg();
        // A null message gets property id 0, the same marker the calls use for empty slots, so no
        // value is written for it. For example, with heightMsg null, __id1 is 0 instead of 3.
        int __id1 = heightMsg != null ? __ID_heightMsg : 0;
        String weightMsg = entity.getWeightMsg();
        int __id2 = weightMsg != null ? __ID_weightMsg : 0;
        String bodyFatMsg = entity.getBodyFatMsg();
        int __id3 = bodyFatMsg != null ? __ID_bodyFatMsg : 0;
        String bodyMuscleMsg = entity.getBodyMuscleMsg();
        int __id4 = bodyMuscleMsg != null ? __ID_bodyMuscleMsg : 0;

        // First call (flag 1) sends four of the messages and passes key 0, since the id is only
        // supplied at the end.
        collect400000(cursor, 0, 1,
                __id1, heightMsg, __id2, weightMsg, __id3, bodyFatMsg, __id4,
                bodyMuscleMsg);
        String bodyWaterMsg = entity.getBodyWaterMsg();
        int __id10 = bodyWaterMsg != null ? __ID_bodyWaterMsg : 0;

        // Middle call (flag 0) sends the fifth message, bodyFatValue in the float slot and
        // heightValue in the double slot. Every other slot is 0 or null.
        collect313311(cursor, 0, 0,
                __id10, bodyWaterMsg, 0, null, 0, null, 0, null,
                0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                __ID_bodyFatValue, entity.getBodyFatValue(),
                __ID_heightValue, entity.getHeightValue());
        // Final call (flag 2) sends the two remaining floats and weightValue with entity.id, and
        // returns the id under which the whole object was stored.
        long __assignedId3 = collect002033(cursor, entity.id, 2,
                0, 0, 0, 0,
                __ID_bodyMuscleValue, entity.getBodyMuscleValue(),
                __ID_bodyWaterValue, entity.getBodyWaterValue(), 0, 0, __ID_weightValue,
                entity.getWeightValue(), 0, 0, 0, 0);
        // Stored back so that the next put of the same object uses this id again.
        entity.id = __assignedId3;
        return __assignedId3;
    }
}
