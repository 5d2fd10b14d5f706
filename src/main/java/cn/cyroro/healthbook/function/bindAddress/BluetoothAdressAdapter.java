/*
 * Adapts a HashSet of found devices, shared by reference with the activity, to a ListView. A set
 * has no positions, so getCount and getItem copy it into a list on each call and index that copy.
 * Because of this, a position always refers to the set's current iteration order, and that order
 * may change when devices are added. Rows show the name and MAC, with "unknown" in place of empty
 * values, and alternate background colours.
 */
package cn.cyroro.healthbook.function.bindAddress;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyroro.healthbook.R;

import java.util.ArrayList;
import java.util.HashSet;

public class BluetoothAdressAdapter extends BaseAdapter {
    private Context mContext;
    private HashSet<BlueToothBean> set;
    /**
     * A snapshot of the set that is rebuilt before each count or lookup, so the list never lags
     * behind the set.
     */
    private ArrayList<BlueToothBean> list = new ArrayList<>();

    public BluetoothAdressAdapter(Context mContext, HashSet<BlueToothBean> set) {
        this.mContext = mContext;
        this.set = set;
        list.clear();
        list.addAll(set);
    }

    @Override
    public int getCount() {
        // Re-copying here means a device added to the set after notifyDataSetChanged is counted
        // without any other sync step.
        list.clear();
        list.addAll(set);
        return list.size();
    }

    @Override
    public BlueToothBean getItem(int position) {
        // Copied again so that the position indexes the set's current contents rather than an
        // older copy.
        list.clear();
        list.addAll(set);
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A recycled row keeps its holder in the tag, so the findViewById lookups run only when a
        // row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_bluetooth_adress, null);
            holder.tv_bluetooth_name = view.findViewById(R.id.tv_bluetooth_name);
            holder.tv_bluetooth_mac = view.findViewById(R.id.tv_bluetooth_mac);
            holder.ll_bluetooth_bind_bg = view.findViewById(R.id.ll_bluetooth_bind_bg);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        BlueToothBean bluetoothBindBean = getItem(position);
        holder.tv_bluetooth_name.setText(TextUtils.isEmpty(bluetoothBindBean.getName()) ? "未知" : bluetoothBindBean.getName());
        holder.tv_bluetooth_mac.setText(TextUtils.isEmpty(bluetoothBindBean.getMac()) ? "未知" : bluetoothBindBean.getMac());
        // Even positions use item1 and odd positions use item2. For example, position 3 gives 3 %
        // 2 = 1, so it gets item2.
        holder.ll_bluetooth_bind_bg.setBackgroundColor(ContextCompat.getColor(mContext, position % 2 == 0 ? R.color.list_bgm_item1 : R.color.list_bgm_item2));

        return view;
    }

    class ViewHolder {
        private TextView tv_bluetooth_name;
        private TextView tv_bluetooth_mac;
        private LinearLayout ll_bluetooth_bind_bg;
    }
}
