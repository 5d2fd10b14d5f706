// Stand-in for the GPrinter SDK's print-service interface (an AIDL binder interface): the members the app
// calls, and Stub.asInterface as AIDL makes it for a binder of the same process.
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {

    int openPort(int printerId, int portType, String address, int portNumber) throws RemoteException;

    void closePort(int printerId) throws RemoteException;

    /** The answer comes later, as a broadcast carrying requestCode (see GpPrintService). */
    int queryPrinterStatus(int printerId, int timeout, int requestCode) throws RemoteException;

    int getPrinterCommandType(int printerId) throws RemoteException;

    /** Sends Base64-encoded ESC/POS commands; returns an ordinal of GpCom.ERROR_CODE. */
    int sendEscCommand(int printerId, String base64) throws RemoteException;

    abstract class Stub extends Binder implements GpService {
        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GpService asInterface(IBinder binder) {
            return binder == null ? null : (GpService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
