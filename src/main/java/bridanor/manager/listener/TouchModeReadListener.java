/*
 * Read callback that sends a successful touch-mode read through the same manager handler used for
 * touch-mode notifications, so reads and notifications update state the same way. Failures are
 * ignored.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;
import com.ixlevia.ble.callback.OnReadCharacterListener;

public class TouchModeReadListener extends OnReadCharacterListener {
    public final BridaNorManager manager;
    public TouchModeReadListener(BridaNorManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(byte[] data) {
        BridaNorManager.handleTouchModeData(manager,data);
    }

    @Override
    public void onFail() {

    }
}
