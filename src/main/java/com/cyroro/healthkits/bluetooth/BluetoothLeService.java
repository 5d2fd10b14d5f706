package com.cyroro.healthkits.bluetooth;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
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

import java.util.List;
import java.util.UUID;

/**
 * Service for managing connection and data communication with a GATT server
 * hosted on a given Bluetooth LE device.
 */
@SuppressLint("NewApi")
public class BluetoothLeService extends Service {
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
	 * 返回数据的封装
	 */
	public final static String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
	/**
	 * Only onCharacteristicChanged updates the byte array. A read broadcast therefore carries the
	 * bytes of the latest notification, or null if none has arrived.
	 */
	public final static String EXTRA_BYTES = "com.example.bluetooth.le.BYTES";
	public final static String EXTRA_CHARACTERISTIC_UUID = "com.example.bluetooth.le.CHARACTERISTIC_UUID";

	public final static String ACTION_GATT_SERVICES_FAILED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED";

	/**
	 * 链接失败
	 */
	public final static String ACTION_GATT_CONNECT_FAILURE = "com.example.bluetooth.le.ACTION_GATT_CONNECT_FAILURE";

	/**
	 * 日志
	 */
	private static final String LOG_TAG = "jt-BLEservice";

	/**
	 * Written in the Bluetooth base UUID form. The first group holds the 16-bit short id FFF4.
	 */
	public final static UUID SERVICE_UUID = UUID.fromString("0000FFF4-0000-1000-8000-00805f9b34fb");

	private BluetoothManager bluetoothManager;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothGatt bluetoothGatt;
	private String receivedData;
	private byte[] receivedBytes;
	/**
	 * Makes connect() refuse a second attempt until the first state callback arrives. It is
	 * cleared on every state change, whether it succeeded or failed.
	 */
	private boolean connecting = false;

	/**
	 * GATT 连接的回调函数
	 */
	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

		// Builds a decimal, space-separated copy of the value. For example, bytes 0x01 0xFF give
		// "1 255 ".
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			String val = "";
			for (int i = 0; i < characteristic.getValue().length; i++) {
				// The mask reads the byte as unsigned, so (byte) -1 appears as 255, not -1.
				val = val + (characteristic.getValue()[i] & 0xff) + " ";
			}

			// Both fields must be set before the broadcast, because broadcastCharacteristicData
			// reads them rather than the characteristic.
			receivedData = val;
			receivedBytes = characteristic.getValue();
			broadcastCharacteristicData(ACTION_DATA_AVAILABLE, characteristic);

			Log.i(LOG_TAG, characteristic.getUuid().toString() + "receive = " + val);
		}

		// Only successful reads are broadcast. A failed read produces no intent.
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
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			Log.i(LOG_TAG, "status=" + status + (status == BluetoothGatt.GATT_SUCCESS ? " OPERATION_SUCCESS" : " OPERATION_FAILURE") + ",newstate=" + newState);
			// Cleared first so that connect() is accepted again, whatever the outcome.
			connecting = false;

			// A disconnect, clean or not, broadcasts DISCONNECTED. Any non-success status also
			// broadcasts CONNECT_FAILURE, whatever newState is.
			if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				broadcastAction(ACTION_GATT_DISCONNECTED);
			}
			switch (status) {
			case BluetoothGatt.GATT_SUCCESS:
				switch (newState) {
				case BluetoothProfile.STATE_CONNECTING:
					break;
				case BluetoothProfile.STATE_CONNECTED:
					Log.i(LOG_TAG, "Connect operation success.");
					broadcastAction(ACTION_GATT_CONNECTED);
					Log.i(LOG_TAG, "Connected to GATT server.");

					// Discovery runs asynchronously. Its result arrives in onServicesDiscovered,
					// and only a failure to start it is reported here.
					if (bluetoothGatt.discoverServices()) {
						// success
					} else {
						Log.e(LOG_TAG, "fail to start discovering services");
						broadcastAction(ACTION_GATT_SERVICES_FAILED);
					}
					break;
				case BluetoothProfile.STATE_DISCONNECTING:
					break;
				case BluetoothProfile.STATE_DISCONNECTED:
					break;
				}
				break;
			default:
				broadcastAction(ACTION_GATT_CONNECT_FAILURE);
			}

		}

		// Only logs. No broadcast signals that a notification subscription took effect.
		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			Log.i(LOG_TAG, "onDescriptorWrite. descriptor:" + descriptor.getUuid());
			Log.i(LOG_TAG, "onDescriptorWrite. status:" + status);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.i("onServicesDiscovered", "on Services Discovered on Services Discovered");
				broadcastAction(ACTION_GATT_SERVICES_DISCOVERED);
			} else {
				broadcastAction(ACTION_GATT_SERVICES_FAILED);
				Log.e(LOG_TAG, "onServicesDiscovered received: " + status);
			}
		}
	};

	/**
	 * The hex dump is for the log only. The extras come from the receivedData and receivedBytes
	 * fields.
	 */
	private void broadcastCharacteristicData(final String action, final BluetoothGattCharacteristic characteristic) {
		final Intent intent = new Intent(action);

		final byte[] data = characteristic.getValue();
		if (data != null && data.length > 0) {
			final StringBuilder stringBuilder = new StringBuilder(data.length);
			// %02X prints a negative byte as its unsigned hex, so (byte) -1 becomes "FF".
			for (byte byteChar : data)
				stringBuilder.append(String.format("%02X ", byteChar));
			Log.d(LOG_TAG, String.format("Received data: %s", stringBuilder.toString()));
		}
		intent.putExtra(EXTRA_DATA, receivedData);
		intent.putExtra(EXTRA_BYTES, receivedBytes);
		intent.putExtra(EXTRA_CHARACTERISTIC_UUID, characteristic.getUuid().toString());
		sendBroadcast(intent);
	}

	private void broadcastAction(final String action) {
		final Intent intent = new Intent(action);
		sendBroadcast(intent);
	}

	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Unbinding closes the GATT connection, so a client must rebind and call connect() again.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		close();
		return super.onUnbind(intent);
	}

	private final IBinder binder = new LocalBinder();

	/**
	 * Requires a live GATT object, meaning after connect() and before close().
	 */
	public BluetoothGattService getGattService(final UUID uuid) {
		return bluetoothGatt.getService(uuid);
	}

	/**
	 * BluetoothGatt readCharacteristic to read data.
	 */
	public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w(LOG_TAG, "BluetoothAdapter not initialized");
			return;
		}
		bluetoothGatt.readCharacteristic(characteristic);
	}

	/**
	 * setup for notifying
	 */
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w(LOG_TAG, "BluetoothAdapter not initialized");
			return;
		}
		bluetoothGatt.setCharacteristicNotification(characteristic, enabled);

		List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
		for (BluetoothGattDescriptor descriptor : descriptors) {
			if (!descriptor.getUuid().equals(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))) {
				continue;
			}
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			bluetoothGatt.writeDescriptor(descriptor);

			try {
				// Spaces out the writes because the stack accepts one pending GATT operation at a
				// time. This blocks the caller for 200 ms after the descriptor write.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Log.e(LOG_TAG, "thread");
				e.printStackTrace();
			}

		}
	}

	/**
	 * Initializes a reference to the local Bluetooth adapter.
	 * 
	 * @return Return true if the initialization is successful.
	 */
	public boolean initialize() {
		/*
		 * For API level 18 and above, get a reference to BluetoothAdapter
		 * through
		 * BluetoothManager.
		 */
		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager == null) {
				Log.e(LOG_TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}

		// The adapter is looked up again on every call, while the manager is cached after the
		// first success.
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
	 * @param address
	 *            The device address of the destination device.
	 * @return Return true if the connection is initiated successfully. The
	 *         connection result
	 *         is reported asynchronously through the
	 *         {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
	 *         callback.
	 */
	public boolean connect(final String address) {
		if (bluetoothAdapter == null || address == null) {
			Log.w(LOG_TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		// A pending attempt blocks new ones, even for a different address.
		if (connecting) {
			Log.e(LOG_TAG, "Bluetooth already connecting!");
			return false;
		}
		// Close the previous connection before creating a new one.
		if (bluetoothGatt != null) {
			// Only one GATT is held at a time. The old one is closed before it is replaced.
			bluetoothGatt.close();
		}

		// We want to directly connect to the device, so we are setting the
		// autoConnect
		// parameter to false.
		bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
		Log.i(LOG_TAG, "Trying to create a new connection.");
		// Set after connectGatt returns. The matching state callback or close() clears it.
		connecting = true;
		return true;
	}

	/**
	 * Disconnects an existing connection or cancel a pending connection. The
	 * disconnection result
	 * is reported asynchronously through the
	 * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
	 * callback.
	 */
	public void disconnect() {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w(LOG_TAG, "BluetoothAdapter not initialized");
			return;
		}
		bluetoothGatt.disconnect();
	}

	public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w(LOG_TAG, "BluetoothAdapter not initialized");
			return false;
		}
		boolean result = bluetoothGatt.writeCharacteristic(characteristic);
		if (!result) {
			Log.e(LOG_TAG, "fail to initial write characteristic");
		}
		return result;
	}

	/**
	 * After using a given BLE device, the app must call this method to ensure resources are
	 * released properly.
	 */
	public void close() {
		// Nulling the field makes later calls see no connection and return early.
		connecting = false;
		if (bluetoothGatt == null) {
			return;
		}
		bluetoothGatt.close();
		bluetoothGatt = null;
	}

	/**
	 * Retrieves a list of supported GATT services on the connected device. This should be
	 * invoked only after {@code BluetoothGatt#discoverServices()} completes successfully.
	 * 
	 * @return A {@code List} of supported services.
	 */
	public List<BluetoothGattService> getSupportedGattServices() {
		// Returns null, not an empty list, when no connection exists.
		if (bluetoothGatt == null) {
			return null;
		}
		return bluetoothGatt.getServices();
	}

}
