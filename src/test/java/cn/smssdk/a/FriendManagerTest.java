/*
 * Runs the SMS package's friend manager against an address book served by a local content
 * provider. The test passes two of the provider's three numbers to the manager. It then calls a
 * with a callback and polls, idling the main looper, until a reply arrives. A later call to b must
 * list both numbers as new and leave the buffered new-friends list empty.
 */
package cn.smssdk.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FriendManagerTest {

    /** The address book: three phones, two of them users of the SMS service. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The numbers come back one per row in whatever column was asked for. Each row holds
            // one value, so MatrixCursor.addRow throws if the projection has any other number of
            // columns. The first number carries dashes while the number given to the manager does
            // not, so the count asserted below needs the two forms to match.
            for (String phone : new String[]{"138-0000-0001", "13800000002", "13800000003"}) cursor.addRow(new Object[]{phone});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void findsTheUsersInTheAddressBookAsNewFriends() throws Throwable {
        // Registers the provider under the contacts authority, so queries for contacts resolve to
        // it.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        a_2 manager = a_2.a(RuntimeEnvironment.getApplication());
        manager.a("86", "13800000001", "u1", "张三", null);
        manager.a("86", "13800000003", "u3", "李四", null);

        // A copy-on-write list, since replies may be added on another thread while the test reads
        // it.
        List<Message> replies = new CopyOnWriteArrayList<>();
        manager.a(msg -> replies.add(Message.obtain(msg)));
        // Polls up to 50 times with 20 ms sleeps, about one second in all. Each pass idles the
        // main looper so replies posted to it are delivered.
        for (int i = 0; i < 50 && replies.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, replies.get(0).what);
        // The obj of 2 matches the two numbers passed in above.
        assertEquals(2, replies.get(0).obj);

        // The friends list then marks the two as new, and the new-friends cache is emptied.
        manager.b(msg -> replies.add(Message.obtain(msg)));
        // No wait comes before this read, so the second reply must already be recorded when the
        // call returns.
        @SuppressWarnings("unchecked")
        ArrayList<HashMap<String, Object>> friends = (ArrayList<HashMap<String, Object>>) replies.get(1).obj;
        assertEquals(2, friends.size());
        assertEquals(true, friends.get(0).get("isnew"));
        assertEquals(0, manager.c.getBufferedNewFriends().size());
    }
}
