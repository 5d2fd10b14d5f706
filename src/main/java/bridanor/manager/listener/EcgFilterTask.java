/*
 * Runnable that delivers one filtered ECG result to the data listener in a fixed order: the sample
 * array, the result paired with an index, the heart rate, and the signal quality.
 */
package bridanor.manager.listener;

import com.torvolio.bridanor.algorithm.bean.RealECGData;
import com.torvolio.bridanor.connector.BridaNorManager;

/**
 * 发送滤波后的心电数据、心率和信号质量
 */
public class EcgFilterTask implements Runnable {

    public final BridaNorManager manager;
    public final RealECGData ecgData;

    public EcgFilterTask(BridaNorManager manager, RealECGData ecgData) {
        this.manager = manager;
        this.ecgData = ecgData;
    }

    @Override
    public void run() {
        // A touch status of 0 suppresses delivery entirely, so filtered results that arrive after
        // the status drops to 0 are discarded.
        if (BridaNorManager.getTouchStatus(manager) == 0) {
            return;
        }

        if (null != BridaNorManager.getDataListener(manager)) {//消息分发处
            BridaNorManager.getDataListener(manager).receiveEcgFilterData(ecgData.getEcgData());
            // The index is the manager's ECG data count minus one, so with a count of 10 the
            // listener receives 9.
            BridaNorManager.getDataListener(manager).receiveEcgFilterData(ecgData,BridaNorManager.getEcgDataCount(manager)-1);
            BridaNorManager.getDataListener(manager).receiverHeartRate(ecgData.getHeartRate());
            BridaNorManager.getDataListener(manager).signalInterference(ecgData.getSignalQuality());
        }
    }
}
