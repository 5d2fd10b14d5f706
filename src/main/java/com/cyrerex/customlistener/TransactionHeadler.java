package com.cyrerex.customlistener;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main thread that a screen hands to its page and grid views; they send it a
 * Message when an item is tapped (what 1, obj the item) and the screen's handleMessage acts on it.
 */
public class TransactionHeadler extends Handler {

    public TransactionHeadler() {
        super(Looper.getMainLooper());
    }
}
