/*
 * Stand-in for a Bluetooth LE measuring device (no hardware here): the peripheral's side of its GATT protocol, played
 * on the BluetoothGattCallback of the connection the app opens, which the test hands over through attach(). The device
 * answers on a radio thread of its own; subclasses react to the commands the app writes and to its subscriptions.
 */
package standin.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GattDevice {
    static final UUID NOTIFICATION_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The status a link lost to a timeout reports. */
    static final int GATT_CONN_TIMEOUT = 8;

    public final String name;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "radio");
        t.setDaemon(true);
        return t;
    });
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback app;
    /** Connections the app has opened so far. */
    protected volatile int connections;

    protected GattDevice(String name) {
        this.name = name;
    }

    static UUID uuid(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
    }

    /** Adds a characteristic that can be read, written and subscribed to, in the given service. */
    protected BluetoothGattCharacteristic characteristic(String service, String id) {
        BluetoothGattService owner = null;
        for (BluetoothGattService s : services) {
            if (s.getUuid().equals(uuid(service))) owner = s;
        }
        if (owner == null) {
            owner = new BluetoothGattService(uuid(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            services.add(owner);
        }
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(id),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(NOTIFICATION_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        owner.addCharacteristic(c);
        return c;
    }

    public List<BluetoothGattService> services() {
        return services;
    }

    /** Takes the connection the app opened; returns the callback to put in place of the app's own. */
    public BluetoothGattCallback attach(final BluetoothGatt gatt, final BluetoothGattCallback app) {
        this.gatt = gatt;
        this.app = app;
        connections++;
        radio(() -> app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(g, c);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                final byte[] value = c.getValue().clone();
                radio(() -> onWrite(c, value));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
                radio(() -> onSubscribed(d.getCharacteristic()));
            }
        };
    }

    /** The app wrote value to c. */
    protected void onWrite(BluetoothGattCharacteristic c, byte[] value) {
    }

    /** The app turned on notifications of c. */
    protected void onSubscribed(BluetoothGattCharacteristic c) {
    }

    /** Sends one notification on c. */
    protected void notify(BluetoothGattCharacteristic c, int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) value[i] = (byte) bytes[i];
        c.setValue(value);
        app.onCharacteristicChanged(gatt, c);
    }

    /** The link drops, as when the device goes out of range. */
    public void drop() {
        radio(() -> app.onConnectionStateChange(gatt, GATT_CONN_TIMEOUT, BluetoothProfile.STATE_DISCONNECTED));
    }

    private void radio(Runnable action) {
        radio.execute(() -> {
            try {
                Thread.sleep(30);
                action.run();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    static int hi(int v) {
        return v / 256;
    }

    static int lo(int v) {
        return v % 256;
    }
}
