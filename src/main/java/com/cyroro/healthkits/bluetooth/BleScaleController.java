/*
 * Drives a BLE scale and a height device through a bound BluetoothLeServiceMulti, and reports each
 * device's connection state and one reading to that device's own Handler. start2 registers a
 * broadcast receiver, binds the service and starts a worker thread. Once the service is up, the
 * devices are either connected from preset addresses or found by a timed scan. GATT events arrive
 * as broadcasts in gattEventReceiver, which queues connects, notifications and writes as
 * Instructions under instructionLock instead of running them. The worker runs that queue one item
 * every 200 ms, and stop() tears everything down while the worker finishes the queue.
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

import com.cyroro.healthkits.entity.Instruction;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BleScaleController implements BleDevice {

	/**
	 * Matched against both the advertised name in a scan and the FROM_DEVICE extra of every GATT
	 * broadcast, so the scale and the height device are told apart only by these names.
	 */
	private static final String SCALE_DEVICE_NAME="eBody-Scale";
	private static final String HEIGHT_DEVICE_NAME="WAH";
	private static final long SCAN_PERIOD_MS=2000;
	private static final String LOG_TAG = "jt-scale";
	/**
	 * Message codes sent to the handlers. Other bare codes (4, 5, 6, 8, 9) are sent inline below.
	 */
	private static final int STATE_CONNECTED = 1;
	private static final int STATE_DISCONNECTED = 2;
	private static final int STATE_SERVICES_FOUND = 3;

	private Context context;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothLeServiceMulti bluetoothLeService;

	private BluetoothDevice scale;
	private BluetoothDevice height;

	private boolean scanning;
	/**
	 * weightReceived and heightReceived become true once per session when a reading is reported.
	 * After that, reconnects for that device stop, and once both are true the receiver ignores
	 * every event.
	 */
	private volatile boolean weightReceived;
	private volatile boolean heightReceived;
	/**
	 * While set, the next scan hit for that device queues a connect. The worker clears the flag
	 * when it runs a connect for a device with that name.
	 */
	private boolean scaleReconnect;
	private boolean heightReconnect;
	private volatile boolean closing;
	private boolean receiverRegistered;
	private Handler handler;
	private Handler heightHandler;
	private Handler timeoutHandler;

	/**
	 * Guards instructionQueue, which the receiver, the scan callback and connectDevices fill and
	 * the worker thread polls.
	 */
	private final Object instructionLock=new Object();

	/**
	 * Each Instruction's param list holds the service, then the target device, then a
	 * characteristic for ids 2 (notify) and 3 (write). Id 1 connects, and id 4 disconnects and
	 * closes.
	 */
	private Queue<Instruction> instructionQueue=new LinkedList<Instruction>();

	
	public BleScaleController(Context context, Handler handler, Handler heightHandler){
		this.context = context;
		final BluetoothManager bluetoothManager =(BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter=bluetoothManager.getAdapter();
		scanning=false;
		weightReceived=false;
		heightReceived=false;
		// Only the scale may connect at first. The height device is enabled later, after the
		// scale's services are found.
		scaleReconnect=true;
		heightReconnect=false;
		closing=false;
		receiverRegistered=false;
		this.handler=handler;
		this.heightHandler=heightHandler;
		// Created on the constructing thread, so the constructor must run on a thread with a
		// Looper, as Handler() requires.
		timeoutHandler=new Handler();
	}
	
	/**
	 * Message.obtain reuses a pooled Message. Scale events go to handler and height events go to
	 * heightHandler.
	 */
	private void sendMessage(int msgType,Object obj,Handler handler){
		Message msg=Message.obtain();
		msg.what=msgType;
		msg.obj=obj;
		handler.sendMessage(msg);
	}


	/**
	 * This BroadcastReceiver implements the callback methods for GATT events
	 * that the app cares about.  For example,connection change and services
	 * discovered.
	 */
	private final BroadcastReceiver gattEventReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Once both readings are in, every later broadcast, disconnects included, is ignored,
			// so finished devices are never reconnected.
			if (weightReceived&&heightReceived)
				return;

			final String action = intent.getAction();
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				// When the adapter turns on, which can follow enable() in onServiceConnected,
				// connectDevices runs at once and again from a background thread 1200 ms later.
				if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,0)==BluetoothAdapter.STATE_ON&&bluetoothLeService!=null){
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(1200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							connectDevices();
						}
					}).start();
					connectDevices();
					Log.i(LOG_TAG, "Start discovering.");
				}
			}
			else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
				Log.i(LOG_TAG, "Connected!");
				if (SCALE_DEVICE_NAME.equals(intent.getStringExtra("com.example.bluetooth.le.FROM_DEVICE"))){
					sendMessage(STATE_CONNECTED, null, handler);
				}else if(HEIGHT_DEVICE_NAME.equals(intent.getStringExtra("com.example.bluetooth.le.FROM_DEVICE"))){
					// A new height connection restarts sampling, so samples from an earlier
					// connection don't count toward SAMPLE_COUNT.
					sampleCount=0;
					maxHeight=0;
					sendMessage(STATE_CONNECTED, null, heightHandler);
				}

			} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
				Log.i(LOG_TAG, "DisConnected!");
				if (SCALE_DEVICE_NAME.equals(intent.getStringExtra("com.example.bluetooth.le.FROM_DEVICE"))){
					// Only a device whose reading is still missing is reconnected. A connect is
					// queued for the known device, and scaleReconnect lets a later scan hit queue
					// one as well.
					if(!weightReceived){
						scaleReconnect=true;
						List<Object> params=new ArrayList<Object>();
						params.add(bluetoothLeService);
						params.add(scale);
						synchronized (instructionLock) {
							instructionQueue.add(new Instruction(1,params));
						}
						sendMessage(STATE_DISCONNECTED, null, handler);
					}
				}
				if (HEIGHT_DEVICE_NAME.equals(intent.getStringExtra("com.example.bluetooth.le.FROM_DEVICE"))){
					if(!heightReceived){
						heightReconnect=true;
						List<Object> params=new ArrayList<Object>();
						params.add(bluetoothLeService);
						params.add(height);
						synchronized (instructionLock) {
							instructionQueue.add(new Instruction(1,params));
						}
						sendMessage(STATE_DISCONNECTED, null, heightHandler);
					}
				}

			} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
				Log.i(LOG_TAG, "Found Service");
				if (SCALE_DEVICE_NAME.equals(intent.getStringExtra("com.example.bluetooth.le.FROM_DEVICE"))){
					sendMessage(STATE_SERVICES_FOUND, null, handler);
					// Every characteristic with UUID fff4, in any of the scale's services, gets a
					// notification instruction (id 2).
					List<BluetoothGattService> gattServices = bluetoothLeService.getSupportedGattServices(scale);
					for (BluetoothGattService aGattService : gattServices){
						List<BluetoothGattCharacteristic> characteristics = aGattService.getCharacteristics();
						for (BluetoothGattCharacteristic characteristic : characteristics) {
							if (characteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")){
								List<Object> params=new ArrayList<Object>();
								params.add(bluetoothLeService);
								params.add(scale);
								params.add(characteristic);
								synchronized (instructionLock) {
									instructionQueue.add(new Instruction(2,params));
								}
								Log.i(LOG_TAG, "set notivication : " + characteristic.getUuid().toString());
							}
						}
					}
					// The height device is connected only after the scale's services are found. A
					// known device gets a connect queued now, and heightReconnect lets a later
					// scan hit queue it otherwise.
					heightReconnect=true;
					if (height!=null){
						List<Object> params=new ArrayList<Object>();
						params.add(bluetoothLeService);
						params.add(height);
						synchronized (instructionLock) {
							instructionQueue.add(new Instruction(1, params));
						}
					}
					sendMessage(9, null, handler);
					sendMessage(5, "weight", handler);
				}else if(HEIGHT_DEVICE_NAME.equals(intent.getStringExtra("com.example.bluetooth.le.FROM_DEVICE"))){
					sendMessage(STATE_SERVICES_FOUND, null, heightHandler);
					List<BluetoothGattService> gattServices = bluetoothLeService.getSupportedGattServices(height);
					for (BluetoothGattService aGattService : gattServices){
						List<BluetoothGattCharacteristic> characteristics = aGattService.getCharacteristics();
						for (BluetoothGattCharacteristic characteristic : characteristics) {
							// Characteristic ffe4 gets notifications. Characteristic ffe9 is kept
							// in writeCharacteristic and gets a command queued as a write (id 3).
							if (characteristic.getUuid().toString().equals("0000ffe4-0000-1000-8000-00805f9b34fb")){
								List<Object> params=new ArrayList<Object>();
								params.add(bluetoothLeService);
								params.add(height);
								params.add(characteristic);
								synchronized (instructionLock) {
									instructionQueue.add(new Instruction(2,params));
								}
							}
							if (characteristic.getUuid().toString().equals("0000ffe9-0000-1000-8000-00805f9b34fb")) {
								// This one characteristic object is reused for the final write
								// after sampling and by stop(), each of which calls setValue on it
								// again.
								writeCharacteristic=characteristic;
								byte[] send={(byte)0x70,(byte)0x43,(byte)0x4D,(byte)0x44,(byte)0x33,(byte)0x7A,(byte)0x00};
								writeCharacteristic.setValue(send);
								List<Object> params=new ArrayList<Object>();
								params.add(bluetoothLeService);
								params.add(height);
								params.add(writeCharacteristic);
								synchronized (instructionLock) {
									instructionQueue.add(new Instruction(3,params));
								}
							}
						}
					}
					sendMessage(9, null, heightHandler);
					sendMessage(5, "height", heightHandler);
				}

			} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED".equals(action)) {
				Log.e(LOG_TAG, "service discover failed");
				if (SCALE_DEVICE_NAME.equals(intent.getStringExtra("com.example.bluetooth.le.FROM_DEVICE"))){
					// A failed discovery queues a disconnect-and-close (id 4) and then a fresh
					// connect, sharing one param list. The worker runs them at least 200 ms apart.
					if(!weightReceived){
						sendMessage(4, null, handler);
						List<Object> params=new ArrayList<Object>();
						params.add(bluetoothLeService);
						params.add(scale);
						synchronized (instructionLock) {
							instructionQueue.add(new Instruction(4,params));
							instructionQueue.add(new Instruction(1,params));
						}
					}
				}else if (HEIGHT_DEVICE_NAME.equals(intent.getStringExtra("com.example.bluetooth.le.FROM_DEVICE"))) {
					if(!heightReceived){
						sendMessage(4, null, heightHandler);
						List<Object> params=new ArrayList<Object>();
						params.add(bluetoothLeService);
						params.add(height);
						synchronized (instructionLock) {
							instructionQueue.add(new Instruction(4,params));
							instructionQueue.add(new Instruction(1,params));
						}
					}
				}

			} else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
				final String result = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
				if (result == null)
					return;
				// Data arrives as space-separated decimal byte values. A first token of "255"
				// marks a weight frame.
				String[] strs=result.split(" ");
				if (!weightReceived){
					if (strs[0].equals("255") && strs.length >= 3){
						Log.i(LOG_TAG, "WeightValue: " + result);
						String weightValue;
						try {
							// The high byte is offset by 0x40 and the value is in tenths, e.g.
							// "255 65 44" gives ((65-64)*256.0+44)/10 = "30.0".
							weightValue=((Integer.parseInt(strs[1])-0x40)*256.0f+Integer.parseInt(strs[2]))/10+"";
						} catch (NumberFormatException e) {
							Log.w(LOG_TAG, "Unparsable weight data: " + result);
							return;
						}
						ArrayList<String> hashMap=new ArrayList<String>();
						hashMap.add("weight");
						hashMap.add(weightValue);
						sendMessage(6, hashMap, handler);
						weightReceived=true;
					}
				}
				// Frames starting with "255" are never height data, even after the weight is in.
				// Any other frame counts as a height sample until heightReceived is set.
				if (strs[0].equals("255") || heightReceived)
					return;
				else{
					// Tells stop() that a measurement is under way and needs the final write sent.
					heightMeasuring=true;
					String result2=intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
					if(strs.length==4){
						// Only the first line of the extra is parsed. The two leading values are
						// turned into characters, and substring(2) drops them again, so the result
						// is byte2*256+byte3, e.g. "48 48 6 200" gives "00"+1736 and then 1736.
						String[] numberStrings=result2.split("\n")[0].split(" ");
						if (numberStrings.length<4)
							return;
						int currentHeight;
						try {
							String currentHeightString=(char)(Integer.parseInt(numberStrings[0]))+""+
									(char)(Integer.parseInt(numberStrings[1]))+(Integer.parseInt(numberStrings[2])*256+Integer.parseInt(numberStrings[3]));
							currentHeight=Integer.parseInt(currentHeightString.substring(2));
						} catch (NumberFormatException e) {
							Log.w(LOG_TAG, "Unparsable height data: " + result2);
							return;
						}
						sampleCount++;
						Log.i(LOG_TAG, "current: " + currentHeight);
						// A reading of 2251 is not counted and does not change the maximum. Every
						// other reading counts as a sample and updates the running maximum.
						if (currentHeight!=2251){
							maxHeight=Math.max(maxHeight, currentHeight);
						}else{
							sampleCount--;
						}
					}
					// After SAMPLE_COUNT (4) counted samples the maximum is reported in tenths,
					// e.g. 1736 becomes "173.6", and a second command is queued as a write.
					if (sampleCount==SAMPLE_COUNT){
						ArrayList<String> hashMap=new ArrayList<String>();
						hashMap.add("Height");
						hashMap.add(maxHeight/10.0f+"");
						byte[] send={(byte)0x70,(byte)0x43,(byte)0x4D,(byte)0x44,(byte)0x31,(byte)0x7A,(byte)0x00};
						writeCharacteristic.setValue(send);
						List<Object> params=new ArrayList<Object>();
						params.add(bluetoothLeService);
						params.add(height);
						params.add(writeCharacteristic);
						synchronized (instructionLock) {
							instructionQueue.add(new Instruction(3, params));
						}
						sendMessage(6, hashMap, heightHandler);
						heightReceived=true;
						heightMeasuring=false;
					}
				}

			} else if("com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH".equals(action)) {
				// The scan window ended without finding both devices, so connectDevices scans
				// again. With preset devices this queues connects instead.
				if (scale==null||height==null){
					connectDevices();
				}
			}
		}
	};

	private final ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName componentName,IBinder service) {
			// initialize() failing is reported to the scale handler as code 8, and nothing is
			// connected.
			bluetoothLeService = ((BluetoothLeServiceMulti.LocalBinder)service).getService();
			if (!bluetoothLeService.initialize()) {
				Log.e(LOG_TAG, "Unable to initialize Bluetooth");
				sendMessage(8, null, handler);
				return;
			}
			// If the adapter is off, connecting waits for the STATE_ON broadcast in
			// gattEventReceiver, which start2 registered before binding.
			if(!bluetoothAdapter.isEnabled())
				bluetoothAdapter.enable();
			else
				connectDevices();
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			Log.i(LOG_TAG, "Service DisConnected");
			// Dropping the reference makes start2 bind again and makes stop() skip the per-device
			// teardown.
			bluetoothLeService = null;
		}
	};

    /**
     * Device scan callback.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback =new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
			// Once both devices are known, the next callback ends the scan before the 2000 ms
			// timeout does.
			if(scale!=null&&height!=null){
				stopScan();
				return;
			}
            String bluetoothDeviceName=bluetoothDevice.getName();
            String bluetoothAddress = bluetoothDevice.getAddress();
            if (SCALE_DEVICE_NAME.equals(bluetoothDeviceName)) {
				scale=bluetoothDevice;
                Log.i(LOG_TAG, "FoundDevice: " + bluetoothDeviceName+ " " + bluetoothAddress);
                // A connect is queued only while scaleReconnect is set. After the worker runs that
                // connect, the flag is cleared, so later advertisements of the same device queue
                // nothing more.
                if (scaleReconnect){
					List<Object> params=new ArrayList<Object>();
					params.add(bluetoothLeService);
					params.add(bluetoothDevice);
					synchronized (instructionLock) {
						instructionQueue.add(new Instruction(1, params));
					}
				}
			} else if (HEIGHT_DEVICE_NAME.equals(bluetoothDeviceName)){
				height=bluetoothDevice;
				Log.i(LOG_TAG, "FoundDevice: " + bluetoothDeviceName+ " " + bluetoothAddress);
				if(heightReconnect){
					List<Object> params=new ArrayList<Object>();
					params.add(bluetoothLeService);
					params.add(bluetoothDevice);
					synchronized (instructionLock) {
						instructionQueue.add(new Instruction(1, params));
					}
				}
            }else{
                Log.i(LOG_TAG, "FoundOtherDevice: " + bluetoothDeviceName+ " " + bluetoothAddress);
            }
        }
    };

	private void connectDevices(){
		// With addresses given through setAddress, both devices are connected directly without
		// scanning.
		if (devicesPreset){
			List<Object> scaleParams=new ArrayList<Object>();
			scaleParams.add(bluetoothLeService);
			scaleParams.add(scale);
			synchronized (instructionLock) {
				instructionQueue.add(new Instruction(1, scaleParams));
			}
			List<Object> heightParams=new ArrayList<Object>();
			heightParams.add(bluetoothLeService);
			heightParams.add(height);
			synchronized (instructionLock) {
				instructionQueue.add(new Instruction(1, heightParams));
			}
		}else{
			startScan();
		}
	}

    private void startScan(){
    	Log.e(LOG_TAG, "Start scanning...");
		// Each scan lasts SCAN_PERIOD_MS (2000 ms). The timeout broadcasts SCAN_FINISH to this
		// controller's own receiver, which rescans if a device is still missing.
		timeoutHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent=new Intent("com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH");
				context.sendBroadcast(intent);
				stopScan();
			}
		},SCAN_PERIOD_MS);
        scanning=true;
        bluetoothAdapter.startLeScan(leScanCallback);
    }

    private void stopScan(){
        // stopLeScan is called even when no scan is running, as stop() does unconditionally.
        scanning=false;
        bluetoothAdapter.stopLeScan(leScanCallback);
    }

    /**
     * sampleCount counts valid height samples since the last height connection, and maxHeight
     * holds the largest of them in tenths.
     */
    private final static int SAMPLE_COUNT=4;
    private int sampleCount;
    private int maxHeight;
    private BluetoothGattCharacteristic writeCharacteristic;
	private boolean heightMeasuring;
	/**
	 * Set only by setAddress when two addresses are given.
	 */
	private boolean devicesPreset=false;
	private boolean serviceBound;
	/**
	 * The current worker thread. An older worker sees it has been replaced and exits.
	 */
	private volatile Thread worker;

	@Override
	public void start2(){
		registerReceiver();
		// closing is reset before a new worker starts, or its loop would end as soon as the queue
		// is empty.
		closing=false;
		// The service is bound only when no instance is held. serviceBound records a bind that may
		// not have connected yet, so stop() can still unbind it.
		if (bluetoothLeService==null){
			Intent gattServiceIntent = new Intent(context, BluetoothLeServiceMulti.class);
			context.bindService(gattServiceIntent, serviceConnection,Context.BIND_AUTO_CREATE);
			serviceBound=true;
		}
		worker=new Thread(new Runnable() {
			@Override
			public void run() {
				// This worker is the only place where queued BLE operations run, one every 200 ms,
				// so connects, notifications and writes never overlap (stop() writes its last
				// command itself, before the close). After closing is set, the
				// loop keeps going until the queue has been drained.
				while (!closing||!instructionQueue.isEmpty()){
					try {
						Thread.sleep(200);
						// A worker replaced by a later start2 call leaves here, so a single worker
						// polls the queue.
						if (worker!=Thread.currentThread())
							break;
						Instruction instruction=null;
						synchronized (instructionLock) {
							instruction=instructionQueue.poll();
						}
						if (instruction!=null){
							switch (instruction.getId()) {
								// write characteristic
								case 3:
									((BluetoothLeServiceMulti)instruction.getParam().get(0)).writeCharacteristic(
											(BluetoothDevice)instruction.getParam().get(1),(BluetoothGattCharacteristic)instruction.getParam().get(2));
									break;
								// enable notification
								case 2:
									((BluetoothLeServiceMulti)instruction.getParam().get(0)).setCharacteristicNotification(
											(BluetoothDevice)instruction.getParam().get(1),(BluetoothGattCharacteristic)instruction.getParam().get(2),true);
									break;
								// connect device
								case 1:
									((BluetoothLeServiceMulti)instruction.getParam().get(0)).connect((BluetoothDevice)instruction.getParam().get(1));
									// The reconnect flag is cleared by device name, so a scan hit
									// of that device no longer queues another connect.
									if (SCALE_DEVICE_NAME.equals(((BluetoothDevice)instruction.getParam().get(1)).getName())){
										scaleReconnect=false;
									}else if (HEIGHT_DEVICE_NAME.equals(((BluetoothDevice)instruction.getParam().get(1)).getName())){
										heightReconnect=false;
									}
									break;
								// disconnect and close device
								case 4:
									((BluetoothLeServiceMulti)instruction.getParam().get(0)).disconnect((BluetoothDevice)instruction.getParam().get(1));
									((BluetoothLeServiceMulti)instruction.getParam().get(0)).close((BluetoothDevice) instruction.getParam().get(1));
									break;
								default:
									break;
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		worker.start();
	}

	@Override
	public void setAddress(@NonNull String address) {
		// The address string is two space-separated addresses: the height device first, then the
		// scale. A single address names neither device, so both are then found by scanning.
		String[] addresss=address.split(" ");
		if (addresss.length<2)
			return;
		// Marks the devices as preset, so connectDevices connects them directly instead of
		// scanning.
		devicesPreset=true;
		height=bluetoothAdapter.getRemoteDevice(addresss[0]);
		scale=bluetoothAdapter.getRemoteDevice(addresss[1]);
	}

	@Override
	public void stop(){
		// Teardown order: end the scan, send any pending height write, stop receiving broadcasts,
		// then disconnect, close and unbind.
		stopScan();
		try {
			// An unfinished height measurement is sent the same write as a completed one. That
			// write is made directly, before the devices are disconnected below.
			if (heightMeasuring){
				byte[] send={(byte)0x70,(byte)0x43,(byte)0x4D,(byte)0x44,(byte)0x31,(byte)0x7A,(byte)0x00};
				writeCharacteristic.setValue(send);
				bluetoothLeService.writeCharacteristic(height, writeCharacteristic);
				heightMeasuring=false;
			}
		} catch (Exception e2) {
			Log.e(LOG_TAG, "HeightBLE close error!!!!!!!!!!!!!!!!!!!!");
		}
		unregisterReceiver();
		// closing is always set here. The devices are disconnected and closed
		// directly here, not through the queue.
		closing=true;
		if (bluetoothLeService!=null){
			bluetoothLeService.disconnect(scale);
			bluetoothLeService.close(scale);
			bluetoothLeService.disconnect(height);
			bluetoothLeService.close(height);
			Log.i(LOG_TAG, "unbind serviece!!!!!!!!!!"+serviceConnection.toString());
			// Unbinding here covers the case where the service had connected. The else branch
			// covers a bind that never delivered onServiceConnected.
			context.unbindService(serviceConnection);
			bluetoothLeService=null;
		}else if (serviceBound){
			context.unbindService(serviceConnection);
		}
		serviceBound=false;
	}

	public void registerReceiver(){
		// The flag keeps register and unregister paired, since unregistering a receiver that isn't
		// registered throws IllegalArgumentException.
		if (!receiverRegistered){
			context.registerReceiver(gattEventReceiver, BleIntentFilters.create());
			receiverRegistered=true;
		}
	}

	public void unregisterReceiver(){
		if(receiverRegistered){
			context.unregisterReceiver(gattEventReceiver);
			receiverRegistered=false;
		}
	}
}
