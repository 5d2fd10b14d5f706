/*
 * Stand-in for the MobSMS SDK's address-book error callback (the vendor's class is not in the tree): hands the
 * failure on in the manager's message.
 */
package cn.smssdk.a;

import android.os.Handler;
import android.os.Message;

class f implements Handler.Callback {
    private final a_2 manager;
    private final Handler.Callback callback;
    private final Message msg;

    f(a_2 manager, Handler.Callback callback, Message msg) {
        this.manager = manager;
        this.callback = callback;
        this.msg = msg;
    }

    @Override
    public boolean handleMessage(Message failed) {
        msg.what = 0;
        msg.obj = failed.obj;
        callback.handleMessage(msg);
        return false;
    }
}
