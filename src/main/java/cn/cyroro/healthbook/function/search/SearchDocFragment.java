/*
 * Lets the user look up doctors either by disease or by hospital, switched with a radio group. In
 * disease mode an expandable list of disease categories read from diseasetype.xml leads to a list
 * of diseases, and picking one asks the presenter for that disease's doctors. In hospital mode the
 * same expandable list shows areas from areas.xml, picking one fills a city list, and a city loads
 * its hospitals on its first tap. The presenter answers through the show callbacks, which install
 * new adapters or attach hospitals to a city. The isSearchByDisease flag, set by init and the
 * radio listener, decides what the search button and category taps mean.
 */
package cn.cyroro.healthbook.function.search;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnItemClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.fragment.ViewFragment;
import cn.cyroro.healthbook.data.mode.CityInfo;
import cn.cyroro.healthbook.data.mode.DoctorInfo;
import cn.cyroro.healthbook.data.mode.HospitalInfo;
import cn.cyroro.healthbook.data.mode.IllInfo;
import cn.cyroro.healthbook.utils.Levels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDocFragment extends ViewFragment implements SearchContract.SearchDocView{
    @BindView(R.id.tv_search_doctor_by_disease_title)
    TextView tv_search_doctor_by_disease_title;
    @BindView(R.id.btn_search_doctor)
    Button btn_search_doctor;
    @BindView(R.id.rg_choice_search_method)
    RadioGroup rg_choice_search_method;
    @BindView(R.id.rbtn_search_by_disease)
    RadioButton rbtn_search_by_disease;
    @BindView(R.id.rbtn_search_by_hospital)
    RadioButton rbtn_search_by_hospital;

    @BindView(R.id.etv_input_search_cotext)
    EditText etv_input_search_cotext;

    @BindView(R.id.elv_disease_kind_or_area)
    ExpandableListView elv_disease_kind_or_area;
    @BindView(R.id.lv_disease_of_section)
    ListView lv_disease_of_section;
    @BindView(R.id.elv_city_and_hospital)
    ExpandableListView elv_city_and_hospital;

    /**
     * The fragment's own copy of the category data, used by the category child click handler to
     * turn a tapped position into its "child" string. It is loaded from the same file as
     * viewAdapter, so positions in both line up.
     */
    List<Map<String,String>> groups= new ArrayList<Map<String,String>>();
    List<ArrayList<HashMap<String,String>>> childs=new ArrayList<ArrayList<HashMap<String,String>>>();
    SearchExpandableAdapter viewAdapter ;
    /**
     * Created only when the presenter delivers data, so this and cityExpandableAdapter stay null
     * until the first result arrives.
     */
    DiseaseListAdapter mDiseaseListAdapter ;
    CityExpandableAdapter cityExpandableAdapter ;

    List<IllInfo> mIllList = null ;
    List<CityInfo> mCityList = null ;
    List<DoctorInfo> mDoctorList = null ;
    List<HospitalInfo> mHospitalList = null ;

    SearchContract.Presenter presenter ;
    /**
     * Built on the first showLoadDialog call and reused after that.
     */
    ProgressDialog myDialog ;
    boolean isSearchByDisease = true ;//true:按疾病搜索；false:按医院搜索



    public static SearchDocFragment newInstance() {
        SearchDocFragment doctorListFragment = new SearchDocFragment();
        return doctorListFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_doc;
    }

    @Override
    protected void afterView() {
        init();
    }

    /**
     * Starts the screen in disease mode.
     */
    private void init() {
        // Nothing else hands this view a presenter, so it makes its own, which registers itself
        // through setPresenter.
        if (presenter == null) {
            new SearchPresenter(getActivity(), this);
        }
        // The checked-change listener is only registered later in initListener, so this call does
        // not run the mode-switch code. That is why init sets the colours and the list visibility
        // itself.
        rbtn_search_by_disease.setChecked(true);
        rbtn_search_by_disease.setTextColor(getResources().getColor(R.color.white));
        rbtn_search_by_hospital.setTextColor(getResources().getColor(R.color.black));
        isSearchByDisease = true ;
        lv_disease_of_section.setVisibility(View.VISIBLE);
        elv_city_and_hospital.setVisibility(View.GONE);
        // loadData runs after the flag is set to true, so it reads diseasetype.xml, the same file
        // the adapter below is built from.
        loadData();
        viewAdapter=new SearchExpandableAdapter(getActivity(), "diseasetype.xml");
        elv_disease_kind_or_area.setAdapter(viewAdapter);
        initListener();
    }

    private void initListener() {
        // The typed name is a disease in disease mode and a hospital in hospital mode, as the hint
        // says.
        btn_search_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etv_input_search_cotext.getText().toString().trim();
                // Input that is empty or only spaces is ignored and sends no request.
                if (text.isEmpty()) {
                    return;
                }
                if (isSearchByDisease) {
                    presenter.searchDoctorListByDiseaseName(text);
                } else {
                    presenter.searchDoctorByHospital(text);
                }
            }
        });
        //设置分类列表子项点击的监听器
        elv_disease_kind_or_area.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if(isSearchByDisease) {
                    // For example, tapping the second child of the first group reads
                    // childs.get(0).get(1).get("child") and sends that string as the category.
                    String diseaseKindIndex = childs.get(groupPosition).get(childPosition).get("child").toString();
                    presenter.searchDiseaseList(diseaseKindIndex);
                }else {
                    String cityName = childs.get(groupPosition).get(childPosition).get("child").toString();
                    presenter.searchCityOfArea(cityName);
                }
                // Returning true marks the tap as handled.
                return true;
            }
        });

        elv_city_and_hospital.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Groups can only be tapped once showCityList has installed this adapter, so it is
                // non-null here.
                CityInfo cityInfo = (CityInfo) cityExpandableAdapter.getGroup(groupPosition);
                // A city with no hospitals yet triggers a fetch. groupPosition travels with the
                // request so showHospitalList can fill and expand that same group. Once loaded,
                // the group is expanded or collapsed by hand, because returning true stops the
                // default toggle.
                if(cityExpandableAdapter.getChildrenCount(groupPosition) == 0) {
                    presenter.searchHospitalByCityId(groupPosition,cityInfo.mCityID);
                }else{
                    if (!parent.isGroupExpanded(groupPosition)) {
                        parent.expandGroup(groupPosition);
                    } else {
                        parent.collapseGroup(groupPosition);
                    }
                }

                return true;
            }
        });

        elv_city_and_hospital.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                HospitalInfo hospitalInfo = (HospitalInfo) cityExpandableAdapter.getChild(groupPosition,childPosition);
                // The hospital's name goes through the same presenter call as a hospital name
                // typed into the search box.
                presenter.searchDoctorByHospital(hospitalInfo.mHospitalName);
                return true;
            }
        });

        rg_choice_search_method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each switch resets the title, input text and hint, swaps which result list is
                // visible, reloads the category data for the new mode and rebuilds viewAdapter
                // from the matching file.
                if(checkedId == R.id.rbtn_search_by_disease){
                    isSearchByDisease = true ;
                    rbtn_search_by_disease.setTextColor(getResources().getColor(R.color.white));
                    rbtn_search_by_hospital.setTextColor(getResources().getColor(R.color.black));
                    setTitleText(getResources().getString(R.string.search_doctor_by_disease_title));
                    etv_input_search_cotext.setText("");
                    etv_input_search_cotext.setHint(getResources().getString(R.string.search_doctor_input_disease_name));

                    if(mIllList != null)
                        mIllList.clear();
                    lv_disease_of_section.setVisibility(View.VISIBLE);
                    elv_city_and_hospital.setVisibility(View.GONE);
                    loadData();
                    viewAdapter  = new SearchExpandableAdapter(getActivity(),"diseasetype.xml");
                    elv_disease_kind_or_area.setAdapter(viewAdapter);
                }else if(checkedId == R.id.rbtn_search_by_hospital){
                    isSearchByDisease = false ;
                    rbtn_search_by_disease.setTextColor(getResources().getColor(R.color.black));
                    rbtn_search_by_hospital.setTextColor(getResources().getColor(R.color.white));
                    setTitleText(getResources().getString(R.string.search_doctor_by_hospital_title));
                    etv_input_search_cotext.setText("");
                    etv_input_search_cotext.setHint(getResources().getString(R.string.search_doctor_input_hospital_name));
                    lv_disease_of_section.setVisibility(View.GONE);
                    elv_city_and_hospital.setVisibility(View.VISIBLE);
                    if(mCityList != null)
                        mCityList.clear();
                    if(mHospitalList != null) {
                        mHospitalList.clear();
                        cityExpandableAdapter.notifyDataSetChanged();
                    }
                    // The flag was set to false just above, so loadData reads areas.xml, the same
                    // file the new adapter is built from.
                    loadData();
                    viewAdapter  = new SearchExpandableAdapter(getActivity(),"areas.xml");
                    elv_disease_kind_or_area.setAdapter(viewAdapter);
                }
                // Runs in both modes, so any earlier doctor results are dropped on every switch.
                if(mDoctorList != null)
                    mDoctorList.clear();
            }
        });
    }


    /**
     * Bound through the view binding class. The position is looked up in whatever disease adapter
     * showDiseaseList installed last.
     */
    @OnItemClick(R.id.lv_disease_of_section)
    void onDiseaseListClick(int position) {
        String diseaseName = ((IllInfo)mDiseaseListAdapter.getItem(position)).mIllName ;
        presenter.searchDoctorListByDiseaseName(diseaseName);
    }

    /**
     * Clears the old lists, then replaces both references with fresh ones from Levels. The file it
     * reads follows isSearchByDisease, so callers must set the flag before calling it. Clearing
     * only touches the old list objects, not the adapter's own copies.
     */
    private void loadData() {
        if(groups!=null){
            groups.clear();
        }
        if(childs!=null){
            childs.clear();
        }
        if(isSearchByDisease){
            Levels level=new Levels(getActivity(),"diseasetype.xml");
            groups=level.getGroups();
            childs=level.getChilds();
        }else {
            Levels level=new Levels(getActivity(),"areas.xml");
            groups=level.getGroups();
            childs=level.getChilds();
        }

    }


    /**
     * 设置标题
     *
     * @param s
     */
    public void setTitleText(String s) {
        tv_search_doctor_by_disease_title.setText(s);
    }

//显示接口
    @Override
    public void showDiseaseList(List<IllInfo> illList) {
        // Each result gets a new adapter, which replaces the previous disease list entirely.
        mDiseaseListAdapter = new DiseaseListAdapter(illList,getActivity());
        lv_disease_of_section.setAdapter(mDiseaseListAdapter);
    }
    @Override
    public void showCityList(List<CityInfo> cityList) {
        // A new city list replaces the whole adapter, so hospitals already attached to earlier
        // cities are discarded.
        cityExpandableAdapter = new CityExpandableAdapter(getActivity(),cityList,elv_city_and_hospital,null);
        elv_city_and_hospital.setAdapter(cityExpandableAdapter);
    }

    @Override
    public void showDoctorList(List<DoctorInfo> doctorList) {
        // Each result opens its own new dialog.
        new DialogShowDoctorInfo(getActivity(),doctorList).show();
    }

    @Override
    public void showHospitalList(int groupPosition,List<HospitalInfo> hospitalList) {
        // Attaches the hospitals to the tapped city, refreshes the list, then opens that group so
        // they appear at once.
        cityExpandableAdapter.setChilds(groupPosition,hospitalList);
        cityExpandableAdapter.notifyDataSetChanged();
        elv_city_and_hospital.expandGroup(groupPosition);
    }

    @Override
    public void showLoadDialog() {
        if (myDialog == null) {
            // ProgressDialog.show creates and displays the dialog in one call. Making it
            // non-cancelable keeps it up until dismissLoadDialog is called.
            myDialog = ProgressDialog.show(getActivity(), null, "正在为您搜索信息，请稍后");
            myDialog.setCancelable(false);
        }
        myDialog.show();
    }

    @Override
    public void dismissLoadDialog() {
        // The null check covers a dismiss that arrives before any dialog was shown.
        if (myDialog != null)
            myDialog.dismiss();
    }

    @Override
    public void errorMsg(String s) {
        Toast.makeText(getActivity(),s,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        // Every click handler calls through this field, so it has to be set before the user can
        // interact with the screen.
        this.presenter = presenter;
    }

}
