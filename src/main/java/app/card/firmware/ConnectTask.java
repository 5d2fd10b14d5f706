/*
 * Runnable for the moment a connection completes. It tells the update manager in context whether
 * the connected address is the fixed one that ResetCallback reconnects to, or an ordinary device.
 */
package app.card.firmware;

import com.torvolio.bridanor.connector.utils.CardFirewareUpdateManager;

public class ConnectTask implements Runnable  {

    public final ConnectCallback context;

    public ConnectTask(ConnectCallback context) {
        this.context = context;
    }

    @Override
    public void run() {
        // 固定MAC表示已连上升级模式的设备
        if(context.macAddress.equals("0A:D0:AD:0A:D0:AD")){
            CardFirewareUpdateManager.onBootloaderConnected(context.manager);
        }else{
            CardFirewareUpdateManager.onDeviceConnected(context.manager);
        }
    }
}
