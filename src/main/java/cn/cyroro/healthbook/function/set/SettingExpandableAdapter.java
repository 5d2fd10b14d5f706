/*
 * Feeds the settings list three fixed groups built in the constructor: network (Wi-Fi and
 * Bluetooth rows with toggles), safety service (SOS call and location rows with a pointer icon)
 * and a childless device-ID group. Outside code sets the network and Bluetooth flags and the
 * highlighted group/child pair. The setters that call notifyDataSetChanged make getChildView
 * redraw, which syncs each toggle to its flag. Flipping a toggle switches the real Wi-Fi radio
 * through WifiManager, or Bluetooth through BluetoothAdapter. The flags themselves change only
 * through the setters, not through the toggles.
 */
package cn.cyroro.healthbook.function.set;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.function.set.mode.SetItemInfo;
import cn.cyroro.healthbook.function.set.mode.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class SettingExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    List<SettingItem> mSettingItems;
    LayoutInflater inflater;
    WifiManager mWifiManager;

    /**
     * These hold the highlighted child and group positions; -1 matches no row, since list
     * positions start at 0.
     */
    int mChildSection = -1;
    int mGroupSection =  -1;

    boolean isOpenNetwork = false;
    boolean  isOpenBlueTooth = false;

    /**
     * This can be null on devices without Bluetooth, and the toggle listener checks for that
     * before use.
     */
    BluetoothAdapter mBluetoothAdapter;



    public SettingExpandableAdapter(Context context,BluetoothAdapter mBluetoothAdapter) {
        super();
        this.context = context;
        this.mBluetoothAdapter  = mBluetoothAdapter;
        inflater = LayoutInflater.from(context);
        // Insertion order fixes positions that other code depends on: the network group is 0, the
        // safety group 1 and the device-ID group 2. Within group 0, Wi-Fi is child 0 and Bluetooth
        // is child 1.
        mSettingItems = new ArrayList<>();

        //实例化无线网络和蓝牙
        SettingItem webSetItem = new SettingItem();
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        //网络配置
        webSetItem.setItemCategory(context.getResources().getString(R.string.web_setting));
        SetItemInfo wifiSetItemInfo = new SetItemInfo();
        wifiSetItemInfo.setSettingLogo(context.getResources().getDrawable(R.mipmap.iv_wifi));
        wifiSetItemInfo.setSettingName(context.getResources().getString(R.string.wifi_setting));
        webSetItem.getSettingsItemInfo().add(wifiSetItemInfo);

        //蓝牙
        SetItemInfo  blueToothSetItemInfo = new SetItemInfo();
        blueToothSetItemInfo.setSettingLogo(context.getResources().getDrawable(R.mipmap.iv_bluetooth));
        blueToothSetItemInfo.setSettingName(context.getResources().getString(R.string.blue_tooth_setting));
        webSetItem.getSettingsItemInfo().add(blueToothSetItemInfo);
        mSettingItems.add(webSetItem);

        //安心服务设置
        SettingItem serviceSetItem = new SettingItem();
        serviceSetItem.setItemCategory(context.getResources().getString(R.string.safe_service_setting));
        //SOS呼救
        SetItemInfo  sosItemInfo = new SetItemInfo();
        sosItemInfo.setSettingLogo(context.getResources().getDrawable(R.mipmap.iv_sos_call_set));
        sosItemInfo.setSettingName(context.getResources().getString(R.string.sos_call_setting));
        serviceSetItem.getSettingsItemInfo().add(sosItemInfo);

        //位置服务
        SetItemInfo  locationServiceItem = new SetItemInfo();
        locationServiceItem.setSettingLogo(context.getResources().getDrawable(R.mipmap.iv_location_service));
        locationServiceItem.setSettingName(context.getResources().getString(R.string.location_service_setting));
        serviceSetItem.getSettingsItemInfo().add(locationServiceItem);
        mSettingItems.add(serviceSetItem);

        //获取ID
        SettingItem deviceIdItem = new SettingItem();
        // This group gets no SetItemInfo entries, so getChildrenCount returns 0 for it and only
        // its header is shown.
        deviceIdItem.setItemCategory("查看设备ID号");
        mSettingItems.add(deviceIdItem);
    }

    /**
     * getChild and the ids are not used by the views here, because getChildView reads
     * mSettingItems directly.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //初始化视图
        convertView = inflater.inflate(R.layout.expandable_listitem_child_set_item,null);

        // A new row is inflated on every call instead of reusing convertView, so each toggle
        // starts from its layout default with no listener left over from an earlier row.
        SetItemInfo itemInfo = (SetItemInfo) mSettingItems.get(groupPosition).getSettingsItemInfo().get(childPosition);

        //获取控件
        RelativeLayout rlItemInfo = (RelativeLayout)convertView.findViewById(R.id.rl_setting_item);
        ImageView imageViewSettingLogo = (ImageView)convertView.findViewById(R.id.iv_setting_item_logo);
        TextView textViewSettingName = (TextView)convertView.findViewById(R.id.tv_setting_item_text);
        ToggleButton toggleButtonOpenStae = (ToggleButton)convertView.findViewById(R.id.tbtn_web_open_state);
        ImageView  settingLeftPointIv = (ImageView)convertView.findViewById(R.id.setting_left_point);

        // Group 1 rows show a pointer icon instead of a toggle. The else branch serves group 0,
        // because group 2 has no rows.
        if (groupPosition == 1) {
            toggleButtonOpenStae.setVisibility(View.GONE);
            settingLeftPointIv.setVisibility(View.VISIBLE);
        }else{
            toggleButtonOpenStae.setVisibility(View.VISIBLE);
            settingLeftPointIv.setVisibility(View.GONE);
            // setChecked is called only when the toggle differs from the flag, and before the
            // listener is attached, so syncing never switches a radio. Example: with isOpenNetwork
            // true on a fresh unchecked toggle, setChecked(true) runs while no listener exists, so
            // setWifiEnabled is not called.
            if (childPosition == 0) {
                if (isOpenNetwork && !toggleButtonOpenStae.isChecked()) {
                    toggleButtonOpenStae.setChecked(isOpenNetwork);
                }else if (!isOpenNetwork && toggleButtonOpenStae.isChecked()){
                    toggleButtonOpenStae.setChecked(isOpenNetwork);
                }
            }else if (childPosition == 1){
                if (isOpenBlueTooth && !toggleButtonOpenStae.isChecked()) {
                    toggleButtonOpenStae.setChecked(isOpenBlueTooth);
                }else if (!isOpenBlueTooth && toggleButtonOpenStae.isChecked()){
                    toggleButtonOpenStae.setChecked(isOpenBlueTooth);
                }
            }
            // Toggle changes act on the device: child 0 switches Wi-Fi and child 1 switches
            // Bluetooth, skipped when there is no adapter. The results are ignored, and the
            // displayed flag changes only when a setter is called later.
            toggleButtonOpenStae.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (childPosition == 0){
                        if (isChecked) {
                            //打开wifi
                            mWifiManager.setWifiEnabled(true);

                        }else {
                            mWifiManager.setWifiEnabled(false);
                        }
                    }else if(childPosition == 1 && mBluetoothAdapter != null){
                        if (isChecked) {
                            mBluetoothAdapter.enable();
                        }else {
                            mBluetoothAdapter.disable();
                        }
                    }
                }
            });

        }
        //设置内容
        imageViewSettingLogo.setBackgroundDrawable(itemInfo.getSettingLogo());
        textViewSettingName.setText(itemInfo.getSettingName());


        // Odd child positions get a stripe color, and the selection color below is applied
        // afterwards, so it wins. Example: with group 1 child 0 selected, that row is highlighted
        // and child 1 is striped.
        if (childPosition %2 != 0 ) {

            rlItemInfo.setBackgroundColor(context.getResources().getColor(R.color.setting_left_double_line_bg_color));
        }

        if (mChildSection == childPosition && mGroupSection == groupPosition) {
           //设置背景的颜色
            rlItemInfo.setBackgroundColor(context.getResources().getColor(R.color.setting_choice_bg));

        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 2 yields 0 here because its item list stays empty.
        return mSettingItems.get(groupPosition).getSettingsItemInfo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return mSettingItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Each header is inflated fresh and shows its group's category text.
        convertView = inflater.inflate(R.layout.expandable_listitem_group_set_category,null);
        //获取控件
        TextView textViewSettingCategory = (TextView)convertView.findViewById(R.id.tv_setting_category);
        textViewSettingCategory.setText(mSettingItems.get(groupPosition).getItemCategory());


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable through the list, though the toggle buttons inside still take
        // their own clicks.
        return false;
    }

    public  int getmChildSection() {
        return mChildSection;
    }

    /**
     * This refreshes the list, so when changing both positions set the group first, as SetActivity
     * does.
     */
    public  void setmChildSection(int mChildSection) {
        this.mChildSection = mChildSection;
        notifyDataSetChanged();
    }

    public int getmGroupSection() {
        return mGroupSection;
    }

    /**
     * This does not refresh on its own; the change appears on the next redraw, such as the one
     * setmChildSection triggers.
     */
    public void setmGroupSection(int mGroupSection) {
        this.mGroupSection = mGroupSection;
    }

    public boolean isOpenNetwork() {
        return isOpenNetwork;
    }

    /**
     * Called by WifiOrGprsStateReceiver; the refresh makes getChildView resync the Wi-Fi toggle.
     */
    public  void setOpenNetwork(boolean openNetwork) {
        isOpenNetwork = openNetwork;
        notifyDataSetChanged();
    }

    public boolean isOpenBlueTooth() {
        return isOpenBlueTooth;
    }
    /**
     * Called by BluetoothStateReceiver and SetActivity; the refresh resyncs the Bluetooth toggle.
     */
    public void setOpenBlueTooth(boolean openBlueTooth) {
        isOpenBlueTooth = openBlueTooth;
        notifyDataSetChanged();
    }
}
