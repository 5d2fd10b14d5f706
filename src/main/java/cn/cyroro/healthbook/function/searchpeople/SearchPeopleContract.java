/*
 * Pairs the search-people screen with its presenter: the Presenter takes requests from the screen,
 * and the View receives each outcome through a matching success or failure callback, with
 * showProgress marking busy state by a numeric task id.
 */
package cn.cyroro.healthbook.function.searchpeople;

import android.graphics.Bitmap;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;

import com.alibaba.fastjson.JSONArray;

import java.io.InputStream;

public interface SearchPeopleContract {

    interface View extends BaseView<Presenter> {
        void showProgress(int taskId, boolean flag);
        void loginSuccess(String msg);
        void loginFailure(String msg);
        void searchPeopleSuccess(JSONArray userArray);
        void searchPeopleFailure(String msg);
        void getHeadImgSuccess(Bitmap bitmap);

        void getHeadImgFailure(String s);

        void logoutSuccess();
        void logoutFailure(String msg);
        void callUserSuccess();
        void callUserFailure(String msg);
        void cancelCallSuccess();
        void cancelCallFailure(String msg);
        /**
         * Receives the id of the next user along with the server's message.
         */
        void queryNextSuccess(String activityUserId,String msg);
        void queryNextFailure(String msg);
        void signInSuccess();
        void signInFailure(String msg);


    }

    interface Presenter extends BasePresenter {
        void searchPeople(String name, String gender, String idCard, String token);
        void login(String password, String z, String id);
        /**
         * Unlike the other requests, this one returns its result directly instead of through a
         * View callback.
         */
        public InputStream getHeadImg(String token, String photoId);
        void logout(String id,String token);
        void callUser(String activityId,String token,String idCard);
        void cancelCall(String activityId,String token,String idCard);
        void queryNext(String idCard,String token);
        void signIn(String activityId,String token,String idCard);


    }
}
