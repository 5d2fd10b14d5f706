/*
 * Binds the activity's question-type list to its listView field and routes item clicks to
 * choiceQuestionType. unbind clears the field and the click listener and drops the target, so a
 * second unbind throws.
 */
package cn.cyroro.healthbook.function.healthlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class HealthLogActivity_ViewBinding<T extends HealthLogActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the bound list so unbind can remove the click listener from it.
   */
  private View view2131296797;

  @UiThread
  public HealthLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.lv_record_tab_choice, "field 'listView' and method 'choiceQuestionType'");
    target.listView = Utils.castView(view, R.id.lv_record_tab_choice, "field 'listView'", ListView.class);
    view2131296797 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is passed on; the view and row id are not used.
        target.choiceQuestionType(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    ((AdapterView<?>) view2131296797).setOnItemClickListener(null);
    view2131296797 = null;

    this.target = null;
  }
}
