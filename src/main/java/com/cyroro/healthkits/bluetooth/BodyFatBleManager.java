/*
 * Drives a body-fat measurement over Bluetooth LE and reports it to the caller's Handler as
 * numbered Messages. start2 registers the receiver and binds BluetoothLeService. Once bound,
 * connectOrScan either connects to a known address or scans for DEVICE_NAME; each scan round ends
 * after SCAN_TIMEOUT_MS with a self-sent SCAN_FINISH broadcast, which starts another round while
 * no address is known. After services are discovered, a seven-byte profile built from the user's
 * age, gender, height and weight is written and notifications are enabled. The first data string
 * with at least 20 tokens is decoded into six values and sent as message 6, and measurementDone is
 * set, after which the receiver ignores every broadcast.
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
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager for body fat measurement devices
 */
public class BodyFatBleManager implements BleDevice {
    private static final String LOG_TAG = "jt-Fat";

    private static final String DEVICE_NAME = "eBody-Fat-Analyzer";

    private Context context;
    private Handler handler;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeService bleService;
    private BluetoothGattCharacteristic writeCharacteristic;
    private boolean scanning;
    /**
     * Set once a reading has been decoded and never cleared, so every later broadcast is dropped
     * for the life of the instance.
     */
    private boolean measurementDone;
    /**
     * A null value means the next connectOrScan scans. It is cleared on disconnect, on service
     * failure and after a reading, and set by setAddress or a scan match.
     */
    private String deviceAddress;
    private boolean registered;
    /**
     * Records whether a bindService call succeeded, so stop unbinds only when a binding exists.
     */
    private boolean bound;

    // Measured body fat data
    private float bodyFatRate;
    private float waterRate;
    private float muscleRate;
    private float boneMass;
    private int visceralFat;
    private int bmr;

    /**
     * Supplied once in the constructor and packed into the profile bytes written after service
     * discovery.
     */
    private int userAge;
    private int userGender;
    private float userHeight;
    private float userWeight;
    private static final long SCAN_TIMEOUT_MS = 10000;

    public BodyFatBleManager(Context context, Handler handler, int userAge, int userGender, float userHeight, float userWeight) {
        this.context = context;
        final BluetoothManager bluetoothManager =
                (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        this.handler = new Handler();
        scanning = false;
        measurementDone = false;
        registered = false;
        this.handler = handler;
        this.userAge = userAge;
        this.userGender = userGender;
        this.userHeight = userHeight;
        this.userWeight = userWeight;
    }

    //接收Service传递过来的各种Msg，并且通过Handler传递出去
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Prevent overwriting measured values
            if (measurementDone) {
                return;
            }

            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // 蓝牙状态发生变化
                int blueToothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (blueToothState == BluetoothAdapter.STATE_ON) {
                    // Waits 1.2 s on a background thread, then posts back to the caller's Handler.
                    // connectOrScan therefore runs on that Handler's thread, and only while the
                    // service is bound.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (bleService != null) connectOrScan();
                                }
                            });
                        }
                    }).start();
                    Log.i(LOG_TAG, "Start discovering.");
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                Log.i(LOG_TAG, "Connected!");
                sendMessage(1, null);
                // Stopping the scan does not remove the timeout posted by startScan. Its later
                // SCAN_FINISH broadcast restarts scanning only if the address has been cleared by
                // then.
                stopScan();
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                Log.i(LOG_TAG, "DisConnected!");
                if (measurementDone) {
                    return;
                }
                // Clearing the address makes connectOrScan scan again instead of reconnecting to
                // the same device. Message 2 is posted after the new scan or connect has been
                // started.
                deviceAddress = null;
                connectOrScan();
                sendMessage(2, null);
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                Log.i(LOG_TAG, "Found Service");
                sendMessage(3, null);
                // Walks every characteristic of every discovered service. The one with UUID ending
                // fff3 receives the user profile, and the one ending fff4 gets notifications
                // enabled.
                List<BluetoothGattService> gattServices = bleService.getSupportedGattServices();
                for (BluetoothGattService gattService : gattServices) {
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        if (gattCharacteristic.getUuid().toString().equals("0000fff3-0000-1000-8000-00805f9b34fb")) {
                            writeCharacteristic = gattCharacteristic;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Send the user profile to the device after a short delay
                                    try {
                                        // The write runs on a new thread after a 200 ms sleep,
                                        // away from the thread that delivers broadcasts. For a
                                        // height of 170.5, height is 1705, so data[2] is 1705 /
                                        // 256 = 6 OR 0x40 = 0x46 and data[3] is 1705 % 256 = 169.
                                        // data[5] puts gender in bit 7 and age in the low bits:
                                        // gender 1 and age 30 give 0x80 | 30 = 0x9E. data[6] is
                                        // the weight truncated to an int, keeping its low 8 bits,
                                        // so 70.9 becomes 70.
                                        Thread.sleep(200);
                                        byte[] data = new byte[7];
                                        data[0] = (byte) 0xfd;
                                        data[1] = (byte) 0x53;
                                        int gender = userGender;
                                        int height =(int) (userHeight * 10);
                                        data[2] = (byte) (height / 256 | 0x40);
                                        data[3] = (byte) (height % 256);
                                        data[4] = (byte) 64;
                                        data[5] = (byte) ((gender << 7) | (userAge));
                                        data[6] = (byte) (float) (userWeight);
                                        writeCharacteristic.setValue(data);
                                        bleService.writeCharacteristic(writeCharacteristic);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                        if (gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")) {
                            bleService.setCharacteristicNotification(gattCharacteristic, true);
                        }
                    }
                }
                // Messages 9 and 5 are posted straight after the loop, without waiting for the
                // delayed profile write.
                sendMessage(9, null);
                sendMessage(5, null);
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED".equals(action)) {
                // Service discovery failed: the link is disconnected and closed, and clearing the
                // address sends connectOrScan back to scanning.
                bleService.disconnect();
                bleService.close();
                deviceAddress = null;
                connectOrScan();
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                String str = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                if (str == null) {
                    return;
                }
                // Tokens are read as decimal numbers by Integer.parseInt; a non-numeric token
                // throws NumberFormatException out of onReceive. At least 20 tokens are needed so
                // that index 19 exists. Token 12 is split: value / 16 is the high part of body fat
                // over token 11, and value % 16 is the high part of water over token 13. For
                // example, tokens 11, 12 and 13 of 44, 18 and 200 give body fat (1*256 + 44) / 10
                // = 30.0 and water (2*256 + 200) / 10 = 71.2.
                String[] hex = str.split(" ");
                if (!measurementDone && hex.length > 19) {
                    bodyFatRate = (float) ((Integer.parseInt(hex[12]) / 16 * 256 + Integer.parseInt(hex[11])) / 10.0F);
                    waterRate = (float) ((Integer.parseInt(hex[12]) % 16 * 256 + Integer.parseInt(hex[13])) / 10.0F);
                    muscleRate = (float) ((Integer.parseInt(hex[14]) * 256 + Integer.parseInt(hex[15])) / 10.0F);//两个字节
                    boneMass = (float) (Integer.parseInt(hex[16]) / 10.0F);
                    visceralFat = Integer.parseInt(hex[17]);
                    bmr = Integer.parseInt(hex[18]) * 256 + Integer.parseInt(hex[19]);

                    // Sent as strings in the order bodyFatRate, waterRate, muscleRate, boneMass,
                    // visceralFat, bmr.
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(bodyFatRate + "");
                    dataList.add(waterRate + "");
                    dataList.add(muscleRate + "");
                    dataList.add(boneMass + "");
                    dataList.add(visceralFat + "");
                    dataList.add(bmr + "");
                    sendMessage(6, dataList);
                    // Set before disconnecting so that any later broadcast, including the
                    // disconnect, is ignored instead of starting a new scan.
                    measurementDone = true;
                    deviceAddress = null;
                    bleService.disconnect();
                    bleService.close();
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH".equals(action)) {
                // Sent by the startScan timeout itself. Scanning restarts only while no device has
                // been matched, giving repeated 10-second rounds until a match, a reading or stop.
                if (null == deviceAddress && !measurementDone) {
                    connectOrScan();
                }
            }
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            bleService = ((BluetoothLeService.LocalBinder) iBinder).getService();  //绑定Service
            if (!bleService.initialize()) {
                Log.e(LOG_TAG, "Unable to initialize Bluetooth");
                sendMessage(8, null);
            } else {
                // With the adapter off, enable is requested, and the STATE_ON branch of the
                // receiver starts connecting after its delay.
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                } else {
                    connectOrScan();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(LOG_TAG, "Service DisConnected");
            bleService = null;
        }
    };

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
            String deviceName = bluetoothDevice.getName();
            String deviceAddress = bluetoothDevice.getAddress();
            String logInfo;
            // The scan keeps running after a match until CONNECTED or the timeout stops it, so
            // each further advertisement from the device calls connect again.
            if (DEVICE_NAME.equals(deviceName)) {
                logInfo = "FoundDevice: " + deviceName + " " + deviceAddress;
                Log.i(LOG_TAG, logInfo);
                BodyFatBleManager.this.deviceAddress = deviceAddress;
                boolean status = bleService.connect(BodyFatBleManager.this.deviceAddress);
                logInfo = "Connecting: " + status;
            } else {
                logInfo = "FoundOtherDevice: " + deviceName + " " + deviceAddress;
            }

            Log.i(LOG_TAG, logInfo);
        }
    };

    private void sendMessage(int messageId, Object data) {
        Message message = Message.obtain();
        message.what = messageId;
        message.obj = data;
        handler.sendMessage(message);
    }

    // 交替扫描/连接设备
    private void connectOrScan() {
        // A known address skips scanning, so setAddress before start2 connects directly. The
        // connect result is only logged here.
        if (deviceAddress != null) {
            boolean status = bleService.connect(BodyFatBleManager.this.deviceAddress);
            Log.i(LOG_TAG, "Connecting: " + status);
        } else {
            startScan();
        }
    }

    private void startScan() {
        Log.i(LOG_TAG, "Start scanning...");
        // Add a timeout for current scanning
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fake message
                Intent finishIntent = new Intent("com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH");
                context.sendBroadcast(finishIntent);
                stopScan();
            }
        }, SCAN_TIMEOUT_MS);

        scanning = true;
        bluetoothAdapter.startLeScan(scanCallback);
    }

    private void stopScan() {
        scanning = false;
        bluetoothAdapter.stopLeScan(scanCallback);
        Log.i(LOG_TAG, "Stop Scan.");
    }

    @Override
    public void start2() {
        registerStateReceiver();
        if (bleService == null) {
            Intent intent = new Intent(context, BluetoothLeService.class);
            // OR-ing with the old value keeps bound true if a repeated bind returns false, so stop
            // still unbinds the earlier binding.
            bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE) || bound;
        }
    }

    @Override
    public void setAddress(@NonNull String address) {
        // No state check: the address can be replaced at any time and is cleared again on
        // disconnect, on service failure and after a reading.
        deviceAddress = address;
    }

    /**
     * Stop the measurement
     */
    @Override
    public void stop() {
        // Safe to repeat only in the sense that the flags and the null check make later calls just
        // stop the scan again; a timeout already posted by startScan still fires afterwards.
        stopScan();
        unregisterStateReceiver();
        if(bleService != null) {
            bleService.disconnect();
            bleService.close();
            bleService = null;
        }
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
    }

    //注册广播接收器
    public void registerStateReceiver() {
        if (!registered) {
            context.registerReceiver(stateReceiver, BleIntentFilters.gattUpdateIntentFilter());
            registered = true;
        }
    }

    //注销广播
    public void unregisterStateReceiver() {
        if (registered) {
            context.unregisterReceiver(stateReceiver);
            registered = false;
        }
    }
}
