/*
 * Binds the four radio buttons of PhysiqueResultFragment from an inflated view by id, and clears
 * them again on unbind.
 */
package cn.cyroro.healthbook.function.physiqueResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class PhysiqueResultFragment_ViewBinding<T extends PhysiqueResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhysiqueResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rbtn_my_physique = Utils.findRequiredViewAsType(source, R.id.rbtn_my_physique, "field 'rbtn_my_physique'", RadioButton.class);
    target.rbtn_my_physique_introduce = Utils.findRequiredViewAsType(source, R.id.rbtn_my_physique_introduce, "field 'rbtn_my_physique_introduce'", RadioButton.class);
    target.rbtn_my_physique_doctor_answer = Utils.findRequiredViewAsType(source, R.id.rbtn_my_physique_doctor_answer, "field 'rbtn_my_physique_doctor_answer'", RadioButton.class);
    target.rbtn_physique_health_advice = Utils.findRequiredViewAsType(source, R.id.rbtn_physique_health_advice, "field 'rbtn_physique_health_advice'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the fragment's button fields are null, so it must not use them after
    // unbinding.
    target.rbtn_my_physique = null;
    target.rbtn_my_physique_introduce = null;
    target.rbtn_my_physique_doctor_answer = null;
    target.rbtn_physique_health_advice = null;

    this.target = null;
  }
}
