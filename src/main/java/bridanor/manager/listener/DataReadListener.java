/*
 * Read callback whose successful result is handled by the manager as battery data. Read failures
 * are ignored.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;
import com.ixlevia.ble.callback.OnReadCharacterListener;

/**
 * 读取到的属性值交给manager处理
 */
public class DataReadListener extends OnReadCharacterListener {
    public final BridaNorManager manager;
    public DataReadListener (BridaNorManager manager) {
        this.manager = manager;
    }
    @Override
    public void onSuccess(byte[] data) {
        // Goes through the same handler that SubscribeListener uses for battery notifications.
        BridaNorManager.handleBatteryData(manager,data);
    }

    @Override
    public void onFail() {

    }
}
