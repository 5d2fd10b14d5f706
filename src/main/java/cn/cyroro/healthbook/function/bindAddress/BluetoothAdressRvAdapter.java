/*
 * Feeds a RecyclerView with rows that each show a measure type, its MAC text, and a bind or unbind
 * prompt. The adapter itself is the click listener for every row. Each row's position is stored in
 * its tag when the row is bound, and a click reads it back and passes the row and position to the
 * listener registered through setmOnClickItemListener. Clicks do nothing until such a listener is
 * set.
 */
package cn.cyroro.healthbook.function.bindAddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyroro.healthbook.R;

import java.util.ArrayList;

public class BluetoothAdressRvAdapter extends RecyclerView.Adapter<BluetoothAdressRvAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Holds the caller's list itself, so changes made to it by the caller show up after the
     * adapter is notified.
     */
    private ArrayList<BluetoothBindBean> mList;
    private OnClickItemListener mOnClickItemListener = null;

    public BluetoothAdressRvAdapter(Context context, ArrayList<BluetoothBindBean> beans) {
        mContext = context;
        mList = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bind_bluetooth_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View itemView = holder.itemView;
        BluetoothBindBean bluetoothBindBean = mList.get(position);
        holder.tv_bind_type_name.setText(bluetoothBindBean.getMeasureTypeName());
        holder.tv_bind_mac.setText(bluetoothBindBean.getBluetoothMacAdress());
        // The MAC text "暂无绑定" (no binding yet) marks an unbound type and gets the "bind" prompt.
        // Any other value gets the "unbind" prompt.
        holder.tv_bind_state.setText("暂无绑定".equals(bluetoothBindBean.getBluetoothMacAdress()) ? "请绑定" : "请解绑");
        // The position is stored at bind time and read back as an Integer in onClick.
        itemView.setTag(position);
        itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnClickItemListener != null) {
            // Unboxes the tag set in onBindViewHolder. A view without that tag would fail this
            // cast.
            int position = (int) v.getTag();
            mOnClickItemListener.OnClickItem(v, position);
        }
    }

    interface OnClickItemListener {
        void OnClickItem(View v, int pos);
    }

    public void setmOnClickItemListener(OnClickItemListener listener) {
        this.mOnClickItemListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bind_type_name;
        TextView tv_bind_mac;
        TextView tv_bind_state;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_bind_type_name = itemView.findViewById(R.id.tv_bind_type_name);
            tv_bind_mac = itemView.findViewById(R.id.tv_bind_mac);
            tv_bind_state = itemView.findViewById(R.id.tv_bind_state);

        }
    }
}
