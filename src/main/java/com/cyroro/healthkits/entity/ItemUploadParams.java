/*
 * Builds UploadParams from a key-value map, passing null where a RecordInputData would go.
 */
package com.cyroro.healthkits.entity;

import android.content.Context;

import java.util.Map;

public class ItemUploadParams extends UploadParams {
    public ItemUploadParams(Context context, String url, Map<String, Object> map, boolean json) {
        super(context, url, map, null, json);
    }
}
