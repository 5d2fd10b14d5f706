/*
 * Connects MeasureAllActivity's view fields and its back-button handler to the inflated layout,
 * and undoes that on unbind. The constructor resolves each required view from source by id and
 * stores it on the target, then wires rl_back to the target's OnClick through a debouncing
 * listener. unbind must come after construction and only once: it nulls every field it set,
 * detaches the click listener and drops the target, so a second call throws.
 */
package cn.cyroro.healthbook.function.measureAll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.view.ImageCycleView;

public class MeasureAllActivity_ViewBinding<T extends MeasureAllActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View viewRlBack;

  @UiThread
  public MeasureAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rl_test = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rl_test'", RelativeLayout.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.tv_number01 = Utils.findRequiredViewAsType(source, R.id.tv_number01, "field 'tv_number01'", TextView.class);
    target.tv_number02 = Utils.findRequiredViewAsType(source, R.id.tv_number02, "field 'tv_number02'", TextView.class);
    target.tv_number03 = Utils.findRequiredViewAsType(source, R.id.tv_number03, "field 'tv_number03'", TextView.class);
    target.tv_number04 = Utils.findRequiredViewAsType(source, R.id.tv_number04, "field 'tv_number04'", TextView.class);
    target.tv_number05 = Utils.findRequiredViewAsType(source, R.id.tv_number05, "field 'tv_number05'", TextView.class);
    target.ic_test = Utils.findRequiredViewAsType(source, R.id.ic_test, "field 'ic_test'", ImageCycleView.class);
    target.pb_progressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'pb_progressbar'", ProgressBar.class);
    target.rl_anim = Utils.findRequiredViewAsType(source, R.id.rl_anim, "field 'rl_anim'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    viewRlBack = view;
    // The debouncing wrapper drops any click that arrives while the previous one is still being
    // handled, so a quick double tap reaches OnClick once.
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
    // A null target is the marker that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_loading = null;
    target.tv_success = null;
    target.tv_type = null;
    target.rl_test = null;
    target.ll_text = null;
    target.tv_number01 = null;
    target.tv_number02 = null;
    target.tv_number03 = null;
    target.tv_number04 = null;
    target.tv_number05 = null;
    target.ic_test = null;
    target.pb_progressbar = null;
    target.rl_anim = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;

    this.target = null;
  }
}
