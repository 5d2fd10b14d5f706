/*
 * Sets out what the assessment-log presenter and its two list views offer each other. Both views
 * share loading, success and failure callbacks but differ in item type: stored constitution scores
 * versus web-service data. The presenter offers a first-page load and a next-page load for each
 * list.
 */
package cn.cyroro.healthbook.function.assessmentlog;

import cn.com.cyroro.ws.service.vo.data.AbstractData;
import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;

import java.util.List;

public interface AssessmentLogContract {
    interface PhysiqueTestView extends BaseView<Presenter>{
        void showLoadDialog();

        void dismissLoadDialog();

        void loadSuccess(List<ChineseMedicinePhysiqueUserScoreMode> data);

        void loadFailure(String message);
    }
    interface DiseaseAssessmentLogView extends BaseView<Presenter>{
        void showLoadDialog();

        void dismissLoadDialog();

        void loadSuccess(List<AbstractData> data);

        void loadFailure(String message);
    }

    interface Presenter extends BasePresenter{
        void loadPhysiqueTestFirst();

        void loadPhysiqueTestNext();

        void loadDiseaseAssessmentFirst();

        void loadDiseaseAssessmentNext();
    }
}
