/*
 * Screen that lists every Bluetooth record kept in the application's ObjectBox store. onCreate
 * takes the store from MyApplication, then builds a vertical RecyclerView. getRecyclerViewData
 * turns each stored BlueToothMsgBean into a BluetoothBindMsgBean, with "暂无" in place of any empty
 * field, and ShowBluetoothBindStateAdapter renders that list. The back container finishes the
 * activity.
 */
package cn.cyroro.healthbook.function.bindAddress.showbluetoothbindstate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.bean.BluetoothBindMsgBean;
import cn.cyroro.healthbook.data.objectboxdb.BlueToothMsgBean;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 显示蓝牙绑定信息的界面
 * </pre>
 */
public class ShowBluetoothBindStateActivity extends ViewActivity {


    /**
     * Assigned by ShowBluetoothBindStateActivity_ViewBinding; initRecyclerView dereferences it, so
     * it must be bound before that runs.
     */
    @BindView(R.id.rv_bluetooth_bind_state)
    RecyclerView rv_bluetooth_bind_state;
    /**
     * getRecyclerViewData reads from this, so it must be assigned before initRecyclerView is
     * called.
     */
    private BoxStore boxStore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_bluetooth_bind_state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initRecyclerView, whose data loading uses boxStore.
        boxStore = ((MyApplication) getApplication()).getBoxStore();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);//设置recyclerview为垂直显示
        rv_bluetooth_bind_state.setLayoutManager(layoutManager);

        // The adapter is given this list once; nothing here reloads it, so records stored later
        // appear only when the activity is created again.
        ArrayList<BluetoothBindMsgBean> bluetoothBindMsgBeenList = getRecyclerViewData();

        ShowBluetoothBindStateAdapter bluetoothBindStateAdapter
                = new ShowBluetoothBindStateAdapter(this, bluetoothBindMsgBeenList);
        rv_bluetooth_bind_state.setAdapter(bluetoothBindStateAdapter);



    }

    //包装recyclerview数据
    private ArrayList<BluetoothBindMsgBean> getRecyclerViewData() {
        // getAll loads every stored record; an empty store gives an empty list and so an empty
        // RecyclerView.
        List<BlueToothMsgBean> blueToothMsgBeens = boxStore.boxFor(BlueToothMsgBean.class).getAll();
        ArrayList<BluetoothBindMsgBean> bluetoothBindMsgBeanList = new ArrayList<>();

        for(BlueToothMsgBean blueToothMsgBean : blueToothMsgBeens){
            BluetoothBindMsgBean bluetoothBindMsgBean = new BluetoothBindMsgBean();
            // TextUtils.isEmpty is true for both null and "", so a record with no MAC, for
            // example, shows "暂无" in that column instead of a blank.
            bluetoothBindMsgBean.setMeasureTypeName(TextUtils.isEmpty(blueToothMsgBean.getMeasureTypeName()) ? "暂无":blueToothMsgBean.getMeasureTypeName());
            bluetoothBindMsgBean.setSdkTypeName(TextUtils.isEmpty(blueToothMsgBean.getSdkTypeName()) ? "暂无":blueToothMsgBean.getSdkTypeName());
            bluetoothBindMsgBean.setDeviceName(TextUtils.isEmpty(blueToothMsgBean.getDeviceName()) ? "暂无":blueToothMsgBean.getDeviceName());
            bluetoothBindMsgBean.setBluetoothName(TextUtils.isEmpty(blueToothMsgBean.getBluetoothName()) ? "暂无":blueToothMsgBean.getBluetoothName());
            bluetoothBindMsgBean.setBluetoothMac(TextUtils.isEmpty(blueToothMsgBean.getBluetoothMac()) ? "暂无":blueToothMsgBean.getBluetoothMac());

            bluetoothBindMsgBeanList.add(bluetoothBindMsgBean);
        }


        return bluetoothBindMsgBeanList;
    }

    /**
     * Reached through the debounced listener set by the ViewBinding; only the back container's id
     * is handled.
     */
    @OnClick({R.id.rl_bluetooth_bind_state_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bluetooth_bind_state_back:
                this.finish();
                break;
        }
    }
}
