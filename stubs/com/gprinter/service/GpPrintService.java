// Stand-in for the GPrinter SDK's print service together with the Bluetooth ESC/POS receipt printer it drives.
// Bound by the app, it opens a port to a printer address and broadcasts the connection state
// ("action.connect.status", int "connect.status", 3 = connected), answers status queries by broadcast
// ("action.device.real.status" with the query's "printer.request.code" and "printer.real.status": 0 ready,
// 1 offline) and prints: the ESC/POS commands it is sent become the receipt's text, kept in printed().
package com.gprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GpPrintService extends Service {
    private static final List<String> printed = Collections.synchronizedList(new ArrayList<String>());

    /** The receipts printed so far, as the paper reads. */
    public static List<String> printed() {
        return printed;
    }

    private String portAddress;

    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int openPort(int printerId, int portType, String address, int portNumber) {
            if (!BluetoothAdapter.checkBluetoothAddress(address)) {
                return GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS.ordinal();
            }
            portAddress = address;
            broadcast(new Intent("action.connect.status").putExtra("connect.status", 3));
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public void closePort(int printerId) {
            portAddress = null;
        }

        @Override
        public int queryPrinterStatus(int printerId, int timeout, int requestCode) {
            broadcast(new Intent("action.device.real.status").putExtra("printer.request.code", requestCode)
                    .putExtra("printer.real.status", portAddress == null ? 1 : 0));
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public int getPrinterCommandType(int printerId) {
            return 0; // ESC/POS
        }

        @Override
        public int sendEscCommand(int printerId, String base64) {
            if (portAddress == null) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
            printed.add(paper(Base64.decode(base64, Base64.DEFAULT)));
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }
    };

    private void broadcast(Intent intent) {
        sendBroadcast(intent.setPackage(getPackageName()));
    }

    /** What an ESC/POS printer puts on paper: the text, with a line feed for LF and n for ESC d n; modes aside. */
    static String paper(byte[] command) {
        StringBuilder paper = new StringBuilder();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (int i = 0; i < command.length; i++) {
            int b = command[i];
            if (b != 0x1B && b != 0x0A) {
                text.write(b);
                continue;
            }
            paper.append(new String(text.toByteArray(), Charset.forName("GBK")));
            text.reset();
            if (b == 0x0A) {
                paper.append('\n');
            } else if (command[++i] == 'd') {
                paper.append("\n".repeat(command[++i]));
            } else if (command[i] != '@' && command[i] != '2') {
                i++; // a command with one parameter byte
            }
        }
        return paper.append(new String(text.toByteArray(), Charset.forName("GBK"))).toString();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
