/*
 * Tells the settings adapter whether Wi-Fi or mobile data is connected or connecting, which drives
 * the network toggle. It ignores the intent and queries ConnectivityManager afresh each time. That
 * lets SetActivity also call it directly with a null intent to get the starting state.
 */
package cn.cyroro.healthbook.function.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 描述: wifi和GPRS状态接受广播类
 */

public class WifiOrGprsStateReceiver extends BroadcastReceiver {
    public boolean netWorkState;
    SettingExpandableAdapter setCategoryAdapter;

    public  WifiOrGprsStateReceiver(SettingExpandableAdapter setCategoryAdapter) {
        this.setCategoryAdapter = setCategoryAdapter;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Either network is enough: with Wi-Fi off and mobile data connected, the flag is still
        // set true.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); //获取网络连接管理
        NetworkInfo gpgNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); //获取GPRS状态
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); //获取wifi状态
        // A device may lack either radio, so each info may be null.
        setCategoryAdapter.setOpenNetwork((wifiNetInfo != null && wifiNetInfo.isConnectedOrConnecting())
                || (gpgNetInfo != null && gpgNetInfo.isConnectedOrConnecting()));
    }
}
