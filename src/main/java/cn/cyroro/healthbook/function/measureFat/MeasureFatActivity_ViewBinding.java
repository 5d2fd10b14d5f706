/*
 * Wires the views of a MeasureFatActivity layout into the activity's fields and routes taps on two
 * views to its OnClick method, then undoes all of it on unbind. The constructor finds each id
 * under the given source view, casts it and stores it on the target. For the two clickable views
 * it also keeps the View in a private field, so unbind can detach the listener later. unbind may
 * run only once: it clears every bound field, removes both listeners and then nulls target, so a
 * second call throws.
 */
package cn.cyroro.healthbook.function.measureFat;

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

public class MeasureFatActivity_ViewBinding<T extends MeasureFatActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, because the activity's own field for the same
   * view is cleared separately.
   */
  private View rlAgainMearsureView;

  /**
   * The back view has no activity field, so this reference is the only handle unbind has on it.
   */
  private View rlFatBackView;

  @UiThread
  public MeasureFatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with a message naming the field, if the id is missing or the view is of
    // another class, so the layout must contain all of these views.
    target.ic_fat_pic = Utils.findRequiredViewAsType(source, R.id.ic_fat_pic, "field 'ic_fat_pic'", ImageCycleView.class);
    target.ll_fat_loading = Utils.findRequiredViewAsType(source, R.id.ll_fat_loading, "field 'll_fat_loading'", LinearLayout.class);
    target.ll_fat_result = Utils.findRequiredViewAsType(source, R.id.ll_fat_result, "field 'll_fat_result'", LinearLayout.class);
    target.rl_fat_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_fat_bottom_anim, "field 'rl_fat_bottom_anim'", RelativeLayout.class);
    target.tv_fat_success = Utils.findRequiredViewAsType(source, R.id.tv_fat_success, "field 'tv_fat_success'", TextView.class);
    target.tv_zhifanglv = Utils.findRequiredViewAsType(source, R.id.tv_zhifanglv, "field 'tv_zhifanglv'", TextView.class);
    target.tv_jirouliang = Utils.findRequiredViewAsType(source, R.id.tv_jirouliang, "field 'tv_jirouliang'", TextView.class);
    target.tv_shuifen = Utils.findRequiredViewAsType(source, R.id.tv_shuifen, "field 'tv_shuifen'", TextView.class);
    target.tv_nzzf = Utils.findRequiredViewAsType(source, R.id.tv_nzzf, "field 'tv_nzzf'", TextView.class);
    target.tv_kaluli = Utils.findRequiredViewAsType(source, R.id.tv_kaluli, "field 'tv_kaluli'", TextView.class);
    // The view is looked up once as a plain View and then cast, because it serves both the field
    // and the click binding; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_again_mearsure, "field 'rl_again_mearsure' and method 'OnClick'");
    target.rl_again_mearsure = Utils.castView(view, R.id.rl_again_mearsure, "field 'rl_again_mearsure'", RelativeLayout.class);
    rlAgainMearsureView = view;
    // The debouncing listener drops rapid repeat taps before passing the view to OnClick, which
    // tells the two clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_zfl = Utils.findRequiredViewAsType(source, R.id.ll_zfl, "field 'll_zfl'", LinearLayout.class);
    target.ll_jrl = Utils.findRequiredViewAsType(source, R.id.ll_jrl, "field 'll_jrl'", LinearLayout.class);
    target.ll_sf = Utils.findRequiredViewAsType(source, R.id.ll_sf, "field 'll_sf'", LinearLayout.class);
    target.ll_nzzf = Utils.findRequiredViewAsType(source, R.id.ll_nzzf, "field 'll_nzzf'", LinearLayout.class);
    target.ll_kll = Utils.findRequiredViewAsType(source, R.id.ll_kll, "field 'll_kll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fat_back, "method 'OnClick'");
    rlFatBackView = view;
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
    // target doubles as the bound flag: after a first unbind it is null, so a second call fails
    // here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_fat_pic = null;
    target.ll_fat_loading = null;
    target.ll_fat_result = null;
    target.rl_fat_bottom_anim = null;
    target.tv_fat_success = null;
    target.tv_zhifanglv = null;
    target.tv_jirouliang = null;
    target.tv_shuifen = null;
    target.tv_nzzf = null;
    target.tv_kaluli = null;
    target.rl_again_mearsure = null;
    target.ll_zfl = null;
    target.ll_jrl = null;
    target.ll_sf = null;
    target.ll_nzzf = null;
    target.ll_kll = null;

    // The listeners are removed as well as the references dropped, so a view that outlives the
    // activity no longer calls back into it.
    rlAgainMearsureView.setOnClickListener(null);
    rlAgainMearsureView = null;
    rlFatBackView.setOnClickListener(null);
    rlFatBackView = null;

    this.target = null;
  }
}
