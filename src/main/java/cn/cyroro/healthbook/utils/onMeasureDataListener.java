package cn.cyroro.healthbook.utils;

/**
 * What MeasureDataUtils tells a measuring screen, whichever SDK measured. The result itself is in
 * the type's ObjectBox box when onMeasureFinished is called.
 */
public interface onMeasureDataListener {
    void onDeviceConnected();

    void onProgress(int progress, int total);

    void onMeasureFinished();

    void onError(int code, String msg);
}
