/*
 * Connects ActivityListActivity to its layout. The constructor looks up the list view and stores
 * it in the activity's field. It also gives the back and community-list buttons click listeners
 * that forward to the activity's onClick. unbind undoes each step and clears target, so a second
 * unbind throws IllegalStateException.
 */
package cn.cyroro.healthbook.function.activitylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class ActivityListActivity_ViewBinding<T extends ActivityListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener it attached.
   */
  private View btBackView;

  private View communityListView;

  @UiThread
  public ActivityListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.activitylist_lv = Utils.findRequiredViewAsType(source, R.id.activitylist_lv, "field 'activitylist_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.activitylist_btback, "method 'onClick'");
    btBackView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current click's event
    // cycle ends, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchpeople_communityList, "method 'onClick'");
    communityListView = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activitylist_lv = null;

    btBackView.setOnClickListener(null);
    btBackView = null;
    communityListView.setOnClickListener(null);
    communityListView = null;

    this.target = null;
  }
}
