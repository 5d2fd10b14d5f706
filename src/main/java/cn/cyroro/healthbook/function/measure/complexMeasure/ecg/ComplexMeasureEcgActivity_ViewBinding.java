/*
 * Binds the ECG measurement activity's layout views into its fields and releases them again. The
 * constructor looks up each id in the given root view and writes the result into the matching
 * field of the target. unbind then clears those same fields and drops the target, so the two must
 * be called in that order and unbind only once.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.ecg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import com.github.mikephil.charting.charts.LineChart;
import com.youth.banner.Banner;

public class ComplexMeasureEcgActivity_ViewBinding<T extends ComplexMeasureEcgActivity> implements Unbinder {
	/**
	 * Activity whose fields are filled here; unbind sets it to null, which marks the binding as
	 * released.
	 */
	protected T target;

	/**
	 * Must run on the UI thread once the layout is inflated into source. Each lookup throws with a
	 * message naming the field if the id is absent or the view is not of the requested class, so a
	 * layout lacking any of these ids cannot be bound.
	 */
	@UiThread
	public ComplexMeasureEcgActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.banner_ecg = Utils.findRequiredViewAsType(source, R.id.banner_ecg, "field 'banner_ecg'", Banner.class);
		target.ll_ecg_result = Utils.findRequiredViewAsType(source, R.id.ll_ecg_result, "field 'll_ecg_result'", LinearLayout.class);
		target.ll_ecg_loading = Utils.findRequiredViewAsType(source, R.id.ll_ecg_loading, "field 'll_ecg_loading'", LinearLayout.class);
		target.tv_ecg_title = Utils.findRequiredViewAsType(source, R.id.tv_ecg_title, "field 'tv_ecg_title'", TextView.class);
		target.tv_ecg_number = Utils.findRequiredViewAsType(source, R.id.tv_ecg_number, "field 'tv_ecg_number'", TextView.class);
		target.rl_ecg_back = Utils.findRequiredViewAsType(source, R.id.rl_ecg_back, "field 'rl_ecg_back'", RelativeLayout.class);
		target.lc_zxt = Utils.findRequiredViewAsType(source, R.id.lc_zxt, "field 'lc_zxt'", LineChart.class);
		target.rl_ecg_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_ecg_bottom_anim, "field 'rl_ecg_bottom_anim'", RelativeLayout.class);
		// These two fields are plain View, so no cast is done.
		target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
		target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
		target.tv_ecg_success = Utils.findRequiredViewAsType(source, R.id.tv_ecg_success, "field 'tv_ecg_success'", TextView.class);
		target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
		target.tv_ecg_xbnumber = Utils.findRequiredViewAsType(source, R.id.tv_ecg_xbnumber, "field 'tv_ecg_xbnumber'", TextView.class);
		target.tv_ecg_minnumber = Utils.findRequiredViewAsType(source, R.id.tv_ecg_minnumber, "field 'tv_ecg_minnumber'", TextView.class);
		target.tv_ecg_maxnumber = Utils.findRequiredViewAsType(source, R.id.tv_ecg_maxnumber, "field 'tv_ecg_maxnumber'", TextView.class);
		target.tv_ecg_yjfxjb = Utils.findRequiredViewAsType(source, R.id.tv_ecg_yjfxjb, "field 'tv_ecg_yjfxjb'", TextView.class);
		target.tv_ecg_jsyljb = Utils.findRequiredViewAsType(source, R.id.tv_ecg_jsyljb, "field 'tv_ecg_jsyljb'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call, or any call after the target was cleared, ends here with an exception
		// rather than doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.banner_ecg = null;
		target.ll_ecg_result = null;
		target.ll_ecg_loading = null;
		target.tv_ecg_title = null;
		target.tv_ecg_number = null;
		target.rl_ecg_back = null;
		target.lc_zxt = null;
		target.rl_ecg_bottom_anim = null;
		target.view1 = null;
		target.view2 = null;
		target.tv_ecg_success = null;
		target.tv_time = null;
		target.tv_ecg_xbnumber = null;
		target.tv_ecg_minnumber = null;
		target.tv_ecg_maxnumber = null;
		target.tv_ecg_yjfxjb = null;
		target.tv_ecg_jsyljb = null;

		// Dropping the reference lets the activity be collected and arms the check above for any
		// later call.
		this.target = null;
	}

}
