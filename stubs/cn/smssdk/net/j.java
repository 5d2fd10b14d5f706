/*
 * Stand-in for the MobSMS SDK's server client (the SMS service can't be had): it keeps the users submitted to it
 * and answers which of a list of phones belong to them.
 */
package cn.smssdk.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class j {
    private static final j instance = new j();
    private final Map<String, HashMap<String, Object>> users = new ConcurrentHashMap<>();

    public static j a(Context context) {
        return instance;
    }

    /** Submits one user: its country code, phone, id, nickname and avatar. */
    public void a(String country, String phone, String uid, String nickname, String avatar) {
        HashMap<String, Object> user = new HashMap<>();
        user.put("country", country);
        user.put("phone", phone);
        user.put("uid", uid);
        user.put("nickname", nickname);
        user.put("avatar", avatar);
        users.put(phone, user);
    }

    /** The submitted users whose phone is among the given ones. */
    public ArrayList<HashMap<String, Object>> a(String[] phones) {
        ArrayList<HashMap<String, Object>> found = new ArrayList<>();
        for (String phone : phones) {
            HashMap<String, Object> user = phone == null ? null : users.get(phone);
            if (user != null) found.add(new HashMap<>(user));
        }
        return found;
    }
}
