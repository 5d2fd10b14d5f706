/*
 * Connects ComplexMeasureGLUActivity's view fields to the views found under a source view, and
 * clears them again. The constructor looks up each id through ButterKnife's Utils, which throws an
 * exception naming the field if the view is missing or has the wrong type. unbind sets the same
 * fields to null and drops the target, so binding and unbinding happen once per instance.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.glu;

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

public class ComplexMeasureGLUActivity_ViewBinding<T extends ComplexMeasureGLUActivity> implements Unbinder {
  /**
   * The target is kept until unbind, and a null target means this binding has already been
   * cleared.
   */
  protected T target;

  @UiThread
  public ComplexMeasureGLUActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType checks the view's class as well as whether the view exists. view1 and
    // view2 are looked up with findRequiredView and only need to exist.
    target.banner_glu = Utils.findRequiredViewAsType(source, R.id.banner_glu, "field 'banner_glu'", Banner.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_glu_title = Utils.findRequiredViewAsType(source, R.id.tv_glu_title, "field 'tv_glu_title'", TextView.class);
    target.tv_glu_success = Utils.findRequiredViewAsType(source, R.id.tv_glu_success, "field 'tv_glu_success'", TextView.class);
    target.ll_glu_loading = Utils.findRequiredViewAsType(source, R.id.ll_glu_loading, "field 'll_glu_loading'", LinearLayout.class);
    target.rl_glu_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_glu_bottom_anim, "field 'rl_glu_bottom_anim'", RelativeLayout.class);
    target.ll_glu_result = Utils.findRequiredViewAsType(source, R.id.ll_glu_result, "field 'll_glu_result'", LinearLayout.class);
    target.tv_glu_number = Utils.findRequiredViewAsType(source, R.id.tv_glu_number, "field 'tv_glu_number'", TextView.class);
    target.rl_glu_back = Utils.findRequiredViewAsType(source, R.id.rl_glu_back, "field 'rl_glu_back'", RelativeLayout.class);
    target.tv_glu_result = Utils.findRequiredViewAsType(source, R.id.tv_glu_result, "field 'tv_glu_result'", TextView.class);
    target.tv_glu_paiming = Utils.findRequiredViewAsType(source, R.id.tv_glu_paiming, "field 'tv_glu_paiming'", TextView.class);
    target.tv_glu_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_glu_jianyi, "field 'tv_glu_jianyi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each bound field to null stops the activity from holding on to views from a layout
    // that is gone.
    target.banner_glu = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_glu_title = null;
    target.tv_glu_success = null;
    target.ll_glu_loading = null;
    target.rl_glu_bottom_anim = null;
    target.ll_glu_result = null;
    target.tv_glu_number = null;
    target.rl_glu_back = null;
    target.tv_glu_result = null;
    target.tv_glu_paiming = null;
    target.tv_glu_jianyi = null;

    // Clearing the target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
