/*
 * Links DefaultMeasureActivity to its layout: the constructor finds the Banner banner_default in
 * source and stores it in the activity's field of that name, and unbind clears the field and the
 * link.
 */
package cn.cyroro.healthbook.function.measure.defaultMeasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import com.youth.banner.Banner;

public class DefaultMeasureActivity_ViewBinding<T extends DefaultMeasureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultMeasureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.banner_default = Utils.findRequiredViewAsType(source, R.id.banner_default, "field 'banner_default'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_default = null;

    this.target = null;
  }
}
