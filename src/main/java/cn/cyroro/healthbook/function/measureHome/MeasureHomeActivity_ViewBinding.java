/*
 * Connects the measure-home activity to its layout. The constructor looks up two required views
 * and stores them in the target's fields. It also attaches click listeners to two more views, and
 * those listeners forward each click to target.OnClick. unbind undoes all of this and may succeed
 * only once, because the target reference it clears is the marker it checks.
 */
package cn.cyroro.healthbook.function.measureHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class MeasureHomeActivity_ViewBinding<T extends MeasureHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can later remove the click listener it put on the rl_back view.
   */
  private View view2131297002;

  /**
   * Kept so unbind can later remove the click listener it put on the rl_print view.
   */
  private View view2131297053;

  @UiThread
  public MeasureHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.gv_measure_home = Utils.findRequiredViewAsType(source, R.id.gv_measure_home, "field 'gv_measure_home'", GridView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    view2131297002 = view;
    // Both listeners call the same OnClick, so the activity must tell the back and print views
    // apart by the clickedView it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_print, "method 'OnClick'");
    view2131297053 = view;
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
    // A null target means unbind already ran, so a second call fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_user_name = null;
    target.gv_measure_home = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // callbacks into the activity.
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;

    this.target = null;
  }
}
