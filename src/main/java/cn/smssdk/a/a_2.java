/*
 * Singleton that builds friend and new-friend lists from contact numbers. Numbers come from the
 * SPHelper cache or, when the cache is empty, from e; a callback then consumes them, which for
 * b(Callback) is a c handler. The new-friend count is recomputed only on a new calendar day;
 * otherwise the cached list size is reported. Delayed incremental requests go to h, which calls
 * back into the merge method a(ArrayList).
 */
package cn.smssdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.net.j;
import cn.smssdk.utils.SMSLog;
import cn.smssdk.utils.SPHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** 好友管理类 */
public final class a_2 {
	j b;
	cn.smssdk.contact.d e;
	SPHelper c;
	private static a_2 a;
	private h d_3;

	/**
	 * The first caller's context builds the instance; contexts passed later are ignored.
	 */
	public static a_2 a(Context context) {
		if (a == null) {
			a = new a_2(context);
		}
		return a;
	}

	private a_2(Context context) {
		b = j.a(context);
		c = SPHelper.getInstance(context);
		d_3 = new h(context, this);
		e = cn.smssdk.contact.d.a(context);
	}

	public void a(String country, String phone, String text, String user, String message) throws Throwable {
		b.a(country, phone, text, user, message);
	}

	/**
	 * 请求新朋友数量<br>
	 *
	 * 同一天内已请求过时，直接回调缓存的新朋友数量：<br>
	 * msg.what：1<br>
	 * msg.obj：<br>
	 * Integer 新朋友数量
	 *
	 * @param callback [Handler.Callback]
	 */
	public void a(Handler.Callback callback) {
		// a() is true when the last request falls on a different calendar day. If reading the
		// cache throws, the reply still has what 1, with a count of 0.
		if (a()) {
			c(new b(this, callback));
		} else {
			Message msg = new Message();
			msg.what = 1;
			try {
				msg.obj = c.getBufferedNewFriends().size();
			} catch (Throwable t) {
				SMSLog.getInstance().w(t);
				msg.obj = 0;
			}
			callback.handleMessage(msg);
		}
	}

	/** 判断两次请求新朋友的时间是否是新的一天 */
	private boolean a() {
		// Compares year, month and day in the default time zone. For example, a last request at
		// 23:59 and a call at 00:01 the next day count as a new day.
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(System.currentTimeMillis());
		int year = time.get(Calendar.YEAR);
		int month = time.get(Calendar.MONTH);
		int day = time.get(Calendar.DATE);

		time.setTimeInMillis(c.getLastRequestNewFriendsTime());
		int year0 = time.get(Calendar.YEAR);
		int month0 = time.get(Calendar.MONTH);
		int day0 = time.get(Calendar.DATE);

		return year != year0 || month != month0 || day != day0;
	}

	/**
	 * 合并新朋友：去除已注册好友，并加入已缓存的新朋友
	 *
	 * @param newFriends [ArrayList]新好友
	 */
	protected ArrayList<HashMap<String, Object>> a(ArrayList<HashMap<String, Object>> newFriends) {

		// 已注册好友
		ArrayList<HashMap<String, Object>> friends = null;
		try {
			friends = c.getBufferedFriends();
		} catch (Throwable t) {
			SMSLog.getInstance().w(t);
			friends = new ArrayList<HashMap<String, Object>>();
		}

		// 过滤新朋友
		HashMap<Object, HashMap<String, Object>> friendsFilter = new HashMap<Object, HashMap<String, Object>>();
		// Entries without a phone are dropped, and phones already among registered friends are
		// excluded. Keyed by phone, a duplicate keeps the last entry seen.
		for (HashMap<String, Object> newFriend : newFriends) {
			Object phone = newFriend.get("phone");
			if (phone == null) {
				continue;
			}

			boolean isNew = true;
			for (HashMap<String, Object> friend : friends) {
				if (phone.equals(friend.get("phone"))) {
					isNew = false;
					break;
				}
			}

			if (isNew) {
				friendsFilter.put(phone, newFriend);
			}

		}

		ArrayList<HashMap<String, Object>> newFriendsSet2;
		try {
			newFriendsSet2 = c.getBufferedNewFriends();
		} catch (Throwable t) {
			SMSLog.getInstance().w(t);
			newFriendsSet2 = new ArrayList<HashMap<String, Object>>();
		}

		// 加入已缓存的新朋友
		for (HashMap<String, Object> newFriend : newFriendsSet2) {
			// Cached new friends go in after the filter, so they overwrite same-phone entries from
			// the fresh list and are not checked against registered friends.
			Object phone = newFriend.get("phone");
			if (phone == null) {
				continue;
			}

			friendsFilter.put(phone, newFriend);
		}

		ArrayList<HashMap<String, Object>> newFriends2 = new ArrayList<HashMap<String, Object>>();
		// The result follows HashMap iteration order, not input order.
		for (Map.Entry<Object, HashMap<String, Object>> e : friendsFilter.entrySet()) {
			newFriends2.add(e.getValue());
		}

		return newFriends2;
	}

	/**
	 * 拉取本地通讯录，并比较新朋友
	 *
	 * 获取失败时，handleMessage(Message msg)回调参数说明：
	 * msg.what：0
	 * msg.obj：
	 * Throwable
	 *
	 * 获取成功时，handleMessage(Message msg)回调参数说明：
	 * msg.what：1
	 * msg.obj：
	 * ArrayList<HashMap<String, Object>>
	 *
	 * @param callback [Handler.Callback]
	 *
	 */
	public void b(Handler.Callback callback) {
		// Numbers from c(Callback) go to a c handler, which replies what 1 with the friend list or
		// what 0 with the error.
		c(new c(this, callback));
	}

	/**
	 * 安排新朋友请求任务<br/>
	 * 重复调用该方法时，会覆盖旧任务
	 *
	 * @param type     [int]新朋友请求类型
	 * @param callback [Handler.Callback]
	 */
	public void a(int type, Handler.Callback callback) {
		// h cancels any pending task and reschedules it 5 seconds later, so only the last call in
		// a burst runs.
		d_3.a(type, callback);
	}

	/**
	 * 获取通讯录号码，有缓存时直接使用缓存
	 */
	private void c(Handler.Callback callback) {
		Message msg = new Message();
		String[] phones = null;
		try {
			phones = c.getBufferedContactPhones();
		} catch (Throwable t) {
			SMSLog.getInstance().w(t);
		}

		// A null or empty cache counts as a miss. On a hit, the message goes out synchronously
		// with what left at 0 and obj set to the numbers.
		if (phones == null || phones.length <= 0) {
			e.a(new d(this, msg, callback), new f(this, callback,msg));
		} else {
			msg.obj = phones;
			callback.handleMessage(msg);
		}
	}

}
