/*
 * Binds the views of the activity's layout onto the matching fields of a
 * ComplexMeasureBPMBB2Activity and later releases them. The constructor looks up each view by id
 * in the given root view and stores it in the target's field. unbind then clears those same fields
 * and drops the target reference, so it can succeed only once per binding instance.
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
 * The type parameter lets the binder serve ComplexMeasureBPMBB2Activity or any subclass, since it
 * only touches fields declared there.
 */
public class ComplexMeasureBPMBB2Activity_ViewBinding<T extends ComplexMeasureBPMBB2Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, because it reads the view hierarchy under source directly.
   */
  @UiThread
  public ComplexMeasureBPMBB2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a Banner,
    // and the quoted field name appears in that error message.
    target.banner_bp = Utils.findRequiredViewAsType(source, R.id.banner_bp, "field 'banner_bp'", Banner.class);
    // view1 and view2 are bound as plain View with no type check, so any view type with these ids
    // is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_bp_mbb2_title = Utils.findRequiredViewAsType(source, R.id.tv_bp_mbb2_title, "field 'tv_bp_mbb2_title'", TextView.class);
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
    // A second unbind fails fast here, because the last step of the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is nulled, in the same order, so the activity stops
    // holding views after unbind; a field added to the constructor needs a matching line here.
    target.banner_bp = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_bp_mbb2_title = null;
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

    // Cleared last, so if any step above throws, a retry still sees the target.
    this.target = null;
  }
}
