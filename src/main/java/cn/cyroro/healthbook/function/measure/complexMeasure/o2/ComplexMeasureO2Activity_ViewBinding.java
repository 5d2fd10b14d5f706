/*
 * Connects the fields of ComplexMeasureO2Activity to views in a layout and clears them again, in
 * the form ButterKnife's Unbinder expects. The constructor looks up each id in source and writes
 * the view into the target's package-visible fields. unbind nulls the same thirteen fields and
 * then drops its own reference to the target.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.o2;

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
public class ComplexMeasureO2Activity_ViewBinding<T extends ComplexMeasureO2Activity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; its being null marks the bindings as
   * already cleared.
   */
  protected T target;

  @UiThread
  public ComplexMeasureO2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequired helpers throw when the id is missing from source, and the AsType form also
    // checks the view's class. A layout lacking any of these ids fails here rather than at first
    // use.
    target.banner_o2 = Utils.findRequiredViewAsType(source, R.id.banner_o2, "field 'banner_o2'", Banner.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_o2_title = Utils.findRequiredViewAsType(source, R.id.tv_o2_title, "field 'tv_o2_title'", TextView.class);
    target.tv_o2_success = Utils.findRequiredViewAsType(source, R.id.tv_o2_success, "field 'tv_o2_success'", TextView.class);
    target.ll_o2_loading = Utils.findRequiredViewAsType(source, R.id.ll_o2_loading, "field 'll_o2_loading'", LinearLayout.class);
    target.rl_o2_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_o2_bottom_anim, "field 'rl_o2_bottom_anim'", RelativeLayout.class);
    target.ll_o2_result = Utils.findRequiredViewAsType(source, R.id.ll_o2_result, "field 'll_o2_result'", LinearLayout.class);
    target.tv_o2_number = Utils.findRequiredViewAsType(source, R.id.tv_o2_number, "field 'tv_o2_number'", TextView.class);
    target.rl_o2_back = Utils.findRequiredViewAsType(source, R.id.rl_o2_back, "field 'rl_o2_back'", RelativeLayout.class);
    target.tv_o2_result = Utils.findRequiredViewAsType(source, R.id.tv_o2_result, "field 'tv_o2_result'", TextView.class);
    target.tv_o2_paiming = Utils.findRequiredViewAsType(source, R.id.tv_o2_paiming, "field 'tv_o2_paiming'", TextView.class);
    target.tv_o2_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_o2_jianyi, "field 'tv_o2_jianyi'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from keeping the views reachable after unbinding.
    target.banner_o2 = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_o2_title = null;
    target.tv_o2_success = null;
    target.ll_o2_loading = null;
    target.rl_o2_bottom_anim = null;
    target.ll_o2_result = null;
    target.tv_o2_number = null;
    target.rl_o2_back = null;
    target.tv_o2_result = null;
    target.tv_o2_paiming = null;
    target.tv_o2_jianyi = null;

    this.target = null;
  }
}
