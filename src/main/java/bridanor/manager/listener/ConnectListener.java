/*
 * Connection callback that forwards failure, success and disconnect events to the manager's
 * connect-status listener when one is set. On success it also schedules a ConnectDelayTask on the
 * manager's handler.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;
import com.ixlevia.ble.bean.ScanResult;
import com.ixlevia.ble.callback.OnConnectListener;

public class ConnectListener extends OnConnectListener
{
    public final BridaNorManager manager;
    public ConnectListener(BridaNorManager manager)
    {
        this.manager = manager;
    }
    @Override
    public void onConnectFaild()
    {

        if (BridaNorManager.getConnectStatusListener(this.manager) != null)
        {
            BridaNorManager.getConnectStatusListener(this.manager).onConnectFaild();
        }
    }

    @Override
    public void onConnectSuccess(ScanResult paramBluetoothDevice)
    {
        // The follow-up chain starts 1000 ms after success rather than at once. It is scheduled
        // before the status listener is told, and it is scheduled even when no status listener is
        // set.
        BridaNorManager.getHandler(this.manager).postDelayed(new ConnectDelayTask(this),1000);

        if (BridaNorManager.getConnectStatusListener(manager) != null)
        {
            BridaNorManager.getConnectStatusListener(manager).onConnectSuccess();
        }
    }

    @Override
    public void onDisconnect (boolean autoConnect)
    {
        if (BridaNorManager.getConnectStatusListener(manager) != null)
        {
            BridaNorManager.getConnectStatusListener(manager).onDisconnect(autoConnect);
        }
    }
}
