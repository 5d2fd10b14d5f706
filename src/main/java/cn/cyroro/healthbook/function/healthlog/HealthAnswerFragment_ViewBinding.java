/*
 * Links HealthAnswerFragment to its layout: the constructor finds the RadioGroup rg_answer_group
 * in source and stores it in the field of that name, and unbind clears the field and the link.
 */
package cn.cyroro.healthbook.function.healthlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class HealthAnswerFragment_ViewBinding<T extends HealthAnswerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HealthAnswerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rg_answer_group = Utils.findRequiredViewAsType(source, R.id.rg_answer_group, "field 'rg_answer_group'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rg_answer_group = null;

    this.target = null;
  }
}
