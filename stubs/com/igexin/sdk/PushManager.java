/*
 * Stand-in for the Getui push SDK's PushManager (not served). It gives this install a client id, hands it to the
 * registered GTIntentService, and delivers that client's pushes: the server stand-in (standin.AppApi) queues them
 * by client id, and a background poller here passes each one to the service's onReceiveMessageData on the main
 * thread, as the SDK does with the pushes its servers send.
 */
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private volatile String clientId;
    private volatile Context context;
    private volatile Class<? extends GTIntentService> serviceClass;
    private Thread poller;
    private int taskId;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> pushService) {
        this.context = context.getApplicationContext();
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        this.context = context.getApplicationContext();
        serviceClass = service;
        if (clientId != null) {
            newService().onReceiveClientId(this.context, clientId);
        }
        if (poller == null) {
            poller = new Thread(this::poll, "getui-standin");
            poller.setDaemon(true);
            poller.start();
        }
    }

    /** The client id, or null before initialize. */
    public String getClientid(Context context) {
        return clientId;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && messageId != null;
    }

    private void poll() {
        while (true) {
            try {
                Thread.sleep(200);
                for (String payload : standin.AppApi.takePush(clientId)) {
                    final GTTransmitMessage msg = new GTTransmitMessage(String.valueOf(++taskId), UUID.randomUUID().toString(),
                            payload.getBytes(StandardCharsets.UTF_8));
                    new Handler(Looper.getMainLooper()).post(() -> newService().onReceiveMessageData(context, msg));
                }
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private GTIntentService newService() {
        try {
            return serviceClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
