/*
 * Defines the two sides of the disease assessment screen. The view shows dialogs, health answers
 * and disease modes; the presenter loads that data and handles the report and examination actions.
 */
package cn.cyroro.healthbook.function.disease;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;
import cn.cyroro.healthbook.data.mode.DiseaseMode;
import cn.cyroro.healthbook.data.mode.Question;

import java.util.HashMap;
import java.util.List;

/**
 * 疾病评估页面
 */
public interface DiseaseAssContract {

    interface View extends BaseView<Presenter> {

        void showLoadDialog(String msg);

        void dismissLoadDialog();

        void showUserHealthData(List<Question> questions, HashMap<String, String> stringStringHashMap);

        void showDiseaseMode(List<DiseaseMode> diseaseModes);

    }

    /**
     * start, which the activity calls first, comes from BasePresenter.
     */
    interface Presenter extends BasePresenter {

        void createReport();

        void inputExamination();

        void loadUserHealthData();

        void getDiseaseMode();
    }
}
