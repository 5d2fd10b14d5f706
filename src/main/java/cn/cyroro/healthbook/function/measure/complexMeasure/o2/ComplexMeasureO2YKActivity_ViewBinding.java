/*
 * Binds the views of a ComplexMeasureO2YKActivity layout into the activity's fields, routes clicks
 * on rl_o2_again_connect to the activity's OnClick method, and undoes both in unbind. The
 * constructor looks up each view by resource id through Utils.findRequiredView or
 * findRequiredViewAsType, which fail with the quoted name when the id is missing or the view has
 * another type. The layout ids and the activity fields must therefore change together. Only the
 * reconnect view is kept in this binding, because unbind needs it to detach the listener.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.o2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import com.youth.banner.Banner;

public class ComplexMeasureO2YKActivity_ViewBinding<T extends ComplexMeasureO2YKActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null marks this binding
   * as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View rlO2AgainConnect;

  @UiThread
  public ComplexMeasureO2YKActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner_o2 = Utils.findRequiredViewAsType(source, R.id.banner_o2, "field 'banner_o2'", Banner.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_o2_title = Utils.findRequiredViewAsType(source, R.id.tv_o2_title, "field 'tv_o2_title'", TextView.class);
    target.tv_o2_success = Utils.findRequiredViewAsType(source, R.id.tv_o2_success, "field 'tv_o2_success'", TextView.class);
    target.ll_o2_loading = Utils.findRequiredViewAsType(source, R.id.ll_o2_loading, "field 'll_o2_loading'", LinearLayout.class);
    target.rl_o2_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_o2_bottom_anim, "field 'rl_o2_bottom_anim'", RelativeLayout.class);
    target.ll_o2_result = Utils.findRequiredViewAsType(source, R.id.ll_o2_result, "field 'll_o2_result'", LinearLayout.class);
    target.tv_o2_number = Utils.findRequiredViewAsType(source, R.id.tv_o2_number, "field 'tv_o2_number'", TextView.class);
    target.rl_o2_back = Utils.findRequiredViewAsType(source, R.id.rl_o2_back, "field 'rl_o2_back'", RelativeLayout.class);
    View view;
    // The description string names the method, so a missing rl_o2_again_connect fails with a
    // message that points at OnClick.
    view = Utils.findRequiredView(source, R.id.rl_o2_again_connect, "method 'OnClick'");
    rlO2AgainConnect = view;
    // Clicks that pass the debounce are forwarded with the clicked view itself, so OnClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again, because target is null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_o2 = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_o2_title = null;
    target.tv_o2_success = null;
    target.ll_o2_loading = null;
    target.rl_o2_bottom_anim = null;
    target.ll_o2_result = null;
    target.tv_o2_number = null;
    target.rl_o2_back = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    rlO2AgainConnect.setOnClickListener(null);
    rlO2AgainConnect = null;

    this.target = null;
  }
}
