/*
 * Connects each view field of ComplexMeasureCNMBEAActivity to the view with the matching ID under
 * a given root view, and later releases those fields. The constructor looks every field up by ID
 * and expected class and stores the activity in target. unbind clears the same fields and then
 * target, so it must follow the constructor and can succeed only once.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.cnm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import com.youth.banner.Banner;

public class ComplexMeasureCNMBEAActivity_ViewBinding<T extends ComplexMeasureCNMBEAActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set until unbind, and a null value is what
   * marks the bindings as cleared.
   */
  protected T target;

  /**
   * Marked for the UI thread, and source must already contain the inflated layout. Each lookup
   * throws if its ID is absent or the view is not of the requested class, and the quoted field
   * name goes into that error message.
   */
  @UiThread
  public ComplexMeasureCNMBEAActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The fields are assigned independently, so their order does not matter. A failed lookup
    // aborts the constructor and leaves the fields assigned before it already set.
    target.banner_cnm = Utils.findRequiredViewAsType(source, R.id.banner_cnm, "field 'banner_cnm'", Banner.class);
    target.tv_cnm_bea_title = Utils.findRequiredViewAsType(source, R.id.tv_cnm_bea_title, "field 'tv_cnm_bea_title'", TextView.class);
    target.tv_cnm_success = Utils.findRequiredViewAsType(source, R.id.tv_cnm_success, "field 'tv_cnm_success'", TextView.class);
    target.ll_cnm_loading = Utils.findRequiredViewAsType(source, R.id.ll_cnm_loading, "field 'll_cnm_loading'", LinearLayout.class);
    target.rl_cnm_bottom_progressbar = Utils.findRequiredViewAsType(source, R.id.rl_cnm_bottom_progressbar, "field 'rl_cnm_bottom_progressbar'", RelativeLayout.class);
    target.pb_cnm_progressbar = Utils.findRequiredViewAsType(source, R.id.pb_cnm_progressbar, "field 'pb_cnm_progressbar'", ProgressBar.class);
    target.ll_cnm_result = Utils.findRequiredViewAsType(source, R.id.ll_cnm_result, "field 'll_cnm_result'", LinearLayout.class);
    target.ll_cnm_error = Utils.findRequiredViewAsType(source, R.id.ll_cnm_error, "field 'll_cnm_error'", LinearLayout.class);
    // The four organ bars and their texts must exist under these exact IDs. A renamed ID therefore
    // fails here at binding time, not later inside onMeasureFinished.
    target.pb_zangfu = Utils.findRequiredViewAsType(source, R.id.pb_zangfu, "field 'pb_zangfu'", ProgressBar.class);
    target.pb_jizhui = Utils.findRequiredViewAsType(source, R.id.pb_jizhui, "field 'pb_jizhui'", ProgressBar.class);
    target.pb_miniao = Utils.findRequiredViewAsType(source, R.id.pb_miniao, "field 'pb_miniao'", ProgressBar.class);
    target.pb_xiaohua = Utils.findRequiredViewAsType(source, R.id.pb_xiaohua, "field 'pb_xiaohua'", ProgressBar.class);
    target.rl_cnm_back = Utils.findRequiredViewAsType(source, R.id.rl_cnm_back, "field 'rl_cnm_back'", RelativeLayout.class);
    target.tv_jizhui_number = Utils.findRequiredViewAsType(source, R.id.tv_jizhui_number, "field 'tv_jizhui_number'", TextView.class);
    target.tv_zangfu_number = Utils.findRequiredViewAsType(source, R.id.tv_zangfu_number, "field 'tv_zangfu_number'", TextView.class);
    target.tv_xiaohua_number = Utils.findRequiredViewAsType(source, R.id.tv_xiaohua_number, "field 'tv_xiaohua_number'", TextView.class);
    target.tv_miniao_number = Utils.findRequiredViewAsType(source, R.id.tv_miniao_number, "field 'tv_miniao_number'", TextView.class);
    // The rank, normal-range and segmentation views are bound organ by organ. This differs from
    // the order in which the activity declares them, which has no effect.
    target.tv_jizhui_paiming = Utils.findRequiredViewAsType(source, R.id.tv_jizhui_paiming, "field 'tv_jizhui_paiming'", TextView.class);
    target.tv_jizhui_qj = Utils.findRequiredViewAsType(source, R.id.tv_jizhui_qj, "field 'tv_jizhui_qj'", TextView.class);
    target.tv_jizhui_fg = Utils.findRequiredViewAsType(source, R.id.tv_jizhui_fg, "field 'tv_jizhui_fg'", TextView.class);
    target.tv_zangfu_paiming = Utils.findRequiredViewAsType(source, R.id.tv_zangfu_paiming, "field 'tv_zangfu_paiming'", TextView.class);
    target.tv_zangfu_qj = Utils.findRequiredViewAsType(source, R.id.tv_zangfu_qj, "field 'tv_zangfu_qj'", TextView.class);
    target.tv_zangfu_fg = Utils.findRequiredViewAsType(source, R.id.tv_zangfu_fg, "field 'tv_zangfu_fg'", TextView.class);
    target.tv_xiaohua_paiming = Utils.findRequiredViewAsType(source, R.id.tv_xiaohua_paiming, "field 'tv_xiaohua_paiming'", TextView.class);
    target.tv_xiaohua_qj = Utils.findRequiredViewAsType(source, R.id.tv_xiaohua_qj, "field 'tv_xiaohua_qj'", TextView.class);
    target.tv_xiaohua_fg = Utils.findRequiredViewAsType(source, R.id.tv_xiaohua_fg, "field 'tv_xiaohua_fg'", TextView.class);
    target.tv_miniao_paiming = Utils.findRequiredViewAsType(source, R.id.tv_miniao_paiming, "field 'tv_miniao_paiming'", TextView.class);
    target.tv_miniao_qj = Utils.findRequiredViewAsType(source, R.id.tv_miniao_qj, "field 'tv_miniao_qj'", TextView.class);
    target.tv_miniao_fg = Utils.findRequiredViewAsType(source, R.id.tv_miniao_fg, "field 'tv_miniao_fg'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to these views. After this, no
    // code may use them, including listener callbacks that still arrive.
    target.banner_cnm = null;
    target.tv_cnm_bea_title = null;
    target.tv_cnm_success = null;
    target.ll_cnm_loading = null;
    target.rl_cnm_bottom_progressbar = null;
    target.pb_cnm_progressbar = null;
    target.ll_cnm_result = null;
    target.ll_cnm_error = null;
    target.pb_zangfu = null;
    target.pb_jizhui = null;
    target.pb_miniao = null;
    target.pb_xiaohua = null;
    target.rl_cnm_back = null;
    target.tv_jizhui_number = null;
    target.tv_zangfu_number = null;
    target.tv_xiaohua_number = null;
    target.tv_miniao_number = null;
    target.tv_jizhui_paiming = null;
    target.tv_jizhui_qj = null;
    target.tv_jizhui_fg = null;
    target.tv_zangfu_paiming = null;
    target.tv_zangfu_qj = null;
    target.tv_zangfu_fg = null;
    target.tv_xiaohua_paiming = null;
    target.tv_xiaohua_qj = null;
    target.tv_xiaohua_fg = null;
    target.tv_miniao_paiming = null;
    target.tv_miniao_qj = null;
    target.tv_miniao_fg = null;

    // Cleared last, after the fields, so that the check above rejects any further call.
    this.target = null;
  }
}
