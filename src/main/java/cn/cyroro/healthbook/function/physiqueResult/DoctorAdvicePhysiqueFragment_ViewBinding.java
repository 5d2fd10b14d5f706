/*
 * Links DoctorAdvicePhysiqueFragment to its layout: the constructor finds the ListView
 * lv_physique_recuperate_function in source and stores it in the field of that name, and unbind
 * clears the field and the link.
 */
package cn.cyroro.healthbook.function.physiqueResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class DoctorAdvicePhysiqueFragment_ViewBinding<T extends DoctorAdvicePhysiqueFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorAdvicePhysiqueFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_physique_recuperate_function = Utils.findRequiredViewAsType(source, R.id.lv_physique_recuperate_function, "field 'lv_physique_recuperate_function'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_physique_recuperate_function = null;

    this.target = null;
  }
}
