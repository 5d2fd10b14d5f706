/*
 * Connects MainActivity's views and click handling to a layout root. The constructor looks up each
 * view by id, stores six widgets in the activity's fields, and attaches debouncing click listeners
 * to the measure, report and exit buttons. Each listener forwards to target.onClick. unbind
 * reverses this by clearing the fields and listeners, and it may run only once per binding.
 */
package cn.cyroro.healthbook.function.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners; the exit
   * button is held only here, as it has no field in the activity.
   */
  private View view2131296389;

  private View view2131296388;

  private View view2131296387;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field if the id is missing from the
    // layout, so a layout without these views cannot be bound.
    view = Utils.findRequiredView(source, R.id.btn_new_main_jiance, "field 'jiance' and method 'onClick'");
    target.jiance = Utils.castView(view, R.id.btn_new_main_jiance, "field 'jiance'", ImageView.class);
    view2131296388 = view;
    // The debouncing wrapper drops click bursts before calling onClick, so a double tap does not
    // open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_main_report, "field 'report' and method 'onClick'");
    target.report = Utils.castView(view, R.id.btn_new_main_report, "field 'report'", ImageView.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ln_jiance = Utils.findRequiredViewAsType(source, R.id.ln_jiance, "field 'ln_jiance'", LinearLayout.class);
    target.ln_report = Utils.findRequiredViewAsType(source, R.id.ln_report, "field 'ln_report'", LinearLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_new_main_head, "field 'img_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_new_main_name, "field 'tv_name'", TextView.class);
    target.lodingview = Utils.findRequiredViewAsType(source, R.id.lodingview_new_main, "field 'lodingview'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_new_main_exit, "method 'onClick'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here instead of touching the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jiance = null;
    target.report = null;
    target.ln_jiance = null;
    target.ln_report = null;
    target.img_head = null;
    target.tv_name = null;
    target.lodingview = null;

    // Listeners are removed before the references are dropped, so the views no longer hold lambdas
    // that reach the activity.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;

    this.target = null;
  }
}
