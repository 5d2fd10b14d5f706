/*
 * Shows the disease assessment screen: a list of the user's fill-in health answers and a grid of
 * disease modes the user can tick, with a select-all box that follows the ticks. onCreate builds
 * the presenter, which registers itself through setPresenter, then asks it to load health data and
 * disease modes. The presenter answers by calling showUserHealthData and showDiseaseMode.
 * Selection state lives in three fields that must stay in step: diseaseModeIsChecked, checkedCount
 * and mChoiceDiseaseMode. showDiseaseMode resets all three, and grid item clicks change them.
 */
package cn.cyroro.healthbook.function.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.com.cyroro.ws.service.vo.User;
import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.db.AnswerOptionDB;
import cn.cyroro.healthbook.data.db.DiseaseModeDB;
import cn.cyroro.healthbook.data.db.QuestionDB;
import cn.cyroro.healthbook.data.mode.DiseaseMode;
import cn.cyroro.healthbook.data.mode.Question;
import cn.cyroro.healthbook.function.healthlog.HealthLogActivity;
import cn.cyroro.healthbook.view.CustomAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * 疾病评估
 */
public class DiseaseAssActivity extends ViewActivity implements DiseaseAssContract.View {

    @BindView(R.id.lv_hand_in_data_list)
    ListView lv_hand_in_data_list;//上传数据

    @BindView(R.id.cb_choice_all)
    CheckBox cb_choice_all;//选择所有数据

    @BindView(R.id.btn_create_estimate_report)
    Button btn_create_estimate_report;//生成报告

    @BindView(R.id.btn_update_health_record)
    Button btn_update_health_record;//更新健康记录

    @BindView(R.id.btn_input_data_or_update_medical_examination)
    Button btn_input_data_or_update_medical_examination;//录入体检报告

    @BindView(R.id.tv_health_logging_title)
    TextView tv_health_logging_title;//健康档案标题

    @BindView(R.id.tv_not_finished_health_record_date_warm)
    TextView tv_not_finished_health_record_date_warm;//健康档案未填完提示

    @BindView(R.id.tv_finished_health_record_date)
    TextView tv_finished_health_record_date;//健康档案填完后提示

    @BindView(R.id.tv_medical_examination_report_title)
    TextView tv_medical_examination_report_title;//体检报告标题

    @BindView(R.id.tv_no_medical_examination_date_warm)
    TextView tv_no_medical_examination_date_warm;//没录入体检报告提示

    @BindView(R.id.tv_medical_examination_report_date)
    TextView tv_medical_examination_report_date;//录入体检报告后提示

    @BindView(R.id.tv_extimate_warm_title)
    TextView tv_extimate_warm_title;//评估标题

    @BindView(R.id.gv_disease_mode)
    GridView gv_disease_mode;


    QuestionFillBlankAdapter fillBlankAdapter;

    Timer timer;

    List<Question> mChoiceQuestion;

    List<Question> mFillBlankQuestion;

    User mUserInfo;

    QuestionDB mQuestionDB;

    AnswerOptionDB mAnswerDB;

    DiseaseModeDB mDiseaseDB;

    List<DiseaseMode> mDiseaseModeList;

    DiseaseModeAdapter mDiseaseModeAdapter;

    /**
     * One flag per position of mDiseaseModeList. The same list object is handed to
     * DiseaseModeAdapter, so flags set here are what the grid draws after notifyDataSetChanged; it
     * must be changed in place, not replaced.
     */
    List<Boolean> diseaseModeIsChecked;

    /**
     * Selected modes in the order they were ticked. Entries are removed with List.remove, which
     * drops the first equal element.
     */
    List<DiseaseMode> mChoiceDiseaseMode = new ArrayList<>();

    DiseaseAssContract.Presenter presenter;

    List<Question> mQuestionList;

    /**
     * Number of true entries in diseaseModeIsChecked. It is compared with the list size to set the
     * select-all box.
     */
    int checkedCount = 0;

    CustomAlertDialog loadingDialog;

    boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diease_assessment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter(this), so the presenter field is filled
        // before the next line uses it. The instance is kept reachable only through that field.
        new DiseaseAssPresenter(this, this);
        presenter.start();
        presenter.loadUserHealthData();
        // getDiseaseMode calls showDiseaseMode synchronously with the stored modes, so the
        // selection lists exist before any grid click can arrive.
        presenter.getDiseaseMode();
    }

    @OnClick({R.id.btn_input_data_or_update_medical_examination, R.id.btn_update_health_record, R.id.btn_create_estimate_report})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_estimate_report:
                break;
            case R.id.btn_update_health_record:
                toUpdateHealthLog();
                break;
            case R.id.btn_input_data_or_update_medical_examination:
        }
    }

    /**
     * 监听点击疾病名称单选按钮
     * @param position
     */
    @OnItemClick(R.id.gv_disease_mode)
    public void gv_disease_mode(int position) {
        if(diseaseModeIsChecked.get(position)) {
            checkedCount--;
            diseaseModeIsChecked.set(position, false);
            mChoiceDiseaseMode.remove(mDiseaseModeAdapter.getItem(position));
        } else {
            checkedCount++;
            diseaseModeIsChecked.set(position, true);
            mChoiceDiseaseMode.add(mDiseaseModeAdapter.getItem(position));
        }
        // Redraws every cell from the updated flags. For example, with three modes, ticking all
        // three brings checkedCount to 3, which equals the size and ticks the select-all box;
        // unticking one drops it to 2 and clears the box.
        mDiseaseModeAdapter.notifyDataSetChanged();
        //如果本身被选择的数量等于赋值的数量， 说明已经选择所有，把全选仟号勾上
        if(checkedCount == mDiseaseModeList.size()) {
            cb_choice_all.setChecked(true);
        } else if(checkedCount >= 0 && checkedCount < mDiseaseModeList.size()) {
            cb_choice_all.setChecked(false);
        }
    }

    /**
     * Opens HealthLogActivity on top of this screen without finishing it, so Back returns here.
     */
    private void toUpdateHealthLog() {
        startActivity(new Intent(this, HealthLogActivity.class));
    }

    @Override
    public void showLoadDialog(String msg) {
        // One dialog is created lazily and reused, so repeated calls change its message rather
        // than stacking dialogs.
        if(loadingDialog == null) {
            loadingDialog = new CustomAlertDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setCancelable(true);
        loadingDialog.setTitle("Loading");
        loadingDialog.setMessage(msg);

    }

    @Override
    public void dismissLoadDialog() {
        // Does nothing if showLoadDialog was never called.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showUserHealthData(List<Question> questions, HashMap<String, String> stringStringHashMap) {
        // Each call replaces the adapter. The map's keys are question texts, and its values
        // prefill the matching rows.
        lv_hand_in_data_list.setVisibility(View.VISIBLE);
        fillBlankAdapter = new QuestionFillBlankAdapter(this, questions, stringStringHashMap);
        lv_hand_in_data_list.setAdapter(fillBlankAdapter);
    }

    @Override
    public void showDiseaseMode(List<DiseaseMode> diseaseModes) {
        this.mDiseaseModeList = diseaseModes;
        // Every call starts a fresh selection, because the presenter can call this more than once
        // with a different list, and old positions would not match the new list.
        diseaseModeIsChecked = new ArrayList<>();
        checkedCount = 0;
        mChoiceDiseaseMode.clear();
        cb_choice_all.setChecked(false);
        for (int i = 0; i < diseaseModes.size(); i++) {
            diseaseModeIsChecked.add(false);
        }
        mDiseaseModeAdapter = new DiseaseModeAdapter(diseaseModes, this, diseaseModeIsChecked, null);
        gv_disease_mode.setAdapter(mDiseaseModeAdapter);

    }

    @Override
    public void setPresenter(DiseaseAssContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
