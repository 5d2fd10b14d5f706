/*
 * Connects the login screen's views to a LoginActivity and sends clicks on twelve of them to the
 * activity's single onClick(View) method. The constructor finds each view by resource id under
 * source and stores it in a field of the activity. Each clickable view is also kept in this class
 * so unbind can later detach its listener. unbind clears the activity's fields, then removes the
 * listeners, then drops target, so it can run only once per binding.
 */
package cn.cyroro.healthbook.function.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.view.MarqueeTextView;

/**
 * The type parameter lets a subclass of LoginActivity use this binding; its fields must be
 * reachable from this package.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  protected T target;

  /**
   * This and the following View fields are held only so unbind can remove the click listeners,
   * including on views that have no field in the activity.
   */
  private View loginBtnView;

  private View login1BtnView;

  private View sendKeyBtnView;

  private View registerBtnView;

  private View loginFastBtnView;

  private View forgetBtnView;

  private View clearDbBtnView;

  private View selectUrlBtnView;

  private View register1BtnView;

  private View loginNamePassBtnView;

  private View loginFaceBtnView;

  private View loginFace1BtnView;

  /**
   * Must run on the UI thread after the activity's layout is set, since every view is looked up
   * beneath source.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: it is found as a plain View, cast for the
    // activity's field, and kept for unbind.
    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the quoted description names the field in that error.
    target.loginname = Utils.findRequiredViewAsType(source, R.id.new_login_et_name, "field 'loginname'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.new_login_et_pass, "field 'password'", EditText.class);
    target.loginname1 = Utils.findRequiredViewAsType(source, R.id.new_login_et_name1, "field 'loginname1'", EditText.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.new_login_et_key, "field 'key'", EditText.class);
    view = Utils.findRequiredView(source, R.id.new_login_bt_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.new_login_bt_login, "field 'btn_login'", Button.class);
    loginBtnView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap runs onClick once. Every listener passes the clicked view, so onClick
    // must tell the buttons apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_bt_login1, "field 'btn_login1' and method 'onClick'");
    target.btn_login1 = Utils.castView(view, R.id.new_login_bt_login1, "field 'btn_login1'", Button.class);
    login1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_bt_sendkey, "field 'btn_sendkey' and method 'onClick'");
    target.btn_sendkey = Utils.castView(view, R.id.new_login_bt_sendkey, "field 'btn_sendkey'", Button.class);
    sendKeyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_bt_register, "field 'btn_register' and method 'onClick'");
    // Bound as an ImageView, not a Button. If the layout changes this widget's class, the cast
    // here fails at startup.
    target.btn_register = Utils.castView(view, R.id.new_login_bt_register, "field 'btn_register'", ImageView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_bt_login_fast, "field 'btn_login_fast' and method 'onClick'");
    target.btn_login_fast = Utils.castView(view, R.id.new_login_bt_login_fast, "field 'btn_login_fast'", ImageView.class);
    loginFastBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three layouts are bound without listeners.
    target.ln1 = Utils.findRequiredViewAsType(source, R.id.login_ln1, "field 'ln1'", LinearLayout.class);
    target.ln2 = Utils.findRequiredViewAsType(source, R.id.login_ln2, "field 'ln2'", LinearLayout.class);
    target.ln3 = Utils.findRequiredViewAsType(source, R.id.login_ln3, "field 'ln3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.new_login_bt_forget, "field 'btn_forget' and method 'onClick'");
    target.btn_forget = Utils.castView(view, R.id.new_login_bt_forget, "field 'btn_forget'", Button.class);
    forgetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout must declare the custom MarqueeTextView class here, or the typed lookup throws.
    target.tv_deviceid = Utils.findRequiredViewAsType(source, R.id.new_login_tv_deviceid, "field 'tv_deviceid'", MarqueeTextView.class);
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_login_bt_clearDb, "field 'btn_clearDb' and method 'onClick'");
    target.btn_clearDb = Utils.castView(view, R.id.new_login_bt_clearDb, "field 'btn_clearDb'", Button.class);
    clearDbBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_url, "field 'btn_select_url' and method 'onClick'");
    target.btn_select_url = Utils.castView(view, R.id.btn_select_url, "field 'btn_select_url'", Button.class);
    selectUrlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.rl_login_all = Utils.findRequiredViewAsType(source, R.id.rl_login_all, "field 'rl_login_all'", RelativeLayout.class);
    target.isagree1 = Utils.findRequiredViewAsType(source, R.id.isagree1, "field 'isagree1'", TextView.class);
    target.isagree2 = Utils.findRequiredViewAsType(source, R.id.isagree2, "field 'isagree2'", TextView.class);
    target.sw_camera_change = Utils.findRequiredViewAsType(source, R.id.sw_camera_change, "field 'sw_camera_change'", Switch.class);
    // This view and the next three have no field in the activity. Only their click is bound, so
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.new_login_bt_register1, "method 'onClick'");
    register1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_bt_login_name_pass, "method 'onClick'");
    loginNamePassBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_bt_login_face, "method 'onClick'");
    loginFaceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_bt_login_face1, "method 'onClick'");
    loginFace1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Order matters: the activity's fields are nulled first, then the listeners are removed, and
   * target is cleared last.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the guard and the nulling below read the same reference.
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginname = null;
    target.password = null;
    target.loginname1 = null;
    target.key = null;
    target.btn_login = null;
    target.btn_login1 = null;
    target.btn_sendkey = null;
    target.btn_register = null;
    target.btn_login_fast = null;
    target.ln1 = null;
    target.ln2 = null;
    target.ln3 = null;
    target.btn_forget = null;
    target.tv_deviceid = null;
    target.img_code = null;
    target.btn_clearDb = null;
    target.btn_select_url = null;
    target.tv_url = null;
    target.rl_login_all = null;
    target.isagree1 = null;
    target.isagree2 = null;
    target.sw_camera_change = null;

    // Removing each listener drops the inner class's reference to target, so a view that outlives
    // the activity does not keep it alive.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    login1BtnView.setOnClickListener(null);
    login1BtnView = null;
    sendKeyBtnView.setOnClickListener(null);
    sendKeyBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    loginFastBtnView.setOnClickListener(null);
    loginFastBtnView = null;
    forgetBtnView.setOnClickListener(null);
    forgetBtnView = null;
    clearDbBtnView.setOnClickListener(null);
    clearDbBtnView = null;
    selectUrlBtnView.setOnClickListener(null);
    selectUrlBtnView = null;
    register1BtnView.setOnClickListener(null);
    register1BtnView = null;
    loginNamePassBtnView.setOnClickListener(null);
    loginNamePassBtnView = null;
    loginFaceBtnView.setOnClickListener(null);
    loginFaceBtnView = null;
    loginFace1BtnView.setOnClickListener(null);
    loginFace1BtnView = null;

    // Set only after all cleanup succeeds, which makes any further unbind call fail at the guard.
    this.target = null;
  }
}
