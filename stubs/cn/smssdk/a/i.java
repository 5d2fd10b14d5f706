/*
 * Stand-in for the MobSMS SDK's scheduled new-friends task (the vendor's class is not in the tree): runs the
 * scheduler's incremental request and reports its count (what 1) or failure (what 0), with the request type in arg1.
 */
package cn.smssdk.a;

import android.os.Message;

class i extends Thread {
    private final h scheduler;

    i(h scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.arg1 = scheduler.f;
        try {
            msg.obj = scheduler.a();
            msg.what = 1;
        } catch (Throwable t) {
            msg.what = 0;
            msg.obj = t;
        }
        if (scheduler.g != null) scheduler.g.handleMessage(msg);
    }
}
