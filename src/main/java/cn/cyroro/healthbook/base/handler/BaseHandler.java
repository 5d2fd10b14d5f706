/*
 * Handler that forwards each message to a callback held only weakly, so queued messages do not
 * keep the callback alive; once it is collected, messages are dropped.
 */
package cn.cyroro.healthbook.base.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class BaseHandler<T extends BaseHandler.BaseHandlerCallBack> extends Handler {

    WeakReference<T> callbackRef;

    public BaseHandler(T back){
        callbackRef = new WeakReference<>(back);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        BaseHandlerCallBack back = callbackRef.get();
        if (back != null)
            back.callBack(msg);

    }

    public interface BaseHandlerCallBack{
        void callBack(Message msg);
    }
}
