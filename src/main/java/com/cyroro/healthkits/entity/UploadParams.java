/*
 * Holds the inputs of one data upload: the request URL, a data map, a RecordInputData record, the
 * context and an offline flag. getUploadsParams flattens the URL, the data and the record into a
 * new map under the three tag keys. The network receiver reads stored maps back by these same keys
 * to rebuild an upload.
 */
package com.cyroro.healthkits.entity;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UploadParams
{
    /**
     * The receiver looks up stored entries by these key strings, so renaming one breaks that
     * lookup.
     */
    public static final String URL_TAG    = "URL";
    public static final String DATA_TAG   = "DATA";
    public static final String CHINDATA_TAG   = "CHINDATA";
    public Context
                     context       = null;
    public String    url           = null;
    public RecordInputData    chindata          = null;
    public Map<String, Object> data          = null;
    public boolean   isOffload     = false;


    UploadParams()
    {
    }

    /**
     * 数据上传所需的基本参数
     * 
     * @param context
     *            上下文context
     * @param url
     *            请求地址
     * @param data
     *            数据map
     * @param isOffload
     *            是否是离线数据
     */
    public UploadParams(Context context, String url,
            Map<String, Object> data, RecordInputData recordInputData, boolean isOffload)
    {
        this.context = context;
        this.url = url;
        this.data = data;
        this.chindata = recordInputData;
        this.isOffload = isOffload;
    }

    /**
     * 获取上传参数的map
     */
    public Map<String, Object> getUploadsParams()
    {
        // A fresh map is built on each call; context and isOffload are not included.
        Map<String, Object> rs = new HashMap<String, Object>();
        rs.put(URL_TAG, this.url);
        rs.put(DATA_TAG, this.data);
        rs.put(CHINDATA_TAG, this.chindata);
        return rs;
    }

}
