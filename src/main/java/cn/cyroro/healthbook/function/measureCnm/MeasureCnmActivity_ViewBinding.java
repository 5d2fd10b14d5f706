/*
 * Binds the views of a MeasureCnmActivity layout to the activity's fields, then clears them again.
 * The constructor looks up each view by id in source, casts it to the field's type and stores it
 * on target. Two views, rl_again_mearsure and rl_cnm_back, also get a debouncing click listener
 * that forwards to target.OnClick. This object keeps its own references to those two clickable
 * views so that unbind can detach their listeners. unbind is valid once, after the constructor,
 * and nulls every field the constructor filled.
 */
package cn.cyroro.healthbook.function.measureCnm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.view.ImageCycleView;

public class MeasureCnmActivity_ViewBinding<T extends MeasureCnmActivity> implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that null to reject a second
   * call.
   */
  protected T target;

  /**
   * Same view as target.rl_again_mearsure, kept here so unbind can still reach it after nulling
   * target's field.
   */
  private View rlAgainMearsureView;

  /**
   * The back view has no field on target, so this reference is the only way unbind can reach it to
   * clear its listener.
   */
  private View rlCnmBackView;

  @UiThread
  public MeasureCnmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string only ends
    // up in that exception's message.
    view = Utils.findRequiredView(source, R.id.rl_again_mearsure, "field 'rl_again_mearsure' and method 'OnClick'");
    // castView throws if the found view is not a RelativeLayout, so a layout change to the view's
    // type fails here, not later.
    target.rl_again_mearsure = Utils.castView(view, R.id.rl_again_mearsure, "field 'rl_again_mearsure'", RelativeLayout.class);
    rlAgainMearsureView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // runnable has run on the main thread, and that guard is shared by both listeners bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same OnClick, so the activity must tell them apart by the
        // clicked view's id.
        target.OnClick(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, failing on either a missing id or a
    // wrong type.
    target.ic_cnm_pic = Utils.findRequiredViewAsType(source, R.id.ic_cnm_pic, "field 'ic_cnm_pic'", ImageCycleView.class);
    target.ll_cnm_loading = Utils.findRequiredViewAsType(source, R.id.ll_cnm_loading, "field 'll_cnm_loading'", LinearLayout.class);
    target.ll_cnm_result = Utils.findRequiredViewAsType(source, R.id.ll_cnm_result, "field 'll_cnm_result'", LinearLayout.class);
    target.rl_cnm_bottom_progressbar = Utils.findRequiredViewAsType(source, R.id.rl_cnm_bottom_progressbar, "field 'rl_cnm_bottom_progressbar'", RelativeLayout.class);
    target.tv_cnm_success = Utils.findRequiredViewAsType(source, R.id.tv_cnm_success, "field 'tv_cnm_success'", TextView.class);
    target.pb_cnm_progressbar = Utils.findRequiredViewAsType(source, R.id.pb_cnm_progressbar, "field 'pb_cnm_progressbar'", ProgressBar.class);
    target.pb_jizhui = Utils.findRequiredViewAsType(source, R.id.pb_jizhui, "field 'pb_jizhui'", ProgressBar.class);
    target.pb_zangfu = Utils.findRequiredViewAsType(source, R.id.pb_zangfu, "field 'pb_zangfu'", ProgressBar.class);
    target.pb_xiaohua = Utils.findRequiredViewAsType(source, R.id.pb_xiaohua, "field 'pb_xiaohua'", ProgressBar.class);
    target.pb_miniao = Utils.findRequiredViewAsType(source, R.id.pb_miniao, "field 'pb_miniao'", ProgressBar.class);
    target.tv_cnm_result = Utils.findRequiredViewAsType(source, R.id.tv_cnm_result, "field 'tv_cnm_result'", TextView.class);
    target.tv_jizhui_number = Utils.findRequiredViewAsType(source, R.id.tv_jizhui_number, "field 'tv_jizhui_number'", TextView.class);
    target.tv_jizhui_paiming = Utils.findRequiredViewAsType(source, R.id.tv_jizhui_paiming, "field 'tv_jizhui_paiming'", TextView.class);
    target.tv_jizhui_qj = Utils.findRequiredViewAsType(source, R.id.tv_jizhui_qj, "field 'tv_jizhui_qj'", TextView.class);
    target.tv_jizhui_fg = Utils.findRequiredViewAsType(source, R.id.tv_jizhui_fg, "field 'tv_jizhui_fg'", TextView.class);
    target.tv_zangfu_number = Utils.findRequiredViewAsType(source, R.id.tv_zangfu_number, "field 'tv_zangfu_number'", TextView.class);
    target.tv_zangfu_paiming = Utils.findRequiredViewAsType(source, R.id.tv_zangfu_paiming, "field 'tv_zangfu_paiming'", TextView.class);
    target.tv_zangfu_qj = Utils.findRequiredViewAsType(source, R.id.tv_zangfu_qj, "field 'tv_zangfu_qj'", TextView.class);
    target.tv_zangfu_fg = Utils.findRequiredViewAsType(source, R.id.tv_zangfu_fg, "field 'tv_zangfu_fg'", TextView.class);
    target.tv_xiaohua_number = Utils.findRequiredViewAsType(source, R.id.tv_xiaohua_number, "field 'tv_xiaohua_number'", TextView.class);
    target.tv_xiaohua_paiming = Utils.findRequiredViewAsType(source, R.id.tv_xiaohua_paiming, "field 'tv_xiaohua_paiming'", TextView.class);
    target.tv_xiaohua_qj = Utils.findRequiredViewAsType(source, R.id.tv_xiaohua_qj, "field 'tv_xiaohua_qj'", TextView.class);
    target.tv_xiaohua_fg = Utils.findRequiredViewAsType(source, R.id.tv_xiaohua_fg, "field 'tv_xiaohua_fg'", TextView.class);
    target.tv_miniao_number = Utils.findRequiredViewAsType(source, R.id.tv_miniao_number, "field 'tv_miniao_number'", TextView.class);
    target.tv_miniao_paiming = Utils.findRequiredViewAsType(source, R.id.tv_miniao_paiming, "field 'tv_miniao_paiming'", TextView.class);
    target.tv_miniao_qj = Utils.findRequiredViewAsType(source, R.id.tv_miniao_qj, "field 'tv_miniao_qj'", TextView.class);
    target.tv_miniao_fg = Utils.findRequiredViewAsType(source, R.id.tv_miniao_fg, "field 'tv_miniao_fg'", TextView.class);
    target.tv_cnm_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_cnm_jianyi, "field 'tv_cnm_jianyi'", TextView.class);
    target.ll_cnm_error = Utils.findRequiredViewAsType(source, R.id.ll_cnm_error, "field 'll_cnm_error'", LinearLayout.class);
    // Only a listener is bound for this id; no target field receives the view.
    view = Utils.findRequiredView(source, R.id.rl_cnm_back, "method 'OnClick'");
    rlCnmBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one on a binding whose target was already cleared, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rl_again_mearsure = null;
    target.ic_cnm_pic = null;
    target.ll_cnm_loading = null;
    target.ll_cnm_result = null;
    target.rl_cnm_bottom_progressbar = null;
    target.tv_cnm_success = null;
    target.pb_cnm_progressbar = null;
    target.pb_jizhui = null;
    target.pb_zangfu = null;
    target.pb_xiaohua = null;
    target.pb_miniao = null;
    target.tv_cnm_result = null;
    target.tv_jizhui_number = null;
    target.tv_jizhui_paiming = null;
    target.tv_jizhui_qj = null;
    target.tv_jizhui_fg = null;
    target.tv_zangfu_number = null;
    target.tv_zangfu_paiming = null;
    target.tv_zangfu_qj = null;
    target.tv_zangfu_fg = null;
    target.tv_xiaohua_number = null;
    target.tv_xiaohua_paiming = null;
    target.tv_xiaohua_qj = null;
    target.tv_xiaohua_fg = null;
    target.tv_miniao_number = null;
    target.tv_miniao_paiming = null;
    target.tv_miniao_qj = null;
    target.tv_miniao_fg = null;
    target.tv_cnm_jianyi = null;
    target.ll_cnm_error = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    rlAgainMearsureView.setOnClickListener(null);
    rlAgainMearsureView = null;
    rlCnmBackView.setOnClickListener(null);
    rlCnmBackView = null;

    this.target = null;
  }
}
