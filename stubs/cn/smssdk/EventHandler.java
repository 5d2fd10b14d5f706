/* Stand-in for the Mob SMS SDK's event callback (not served); the code only declares a field of this type. */
package cn.smssdk;

public class EventHandler {
}
