/*
 * Connects DayViewFragment's annotated fields and list handlers to the views under a given root.
 * The constructor looks up each view by id, failing if a view is missing or of the wrong type. It
 * also wires the notes list's click and long-click listeners to the fragment's two handler
 * methods. unbind reverses this: it nulls every bound field, detaches both listeners and forgets
 * the target, so a second call throws.
 */
package cn.cyroro.healthbook.function.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class DayViewFragment_ViewBinding<T extends DayViewFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still detach the listeners after target.lv_notebook has been set to
   * null.
   */
  private View lvNotebookView;

  @UiThread
  public DayViewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ll_fragment_day_view = Utils.findRequiredViewAsType(source, R.id.ll_fragment_day_view, "field 'll_fragment_day_view'", LinearLayout.class);
    View view;
    // The notes list is looked up once as a plain View because it serves the field and both
    // handlers. The description string names all three for the error message.
    view = Utils.findRequiredView(source, R.id.lv_notebook, "field 'lv_notebook', method 'lv_notebook', and method 'lv_notebookItemLongClicked'");
    target.lv_notebook = Utils.castView(view, R.id.lv_notebook, "field 'lv_notebook'", ListView.class);
    lvNotebookView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the fragment reads the note from its adapter.
        target.lv_notebook(p2);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The fragment's return value decides whether the long press is consumed.
        return target.lv_notebookItemLongClicked(p2);
      }
    });
    target.tv_yearandmonth = Utils.findRequiredViewAsType(source, R.id.tv_yearandmonth, "field 'tv_yearandmonth'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_chinsesyear = Utils.findRequiredViewAsType(source, R.id.tv_chinsesyear, "field 'tv_chinsesyear'", TextView.class);
    target.tv_chinesezodiac = Utils.findRequiredViewAsType(source, R.id.tv_chinesezodiac, "field 'tv_chinesezodiac'", TextView.class);
    target.tv_chinesemonth = Utils.findRequiredViewAsType(source, R.id.tv_chinesemonth, "field 'tv_chinesemonth'", TextView.class);
    target.tv_holiday = Utils.findRequiredViewAsType(source, R.id.tv_holiday, "field 'tv_holiday'", TextView.class);
    target.tv_yi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tv_yi'", TextView.class);
    target.tv_ji = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tv_ji'", TextView.class);
    target.tv_chong = Utils.findRequiredViewAsType(source, R.id.tv_chong, "field 'tv_chong'", TextView.class);
    target.tv_suici = Utils.findRequiredViewAsType(source, R.id.tv_suici, "field 'tv_suici'", TextView.class);
    target.tv_wuxing = Utils.findRequiredViewAsType(source, R.id.tv_wuxing, "field 'tv_wuxing'", TextView.class);
    target.tv_taishen = Utils.findRequiredViewAsType(source, R.id.tv_taishen, "field 'tv_taishen'", TextView.class);
    target.tv_xiongshen = Utils.findRequiredViewAsType(source, R.id.tv_xiongshen, "field 'tv_xiongshen'", TextView.class);
    target.tv_pengzu = Utils.findRequiredViewAsType(source, R.id.tv_pengzu, "field 'tv_pengzu'", TextView.class);
    target.tv_jishen = Utils.findRequiredViewAsType(source, R.id.tv_jishen, "field 'tv_jishen'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_fragment_day_view = null;
    target.lv_notebook = null;
    target.tv_yearandmonth = null;
    target.tv_week = null;
    target.tv_day = null;
    target.tv_chinsesyear = null;
    target.tv_chinesezodiac = null;
    target.tv_chinesemonth = null;
    target.tv_holiday = null;
    target.tv_yi = null;
    target.tv_ji = null;
    target.tv_chong = null;
    target.tv_suici = null;
    target.tv_wuxing = null;
    target.tv_taishen = null;
    target.tv_xiongshen = null;
    target.tv_pengzu = null;
    target.tv_jishen = null;

    ((AdapterView<?>) lvNotebookView).setOnItemClickListener(null);
    ((AdapterView<?>) lvNotebookView).setOnItemLongClickListener(null);
    lvNotebookView = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
