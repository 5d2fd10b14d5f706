/*
 * Debounced scheduler for new-friend requests. Each a(type, callback) removes any pending message
 * and posts a new one 5 seconds later to a Handler bound to the constructing thread's looper. When
 * that message fires, an i thread starts with this object. a() runs an incremental pass: it
 * compares current numbers with the cached ones, stores the new set, queries only the added
 * numbers, merges the result through the manager, and caches the list and the request time.
 */
package cn.smssdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.net.j;
import cn.smssdk.utils.SMSLog;
import cn.smssdk.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新朋友请求的安排类，请求延迟5秒执行，重复安排时覆盖旧任务
 *
 */
public class h implements Handler.Callback {

	/**
	 * Handler(this) uses the looper of the thread that constructs h, so that thread needs a
	 * looper.
	 */
	private Handler a = new Handler(this);

	private cn.smssdk.contact.d b;
	private j d_3;
	private SPHelper c;

	private a_2 e;

	/**
	 * f and g hold the latest scheduled type and callback for the worker thread; each new schedule
	 * overwrites them.
	 */
	int f;
	Handler.Callback g;

	public h(Context context, a_2 friendManager) {
		b = cn.smssdk.contact.d.a(context);
		c = SPHelper.getInstance(context);
		d_3 = j.a(context);
		this.e = friendManager;
	}

	public void a(int type, Handler.Callback callback) {
		//防止重复调用
		a.removeMessages(1);

		//记录安排的任务
		f = type;
		g = callback;

		//若5s后不取消，则执行操作
		a.sendEmptyMessageDelayed(1, 5 * 1000);
	}

	@Override
	public boolean handleMessage(Message msg) {
		//启动线程
		new i(this).start();
		return false;
	}

	/**
	 * 增量获取通讯录，取新朋友
	 *
	 * @return 新朋友数量
	 */
	public int a() throws Throwable {
		String[] phones = b.b();

		// 过滤已缓存的号码
		String[] bufferedPhones = null;
		try {
			// If reading the cache throws, the current numbers are not stored, and the empty
			// fallback makes every number count as new.
			bufferedPhones = c.getBufferedContactPhones();

			// 记录通讯录
			c.setBufferedContactPhones(phones);
		} catch (Throwable t) {
			SMSLog.getInstance().w(t);
			bufferedPhones = new String[0];
		}

		ArrayList<String> inputPhones = new ArrayList<String>();
		// Null numbers are skipped. For example, current {A, B, C} against cached {A, C} queries
		// only B.
		for (String phone : phones) {
			if (phone == null) {
				continue;
			}

			boolean isNew = true;
			for (String bPhone : bufferedPhones) {
				if (phone.equals(bPhone)) {
					isNew = false;
					break;
				}
			}

			if (isNew) {
				inputPhones.add(phone);
			}
		}

		// 查询新增号码
		if (inputPhones.size() > 0) {
			String[] inputPhones2 = new String[inputPhones.size()];
			for (int i = 0; i < inputPhones2.length; i++) {
				inputPhones2[i] = inputPhones.get(i);
			}
			ArrayList<HashMap<String, Object>> newFriends = d_3.a(inputPhones2);

			//合并新朋友
			newFriends = e.a(newFriends);
			try {
				c.setBufferedNewFriends(newFriends);
				c.setRequestNewFriendsTime();
			} catch (Throwable t) {
				SMSLog.getInstance().w(t);
			}
			// The count is taken after the merge, so it includes previously cached new friends.
			return newFriends.size();
		}
		return 0;
	}

}
