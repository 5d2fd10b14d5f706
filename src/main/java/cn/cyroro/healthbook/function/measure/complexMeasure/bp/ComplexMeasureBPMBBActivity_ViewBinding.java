/*
 * Binds the views of activity_complex_measure_bpmbb onto the fields of ComplexMeasureBPMBBActivity
 * and releases them on unbind. The constructor looks up each view by id in source and assigns it.
 * unbind nulls the same fields and then the target reference, so a second call throws.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.bp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.youth.banner.Banner;

/**
 * Generic over T so that subclasses of ComplexMeasureBPMBBActivity can reuse it; only fields
 * declared on that activity are touched.
 */
public class ComplexMeasureBPMBBActivity_ViewBinding<T extends ComplexMeasureBPMBBActivity> implements Unbinder {
  /**
   * Held from construction until unbind and used by unbind as the "still bound" flag.
   */
  protected T target;

  /**
   * Runs on the UI thread, because it walks the view hierarchy of source.
   */
  @UiThread
  public ComplexMeasureBPMBBActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view has the wrong type; the "field ..."
    // string names the field in that error.
    target.banner_bp = Utils.findRequiredViewAsType(source, R.id.banner_bp, "field 'banner_bp'", Banner.class);
    // view1 and view2 are plain View fields, so no type check is applied to them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // The title binds to tv_bp_mbb_title, which getTvTitle returns to the base class.
    target.tv_bp_mbb_title = Utils.findRequiredViewAsType(source, R.id.tv_bp_mbb_title, "field 'tv_bp_mbb_title'", TextView.class);
    target.tv_bp_success = Utils.findRequiredViewAsType(source, R.id.tv_bp_success, "field 'tv_bp_success'", TextView.class);
    target.ll_bp_loading = Utils.findRequiredViewAsType(source, R.id.ll_bp_loading, "field 'll_bp_loading'", LinearLayout.class);
    target.rl_bp_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_bp_bottom_anim, "field 'rl_bp_bottom_anim'", RelativeLayout.class);
    target.ll_bp_result = Utils.findRequiredViewAsType(source, R.id.ll_bp_result, "field 'll_bp_result'", LinearLayout.class);
    target.arc_gy = Utils.findRequiredViewAsType(source, R.id.arc_gy, "field 'arc_gy'", ArcProgress.class);
    target.arc_dy = Utils.findRequiredViewAsType(source, R.id.arc_dy, "field 'arc_dy'", ArcProgress.class);
    target.arc_xl = Utils.findRequiredViewAsType(source, R.id.arc_xl, "field 'arc_xl'", ArcProgress.class);
    target.rl_bp_back = Utils.findRequiredViewAsType(source, R.id.rl_bp_back, "field 'rl_bp_back'", RelativeLayout.class);
    target.tv_gy_paiming = Utils.findRequiredViewAsType(source, R.id.tv_gy_paiming, "field 'tv_gy_paiming'", TextView.class);
    target.tv_gy_pj = Utils.findRequiredViewAsType(source, R.id.tv_gy_pj, "field 'tv_gy_pj'", TextView.class);
    target.tv_gy_result = Utils.findRequiredViewAsType(source, R.id.tv_gy_result, "field 'tv_gy_result'", TextView.class);
    target.tv_dy_paiming = Utils.findRequiredViewAsType(source, R.id.tv_dy_paiming, "field 'tv_dy_paiming'", TextView.class);
    target.tv_dy_pj = Utils.findRequiredViewAsType(source, R.id.tv_dy_pj, "field 'tv_dy_pj'", TextView.class);
    target.tv_dy_result = Utils.findRequiredViewAsType(source, R.id.tv_dy_result, "field 'tv_dy_result'", TextView.class);
    target.tv_xl_result = Utils.findRequiredViewAsType(source, R.id.tv_xl_result, "field 'tv_xl_result'", TextView.class);
    target.tv_bp_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_bp_jianyi, "field 'tv_bp_jianyi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because target is null after the first call completes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is cleared here, so the activity no longer keeps these
    // views after unbind.
    target.banner_bp = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_bp_mbb_title = null;
    target.tv_bp_success = null;
    target.ll_bp_loading = null;
    target.rl_bp_bottom_anim = null;
    target.ll_bp_result = null;
    target.arc_gy = null;
    target.arc_dy = null;
    target.arc_xl = null;
    target.rl_bp_back = null;
    target.tv_gy_paiming = null;
    target.tv_gy_pj = null;
    target.tv_gy_result = null;
    target.tv_dy_paiming = null;
    target.tv_dy_pj = null;
    target.tv_dy_result = null;
    target.tv_xl_result = null;
    target.tv_bp_jianyi = null;

    // Set last, so that a later call hits the guard above.
    this.target = null;
  }
}
