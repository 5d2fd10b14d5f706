/*
 * Links SimpleMeasureActivity to its layout: the constructor finds the Banner banner_simple in
 * source and stores it in the field of that name, and unbind clears the field and the link.
 */
package cn.cyroro.healthbook.function.measure.sampleMeasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import com.youth.banner.Banner;

public class SimpleMeasureActivity_ViewBinding<T extends SimpleMeasureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SimpleMeasureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.banner_simple = Utils.findRequiredViewAsType(source, R.id.banner_simple, "field 'banner_simple'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_simple = null;

    this.target = null;
  }
}
