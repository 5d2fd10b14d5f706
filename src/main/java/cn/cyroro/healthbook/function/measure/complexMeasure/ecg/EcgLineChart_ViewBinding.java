/*
 * Binds the chart view of the ECG line chart screen and routes clicks on its back button to the
 * activity's OnClick; unbind undoes both.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.ecg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import com.github.mikephil.charting.charts.LineChart;

public class EcgLineChart_ViewBinding<T extends EcgLineChart> implements Unbinder {
	protected T target;

	/**
	 * Back button, kept so unbind can detach its listener.
	 */
	private View view2131297024;

	@UiThread
	public EcgLineChart_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.lc_test = Utils.findRequiredViewAsType(source, R.id.lc_test, "field 'lc_test'", LineChart.class);
		view = Utils.findRequiredView(source, R.id.rl_ecg_line_chart_back, "method 'OnClick'");
		view2131297024 = view;
		// Butter Knife's debouncing listener drops a click that follows another one too closely,
		// then forwards the rest to OnClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.lc_test = null;

		// Removing the listener stops the view from holding the activity through target after
		// unbind.
		view2131297024.setOnClickListener(null);
		view2131297024 = null;

		this.target = null;
	}

}
