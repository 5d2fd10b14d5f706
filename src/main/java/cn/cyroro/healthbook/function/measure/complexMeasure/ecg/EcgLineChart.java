/*
 * Shows a full-screen chart of an ECG sample list handed over in an intent extra. onCreate turns
 * the extra's bracketed text into integers, initLineChart turns them into chart points and a
 * zoomed-in view, and the back button closes the screen.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.ecg;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

public class EcgLineChart extends ViewActivity {
	@BindView(R.id.lc_test)
	LineChart lc_test;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ecg_line_chart;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must be non-null and contain '[' followed by ']', or the indexing below
		// throws. Example: "[0.5,-1.25]" gives "0.5,-1.25]", then "0.5,-1.25", then the parts
		// "0.5" and "-1.25".
		String ecgListSting = getIntent().getStringExtra("ecg_line_chart_data");
		String ecgListStingxb = ecgListSting.split("\\[")[1];
		String a = ecgListStingxb.split("]")[0];
		String[] arr = a.split(",");
		ArrayList<Integer> ecgList = new ArrayList<>();

		for (String s : arr) {
			// Each float is scaled by 100 and truncated toward zero, so 0.5 becomes 50, -1.25
			// becomes -125 and 0.005 becomes 0. A part that is not a number throws
			// NumberFormatException.
			int value = (int) (Float.valueOf(s) * 100);
			ecgList.add(value);
		}


		initLineChart(ecgList);
	}

	/**
	 * 初始化LineChar 心电图
	 */
	private void initLineChart(ArrayList<Integer> ecgList) {

		ArrayList<Entry> entries = new ArrayList<>();
		// X is the sample's position in the list and Y its scaled value.
		for (int i = 0; i < ecgList.size(); i++) {
			Entry entry = new Entry(i, Float.valueOf(ecgList.get(i)));
			entries.add(entry);

		}

		LineDataSet dataSet = new LineDataSet(entries, "心电趋势");
		dataSet.setColor(Color.RED);
		dataSet.setValueTextSize(18f);
		dataSet.setValueTextColor(ContextCompat.getColor(getApplicationContext(), R.color.toolbar6ec9d7));

		LineData lineData = new LineData(dataSet);
		lc_test.setData(lineData);
		//表格描述
		Description description = new Description();
		description.setText("心电图");
		description.setTextColor(Color.BLACK);
		description.setTextSize(22f);
		lc_test.setDescription(description);
		// Stretches the x axis fifteen times on the touch matrix, so only about a fifteenth of the
		// samples shows at first; Y stays unscaled.
		lc_test.getViewPortHandler().getMatrixTouch().postScale(15f, 1f);
		lc_test.invalidate();
	}

	@OnClick({R.id.rl_ecg_line_chart_back})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.rl_ecg_line_chart_back:
				finish();
				break;
		}
	}
}
