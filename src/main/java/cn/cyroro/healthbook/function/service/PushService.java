package cn.cyroro.healthbook.function.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务: the service the Getui SDK runs in its own process (":pushservice" in the
 * manifest); LoginActivity names it when it starts the SDK. The messages arrive in IntentService.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
