/*
 * Backs the constitution-test list with ChineseMedicinePhysiqueUserScoreMode records. Each row
 * shows the record's creation time and a fixed category label, and its button opens
 * PhysiqueResultActivity for that record. The list can be replaced or appended to. Callers must
 * call notifyDataSetChanged afterwards, since neither method does.
 */
package cn.cyroro.healthbook.function.assessmentlog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;
import cn.cyroro.healthbook.function.physiqueResult.PhysiqueResultActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 中医体质辩识记录列表
 */
public class ChineseMedicinePhysiqueRecordAdapter extends BaseAdapter {
    List<ChineseMedicinePhysiqueUserScoreMode> userScoresList = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    public ChineseMedicinePhysiqueRecordAdapter(Context context){
        this.context =context;
		inflater = LayoutInflater.from(context);
    }
    public ChineseMedicinePhysiqueRecordAdapter(Context context, List<ChineseMedicinePhysiqueUserScoreMode> userScoresList){
    	// The caller's list becomes the backing list itself, so later set or add calls change that
    	// list too.
    	this.userScoresList=userScoresList;
        this.context =context;
		inflater = LayoutInflater.from(context);
	}

    public void setUserScoresList(List<ChineseMedicinePhysiqueUserScoreMode> userScores){
        // Clears and refills in place rather than reassigning, so the list object stays shared
        // with whoever passed it in.
        userScoresList.clear();
        userScoresList.addAll(userScores);
    }
    public void addUserScoresList(List<ChineseMedicinePhysiqueUserScoreMode> userScores){
        userScoresList.addAll(userScores);
    }
    @Override
    public int getCount() {
        return userScoresList.size();
    }

    @Override
    public Object getItem(int position) {
        return userScoresList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so the odd-row background set below never carries
		// over to an even row and needs no reset.
		View listItemView = inflater.inflate(R.layout.listitem_my_health_record_item, null);
		final ChineseMedicinePhysiqueUserScoreMode mode = userScoresList.get(position);
		LinearLayout ll_listitem_report_history = (LinearLayout) listItemView
				.findViewById(R.id.ll_listitem_report_history);
		TextView tv_record_time = (TextView) listItemView.findViewById(R.id.tv_record_time);
		TextView tv_record_estimate_category = (TextView) listItemView
				.findViewById(R.id.tv_record_estimate_category);
		Button btn_look_history_record_btn = (Button) listItemView.findViewById(R.id.btn_look_history_record);
		// Times are shown to the second, in the device's default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		tv_record_time.setText(df.format(mode.getCreatePhysiqueReportTime()));
		tv_record_estimate_category.setText("中医体质辨识");
		btn_look_history_record_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mode is final, so the click handler opens the record of the row it was built
				// for.
				Intent intent= PhysiqueResultActivity.getIntent(context,mode);
				context.startActivity(intent);
			}
		});
		// Odd positions (1, 3, 5…) get the alternate colour to stripe the list; even ones keep the
		// layout's background.
		if (position % 2 != 0) {
			ll_listitem_report_history
					.setBackgroundColor(context.getResources().getColor(R.color.setting_right_double_line_bg));
		}
        return listItemView;
    }
}
