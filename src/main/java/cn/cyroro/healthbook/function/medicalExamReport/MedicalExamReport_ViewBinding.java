/*
 * Links MedicalExamReport to its layout: the constructor finds the WebView webview in source and
 * stores it in webView, and unbind clears that field and the link.
 */
package cn.cyroro.healthbook.function.medicalExamReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

/**
 * Binds the report WebView of a MedicalExamReport.
 */
public class MedicalExamReport_ViewBinding<T extends MedicalExamReport> implements Unbinder {
  protected T target;

  @UiThread
  public MedicalExamReport_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
