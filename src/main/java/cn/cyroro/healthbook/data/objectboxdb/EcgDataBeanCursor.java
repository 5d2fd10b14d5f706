/*
 * Writes EcgDataBean objects into ObjectBox: put gathers the three string fields and the heart
 * rate, hands them to one native collect call, then stores the returned id on the entity. The
 * runtime gets instances through the nested Factory, one per transaction and native cursor.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class EcgDataBeanCursor extends Cursor<EcgDataBean> {
    private static final EcgDataBean_.EcgDataBeanIdGetter ID_GETTER = EcgDataBean_.__ID_GETTER;

    /**
     * Property ids are copied once from EcgDataBean_, so put uses the same ids the model declares.
     */
    private final static int __ID_heartRateValue = EcgDataBean_.heartRateValue.id;
    private final static int __ID_receiveEcgSourceData = EcgDataBean_.receiveEcgSourceData.id;
    private final static int __ID_ecgListString = EcgDataBean_.ecgListString.id;
    private final static int __ID_ecgMsg = EcgDataBean_.ecgMsg.id;

    public EcgDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EcgDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EcgDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(EcgDataBean entity) {
        String receiveEcgSourceData = entity.receiveEcgSourceData;
        // A null string gets property id 0, which marks its slot as unused so nothing is written
        // for it; a null ecgMsg, for example, is simply skipped.
        int __id6 = receiveEcgSourceData != null ? __ID_receiveEcgSourceData : 0;
        String ecgListString = entity.ecgListString;
        int __id3 = ecgListString != null ? __ID_ecgListString : 0;
        String ecgMsg = entity.ecgMsg;
        int __id4 = ecgMsg != null ? __ID_ecgMsg : 0;

        // flags 3: first and complete put
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id6, receiveEcgSourceData,
                __id3, ecgListString,
                __id4, ecgMsg,
                0, null,
                __ID_heartRateValue, entity.heartRateValue, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // The heart rate travels in a long slot of the call above. After the call the entity
        // carries its id in the store, so a new object that went in with id 0 comes back with the
        // id it was given.
        entity.id = __assignedId;


        return __assignedId;
    }


    @Internal
    static final class Factory implements CursorFactory<EcgDataBean> {
        @Override
        public Cursor<EcgDataBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EcgDataBeanCursor(tx, cursor, boxStore);
        }
    }
}
