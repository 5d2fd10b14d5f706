/*
 * Stand-in for the ECG-card SDK's manager (the vendor's part is not in the tree): keeps the application context
 * that the card's connections use.
 */
package com.torvolio.bridanor.connector;

import android.content.Context;

public class BridaNorManager {
    static Context context;

    public static void init(Context context) {
        BridaNorManager.context = context.getApplicationContext();
    }
}
