/*
 * Drives one blood pressure measurement over Bluetooth LE and reports progress as integer-coded
 * messages posted to the caller's Handler. start2 registers gattReceiver and binds
 * BluetoothLeService. Once the service is bound, Bluetooth is enabled if it is off, and
 * connectOrScan either connects to a known address or scans for a device whose name starts with
 * DEVICE_PREFIX. GATT broadcasts then move state through CONNECTING, PREPARING and MEASURING:
 * service discovery turns on notifications for one characteristic and writes two commands to
 * another, and data broadcasts are parsed into readings. Each ending path calls stop, which sets
 * END; no code path sets state back to BEGIN.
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

public class BleBloodPressureDevice implements BleDevice {
    private static final String LOG_TAG = "jt-BloodPressure-RBP160";
    private static final String DEVICE_PREFIX = "RBP160";
    private static final long SCAN_TIMEOUT_MS = 10 * 1000L;
    private Context context;
    /**
     * Connection attempts left. tryConnect post-decrements it, so starting from 2 at most two
     * calls reach leService.connect and a third call sends message 11 and stops.
     */
    private int retryCount = 2;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeService leService;
    private String deviceAddress;
    private BluetoothGattCharacteristic writeCharacteristic;
    private boolean receiverRegistered;
    private Handler handler;
    /**
     * State only moves forward. setAddress accepts an address only in BEGIN, and in END
     * gattReceiver drops every broadcast and stop returns at once.
     */
    private State state = State.BEGIN;

    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(LOG_TAG, "MaiboboBLE received broadcast, action = " + action);
            if (state == State.END) {
                Log.d(LOG_TAG, "MaiboboBLE  is closed, ignore broadcast");
                return;
            }
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // This branch continues the flow after onServiceConnected has called enable;
                // without a bound leService there is nothing to connect with.
                int i = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (i == BluetoothAdapter.STATE_ON && leService != null) {
                    connectOrScan();
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                Log.i(LOG_TAG, "Connected!");
                // PREPARING still lets a connect failure retry through tryConnect; once state is
                // MEASURING, a failure ends the session.
                setState(State.PREPARING);
                sendMessage(1, null);

            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                Log.i(LOG_TAG, "Found Service");
                sendMessage(3, null);
                // Characteristics are matched by their full UUID string. The fff1 one gets
                // notifications, which arrive later as ACTION_DATA_AVAILABLE. The fff2 one is kept
                // as writeCharacteristic and is sent two commands.
                List<BluetoothGattService> gattServices = leService.getSupportedGattServices();
                for (BluetoothGattService gattService : gattServices) {
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics)
                        if (gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                            leService.setCharacteristicNotification(gattCharacteristic, true);
                        } else if (gattCharacteristic.getUuid().toString().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
                            writeCharacteristic = gattCharacteristic;
                            int[] command1 = {0xcc, 0x80, 0x02, 3, 1, 1, 0, 1};
                            int[] command2 = {0xcc, 0x80, 0x02, 3, 1, 2, 0, 2};
                            // One 8-byte array is reused for both commands. Both int arrays have 8
                            // entries, so the second loop overwrites every byte. The byte cast
                            // keeps the low 8 bits, so 0xcc fits.
                            byte[] independent_byte = new byte[8];
                            for (int i = 0; i < command1.length; i++)
                                independent_byte[i] = (byte) command1[i];
                            writeCharacteristic.setValue(independent_byte);
                            leService.writeCharacteristic(writeCharacteristic);
                            // The 700 ms pause separates the two writes and blocks the thread
                            // running onReceive while it lasts.
                            try {
                                Thread.sleep(700);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            for (int i = 0; i < command2.length; i++)
                                independent_byte[i] = (byte) command2[i];
                            writeCharacteristic.setValue(independent_byte);
                            leService.writeCharacteristic(writeCharacteristic);
                            setState(State.MEASURING);
                        }
                }
                // Message 9 is posted after all services have been walked, even when no fff2
                // characteristic was found; in that case state stays PREPARING.
                sendMessage(9, null);
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED".equals(action)) {
                sendMessage(12, null);
                stop();
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {// 接收数据并处理

                String hexData = "";
                hexData = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                Log.i(LOG_TAG, ": " + hexData);

                // The extra is split on single spaces. Token 4 must be "1" and token 5 selects the
                // frame kind, and the token count is checked before any index is read.
                String[] split = hexData.split(" ");
                if (split.length <= 5) {
                    return;
                }
                if (!split[4].equals("1")) {
                    return;
                } else if (split[5].equals("7") && split.length > 6) {
                    // Kind 7 forwards token 6 unparsed as message 13.
                    sendMessage(13, split[6]);
                    return;
                } else if (!split[5].equals("6") || state == State.END || split.length <= 18) {
                    // Kind 5 with at least 11 tokens yields one value from tokens 7 and 10. Any
                    // other kind, or a kind 6 frame with fewer than 19 tokens, is dropped.
                    if (split[5].equals("5") && split.length > 10) {
                        int temp = combineHexBytes(split[7], split[10]);
                        sendMessage(5, "" + temp);
                    }
                    return;
                } else {
                    // Kind 6 with at least 19 tokens gives three values from token pairs 13-14,
                    // 15-16 and 17-18, which are sent as a list in message 6. The session stops
                    // after this result.
                    List<String> get_step = new ArrayList<>();
                    get_step.add("" + combineHexBytes(split[13], split[14]));
                    get_step.add("" + combineHexBytes(split[15], split[16]));
                    get_step.add("" + combineHexBytes(split[17], split[18]));
                    sendMessage(6, get_step);
                    stop();
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECT_FAILURE".equals(action)) {
                // While connecting or preparing, a failure uses up retryCount through tryConnect.
                // In any other state, message 11 is sent and the session stops.
                switch (state) {
                    case CONNECTING:
                    case PREPARING:
                        tryConnect(deviceAddress);
                        return;
                    default:
                        sendMessage(11, null);
                }
                stop();
            }

        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // leService is assigned before initialize is called. If initialize fails, only message
            // 8 is sent, and neither a scan nor stop follows.
            leService = ((BluetoothLeService.LocalBinder) iBinder).getService();
            if (!leService.initialize()) {
                Log.e(LOG_TAG, "Unable to initialize Bluetooth");
                sendMessage(8, null);
            } else if (!bluetoothAdapter.isEnabled()) {
                // When Bluetooth is off it is only enabled here; the later STATE_ON broadcast is
                // what calls connectOrScan.
                bluetoothAdapter.enable();
            } else if (state != State.END) {
                connectOrScan();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(LOG_TAG, "Service DisConnected");
            leService = null;
        }
    };

    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
            String deviceName = bluetoothDevice.getName();
            String address = bluetoothDevice.getAddress();
            // The first advertised device whose name starts with DEVICE_PREFIX is taken; unnamed
            // devices are skipped.
            if (deviceName != null && deviceName.startsWith(DEVICE_PREFIX)) {
                deviceAddress = address;
                Log.i(LOG_TAG, "FoundDevice: " + deviceName + " " + address);
                // stopScan also removes scanTimeout, so the timeout cannot end the session once a
                // device has been found.
                stopScan();
                tryConnect(address);
            } else {
                Log.i(LOG_TAG, "FoundOtherDevice: " + deviceName + " " + address);
            }
        }
    };

    private Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            // On timeout, message 10 is posted and the measurement stops.
            Log.w(LOG_TAG, "设备未找到");
            sendMessage(10, null);
            stopScan();
            stop();
        }
    };

    /**
     * Parses both strings as decimal integers and puts the first in the high byte: "1" and "44"
     * give (1 << 8) + 44 = 300. A non-numeric token throws NumberFormatException.
     */
    private int combineHexBytes(String byteStr1, String byteStr2) {
        int bytes1 = Integer.valueOf(byteStr1);
        int bytes2 = Integer.valueOf(byteStr2);
        return (bytes1 << 8) + bytes2;
    }

    /**
     * Every result reaches the caller only through this handler, keyed by what; obj is a String, a
     * List of Strings, or null.
     */
    private void sendMessage(int what, Object object) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    private void setState(State state) {
        Log.i(LOG_TAG, "change state from " + this.state.name() + " to " + state.name());
        this.state = state;
    }

    private void tryConnect(String address) {
        // A false return from connect also falls through to message 11 and stop, even when retries
        // remain.
        if (retryCount-- > 0) {
            if (leService.connect(address)) {
                setState(State.CONNECTING);
                return;
            } else {
                Log.e(LOG_TAG, "Initialization of connect device failure");
            }
        }
        sendMessage(11, null);
        stop();
    }

    private void connectOrScan() {
        // An address preset by setAddress, or one recorded by an earlier scan, skips scanning.
        if (deviceAddress == null) {
            startScan();
        } else {
            tryConnect(deviceAddress);
        }
    }

    private void startScan() {
        Log.i(LOG_TAG, "Start scanning...");
        setState(State.SCANNING);
        // The timeout is posted before the scan begins, and stopScan removes it again.
        handler.postDelayed(scanTimeout, SCAN_TIMEOUT_MS);
        bluetoothAdapter.startLeScan(leScanCallback);
    }

    private void stopScan() {
        handler.removeCallbacks(scanTimeout);
        bluetoothAdapter.stopLeScan(leScanCallback);
        Log.i(LOG_TAG, "Stop Scan.");
    }

    public BleBloodPressureDevice(Context context, Handler handler) {
        this.context = context;
        bluetoothAdapter = ((BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        receiverRegistered = false;
        this.handler = handler;

    }

    @Override
    public void start2() {
        // The receiver is registered before the bind so that broadcasts following the bind
        // callback are caught. If leService is already set, only the registration happens and no
        // connect or scan starts.
        registerReceiver();
        if (leService == null) {
            Log.i(LOG_TAG, "binding service");
            Intent gattSeriviceIntent = new Intent(context, BluetoothLeService.class);
            context.bindService(gattSeriviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        }
    }

    @Override
    public void setAddress(@NonNull String address) {
        // Accepted only before any state change; later calls are logged and ignored.
        if (state == State.BEGIN) {
            deviceAddress = address;
        } else {
            Log.e(LOG_TAG, "setAddress called at illegal state. Current state is " + state.name());
        }
    }

    @Override
    public void stop() {
        // Repeated calls return here, so the receiver is unregistered and the service unbound at
        // most once.
        if (state == State.END) {
            return;
        }
        setState(State.END);
        unregisterReceiver();
        // stopScan runs even when no scan is active, which also clears any pending scanTimeout.
        stopScan();
        context.unbindService(serviceConnection);
    }

    public void registerReceiver() {
        // The flag keeps registration and unregistration paired, because Context throws when asked
        // to unregister a receiver that is not registered.
        if (!receiverRegistered) {
            context.registerReceiver(gattReceiver, BleIntentFilters.createGattFilter());
            receiverRegistered = true;
        }
    }

    public void unregisterReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(gattReceiver);
            receiverRegistered = false;
        }
    }

    private enum State {
        BEGIN,
        SCANNING,
        CONNECTING,
        PREPARING,
        MEASURING,
        END
    }

}
