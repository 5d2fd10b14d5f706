/*
 * Runnable posted after a successful connection. It runs one chain of manager calls, from
 * getBattery through getHardVersion, in the order written, reaching the manager through the
 * ConnectListener that created it.
 */
package bridanor.manager.listener;

public class ConnectDelayTask implements Runnable {
    public final ConnectListener listener;
    public ConnectDelayTask(ConnectListener connectListener) {
        this.listener = connectListener;
    }
    @Override
    public void run() {
        listener.manager.getBattery().getTouchMode().subscribeTouchModeNotification().subscribeEcgDataNotification()
                .getSerial().getHardVersion();
    }
}
