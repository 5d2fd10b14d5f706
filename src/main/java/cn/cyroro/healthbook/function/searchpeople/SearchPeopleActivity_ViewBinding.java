/*
 * Connects a SearchPeopleActivity's view fields to the views in its layout, and later clears them.
 * The constructor looks up each id inside the given root view and assigns the cast result straight
 * to the activity's fields, so those fields must be visible to this class. unbind reverses this by
 * setting every bound field to null and dropping the target.
 */
package cn.cyroro.healthbook.function.searchpeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class SearchPeopleActivity_ViewBinding<T extends SearchPeopleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchPeopleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.tv_titlr = Utils.findRequiredViewAsType(source, R.id.searchpeople_title, "field 'tv_titlr'", TextView.class);
    target.bt_ok = Utils.findRequiredViewAsType(source, R.id.searchpeople_btok, "field 'bt_ok'", Button.class);
    target.bt_all = Utils.findRequiredViewAsType(source, R.id.searchpeople_btall, "field 'bt_all'", Button.class);
    target.searchpeople_lv = Utils.findRequiredViewAsType(source, R.id.searchpeople_lv, "field 'searchpeople_lv'", ListView.class);
    target.searchpeople_name = Utils.findRequiredViewAsType(source, R.id.searchpeople_name, "field 'searchpeople_name'", EditText.class);
    target.searchpeople_num = Utils.findRequiredViewAsType(source, R.id.searchpeople_num, "field 'searchpeople_num'", EditText.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.searchpeople_btback, "field 'bt_back'", RelativeLayout.class);
    target.bt_question = Utils.findRequiredViewAsType(source, R.id.new_question, "field 'bt_question'", RelativeLayout.class);
    target.tb_searchpeople_btback = Utils.findRequiredViewAsType(source, R.id.tb_searchpeople_btback, "field 'tb_searchpeople_btback'", TextView.class);
    target.tv_zwsj = Utils.findRequiredViewAsType(source, R.id.tv_zwsj, "field 'tv_zwsj'", TextView.class);
    target.bt_next = Utils.findRequiredViewAsType(source, R.id.searchpeople_bt_next, "field 'bt_next'", RelativeLayout.class);
    target.bt_signInByface = Utils.findRequiredViewAsType(source, R.id.searchpeople_bt_signInByface, "field 'bt_signInByface'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing this.target at the end makes a second unbind fail with the
    // exception below rather than quietly succeed; because of @CallSuper, subclasses that override
    // this must call through.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_titlr = null;
    target.bt_ok = null;
    target.bt_all = null;
    target.searchpeople_lv = null;
    target.searchpeople_name = null;
    target.searchpeople_num = null;
    target.bt_back = null;
    target.bt_question = null;
    target.tb_searchpeople_btback = null;
    target.tv_zwsj = null;
    target.bt_next = null;
    target.bt_signInByface = null;

    this.target = null;
  }
}
