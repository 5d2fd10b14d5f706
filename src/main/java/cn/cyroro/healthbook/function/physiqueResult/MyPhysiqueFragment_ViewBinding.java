/*
 * Connects MyPhysiqueFragment's five view fields to views in an inflated layout and disconnects
 * them again. The constructor finds each view by id in the source view and assigns it to its
 * field. unbind clears the same fields and the stored target, and it may run only once.
 */
package cn.cyroro.healthbook.function.physiqueResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class MyPhysiqueFragment_ViewBinding<T extends cn.cyroro.healthbook.function.physiqueResult.MyPhysiqueFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyPhysiqueFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // class, and names the field in its message.
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.tv_test_end_my_main_physique = Utils.findRequiredViewAsType(source, R.id.tv_test_end_my_main_physique, "field 'tv_test_end_my_main_physique'", TextView.class);
    target.tv_test_end_my_physique = Utils.findRequiredViewAsType(source, R.id.tv_test_end_my_physique, "field 'tv_test_end_my_physique'", TextView.class);
    target.tv_opsonization_function = Utils.findRequiredViewAsType(source, R.id.tv_opsonization_function, "field 'tv_opsonization_function'", TextView.class);
    target.ll_my_physique_chart = Utils.findRequiredViewAsType(source, R.id.ll_my_physique_chart, "field 'll_my_physique_chart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_recommend = null;
    target.tv_test_end_my_main_physique = null;
    target.tv_test_end_my_physique = null;
    target.tv_opsonization_function = null;
    target.ll_my_physique_chart = null;

    this.target = null;
  }
}
