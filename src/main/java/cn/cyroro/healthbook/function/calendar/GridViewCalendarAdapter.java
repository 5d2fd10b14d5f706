/*
 * Feeds a month grid of almanac days to a GridView. Cells come in rows of seven, and the count is
 * padded to at least 42. Positions past the list draw an empty cell that can't be tapped. Each day
 * cell shows the day number and the cday text, which a solar term or festival replaces when the
 * row has one. The cell at selection is highlighted.
 */
package cn.cyroro.healthbook.function.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.mode.Almanac;

import java.util.List;

public class GridViewCalendarAdapter extends BaseAdapter {

	List<Almanac> almanacs;
	Context context;
	private LayoutInflater inflater;

	/**
	 * -1 means no cell is highlighted. The value is changed through setSelection and takes effect
	 * when cells are next drawn.
	 */
	int selection = -1;
	int i;
	int empty;

	public GridViewCalendarAdapter(List<Almanac> almanacs, Context context) {
		this.almanacs = almanacs;
		this.context = context;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// 切换日历某些情况下显示6行
		if (almanacs.size() < 42) {
			// 42 is six rows of seven, so the grid keeps the same height whatever the month.
			return 42;
		} else {
			return almanacs.size();
		}
	}

	@Override
	public Object getItem(int i) {
		return almanacs.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		// A new view is inflated for every cell, so styling from an earlier day never carries
		// over.
		view = inflater.inflate(R.layout.girdview_calendar_item, null);

		// 周末
		int weekday = i % 7;

		// Columns 0 and 6 of each row get the weekend background; the selected day's colour
		// replaces it further down.
		if (weekday == 0 || weekday == 6) {

			Drawable drawableBg = context.getResources().getDrawable(R.drawable.holidaybox);
			view.setBackgroundDrawable(drawableBg);

		}

		// Padding cells keep only the weekend background.
		if (i > almanacs.size() - 1) {
			return view;
		}

		Almanac almanac_day = almanacs.get(i);
		if (almanac_day == null) {
			return view;
		}
		// 阳历
		TextView tv_arabia_day = (TextView) view.findViewById(R.id.tv_day);
		// 农历
		TextView tv_chinese_day = (TextView) view.findViewById(R.id.tv_chinese_day);

		tv_arabia_day.setText(String.valueOf(almanac_day.getDay()));

		tv_chinese_day.setText(almanac_day.getCday());

		// 节气设置为蓝色
		if (almanac_day.getJq() != null) {

			tv_chinese_day.setText(almanac_day.getJq());
			Resources resourse = context.getResources();
			int colorId = R.color.blue_jq;
			tv_chinese_day.setTextColor(resourse.getColor(colorId));

		}

		// 节日设置为红色
		if (almanac_day.getJr() != null) {

			// Checked after the solar term, so a festival's name and red colour win when a day has
			// both.
			tv_chinese_day.setText(almanac_day.getJr());
			Resources resourse = context.getResources();
			int colorId = R.color.red;
			tv_chinese_day.setTextColor(resourse.getColor(colorId));

		}

		if (i == selection) {

			// Applied last, so the selection's blue background and white text override the
			// weekend, solar-term and festival styling.
			view.setBackgroundColor(context.getResources().getColor(R.color.blue_today));// 选中的那天设置背景为蓝色
			Resources resourse = context.getResources();
			int colorId = R.color.white;
			tv_arabia_day.setTextColor(resourse.getColor(colorId));
			tv_chinese_day.setTextColor(resourse.getColor(colorId));
		}

		return view;
	}

	@Override
	public boolean isEnabled(int position) {

		// Padding cells beyond the end of the list can't be tapped.
		if (position <= almanacs.size() - 1) {
			return true;
		}

		return false;

	}

	public int getSelection() {
		return selection;
	}

	public void setSelection(int selection) {
		this.selection = selection;
	}
}
