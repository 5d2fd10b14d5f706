/*
 * Feeds a grid of disease modes, one cell per DiseaseMode, each showing its name and a checkbox.
 * The checkbox state is read from a flag list shared with the caller. The adapter never changes
 * that list itself: the caller updates the flags and calls notifyDataSetChanged to redraw.
 */
package cn.cyroro.healthbook.function.disease;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.mode.DiseaseMode;

import com.cyrerex.customlistener.TransactionHeadler;

import java.util.List;

public class DiseaseModeAdapter extends BaseAdapter {

    List<DiseaseMode> diseaseModeList;
    List<Boolean> isChecked;
    Context mContext;
    LayoutInflater inflater;
    TransactionHeadler mTimeLineTransHandler;

    /**
     * Holds the checkbox of the most recently built cell.
     */
    CheckBox mDiseaseChecked;

    private int checkedCount = 0;

    /**
     * isChcked must have one entry per mode, at the same positions, because getView reads it by
     * index.
     */
    public DiseaseModeAdapter(List<DiseaseMode> diseaseModeList, Context context, List<Boolean> isChcked, TransactionHeadler mTimeLineTransHandler) {
        this.diseaseModeList = diseaseModeList;
        this.mContext = context;
        this.isChecked = isChcked;
        inflater = LayoutInflater.from(mContext);
        this.mTimeLineTransHandler = mTimeLineTransHandler;
    }

    @Override
    public int getCount() {
        return diseaseModeList.size();
    }

    @Override
    public DiseaseMode getItem(int position) {
        return diseaseModeList.get(position);
    }

    /**
     * Every item reports id 0, so ids cannot tell items apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final View convertView;
        // A new cell is inflated on every call and the recycled view is not reused, so each redraw
        // rebuilds the checkbox from the flags.
        convertView = inflater.inflate(R.layout.gridview_disease_mode_item, null);
        DiseaseMode diseaseMode = diseaseModeList.get(position);
        mDiseaseChecked = (CheckBox) convertView.findViewById(R.id.cb_disease_mode);
        mDiseaseChecked.setChecked(isChecked.get(position));
        ((TextView)convertView.findViewById(R.id.tv_disease_mode_name)).setText(diseaseMode.getDiseaseName());

        mDiseaseChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Message msg = new Message();
                msg.obj = isChecked;
                msg.arg2 = position;
            }
        });

        return convertView;
    }
}
