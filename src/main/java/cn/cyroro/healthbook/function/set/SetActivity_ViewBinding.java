/*
 * Connects SetActivity's expandable settings list field to its view on construction and clears it
 * again in unbind.
 */
package cn.cyroro.healthbook.function.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view is of another type.
    target.elistViewSettingItem = Utils.findRequiredViewAsType(source, R.id.elistView_setting_item, "field 'elistViewSettingItem'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.elistViewSettingItem = null;

    this.target = null;
  }
}
