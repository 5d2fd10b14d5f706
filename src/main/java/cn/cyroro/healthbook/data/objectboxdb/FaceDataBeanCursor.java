/*
 * Writes FaceDataBean objects into ObjectBox: put turns the face data into its JSON string through
 * the entity's converter, passes it with the phone number to one native collect call, and stores
 * the returned id on the entity. Instances come from the nested Factory, one per transaction.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import com.arcsoft.facerecognition.AFR_FSDKFace;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class FaceDataBeanCursor extends Cursor<FaceDataBean> {
    private static final FaceDataBean_.FaceDataBeanIdGetter ID_GETTER = FaceDataBean_.__ID_GETTER;
    /**
     * One converter per cursor, reused for every put on it.
     */
    private final FaceDataBean.CatConverter faceDataConverter = new FaceDataBean.CatConverter();

    private final static int __ID_phoneNum = FaceDataBean_.phoneNum.id;
    private final static int __ID_faceData = FaceDataBean_.faceData.id;

    public FaceDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FaceDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FaceDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FaceDataBean entity) {
        String phoneNum = entity.phoneNum;
        int __id = phoneNum != null ? __ID_phoneNum : 0;
        AFR_FSDKFace faceData = entity.faceData;
        // A null face gets id 0, and the conditional in the call below then passes null instead of
        // calling the converter, so an absent face is not written.
        int __id2 = faceData != null ? __ID_faceData : 0;

        // flags 3: first and complete put
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id, phoneNum,
                __id2, __id2 != 0 ? faceDataConverter.convertToDatabaseValue(faceData) : null,
                0, null,
                0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // New objects arrive with id 0 and leave with the id the store assigned.
        entity.id = __assignedId;


        return __assignedId;
    }


    @Internal
    static final class Factory implements CursorFactory<FaceDataBean> {
        @Override
        public Cursor<FaceDataBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FaceDataBeanCursor(tx, cursor, boxStore);
        }
    }
}
