/*
 * Read callback that parses a successful serial-number read into a string and hands it to the data
 * listener. Unlike the hardware version, the serial is not stored on the manager.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;
import com.ixlevia.ble.callback.OnReadCharacterListener;

public class SerialReadListener extends OnReadCharacterListener
{
  public final BridaNorManager manager;

  public SerialReadListener(BridaNorManager paramECGDeviceManager)
  {
    this.manager = paramECGDeviceManager;
  }

  @Override
  public void onSuccess(byte[] paramArrayOfByte)
  {
      String serial = BridaNorManager.getDataParser(manager).parseSerial(paramArrayOfByte);
    if (BridaNorManager.getDataListener(manager) != null)
    {
        BridaNorManager.getDataListener(manager).receiveSerial(serial);
    }
  }
  @Override
  public void onFail()
  {

  }
}
