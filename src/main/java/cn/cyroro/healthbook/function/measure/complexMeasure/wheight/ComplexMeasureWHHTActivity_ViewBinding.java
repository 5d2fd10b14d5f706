/*
 * Connects the fields of ComplexMeasureWHHTActivity to the views of an already inflated layout.
 * The constructor resolves each id under source and assigns the view to the matching target field.
 * unbind nulls all of those fields and then the stored target. Because target is cleared at the
 * end, the binding can be released only once.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.wheight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.view.dashboard.DashboardView;

import com.youth.banner.Banner;

/**
 * T lets this binding also serve subclasses of the activity, since it only writes fields that T
 * inherits.
 */
public class ComplexMeasureWHHTActivity_ViewBinding<T extends ComplexMeasureWHHTActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ComplexMeasureWHHTActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The AsType lookups also cast to the given class, so a mismatched view type in the layout
    // fails during binding.
    target.banner_wh = Utils.findRequiredViewAsType(source, R.id.banner_wh, "field 'banner_wh'", Banner.class);
    // view1 and view2 are plain View fields and need no cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_wh_ht_title = Utils.findRequiredViewAsType(source, R.id.tv_wh_ht_title, "field 'tv_wh_ht_title'", TextView.class);
    target.tv_wheight_success = Utils.findRequiredViewAsType(source, R.id.tv_wheight_success, "field 'tv_wheight_success'", TextView.class);
    target.ll_wheight_loading = Utils.findRequiredViewAsType(source, R.id.ll_wheight_loading, "field 'll_wheight_loading'", LinearLayout.class);
    target.rl_wheight_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_wheight_bottom_anim, "field 'rl_wheight_bottom_anim'", RelativeLayout.class);
    target.ll_fat_result = Utils.findRequiredViewAsType(source, R.id.ll_fat_result, "field 'll_fat_result'", LinearLayout.class);
    target.ll_wheight_result = Utils.findRequiredViewAsType(source, R.id.ll_wheight_result, "field 'll_wheight_result'", LinearLayout.class);
    target.tv_height_number = Utils.findRequiredViewAsType(source, R.id.tv_height_number, "field 'tv_height_number'", TextView.class);
    target.tv_height_paiming = Utils.findRequiredViewAsType(source, R.id.tv_height_paiming, "field 'tv_height_paiming'", TextView.class);
    target.tv_height_pj = Utils.findRequiredViewAsType(source, R.id.tv_height_pj, "field 'tv_height_pj'", TextView.class);
    target.tv_weight_paiming = Utils.findRequiredViewAsType(source, R.id.tv_weight_paiming, "field 'tv_weight_paiming'", TextView.class);
    target.tv_weight_pj = Utils.findRequiredViewAsType(source, R.id.tv_weight_pj, "field 'tv_weight_pj'", TextView.class);
    target.rl_wheight_back = Utils.findRequiredViewAsType(source, R.id.rl_wheight_back, "field 'rl_wheight_back'", RelativeLayout.class);
    target.dashboard_view = Utils.findRequiredViewAsType(source, R.id.dashboard_view, "field 'dashboard_view'", DashboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching a detached
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the old view tree.
    target.banner_wh = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_wh_ht_title = null;
    target.tv_wheight_success = null;
    target.ll_wheight_loading = null;
    target.rl_wheight_bottom_anim = null;
    target.ll_fat_result = null;
    target.ll_wheight_result = null;
    target.tv_height_number = null;
    target.tv_height_paiming = null;
    target.tv_height_pj = null;
    target.tv_weight_paiming = null;
    target.tv_weight_pj = null;
    target.rl_wheight_back = null;
    target.dashboard_view = null;

    // The target is dropped last, which is what arms the guard above for any later call.
    this.target = null;
  }
}
