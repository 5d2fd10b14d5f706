/*
 * Scan callback that waits for the device whose MAC address matches the manager's. A match named
 * "OAD ECG" is reported to the status listener as needing an update; any other match is connected;
 * scanning is then stopped. Canceled and stopped scans also trigger a connect to the manager's
 * address.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;
import com.ixlevia.ble.bean.ScanResult;
import com.ixlevia.ble.callback.OnScanListener;

public class ScanListener extends OnScanListener
{
    public final BridaNorManager manager;
    public ScanListener(BridaNorManager bridaNorManager)
    {
        manager = bridaNorManager;
    }
    @Override
    public void onDeviceFound(ScanResult result)
    {
        // Results from other devices return early without stopping the scan.
        if (!result.getMacaddress().equals(BridaNorManager.getMacAddress(manager)))
            return;
        if("OAD ECG".equals(result.getName())){
            if (BridaNorManager.getConnectStatusListener(manager) != null)
            {
                BridaNorManager.getConnectStatusListener(manager).onDeviceNeedUpdate();
            }
        }else {
                BridaNorManager.getBleClient(manager).connect(BridaNorManager.getMacAddress(manager));
        }
        BridaNorManager.stopScan();
    }
    @Override
    public void onScanCanceled()
    {
        BridaNorManager.getBleClient(manager).connect(BridaNorManager.getMacAddress(manager));
    }

    @Override
    public void onScanStopped() {
        BridaNorManager.getBleClient(manager).connect(BridaNorManager.getMacAddress(manager));
    }
}
