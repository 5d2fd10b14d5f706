/*
 * Links PhysiqueTestLogFragment to its layout: the constructor finds the ListView
 * list_my_health_record_history in source and stores it in listView, and unbind clears that field
 * and the link.
 */
package cn.cyroro.healthbook.function.assessmentlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class PhysiqueTestLogFragment_ViewBinding<T extends PhysiqueTestLogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhysiqueTestLogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_my_health_record_history, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
