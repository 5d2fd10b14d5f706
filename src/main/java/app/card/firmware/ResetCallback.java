/*
 * Listener for the reset write during a card update. On success it drops the current link and
 * reconnects to the fixed address, which ConnectTask routes to onBootloaderConnected. On failure
 * it reports RESET_FAIL with a localized message.
 */
package app.card.firmware;

import com.torvolio.bridanor.connector.R;
import com.torvolio.bridanor.connector.utils.CardFirewareUpdateManager;
import com.ixlevia.ble.callback.OnWriteCharacterListener;

public class ResetCallback extends OnWriteCharacterListener  {

    public final CardFirewareUpdateManager manager;

    public ResetCallback(CardFirewareUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        // Disconnects the address the manager currently holds before connectDevice is asked for
        // the fixed one.
        CardFirewareUpdateManager.getBleManager(this.manager).disConnect(CardFirewareUpdateManager.getMacAddress(this.manager));
        CardFirewareUpdateManager.connectDevice(this.manager, "0A:D0:AD:0A:D0:AD");
    }

    @Override
    public void onFail() {
        CardFirewareUpdateManager updateManager = this.manager;
        CardFirewareUpdateManager.onUpdateFail(updateManager, CardFirewareUpdateManager.getString(updateManager, R.string.connector_reset_fail), CardFirewareUpdateManager.UpdateFailType.RESET_FAIL);
    }
}
