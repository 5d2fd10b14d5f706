/*
 * Turns system Bluetooth broadcasts into calls on a BleConnection. When the adapter turns on, it
 * starts discovery. Each found device whose name begins with a target name is paired and then
 * connected. A pairing request gets a PIN through BleIntentFilters.setPin.
 */
package com.cyroro.healthkits.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BluetoothReceiver extends BroadcastReceiver {
	
	BleConnection scanner;
	
	public BluetoothReceiver(BleConnection scanner) {
		this.scanner = scanner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			// The state defaults to 0 when the extra is absent, and only STATE_ON starts
			// discovery.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
			if (state == BluetoothAdapter.STATE_ON) {
				scanner.startDiscovery();
				Log.v("bluetooth", "startdiscover!!!");
			}
		} else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			BluetoothDevice btDevice = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// 防止出现null null null之类莫名奇妙的错误
			if (btDevice.getName() == null)
				return;
			if (btDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
				// 未绑定的设备
				Log.v("receiver", "find device:" + btDevice.getName() + btDevice.getAddress());
			} else if (btDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
				Log.v("receiver", "bonded device:" + btDevice.getName() + btDevice.getAddress());
			}

			for (String s : scanner.getTargetNames()) {
				// This is a prefix match: name "ABC12" matches target "ABC". The length check
				// keeps substring from throwing when the name is shorter than the target.
				if (btDevice.getName().length() >= s.length() &&
						btDevice.getName().substring(0,s.length()).equals(s)) {
					try {
						scanner.pairDevice(btDevice);
						scanner.connectDevice(btDevice);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Stops at the first matching target, so one found broadcast pairs and
					// connects a device at most once.
					break;
				}
			}
		} else if ("android.bluetooth.device.action.PAIRING_REQUEST"
				.equals(action)) {
			BluetoothDevice device = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			try {

				boolean shouldset4digitpin = false;

				for (String s : scanner.getTargetNames()) {
					if (device.getName() != null && device.getName().length() >= s.length() &&
							device.getName().substring(0,s.length()).equals(s)) {
						BleIntentFilters.setPin(device, "1234");
						shouldset4digitpin = true;
					}
				}
				// Devices matching no target name, including those with no name, get "0000"
				// instead of "1234".
				if (!shouldset4digitpin) {
					BleIntentFilters.setPin(device, "0000");
				}
				Log.v("paring request", "setpin");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			Log.v("receiver", "find over");
		}
	}

}
