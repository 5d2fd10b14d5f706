/*
 * Presenter requests and View callbacks for logging in by face and then joining an event before
 * measuring.
 */
package cn.cyroro.healthbook.function.arcFace.faceDetecterToMeasure;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;

/**
 * Face login before measuring in event mode, then joining the event.
 */
public interface DetecterByMeasureContract {
    interface Presenter extends BasePresenter {
        void loginByPhoneNum(String phoneNum, String verifyCode);

        /**
         * The activity passes the Base64 JPEG text as imageUrl, the face feature as JSON as
         * faceData, and the device id as loginCode.
         */
        void loginByFace(String imageUrl, String faceData, String loginCode);

        /**
         * The activity passes the bound event id from SP "activityid" here as activityTitle.
         */
        void joinActivity(String userId, String activityTitle);
    }

    interface View extends BaseView<Presenter> {
        void loginByFaceSuccess(String phoneNumber);

        void loginByFaceFailure(int code, String msg);

        void joinActivitySuccess();

        void joinActivityFailure(String msg);
    }
}
