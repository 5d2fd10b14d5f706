/*
 * Declares both sides of the login screen's contract. The Presenter takes requests for login,
 * quick login, key sending, link and phone checks, push id binding, update checks and QR codes.
 * The View receives the outcomes through Success/Failure pairs named after those requests, plus a
 * few list callbacks that have no matching request.
 */
package cn.cyroro.healthbook.function.login;

import android.content.DialogInterface;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;

import com.alibaba.fastjson.JSONArray;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface LoginContract {

    /**
     * Parameterised with this contract's Presenter, which ties the view to its presenter type.
     */
    interface View extends BaseView<Presenter> {

        void showProgress(int progress, boolean show);

        void loginSuccess();

        void loginFailure(String msg);

        void fastLoginSuccess();

        void fastLoginFailure(String msg);

        void sendKeySuccess();

        void sendKeyFailure(String msg);

        void testWebLinkSuccess();

        void testWebLinkFailue(String error);

        void verifyPhoneNumberSucess();

        void verifyPhoneNumberFailure(String msg);

        void bindCidSuccess(String cid);

        void bindCidFailure(String cid);

        void adminLoginSuccess(JSONArray users);

        void adminGetUserListSuccess(JSONArray users);

        /**
         * Takes the same DialogInterface type that Presenter.checkUpdate receives, along with the
         * update's details.
         */
        void checkUpdateSuccess(String apkUrl, String versionCode, String versionName, String title, String content, String size, String md5, int force,DialogInterface dialog);

        void checkUpdateFailure(String msg);

        void getActivityListSuccess(JSONArray activitys);

        void getActivityListFailure(String msg);

        void getQrcodeSuccess();
        void getQrcodeFailure(String msg);

    }

    interface Presenter extends BasePresenter {

        /**
         * isUpdatedBroadcast is a boxed Boolean, so it can be null, unlike the other flags.
         */
        void login(String userName, String password, Boolean isUpdatedBroadcast, String deviceId);

        void fastLogin(String deviceId, String keyCode, String userName, String userPortrait);

        void sendKey(String deviceId, String userName, String type);

        void testWebLink();

        void verifyPhoneNumber(String phoneNumber);

        void bindCid(String userId, String cid);

        /**
         * The dialog passed in here matches the parameter type of the View's checkUpdateSuccess.
         */
        void checkUpdate(String versionName,int exitApp,DialogInterface dialog);


        void getQrcode(String string);
    }

}
