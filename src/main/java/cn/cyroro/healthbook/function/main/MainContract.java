/*
 * Defines the presenter and view roles for the home screen. The presenter starts logout and report
 * requests and answers them through the view's success and failure callbacks. getHeadImg returns
 * its stream directly, so callers run it off the main thread.
 */
package cn.cyroro.healthbook.function.main;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;
import cn.cyroro.healthbook.data.mode.Report;

import java.io.InputStream;

public interface MainContract {


    interface Presenter extends BasePresenter {


        void logout(String token, String deviceId);

        /**
         * Returns the stream synchronously instead of through a callback; MainActivity calls it
         * from a background task.
         */
        InputStream getHeadImg(String token, String imgId);

        void getReport(String token);
    }

    interface View extends BaseView<Presenter> {


        void logoutSuccess();

        void logoutFailure(String errorMsg);

        void getHeadImgSuccess(InputStream imgStream);

        void getReportSuccess(Report report);

        void getReportFailure(String errorMsg);

        void showProgress(int id, boolean isShow);      //id=1，正在获取数据，id=2，正在退出
    }
}
