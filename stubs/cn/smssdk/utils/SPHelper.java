/*
 * Stand-in for the MobSMS SDK's cache (not served): keeps the address-book phones, the friends and the new friends
 * found among them, and the time of the last new-friends request, in the app's SharedPreferences.
 */
package cn.smssdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;

public class SPHelper {
    private static SPHelper instance;
    private final SharedPreferences prefs;

    private SPHelper(Context context) {
        prefs = context.getSharedPreferences("SMSSDK", Context.MODE_PRIVATE);
    }

    public static SPHelper getInstance(Context context) {
        if (instance == null) instance = new SPHelper(context.getApplicationContext());
        return instance;
    }

    public String[] getBufferedContactPhones() {
        String json = prefs.getString("contactPhones", null);
        return json == null ? null : JSON.parseObject(json, String[].class);
    }

    public void setBufferedContactPhones(String[] phones) {
        prefs.edit().putString("contactPhones", JSON.toJSONString(phones)).apply();
    }

    public ArrayList<HashMap<String, Object>> getBufferedFriends() {
        return list("friends");
    }

    public void setBufferedFriends(ArrayList<HashMap<String, Object>> friends) {
        prefs.edit().putString("friends", JSON.toJSONString(friends)).apply();
    }

    public ArrayList<HashMap<String, Object>> getBufferedNewFriends() {
        return list("newFriends");
    }

    public void setBufferedNewFriends(ArrayList<HashMap<String, Object>> newFriends) {
        prefs.edit().putString("newFriends", JSON.toJSONString(newFriends)).apply();
    }

    public long getLastRequestNewFriendsTime() {
        return prefs.getLong("newFriendsTime", 0);
    }

    public void setRequestNewFriendsTime() {
        prefs.edit().putLong("newFriendsTime", System.currentTimeMillis()).apply();
    }

    private ArrayList<HashMap<String, Object>> list(String key) {
        String json = prefs.getString(key, null);
        if (json == null) return new ArrayList<>();
        return JSON.parseObject(json, new TypeReference<ArrayList<HashMap<String, Object>>>() {
        });
    }
}
