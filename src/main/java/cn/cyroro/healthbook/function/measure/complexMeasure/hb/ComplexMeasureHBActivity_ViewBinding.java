/*
 * Connects the fields of ComplexMeasureHBActivity to views in a layout and clears them again, in
 * the form ButterKnife's Unbinder expects. The constructor looks up each id in source and writes
 * the view straight into the target's package-visible fields. unbind nulls the same thirteen
 * fields and then drops its own reference to the target.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.hb;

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

/**
 * The type parameter lets the same binder fill a subclass of the activity.
 */
public class ComplexMeasureHBActivity_ViewBinding<T extends ComplexMeasureHBActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; its being null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public ComplexMeasureHBActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequired helpers throw when the id is absent from source, and the AsType form also
    // checks the view against the given class. A layout lacking any of these ids therefore fails
    // here, not at first use.
    target.banner_hb = Utils.findRequiredViewAsType(source, R.id.banner_hb, "field 'banner_hb'", Banner.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_hb_title = Utils.findRequiredViewAsType(source, R.id.tv_hb_title, "field 'tv_hb_title'", TextView.class);
    target.tv_hb_success = Utils.findRequiredViewAsType(source, R.id.tv_hb_success, "field 'tv_hb_success'", TextView.class);
    target.ll_hb_loading = Utils.findRequiredViewAsType(source, R.id.ll_hb_loading, "field 'll_hb_loading'", LinearLayout.class);
    target.rl_hb_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_hb_bottom_anim, "field 'rl_hb_bottom_anim'", RelativeLayout.class);
    target.ll_hb_result = Utils.findRequiredViewAsType(source, R.id.ll_hb_result, "field 'll_hb_result'", LinearLayout.class);
    target.tv_hb_number = Utils.findRequiredViewAsType(source, R.id.tv_hb_number, "field 'tv_hb_number'", TextView.class);
    target.tv_hb_result = Utils.findRequiredViewAsType(source, R.id.tv_hb_result, "field 'tv_hb_result'", TextView.class);
    target.tv_hb_paiming = Utils.findRequiredViewAsType(source, R.id.tv_hb_paiming, "field 'tv_hb_paiming'", TextView.class);
    target.tv_hb_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_hb_jianyi, "field 'tv_hb_jianyi'", TextView.class);
    target.rl_hb_back = Utils.findRequiredViewAsType(source, R.id.rl_hb_back, "field 'rl_hb_back'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to the views after unbinding.
    target.banner_hb = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_hb_title = null;
    target.tv_hb_success = null;
    target.ll_hb_loading = null;
    target.rl_hb_bottom_anim = null;
    target.ll_hb_result = null;
    target.tv_hb_number = null;
    target.tv_hb_result = null;
    target.tv_hb_paiming = null;
    target.tv_hb_jianyi = null;
    target.rl_hb_back = null;

    this.target = null;
  }
}
