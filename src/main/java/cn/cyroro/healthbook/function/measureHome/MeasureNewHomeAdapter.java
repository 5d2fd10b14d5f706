/*
 * Shows MeasureItemBean entries in a RecyclerView, inflating one item_measure_home row per entry
 * with two images and a name. Each bound row gets a MeasureType tag holding its position and
 * measure name, and the adapter itself acts as the row's click listener. onClick reads that tag
 * back and passes the view, position and name to the listener set through setOnItemClickListener.
 * The list given to the constructor is kept by reference, so getItemCount always reflects its
 * current size.
 */
package cn.cyroro.healthbook.function.measureHome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyroro.healthbook.R;

import java.util.ArrayList;

public class MeasureNewHomeAdapter extends RecyclerView.Adapter<MeasureNewHomeAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;

    private ArrayList<MeasureItemBean> mMeasureItemBean;

    private ArrayList<Integer> hideList;

    /**
     * Stays null until setOnItemClickListener is called. Until then, onClick ignores every click.
     */
    private OnItemClickListener mOnItemClickListener = null;

    interface OnItemClickListener{
        void onItemClick(View view,int position,String measureType);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MeasureNewHomeAdapter(Context context,ArrayList<MeasureItemBean> mMeasureItemBean) {
        this.mContext = context;
        this.mMeasureItemBean = mMeasureItemBean;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_measure_logo,iv_measure_pic;
        TextView tv_measure_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_measure_logo=(ImageView)itemView.findViewById(R.id.iv_measure_logo);
            iv_measure_pic=(ImageView)itemView.findViewById(R.id.iv_measure_pic);
            tv_measure_name=(TextView)itemView.findViewById(R.id.tv_measure_name);
        }
    }

    @Override
    public MeasureNewHomeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent but not attached, because RecyclerView adds it
        // itself. Passing the parent lets the row's layout params apply.
        View itemView= LayoutInflater.from(this.mContext).inflate(R.layout.item_measure_home,viewGroup,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        View view=viewHolder.itemView;
        MeasureItemBean measureItemBean=mMeasureItemBean.get(position);
        viewHolder.iv_measure_logo.setImageResource(measureItemBean.getMeasureDevicePic());
        viewHolder.iv_measure_pic.setImageResource(measureItemBean.getMeasureItemType());
        viewHolder.tv_measure_name.setText(measureItemBean.getMeasureName());

        // A fresh tag replaces the old one on each bind. A recycled row therefore reports its
        // current position and name, not the ones it was first bound with.
        MeasureType measureType=new MeasureType();
        measureType.setPosition(position);
        measureType.setMeasureType(measureItemBean.getMeasureName());

        view.setTag(measureType);
        view.setOnClickListener(this);
    }



    @Override
    public int getItemCount() {
        return mMeasureItemBean.size();
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            //注意这里使用getTag方法获取数据
            MeasureType measureType= (MeasureType)v.getTag();
            mOnItemClickListener.onItemClick(v,measureType.getPosition(),measureType.getMeasureType());
        }
    }
}
