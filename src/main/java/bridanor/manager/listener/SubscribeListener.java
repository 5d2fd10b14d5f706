/*
 * Notification callback that routes incoming notifications by characteristic UUID to the manager's
 * battery, ECG, touch-mode or BFR handler. A failed subscription to the ECG data characteristic
 * clears the manager's ECG-subscribed flag.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.connector.BridaNorManager;
import com.ixlevia.ble.callback.OnSubscribeListener;

public class SubscribeListener extends OnSubscribeListener {
  public final BridaNorManager manager;
  public final String address;
  public SubscribeListener(BridaNorManager manager, String address)
  {
    this.manager = manager;
    this.address = address;
  }

  @Override
  public void onFail() {
    // Only a failure for the ECG data characteristic changes anything; failures for other
    // addresses are ignored.
    if (address.equalsIgnoreCase(BridaNorManager.getEcgDataUuid(manager))) {
      BridaNorManager.setEcgDataSubscribed(manager,false);
    }
  }

  @Override
  public void onNotify(String serverUUID, byte[] data) {
    // UUIDs are compared case-insensitively, and a notification matching none of the four is
    // dropped.
    if(serverUUID.equalsIgnoreCase(BridaNorManager.getBatteryUuid(manager))){
        BridaNorManager.handleBatteryData(manager,data);
    } else if(serverUUID.equalsIgnoreCase(BridaNorManager.getEcgDataUuid(manager))){
        BridaNorManager.handleEcgData(manager,data);
    } else if(serverUUID.equalsIgnoreCase(BridaNorManager.getTouchModeUuid(manager))){
        BridaNorManager.handleTouchModeData(manager,data);
    } else if(serverUUID.equalsIgnoreCase(BridaNorManager.getBfrUuid(manager))){
        BridaNorManager.handleBfrData(manager, data);
    }
  }

  @Override
  public void onSuccess() {

  }

}
