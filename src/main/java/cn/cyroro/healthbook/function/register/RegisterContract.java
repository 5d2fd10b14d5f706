package cn.cyroro.healthbook.function.register;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;

import java.io.File;

/**
 * 注册契约类
 */
public interface RegisterContract {
    interface View extends BaseView<Presenter>{
        void showProgress(int type, boolean isShow);

        /**
         * 发送验证码失败
         */
        void sendKeyFailure(String key);

        /**
         * 发送验证码成功
         */
        void sendKeySuccess(int type);

        /**
         * 验证手机号成功
         */
        void verifyPhoneNumberSucess();

        /**
         * 验证手机号失败
         * @param number 手机号
         */
        void verifyPhoneNumberFailure(String number);

        /**
         * 人脸识别认证请求成功
         */
        void verifyFaceSuccess();

        /**
         * 人脸识别请求失败
         * @param image 人脸识别图
         */
        void verifyFaceFailure(String image);

        /**
         * 短信验证码请求成功
         */
        void checkSMSCodeSuccess();

        /**
         * 短信验证码失败提示
         */
        void checkSMSCodeFailure(String object);

        /**
         * 注册成功
         */
        void registerSuccess();

        /**
         * 注册失败
         * @param result 失败原因
         */
        void registerFailure(String result);
    }

    interface Presenter extends BasePresenter{
        void sendKey(int sendKeyType, String phoneNumber, String userName, String faceImages);

        /**
         * 验证手机号码
         * @param phoneNumber 手机号
         */
        void verifyPhoneNumber(String phoneNumber);

        /**
         * 人脸识别认证
         * @param FaceImage 人脸识别图
         */
        void verifyFace(String FaceImage);

        /**
         * 检测短信验证码
         * @param phone 手机号码
         * @param code 短信验证码
         * @param imageverification 图片验证码
         * @param userName 姓名
         */
        void checkSMSCode(String phone, String code, String imageverification, String userName);

        /**
         * 注册请求
         * @param userAccount 注册账号名，一般情况下是手机号
         * @param phone 手机号码
         * @param password 登录密码
         * @param code 验证码
         * @param gender 性别
         * @param birthday 生日
         * @param address 地址
         * @param headPortrait 头像
         */
        void register(String userAccount, String phone, String password, String code, String gender, String birthday, String address, File headPortrait);
    }
}
