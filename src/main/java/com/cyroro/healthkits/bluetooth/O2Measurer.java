/*
 * Runs one blood-oxygen reading over Bluetooth LE and reports each step to the caller's Handler as
 * integer-coded messages. start2 registers the broadcast receiver and binds BluetoothLeService.
 * Once the service connects, the adapter is switched on or the code connects to a known address or
 * scans for one. A GATT connection moves the state to PREPARING, and service discovery starts
 * prepareRunnable on a single worker thread, which enables notifications, writes a command and
 * sets MEASURING. The first complete data broadcast is reported and stop ends the instance for
 * good. The state field is shared by the main thread and the worker thread.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Blood oxygen measurer.
 * Usage: Instantiate a O2Measurer and call start2() to start the measurement.
 */
public class O2Measurer implements BleDevice{
    private static final String TAG = "jt-O2";

    private static final String DEVICE_NAME = "iChoice"; //设备名称
    /**
     * 20 * 1000 = 20000 ms; the timeout is posted in startScan and removed in stopScan.
     */
    private static final long SCAN_TIMEOUT_MS = 20 * 1000; //搜索超时时间为20秒

    /**
     * Moves forward from BEGIN to END. Nothing leaves END, so an instance stops taking broadcasts
     * and reconnects once it has stopped.
     */
    private enum ConnectionState {
        BEGIN, SCANNING, CONNECTING, PREPARING, MEASURING, END
    }

    private Context context;
    private Handler handler;

    /**
     * Single thread, so prepare tasks run one at a time. stop calls shutdownNow, which means no
     * task can be submitted after stopping.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Future<?> prepareTask;
    /**
     * Connection budget checked with post-decrement in connect. From 2 the checks pass at 2 and at
     * 1. The third call finds 0, reports message 11 and stops.
     */
    private int retryCount = 2;

    private boolean receiverRegistered;

    /**
     * Written by the receiver, the prepare thread and stop. The receiver ignores every broadcast
     * once this is END.
     */
    private ConnectionState state = ConnectionState.BEGIN;
    private volatile boolean closing;

    private BluetoothAdapter bluetoothAdapter;

    private BluetoothLeService bluetoothLeService;
    private String deviceAddress;
    private String unusedAddress, unusedName;

    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;

    public O2Measurer(Context context, Handler handler) {
        this.context = context;
        bluetoothAdapter = ((BluetoothManager) this
                .context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        receiverRegistered = false;
        this.handler = handler;

    }

    private void sendMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    private void changeState(ConnectionState newState) {
        Log.i(TAG, "change state from " + this.state.name() + " to " + newState.name());
        this.state = newState;
    }

    /**
     * 连接给定地址的设备
     * 若连接失败，尝试两次后关闭
     *
     * @param address String of device address
     */
    private void connect(String address) {

        // Only a broadcast reporting connect failure comes back here for another try. If
        // bluetoothLeService.connect returns false, the code falls through, reports and stops
        // straight away.
        if (retryCount-- > 0) {
            if (bluetoothLeService.connect(address)) {
                changeState(ConnectionState.CONNECTING);
                return;
            }
            Log.e(TAG, "Initialization of connect device failure");
        }
        sendMessage(11, null);
        stop();

    }

    /**
     * 连接之前找到的设备或者开始搜索
     * Attempt to connect a preset address, or start scan
     */
    private void connectOrScan() {
        // A preset address from setAddress, or one found by an earlier scan, skips scanning.
        if (deviceAddress == null) {
            startScan();
        } else {
            connect(deviceAddress);
        }
    }

    /**
     * 蓝牙状态的广播接收器
     * statusReceiver receives broadcast intents from BluetoothLeService
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "O2BLE received broadcast, action = " + action);
            // Broadcasts that were already queued when stop ran are dropped here.
            if (state == ConnectionState.END) {
                Log.d(TAG, "O2BLE is closed, ignore broadcast");
                return;
            }
            switch (action) {
                case "com.example.bluetooth.le.ACTION_GATT_CONNECTED":
                    changeState(ConnectionState.PREPARING);
                    sendMessage(1, null);
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_CONNECT_FAILURE":
                    // cancel(true) interrupts the prepare thread while it sleeps. The thread then
                    // reports message 12 from its InterruptedException handler.
                    if (prepareTask != null) {
                        prepareTask.cancel(true);
                    }
                    switch (state) {
                        // a connection failure while connecting or preparing: try to reconnect
                        case PREPARING:
                        case CONNECTING:
                            // Reconnects to the last known address, using up the retry budget.
                            connect(deviceAddress);
                            break;
                        default:
                            sendMessage(11, null);
                            stop();
                    }
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
                    Log.i(TAG, "Found Service");
                    sendMessage(3, null);
                    // Start a thread for config
                    prepareTask = executor.submit(prepareRunnable);
                    sendMessage(9, null);
                    sendMessage(5, null);
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED":
                    sendMessage(12, "服务发现失败");
                    stop();
                    break;
                case "com.example.bluetooth.le.ACTION_DATA_AVAILABLE":
                    // Notifications that arrive before the command write sets MEASURING are
                    // dropped.
                    if (state != ConnectionState.MEASURING) {
                        Log.d(TAG, "current state is " + state.name() + ". ignore data");
                        return;
                    }
                    // Only values from this one characteristic count as a reading.
                    if (!"0000cd04-0000-1000-8000-00805f9b34fb".equals(
                            intent.getStringExtra("com.example.bluetooth.le.CHARACTERISTIC_UUID"))) return;
                    String value = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                    if (value == null) {
                        Log.d(TAG, "no data in broadcast, ignore");
                        return;
                    }
                    // The extra is a space-separated string that needs at least five tokens. For
                    // "t0 t1 t2 t3 t4" the list sent with message 6 is [t3, t4].
                    String[] data = value.split(" ");
                    if (data.length < 5) {
                        Log.d(TAG, "incomplete data: " + value);
                        return;
                    }
                    List<String> result = new ArrayList<>();
                    result.add(data[3]);
                    result.add(data[4]);
                    sendMessage(6, result);
                    // Clears the address before stopping, so no later connectOrScan reuses it.
                    deviceAddress = null;
                    stop();
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Defaults to 0 when the extra is missing, which never equals STATE_ON.
                    int currentState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    // This is how the flow continues after onServiceConnected turns the adapter on
                    // with enable(). It needs the bound service to exist.
                    if (currentState == BluetoothAdapter.STATE_ON && bluetoothLeService != null) {
                        connectOrScan();
                    }
                    break;
            }
        }
    };
    /**
     * Bluetooth service connection
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            bluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            // If initialize fails, the code reports message 8 and goes no further. Nothing stops
            // or unbinds here.
            if (!bluetoothLeService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                sendMessage(8, null);
            } else {
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                } else if (state != ConnectionState.END) {
                    connectOrScan();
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
            String deviceAddr = device.getAddress();
            // Matches only on the exact advertised name. A device without a name gives null and is
            // logged as another device.
            if (DEVICE_NAME.equals(deviceName)) {
                deviceAddress = deviceAddr;
                Log.i(TAG, "FoundDevice: " + deviceName + " " + deviceAddr);
                // stopScan also removes the scan timeout, so the timeout cannot stop the instance
                // while it connects.
                stopScan();
                connect(deviceAddr);
            } else {
                Log.i(TAG, "FoundOtherDevice: " + deviceName + " " + deviceAddr);
            }

        }
    };

    /**
     * Preparation runnable
     */
    private Runnable prepareRunnable = new Runnable() {

        @Override
        public void run() {
            Log.d(TAG, "start a thread for preparation");
            BluetoothGattCharacteristic characteristic = null;
            try {
                for (BluetoothGattService gattService : bluetoothLeService.getSupportedGattServices()) {
                    for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                        String charUuidString = gattCharacteristic.getUuid().toString();
                        // Every characteristic whose UUID string starts with this prefix gets
                        // notifications enabled. Each enable is followed by a one-second pause.
                        if (charUuidString.substring(0, 6).equals("0000cd")) {
                            bluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                            Thread.sleep(1000);
                        }
                        // The write target is picked by exact UUID. If more than one matches, the
                        // last one found is kept.
                        if (charUuidString.equals("0000cd20-0000-1000-8000-00805f9b34fb")) {
                            characteristic = gattCharacteristic;
                        }
                    }
                }
                if (characteristic == null) {
                    sendMessage(12, "找不到写通道");
                    stop();
                    return;
                }
                // Waits a further half second after the notification setup before the write.
                Thread.sleep(500);
                byte[] data = new byte[]{(byte) 0xaa, (byte) 0x55, (byte) 0x4, (byte) 0xb1, 0, 0, (byte) 0xb5};
                characteristic.setValue(data);
                // A failed write reports message 12 and stops. State is set to MEASURING only
                // after the write succeeds.
                if (!bluetoothLeService.writeCharacteristic(characteristic)) {
                    sendMessage(12, "无法写入通道");
                    stop();
                    return;
                }
                changeState(ConnectionState.MEASURING);
            } catch (InterruptedException e) {
                // Reached when cancel(true) or stop's shutdownNow interrupts a sleep. The message
                // is sent without calling stop.
                sendMessage(12, "线程被打断");
            }

        }
    };


    /**
     * Scanning timeout runnable
     */
    private Runnable scanTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            Log.w(TAG, "设备未找到");
            sendMessage(10, null);
            stopScan();
            stop();
        }
    };

    /**
     * 开始扫描设备
     * Start scanning device
     */
    private void startScan() {
        changeState(ConnectionState.SCANNING);
        // The timeout is posted before the scan starts, so a scan that never finds the device
        // still ends after SCAN_TIMEOUT_MS.
        handler.postDelayed(scanTimeoutRunnable, SCAN_TIMEOUT_MS);
        bluetoothAdapter.startLeScan(scanCallback);
    }

    /**
     * 停止扫描设备
     */
    private void stopScan() {
        // Safe to call when no scan is running. stop calls this unconditionally.
        handler.removeCallbacks(scanTimeoutRunnable);
        bluetoothAdapter.stopLeScan(scanCallback);
        Log.i(TAG, "Stop Scan.");
    }

    /**
     * 开始血氧测量
     * Start blood oxygen measurement
     */
    @Override
    public void start2() {
        // The receiver is registered before binding, so broadcasts from the service during setup
        // are not missed.
        registerReceiver();
        // Binding is asynchronous. The next step happens in serviceConnection.onServiceConnected.
        if (bluetoothLeService == null) {
            Log.i(TAG, "binding service");
            Intent intent = new Intent(context, BluetoothLeService.class);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 设置测量设备的蓝牙地址
     * Preset device address
     *
     * @param address String of target device address
     */
    @Override
    public void setAddress(@NonNull String address) {
        // An address is accepted only before start2 has moved the state. Later calls are logged
        // and ignored.
        if (state == ConnectionState.BEGIN) {
            deviceAddress = address;
        } else {
            Log.e(TAG, "setAddress called at illegal state. Current state is " + state.name());
        }
    }

    /**
     * 停止或挂起血氧测量
     * Stop or suspend blood oxygen measurement
     */
    @Override
    public synchronized void stop() {
        if (state == ConnectionState.END) return;
        // END is set first, so broadcasts that arrive during teardown are ignored.
        changeState(ConnectionState.END);
        unregisterReceiver();
        stopScan();
        // Interrupts a running prepare task. Its InterruptedException handler then posts message
        // 12.
        executor.shutdownNow();
        context.unbindService(serviceConnection);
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
