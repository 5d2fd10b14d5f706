/*
 * Binds a MeasureHbActivity's annotated view fields and click handlers. The constructor looks up
 * each required view in the source view, casts it and stores it on the target. It then wraps
 * clicks on the retry and back views in debouncing listeners that forward to target.OnClick.
 * unbind reverses this: it nulls every field and detaches both listeners, and it can run only
 * once.
 */
package cn.cyroro.healthbook.function.measureHb;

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

public class MeasureHbActivity_ViewBinding<T extends MeasureHbActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  private View rlAgainMearsureView;

  /**
   * Kept only so unbind can detach the back view's listener, because the activity has no field for
   * this view.
   */
  private View rlHbBackView;

  @UiThread
  public MeasureHbActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.ic_hb_pic = Utils.findRequiredViewAsType(source, R.id.ic_hb_pic, "field 'ic_hb_pic'", ImageCycleView.class);
    target.ll_hb_loading = Utils.findRequiredViewAsType(source, R.id.ll_hb_loading, "field 'll_hb_loading'", LinearLayout.class);
    target.ll_hb_result = Utils.findRequiredViewAsType(source, R.id.ll_hb_result, "field 'll_hb_result'", LinearLayout.class);
    target.rl_hb_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_hb_bottom_anim, "field 'rl_hb_bottom_anim'", RelativeLayout.class);
    target.tv_hb_success = Utils.findRequiredViewAsType(source, R.id.tv_hb_success, "field 'tv_hb_success'", TextView.class);
    target.tv_xhdb_result = Utils.findRequiredViewAsType(source, R.id.tv_xhdb_result, "field 'tv_xhdb_result'", TextView.class);
    target.tv_xhdb_number = Utils.findRequiredViewAsType(source, R.id.tv_xhdb_number, "field 'tv_xhdb_number'", TextView.class);
    target.tv_xhdb_paiming = Utils.findRequiredViewAsType(source, R.id.tv_xhdb_paiming, "field 'tv_xhdb_paiming'", TextView.class);
    target.tv_xhdb_pj = Utils.findRequiredViewAsType(source, R.id.tv_xhdb_pj, "field 'tv_xhdb_pj'", TextView.class);
    target.tv_hb_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_hb_jianyi, "field 'tv_hb_jianyi'", TextView.class);
    // The retry view serves as both a field and a click source, so it is found once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.rl_again_mearsure, "field 'rl_again_mearsure' and method 'OnClick'");
    target.rl_again_mearsure = Utils.castView(view, R.id.rl_again_mearsure, "field 'rl_again_mearsure'", RelativeLayout.class);
    rlAgainMearsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back view is bound only for its click; the error text names just the method.
    view = Utils.findRequiredView(source, R.id.rl_hb_back, "method 'OnClick'");
    rlHbBackView = view;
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
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_hb_pic = null;
    target.ll_hb_loading = null;
    target.ll_hb_result = null;
    target.rl_hb_bottom_anim = null;
    target.tv_hb_success = null;
    target.tv_xhdb_result = null;
    target.tv_xhdb_number = null;
    target.tv_xhdb_paiming = null;
    target.tv_xhdb_pj = null;
    target.tv_hb_jianyi = null;
    target.rl_again_mearsure = null;

    // Listeners are removed so that the released views no longer call into the activity.
    rlAgainMearsureView.setOnClickListener(null);
    rlAgainMearsureView = null;
    rlHbBackView.setOnClickListener(null);
    rlHbBackView = null;
  }
}
