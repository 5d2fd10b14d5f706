package com.cyroro.healthkits.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * A classic-Bluetooth serial (SPP) session with a device whose name is one of the given names:
 * discovery, pairing, connecting and a reader thread. It reports to the handler:
 * what 9 with Bundle "detail" = "connected" or "connectionFailed";
 * what 5 with Bundle "toast" = {@link #CONNECTION_LOST} when an open link drops;
 * what 2 with arg1 = the length and obj = the bytes read.
 */
public class BleConnection {

    public static final String CONNECTION_LOST = "设备连接丢失";

    private static final String LOG_TAG = "BleConnection";

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final String[] names;

    private final Handler handler;

    private final BluetoothAdapter adapter;

    private String address;

    private volatile BluetoothSocket socket;

    private volatile BluetoothDevice connectedDevice;

    public BleConnection(String[] names, Handler handler) {
        this.names = names;
        this.handler = handler;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public String[] getDeviceNames() {
        return names;
    }

    public String[] getTargetNames() {
        return names;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** Connects to the address set, or else looks for the named devices. */
    public void start() {
        if (address != null) {
            connect(address);
        } else {
            startDiscovery();
        }
    }

    public void start2() {
        start();
    }

    public void startDiscovery() {
        if (!adapter.isDiscovering()) {
            adapter.startDiscovery();
        }
    }

    public void cancelDiscovery() {
        adapter.cancelDiscovery();
    }

    /** Asks to pair unless the device is bonded already; the PIN is given on the pairing request. */
    public boolean pair(BluetoothDevice device) {
        return device.getBondState() == BluetoothDevice.BOND_BONDED || device.createBond();
    }

    public boolean pairDevice(BluetoothDevice device) {
        return pair(device);
    }

    public boolean bond(BluetoothDevice device) {
        return pair(device);
    }

    public void connect(String address) {
        connect(adapter.getRemoteDevice(address));
    }

    public void connectDevice(BluetoothDevice device) {
        connect(device);
    }

    /** Opens the serial link on a thread of its own, which then reads until the link ends. */
    public void connect(final BluetoothDevice device) {
        cancelDiscovery();
        close();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                session(device);
            }
        }, "BleConnection");
        thread.setDaemon(true);
        thread.start();
    }

    private void session(BluetoothDevice device) {
        BluetoothSocket s = null;
        InputStream in;
        try {
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket = s;
            s.connect();
            in = s.getInputStream();
        } catch (IOException e) {
            Log.e(LOG_TAG, "connect failed: " + e.getMessage());
            if (socket == s) {
                close();
            } else if (s != null) {
                try {
                    s.close();
                } catch (IOException ce) {
                    Log.e(LOG_TAG, "close failed: " + ce.getMessage());
                }
            }
            post(9, "detail", "connectionFailed");
            return;
        }
        connectedDevice = device;
        post(9, "detail", "connected");
        byte[] buffer = new byte[1024];
        try {
            int n;
            while ((n = in.read(buffer)) > 0) {
                handler.obtainMessage(2, n, -1, Arrays.copyOf(buffer, n)).sendToTarget();
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "read failed: " + e.getMessage());
        }
        // A link closed by stop() is not reported as lost.
        if (socket == s) {
            close();
            post(5, "toast", CONNECTION_LOST);
        }
    }

    private void post(int what, String key, String text) {
        Message msg = handler.obtainMessage(what);
        Bundle bundle = new Bundle();
        bundle.putString(key, text);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /** The address of the device the link is open to, or null. */
    public String getConnectedDevice() {
        BluetoothDevice device = connectedDevice;
        return device == null ? null : device.getAddress();
    }

    public boolean write(byte[] data) {
        BluetoothSocket s = socket;
        if (s == null || connectedDevice == null) {
            return false;
        }
        try {
            s.getOutputStream().write(data);
            return true;
        } catch (IOException e) {
            Log.e(LOG_TAG, "write failed: " + e.getMessage());
            return false;
        }
    }

    public boolean send(byte[] data) {
        return write(data);
    }

    /** Ends discovery and closes the link; connect may be called again afterwards. */
    public void stop() {
        cancelDiscovery();
        close();
    }

    public void release() {
        stop();
    }

    private void close() {
        BluetoothSocket s = socket;
        socket = null;
        connectedDevice = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                Log.e(LOG_TAG, "close failed: " + e.getMessage());
            }
        }
    }
}
