/*
 * Loads both assessment lists for the logged-in user and pushes the results into the two views it
 * was built with. Constitution scores are read from the local database on the calling thread.
 * Disease reports are fetched page by page from the web service on a worker thread and handed back
 * on the main thread. Each list has its own page counter: the First methods reset it to 1, and the
 * Next methods advance it before loading.
 */
package cn.cyroro.healthbook.function.assessmentlog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.cyroro.ws.service.BaseServiceImpl;
import cn.com.cyroro.ws.service.vo.Page;
import cn.com.cyroro.ws.service.vo.data.AbstractData;
import cn.com.cyroro.ws.util.DataType;
import cn.com.cyroro.ws.util.WSUtils;
import cn.cyroro.healthbook.data.db.ChineseMedicinePhysiqueUserScoreDB;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;
import cn.cyroro.healthbook.function.diseaseReport.DieaseReportActivity;
import cn.cyroro.healthbook.utils.UserUtil;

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
     * Page counters are 1-based and move through the First and Next methods; a failed disease load
     * also steps its counter back.
     */
    int physiquePageNow = 1;
    int diseasePageNow = 1;
    static final int PAGE_SIZE = 20;

    public AssessmentLogPresenter(Context context, AssessmentLogContract.DiseaseAssessmentLogView diseaseAssessmentView, AssessmentLogContract.PhysiqueTestView physiqueTestView){
            this.context=context;
            this.diseaseAssessmentView=diseaseAssessmentView;
            this.physiqueTestView=physiqueTestView;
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
        // Reads the current user's stored scores, keyed by the user id as text, and hands them to
        // the view synchronously, before this method returns.
        List<ChineseMedicinePhysiqueUserScoreMode> userScores = userScoreDB.getUserScore(UserUtil.getUserId(context) + "");
        physiqueTestView.loadSuccess(userScores);
    }

    /**
     * Loads page pageNum of the user's disease-assessment reports (XikeReport) from the web service, with the
     * logged-in user's session, off the main thread; the view gets them on the main thread.
     */
    private void loadDiseaseAssessment(final int pageNum){
        // Set before the worker thread starts, so the request carries the logged-in user's
        // session.
        WSUtils.setSessionId(UserUtil.getSessionId(context));
        final String url = DieaseReportActivity.serviceUrl(context);
        // Results are posted through a main-looper handler because the view callbacks touch
        // widgets, which must happen on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Page<AbstractData> page = null;
                // Any exception leaves page null, and the posted block then reports a failure.
                try {
                    page = new BaseServiceImpl().getPaginationData(pageNum, PAGE_SIZE, DataType.XikeReport.name(),
                            DieaseReportActivity.NAMESPACE, "getPaginationData", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Page<AbstractData> loaded = page;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded == null) {
                            // Step the counter back only if no other load moved it in the
                            // meantime. Example: Next moves it from 2 to 3 and page 3 fails, so it
                            // returns to 2 and the next Next asks for 3 again. If First had reset
                            // it to 1 before the failure arrived, 3 differs from 1 and the counter
                            // is left alone.
                            if (diseasePageNow == pageNum) {
                                diseasePageNow = pageNum - 1;
                            }
                            diseaseAssessmentView.loadFailure("获取评估记录失败");
                        } else {
                            diseaseAssessmentView.loadSuccess(loaded.getResultList());
                        }
                    }
                });
            }
        }).start();
    }
}
