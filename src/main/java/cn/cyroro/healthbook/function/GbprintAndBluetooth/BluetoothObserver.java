package cn.cyroro.healthbook.function.GbprintAndBluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.cyroro.healthbook.utils.GbPrintUtils;

import java.util.Observable;

/**
 * 打印机与蓝牙状态: tells the screens that print what to do next, as an Integer code:
 * 1 send the receipt, 6 print (the printer is ready), 7 find a bonded printer and connect, or search for one.
 */
public class BluetoothObserver extends Observable {
    private static final BluetoothObserver instance = new BluetoothObserver();

    public static BluetoothObserver getInstance() {
        return instance;
    }

    void notify(int code) {
        setChanged();
        notifyObservers(code);
    }

    /**
     * Turns the print service's status answers and the Bluetooth search and pairing into the codes above.
     */
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (String.valueOf(intent.getAction())) {
                case "action.device.real.status":
                    int requestCode = intent.getIntExtra("printer.request.code", -1);
                    boolean ready = intent.getIntExtra("printer.real.status", -1) == 0;
                    if (requestCode == GbPrintUtils.MAIN_QUERY_PRINTER_STATUS) {
                        instance.notify(ready ? 6 : 7);
                    } else if (requestCode == GbPrintUtils.REQUEST_PRINT_RECEIPT && ready) {
                        instance.notify(1);
                    }
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    if (GbPrintUtils.isPrinter(device)) {
                        device.createBond();
                    }
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    if (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1) == BluetoothDevice.BOND_BONDED
                            && GbPrintUtils.isPrinter(device)) {
                        instance.notify(7);
                    }
                    break;
            }
        }
    }
}
