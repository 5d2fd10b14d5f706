/*
 * Stand-in for the MobSMS SDK's address-book callback (the vendor's class is not in the tree): caches the phones
 * read from the address book and hands them on in the manager's message.
 */
package cn.smssdk.a;

import android.os.Handler;
import android.os.Message;

class d implements Handler.Callback {
    private final a_2 manager;
    private final Message msg;
    private final Handler.Callback callback;

    d(a_2 manager, Message msg, Handler.Callback callback) {
        this.manager = manager;
        this.msg = msg;
        this.callback = callback;
    }

    @Override
    public boolean handleMessage(Message read) {
        String[] phones = (String[]) read.obj;
        manager.c.setBufferedContactPhones(phones);
        msg.obj = phones;
        callback.handleMessage(msg);
        return false;
    }
}
