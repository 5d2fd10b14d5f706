package cn.cyroro.healthbook.function.assessmentlog;

import android.content.Context;

import cn.com.cyroro.ws.service.vo.data.AbstractData;
import cn.com.cyroro.ws.service.vo.data.XikeReport;
import cn.cyroro.healthbook.data.db.ChineseMedicinePhysiqueUserScoreDB;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;
import cn.cyroro.healthbook.utils.UserUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * des：评估记录
 */

public class AssessmentLogPresenter implements AssessmentLogContract.Presenter {

    Context context;

    AssessmentLogContract.DiseaseAssessmentLogView diseaseAssessmentView;

    AssessmentLogContract.PhysiqueTestView physiqueTestView;

    ChineseMedicinePhysiqueUserScoreDB userScoreDB;

    /**
     * Page counters start at 1. The First calls reset them, and the Next calls increment before
     * loading.
     */
    int physiquePageNow = 1;
    int diseasePageNow = 1;

    public AssessmentLogPresenter(Context context, AssessmentLogContract.DiseaseAssessmentLogView diseaseAssessmentView, AssessmentLogContract.PhysiqueTestView physiqueTestView){
            this.context=context;
            this.diseaseAssessmentView=diseaseAssessmentView;
            this.physiqueTestView=physiqueTestView;
            // Constructing the presenter is enough to wire both views, because it registers itself
            // with each one here.
            this.diseaseAssessmentView.setPresenter(this);
            this.physiqueTestView.setPresenter(this);
            userScoreDB = new ChineseMedicinePhysiqueUserScoreDB(context);
    }
    @Override
    public void start() {

    }

    @Override
    public void loadPhysiqueTestFirst() {
        physiquePageNow=1;
        loadPhysiqueTest(physiquePageNow);
    }

    @Override
    public void loadPhysiqueTestNext() {
        physiquePageNow++;
        loadPhysiqueTest(physiquePageNow);
    }

    @Override
    public void loadDiseaseAssessmentFirst() {
        diseasePageNow=1;
        loadDiseaseAssessment(diseasePageNow);
    }

    @Override
    public void loadDiseaseAssessmentNext() {
        diseasePageNow++;
        loadDiseaseAssessment(diseasePageNow);
    }

    private void loadPhysiqueTest(int pageNum){
        // Returns every stored score for the current user ID, passed as a string. The result is
        // the same whatever pageNum is.
        List<ChineseMedicinePhysiqueUserScoreMode> userScores = userScoreDB.getUserScore(UserUtil.getUserId(context) + "");
        physiqueTestView.loadSuccess(userScores);
    }

    // Fills the list with locally built sample reports
    private void loadDiseaseAssessment(int pageNum){
        List<AbstractData> datas = new ArrayList<>();
        // Always builds 20 reports, each with the same four modes and the current time.
        for (int i = 0; i < 20; i++) {
            XikeReport data = new XikeReport();
            data.setModes(new String[]{"糖尿病", "高血脂", "冠心病", "高血压"});
            data.setCreateTime(new Date());
            datas.add(data);
        }
        diseaseAssessmentView.loadSuccess(datas);
    }
}
