/*
 * Shows one month of Almanac rows from the database as a grid of day cells, and lets the user
 * change month by swiping or open a day by tapping. afterViews runs once from onCreateView. It
 * opens the DAO and reads the month from the host CalendarActivity's title calendar. It then
 * queries the rows whose gc text lies between that month's "yyyy-MM" and the next month's, pads
 * the list with null cells so day 1 lands in its weekday column, and hands the list to the
 * adapter. Later month changes go through setmonth, which refills the same list with the same
 * query builder; swipes and taps also update the activity's title.
 */
package cn.cyroro.healthbook.function.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.db.DatabaseHelper;
import cn.cyroro.healthbook.data.mode.Almanac;
import cn.cyroro.healthbook.utils.GetWeek;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthViewFragment extends Fragment implements View.OnTouchListener, GestureDetector.OnGestureListener {

	@BindView(R.id.gv_calendar)
	GridView gv_calendar;
	@BindView(R.id.ll_fragment_month_view)
	LinearLayout ll_fragment_month_view;

	/**
	 * Created in initDB; stays null if DAO creation throws.
	 */
	Dao<Almanac, Long> almanacDao;
	/**
	 * Built once in afterViews, then reused by setmonth after a reset.
	 */
	QueryBuilder<Almanac, Long> qb;

	/**
	 * Both hold "yyyy-MM". For a gc value such as "2024-03-15", the string tests gc > "2024-03"
	 * and gc < "2024-04" keep only March rows, since a longer string sharing a prefix sorts after
	 * that prefix.
	 */
	String now,next,up,yearandmonth;							//当前指定月份 获取日期保存
	List<Almanac> almanacs;
	CalendarActivity calendaractivity;
	Calendar currentCalendar;
	GestureDetector mGestureDetector; // 用于滑动翻页
	GridViewCalendarAdapter adapter;
	/**
	 * Set to true at the end of afterViews, once the adapter exists; changeMonth waits on it.
	 */
	boolean isafterViews=false;

	int monthChange = 0;			// 0为当前月
	/**
	 * Number of null cells placed before day 1 in afterViews; stays 0 when the month has no rows.
	 */
	int empty;
	String space = " ";

	Calendar mCalendar = null;
	/**
	 * Day of month read from the title calendar before that calendar is moved forward a month.
	 */
	int selectedDayOfMonth;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_month_view, null);
		ButterKnife.bind(this, view);
		afterViews();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Pairs with the OpenHelperManager.getHelper call in initDB. The manager counts helper
		// users and closes the helper when the count reaches zero.
		OpenHelperManager.releaseHelper();
		super.onDestroyView();
	}

	private void initDB(){
		Context context=getActivity();
		DatabaseHelper databaseHelper =  OpenHelperManager.getHelper ( context,DatabaseHelper.class );
		ConnectionSource cs = databaseHelper.getConnectionSource();
		try {
			almanacDao= DaoManager.createDao(cs,Almanac.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void afterViews() {
		initDB();
		if (mGestureDetector == null) {
			// The fragment itself is the gesture listener, so onFling below receives the swipes.
			mGestureDetector = new GestureDetector(this);
		}
		// Raw touches go to onTouch, which feeds them to the gesture detector.
		gv_calendar.setOnTouchListener(this);
		gv_calendar.setLongClickable(true);

		calendaractivity = (CalendarActivity) getActivity();
		currentCalendar = calendaractivity.gettitle_calendar();

		qb=almanacDao.queryBuilder();
		try {
			now=(currentCalendar.get(Calendar.YEAR)+"-"+String.format("%02d",currentCalendar.get(Calendar.MONTH)+1));
			selectedDayOfMonth = currentCalendar.get(Calendar.DAY_OF_MONTH);
			// After this add, currentCalendar is one month past the shown month;
			// selectedDayOfMonth was read first, so it keeps the shown day.
			currentCalendar.add(Calendar.MONTH,1);
			next=(currentCalendar.get(Calendar.YEAR)+"-"+String.format("%02d",currentCalendar.get(Calendar.MONTH)+1));


			qb.where().gt("gc",now).and().lt("gc",next);

			almanacs=almanacDao.query(qb.prepare());

			// With no rows, no padding is added and the grid stays empty.
			if(almanacs.size()>0) {
				//从数据库查找当前月的时候若一号不是周日，在前方添加相应的空数据方便将一号与之前月份分离
				Almanac almanac1 = almanacs.get(0);
				String s1 = almanac1.getGc();

				GetWeek getWeek = new GetWeek(s1);
				// The GetWeek position of day 1 becomes the count of leading nulls, each inserted
				// at index 0.
				empty = getWeek.getposition();
				for(int i = 0;i<empty;i++) {
					almanacs.add(0,null);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		adapter = new GridViewCalendarAdapter(almanacs,getActivity());
		gv_calendar.setAdapter(adapter);

		// Grid index of the selected day: with 3 leading nulls and day 1, pos is 3-1+1 = 3, the
		// first cell after the padding.
		int pos = empty-1+selectedDayOfMonth;
		adapter.setSelection(pos);
		isafterViews=true;

	}

	@OnItemClick(R.id.gv_calendar)
	public void gv_calendarItemClicked(int position) {
		Almanac almanac = (Almanac) adapter.getItem(position);
		// Leading cells before the 1st hold no day.
		if (almanac == null) {
			return;
		}
		String s = almanac.getGc();
		// Switches the activity to its day view and sets the title to the cell's gc before
		// refreshDayView runs.
		calendaractivity.btn_dayview();
		calendaractivity.btn_title.setText(s);
		calendaractivity.refreshDayView();
	}

	/**
	 * 切换月份----左滑或右滑
	 *
	 * @param day
	 */
	public void changeMonth(Calendar day) {
		// Polls every 10 ms until afterViews has finished, so setmonth never runs before almanacs,
		// qb and adapter exist.
		while(true) {
			if(isafterViews==true) {
				break;
			}
			else {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		setmonth(day);
	}

	public void setmonth(Calendar day)
	{
		// Empties the list handed to the adapter, and notifies the adapter, before the new month
		// is loaded.
		almanacs.clear();
		adapter.notifyDataSetChanged();
		try {
			int selectedDay = day.get(Calendar.DAY_OF_MONTH);
			int position = 0;
			now=day.get(Calendar.YEAR) + "-"
					+ String.format("%02d",day.get(Calendar.MONTH) + 1);
			// day is moved forward one month here and stays moved on return.
			day.add(Calendar.MONTH,1);
			next=day.get(Calendar.YEAR) + "-"
					+ String.format("%02d",day.get(Calendar.MONTH) + 1);

			// Drops the previous where clause so conditions from earlier months do not pile up (ORMLite 5
			// names clear() reset()).
			qb.reset();
			qb.where().gt("gc",now).and().lt("gc",next);
			// Each row is appended to the cleared list, with a redraw notification per row.
			for(Almanac a : almanacDao.query(qb.prepare()))
			{
				almanacs.add(a);
				adapter.notifyDataSetChanged();
			}
			if(almanacs.size()>0) {
				//从数据库查找当前月的时候若一号不是周日，在前方添加相应的空数据方便将一号与之前月份分离
				Almanac almanac1 = almanacs.get(0);
				String s1 = almanac1.getGc();

				GetWeek getWeek = new GetWeek(s1);
				position = getWeek.getposition();
				for(int i=0;i<position;i++) {
					almanacs.add(0,null);
				}
			}
			// The given day is selected only while the shown month ("yyyy-MM" in now) is today's.
			SimpleDateFormat sdf   =   new   SimpleDateFormat( "yyyy-MM-dd");
			Date curDate   =  new Date(System.currentTimeMillis());
			if(!sdf.format(curDate).startsWith(now))
			{
				adapter.setSelection(-1);
			}
			else {
				// Same index rule as afterViews: with 5 leading nulls and selectedDay 12, pos is
				// 5-1+12 = 16.
				int pos = position-1+selectedDay;
				adapter.setSelection(pos);
			}
			adapter.notifyDataSetChanged();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取某一天的yyyy-MM-dd
	 *
	 */
	private String getDate(Calendar day) {
		// MONTH is zero-based, hence the +1; March 5, 2024 gives "2024-03-05".
		String todaystr = day.get(Calendar.YEAR) + "-"
				+ String.format("%02d",day.get(Calendar.MONTH) + 1)
		+ "-" +String.format("%02d",day.get(Calendar.DATE));
		return todaystr;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling that ends left of where it started moves forward a month, and one that ends to
		// the right moves back. When both x values are equal, neither branch runs, but setmonth
		// still reloads currentCalendar's month.
		if (e1.getX() > e2.getX()) { // 左滑
			refreshNextMonthView(monthChange);
			String dateStr = getDate(currentCalendar);
			calendaractivity.btn_title.setText(dateStr);
		} else if (e1.getX() < e2.getX()) { // 右滑
			refreshBeforeMonthView(monthChange);
			String dateStr = getDate(currentCalendar);
			calendaractivity.btn_title.setText(dateStr);
		}
		// setmonth moves currentCalendar a month forward. Both refresh methods refetch
		// currentCalendar from the activity first, so that shift does not carry into the next
		// fling.
		setmonth(currentCalendar); //变化要在setmonth前加载有变化的数据

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mGestureDetector.onTouchEvent(event);
		// Returning false lets the GridView still handle the touch itself, so item clicks keep
		// working.
		return false;
	}

	/**
	 * 获得滑动日期后的月的日期
	 *
	 * @param month
	 */
	private void refreshNextMonthView(int month) {
		currentCalendar = calendaractivity.gettitle_calendar();
		// With monthChange at its initial 0, this adds exactly one month.
		currentCalendar.add(Calendar.MONTH, month + 1); // 偏离到下一个月

		Date date = new Date(System.currentTimeMillis());
		// In the current month the day is set to today's date. Any other month is set to day 1,
		// which the title then shows.
		if (isToday(currentCalendar, date)) {
			currentCalendar.set(Calendar.DATE, date.getDate());
		} else {
			currentCalendar.set(Calendar.DATE, 1);
		}
	}

	/**
	 * 获得滑动日期前的月的日期
	 *
	 * @param month
	 */
	private void refreshBeforeMonthView(int month) {
		currentCalendar = calendaractivity.gettitle_calendar();
		// With monthChange at its initial 0, this subtracts exactly one month.
		currentCalendar.add(Calendar.MONTH, month - 1); // 偏离到前一个月

		Date date = new Date(System.currentTimeMillis());
		if (isToday(currentCalendar , date)) {
			currentCalendar.set(Calendar.DATE, date.getDate());
		} else {
			currentCalendar.set(Calendar.DATE, 1);
		}
	}

	private boolean isToday(Calendar day, Date itemDate) {
		boolean isTodayFlag = true;

		SimpleDateFormat sdf   =   new   SimpleDateFormat( "yyyy-MM-dd");
		int curYear = Integer.parseInt(sdf.format(itemDate).substring(0,4));
		int curMonth = Integer.parseInt(sdf.format(itemDate).substring(5,7));
		int curDay = Integer.parseInt(sdf.format(itemDate).substring(8,10));
		// Only year and month are compared, so any day of the current month gives true.
		if ((curYear == day.get(Calendar.YEAR)) && (curMonth == day.get(Calendar.MONTH) + 1)) {
			isTodayFlag = true;
		} else {
			isTodayFlag = false;
		}
		return isTodayFlag;
	}



}
