/*
 * Runnable that pushes the manager's raw ECG data to the data listener. The data is fetched from
 * the manager when the task runs, not captured when the task is built.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;

/**
 *发送心电原始数据
 */
public class EcgSourceTask implements Runnable {
    public final BridaNorManager manager;
    public EcgSourceTask(BridaNorManager manager) {
        this.manager = manager;
    }
    @Override
    public void run() {
        if (null != BridaNorManager.getDataListener(manager)) {
            BridaNorManager.getDataListener(manager).receiveEcgSourceData(BridaNorManager.getEcgSourceData(manager));
        }
    }
}
