/*
 * Connects the view fields of ComplexMeasureWHSHYActivity to views inside a layout, and releases
 * them again. The constructor looks up each id under source and writes the result straight into
 * the target's package-private fields. unbind later sets every one of those fields, and the stored
 * target, back to null. Both methods must stay in step with the activity's @BindView fields: a
 * field added there needs an assignment in the constructor and a matching null in unbind.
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
 * T lets the binding also serve subclasses of the activity, since it writes only fields the
 * activity declares.
 */
public class ComplexMeasureWHSHYActivity_ViewBinding<T extends ComplexMeasureWHSHYActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread; all nineteen lookups run in the constructor, so the target is fully
   * populated once it returns.
   */
  @UiThread
  public ComplexMeasureWHSHYActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the "field '...'" text, when
    // the id is missing under source or the view has the wrong type; binding therefore fails as
    // soon as any lookup fails.
    target.banner_wh = Utils.findRequiredViewAsType(source, R.id.banner_wh, "field 'banner_wh'", Banner.class);
    // view1 and view2 are declared as plain View, so they need only the presence check and no type
    // cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_wh_shy_title = Utils.findRequiredViewAsType(source, R.id.tv_wh_shy_title, "field 'tv_wh_shy_title'", TextView.class);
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
    target.tv_zhifanglv = Utils.findRequiredViewAsType(source, R.id.tv_zhifanglv, "field 'tv_zhifanglv'", TextView.class);
    target.tv_jirouliang = Utils.findRequiredViewAsType(source, R.id.tv_jirouliang, "field 'tv_jirouliang'", TextView.class);
    target.tv_shuifen = Utils.findRequiredViewAsType(source, R.id.tv_shuifen, "field 'tv_shuifen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check on the stored target makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views, so after unbind none of
    // them can be reached through the target.
    target.banner_wh = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_wh_shy_title = null;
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
    target.tv_zhifanglv = null;
    target.tv_jirouliang = null;
    target.tv_shuifen = null;

    // Clearing target last is what arms the check at the top for any repeated call.
    this.target = null;
  }
}
