/*
 * Read callback that passes a successful read to the manager's BFR handler, the same path
 * SubscribeListener uses for BFR notifications. Failures do nothing.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;
import com.ixlevia.ble.callback.OnReadCharacterListener;

public class DeviceInfoReadListener extends OnReadCharacterListener {
    public final BridaNorManager manager;
    public DeviceInfoReadListener(BridaNorManager bridaNorManager) {
        manager = bridaNorManager;
    }

    /**
     * 将读取到的属性值交给manager处理
     */
    @Override
    public void onSuccess(byte[] data) {
        BridaNorManager.handleBfrData(manager, data);
    }

    /**
     * 读取失败
     */
    @Override
    public void onFail() {

    }
}
