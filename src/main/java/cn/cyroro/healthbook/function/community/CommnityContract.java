/*
 * Declares the two sides of the community screen's view and presenter pair: the presenter starts
 * bind and search requests, and the view gets progress toggles and success or failure results for
 * each.
 */
package cn.cyroro.healthbook.function.community;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;

import com.alibaba.fastjson.JSONArray;

public interface CommnityContract {
    interface View extends BaseView<Presenter> {
        void bindCommunitySuccess(String msg);
        void bindCommunityFailure(String msg);
        void showProgress(int type,boolean show);
        void getCommunitySuccess(int type,JSONArray community);
        void getCommunityFailure(String msg);
    }
    interface Presenter extends BasePresenter{
        void bindCommunity(String communityId,String deviceId);
        void getCommunity(int type,String name,String token);
    }
}
