/*
 * Takes one weight reading from a Bluetooth LE scale and reports it to the caller's Handler as
 * integer-coded messages. start4 registers the receiver and binds BluetoothLeService. The code
 * then scans in two-second windows: each window ends with a self-sent SCAN_FINISH broadcast, and
 * that broadcast starts the next window until a device with the scale's name has been chosen.
 * After service discovery, notifications are enabled on one characteristic. The first data packet
 * that starts with "255" is turned into a weight and reported. dataReceived then makes the
 * receiver ignore everything until start4 is called again.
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ScaleMeasurer {
    private static final String TAG = "jt-scale";
    private static final String SCALE_NAME = "eBody-Scale";

    /**
     * Length of each scan window before ACTION_GATT_SCAN_FINISH is broadcast.
     */
    private static final long SCAN_DELAY_MS = 2000;

    private Context context;
    private Handler handler;

    private boolean scanning;
    /**
     * Set once a weight has been sent. It blocks further broadcasts and scan restarts, and start4
     * resets it.
     */
    private boolean dataReceived;
    private boolean receiverRegistered;
    /**
     * Holds the result of bindService, so stop unbinds only after a successful bind.
     */
    private boolean serviceBound;

    private BluetoothAdapter bluetoothAdapter;

    private BluetoothLeService bluetoothLeService;
    private String scaleAddress;

    public ScaleMeasurer(Context context, Handler handler) {
        this.context = context;
        bluetoothAdapter =
                ((BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.handler = new Handler();
        scanning = false;
        dataReceived = false;
        receiverRegistered = false;
        this.handler = handler;
    }

    private void sendMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }
    /**
     * statusReceiver receives broadcast intents from BluetoothLeService
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // After a reading, this also drops the disconnect broadcast caused by the disconnect
            // call below.
            if (dataReceived) {
                return;
            }
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_ON) {
                    // Waits 1200 ms on a separate thread after the adapter reports STATE_ON before
                    // scanning.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            startScan();
                        }

                    }).start();
                    Log.i(TAG, "Start discovering.");
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                Log.i(TAG, "Connected!");
                sendMessage(1, null);
                // Scanning stops only once the connection is reported. Until then each matching
                // advertisement calls connect again.
                stopScan();
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                Log.i(TAG, "DisConnected!");
                // A drop before any weight clears the chosen device and scans again, so a later
                // advertisement can pick a device.
                if (!dataReceived) {
                    scaleAddress = null;
                    startScan();
                    sendMessage(2, null);
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                Log.i(TAG, "Found Service");
                sendMessage(3, null);
                for (BluetoothGattService gattService : bluetoothLeService.getSupportedGattServices()) {
                    for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                        String charUuidString = gattCharacteristic.getUuid().toString();
                        // Only this exact characteristic gets notifications.
                        if (charUuidString.equals("0000fff4-0000-1000-8000-00805f9b34fb")) {
                            bluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                        }
                    }
                }
                sendMessage(9, null);
                sendMessage(5, "weight");
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED".equals(action)) {
                // Closes the failed connection, forgets the device and scans again.
                bluetoothLeService.disconnect();
                bluetoothLeService.close();
                scaleAddress = null;
                startScan();
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                String value = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                Log.i(TAG, "WeightValue: " + value);
                if (value == null) {
                    return;
                }
                String[] valueStrings = value.split(" ");

                if (dataReceived) {
                    return;
                }
                // Needs at least three decimal tokens with "255" first. For "255 65 44" the weight
                // is (65 − 64) × 256 + 44 = 300.0, and it is sent as "30.0". Packets in any other
                // format are ignored.
                if (valueStrings.length >= 3 && valueStrings[0].equals("255")) {
                    List<String> result = new ArrayList<>();
                    result.add("weight");
                    Float weight;
                    try {
                        weight = (Integer.parseInt(valueStrings[1]) - 0x40) * 256.0f + Integer.parseInt(valueStrings[2]);
                    } catch (NumberFormatException e) {
                        Log.w(TAG, "Unparsable weight data: " + value);
                        return;
                    }
                    result.add(weight / 10 + "");

                    sendMessage(6, result);
                    // Setting this before disconnecting means the disconnect broadcast that
                    // follows does not restart scanning.
                    dataReceived = true;
                    scaleAddress = null;

                    bluetoothLeService.disconnect();
                    bluetoothLeService.close();
                }

            } else if ("com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH".equals(action)) {
                // The scan loop continues only while no device has been chosen and no weight
                // received.
                if (scaleAddress == null && !dataReceived) {
                    startScan();
                }
            }
        }
    };
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            bluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            if (!bluetoothLeService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                sendMessage(8, null);
            } else {
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                } else {
                    // Unlike the adapter-off branch, there is no delay before scanning here.
                    startScan();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(TAG, "Service DisConnected");
            bluetoothLeService = null;
        }
    };
    /**
     * Scan Callback
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            String deviceName = device.getName();
            String deviceAddress = device.getAddress();

            String log;
            if (SCALE_NAME.equals(deviceName)) {
                log = "FoundDevice: " + deviceName + " " + deviceAddress;
                Log.i(TAG, log);
                // Each matching advertisement overwrites the address and issues a connect. The
                // boolean result is only logged.
                scaleAddress = deviceAddress;
                log = "Connecting: " + bluetoothLeService.connect(scaleAddress);
            } else {
                log = "FoundOtherDevice: " + deviceName + " " + deviceAddress;
            }
            Log.i(TAG, log);
        }
    };

    private void startScan() {
        Log.i(TAG, "Start scanning...");

        // Neither stopScan nor stop removes this runnable. Each startScan call therefore leads to
        // exactly one SCAN_FINISH broadcast and one stopScan two seconds later.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent("com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH");
                context.sendBroadcast(intent);
                stopScan();
            }
        }, SCAN_DELAY_MS);

        scanning = true;
        bluetoothAdapter.startLeScan(scanCallback);
    }

    private void stopScan() {
        scanning = false;
        bluetoothAdapter.stopLeScan(scanCallback);
        Log.i(TAG, "Stop Scan.");
    }

    public void start4() {
        // Resetting this lets a new reading be reported by the same instance.
        dataReceived = false;
        registerReceiver();
        // The service is cleared in stop, so a call after stop binds again.
        if (bluetoothLeService == null) {
            Intent intent = new Intent(context, BluetoothLeService.class);
            serviceBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void stop() {
        stopScan();
        // The receiver is unregistered before disconnecting, so disconnect broadcasts do not
        // restart scanning.
        unregisterReceiver();
        if (bluetoothLeService != null) {
            bluetoothLeService.disconnect();
            bluetoothLeService.close();
            // Clearing the service here makes the next start4 bind again.
            bluetoothLeService = null;
        }
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Register BluetoothAdapter status and GATT status receiver.
     */
    public void registerReceiver() {
        // The flag stops the receiver being registered twice.
        if (!receiverRegistered) {
            context.registerReceiver(statusReceiver, BleIntentFilters.createIntentFilter());
            receiverRegistered = true;
        }
    }

    public void unregisterReceiver() {
        // Only unregisters when registered, because Android throws on unregistering a receiver it
        // does not hold.
        if (receiverRegistered) {
            context.unregisterReceiver(statusReceiver);
            receiverRegistered = false;
        }
    }
}
