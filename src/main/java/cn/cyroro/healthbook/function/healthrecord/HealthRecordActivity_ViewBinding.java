/*
 * Binds the record screen's two text views and two image buttons to the activity. Both buttons get
 * a debouncing click listener that hands the clicked view to the same onClick method, which tells
 * them apart by id. Each button is also kept in its own field so unbind can detach its listener.
 * Unbind then clears the text fields and the target.
 */
package cn.cyroro.healthbook.function.healthrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class HealthRecordActivity_ViewBinding<T extends HealthRecordActivity> implements Unbinder {
  protected T target;

  private View view2131296598;

  private View view2131296599;

  @UiThread
  public HealthRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvUserNameContext = Utils.findRequiredViewAsType(source, R.id.tv_user_name_context, "field 'tvUserNameContext'", TextView.class);
    target.tvUserSexContext = Utils.findRequiredViewAsType(source, R.id.tv_user_sex_context, "field 'tvUserSexContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_health_logging, "method 'onClick'");
    view2131296598 = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a fast
    // double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_health_test, "method 'onClick'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing the target at the end makes a repeated unbind fail here rather than calling
    // setOnClickListener on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserNameContext = null;
    target.tvUserSexContext = null;

    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;

    this.target = null;
  }
}
