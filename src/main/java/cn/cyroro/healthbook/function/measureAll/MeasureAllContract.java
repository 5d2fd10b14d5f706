/*
 * Defines the pair used to upload a full report: the presenter sends today and data, and the view
 * shows progress by type and gets success or a failure message.
 */
package cn.cyroro.healthbook.function.measureAll;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;

public interface MeasureAllContract {
    interface View extends BaseView<Presenter> {
        void uploadAllReportSuccess();
        void uploadAllReportFailure(String msg);
        void showProgress(int type,boolean isShow);
    }

    interface Presenter extends BasePresenter {
        void uploadAllReport(String today,String data);
    }
}
