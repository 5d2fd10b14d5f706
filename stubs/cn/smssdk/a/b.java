/*
 * Stand-in for the MobSMS SDK's new-friends request (the vendor's class is not in the tree): with the address-book
 * phones in msg.obj, it asks the server which are users, merges the new friends into the cache and reports their
 * number (what 1, obj Integer), or the failure (what 0, obj Throwable).
 */
package cn.smssdk.a;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

class b implements Handler.Callback {
    private final a_2 manager;
    private final Handler.Callback callback;

    b(a_2 manager, Handler.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Message result = new Message();
        try {
            ArrayList<HashMap<String, Object>> friends = manager.b.a((String[]) msg.obj);
            ArrayList<HashMap<String, Object>> newFriends = manager.a(friends);
            manager.c.setBufferedNewFriends(newFriends);
            manager.c.setRequestNewFriendsTime();
            result.what = 1;
            result.obj = newFriends.size();
        } catch (Throwable t) {
            result.what = 0;
            result.obj = t;
        }
        callback.handleMessage(result);
        return false;
    }
}
