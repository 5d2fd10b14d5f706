/*
 * Shows the user's assessment history as two lists, disease assessments and constitution tests,
 * stacked in one container with only one visible at a time. init builds both fragments, lets the
 * presenter attach itself to them, adds both hidden, then reveals the disease list. A single
 * button flips between them. Its label always names the hidden list, while the top bar title names
 * the visible one.
 */
package cn.cyroro.healthbook.function.assessmentlog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.view.TopLayout;

/**
 * des：评估记录
 */

public class AssessmentLogActivity extends ViewActivity {
    PhysiqueTestLogFragment physiqueTestFragment;
    DiseaseAssessmentLogFragment diseaseAssessmentLogFragment;
    @BindView(R.id.layout_top)
    TopLayout layout_top;
    @BindView(R.id.btn_myfav)
    Button btn_myfav;
    private String[] titles = { "中医体质辩识记录", "疾病评估记录"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    private void init() {
        diseaseAssessmentLogFragment= DiseaseAssessmentLogFragment.newInstance();
        physiqueTestFragment = PhysiqueTestLogFragment.newInstance();
        // The presenter registers itself on both fragments in its constructor. This has to happen
        // before the fragments' views are created, because their afterView calls the presenter at
        // once.
        new AssessmentLogPresenter(this, diseaseAssessmentLogFragment,physiqueTestFragment);
        getSupportFragmentManager().beginTransaction().add(R.id.content, diseaseAssessmentLogFragment).add(R.id.content, physiqueTestFragment).hide(diseaseAssessmentLogFragment).hide(physiqueTestFragment).commit();
        toDiseaseAssessment();
    }

    private void toDiseaseAssessment() {
        btn_myfav.setText(titles[0]);
        layout_top.setTvTitle(titles[1]);
        getSupportFragmentManager().beginTransaction().hide(physiqueTestFragment).show(diseaseAssessmentLogFragment).commit();
    }

    private void toPhysiqueTest() {
        btn_myfav.setText(titles[1]);
        layout_top.setTvTitle(titles[0]);
        getSupportFragmentManager().beginTransaction().hide(diseaseAssessmentLogFragment).show(physiqueTestFragment).commit();
    }

    private void changeContent(){
        // Only the physique list's visibility is checked. It starts hidden, so the first click
        // shows it.
        if(physiqueTestFragment.isHidden()){
            toPhysiqueTest();
        }else{
            toDiseaseAssessment();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_assessment_log;
    }

    @OnClick({ R.id.btn_myfav})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_myfav:
                changeContent();
                break;
        }
    }
}
