package cn.cyroro.healthbook.utils;

import android.content.Context;

import cn.cyroro.healthbook.data.mode.User;

/**
 * The logged-in user, as the login stored it in SP (login_user_*).
 */
public class UserUtil {

    public static User getUser(Context context) {
        User user = new User();
        user.setRealName((String) SPUtil.get(context, "login_user_name", ""));
        return user;
    }

    /**
     * The session the server knows the user by: the login token.
     */
    public static String getSessionId(Context context) {
        return (String) SPUtil.get(context, "login_user_token", "");
    }

    /**
     * The stored user id as a number; 0 when none is stored or it isn't a number.
     */
    public static int getUserId(Context context) {
        try {
            return Integer.parseInt((String) SPUtil.get(context, "login_user_userid", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String becomeString(String result) {
        return ChangeResultUtils.changeStringResult(result);
    }
}
