/*
 * Pairs the record view and its presenter: the presenter's loadUserInfo is expected to lead to the
 * view's initUserInfo.
 */
package cn.cyroro.healthbook.function.healthrecord;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;

public interface HealthRecordContract {

    interface View extends BaseView<Presenter> {

        void initUserInfo();
    }

    interface Presenter extends BasePresenter {

        void loadUserInfo();
    }
}
