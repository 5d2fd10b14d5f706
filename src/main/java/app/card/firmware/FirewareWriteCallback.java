/*
 * Listener for a firmware-write BLE request. On failure it reports to the update manager with a
 * localized write-failure message and the FIREWARE_WRITE_FAIL type; success is not overridden and
 * keeps the OnWriteCharacterListener behavior.
 */
package app.card.firmware;

import com.torvolio.bridanor.connector.R;
import com.torvolio.bridanor.connector.utils.CardFirewareUpdateManager;
import com.ixlevia.ble.callback.OnWriteCharacterListener;

public class FirewareWriteCallback extends OnWriteCharacterListener {

    public final CardFirewareUpdateManager manager;

    public FirewareWriteCallback(CardFirewareUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFail() {
        CardFirewareUpdateManager updateManager = this.manager;
        CardFirewareUpdateManager.onUpdateFail(updateManager, CardFirewareUpdateManager.getString(updateManager, R.string.connector_fireware_write_fail), CardFirewareUpdateManager.UpdateFailType.FIREWARE_WRITE_FAIL);
    }
}
