/*
 * Finds an LE device advertising a fixed name, connects through a bound BluetoothLeService, and
 * posts the largest of four accepted height readings to the caller's Handler. start3() registers
 * the broadcast receiver and binds the service. The service callback then either scans at once or
 * enables the adapter, and the STATE_ON broadcast that follows starts the scan. Scan results call
 * connect, and GATT broadcasts drive everything after that: connection stops scanning, service
 * discovery writes a command and enables notifications on a background thread, and data broadcasts
 * are parsed until four samples count. The receiver, the scan callback and that thread share
 * deviceAddress, writeCharacteristic, done and the sample counters; stop() ends scanning, the
 * receiver and the binding.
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
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HeightBleDevice {

    private static final String TAG = "jt-height";
    // 设备名称
    private static final String DEVICE_NAME = "WAH";
    // 扫描超时时间
    private static final long SCAN_TIMEOUT_MS = 10 * 1000; // 扫描10秒钟

    /**
     * Taken from the system BluetoothManager in the constructor; used to start and stop LE scans
     * and to switch the radio on.
     */
    private BluetoothAdapter bluetoothAdapter;
    // 蓝牙服务
    private BluetoothLeService bleService;
 // 设备蓝牙地址
    private String deviceAddress;
 /**
  * Set by the service-discovery thread to the characteristic matching ffe9 and null until then;
  * the report branch and stop() write through it afterwards.
  */
 private BluetoothGattCharacteristic writeCharacteristic;
 // 用于发送消息的handler
  private Handler handler;
 // 上下文
    private Context context;
 /**
  * Counts accepted 4-token readings since the last connection; reaching 4 triggers the report.
  */
 private int sampleCount;
 // 是否正在扫描
  private boolean scanning;
 // 是否已完成测量
 private boolean done;

    private boolean receiverRegistered;  // 是否注册广播

    /**
     * True once start3() has bound the service, so stop() unbinds only a binding this object
     * holds.
     */
    private boolean serviceBound;

    // 最大高度
    private int maxHeight;

    /**
     * Written by the receiver and read by the discovery thread, hence volatile; it decides whether
     * the command is resent after the 3550 ms wait and whether stop() writes the 0x31 command.
     */
    private volatile boolean dataReceived;
    // 是否接收数据
    // 发送Handler消息(包括获取数据)
    private void sendMessage(int mWhat, Object mObj) {
        // Wraps a what code and payload in a pooled Message for the Handler given to the
        // constructor; this class posts codes 1, 2, 3, 5, 6, 8 and 9.
        Message msg = Message.obtain();
        msg.what = mWhat;
        msg.obj = mObj;
        handler.sendMessage(msg);
    }

    // 蓝牙广播
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Once a completed measurement sets done, every later broadcast is ignored,
            // disconnects and scan-finish included, so no rescan happens.
            if (done) return;

            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // 如果状态发生变化
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // The adapter reaches this state after onServiceConnected calls enable(); the scan
                // then starts on a new thread after a 1.2 s pause instead of at once.
                if (state == BluetoothAdapter.STATE_ON) {
                    // 蓝牙打开则开始搜索
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 睡眠1.2秒钟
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
                // 设备已经连接
                Log.i(TAG, "Connected!");
                // Counters are reset for each connection so readings from an earlier link are not
                // mixed in.
                sampleCount = 0;
                maxHeight = 0;
                sendMessage(1, null);
                stopScan();
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                // 蓝牙设备断开
                Log.i(TAG, "DisConnected!");
                if (!done) {
                    // Clearing the address lets the SCAN_FINISH branch keep rescanning if this new
                    // scan also times out.
                    deviceAddress = null;
                    startScan();
                    sendMessage(2, null);
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // 已经找到服务
                Log.i(TAG, "Found Service");
                sendMessage(3, null);
                // GATT work runs off the receiver thread because it sleeps between requests;
                // messages 9 and 5 below are posted without waiting for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 找到服务之后，循环查找特征值和读写特征值
                        try {
                            List<BluetoothGattService> bluetoothGattServices = bleService.getSupportedGattServices();
                            for (BluetoothGattService gattService : bluetoothGattServices) {
                                List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                                for (BluetoothGattCharacteristic characteristic : characteristics) {
                                    // Every characteristic of every service is checked: a match on
                                    // ffe9 becomes writeCharacteristic and gets the 0x33 command
                                    // at once, a match on ffe4 gets notifications enabled.
                                    if (characteristic.getUuid().toString().equals("0000ffe9-0000-1000-8000-00805f9b34fb")) {
                                        // A 150 ms pause comes before each GATT request so
                                        // consecutive requests are spaced apart.
                                        Thread.sleep(150);
                                        writeCharacteristic = characteristic;
                                        final byte[] command = {0x70, 0x43, 0x4d, 0x44, 0x33, 0x7a, 0x00};
                                        writeCharacteristic.setValue(command);
                                        bleService.writeCharacteristic(writeCharacteristic);

                                    }
                                    if (characteristic.getUuid().toString().equals("0000ffe4-0000-1000-8000-00805f9b34fb")) {
                                        Thread.sleep(150);
                                        bleService.setCharacteristicNotification(characteristic, true);
                                    }
                                }
                            }
                            // If no data broadcast arrived about 3.55 s after the loop, the same
                            // command is written once more; when ffe9 was never found,
                            // writeCharacteristic is null and the resulting exception is only
                            // printed.
                            Thread.sleep(3550);
                            if (!dataReceived){
                                final byte[] command = {0x70, 0x43, 0x4d, 0x44, 0x33, 0x7a, 0x00};
                                writeCharacteristic.setValue(command);
                                bleService.writeCharacteristic(writeCharacteristic);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                sendMessage(9, null);
                sendMessage(5, "height");

            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED".equals(action)) {
                // 所需服务未找到
                bleService.disconnect();
                // A failed discovery drops the link and forgets the address so the next scan can
                // pick a device again.
                bleService.close();
                deviceAddress = null;
                startScan();
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                // 接收数据
                dataReceived = true;
                String data = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                Log.i(TAG, "HeightValue: " + data);
                // Packets are space-separated decimal byte values; a packet whose first value is
                // 255 is dropped.
                String[] rawValues = data.split(" ");
                if (rawValues[0].equals("255")) {
                    return;
                }
                if (done) {
                    return;
                }
                // Only packets that split into exactly 4 tokens are counted.
                if (rawValues.length == 4) {
                    sampleCount++;
                  String[] rawData = data.split("\n")[0].split(" ");

                    // The first two values become characters and the last two a 16-bit number;
                    // substring(2) removes the characters again, so only the number is kept. For
                    // "65 66 7 5": "AB" plus 7*256+5 = 1797 gives "AB1797", then 1797.
                    String str1 = "" + (char) Integer.parseInt(rawData[0])
                            + (char) Integer.parseInt(rawData[1]);
                    str1 += Integer.parseInt(rawData[2]) * 256 + Integer.parseInt(rawData[3]);
                    String result = str1.substring(2);
                    int current = Integer.parseInt(result);
                    Log.i(TAG, "current: " + current);
                    // A reading of exactly 2251 is logged but taken back out of sampleCount, so it
                    // neither counts nor raises the maximum.
                    if (current != 2251) {
                        maxHeight = Math.max(maxHeight, current);
                    } else {
                        sampleCount--;
                    }
                }
                // With four accepted readings such as 1790, 1797, 1795 and 1796, the reported
                // value is 1797/10.0f = 179.7.
                if (sampleCount == 4) {
                    // 发送数据更新UI
                    List<String> dataList = new ArrayList<>();
                    dataList.add("Height");
                    dataList.add(String.valueOf(maxHeight/10.0f));
                    // The 0x31 command goes to the same characteristic that received the 0x33
                    // command.
                    final byte[] command = {0x70, 0x43, 0x4d, 0x44, 0x31, 0x7a, 0x00};
                    writeCharacteristic.setValue(command);
                    bleService.writeCharacteristic(writeCharacteristic);
                    sendMessage(6, dataList);
                    // done blocks all later broadcasts; clearing dataReceived keeps stop() from
                    // writing the 0x31 command a second time.
                    done = true;
                    dataReceived = false;
                    deviceAddress = null;
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH".equals(action)) {
                // Reached from the broadcast that startScan() posts after each 10 s window;
                // scanning restarts only while no address is taken and no result has been
                // reported.
                if (deviceAddress == null && !done) {
                    startScan();
                }
            }
        }
    };

    // 服务连接
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bleService = ((BluetoothLeService.LocalBinder) service).getService();
            // A failed initialize() posts message 8; a disabled adapter is switched on and the
            // scan waits for the STATE_ON broadcast; otherwise scanning starts directly.
            if (!bleService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                sendMessage(8, null);
            } else if (!bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.enable();
            } else {
                startScan();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "Service DisConnected");
            bleService = null;
        }
    };

    /**
     * Stores the context and the Handler that receives every message; the adapter comes from the
     * context's BluetoothManager.
     */
    public HeightBleDevice(Context mContext, Handler mHandler) {
        this.context = mContext;
        final BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = bluetoothManager.getAdapter();
        handler = new Handler();
        scanning = false;
        done = false;
        receiverRegistered = false;
        handler = mHandler;
        dataReceived = false;
    }

    /**
     * Each call posts a new 10 s timer that broadcasts SCAN_FINISH and stops the scan. The timer
     * is not removed on connection, so it still fires then, and the non-null deviceAddress keeps
     * the receiver from rescanning.
     */
    private void startScan() {
        Log.i(TAG, "Start scanning...");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent("com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH");
                context.sendBroadcast(mIntent);
                stopScan();
            }
        }, SCAN_TIMEOUT_MS);
        scanning = true;
        bluetoothAdapter.startLeScan(scanCallback);
    }

    private void stopScan() {
        scanning = false;
        bluetoothAdapter.stopLeScan(scanCallback);
        Log.i(TAG, "Stop Scan.");
    }

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            String name = bluetoothDevice.getName();
            String address = bluetoothDevice.getAddress();
            String result;
            // Only an exact name match connects; each matching advertisement seen before the
            // connected broadcast stops the scan calls connect again.
            if (DEVICE_NAME.equals(name)) {
                Log.i(TAG, "FoundDevice: " + name + " " + address);
                deviceAddress = address;
                result = "Connecting: " + bleService.connect(deviceAddress);
            } else {
                result = "FoundOtherDevice: " + name + " " + address;
            }
            Log.i(TAG, result);
        }
    };

    /**
     * 注意调用顺序1
     * binding broadcastReceiver
     */
    public void start3() {
        // The receiver is registered before binding so the STATE_ON broadcast caused by enable()
        // in onServiceConnected is received.
        registerReceiver();
        // Binding happens only while no service is held, so a second start3() after a successful
        // bind does not bind again.
        if (bleService == null) {
            Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);
            context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            serviceBound = true;
        }
    }
    public void stop() {
        stopScan();
        try {
            // The 0x31 command is written only if data arrived and no report has cleared the flag
            // since.
            if (dataReceived) {
                final byte[] command = {0x70, 0x43, 0x4d, 0x44, 0x31, 0x7a, 0x00};
                writeCharacteristic.setValue(command);
                bleService.writeCharacteristic(writeCharacteristic);
                dataReceived = false;
            }
        } catch (Exception e) {
            // 特征值或服务为空时会抛出异常，这里不做处理
            Log.e(TAG, "HeightBLE close error!!!!!!!!!!!!!!!!!!!!");
        }

        // Unregistering before the disconnect below means that disconnect cannot reach the
        // receiver and start a rescan.
        unregisterReceiver();
        // bleService is null if the service never connected or stop() already ran. The binding
        // is released whenever one is held.
        if (bleService != null) {
            bleService.disconnect();
            bleService.close();
            bleService = null;
        }
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    // 注册广播
    public void registerReceiver() {
        if (!receiverRegistered) {
            // From API 33 (TIRAMISU) the receiver is registered as not exported, so other apps
            // cannot deliver broadcasts to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, BleIntentFilters.createIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, BleIntentFilters.createIntentFilter());
            }
            receiverRegistered = true;
        }
    }

    // 取消注册
    public void unregisterReceiver() {
        // The flag makes repeated calls do nothing after the first unregistration.
        if (receiverRegistered) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

}
