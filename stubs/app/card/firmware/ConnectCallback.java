// Stand-in for the ECG card SDK's connection callback of the firmware updater (app.card.firmware), not in the tree: the
// fields ConnectTask reads. A connection made is handed to ConnectTask on the main thread.
package app.card.firmware;

import android.os.Handler;
import android.os.Looper;

import com.ixlevia.ble.bean.ScanResult;
import com.ixlevia.ble.callback.OnConnectListener;
import com.torvolio.bridanor.connector.utils.CardFirewareUpdateManager;

public class ConnectCallback extends OnConnectListener {
    public final CardFirewareUpdateManager manager;
    public final String macAddress;

    public ConnectCallback(CardFirewareUpdateManager manager, String macAddress) {
        this.manager = manager;
        this.macAddress = macAddress;
    }

    @Override
    public void onConnectSuccess(ScanResult result) {
        new Handler(Looper.getMainLooper()).post(new ConnectTask(this));
    }
}
