/*
 * Connects the activity's two @BindView fields to views inside a given root view and clears them
 * again. The constructor looks up each view by id and fails if it is missing or has the wrong
 * type. unbind sets both fields and the stored target to null, so a second call throws.
 */
package cn.cyroro.healthbook.function.lifeservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.view.GenaralCagetoryPageView;

public class LifeServiceActivity_ViewBinding<T extends LifeServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LifeServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.general_pageview = Utils.findRequiredViewAsType(source, R.id.general_pageview, "field 'general_pageview'", GenaralCagetoryPageView.class);
    target.rg_pagerView_choice = Utils.findRequiredViewAsType(source, R.id.rg_pagerView_choice, "field 'rg_pagerView_choice'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.general_pageview = null;
    target.rg_pagerView_choice = null;

    this.target = null;
  }
}
