/*
 * Wires five clickable views of RegisterActivity to its onClick through ButterKnife, giving each
 * one its own DebouncingOnClickListener and keeping each view so unbind can detach it. No view is
 * stored in a target field, because the activity finds its views itself with findViewById. unbind
 * may run once, and a second call throws IllegalStateException.
 */
package cn.cyroro.healthbook.function.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View next1View;

  private View next2View;

  private View sendKeyView;

  private View finishView;

  private View fanhuiView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the ids must match the cases in
    // RegisterActivity.onClick, or a click reaches no case there.
    view = Utils.findRequiredView(source, R.id.register_bt_next1, "method 'onClick'");
    next1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_bt_next2, "method 'onClick'");
    next2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_bt_sendkey, "method 'onClick'");
    sendKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_bt_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_fanhui, "method 'onClick'");
    fanhuiView = view;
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
    // target is set to null at the end of this method, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching each listener releases the reference it holds to target.
    next1View.setOnClickListener(null);
    next1View = null;
    next2View.setOnClickListener(null);
    next2View = null;
    sendKeyView.setOnClickListener(null);
    sendKeyView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;

    this.target = null;
  }
}
