/*
 * Runnable that turns a raw battery characteristic value into an Integer through the manager's
 * data parser and hands it to the manager's data listener.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;

/**
 * 电量通知task
 */
public class BatteryNotifyTask implements Runnable {

    public final BridaNorManager manager;
    public final byte[] data;

    public BatteryNotifyTask(BridaNorManager manager, byte[] data) {
        this.manager = manager;
        this.data = data;
    }

    @Override
    public void run() {
        // With no data listener registered, the bytes are never parsed.
        if (null != BridaNorManager.getDataListener(manager)) {
            //把传来的属性值数组转化成指定的概念。
            Integer battery = BridaNorManager.getDataParser(manager).parseBattery(data);
            BridaNorManager.getDataListener(manager).receiveBattery(battery);
        }
    }
}
