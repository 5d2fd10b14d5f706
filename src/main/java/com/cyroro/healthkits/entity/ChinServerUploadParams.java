/*
 * Builds UploadParams from a RecordInputData with no map, and exposes two fixed user and parent id
 * strings as constants.
 */
package com.cyroro.healthkits.entity;

import android.content.Context;

public class ChinServerUploadParams extends UploadParams {
    public ChinServerUploadParams(Context context, String url, RecordInputData rid, boolean json) {
        super(context, url, null, rid, json);
    }

    final public static String CHINUSERID = "00000000-0000-0000-0000-000000000001";

    final public static String CHINPARENTID = "00000000-0000-0000-0000-000000000002";
}
