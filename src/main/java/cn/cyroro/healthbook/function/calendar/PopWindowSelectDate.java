/*
 * Builds the content of a date-picking popup for CalendarActivity. The picker starts at the
 * activity's title calendar. Confirming writes the chosen date as "yyyy-MM-dd" into the activity's
 * title, dismisses the popup, and asks the activity to refresh its view and notes. Cancelling only
 * dismisses the popup, and the today button only moves the picker to the current date.
 */
package cn.cyroro.healthbook.function.calendar;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.cyroro.healthbook.R;

import java.util.Calendar;

public class PopWindowSelectDate extends LinearLayout {

	CalendarActivity calendarActivity;
	PopupWindow popupWindow;
	Button btn_today, btn_confirm, btn_cancel;
	DatePicker getdate;

	public PopWindowSelectDate(Context context){
		super(context);
		// The context must be a CalendarActivity, or this cast throws ClassCastException.
		calendarActivity = (CalendarActivity) context;

		this.setOrientation(LinearLayout.VERTICAL);

		this.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pop_black_tranparent_bg));

		// With this layout as root, the inflated children are attached to it and v is this layout,
		// so the lookups below search it.
		View v = View.inflate(getContext(),R.layout.popwindow_selectdate, this);

		getdate = (DatePicker) v.findViewById(R.id.dp_selectdate);
		Calendar  calendar = calendarActivity.gettitle_calendar();

		// A null listener: picker changes are only read when confirm is pressed.
		getdate.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);

		btn_confirm = (Button) v.findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_confirm();
			}
		});

		btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_cancel();
			}
		});

		btn_today = (Button) v.findViewById(R.id.btn_today);
		btn_today.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_today();
			}
		});
	}

	/**
	 * Must be called before confirm or cancel is pressed, since both dismiss this window.
	 */
	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	public void btn_confirm() {
		// getMonth is zero-based, so year 2024, month 2, day 7 gives "2024-03-07".
		String startyear=(getdate.getYear() + "-"
		+ String.format("%02d",getdate.getMonth() + 1)
		+ "-" + String.format("%02d",getdate.getDayOfMonth()));
		calendarActivity.btn_title.setText(startyear);
		popupWindow.dismiss();
		// Both refreshes run after the title text has changed, and refreshNoteBook receives
		// gettitle_String() as read at that point.
		calendarActivity.refreshView();
		calendarActivity.refreshNoteBook(calendarActivity.gettitle_String());
	}

	public void btn_cancel() {
		popupWindow.dismiss();
	}

	public void btn_today() {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DAY_OF_MONTH);
		// Nothing is applied to the activity until confirm is pressed.
		getdate.init(year, month, day, null);
	}

}
