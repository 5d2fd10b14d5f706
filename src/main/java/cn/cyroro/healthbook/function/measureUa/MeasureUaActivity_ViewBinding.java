/*
 * Binds MeasureUaActivity's view fields and click handlers through ButterKnife. The constructor
 * finds each required view in source by id, casts it to the field's type and stores it on the
 * target, then routes clicks on the re-measure and back views to target.OnClick. unbind undoes all
 * of this by nulling every field and detaching both listeners, and it may be called only once.
 */
package cn.cyroro.healthbook.function.measureUa;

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

public class MeasureUaActivity_ViewBinding<T extends MeasureUaActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * This and backView are kept only so unbind can remove their click listeners.
   */
  private View againMeasureView;

  private View backView;

  @UiThread
  public MeasureUaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has another
    // type, so the layout and the fields must stay in step.
    target.ic_ua_pic = Utils.findRequiredViewAsType(source, R.id.ic_ua_pic, "field 'ic_ua_pic'", ImageCycleView.class);
    target.ll_ua_loading = Utils.findRequiredViewAsType(source, R.id.ll_ua_loading, "field 'll_ua_loading'", LinearLayout.class);
    target.ll_ua_result = Utils.findRequiredViewAsType(source, R.id.ll_ua_result, "field 'll_ua_result'", LinearLayout.class);
    target.rl_ua_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_ua_bottom_anim, "field 'rl_ua_bottom_anim'", RelativeLayout.class);
    target.tv_ua_success = Utils.findRequiredViewAsType(source, R.id.tv_ua_success, "field 'tv_ua_success'", TextView.class);
    target.tv_niaosuan_result = Utils.findRequiredViewAsType(source, R.id.tv_niaosuan_result, "field 'tv_niaosuan_result'", TextView.class);
    target.tv_niaosuan_number = Utils.findRequiredViewAsType(source, R.id.tv_niaosuan_number, "field 'tv_niaosuan_number'", TextView.class);
    target.tv_niaosuan_paiming = Utils.findRequiredViewAsType(source, R.id.tv_niaosuan_paiming, "field 'tv_niaosuan_paiming'", TextView.class);
    target.tv_niaosuan_pj = Utils.findRequiredViewAsType(source, R.id.tv_niaosuan_pj, "field 'tv_niaosuan_pj'", TextView.class);
    target.tv_ua_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_ua_jianyi, "field 'tv_ua_jianyi'", TextView.class);
    // rl_again_mearsure is both a field and a click source, so it is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.rl_again_mearsure, "field 'rl_again_mearsure' and method 'OnClick'");
    target.rl_again_mearsure = Utils.castView(view, R.id.rl_again_mearsure, "field 'rl_again_mearsure'", RelativeLayout.class);
    againMeasureView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, then calls OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // rl_ua_back has no field, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.rl_ua_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_ua_pic = null;
    target.ll_ua_loading = null;
    target.ll_ua_result = null;
    target.rl_ua_bottom_anim = null;
    target.tv_ua_success = null;
    target.tv_niaosuan_result = null;
    target.tv_niaosuan_number = null;
    target.tv_niaosuan_paiming = null;
    target.tv_niaosuan_pj = null;
    target.tv_ua_jianyi = null;
    target.rl_again_mearsure = null;

    // Removing the listeners stops the views from holding a reference back to the target through
    // them.
    againMeasureView.setOnClickListener(null);
    againMeasureView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
