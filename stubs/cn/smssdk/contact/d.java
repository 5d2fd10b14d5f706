/* Stand-in for the MobSMS SDK's address-book reader (not served): reads the phones from Android's contacts. */
package cn.smssdk.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;

import java.util.ArrayList;

public class d {
    private final Context context;

    private d(Context context) {
        this.context = context.getApplicationContext();
    }

    public static d a(Context context) {
        return new d(context);
    }

    /** Every phone in the address book, digits only. */
    public String[] b() {
        ArrayList<String> phones = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                phones.add(cursor.getString(0).replaceAll("[^0-9]", ""));
            }
        }
        return phones.toArray(new String[0]);
    }

    /** Reads the phones on a worker thread; onPhones gets them as msg.obj, onError the Throwable. */
    public void a(Handler.Callback onPhones, Handler.Callback onError) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Message msg = new Message();
            try {
                msg.obj = b();
                main.post(() -> onPhones.handleMessage(msg));
            } catch (Throwable t) {
                msg.obj = t;
                main.post(() -> onError.handleMessage(msg));
            }
        }).start();
    }
}
