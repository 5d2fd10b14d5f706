/*
 * Connects ComplexMeasureUAYKActivity to its layout in two parts. The constructor looks up ten
 * views by id into the activity's fields and attaches a debouncing click listener on
 * rl_ua_again_connect that forwards to the activity's OnClick. unbind reverses both steps. Lookups
 * through Utils fail with the quoted field or method name if an id is missing or the view type
 * differs, so fields, ids and layout must change together.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.ua;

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

public class ComplexMeasureUAYKActivity_ViewBinding<T extends ComplexMeasureUAYKActivity> implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run.
   */
  protected T target;

  /**
   * Kept so unbind can clear the listener on this same view.
   */
  private View rlUaAgainConnect;

  @UiThread
  public ComplexMeasureUAYKActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner_ua = Utils.findRequiredViewAsType(source, R.id.banner_ua, "field 'banner_ua'", Banner.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv_ua_title = Utils.findRequiredViewAsType(source, R.id.tv_ua_title, "field 'tv_ua_title'", TextView.class);
    target.tv_ua_success = Utils.findRequiredViewAsType(source, R.id.tv_ua_success, "field 'tv_ua_success'", TextView.class);
    target.ll_ua_loading = Utils.findRequiredViewAsType(source, R.id.ll_ua_loading, "field 'll_ua_loading'", LinearLayout.class);
    target.rl_ua_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_ua_bottom_anim, "field 'rl_ua_bottom_anim'", RelativeLayout.class);
    target.ll_ua_result = Utils.findRequiredViewAsType(source, R.id.ll_ua_result, "field 'll_ua_result'", LinearLayout.class);
    // The value view uses the id tv_niaosuan_number, not the tv_ua_number used on the other UA
    // screen.
    target.tv_niaosuan_number = Utils.findRequiredViewAsType(source, R.id.tv_niaosuan_number, "field 'tv_niaosuan_number'", TextView.class);
    target.rl_ua_back = Utils.findRequiredViewAsType(source, R.id.rl_ua_back, "field 'rl_ua_back'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_ua_again_connect, "method 'OnClick'");
    rlUaAgainConnect = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a rapid
    // double tap gives one OnClick and one start of measuring.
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
    // A repeated unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_ua = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_ua_title = null;
    target.tv_ua_success = null;
    target.ll_ua_loading = null;
    target.rl_ua_bottom_anim = null;
    target.ll_ua_result = null;
    target.tv_niaosuan_number = null;
    target.rl_ua_back = null;

    // Detaching the listener releases its captured reference to the activity before the view field
    // is dropped.
    rlUaAgainConnect.setOnClickListener(null);
    rlUaAgainConnect = null;

    this.target = null;
  }
}
