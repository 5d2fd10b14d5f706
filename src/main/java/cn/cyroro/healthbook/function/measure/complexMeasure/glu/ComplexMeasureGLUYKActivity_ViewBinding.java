/*
 * Connects ComplexMeasureGLUYKActivity's view fields to the views found under a source view, and
 * routes clicks on the reconnect button to its OnClick method. Each lookup goes through
 * ButterKnife's Utils and throws an exception naming the field or method if the view is missing or
 * has the wrong type. unbind sets the fields to null, removes the click listener and drops the
 * target, and a second call throws.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.glu;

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

import com.youth.banner.Banner;

public class ComplexMeasureGLUYKActivity_ViewBinding<T extends ComplexMeasureGLUYKActivity> implements Unbinder {
  protected T target;

  /**
   * The reconnect view is kept here, not on the target, so that unbind can remove its click
   * listener later.
   */
  private View rl_glu_again_connect;

  @UiThread
  public ComplexMeasureGLUYKActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner_glu = Utils.findRequiredViewAsType(source, R.id.banner_glu, "field 'banner_glu'", Banner.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_glu_title = Utils.findRequiredViewAsType(source, R.id.tv_glu_title, "field 'tv_glu_title'", TextView.class);
    target.tv_glu_success = Utils.findRequiredViewAsType(source, R.id.tv_glu_success, "field 'tv_glu_success'", TextView.class);
    target.ll_glu_loading = Utils.findRequiredViewAsType(source, R.id.ll_glu_loading, "field 'll_glu_loading'", LinearLayout.class);
    target.rl_glu_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_glu_bottom_anim, "field 'rl_glu_bottom_anim'", RelativeLayout.class);
    target.ll_glu_result = Utils.findRequiredViewAsType(source, R.id.ll_glu_result, "field 'll_glu_result'", LinearLayout.class);
    target.tv_xuetang_number = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_number, "field 'tv_xuetang_number'", TextView.class);
    target.rl_glu_back = Utils.findRequiredViewAsType(source, R.id.rl_glu_back, "field 'rl_glu_back'", RelativeLayout.class);
    // The description "method 'OnClick'" appears in the exception if the layout has no
    // rl_glu_again_connect.
    view = Utils.findRequiredView(source, R.id.rl_glu_again_connect, "method 'OnClick'");
    rl_glu_again_connect = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not start the measurement twice at once. Each accepted tap is passed to target.OnClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_glu = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_glu_title = null;
    target.tv_glu_success = null;
    target.ll_glu_loading = null;
    target.rl_glu_bottom_anim = null;
    target.ll_glu_result = null;
    target.tv_xuetang_number = null;
    target.rl_glu_back = null;

    // Removing the listener breaks the link from the view back to the target, so later clicks no
    // longer reach the activity.
    rl_glu_again_connect.setOnClickListener(null);
    rl_glu_again_connect = null;

    this.target = null;
  }
}
