/*
 * Binds the MeasureGluActivity layout to the activity's view fields and sends taps on the again
 * and back views to its OnClick, then clears it all on unbind. The constructor finds each id under
 * the source view, casts it to the field's type and stores it. It keeps the two clickable views in
 * private fields so their listeners can be removed later. unbind may run only once: it nulls every
 * field it set, detaches both listeners and then nulls target, so a repeat call throws.
 */
package cn.cyroro.healthbook.function.measureGlu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.utils.MyRadioGroup;
import cn.cyroro.healthbook.view.ImageCycleView;

public class MeasureGluActivity_ViewBinding<T extends MeasureGluActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the activity's rl_again_mearsure field, which unbind nulls before it uses this
   * reference.
   */
  private View rlAgainMearsureView;

  /**
   * The back view is bound only for its click and has no activity field, so this is the only
   * reference kept to it.
   */
  private View rlGluBackView;

  @UiThread
  public MeasureGluActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw with the quoted field name,
    // so the layout must hold every one of these views.
    target.ic_glu_pic = Utils.findRequiredViewAsType(source, R.id.ic_glu_pic, "field 'ic_glu_pic'", ImageCycleView.class);
    target.ll_glu_loading = Utils.findRequiredViewAsType(source, R.id.ll_glu_loading, "field 'll_glu_loading'", LinearLayout.class);
    target.ll_glu_result = Utils.findRequiredViewAsType(source, R.id.ll_glu_result, "field 'll_glu_result'", LinearLayout.class);
    target.rl_glu_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_glu_bottom_anim, "field 'rl_glu_bottom_anim'", RelativeLayout.class);
    target.tv_glu_success = Utils.findRequiredViewAsType(source, R.id.tv_glu_success, "field 'tv_glu_success'", TextView.class);
    target.tv_xuetang_result = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_result, "field 'tv_xuetang_result'", TextView.class);
    target.tv_xuetang_number = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_number, "field 'tv_xuetang_number'", TextView.class);
    target.tv_xuetang_paiming = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_paiming, "field 'tv_xuetang_paiming'", TextView.class);
    target.tv_xuetang_pj = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_pj, "field 'tv_xuetang_pj'", TextView.class);
    target.tv_glu_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_glu_jianyi, "field 'tv_glu_jianyi'", TextView.class);
    // One lookup feeds both the field and the click binding; the cast that follows uses a
    // description naming only the field.
    view = Utils.findRequiredView(source, R.id.rl_again_mearsure, "field 'rl_again_mearsure' and method 'OnClick'");
    target.rl_again_mearsure = Utils.castView(view, R.id.rl_again_mearsure, "field 'rl_again_mearsure'", RelativeLayout.class);
    rlAgainMearsureView = view;
    // Taps go through the debouncing listener, which drops quick repeats, and OnClick then picks
    // its branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The eight radio buttons are bound before their group, mrg_time, and the activity attaches
    // its own check listeners to them in onCreate.
    target.rb_lc = Utils.findRequiredViewAsType(source, R.id.rb_lc, "field 'rb_lc'", RadioButton.class);
    target.rb_before_breakfast = Utils.findRequiredViewAsType(source, R.id.rb_before_breakfast, "field 'rb_before_breakfast'", RadioButton.class);
    target.rb_behind_breakfast = Utils.findRequiredViewAsType(source, R.id.rb_behind_breakfast, "field 'rb_behind_breakfast'", RadioButton.class);
    target.rb_before_lunch = Utils.findRequiredViewAsType(source, R.id.rb_before_lunch, "field 'rb_before_lunch'", RadioButton.class);
    target.rb_behind_lunch = Utils.findRequiredViewAsType(source, R.id.rb_behind_lunch, "field 'rb_behind_lunch'", RadioButton.class);
    target.rb_before_dinner = Utils.findRequiredViewAsType(source, R.id.rb_before_dinner, "field 'rb_before_dinner'", RadioButton.class);
    target.rb_behind_dinner = Utils.findRequiredViewAsType(source, R.id.rb_behind_dinner, "field 'rb_behind_dinner'", RadioButton.class);
    target.rb_before_sleep = Utils.findRequiredViewAsType(source, R.id.rb_before_sleep, "field 'rb_before_sleep'", RadioButton.class);
    target.mrg_time = Utils.findRequiredViewAsType(source, R.id.mrg_time, "field 'mrg_time'", MyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rl_glu_back, "method 'OnClick'");
    rlGluBackView = view;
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
    // A null target means unbind has already run, so the call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_glu_pic = null;
    target.ll_glu_loading = null;
    target.ll_glu_result = null;
    target.rl_glu_bottom_anim = null;
    target.tv_glu_success = null;
    target.tv_xuetang_result = null;
    target.tv_xuetang_number = null;
    target.tv_xuetang_paiming = null;
    target.tv_xuetang_pj = null;
    target.tv_glu_jianyi = null;
    target.rl_again_mearsure = null;
    target.rb_lc = null;
    target.rb_before_breakfast = null;
    target.rb_behind_breakfast = null;
    target.rb_before_lunch = null;
    target.rb_behind_lunch = null;
    target.rb_before_dinner = null;
    target.rb_behind_dinner = null;
    target.rb_before_sleep = null;
    target.mrg_time = null;

    // Removing both listeners keeps these views from calling OnClick on an activity whose view
    // fields are now null.
    rlAgainMearsureView.setOnClickListener(null);
    rlAgainMearsureView = null;
    rlGluBackView.setOnClickListener(null);
    rlGluBackView = null;

    this.target = null;
  }
}
