/*
 * Wires AssessmentLogActivity's layout_top and btn_myfav fields to the views in its layout, and
 * routes clicks on the button to the activity's onClick through ButterKnife's debouncing listener.
 * unbind reverses this and may run only once; a second call throws because target is already null.
 */
package cn.cyroro.healthbook.function.assessmentlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.view.TopLayout;

public class AssessmentLogActivity_ViewBinding<T extends AssessmentLogActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View view2131296386;

  @UiThread
  public AssessmentLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", TopLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_myfav, "field 'btn_myfav' and method 'onClick'");
    target.btn_myfav = Utils.castView(view, R.id.btn_myfav, "field 'btn_myfav'", Button.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target last makes it the marker that the bindings are gone.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_top = null;
    target.btn_myfav = null;

    view2131296386.setOnClickListener(null);
    view2131296386 = null;

    this.target = null;
  }
}
