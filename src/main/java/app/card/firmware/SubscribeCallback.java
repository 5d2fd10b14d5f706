/*
 * Listener for the notification subscription during a card update. Subscription success is passed
 * to the manager's onNotifyData as state 0 with no payload. Each later notification is passed as
 * its leading two-byte status together with the raw bytes.
 */
package app.card.firmware;

import com.torvolio.bridanor.connector.R;
import com.torvolio.bridanor.connector.utils.BleUtils;
import com.torvolio.bridanor.connector.utils.CardFirewareUpdateManager;
import com.ixlevia.ble.callback.OnSubscribeListener;

public class SubscribeCallback extends OnSubscribeListener {

    public final CardFirewareUpdateManager manager;

    public SubscribeCallback(CardFirewareUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        CardFirewareUpdateManager.onNotifyData(this.manager, 0, null);
    }

    @Override
    public void onFail() {
        CardFirewareUpdateManager updateManager = this.manager;
        // Reuses the firmware-write failure text, so only SUBSCRIBE_FAIL tells this case apart
        // from FirewareWriteCallback's.
        CardFirewareUpdateManager.onUpdateFail(updateManager, CardFirewareUpdateManager.getString(updateManager, R.string.connector_fireware_write_fail), CardFirewareUpdateManager.UpdateFailType.SUBSCRIBE_FAIL);
    }

    @Override
    public void onNotify(String uuid, byte[] valueData) {
        String sData = BleUtils.bytesToHexString(valueData);
        sData = sData.substring(0, 4);
        // 前两个字节按小端序解析为状态值
        String s = sData.substring(2, 4);
        // Puts the second hex byte first and parses base 16. For leading bytes 34 12, sData is
        // "3412", s + "34" is "1234", and state is 0x1234 = 4660. Fewer than two bytes makes
        // substring throw.
        String s2 = Integer.parseInt(s + sData.substring(0, 2), 16) + "";
        int state = Integer.parseInt(s2);
        CardFirewareUpdateManager.onNotifyData(this.manager, state,valueData);
    }
}
