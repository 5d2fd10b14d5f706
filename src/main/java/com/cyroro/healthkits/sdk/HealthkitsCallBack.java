/*
 * Reports the outcome of HealthkitsSdk.init: onSuccess once the user info is stored, or onError
 * with an SDK code and message.
 */
package com.cyroro.healthkits.sdk;

public interface HealthkitsCallBack {

    public void onSuccess();

    public void onError(int errCode, String msg);

}
