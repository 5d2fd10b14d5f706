/*
 * Lists each stored measurement type followed by its devices, and lets the user pick one device
 * per type. onCreate builds two parallel lists: rows for the adapter, and devices holding each
 * row's DeviceTypebean. onItemClick uses the tapped position to mark the chosen device selected
 * and its siblings not, and saves them. It then copies the device's settings into the type's
 * ConfigDeviceBean and opens BindAddressActivity.
 */
package cn.cyroro.healthbook.function.measureset;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.objectboxdb.ConfigDeviceBean;
import cn.cyroro.healthbook.data.objectboxdb.ConfigDeviceBean_;
import cn.cyroro.healthbook.data.objectboxdb.DeviceTypebean;
import cn.cyroro.healthbook.data.objectboxdb.MeasureTypeBean;
import cn.cyroro.healthbook.function.bindAddress.BindAddressActivity;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设备: each measurement type with its devices; the device tapped becomes the type's device
 * (DeviceTypebean.isSelect, and its SDK, device type and screen copied into the type's ConfigDeviceBean,
 * which the homes open), then its Bluetooth address is bound (BindAddressActivity).
 */
public class MeasureSetActivity extends ViewActivity implements RvListener {
    /**
     * Adapter rows; index i here matches index i of devices, which onItemClick depends on.
     */
    private final List<RightBean> rows = new ArrayList<>();
    /** The device of each row, null for a title row. */
    private final List<DeviceTypebean> devices = new ArrayList<>();
    private Box<DeviceTypebean> deviceBox;
    private Box<ConfigDeviceBean> configDeviceBeanBox;
    private ClassifyDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BoxStore boxStore = ((MyApplication) getApplication()).getBoxStore();
        deviceBox = boxStore.boxFor(DeviceTypebean.class);
        configDeviceBeanBox = boxStore.boxFor(ConfigDeviceBean.class);
        for (MeasureTypeBean type : boxStore.boxFor(MeasureTypeBean.class).getAll()) {
            rows.add(new RightBean(type.getMeasureName(), true, false, 0));
            // The null keeps both lists aligned at the title row.
            devices.add(null);
            for (DeviceTypebean device : type.deviceTypebeanToMany) {
                rows.add(new RightBean(device.getDeviceName(), false, device.isSelect(), device.getDeviceImgResource()));
                devices.add(device);
            }
        }
        RecyclerView rv_measure_set = findViewById(R.id.rv_measure_set);
        rv_measure_set.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClassifyDetailAdapter(this, rows, this);
        rv_measure_set.setAdapter(adapter);
        findViewById(R.id.rl_measure_set_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(int id, int position) {
        DeviceTypebean chosen = devices.get(position);
        // Title rows have no device, so tapping one does nothing.
        if (chosen == null) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            DeviceTypebean device = devices.get(i);
            // Devices count as siblings by measure name. Example: rows [title, A, B], A and B of
            // one type, A selected; tapping position 2 sets A false and B true and saves both.
            if (device != null && TextUtils.equals(device.getMeasureName(), chosen.getMeasureName())) {
                device.setSelect(device == chosen);
                rows.get(i).setSelect(device == chosen);
                deviceBox.put(device);
            }
        }
        adapter.notifyDataSetChanged();
        // Takes the first ConfigDeviceBean whose measureType equals the chosen device's measure
        // name, and copies the device's SDK type, device type and screen into it.
        ConfigDeviceBean config = configDeviceBeanBox.query().equal(ConfigDeviceBean_.measureType, chosen.getMeasureName()).build().findFirst();
        config.setSdkType(chosen.getSdkType());
        config.setSdkMeasureDevice(chosen.getMeasureDeciceType());
        config.setmActivityAdress(chosen.getActivityAdress());
        configDeviceBeanBox.put(config);

        // The extras carry the chosen device's Bluetooth name, SDK, measure type, device type and
        // name to the binding screen.
        Intent intent = new Intent(this, BindAddressActivity.class);
        intent.putExtra("bluetooth_name", chosen.getBluetoothName());
        intent.putExtra("sdk_type", chosen.getSdkType());
        intent.putExtra("measure_type", chosen.getMeasureName());
        intent.putExtra("measure_device_type", chosen.getMeasureDeciceType());
        intent.putExtra("device_name", chosen.getDeviceName());
        startActivity(intent);
    }
}
