/*
 * Contract between the forgot-password screen and its presenter. The presenter verifies the phone,
 * resets the password or uploads, and reports each outcome to the matching View method;
 * showProgress uses the step numbers noted on it.
 */
package cn.cyroro.healthbook.function.forgetpass;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;

/**
 * 忘记密码契约类
 */
public interface ForgetPassContract {
    interface View extends BaseView<Presenter> {
        /**
         * type 1 验证手机号, 2 修改密码, 3 上传文件
         */
        void showProgress(int type, boolean isShow);

        void verifyPhoneNumberSucess();

        void verifyPhoneNumberFailure(String msg);

        void resetpassSuccess();

        void resetpassFailure(String msg);

        void upLoadSuccess();
    }

    interface Presenter extends BasePresenter {
        /**
         * Step 3 of showProgress; the View reports its success through upLoadSuccess.
         */
        void upLoad(String filePath);

        /**
         * 验证手机号是否已注册
         */
        void verifyPhoneNumber(String phoneNumber);

        /**
         * 修改密码
         * @param userNo 手机号
         * @param inputPassWord 新密码（明文，发送时转为MD5）
         */
        void reserPass(String userNo, String inputPassWord);
    }
}
