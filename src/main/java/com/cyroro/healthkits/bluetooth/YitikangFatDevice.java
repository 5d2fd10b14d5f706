/*
 * start2 registers the GATT receiver and binds BluetoothLeService; once bound, the service is
 * initialised and then the adapter is switched on, or the known address is connected, or a
 * 10-second scan for the scale's name begins. On services discovered, notifications are enabled on
 * fff1 and the profile is written to fff2; the receiver turns the first valid answer frame into
 * message 6 and calls stop. The measurementDone flag, shared by the receiver and start2, keeps
 * later broadcasts from being handled again, and stop undoes registration, the service link and
 * the binding in turn.
 */
package com.cyroro.healthkits.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.ArrayList;

/**
 * Body fat scale named "YTK-FAT". Once connected it is sent the user's profile on fff2
 * (FE, sex, age, height in cm, weight x10 high, low) and answers on fff1 with one frame
 * CF, fat x10 high, low, water x10 high, low, kcal high, low.
 * Messages: 1 connected, 3 services found, 6 [fat, water, kcal], 10 not found, 11 link failed.
 */
public class YitikangFatDevice implements BleDevice {
    private static final String LOG_TAG = "jt-YtkFat";

    private static final String DEVICE_NAME = "YTK-FAT";

    private static final long SCAN_TIMEOUT_MS = 10000;

    private Context context;
    private Handler handler;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeService bleService;
    /**
     * Set by setAddress or by the scan and kept across stop, so a later start2 connects directly
     * instead of scanning.
     */
    private String deviceAddress;
    private boolean registered;
    private boolean measurementDone;
    /**
     * True from bindService until unbindService; onServiceConnected checks it so a connection
     * arriving after stop is dropped.
     */
    private boolean bound;

    private int userAge;
    private int userGender;
    private float userHeight;
    private float userWeight;

    public YitikangFatDevice(Context context, Handler handler, int userAge, int userGender, float userHeight, float userWeight) {
        this.context = context;
        this.handler = handler;
        bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.userAge = userAge;
        this.userGender = userGender;
        this.userHeight = userHeight;
        this.userWeight = userWeight;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (measurementDone) {
                return;
            }
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // After onServiceConnected turned the adapter on, the STATE_ON broadcast resumes
                // the flow here.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON && bleService != null) {
                    connectOrScan();
                }
            } else if (BluetoothLeService.ACTION_GATT_CONNECTED.equals(action)) {
                sendMessage(1, null);
            } else if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                sendMessage(3, null);
                for (BluetoothGattService service : bleService.getSupportedGattServices()) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        String uuid = characteristic.getUuid().toString();
                        if (uuid.equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                            bleService.setCharacteristicNotification(characteristic, true);
                        } else if (uuid.equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
                            // Weight goes as tenths in two bytes, high first: 65.3 kg gives 653,
                            // sent as 2 and 141. Height is rounded to whole centimetres in one
                            // byte.
                            int weight = Math.round(userWeight * 10);
                            characteristic.setValue(new byte[]{(byte) 0xfe, (byte) userGender, (byte) userAge,
                                    (byte) Math.round(userHeight), (byte) (weight / 256), (byte) (weight % 256)});
                            bleService.writeCharacteristic(characteristic);
                        }
                    }
                }
            } else if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(action)) {
                // EXTRA_DATA holds the bytes as space-separated decimals; only a frame of at least
                // 7 values starting with 207 (CF) is taken.
                String[] data = intent.getStringExtra(BluetoothLeService.EXTRA_DATA).split(" ");
                if (data.length < 7 || !data[0].equals("207")) {
                    return;
                }
                ArrayList<String> results = new ArrayList<>();
                // E.g. "207 1 44 2 88 7 208" gives fat 300/10 = "30.0", water 600/10 = "60.0" and
                // kcal 7*256+208 = "2000".
                results.add(word(data, 1) / 10.0F + "");
                results.add(word(data, 3) / 10.0F + "");
                results.add(word(data, 5) + "");
                // Set before stop so broadcasts still queued for the receiver are dropped.
                measurementDone = true;
                sendMessage(6, results);
                stop();
            } else if (BluetoothLeService.ACTION_GATT_CONNECT_FAILURE.equals(action)
                    || BluetoothLeService.ACTION_GATT_SERVICES_FAILED.equals(action)) {
                sendMessage(11, null);
                stop();
            }
        }
    };

    private static int word(String[] data, int index) {
        // Two decimal byte values read as one big-endian number: "1", "44" gives 300.
        return Integer.parseInt(data[index]) * 256 + Integer.parseInt(data[index + 1]);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            if (!bound) return;
            bleService = ((BluetoothLeService.LocalBinder) iBinder).getService();
            if (!bleService.initialize()) {
                Log.e(LOG_TAG, "Unable to initialize Bluetooth");
                // Message 8 reports that the service could not initialise Bluetooth.
                sendMessage(8, null);
            } else if (!bluetoothAdapter.isEnabled()) {
                // Enabling is asynchronous; the STATE_ON broadcast then calls connectOrScan.
                bluetoothAdapter.enable();
            } else {
                connectOrScan();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bleService = null;
        }
    };

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] record) {
            if (DEVICE_NAME.equals(device.getName())) {
                deviceAddress = device.getAddress();
                // The first device with the exact name wins; scanning and its timeout stop before
                // connecting.
                stopScan();
                bleService.connect(deviceAddress);
            }
        }
    };

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            sendMessage(10, null);
            stopScan();
            stop();
        }
    };

    private void connectOrScan() {
        if (deviceAddress != null) {
            bleService.connect(deviceAddress);
        } else {
            // The timeout is posted before scanning, and stopScan removes it, so finding the scale
            // in time cancels message 10.
            handler.postDelayed(scanTimeout, SCAN_TIMEOUT_MS);
            bluetoothAdapter.startLeScan(scanCallback);
        }
    }

    private void stopScan() {
        handler.removeCallbacks(scanTimeout);
        bluetoothAdapter.stopLeScan(scanCallback);
    }

    private void sendMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    @Override
    public void start2() {
        // Cleared so the new measurement's frame is accepted.
        measurementDone = false;
        if (!registered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Not exported: the GATT actions come from this app, and the system's
                // adapter-state broadcast still reaches such receivers.
                context.registerReceiver(receiver, BleIntentFilters.gattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, BleIntentFilters.gattUpdateIntentFilter());
            }
            registered = true;
        }
        if (bleService == null) {
            context.bindService(new Intent(context, BluetoothLeService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            // bound is set at once so stop can unbind even before onServiceConnected runs.
            bound = true;
        }
    }

    @Override
    public void setAddress(@NonNull String mac) {
        deviceAddress = mac;
    }

    @Override
    public void stop() {
        // Receiver, service and binding are each guarded by a flag or null check, so a second
        // stop, such as from the screen after a result, skips what the first already undid.
        stopScan();
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        if (bleService != null) {
            bleService.disconnect();
            bleService.close();
            bleService = null;
        }
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
    }
}
