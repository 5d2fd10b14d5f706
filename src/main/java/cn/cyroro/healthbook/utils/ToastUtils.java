package cn.cyroro.healthbook.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows msg in a short toast.
     */
    public static void MakeToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
