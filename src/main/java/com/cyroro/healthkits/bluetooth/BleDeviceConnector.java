/*
 * Runs one height-and-weight measurement over Bluetooth LE and reports its progress as numbered
 * Handler messages. start2 registers gattReceiver and binds BluetoothLeService. When the service
 * connects, the code either switches the adapter on or calls connectOrScan right away. Broadcasts
 * from the service then drive everything: connecting, setting up characteristics, parsing data
 * strings and rescanning when a link is lost or a scan times out. stop reverses start2.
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

public class BleDeviceConnector implements BleDevice {

	private final static String LOG_TAG = "jt-WH";
	private static final String DEVICE_NAME = "WAH";
	private static final long SCAN_TIMEOUT_MS = 10000;

	private Context context;
	private BluetoothLeService leService;
	private BluetoothAdapter bluetoothAdapter;
	private String deviceAddress;
	private boolean scanning;
	private boolean measurementDone;
	private boolean receiverRegistered;
	private boolean serviceBound;
	private boolean waitingResult;
	private Handler eventHandler;
	private BluetoothGattCharacteristic writeCharacteristic;
	private int maxHeight;

	private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Once a result has been reported, every broadcast is ignored until start2 clears
			// measurementDone.
			if (measurementDone)
				return;
			final String action = intent.getAction();
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				int state = intent.getIntExtra(
						BluetoothAdapter.EXTRA_STATE, 0);
				if (state == BluetoothAdapter.STATE_ON) {
					// This waits 1200 ms off the main thread, then posts back to eventHandler so
					// connectOrScan runs on the handler's thread. The leService check covers stop
					// or a service disconnect having cleared it in the meantime.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(1200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							eventHandler.post(new Runnable() {
								@Override
								public void run() {
									if (leService != null) connectOrScan();
								}
							});
						}
					}).start();
					Log.i(LOG_TAG, "Start discovering.");
				}
			} else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED"
					.equals(action)) {
				Log.i(LOG_TAG, "Connected!");
				// initialize
				maxHeight = 0;
				sendEvent(1, null);
				// Stops the scan so scanCallback does not call connect again for later
				// advertisements.
				stopScan();
			} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
					.equals(action)) {
				// Disconnected
				Log.i(LOG_TAG, "DisConnected!");
				if (!measurementDone) {
					// Clearing the address makes connectOrScan scan again instead of reconnecting
					// to the same address.
					deviceAddress = null;
					connectOrScan();
					sendEvent(2, null);
				}
			} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
					.equals(action)) {
				Log.i(LOG_TAG, "Found Service");
				sendEvent(3, null);
				// Runs on its own thread because it sleeps 150 ms before each GATT call.
				// Characteristic ffe9 is kept as writeCharacteristic and gets a 7-byte command.
				// Characteristic ffe4 gets notifications enabled.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							List<BluetoothGattService> gattServices = leService
									.getSupportedGattServices();
							for (BluetoothGattService gattService : gattServices) {
								List<BluetoothGattCharacteristic> gattCharacteristics = gattService
										.getCharacteristics();
								for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
									String gUuid = gattCharacteristic.getUuid()
											.toString();
									if (gUuid
											.equals("0000ffe9-0000-1000-8000-00805f9b34fb")) {
										Thread.sleep(150);
										writeCharacteristic = gattCharacteristic;
										byte[] reset = new byte[7];
										reset[0] = 0x70;
										reset[1] = 0x43;
										reset[2] = 0x4D;
										reset[3] = 0x44;
										reset[4] = 0x33;
										reset[5] = 0x7a;
										writeCharacteristic.setValue(reset);
										leService
												.writeCharacteristic(writeCharacteristic);
									}
									if (gUuid
											.equals("0000ffe4-0000-1000-8000-00805f9b34fb")) {
										Thread.sleep(150);
										leService.setCharacteristicNotification(
												gattCharacteristic, true);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
				// These events are sent at once and do not wait for the setup thread to finish.
				sendEvent(9, null);
				sendEvent(5, "height");
				sendEvent(5, "weight");
			} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED"
					.equals(action)) {
				// When service discovery fails, the GATT link is closed and the address dropped,
				// so the device is found again by scanning.
				leService.disconnect();
				leService.close();
				deviceAddress = null;
				connectOrScan();
			} else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE"
					.equals(action)) {
				// Set on any data, so stop knows to write the closing command if no final result
				// arrived.
				waitingResult = true;
				String data = intent
						.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
				Log.i(LOG_TAG, "Value: " + data);
				// The data is space-separated decimal byte values. A frame whose first value is
				// "255" is skipped.
				String[] valueBytes = data.split(" ");
				if (valueBytes[0].equals("255") || measurementDone)
					return;
				// Only 9-field frames are parsed. Fields 2 and 3 form a big-endian height in
				// tenths: "6 172" gives 6*256+172 = 1708.
				if (valueBytes.length == 9) {
					// height *10;
					int h = Integer.parseInt(valueBytes[2]) * 256
							+ Integer.parseInt(valueBytes[3]);
					Log.i(LOG_TAG, "current H: " + h);
					// A reading of exactly 2251 is kept out of the maximum.
					if (h != 2251) {
						maxHeight = Math.max(maxHeight, h);
					}
					// weight *10;
					int w = Integer.parseInt(valueBytes[6]) * 256
							+ Integer.parseInt(valueBytes[7]);
					char unit = (char) Integer.parseInt(valueBytes[8]);
					Log.i(LOG_TAG, "current W: " + w + unit);
					// A result is reported only when the unit field is the character 'T', the
					// weight is non-zero and some height has been seen. A maxHeight of 1708 is
					// sent as "170.8".
					if (unit == 'T' && w != 0 && maxHeight != 0) {
						// final result
						List<String> heightData = new ArrayList<String>();
						heightData.add("height");
						heightData.add(maxHeight / 10F + "");
						List<String> weightData = new ArrayList<String>();
						weightData.add("weight");
						weightData.add(w / 10F + "");
						// Writes the same closing command that stop sends, before the results go
						// out.
						byte[] reset = new byte[7];
						reset[0] = 0x70;
						reset[1] = 0x43;
						reset[2] = 0x4D;
						reset[3] = 0x44;
						reset[4] = 0x31;
						reset[5] = 0x7a;
						writeCharacteristic.setValue(reset);
						leService.writeCharacteristic(writeCharacteristic);
						sendEvent(6, heightData);
						sendEvent(6, weightData);
						// Marking the measurement done makes the receiver ignore all later
						// broadcasts. Clearing the address means any later connect would begin
						// with a scan.
						measurementDone = true;
						waitingResult = false;
						deviceAddress = null;
					}
				}
			} else if ("com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH"
					.equals(action)) {
				// Fired by the timeout in startScan. Scanning restarts for as long as no device
				// address is known.
				if (deviceAddress == null && !measurementDone) {
					connectOrScan();
				}
			}
		}
	};

	private final ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder service) {
			leService = ((BluetoothLeService.LocalBinder) service)
					.getService();
			// If the adapter is off, it is only enabled here. The connection then goes on from the
			// STATE_ON broadcast.
			if (!leService.initialize()) {
				Log.e(LOG_TAG, "Unable to initialize Bluetooth");
				sendEvent(8, null);
			} else {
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
			leService = null;
		}
	};

	public BleDeviceConnector(Context context, Handler eventHandler) {
		this.context = context;
		bluetoothAdapter = ((BluetoothManager) this.context
				.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		this.eventHandler = new Handler();
		scanning = false;
		measurementDone = false;
		receiverRegistered = false;
		this.eventHandler = eventHandler;
		waitingResult = false;
	}

	/**
	 * Sends one event to eventHandler. what is the event code: 1 connected, 2 disconnected, 3
	 * services found, 9 and 5 after discovery, 6 result, 8 init failure.
	 */
	private void sendEvent(int evt, Object data) {
		Message msg = Message.obtain();
		msg.what = evt;
		msg.obj = data;
		this.eventHandler.sendMessage(msg);
	}

	/**
	 * The timeout is scheduled before the scan starts. After SCAN_TIMEOUT_MS it broadcasts
	 * SCAN_FINISH and stops the scan, whether or not a device was found.
	 */
	private void startScan() {
		Log.i(LOG_TAG, "Start scanning...");
		eventHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(
						"com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH");
				context.sendBroadcast(intent);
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

	/**
	 * With an address from setAddress or an earlier scan, this connects directly. Otherwise it
	 * starts a scan.
	 */
	private void connectOrScan() {
		if (deviceAddress != null) {
			Log.i(LOG_TAG, "Connecting: " + leService.connect(deviceAddress));
		} else {
			startScan();
		}
	}

	/**
	 * Devices are matched only by their advertised name. Each matching report calls connect until
	 * stopScan runs after ACTION_GATT_CONNECTED.
	 */
	private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi,
				byte[] scanRecord) {
			String devName = device.getName();
			String devAddress = device.getAddress();
			if (DEVICE_NAME.equals(devName)) {
				Log.i(LOG_TAG, "FoundDevice: " + devName + " " + devAddress);
				deviceAddress = devAddress;
				Log.i(LOG_TAG, "Connecting: " + leService.connect(deviceAddress));
			} else {
				Log.i(LOG_TAG, "FoundOtherDevice: " + devName + " " + devAddress);
			}
		}
	};

	/**
	 * 不需要设置deviceAddress，设置的话就只连该地址，不设置就扫描连接
	 */
	@Override
	public void start2(){
		// Resets measurementDone so broadcasts are handled again. The service is bound only while
		// leService is null.
		measurementDone = false;
		registerReceiver();
		if (leService == null) {
			Log.i(LOG_TAG, "binding service");
			Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);
			serviceBound = context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}
	
	@Override
	public void setAddress(@NonNull String address){
		deviceAddress = address;
	}
	
	@Override
	public void stop(){
		stopScan();
		// If data arrived without a final result, the closing command is written here. Any failure
		// is only logged, and teardown goes on.
		try {
			if (waitingResult) {
				byte[] reset = new byte[7];
				reset[0] = 0x70;
				reset[1] = 0x43;
				reset[2] = 0x4D;
				reset[3] = 0x44;
				reset[4] = 0x31;
				reset[5] = 0x7a;
				writeCharacteristic.setValue(reset);
				leService.writeCharacteristic(writeCharacteristic);
				waitingResult = false;
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "HWBLE close error!!!!!!!!!!!!!!!!!!!!");
		}
		// The receiver is unregistered before disconnecting, so the disconnect broadcast cannot
		// start a reconnect or rescan.
		unregisterReceiver();
		if (leService != null) {
			leService.disconnect();
			leService.close();
			leService = null;
		}
		if (serviceBound) {
			context.unbindService(serviceConnection);
			serviceBound = false;
		}
	}
	
	/**
	 * The flag makes repeated calls register the receiver only once, and lets unregisterReceiver
	 * skip one that was never registered.
	 */
	public void registerReceiver() {
		if (!receiverRegistered) {
			context.registerReceiver(gattReceiver, GattIntentFilters.create());
			receiverRegistered = true;
		}
	}
	
	public void unregisterReceiver() {
		if (receiverRegistered) {
			context.unregisterReceiver(gattReceiver);
			receiverRegistered = false;
		}
	}
}
