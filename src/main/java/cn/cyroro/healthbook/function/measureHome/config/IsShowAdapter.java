/*
 * Shows each stored IsShowBean as a row with its measure name and a radio button for its checked
 * flag, alternating two background colors by row parity. Each bind tags the row view with a
 * MeasureType that holds the row position and the name. The adapter itself is the click listener
 * for every row: on a click it reads that tag back and hands the view, position and name to the
 * one registered OnItemClickListener. The caller's list is kept by reference, so bean changes the
 * listener makes show on the next bind.
 */
package cn.cyroro.healthbook.function.measureHome.config;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.objectboxdb.IsShowBean;
import cn.cyroro.healthbook.function.measureHome.MeasureType;

import java.util.List;

public class IsShowAdapter extends RecyclerView.Adapter<IsShowAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setOnItemClickListener is called; row clicks before then do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private List<IsShowBean> list;

    public IsShowAdapter(Context mContext, List<IsShowBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_is_show, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View view = holder.itemView;
        IsShowBean bean = list.get(position);
        holder.tv_maesure_type_name.setText(bean.getMeasureName());
        holder.rb_is_checked.setChecked(bean.isChecked());
        // Even positions get list_bgm_item1 and odd ones list_bgm_item2, so rows 0, 1 and 2 get
        // item1, item2 and item1.
        holder.rl_item_is_show.setBackgroundColor((position % 2 == 0 ? ContextCompat.getColor(mContext, R.color.list_bgm_item1) : ContextCompat.getColor(mContext, R.color.list_bgm_item2)));
        // The tag is rebuilt on every bind, so a recycled view carries the position and name of
        // the row it shows now; onClick depends on this.
        view.setTag(new MeasureType(position, bean.getMeasureName()));
        view.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            MeasureType mt = (MeasureType) v.getTag();
            mOnItemClickListener.onItemClick(v, mt.getPosition(), mt.getMeasureType());
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_maesure_type_name;
        RadioButton rb_is_checked;
        RelativeLayout rl_item_is_show;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_maesure_type_name = itemView.findViewById(R.id.tv_maesure_type_name);
            rb_is_checked = itemView.findViewById(R.id.rb_is_checked);
            rl_item_is_show = itemView.findViewById(R.id.rl_item_is_show);
        }
    }

    interface OnItemClickListener{
        void onItemClick(View view, int position,String measureType);
    }
}
