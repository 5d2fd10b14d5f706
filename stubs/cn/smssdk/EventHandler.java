/* Stand-in for the MobSMS SDK's event handler (not served): receives the SDK's events. */
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
