/*
 * Receives contact numbers in msg.obj, converts them to a friend list through the manager's b,
 * merges new friends, resets the new-friend cache, flags the matching friends with "isnew" and
 * replies to the wrapped callback.
 */
package cn.smssdk.a;

import android.os.Handler;
import android.os.Message;

import cn.smssdk.utils.SMSLog;

import java.util.ArrayList;
import java.util.HashMap;

/** 用通讯录号码获取好友，并标记其中的新朋友 */
class c implements Handler.Callback {

	final Handler.Callback a;
	final a_2 b;

	c(a_2 manager, Handler.Callback callback) {
		this.b = manager;
		this.a = callback;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Message msg1 = new Message();
		try {
			// msg.obj为通讯录号码
			String[] phones = (String[]) msg.obj;
			ArrayList<HashMap<String, Object>> friends = b.b.a(phones);

			// 合并新朋友，更新缓存
			ArrayList<HashMap<String, Object>> newFriends = b.a(friends);
			// The merge above already read the cached new friends, so clearing that cache here
			// loses nothing. A failed write is only logged.
			try {
				b.c.setBufferedFriends(friends);
				b.c.setBufferedNewFriends(new ArrayList<HashMap<String, Object>>());
			} catch (Throwable t) {
				SMSLog.getInstance().w(t);
			}

			// 标记新朋友
			for (HashMap<String, Object> newFriend : newFriends) {
				Object phone = newFriend.get("phone");
				if (phone == null) {
					continue;
				}

				for (HashMap<String, Object> friend : friends) {
					if (phone.equals(friend.get("phone"))) {
						friend.put("isnew", true);
						break;
					}
				}
			}
			//成功时，msg1.obj为好友列表
			msg1.what = 1;
			msg1.obj = friends;
		} catch (Throwable t) {
			//失败时，msg1.obj为失败的异常信息
			msg1.what = 0;
			msg1.obj = t;
		}

		// The reply is delivered on the current thread in both the success and the failure case.
		a.handleMessage(msg1);
		return false;
	}
}
