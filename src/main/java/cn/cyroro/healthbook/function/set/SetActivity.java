/*
 * Builds the settings screen from an expandable list driven by SettingExpandableAdapter plus an
 * SosContactFragment placed in a side container. init wires the adapter and seeds its Bluetooth
 * and network flags from the current system state. It then registers two broadcast receivers that
 * keep those flags current, and onDestroy unregisters the same two. Tapping the third group opens
 * a dialog showing the device ID.
 */
package cn.cyroro.healthbook.function.set;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.view.CustomAlertDialog;

public class SetActivity extends ViewActivity {
    @BindView(R.id.elistView_setting_item)
    ExpandableListView elistViewSettingItem;
    SettingExpandableAdapter setCategoryAdapter;
    WifiOrGprsStateReceiver netState;
    BluetoothStateReceiver blueToothReceiver;
    SosContactFragment sosContactFragment;

    CustomAlertDialog customAlertDialog;


    BluetoothAdapter mBluetoothAdapter;
    boolean isBluetoothState = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init uses the list view field, so it runs only after super.onCreate has set the activity
        // up.
        init();

    }

    @Override
    protected void onDestroy() {
       // Both receivers are registered in init, and unregistering a receiver that was never
       // registered throws, so init and onDestroy must stay paired.
       unregisterReceiver(netState);
       unregisterReceiver(blueToothReceiver);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    /**
     * 初始化
     */
    private void init() {


        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //初始化适配器
        setCategoryAdapter  = new SettingExpandableAdapter(this,mBluetoothAdapter);
        elistViewSettingItem.setAdapter(setCategoryAdapter);

        // Groups 0 and 1 start expanded, while group 2 has no children. The group is set before
        // the child because only setmChildSection refreshes the list, so a single redraw shows
        // child 0 of group 1 highlighted.
        elistViewSettingItem.expandGroup(0);
        elistViewSettingItem.expandGroup(1);
        setCategoryAdapter.setmGroupSection(1);
        setCategoryAdapter.setmChildSection(0);


        // getDefaultAdapter returns null on devices without Bluetooth, and the adapter's Bluetooth
        // flag then stays false.
        if (mBluetoothAdapter != null) {
            //蓝牙状态
             isBluetoothState =  mBluetoothAdapter.isEnabled();
            setCategoryAdapter.setOpenBlueTooth(isBluetoothState);
        }

        //设置网络状态
        setNetworkStateBroadcastReceiver();
        //设置蓝牙状态
        setBlueToothBrodacastReceiver();


        elistViewSettingItem.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {


                // Only group 2, the device-ID entry, reacts to taps. Returning false keeps the
                // list's default expand handling, which has nothing to open for that childless
                // group.
                switch (groupPosition) {
                    case 2:
                        String deviceId = DeviceId.getDeviceId();
                        customAlertDialog = new CustomAlertDialog(SetActivity.this);
                        customAlertDialog.show();
                        customAlertDialog.setTitle("查看设备ID");
                        customAlertDialog.setMessage("设备ID号：" + deviceId);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        sosContactFragment = new SosContactFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_setting_fragment,sosContactFragment).commit();

    }

    /**
     * 注册网络状态广播
     */
    private void setNetworkStateBroadcastReceiver() {
        netState = new WifiOrGprsStateReceiver(setCategoryAdapter);
        IntentFilter connectiveChangeFilter = new IntentFilter();
        connectiveChangeFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netState, connectiveChangeFilter);
        // onReceive is called directly with a null intent so the network toggle shows the current
        // state before any broadcast arrives; the receiver queries ConnectivityManager and never
        // reads the intent.
        netState.onReceive(this,null);

    }

    /**
     * 注册蓝牙广播
     */
    private void setBlueToothBrodacastReceiver() {
        // No manual first call is needed here because init already seeded the Bluetooth flag from
        // isEnabled.
        blueToothReceiver = new BluetoothStateReceiver(setCategoryAdapter);
        IntentFilter intent = new IntentFilter();

        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(blueToothReceiver, intent);


    }



}
