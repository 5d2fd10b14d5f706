/*
 * Runnable that parses a BFR characteristic value and stores it as the manager's current BFR. It
 * appends that value to the manager's BFR list, then notifies the data listener if one is set.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;

/**
 * 阻抗通知，记录阻抗值并传至回调
 */
public class BfrNotifyTask implements Runnable{

    public final BridaNorManager manager;
    public final byte[] data;

    public BfrNotifyTask(BridaNorManager manager, byte[] data) {
        this.manager = manager;
        this.data = data;
    }

    @Override
    public void run() {
        //把传来的属性值数组转化成指定的概念。
        BridaNorManager.setBfr(manager, BridaNorManager.getDataParser(manager).parseBFRData(data));
        BridaNorManager.getBfrList(manager).add(BridaNorManager.getBfr(manager));
        // Storing and appending happen before this check, so every notification is recorded
        // whether or not a listener exists.
        if (null != BridaNorManager.getDataListener(manager)) {
            BridaNorManager.getDataListener(manager).receiveBFR(BridaNorManager.getBfr(manager));
        }
    }
}
