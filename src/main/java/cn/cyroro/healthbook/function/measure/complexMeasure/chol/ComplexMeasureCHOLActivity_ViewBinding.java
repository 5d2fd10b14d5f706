/*
 * Wires the views of a ComplexMeasureCHOLActivity layout into the activity's fields and later
 * clears them. The constructor looks up each id under the given root view and stores the result in
 * the matching field on the target. This includes the number, advice, result and rank text views
 * that the activity fills when a measurement finishes. unbind nulls those same fields and then its
 * own target reference, so it can succeed only once after construction.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.chol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import com.youth.banner.Banner;

public class ComplexMeasureCHOLActivity_ViewBinding<T extends ComplexMeasureCHOLActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ComplexMeasureCHOLActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // field name appears in the error raised when the view is absent or of another type.
    target.banner_chol = Utils.findRequiredViewAsType(source, R.id.banner_chol, "field 'banner_chol'", Banner.class);
    // view1 and view2 are plain View fields, so they are fetched without a type check.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_chol_title = Utils.findRequiredViewAsType(source, R.id.tv_chol_title, "field 'tv_chol_title'", TextView.class);
    target.tv_chol_success = Utils.findRequiredViewAsType(source, R.id.tv_chol_success, "field 'tv_chol_success'", TextView.class);
    target.ll_chol_loading = Utils.findRequiredViewAsType(source, R.id.ll_chol_loading, "field 'll_chol_loading'", LinearLayout.class);
    target.rl_chol_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_chol_bottom_anim, "field 'rl_chol_bottom_anim'", RelativeLayout.class);
    target.ll_chol_result = Utils.findRequiredViewAsType(source, R.id.ll_chol_result, "field 'll_chol_result'", LinearLayout.class);
    // These four text views receive the value, advice, result and rank written in the activity's
    // finish callback.
    target.tv_chol_number = Utils.findRequiredViewAsType(source, R.id.tv_chol_number, "field 'tv_chol_number'", TextView.class);
    target.tv_chol_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_chol_jianyi, "field 'tv_chol_jianyi'", TextView.class);
    target.tv_chol_result = Utils.findRequiredViewAsType(source, R.id.tv_chol_result, "field 'tv_chol_result'", TextView.class);
    target.tv_chol_paiming = Utils.findRequiredViewAsType(source, R.id.tv_chol_paiming, "field 'tv_chol_paiming'", TextView.class);
    target.rl_chol_back = Utils.findRequiredViewAsType(source, R.id.rl_chol_back, "field 'rl_chol_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field leaves the activity holding no references to these views.
    target.banner_chol = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_chol_title = null;
    target.tv_chol_success = null;
    target.ll_chol_loading = null;
    target.rl_chol_bottom_anim = null;
    target.ll_chol_result = null;
    target.tv_chol_number = null;
    target.tv_chol_jianyi = null;
    target.tv_chol_result = null;
    target.tv_chol_paiming = null;
    target.rl_chol_back = null;

    // Set last so the guard only trips after a completed earlier unbind.
    this.target = null;
  }
}
