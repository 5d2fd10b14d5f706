/*
 * Binds the fragment's question list view and forwards its row clicks to the fragment. The
 * constructor fills target.listView and keeps the same view in view2131296796, so unbind can
 * remove the listener. A click passes only the row position to questionListItemClick. The id, row
 * and long arguments are dropped.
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

public class HealthQuestionFragment_ViewBinding<T extends HealthQuestionFragment> implements Unbinder {
  protected T target;

  private View view2131296796;

  @UiThread
  public HealthQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_question_list, "field 'listView' and method 'questionListItemClick'");
    target.listView = Utils.castView(view, R.id.lv_question_list, "field 'listView'", ListView.class);
    view2131296796 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.questionListItemClick(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a second unbind call stops here instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    ((AdapterView<?>) view2131296796).setOnItemClickListener(null);
    view2131296796 = null;

    this.target = null;
  }
}
