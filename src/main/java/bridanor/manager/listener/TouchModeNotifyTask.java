/*
 * Runnable that records the first byte of a touch-mode value as the manager's touch status and
 * reports the parsed touch mode to the data listener. It clears the manager when that status is 0.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;

/**
 * 双指通知
 */
public class TouchModeNotifyTask implements Runnable{
    public final BridaNorManager manager;
    public final byte[] data;

    public TouchModeNotifyTask(BridaNorManager manager, byte[] data) {
        this.manager = manager;
        this.data = data;
    }

    @Override
    public void run() {
        // An empty data array throws here, before anything is stored or reported.
        BridaNorManager.setTouchStatus(manager,data[0]);

        Byte status = Byte.valueOf(data[0]);
        if (null != BridaNorManager.getDataListener(manager)) {
            BridaNorManager.getDataListener(manager).receiveTouchMode(BridaNorManager.getDataParser(manager).parseDoubleTouchData(data));
        }
        if (BridaNorManager.getTouchStatus(manager) == 0) {
            // The clear runs after the listener is notified, so the listener receives the 0 state
            // first.
            manager.clear(false);
        }

    }

}
