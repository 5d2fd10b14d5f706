/*
 * Pairs the presenter and the view of the measure home screen. The presenter starts the exam-items
 * and print-report requests. The view receives progress toggles keyed by an integer API code, plus
 * one success callback and one failure callback for each request.
 */
package cn.cyroro.healthbook.function.measureHome;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public interface MeasureNewHomeContract {
    interface Presenter extends BasePresenter {
        void getExamItems(String deviceUuid, String communityCode);
        void getPrintReport(String deviceUuid, String communityCode,String reportDate,String cardId, String physicalAddress,String mobile);
    }

    interface View extends BaseView<Presenter> {
        void showProgress(int API_CODE, boolean isLoad);

        void getExamItemsSuccess(ArrayList<String> examItems);
        void getExamItemsFailure(String errMsg);
        void getPrintReportSuccess(JSONObject printReportData);
        void getPrintReportFailure(String errMsg);
    }
}
