/*
 * Shows the Bluetooth devices whose name equals the `bluetooth_name` intent extra and binds one of
 * them on confirmation. Bonded devices are listed first and an LE scan is started right away.
 * Matches from both sources go into one HashSet that the ListView adapter reads by reference, so
 * adding to it and notifying the adapter refreshes the list. Tapping a row asks for confirmation.
 * When `sdk_type` is 0, the chosen MAC is passed to HealthkitsSdk and saved into the stored
 * BlueToothMsgBean for `measure_type`, and then the bind state screen opens. `isOpen` decides
 * whether the search toggle starts or stops the scan, and it must flip after every start or stop.
 */
package cn.cyroro.healthbook.function.bindAddress;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.arguments.SdkMeasureTypeArgs;
import cn.cyroro.healthbook.data.arguments.SdkTypeMap;
import cn.cyroro.healthbook.data.objectboxdb.BlueToothMsgBean;
import cn.cyroro.healthbook.data.objectboxdb.BlueToothMsgBean_;
import cn.cyroro.healthbook.function.bindAddress.showbluetoothbindstate.ShowBluetoothBindStateActivity;

import com.cyroro.healthkits.sdk.HealthkitsSdk;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindAddressActivity extends ViewActivity {
    @BindView(R.id.lv_bluetooth)
    ListView lv_bluetooth;
    @BindView(R.id.pb_search)
    ProgressBar pb_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rv_bluetooth_bind_type)
    RecyclerView rv_bluetooth_bind_type;

    @BindView(R.id.rl_search_bluetooth)
    RelativeLayout rl_search_bluetooth;

    private BluetoothAdressAdapter bluetoothAdressAdapter;
    /**
     * True means no scan is running, so the next toggle starts one. False means a scan is running
     * and the next toggle stops it.
     */
    boolean isOpen = true;
    private ScanCallback scanCallback;
    /**
     * The list adapter reads this same set object, so it must exist before initListView runs.
     */
    private HashSet<BlueToothBean> testBeanHashSet;
    private String bluetooth_name;

    private int sdk_type;
    private String measure_type;
    private String measure_device_type;
    private String device_name;

    private BluetoothAdressRvAdapter bluetoothAdressRvAdapter;
    private BoxStore boxStore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boxStore = ((MyApplication) getApplication()).getBoxStore();
        bluetooth_name = getIntent().getStringExtra("bluetooth_name");
        // Defaults to -1 when the extra is absent. Only 0 leads to a bind in the confirm dialog.
        sdk_type = getIntent().getIntExtra("sdk_type", -1);
        measure_type = getIntent().getStringExtra("measure_type");
        measure_device_type = getIntent().getStringExtra("measure_device_type");
        device_name = getIntent().getStringExtra("device_name");

        // Built once and kept so that stopScan gets the same callback instance that was passed to
        // startScan, which is how the scan to stop is identified.
        scanCallback = getScanCallback();
        testBeanHashSet = new HashSet<>();
        initListView();
        pb_search.setVisibility(View.VISIBLE);
        // Starts the search on entry, the same way the toggle's start branch does. isOpen is then
        // false, so the first tap on the toggle stops the scan.
        getNameAndMac(isOpen);
        isOpen = false;
        tv_search.setText("停止");
    }

    private void initListView() {
        bluetoothAdressAdapter = new BluetoothAdressAdapter(getApplicationContext(), testBeanHashSet);
        lv_bluetooth.setAdapter(bluetoothAdressAdapter);
        lv_bluetooth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The MAC is taken from the row's text, not from the adapter item. If the device
                // had no address, this text is the placeholder shown in its place.
                String mac = ((TextView) view.findViewById(R.id.tv_bluetooth_mac)).getText().toString();
                initBindBlueToothMac(mac);
            }
        });
    }

    private void initBindBlueToothMac(final String mac) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog can only be closed with its two buttons, not with back or an outside tap.
        builder.setCancelable(false);
        builder.setMessage("确定要绑定" + device_name + "吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (sdk_type) {
                    case 0: {
                        // Maps the device type string to the SDK's device type through the akt map
                        // before binding.
                        HealthkitsSdk.HealthkitsType healthkitsType = SdkMeasureTypeArgs.getInstance().getAktMap().get(measure_device_type);
                        HealthkitsSdk.getInstance().bindAddress(healthkitsType, mac);

                        Box<BlueToothMsgBean> blueToothMsgBeanBox = boxStore.boxFor(BlueToothMsgBean.class);
                        // Updates the first stored record whose measure type name equals
                        // `measure_type`. Because that loaded entity keeps its id, put overwrites
                        // the record instead of adding a new one.
                        BlueToothMsgBean blueToothMsg = blueToothMsgBeanBox.query().equal(BlueToothMsgBean_.measureTypeName, measure_type).build().findFirst();
                        blueToothMsg.setSdkTypeName(SdkTypeMap.getInstance().getSdkName(sdk_type));
                        blueToothMsg.setDeviceName(device_name);
                        blueToothMsg.setBluetoothName(bluetooth_name);
                        blueToothMsg.setBluetoothMac(mac);
                        blueToothMsgBeanBox.put(blueToothMsg);
                        startActivity(new Intent(BindAddressActivity.this, ShowBluetoothBindStateActivity.class));
                        // Finishing here means back from the bind state screen does not return to
                        // this search list.
                        finish();
                        break;
                    }
                    case 1: {

                        break;
                    }
                    default: {

                        break;
                    }
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void initRecyclerView(ArrayList<BluetoothBindBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_bluetooth_bind_type.setLayoutManager(linearLayoutManager);
        rv_bluetooth_bind_type.setHasFixedSize(true);
        bluetoothAdressRvAdapter = new BluetoothAdressRvAdapter(this, list);
        rv_bluetooth_bind_type.setAdapter(bluetoothAdressRvAdapter);
        bluetoothAdressRvAdapter.setmOnClickItemListener(new BluetoothAdressRvAdapter.OnClickItemListener() {
            @Override
            public void OnClickItem(View v, int pos) {

            }
        });
    }

    @OnClick({R.id.rl_search_bluetooth, R.id.rl_bluetooth_bind_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_bluetooth: {
                // Start branch: show progress and begin scanning, then mark the scan as running
                // and relabel the button "stop".
                if (isOpen) {
                    pb_search.setVisibility(View.VISIBLE);
                    getNameAndMac(isOpen);
                    isOpen = false;
                    tv_search.setText("停止");
                } else {
                    // Stop branch: end the scan, then empty the shared set and refresh so the list
                    // starts blank on the next search. Note that getNameAndMac re-adds bonded
                    // matches before the clear happens.
                    pb_search.setVisibility(View.GONE);
                    getNameAndMac(isOpen);
                    isOpen = true;
                    testBeanHashSet.clear();
                    bluetoothAdressAdapter.notifyDataSetChanged();
                    tv_search.setText("搜索");
                }
                break;
            }
            case R.id.rl_bluetooth_bind_back: {
                // Stops a running scan before leaving, so the callback does not keep firing after
                // finish.
                if (!isOpen) {
                    pb_search.setVisibility(View.GONE);
                    getNameAndMac(false);
                    isOpen = false;
                    testBeanHashSet.clear();
                    bluetoothAdressAdapter.notifyDataSetChanged();
                    tv_search.setText("搜索");
                }
                finish();
                break;
            }
        }
    }

    private ScanCallback getScanCallback() {
        return new ScanCallback() {

            @Override
            public void onScanResult(int callbackType, ScanResult scResult) {
                super.onScanResult(callbackType, scResult);
                BluetoothDevice device = scResult.getDevice();
                String name = device.getName();
                String mac = device.getAddress();
                // TextUtils.equals treats two nulls as equal. If the extra is missing, devices
                // that report no name will match.
                if (TextUtils.equals(name, bluetooth_name)) {
                    testBeanHashSet.add(new BlueToothBean(name, mac));
                    bluetoothAdressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }
        };
    }


    // Lists bonded devices with the wanted name, then starts or stops the LE scan.
    private void getNameAndMac(boolean isOpen) {
        // Bonded devices are added again on every call, stop calls included. Adding a device that
        // is already present has no effect on the set only as far as BlueToothBean equality
        // allows.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        if (devices.size() > 0) {
            for (BluetoothDevice bluetoothDevice : devices) {
                String name = bluetoothDevice.getName();
                String mac = bluetoothDevice.getAddress();
                if (TextUtils.equals(name, bluetooth_name)) {
                    testBeanHashSet.add(new BlueToothBean(name, mac));
                    bluetoothAdressAdapter.notifyDataSetChanged();
                }
            }
        }

        BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
        // `isOpen` here is the parameter: true starts scanning and false stops it.
        if (isOpen) {
            bluetoothLeScanner.startScan(scanCallback);
        } else {
            bluetoothLeScanner.stopScan(scanCallback);
        }
    }


    private boolean checkoutMac(String mac) {
        String regex = "^[A-F0-9]{2}(:[A-F0-9]{2}){5}$";
        Pattern pt = Pattern.compile(regex);
        Matcher mc = pt.matcher(mac);
        return mc.matches();
    }


}
