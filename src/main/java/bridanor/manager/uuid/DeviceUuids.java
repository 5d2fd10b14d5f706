/*
 * Fixed Bluetooth GATT UUIDs for the device. The ECG service has data, BFR, double-touch and
 * battery characteristics, and the device-information service has version and serial
 * characteristics. Each value is a 16-bit short UUID expanded with the standard Bluetooth base
 * UUID; for example, fff7 becomes 0000fff7-0000-1000-8000-00805f9b34fb. Each IDeviceUUID getter
 * returns its matching constant unchanged.
 */
package bridanor.manager.uuid;

import com.torvolio.bridanor.connector.data.uuid.IDeviceUUID;

public class DeviceUuids implements IDeviceUUID {

  /**
   * 心电服务的uuid
   */
  public static final String ECG_SERVICE_UUID = "0000fff6-0000-1000-8000-00805f9b34fb";

  /**
   * 心电数据的通道
   */
  public static final String ECG_DATA_UUID = "0000fff7-0000-1000-8000-00805f9b34fb";

  /**
   * bfr的通道
   */
  public static final String BFR_UUID = "0000fffa-0000-1000-8000-00805f9b34fb";

  /**
   * 双指检测的通道
   */
  public static final String DOUBLE_TOUCH_UUID = "0000fff8-0000-1000-8000-00805f9b34fb";

  /**
   * 电量的通道
   */
  public static final String BATTERY_UUID = "0000fff9-0000-1000-8000-00805f9b34fb";

  /**
   * 设备信息服务的uuid
   */
  public static final String DEVICE_INFO_SERVICE_UUID = "0000180a-0000-1000-8000-00805f9b34fb";

  /**
   * 版本信息的uuid
   */
  public static final String VERSION_UUID = "00002a26-0000-1000-8000-00805f9b34fb";

  /**
   * 序列号的uuid
   */
  public static final String SERIAL_UUID = "00002a25-0000-1000-8000-00805f9b34fb";

    @Override
    public String getEcgServiceUUID() {
        return ECG_SERVICE_UUID;
    }

    @Override
    public String getCharactorDataEcgUUID() {
        return ECG_DATA_UUID;
    }

    @Override
    public String getCharactorBfrUUID() {
        return BFR_UUID;
    }

    @Override
    public String getCharactorDoubleTouchUUID() {
        return DOUBLE_TOUCH_UUID;
    }

    @Override
    public String getCharactorBatteryUUID() {
        return BATTERY_UUID;
    }

    @Override
    public String getDeviceInfoServiceUUID() {
        return DEVICE_INFO_SERVICE_UUID;
    }

    @Override
    public String getCharactorVersionUUID() {
        return VERSION_UUID;
    }

    @Override
    public String getCharactorSearialUUID() {
        return SERIAL_UUID;
    }
}
