/*
 * Keeps the settings adapter's Bluetooth flag in step with the system Bluetooth state-change
 * broadcasts that SetActivity registers this receiver for.
 */
package cn.cyroro.healthbook.function.set;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 描述: 蓝牙状态广播接收器
 */

public class BluetoothStateReceiver extends BroadcastReceiver {
    int  bluetoothState;
    SettingExpandableAdapter setCategoryAdapter;
    public  BluetoothStateReceiver(SettingExpandableAdapter setCategoryAdapter) {
        this.setCategoryAdapter = setCategoryAdapter;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A broadcast without EXTRA_STATE falls back to STATE_OFF, so the toggle then shows
            // off.
            bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (bluetoothState) {
                // Transitional states count as their target, so the toggle flips as soon as
                // turning on or off begins; any other state value leaves the flag as it was.
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    setCategoryAdapter.setOpenBlueTooth(false);
                    break;
                case BluetoothAdapter.STATE_ON:
                case BluetoothAdapter.STATE_TURNING_ON:
                    setCategoryAdapter.setOpenBlueTooth(true);
                    break;
                default:
                    break;
            }
        }

    }

}
