/*
 * Binds twelve views of the older ECG screen into its fields and wires two of them to its OnClick
 * method. The constructor resolves each id in the root view and throws when an id is missing or a
 * view has the wrong class. unbind clears those fields, detaches both listeners and drops the
 * target, and may run only once.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.ecg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import com.github.mikephil.charting.charts.LineChart;
import com.youth.banner.Banner;

public class OldComplexMeasureEcgActivity_ViewBinding<T extends OldComplexMeasureEcgActivity> implements Unbinder {
	protected T target;

	/**
	 * The reconnect button and the lc_zxt2 view are kept here so unbind can remove their click
	 * listeners.
	 */
	private View view2131297019;

	private View view2131296709;

	@UiThread
	public OldComplexMeasureEcgActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Layout ids carry a '1' suffix, while the field names match those bound for
		// ComplexMeasureEcgActivity.
		target.banner_ecg = Utils.findRequiredViewAsType(source, R.id.banner_ecg1, "field 'banner_ecg'", Banner.class);
		target.view1 = Utils.findRequiredView(source, R.id.view11, "field 'view1'");
		target.view2 = Utils.findRequiredView(source, R.id.view21, "field 'view2'");
		target.tv_ecg_title = Utils.findRequiredViewAsType(source, R.id.tv_ecg_title1, "field 'tv_ecg_title'", TextView.class);
		target.tv_ecg_success = Utils.findRequiredViewAsType(source, R.id.tv_ecg_success1, "field 'tv_ecg_success'", TextView.class);
		target.ll_ecg_loading = Utils.findRequiredViewAsType(source, R.id.ll_ecg_loading1, "field 'll_ecg_loading'", LinearLayout.class);
		target.rl_ecg_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_ecg_bottom_anim1, "field 'rl_ecg_bottom_anim'", RelativeLayout.class);
		target.ll_ecg_result = Utils.findRequiredViewAsType(source, R.id.ll_ecg_result1, "field 'll_ecg_result'", LinearLayout.class);
		target.tv_ecg_number = Utils.findRequiredViewAsType(source, R.id.tv_ecg_number1, "field 'tv_ecg_number'", TextView.class);
		target.rl_ecg_back = Utils.findRequiredViewAsType(source, R.id.rl_ecg_back1, "field 'rl_ecg_back'", RelativeLayout.class);
		target.lc_zxt = Utils.findRequiredViewAsType(source, R.id.lc_zxt1, "field 'lc_zxt'", LineChart.class);
		// One lookup serves both the field and the click handler; castView then checks that the
		// view is a RelativeLayout.
		view = Utils.findRequiredView(source, R.id.rl_ecg_again_connect1, "field 'rl_ecg_again_connect' and method 'OnClick'");
		target.rl_ecg_again_connect = Utils.castView(view, R.id.rl_ecg_again_connect1, "field 'rl_ecg_again_connect'", RelativeLayout.class);
		view2131297019 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// lc_zxt2 gets only a click handler and no field; through OnClick its clicks open
		// EcgLineChart with the saved sample string.
		view = Utils.findRequiredView(source, R.id.lc_zxt2, "method 'OnClick'");
		view2131296709 = view;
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

		target.banner_ecg = null;
		target.view1 = null;
		target.view2 = null;
		target.tv_ecg_title = null;
		target.tv_ecg_success = null;
		target.ll_ecg_loading = null;
		target.rl_ecg_bottom_anim = null;
		target.ll_ecg_result = null;
		target.tv_ecg_number = null;
		target.rl_ecg_back = null;
		target.lc_zxt = null;
		target.rl_ecg_again_connect = null;

		// Both listeners are removed before the references are dropped, so neither view keeps
		// calling into an activity whose fields are cleared.
		view2131297019.setOnClickListener(null);
		view2131297019 = null;
		view2131296709.setOnClickListener(null);
		view2131296709 = null;

		this.target = null;
	}

}
