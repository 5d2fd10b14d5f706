/*
 * Binds RegisterActivity1's views and clicks for ButterKnife. The constructor looks up each
 * required view in source, stores five of them in target fields, and attaches a
 * DebouncingOnClickListener to eight views that all forward to target.onClick, which must tell
 * them apart by id. Each clickable view is kept in its own field so that unbind can detach its
 * listener. unbind nulls the target fields, removes every listener and clears target, and a second
 * call throws.
 */
package cn.cyroro.healthbook.function.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivity1_ViewBinding<T extends RegisterActivity1> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the other view fields below serve the
   * same purpose.
   */
  private View next4View;

  private View next1View;

  private View next2View;

  private View sendKeyView;

  private View next3View;

  private View register3View;

  private View register2View;

  private View headView;

  @UiThread
  public RegisterActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The Utils lookups throw IllegalStateException, naming the field or method in the message,
    // when the id is missing from source, so every id used here must exist in the layout.
    target.isagree = Utils.findRequiredViewAsType(source, R.id.isagree, "field 'isagree'", TextView.class);
    target.checkbox_ischeck = Utils.findRequiredViewAsType(source, R.id.checkbox_ischeck, "field 'checkbox_ischeck'", CheckBox.class);
    // bt_next4 is both a field and a click source, so the view is fetched once, cast to Button for
    // the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.register_new_bt_next4, "field 'bt_next4' and method 'onClick'");
    target.bt_next4 = Utils.castView(view, R.id.register_new_bt_next4, "field 'bt_next4'", Button.class);
    next4View = view;
    // The debouncing listener drops further clicks on debounced views until the main thread has
    // handled the first one, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.circleImageView_up = Utils.findRequiredViewAsType(source, R.id.register_new_img_headup, "field 'circleImageView_up'", CircleImageView.class);
    target.circleImageView_up_tv = Utils.findRequiredViewAsType(source, R.id.register_new_img_headup_text, "field 'circleImageView_up_tv'", TextView.class);
    // These views are only click sources, so no target field is set for them.
    view = Utils.findRequiredView(source, R.id.register_new_bt_next1, "method 'onClick'");
    next1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_new_bt_next2, "method 'onClick'");
    next2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_new_bt_sendkey, "method 'onClick'");
    sendKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_new_bt_next3, "method 'onClick'");
    next3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_3, "method 'onClick'");
    register3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_2, "method 'onClick'");
    register2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_new_img_head, "method 'onClick'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isagree = null;
    target.checkbox_ischeck = null;
    target.bt_next4 = null;
    target.circleImageView_up = null;
    target.circleImageView_up_tv = null;

    // Removing each listener drops that listener's reference to target, so the views no longer
    // hold the activity.
    next4View.setOnClickListener(null);
    next4View = null;
    next1View.setOnClickListener(null);
    next1View = null;
    next2View.setOnClickListener(null);
    next2View = null;
    sendKeyView.setOnClickListener(null);
    sendKeyView = null;
    next3View.setOnClickListener(null);
    next3View = null;
    register3View.setOnClickListener(null);
    register3View = null;
    register2View.setOnClickListener(null);
    register2View = null;
    headView.setOnClickListener(null);
    headView = null;

    this.target = null;
  }
}
