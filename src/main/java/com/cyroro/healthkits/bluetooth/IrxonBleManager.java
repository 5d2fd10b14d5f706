/*
 * Connects to a device whose name is listed in deviceNames through BleConnection, which is given a
 * ReceiveHandler running on a private HandlerThread. ReceiveHandler tracks the connected flag and
 * gathers incoming bytes into receivedBytes, cutting them into frames whose total size is byte 3
 * plus 5. Frames with action byte 0x05 send one 16-bit value as message 5 to the caller's Handler,
 * and frames with 0x06 send three 16-bit values as message 6. A system broadcast receiver,
 * registered by start2 and removed by stop, calls connection.start again when Bluetooth turns on
 * or discovery ends with no target. It also bonds and connects to a device whose name matches, and
 * answers that device's pairing request.
 */
package com.cyroro.healthkits.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager for irxon blood pressure devices
 */
public class IrxonBleManager implements BleDevice {

    private String logTag = "jt-bp";
    private BleConnection connection;
    /**
     * Set by setAddress or a name match in ACTION_FOUND and cleared if bonding or connecting
     * throws. Pairing requests are answered only for this device, and while it is null
     * DISCOVERY_FINISHED calls connection.start again.
     */
    private BluetoothDevice targetDevice = null;
    private Context context;
    private Handler handler;
    private String[] deviceNames = new String[]{"irxon"};
    private HandlerThread handlerThread;

    /**
     * Holds the bytes of the frame being assembled across read messages; parsing happens while
     * synchronized on this list.
     */
    private List<Byte> receivedBytes = new ArrayList<>();

    /**
     * Written on the HandlerThread from connection-state and toast messages.
     */
    private volatile boolean connected = false;

    public IrxonBleManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // The thread is started here, so it runs even if start2 is never called; stop quits it.
        this.handlerThread = new HandlerThread("BtHandlerThread");
        this.handlerThread.start();
        Looper looper = this.handlerThread.getLooper();
        ReceiveHandler receiveHandler = new ReceiveHandler(looper);
        connection = new BleConnection(deviceNames, receiveHandler);
    }

    private class ReceiveHandler extends Handler {
        ReceiveHandler(Looper looper) {
            super(looper);
        }

        /**
         * Hold the current read message for parseFrames; dataLength here is the clamped byte
         * count, not a frame length.
         */
        int dataLength;
        byte[] rawData;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the detail "connected" sets the flag and posts messages 1, 3 and 9; any other
            // detail clears the flag without notifying the caller.
            if(msg.what == 9) {
                // Connection state changed
                Bundle bundle = msg.getData();
                connected = "connected".equals(bundle.getString("detail"));
                if(connected) {
                    Log.i(logTag, "Connected");
                    handler.obtainMessage(1, null).sendToTarget();
                    handler.obtainMessage(3, null).sendToTarget();
                    handler.obtainMessage(9, null).sendToTarget();
                }
            } else if(msg.what == 5) {
                String text = msg.getData().getString("toast");
                // Only this exact toast text clears the flag; other texts are ignored.
                if("设备连接丢失".equals(text)) {
                    Log.i(logTag, "Disconnected");
                    connected = false;
                }
            } else if(msg.what == 2) {
                // Raw bytes read from the device
                rawData =(byte[]) msg.obj;
                // arg1 is taken as the count of valid bytes. It is clamped to the range 0 to
                // rawData.length, and a null array counts as zero bytes; for example, arg1 = 25
                // with a 20-byte array gives 20.
                dataLength = rawData == null ? 0 : Math.max(0, Math.min(msg.arg1, rawData.length));

                String str = "";
                for (int i = 0; i < dataLength; i++) {
                    str += String.format("%x ", rawData[i]);
                }
                Log.i(logTag, "rawdata " + str);

                synchronized (receivedBytes) {
                    parseFrames();
                }
            }
        }

        /**
         * Appends bytes one at a time and, once there are four or more, checks whether the buffer
         * holds a whole frame. The local dataLength is byte 3, and a frame is that plus 5 bytes:
         * with byte 3 = 14 the frame ends at the 19th byte, exactly what the 0x06 branch needs for
         * indexes 13 to 18. Byte 3 is signed, so values 0x80 and above make the buffer clear as
         * soon as it reaches four bytes. Bytes after a completed frame start the next one.
         */
        private void parseFrames() {
            for(int i = 0; i < dataLength; ++i) {
                receivedBytes.add(rawData[i]);
                if(receivedBytes.size() > 3) {
                    byte dataLength = receivedBytes.get(3);
                    int frameSize = receivedBytes.size();
                    if(frameSize == dataLength + 5) {
                        // Byte 5 is the action. A frame of five bytes or fewer has no action and,
                        // like unknown actions or frames too short for their action, is simply
                        // cleared.
                        byte action = frameSize > 5 ? receivedBytes.get(5) : 0;
                        Message msg;
                        switch (action) {
                            case 0x05: {
                                if (frameSize <= 7) {
                                    break;
                                }
                                // Big-endian pair masked with 0xFF so each byte counts as
                                // unsigned: 0x01 0x2C gives 1*256 + 44 = 300.
                                int high = 0xFF&receivedBytes.get(6);
                                int low = 0xFF&receivedBytes.get(7);
                                String val = "" + (high * 256 + low);
                                msg = handler.obtainMessage(5, val);
                                msg.sendToTarget();
                                break;
                            }
                            case 0x06: {
                                if (frameSize <= 18) {
                                    break;
                                }
                                ArrayList<String> binpValues = new ArrayList<>();
                                // Byte pairs 13–14, 15–16 and 17–18 become sysPressureVal,
                                // diaPressureVal and heartRateVal, sent in that order as strings.
                                int sysPressureValHigh = 0xFF&receivedBytes.get(13);
                                int sysPressureValLow = 0xFF&receivedBytes.get(14);
                                int sysPressureVal = sysPressureValHigh * 256 + sysPressureValLow;
                                binpValues.add("" + sysPressureVal);

                                int diaPressureValHigh = 0xFF&receivedBytes.get(15);
                                int diaPressureValLow = 0xFF&receivedBytes.get(16);
                                int diaPressureVal = diaPressureValHigh * 256 + diaPressureValLow;
                                binpValues.add("" + diaPressureVal);

                                int heartRateValHigh = 0xFF&receivedBytes.get(17);
                                int heartRateValLow = 0xFF&receivedBytes.get(18);
                                int heartRateVal = heartRateValHigh * 256 + heartRateValLow;
                                binpValues.add("" + heartRateVal);

                                msg = handler.obtainMessage(6, binpValues);
                                msg.sendToTarget();
                                break;
                            }
                        }

                        // Clear current data
                        receivedBytes.clear();
                    } else if(frameSize > dataLength + 5) {
                        receivedBytes.clear();
                    }
                }
            }
        }
    }



    /**
     * Start the connection
     */
    @Override
    public void start2() {

        // The receiver is registered before connection.start so that broadcasts arriving right
        // after the start are handled. stop must follow exactly one start2, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        context.registerReceiver(bluetoothReceiver, createIntentFilter());
        connection.start();
    }

    /**
     * Set MAC address
     * @param address MAC address
     */
    @Override
    public void setAddress(@NonNull String address) {
        // Setting targetDevice also means a pairing request from this address is answered and
        // DISCOVERY_FINISHED no longer restarts the connection.
        targetDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        connection.setAddress(address);
    }

    /**
     * Stop the handler
     */
    @Override
    public void stop() {
        // Unregisters first so no broadcast reaches the connection after it is released, then
        // stops and releases it and ends the HandlerThread's looper.
        context.unregisterReceiver(bluetoothReceiver);
        connection.stop();
        connection.release();
        handlerThread.quit();
    }

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device;
            Log.d(logTag, "Receive broadcast whose action is " + action);

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int blueToothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Each time the adapter turns on, connection.start is called again.
                if (blueToothState == BluetoothAdapter.STATE_ON) {
                    connection.start();
                    Log.v(logTag, "startdiscover!!!");
                }
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Unnamed devices are skipped before name matching.
                if (device.getName() == null)
                    return;
                if (device.getBondState() != BluetoothDevice.BOND_BONDED)
                    Log.v(logTag, "find device:" + device.getName() + device.getAddress());
                else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    Log.v(logTag, "bonded device:" + device.getName() + device.getAddress());
                }

                // On the first exact name match, the device becomes the target, connection.stop
                // runs, and bond then connect are tried. Any exception clears the target and calls
                // connection.start again.
                String[] names = connection.getDeviceNames();
                for (String name : names) {

                    if (device.getName().equals(name)) {
                        targetDevice = device;
                        connection.stop();
                        try {
                            connection.bond(targetDevice);
                            connection.connect(device);
                        } catch (Exception e) {
                            e.printStackTrace();
                            targetDevice = null;
                            connection.start();
                        }
                        return;
                    }

                }
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only requests from the current target are answered. The PIN is set through
                // BleIntentFilters.setPin, and any exception is only printed.
                if (device == null || targetDevice == null
                        || !device.getAddress().equals(targetDevice.getAddress()))
                    return;
                try {
                    BleIntentFilters.setPin(device, "0000");
                    Log.v(logTag, "setpin");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.v(logTag, "find over");
                // With no target set, the start and discovery cycle repeats until a named device
                // matches or setAddress supplies one.
                if(targetDevice == null)
                    connection.start();
            }
        }
    };

    /**
     * Builds a new filter on each call; these four actions are exactly the ones the receiver
     * branches on.
     */
    public IntentFilter createIntentFilter() {
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_FOUND);
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intent.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        return intent;
    }
}
