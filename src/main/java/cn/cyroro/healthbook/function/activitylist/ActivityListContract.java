/*
 * Defines both sides of the activity-list screen. The Presenter issues three requests with the
 * admin token: loading the activity list, searching people and logging out. The View receives the
 * success or failure of each request, plus progress toggles.
 */
package cn.cyroro.healthbook.function.activitylist;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;

import com.alibaba.fastjson.JSONArray;

public interface ActivityListContract {
    interface View extends BaseView<Presenter>{
        void getActivityListSuccess(JSONArray activity_list);
        void getActivityListFailure(String message);
        /**
         * i selects the operation; ActivityListActivity treats 1 as data loading and 2 as logout.
         */
        void showProgress(int i, boolean isShow);
        void searchPeopleSuccess(int intentIndex, JSONArray userJsonArray, String activityId);
        void searchPeopleFailure(String message);
        void logoutSuccess();
        void logoutFailure(String message);
    }
    interface Presenter extends BasePresenter {
        //获取当前管理员的活动列表
        void getActivityList(String admin_token);
        /**
         * 用户列表获取
         * @param login_token 登录token，从SP中获取
         */
        void searchPeople(int intentIndex,String keyword,String token, String login_token,String activityId);
        /**
         * 调用注销登录接口
         * @param admin_token 登录token，从SP中获取
         */
        void logout(String admin_token, String deviceid);
    }
}
