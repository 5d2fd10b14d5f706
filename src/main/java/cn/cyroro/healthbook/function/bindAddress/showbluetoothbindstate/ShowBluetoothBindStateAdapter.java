/*
 * RecyclerView adapter that shows one row per BluetoothBindMsgBean in the list it was given. Each
 * row shows the five text values, and its background alternates by position. Every item view gets
 * a BluetoothBindPositionMsgBean tag and uses this adapter as its click listener. A click is
 * forwarded to the OnItemClickListener only after setOnItemClickListener has supplied one.
 */
package cn.cyroro.healthbook.function.bindAddress.showbluetoothbindstate;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.bean.BluetoothBindMsgBean;

import java.util.ArrayList;

/**
 * The adapter itself is the click listener for every item view, so one onClick serves all rows.
 */
public class ShowBluetoothBindStateAdapter extends RecyclerView.Adapter<ShowBluetoothBindStateAdapter.ViewHolder > implements View.OnClickListener{

    private Context context;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so the caller must
     * not change it without notifying the adapter.
     */
    private ArrayList<BluetoothBindMsgBean> list;
    //声明定义的监听
    private  OnItemClickListener mOnItemClickListener = null;


    public ShowBluetoothBindStateAdapter(Context context, ArrayList<BluetoothBindMsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the item layout's own layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_show_bluetooth_bind_state, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holderR, int position) {
        View itemView = holderR.itemView;
        // position comes from RecyclerView and lies between 0 and getItemCount() - 1.
        BluetoothBindMsgBean bluetoothBindMsgBean = list.get(position);
        // After the five texts are set, even positions (0, 2, 4…) get the list_bgm_item1
        // background and odd ones get list_bgm_item2, so rows alternate.
        holderR.tv_bluetooth_measure_name.setText(bluetoothBindMsgBean.getMeasureTypeName());
        holderR.tv_bluetooth_sdk_name.setText(bluetoothBindMsgBean.getSdkTypeName());
        holderR.tv_bluetooth_device_name.setText(bluetoothBindMsgBean.getDeviceName());
        holderR.tv_bluetooth_bind_name.setText(bluetoothBindMsgBean.getBluetoothName());
        holderR.tv_bluetooth_bind_mac.setText(bluetoothBindMsgBean.getBluetoothMac());

        //设置背景颜色
        holderR.ll_show_bluetooth_bind_state_bg.setBackgroundColor(ContextCompat
                .getColor(position%2==0?context:context,
                        position%2==0?R.color.list_bgm_item1:R.color.list_bgm_item2));

        //将数据保存在itemView的Tag中，以便点击时进行获取
        itemView.setTag(new BluetoothBindPositionMsgBean());
        //注册Item的点击事件
        itemView.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        // The list is the only source of rows; an empty list shows nothing.
        return list.size();
    }



    @Override
    public void onClick(View v) {
       // 此处进行监听事件的回调
        if (mOnItemClickListener != null){
            // Without a listener, clicks are ignored. Otherwise the tag set in onBindViewHolder is
            // cast back, and its position and the tag itself go to the callback.
            BluetoothBindPositionMsgBean tag = (BluetoothBindPositionMsgBean) v.getTag();
            mOnItemClickListener.onItemClick(v, tag.getPosition(),tag);
        }
    }



    /**
     * Looks up the row's views once when the item is inflated, so each bind reuses them instead of
     * calling findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout ll_show_bluetooth_bind_state_bg;
        TextView tv_bluetooth_measure_name;
        TextView tv_bluetooth_sdk_name;
        TextView tv_bluetooth_device_name;
        TextView tv_bluetooth_bind_name;
        TextView tv_bluetooth_bind_mac;

        /**
         * The casts assume these ids name those widget types in item_show_bluetooth_bind_state;
         * any other type throws ClassCastException when the holder is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_bluetooth_measure_name=(TextView)itemView.findViewById(R.id.tv_bluetooth_measure_name);
            tv_bluetooth_sdk_name=(TextView)itemView.findViewById(R.id.tv_bluetooth_sdk_name);
            tv_bluetooth_device_name=(TextView)itemView.findViewById(R.id.tv_bluetooth_device_name);
            tv_bluetooth_bind_name=(TextView)itemView.findViewById(R.id.tv_bluetooth_bind_name);
            tv_bluetooth_bind_mac=(TextView)itemView.findViewById(R.id.tv_bluetooth_bind_mac);

            ll_show_bluetooth_bind_state_bg=(LinearLayout)itemView.findViewById(R.id.ll_show_bluetooth_bind_state_bg);
        }
    }

    /**
     * ItemClick的回调接口
     */
    interface OnItemClickListener {
        /**
         * Receives the clicked item view, the tag's position and the tag itself.
         */
        void onItemClick(View view, int position, BluetoothBindPositionMsgBean bluetoothBindPositionMsgBean);
    }

    /**
     * Passing null makes item clicks no-ops again, because onClick checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
