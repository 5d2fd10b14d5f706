/*
 * Read callback for the hardware version. A successful read is parsed into a string, stored on the
 * manager, and processed by the manager's hard-version handler, then passed to the data listener
 * if one is set.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;
import com.ixlevia.ble.callback.OnReadCharacterListener;

public class HardVersionReadListener extends OnReadCharacterListener
{
    public final BridaNorManager manager;
    public HardVersionReadListener(BridaNorManager bridaNorManager)
    {
        this.manager = bridaNorManager;
    }

    @Override
    public void onSuccess(byte[] paramArrayOfByte)
    {
         String hardversionPacket = BridaNorManager.getDataParser(manager).parseHardVersion(paramArrayOfByte);
        // The value is stored before handleHardVersion is called, because that call receives only
        // the manager and not the parsed string.
        BridaNorManager.setHardVersion(manager,hardversionPacket);
        BridaNorManager.handleHardVersion(manager);
        if (BridaNorManager.getDataListener(manager) != null) {
            BridaNorManager.getDataListener(manager).receiveHardVersion(hardversionPacket);
        }
    }
    @Override
    public void onFail()
    {

    }
}
