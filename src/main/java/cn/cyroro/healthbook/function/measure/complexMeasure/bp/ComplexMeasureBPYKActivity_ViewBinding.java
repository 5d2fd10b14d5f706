/*
 * Wires the views of a ComplexMeasureBPYKActivity layout into the activity's fields and later
 * clears them. The constructor looks up each id under the given root view and assigns the result
 * to the matching field on the target. unbind reverses this by nulling the same fields and then
 * its own target reference. It must follow construction and can succeed only once, because a
 * second call finds target null and throws.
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

public class ComplexMeasureBPYKActivity_ViewBinding<T extends ComplexMeasureBPYKActivity> implements Unbinder {
  /**
   * Activity whose fields this binding fills; it turns null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public ComplexMeasureBPYKActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // field name identifies the failing field in the error raised when the view is absent or of
    // another type.
    target.banner_bp = Utils.findRequiredViewAsType(source, R.id.banner_bp, "field 'banner_bp'", Banner.class);
    // view1 and view2 are plain View fields, so they are looked up without a type check.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_bp_bt_title = Utils.findRequiredViewAsType(source, R.id.tv_bp_bt_title, "field 'tv_bp_bt_title'", TextView.class);
    target.tv_bp_success = Utils.findRequiredViewAsType(source, R.id.tv_bp_success, "field 'tv_bp_success'", TextView.class);
    target.ll_bp_loading = Utils.findRequiredViewAsType(source, R.id.ll_bp_loading, "field 'll_bp_loading'", LinearLayout.class);
    target.rl_bp_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_bp_bottom_anim, "field 'rl_bp_bottom_anim'", RelativeLayout.class);
    target.ll_bp_result = Utils.findRequiredViewAsType(source, R.id.ll_bp_result, "field 'll_bp_result'", LinearLayout.class);
    target.arc_gy = Utils.findRequiredViewAsType(source, R.id.arc_gy, "field 'arc_gy'", ArcProgress.class);
    target.arc_dy = Utils.findRequiredViewAsType(source, R.id.arc_dy, "field 'arc_dy'", ArcProgress.class);
    target.arc_xl = Utils.findRequiredViewAsType(source, R.id.arc_xl, "field 'arc_xl'", ArcProgress.class);
    target.rl_bp_back = Utils.findRequiredViewAsType(source, R.id.rl_bp_back, "field 'rl_bp_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind instead of silently nulling fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field leaves the activity holding no references to these views once
    // unbinding is done.
    target.banner_bp = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_bp_bt_title = null;
    target.tv_bp_success = null;
    target.ll_bp_loading = null;
    target.rl_bp_bottom_anim = null;
    target.ll_bp_result = null;
    target.arc_gy = null;
    target.arc_dy = null;
    target.arc_xl = null;
    target.rl_bp_back = null;

    // Cleared last, after all fields are nulled, so the guard above only trips on a fully
    // completed earlier unbind.
    this.target = null;
  }
}
