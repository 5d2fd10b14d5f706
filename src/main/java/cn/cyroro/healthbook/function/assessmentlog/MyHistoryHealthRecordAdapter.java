/*
 * Backs the disease-assessment list with web-service data whose elements are XikeReport objects.
 * Each row shows the report's creation time and its modes joined into one label. Its button opens
 * DieaseReportActivity for the report's id. getItem and getItemId carry no data, so rows are built
 * straight from datalist.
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

import cn.com.cyroro.ws.service.vo.data.AbstractData;
import cn.com.cyroro.ws.service.vo.data.XikeReport;
import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.function.diseaseReport.DieaseReportActivity;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 疾病评估记录列表
 */
public class MyHistoryHealthRecordAdapter extends BaseAdapter {
	List<AbstractData> datalist;
	Context mContext;
	LayoutInflater inflater;
	AssessmentLogActivity activity;

	public MyHistoryHealthRecordAdapter(Context context,List<AbstractData> datalist) {
		this.mContext = context;
		this.datalist = datalist;
		inflater = LayoutInflater.from(context);
		// The context must be an AssessmentLogActivity; any other context makes this cast throw
		// ClassCastException.
		activity = (AssessmentLogActivity)context;
	}

	@Override
	public int getCount() {
		return datalist.size() ;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View listItemView = inflater.inflate(R.layout.listitem_my_health_record_item, null);
		// Every element is cast to XikeReport. A null element yields a row that is inflated but
		// left unfilled.
		XikeReport report = (XikeReport)datalist.get(position);
		if (report != null) {
			LinearLayout ll_listitem_report_history = (LinearLayout) listItemView
					.findViewById(R.id.ll_listitem_report_history);
			TextView tv_record_time = (TextView) listItemView.findViewById(R.id.tv_record_time);
			TextView tv_record_estimate_category = (TextView) listItemView
					.findViewById(R.id.tv_record_estimate_category);
			Button btn_look_history_record_btn = (Button) listItemView.findViewById(R.id.btn_look_history_record);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			tv_record_time.setText(df.format(report.getCreateTime()));
			String categoryzwf = "";
			int index = 0;
			// Modes are joined in order with no separator; for example, modes A and B give the
			// label AB.
			for (String mode:report.getModes()) {
				categoryzwf += mode;
				index++;
				if (index < report.getModes().length - 1) {
					categoryzwf += "";
				}
			}

			tv_record_estimate_category.setText(categoryzwf);
			btn_look_history_record_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent= DieaseReportActivity.getIntent(mContext,report.get_id());
					mContext.startActivity(intent);
				}
			});
			// Odd positions get the alternate colour. Rows are inflated fresh each time, so even
			// rows need no reset.
			if (position % 2 != 0) {
				ll_listitem_report_history
						.setBackgroundColor(mContext.getResources().getColor(R.color.setting_right_double_line_bg));
			}
		}
		return listItemView;
	}
}
