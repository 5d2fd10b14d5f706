/*
 * Connects MeasureO2Activity to its layout. The constructor finds each required view by id, casts
 * it to the declared field type and stores it in the activity's fields. It also sends clicks on
 * rl_again_mearsure and rl_o2_back to the activity's OnClick through debouncing listeners, keeping
 * both views so unbind can remove those listeners. unbind nulls every bound field, both listeners
 * and the target, and throws IllegalStateException if it is called again.
 */
package cn.cyroro.healthbook.function.measureO2;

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
import cn.cyroro.healthbook.view.ImageCycleView;

public class MeasureO2Activity_ViewBinding<T extends MeasureO2Activity> implements Unbinder {
  protected T target;

  private View rlAgainMearsureView;

  private View rlO2BackView;

  @UiThread
  public MeasureO2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ic_o2_pic = Utils.findRequiredViewAsType(source, R.id.ic_o2_pic, "field 'ic_o2_pic'", ImageCycleView.class);
    target.ll_o2_loading = Utils.findRequiredViewAsType(source, R.id.ll_o2_loading, "field 'll_o2_loading'", LinearLayout.class);
    target.ll_o2_result = Utils.findRequiredViewAsType(source, R.id.ll_o2_result, "field 'll_o2_result'", LinearLayout.class);
    target.rl_o2_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_o2_bottom_anim, "field 'rl_o2_bottom_anim'", RelativeLayout.class);
    target.tv_o2_success = Utils.findRequiredViewAsType(source, R.id.tv_o2_success, "field 'tv_o2_success'", TextView.class);
    target.tv_o2_result = Utils.findRequiredViewAsType(source, R.id.tv_o2_result, "field 'tv_o2_result'", TextView.class);
    target.tv_o2_number = Utils.findRequiredViewAsType(source, R.id.tv_o2_number, "field 'tv_o2_number'", TextView.class);
    target.tv_o2_paiming = Utils.findRequiredViewAsType(source, R.id.tv_o2_paiming, "field 'tv_o2_paiming'", TextView.class);
    target.tv_o2_pj = Utils.findRequiredViewAsType(source, R.id.tv_o2_pj, "field 'tv_o2_pj'", TextView.class);
    target.tv_o2_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_o2_jianyi, "field 'tv_o2_jianyi'", TextView.class);
    View view;
    // rl_again_mearsure is both a field and a click source, so the view is found once, then cast
    // into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_again_mearsure, "field 'rl_again_mearsure' and method 'OnClick'");
    target.rl_again_mearsure = Utils.castView(view, R.id.rl_again_mearsure, "field 'rl_again_mearsure'", RelativeLayout.class);
    rlAgainMearsureView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a fast
    // double tap on retry reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rl_o2_back only gets a listener; it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_o2_back, "method 'OnClick'");
    rlO2BackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_o2_pic = null;
    target.ll_o2_loading = null;
    target.ll_o2_result = null;
    target.rl_o2_bottom_anim = null;
    target.tv_o2_success = null;
    target.tv_o2_result = null;
    target.tv_o2_number = null;
    target.tv_o2_paiming = null;
    target.tv_o2_pj = null;
    target.tv_o2_jianyi = null;
    target.rl_again_mearsure = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // into the activity.
    rlAgainMearsureView.setOnClickListener(null);
    rlAgainMearsureView = null;
    rlO2BackView.setOnClickListener(null);
    rlO2BackView = null;

    this.target = null;
  }
}
