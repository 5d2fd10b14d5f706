/*
 * Connects a MonthViewFragment's grid and layout fields to views found under a source view, and
 * forwards grid item clicks to gv_calendarItemClicked with the clicked position. unbind reverses
 * this by clearing the fields and the click listener.
 */
package cn.cyroro.healthbook.function.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class MonthViewFragment_ViewBinding<T extends MonthViewFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the grid view so unbind can detach its listener after the target field has been nulled.
   */
  private View view2131296580;

  @UiThread
  public MonthViewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.gv_calendar, "field 'gv_calendar' and method 'gv_calendarItemClicked'");
    target.gv_calendar = Utils.castView(view, R.id.gv_calendar, "field 'gv_calendar'", GridView.class);
    view2131296580 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.gv_calendarItemClicked(position);
      }
    });
    target.ll_fragment_month_view = Utils.findRequiredViewAsType(source, R.id.ll_fragment_month_view, "field 'll_fragment_month_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv_calendar = null;
    target.ll_fragment_month_view = null;

    ((AdapterView<?>) view2131296580).setOnItemClickListener(null);
    view2131296580 = null;

    this.target = null;
  }
}
