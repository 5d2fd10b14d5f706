package com.cyroro.healthkits.bluetooth;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Service for managing connection and data communication with a GATT server
 * hosted on a given Bluetooth LE device.
 */
@SuppressLint("NewApi")
public class BluetoothLeServiceMulti extends Service {
	/**
	 * Declared here but never broadcast by this class.
	 */
	public final static String ACTION_GATT_SCAN_FINISH = "com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH";
	/**
	 * 链接到了GATT serviers
	 */
	public final static String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";

	/**
	 * 断开了和GATT serviers的连接
	 */
	public final static String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
	/**
	 * 发现serviers
	 */
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";

	/**
	 * 发现GATT的读或通知
	 */
	public final static String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";

	/**
	 * 设置到了通知
	 */
	public final static String ACTION_NOTIFICATION_SET = "com.example.bluetooth.le.ACTION_NOTIVICATION_SETTED";

	/**
	 * 返回的设备名
	 */
	public static final String EXTRA_FROM_DEVICE = "com.example.bluetooth.le.FROM_DEVICE";

	/**
	 * 返回数据的封装
	 */
	public final static String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
	public final static String EXTRA_CHARACTERISTIC_UUID = "com.example.bluetooth.le.CHARACTERISTIC_UUID";

	public final static String ACTION_GATT_SERVICES_FAILED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED";

	/**
	 * 日志
	 */
	private static final String LOG_TAG = "jt-bluetooth";

	public final static UUID SERVICE_UUID = UUID.fromString("0000FFF4-0000-1000-8000-00805f9b34fb");

	private BluetoothManager bluetoothManager;
	private BluetoothAdapter bluetoothAdapter;
	private String receivedData;
	/**
	 * One value is shared by all devices. It reflects the most recent state change of any of them.
	 */
	private static final int STATE_DISCONNECTED = 0;
	private static final int STATE_CONNECTING = 1;
	private static final int STATE_CONNECTED = 2;
	private int connectionState = STATE_DISCONNECTED;
	/**
	 * Static, so it is shared by every instance of this service. It holds each GATT created by
	 * connect(), pending or connected, until close(device) or onUnbind removes it.
	 */
	private static ArrayList<BluetoothGatt> connectedGatts = new ArrayList<BluetoothGatt>();

	/**
	 * 任何一个连接的BLE硬件(gatt)的回调函数
	 */
	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		// Builds a decimal string of unsigned byte values. For example, 0x01 0xFF gives "1 255 ".
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			String val = "";
			for (int i = 0; i < characteristic.getValue().length; i++) {
				val = val + (characteristic.getValue()[i] & 0xff) + " ";
			}

			receivedData = val;
			broadcastCharacteristicData(ACTION_DATA_AVAILABLE, characteristic);

			Log.i(LOG_TAG, characteristic.getUuid().toString() + "receive = " + val);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				String val = "";
				for (int i = 0; i < characteristic.getValue().length; i++) {
					val = val + (characteristic.getValue()[i] & 0xff) + " ";
				}

				receivedData = val;
				broadcastCharacteristicData(ACTION_DATA_AVAILABLE, characteristic);
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			Log.i(LOG_TAG, " write characteristic " + characteristic.getUuid().toString() + " " + status);
		}

		// The status argument is not checked. Only the CONNECTED and DISCONNECTED states are acted
		// on.
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			String intentAction;
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				connectionState = STATE_CONNECTED;
				intentAction = ACTION_GATT_CONNECTED;
				broadcastDeviceName(intentAction, gatt.getDevice().getName());
				Log.i(LOG_TAG, "Connected to GATT server.");
				// Attempts to discover services after successful connection.
				Log.i(LOG_TAG, gatt.getDevice().getName() + "Attempting to start service discovery:" + gatt.discoverServices());

			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// Closing also removes the GATT from the list, so the next connect() for this
				// device creates a fresh one.
				connectionState = STATE_DISCONNECTED;
				disconnect(gatt.getDevice());
				close(gatt.getDevice());
				Log.i(LOG_TAG, gatt.getDevice().getName() + "Disconnected from GATT server.");
				broadcastDeviceName(ACTION_GATT_DISCONNECTED, gatt.getDevice().getName());
			}
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			// The intent carries the characteristic's value and UUID, not the descriptor's value.
			broadcastCharacteristicData(ACTION_NOTIFICATION_SET, descriptor.getCharacteristic());
			Log.i(LOG_TAG, " write desicriptor " + descriptor.getCharacteristic().getUuid().toString() + " "
					+ status);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.i("onServicesDiscovered", gatt.getDevice().getName() + "on Services Discovered");
				broadcastDeviceName(ACTION_GATT_SERVICES_DISCOVERED, gatt.getDevice().getName());
			} else {
				broadcastDeviceName(ACTION_GATT_SERVICES_FAILED, gatt.getDevice().getName());
				Log.w(LOG_TAG, gatt.getDevice().getName() + "onServicesDiscovered failed received: " + status);
			}
		}
	};

	private void broadcastCharacteristicData(final String action, final BluetoothGattCharacteristic characteristic) {
		final Intent intent = new Intent(action);
		final byte[] data = characteristic.getValue();
		if (data != null && data.length > 0) {
			final StringBuilder stringBuilder = new StringBuilder(data.length);
			for (byte byteChar : data) {
				stringBuilder.append(String.format("%02X ", byteChar));
			}

			Log.d(LOG_TAG, String.format("Received data: %s", stringBuilder.toString()));
		}
		intent.putExtra(EXTRA_DATA, receivedData);
		intent.putExtra(EXTRA_CHARACTERISTIC_UUID, characteristic.getUuid().toString());
		this.sendBroadcast(intent);
	}

	private void broadcastAction(final String action) {
		final Intent intent = new Intent(action);

		this.sendBroadcast(intent);
	}

	/**
	 * The name may be null for a device that reports none.
	 */
	private void broadcastDeviceName(final String action, String name) {
		final Intent intent = new Intent(action);
		intent.putExtra(EXTRA_FROM_DEVICE, name);

		this.sendBroadcast(intent);
	}

	/**
	 * Matches by address. If several entries share an address, the last one wins. A null device
	 * gives null.
	 */
	private BluetoothGatt findGatt(BluetoothDevice device) {
		if (device == null) {
			return null;
		}

		BluetoothGatt gatt = null;
		synchronized (connectedGatts) {
			for (BluetoothGatt g : connectedGatts) {
				if (g.getDevice().getAddress().equals(device.getAddress())) {
					gatt = g;
				}
			}
		}

		return gatt;
	}

	public class LocalBinder extends Binder {
		public BluetoothLeServiceMulti getService() {
			return BluetoothLeServiceMulti.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Closes every GATT in the list and empties it.
		synchronized (connectedGatts) {
			for (BluetoothGatt g : connectedGatts) {
				g.close();
			}
			connectedGatts.clear();
		}

		return super.onUnbind(intent);
	}

	private final IBinder binder = new LocalBinder();

	/**
	 * BluetoothGatt readCharacteristic to read data.
	 */
	public void readCharacteristic(final BluetoothDevice device, BluetoothGattCharacteristic characteristic) {
		final BluetoothGatt gatt = findGatt(device);
		if (bluetoothAdapter == null || gatt == null) {
			Log.w(LOG_TAG, "BluetoothAdapter not initialized");
			return;
		}
		gatt.readCharacteristic(characteristic);
	}

	/**
	 * setup for notifying
	 */
	public void setCharacteristicNotification(final BluetoothDevice device, BluetoothGattCharacteristic characteristic, boolean enabled) {
		final BluetoothGatt gatt = findGatt(device);
		if (bluetoothAdapter == null || gatt == null) {
			Log.w(LOG_TAG, "BluetoothAdapter not initialized");
			return;
		}

		// 2902 is the standard Client Characteristic Configuration Descriptor. The characteristic
		// must have one, because the result is used without a null check.
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"));
		if (enabled) {
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		} else {
			descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
		}
		// Local registration comes first. Then the descriptor write asks the remote device to
		// start or stop sending.
		gatt.setCharacteristicNotification(characteristic, enabled);
		gatt.writeDescriptor(descriptor);
	}

	/**
	 * Initializes a reference to the local Bluetooth adapter.
	 * 
	 * @return Return true if the initialization is successful.
	 */
	public boolean initialize() {
		// For API level 18 and above, get a reference to BluetoothAdapter
		// through
		// BluetoothManager.
		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager == null) {
				Log.e(LOG_TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}

		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			Log.e(LOG_TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}

		return true;
	}

	/**
	 * Connects to the GATT server hosted on the Bluetooth LE device.
	 * 
	 * @param device
	 *            The destination device.
	 * 
	 * @return Return true if the connection is initiated successfully. The
	 *         connection result
	 *         is reported asynchronously through the
	 *         {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
	 *         callback.
	 */
	public boolean connect(final BluetoothDevice device) {
		if (device == null) {
			Log.w(LOG_TAG, "Device not found.  Unable to connect.");
			return false;
		}

		// An existing GATT for this address is reconnected rather than duplicated.
		BluetoothGatt gatt = findGatt(device);
		if (gatt != null) {
			// connect to an existing gatt
			if (gatt.connect()) {
				Log.d(LOG_TAG, "当前连接的设备同address mac : " + gatt.getDevice().getAddress() + "  连接上  " + "数量: " + connectedGatts.size());
				return true;
			} else {
				return false;
			}
		}

		// create a new connection
		Log.d(LOG_TAG, "5555" + device.getName() + ": 蓝牙设备正准备连接");
		// Added immediately, before any connection, so findGatt can find it for disconnect or
		// close while the attempt is pending.
		BluetoothGatt kBluetoothGatt = device.connectGatt(this, false, gattCallback);
		synchronized (connectedGatts) {
			connectedGatts.add(kBluetoothGatt);
		}
		return true;
	}

	/**
	 * Disconnects an existing connection or cancel a pending connection. The
	 * disconnection result
	 * is reported asynchronously through the
	 * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
	 * callback.
	 */
	public void disconnect(final BluetoothDevice device) {
		BluetoothGatt gatt = findGatt(device);
		if (gatt == null) {
			Log.w(LOG_TAG, "kBluetoothGatt 不能断开连接");
			return;
		}
		gatt.disconnect();
	}

	/**
	 * The outcome of writeCharacteristic is not returned. The write result is only logged in
	 * onCharacteristicWrite.
	 */
	public void writeCharacteristic(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {
		final BluetoothGatt gatt = findGatt(device);
		if (bluetoothAdapter == null || gatt == null) {
			Log.w(LOG_TAG, "BluetoothAdapter not initialized");
			return;
		}
		gatt.writeCharacteristic(characteristic);
	}

	/**
	 * After using a given BLE device, the app must call this method to ensure
	 * resources are
	 * released properly.
	 */
	public void close(final BluetoothDevice device) {
		// Closing both releases the GATT and drops it from the list. Closing twice only logs a
		// warning.
		BluetoothGatt gatt = findGatt(device);
		if (gatt == null) {
			Log.w(LOG_TAG, "kBluetoothGatt 不能断开连接");
			return;
		}

		gatt.close();
		synchronized (connectedGatts) {
			connectedGatts.remove(gatt);
		}
	}

	/**
	 * Retrieves a list of supported GATT services on the connected device. This
	 * should be
	 * invoked only after {@code BluetoothGatt#discoverServices()} completes
	 * successfully.
	 * 
	 * @return A {@code List} of supported services.
	 */
	public List<BluetoothGattService> getSupportedGattServices(final BluetoothDevice device) {
		BluetoothGatt gatt = findGatt(device);
		if (gatt == null)
			return null;
		return gatt.getServices();
	}

}
