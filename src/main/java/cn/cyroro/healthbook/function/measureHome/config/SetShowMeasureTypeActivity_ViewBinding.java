/*
 * Connects SetShowMeasureTypeActivity to its layout. The constructor looks up rv_is_show into the
 * activity's field and sends clicks on lv_sure and rl_hide_device_back to the activity's OnClick
 * through debouncing listeners, keeping both views so unbind can detach them. unbind clears the
 * field, both listeners and the target; a second call throws IllegalStateException because target
 * is then null.
 */
package cn.cyroro.healthbook.function.measureHome.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class SetShowMeasureTypeActivity_ViewBinding<T extends SetShowMeasureTypeActivity> implements Unbinder {
  protected T target;

  private View lvSureView;

  private View rlHideDeviceBackView;

  @UiThread
  public SetShowMeasureTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv_is_show = Utils.findRequiredViewAsType(source, R.id.rv_is_show, "field 'rv_is_show'", RecyclerView.class);
    View view;
    // Both buttons share one OnClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.lv_sure, "method 'OnClick'");
    lvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_device_back, "method 'OnClick'");
    rlHideDeviceBackView = view;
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

    target.rv_is_show = null;

    lvSureView.setOnClickListener(null);
    lvSureView = null;
    rlHideDeviceBackView.setOnClickListener(null);
    rlHideDeviceBackView = null;

    this.target = null;
  }
}
