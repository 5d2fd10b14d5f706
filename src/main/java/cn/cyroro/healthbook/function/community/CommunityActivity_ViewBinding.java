/*
 * Wires the activity's annotated view fields to views found under a given layout root, and clears
 * them again on unbind. The constructor looks up each id with findRequiredViewAsType, which fails
 * when a view is missing or of the wrong type, so the layout must contain all seven ids. unbind
 * nulls every field and then the stored target, so a second call throws IllegalStateException.
 */
package cn.cyroro.healthbook.function.community;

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

public class CommunityActivity_ViewBinding<T extends CommunityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when that id cannot be bound.
    target.community_list = Utils.findRequiredViewAsType(source, R.id.community_list, "field 'community_list'", ListView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.community_btback, "field 'bt_back'", RelativeLayout.class);
    target.tv_zwsj = Utils.findRequiredViewAsType(source, R.id.tv_zwsj, "field 'tv_zwsj'", TextView.class);
    target.et_community = Utils.findRequiredViewAsType(source, R.id.community_community, "field 'et_community'", EditText.class);
    target.bt_ok = Utils.findRequiredViewAsType(source, R.id.community_btok, "field 'bt_ok'", Button.class);
    target.bt_all = Utils.findRequiredViewAsType(source, R.id.community_btall, "field 'bt_all'", Button.class);
    target.bt_reset = Utils.findRequiredViewAsType(source, R.id.community_btreset, "field 'bt_reset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.community_list = null;
    target.bt_back = null;
    target.tv_zwsj = null;
    target.et_community = null;
    target.bt_ok = null;
    target.bt_all = null;
    target.bt_reset = null;

    this.target = null;
  }
}
