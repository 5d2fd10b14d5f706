/*
 * Connects a SearchDocFragment to its inflated layout. The constructor finds each required view in
 * the source view and stores it in the matching fragment field. It also forwards item clicks on
 * the disease list to onDiseaseListClick. unbind reverses this: it nulls each field, removes the
 * listener and drops the target, so calling it a second time throws.
 */
package cn.cyroro.healthbook.function.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class SearchDocFragment_ViewBinding<T extends SearchDocFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the item-click listener it set.
   */
  private View viewDiseaseList;

  @UiThread
  public SearchDocFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired methods throw if the id is missing from the layout. The quoted
    // text names the field, and is used in that error message.
    target.tv_search_doctor_by_disease_title = Utils.findRequiredViewAsType(source, R.id.tv_search_doctor_by_disease_title, "field 'tv_search_doctor_by_disease_title'", TextView.class);
    target.btn_search_doctor = Utils.findRequiredViewAsType(source, R.id.btn_search_doctor, "field 'btn_search_doctor'", Button.class);
    target.rg_choice_search_method = Utils.findRequiredViewAsType(source, R.id.rg_choice_search_method, "field 'rg_choice_search_method'", RadioGroup.class);
    target.rbtn_search_by_disease = Utils.findRequiredViewAsType(source, R.id.rbtn_search_by_disease, "field 'rbtn_search_by_disease'", RadioButton.class);
    target.rbtn_search_by_hospital = Utils.findRequiredViewAsType(source, R.id.rbtn_search_by_hospital, "field 'rbtn_search_by_hospital'", RadioButton.class);
    target.etv_input_search_cotext = Utils.findRequiredViewAsType(source, R.id.etv_input_search_cotext, "field 'etv_input_search_cotext'", EditText.class);
    target.elv_disease_kind_or_area = Utils.findRequiredViewAsType(source, R.id.elv_disease_kind_or_area, "field 'elv_disease_kind_or_area'", ExpandableListView.class);
    // This view feeds both a field and a click method, so it is looked up once and then cast,
    // instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.lv_disease_of_section, "field 'lv_disease_of_section' and method 'onDiseaseListClick'");
    target.lv_disease_of_section = Utils.castView(view, R.id.lv_disease_of_section, "field 'lv_disease_of_section'", ListView.class);
    viewDiseaseList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onDiseaseListClick(position);
      }
    });
    target.elv_city_and_hospital = Utils.findRequiredViewAsType(source, R.id.elv_city_and_hospital, "field 'elv_city_and_hospital'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_search_doctor_by_disease_title = null;
    target.btn_search_doctor = null;
    target.rg_choice_search_method = null;
    target.rbtn_search_by_disease = null;
    target.rbtn_search_by_hospital = null;
    target.etv_input_search_cotext = null;
    target.elv_disease_kind_or_area = null;
    target.lv_disease_of_section = null;
    target.elv_city_and_hospital = null;

    ((AdapterView<?>) viewDiseaseList).setOnItemClickListener(null);
    viewDiseaseList = null;

    this.target = null;
  }
}
