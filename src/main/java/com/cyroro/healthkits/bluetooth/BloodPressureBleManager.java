/*
 * Runs one blood-pressure reading over Bluetooth LE. start2 registers the broadcast receiver and
 * binds BluetoothLeService. Once bound, the adapter is enabled if it is off; otherwise
 * connectOrScan runs, which either scans for a device advertising DEVICE_NAME or connects straight
 * to a stored address. GATT broadcasts then move the MeasureState field from SCANNING through
 * CONNECTING, PREPARING and MEASURING, and each step is reported to the caller's Handler as a
 * numbered Message. A data string with at least nine space-separated tokens ends the run: three of
 * its tokens are posted and stop moves to END, after which broadcasts are ignored and setAddress
 * is refused.
 */
package com.cyroro.healthkits.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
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
import java.util.UUID;

public class BloodPressureBleManager implements BleDevice {

    private static final String LOG_TAG = "jt-BloodPressure";
    private static final String DEVICE_NAME = "eBlood-Pressure";
    /**
     * A data string of 20 characters or fewer is dropped, even when it splits into enough tokens.
     */
    private static final int MIN_DATA_LENGTH = 20;
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeService bleService;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Connect budget for the whole instance, never reset. Each call to connectToDevice decrements
     * it, whether the call comes from a scan match, a connect failure or Bluetooth turning on, so
     * bleService.connect is tried at most twice.
     */
    private int retryCount = 2;
    private Handler handler;
    private boolean registered;
    private String deviceAddress;
    /**
     * Ten seconds; if stopScan has not removed scanTimeoutTask by then, the run ends with message
     * 10.
     */
    private static final long SCAN_TIMEOUT_MS = 10000;

    private enum MeasureState {
        BEGIN, SCANNING, CONNECTING, PREPARING, MEASURING, END
    }
    /**
     * Starts at BEGIN. Reaching END makes stop return at once and makes the receiver drop every
     * broadcast.
     */
    private MeasureState state;

    public BloodPressureBleManager(Context context, Handler handler) {
        this.context = context;
        state = MeasureState.BEGIN;
        final BluetoothManager bluetoothManager =
                (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        registered = false;
        this.handler = handler;
    }

    //接收Service传递过来的各种Msg，并且通过Handler传递出去
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.i(LOG_TAG, "BloodPressureBLE received broadcast, action = " + action);

            // Checked first so that a broadcast already queued when stop ran cannot start a
            // connection or post more messages.
            if (state == MeasureState.END) {
                Log.d(LOG_TAG, "BloodPressureBLE is closed, ignore broadcast");
                return;
            }

            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 蓝牙状态发生变化
                    int blueToothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    // Only reconnects when the service is already bound; this is how the run
                    // continues after onServiceConnected had to enable a disabled adapter.
                    if (blueToothState == BluetoothAdapter.STATE_ON && bleService != null) {
                        connectOrScan();
                    }
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_CONNECTED":
                    // PREPARING still counts as connecting, so a connect failure from here on is
                    // retried through connectToDevice.
                    changeState(MeasureState.PREPARING);
                    sendMessage(1, null);
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
                    Log.i(LOG_TAG, "Found Service");
                    sendMessage(3, null);
                    try{
                        // A missing service makes the chained getCharacteristic call throw the
                        // NullPointerException caught below, which posts message 12 and stops the
                        // run.
                        writeCharacteristic = bleService.getGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")).
                                                    getCharacteristic(UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"));
                        bleService.setCharacteristicNotification(writeCharacteristic, true);
                        // Blocks the thread running onReceive for 100 ms before message 9 is
                        // posted and MEASURING is entered.
                        Thread.sleep(100);
                        sendMessage(9, null);
                        changeState(MeasureState.MEASURING);
                    }catch (NullPointerException | InterruptedException ex) {
                        Log.e(LOG_TAG, "Services or characteristics not found." + ex.getMessage());
                        sendMessage(12, null);
                        stop();
                    }
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED":
                    sendMessage(12, null);
                    stop();
                    break;
                case "com.example.bluetooth.le.ACTION_DATA_AVAILABLE":
                    final String str = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                    Log.i(LOG_TAG, "BloodPressureValue: " + str);
                    if (str == null) {
                        break;
                    }
                    // EXTRA_DATA is handled as space-separated tokens. A second token equal to
                    // "254" posts message 13 and keeps the run going. Otherwise the string must be
                    // longer than 20 characters and hold at least nine tokens, so that indexes 2,
                    // 4 and 8 exist. For example, tokens a0 b1 c2 d3 e4 f5 g6 h7 i8 give the list
                    // [c2, e4, i8].
                    String[] hex = str.split(" ");
                    if (hex.length > 1 && hex[1].equals("254")) {
                        sendMessage(13, null);
                        break;
                    } else if (str.length() <= MIN_DATA_LENGTH || hex.length <= 8) {
                        break;
                    }

                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(hex[2]);
                    dataList.add(hex[4]);
                    dataList.add(hex[8]);
                    // The reading is complete once message 6 carries the three tokens, so stop
                    // ends the run here.
                    sendMessage(6, dataList);
                    stop();
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_CONNECT_FAILURE":
                    // Failures during CONNECTING or PREPARING retry the stored address, drawing on
                    // retryCount. In BEGIN, SCANNING or MEASURING the run posts message 11 and
                    // stops.
                    switch (state) {
                        case CONNECTING:
                        case PREPARING:
                            connectToDevice(deviceAddress);
                            break;
                        default:
                            sendMessage(11, null);
                            stop();
                            break;
                    }
                    break;
            }
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The service can only be used after initialize succeeds. On failure the caller gets
            // message 8, but the manager stays bound and keeps its state.
            bleService = ((BluetoothLeService.LocalBinder) iBinder).getService();  //绑定Service
            if (!bleService.initialize()) {
                Log.e(LOG_TAG, "Unable to initialize Bluetooth");
                sendMessage(8, null);
            } else {
                if (!bluetoothAdapter.isEnabled()) {
                    // enable only requests the switch; connectOrScan then runs from the STATE_ON
                    // branch of the receiver.
                    bluetoothAdapter.enable();
                } else if (state != MeasureState.END){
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
            // Matches on the exact advertised name. The first match stores its address so retries
            // reuse it, and the scan and its timeout are stopped before connecting.
            if (DEVICE_NAME.equals(deviceName)) {
                BloodPressureBleManager.this.deviceAddress = deviceAddress;
                Log.i(LOG_TAG, "FoundDevice: " + deviceName + " " + deviceAddress);
                stopScan();
                connectToDevice(deviceAddress);
            } else {
                Log.i(LOG_TAG, "FoundOtherDevice: " + deviceName + " " + deviceAddress);
            }
        }
    };

    /**
     * Takes a pooled Message with messageId in what and data in obj; it is handled on the thread
     * that owns the caller's Handler.
     */
    private void sendMessage(int messageId, Object data) {
        Message message = Message.obtain();
        message.what = messageId;
        message.obj = data;
        handler.sendMessage(message);
    }

    // 改变状态
    private void changeState(MeasureState newState) {
        Log.i(LOG_TAG, "change state from " + state.name() + " to " + newState.name());
        state = newState;
    }

    /**
     * Tries to connect only while retryCount allows. When the budget is spent, or
     * bleService.connect returns false, it posts message 11 and stops. With the starting count of
     * 2, the third call goes straight to the failure branch.
     */
    private void connectToDevice(String address) {
        if (retryCount-- > 0) {
            boolean status = bleService.connect(address);
            if (status) {
                changeState(MeasureState.CONNECTING);
                return;
            }
            Log.e(LOG_TAG, "Initialization of connect device failure");
        }
        sendMessage(11, null);
        stop();
    }

    /**
     * A stored address, from setAddress or an earlier scan match, skips scanning.
     */
    private void connectOrScan() {
        if (deviceAddress == null) {
            startScan();
        } else {
            connectToDevice(deviceAddress);
        }
    }

    // 启动扫描/连接未果定时任务
    private Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the caller's Handler thread only when a scan has lasted SCAN_TIMEOUT_MS
            // without stopScan removing this task.
            Log.w(LOG_TAG, "设备未找到");
            sendMessage(10, null);
            stopScan();
            stop();
        }
    };

    private void startScan() {
        changeState(MeasureState.SCANNING);

        // Add a timeout for current scanning
        handler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT_MS);

        // The timeout is posted before the scan starts, so any later stopScan, whether from a name
        // match or from stop, cancels it.
        bluetoothAdapter.startLeScan(scanCallback);
    }

    private void stopScan() {
        // Disable timeout task
        handler.removeCallbacks(scanTimeoutTask);

        bluetoothAdapter.stopLeScan(scanCallback);
        Log.i(LOG_TAG, "Stop Scan.");
    }

    @Override
    public void start2() {
        // The receiver is registered before binding so it is in place before any connect can
        // begin. The registered flag stops repeated calls from registering twice, and the bind is
        // skipped while a service is held.
        registerStateReceiver();
        if (bleService == null) {
            Log.i(LOG_TAG, "binding service");

            Intent intent = new Intent(context, BluetoothLeService.class);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void setAddress(@NonNull String deviceAddress) {
        // Only accepted before any scan or connect has begun; in any other state the call only
        // logs an error.
        if (state == MeasureState.BEGIN) {
            this.deviceAddress = deviceAddress;
        } else {
            Log.e(LOG_TAG, "setAddress called at illegal state. Current state is " + state.name());
        }
    }

    /**
     * Stop the manager
     */
    @Override
    public void stop() {
        // The first call moves to END, unregisters the receiver, ends any scan and its timeout,
        // and unbinds. Later calls return here, so unbindService runs at most once per instance.
        if (state == MeasureState.END) {
            return;
        }
        changeState(MeasureState.END);
        unregisterStateReceiver();
        stopScan();
        context.unbindService(serviceConnection);
    }

    //注册广播接收器
    public void registerStateReceiver() {
        // The flag lets register and unregister be called in any order without registering twice
        // or unregistering a receiver that is not registered.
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
