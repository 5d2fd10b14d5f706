/*
 * Connects DiseaseAssActivity's annotated view fields and handlers to the views of a layout, and
 * undoes that on unbind. The constructor looks each view up by id in source and stores it in the
 * matching field of target. It also attaches click and item-click listeners that forward to the
 * activity's onClick and gv_disease_mode. Views that carry a listener are kept in this object's
 * own fields so unbind can detach them. unbind may run once; after that, target is null.
 */
package cn.cyroro.healthbook.function.disease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class DiseaseAssActivity_ViewBinding<T extends DiseaseAssActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * This field and the three below each keep one view that received a listener, so unbind can
   * clear those listeners without looking the views up again.
   */
  private View view2131296378;

  private View view2131296398;

  private View view2131296383;

  private View view2131296581;

  /**
   * Must run on the UI thread, after the layout holding every listed id has been inflated into
   * source.
   */
  @UiThread
  public DiseaseAssActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.lv_hand_in_data_list = Utils.findRequiredViewAsType(source, R.id.lv_hand_in_data_list, "field 'lv_hand_in_data_list'", ListView.class);
    target.cb_choice_all = Utils.findRequiredViewAsType(source, R.id.cb_choice_all, "field 'cb_choice_all'", CheckBox.class);
    // Each button is looked up untyped first, so the same View can get a listener and then be cast
    // into its Button field.
    view = Utils.findRequiredView(source, R.id.btn_create_estimate_report, "field 'btn_create_estimate_report' and method 'onClick'");
    target.btn_create_estimate_report = Utils.castView(view, R.id.btn_create_estimate_report, "field 'btn_create_estimate_report'", Button.class);
    view2131296378 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the first one's frame
    // has finished, so a fast double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_health_record, "field 'btn_update_health_record' and method 'onClick'");
    target.btn_update_health_record = Utils.castView(view, R.id.btn_update_health_record, "field 'btn_update_health_record'", Button.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input_data_or_update_medical_examination, "field 'btn_input_data_or_update_medical_examination' and method 'onClick'");
    target.btn_input_data_or_update_medical_examination = Utils.castView(view, R.id.btn_input_data_or_update_medical_examination, "field 'btn_input_data_or_update_medical_examination'", Button.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_health_logging_title = Utils.findRequiredViewAsType(source, R.id.tv_health_logging_title, "field 'tv_health_logging_title'", TextView.class);
    target.tv_not_finished_health_record_date_warm = Utils.findRequiredViewAsType(source, R.id.tv_not_finished_health_record_date_warm, "field 'tv_not_finished_health_record_date_warm'", TextView.class);
    target.tv_finished_health_record_date = Utils.findRequiredViewAsType(source, R.id.tv_finished_health_record_date, "field 'tv_finished_health_record_date'", TextView.class);
    target.tv_medical_examination_report_title = Utils.findRequiredViewAsType(source, R.id.tv_medical_examination_report_title, "field 'tv_medical_examination_report_title'", TextView.class);
    target.tv_no_medical_examination_date_warm = Utils.findRequiredViewAsType(source, R.id.tv_no_medical_examination_date_warm, "field 'tv_no_medical_examination_date_warm'", TextView.class);
    target.tv_medical_examination_report_date = Utils.findRequiredViewAsType(source, R.id.tv_medical_examination_report_date, "field 'tv_medical_examination_report_date'", TextView.class);
    target.tv_extimate_warm_title = Utils.findRequiredViewAsType(source, R.id.tv_extimate_warm_title, "field 'tv_extimate_warm_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gv_disease_mode, "field 'gv_disease_mode' and method 'gv_disease_mode'");
    target.gv_disease_mode = Utils.castView(view, R.id.gv_disease_mode, "field 'gv_disease_mode'", GridView.class);
    view2131296581 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is forwarded; the item view and row id are dropped.
        target.gv_disease_mode(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbinding.
    target.lv_hand_in_data_list = null;
    target.cb_choice_all = null;
    target.btn_create_estimate_report = null;
    target.btn_update_health_record = null;
    target.btn_input_data_or_update_medical_examination = null;
    target.tv_health_logging_title = null;
    target.tv_not_finished_health_record_date_warm = null;
    target.tv_finished_health_record_date = null;
    target.tv_medical_examination_report_title = null;
    target.tv_no_medical_examination_date_warm = null;
    target.tv_medical_examination_report_date = null;
    target.tv_extimate_warm_title = null;
    target.gv_disease_mode = null;

    // Listeners are detached so these views no longer refer back to the activity through them.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    ((AdapterView<?>) view2131296581).setOnItemClickListener(null);
    view2131296581 = null;

    this.target = null;
  }
}
