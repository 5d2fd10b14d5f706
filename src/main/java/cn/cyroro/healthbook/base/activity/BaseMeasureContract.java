/*
 * Pairs the presenter and view for measurement report uploads and print-report lookups. The
 * presenter starts three network calls, and the view gets a progress toggle plus one success and
 * one failure callback for each call.
 */
package cn.cyroro.healthbook.base.activity;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;

import com.alibaba.fastjson.JSONObject;

public class BaseMeasureContract {
    public interface Presenter extends BasePresenter {
        void uploadNewReport(String examItem, String examData,String examConditionString);

        void uploadOldReport(String reportData);

        void getPrintReport(String terminalDeviceId,String examDeviceId,String endExamTime,String address, String extra1, String extra2);
    }

    interface View extends BaseView<Presenter> {
        /**
         * The presenter uses what 1 for both uploads and 2 for print reports, passing true when a
         * request starts and false when it ends.
         */
        void showProgress(int what, boolean cancelable);

        void uploadNewReportSuccess();

        void uploadNewReportFailure(String msg);

        void uploadOldReportSuccess();

        void uploadOldReportFailure(String msg);

        void getPrintReportFailure(String msg);

        void getPrintReportSuccess(JSONObject jsonObject);
    }

}
