/*
 * Fills the thirteen view fields of ComplexMeasureUAActivity from a source view by resource id and
 * sets them to null again in unbind. Each lookup uses Utils.findRequiredView or
 * findRequiredViewAsType, which fail with the quoted field name when the id is absent or the view
 * is of another type. Renaming a field or an id therefore means changing it here and in the layout
 * alike. No click listeners are set, so unbind has nothing to detach.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.ua;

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

public class ComplexMeasureUAActivity_ViewBinding<T extends ComplexMeasureUAActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated call is detected.
   */
  protected T target;

  @UiThread
  public ComplexMeasureUAActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The typed lookup means a view at banner_ua that is not a Banner fails here, not later with a
    // cast error.
    target.banner_ua = Utils.findRequiredViewAsType(source, R.id.banner_ua, "field 'banner_ua'", Banner.class);
    // view1 and view2 are taken as plain View, so any view type at these ids is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_ua_title = Utils.findRequiredViewAsType(source, R.id.tv_ua_title, "field 'tv_ua_title'", TextView.class);
    target.tv_ua_success = Utils.findRequiredViewAsType(source, R.id.tv_ua_success, "field 'tv_ua_success'", TextView.class);
    target.ll_ua_loading = Utils.findRequiredViewAsType(source, R.id.ll_ua_loading, "field 'll_ua_loading'", LinearLayout.class);
    target.rl_ua_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_ua_bottom_anim, "field 'rl_ua_bottom_anim'", RelativeLayout.class);
    target.ll_ua_result = Utils.findRequiredViewAsType(source, R.id.ll_ua_result, "field 'll_ua_result'", LinearLayout.class);
    target.tv_ua_number = Utils.findRequiredViewAsType(source, R.id.tv_ua_number, "field 'tv_ua_number'", TextView.class);
    target.rl_ua_back = Utils.findRequiredViewAsType(source, R.id.rl_ua_back, "field 'rl_ua_back'", RelativeLayout.class);
    target.tv_ua_result = Utils.findRequiredViewAsType(source, R.id.tv_ua_result, "field 'tv_ua_result'", TextView.class);
    target.tv_ua_paiming = Utils.findRequiredViewAsType(source, R.id.tv_ua_paiming, "field 'tv_ua_paiming'", TextView.class);
    target.tv_ua_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_ua_jianyi, "field 'tv_ua_jianyi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null lets the activity drop its view references once it is unbound.
    target.banner_ua = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_ua_title = null;
    target.tv_ua_success = null;
    target.ll_ua_loading = null;
    target.rl_ua_bottom_anim = null;
    target.ll_ua_result = null;
    target.tv_ua_number = null;
    target.rl_ua_back = null;
    target.tv_ua_result = null;
    target.tv_ua_paiming = null;
    target.tv_ua_jianyi = null;

    this.target = null;
  }
}
