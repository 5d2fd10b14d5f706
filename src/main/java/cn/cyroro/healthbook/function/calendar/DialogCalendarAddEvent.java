/*
 * Dialog for creating a note or editing an existing one, with event text, description, a reminder
 * time and a reminder toggle. The calendar cd starts at the current moment, or at the note's date
 * when a note is passed in, and the date and time pickers change its fields. Confirm writes the
 * fields into the note, or into a new one if none was given, and saves it through NoteBookDB. It
 * then closes the dialog, asks the CalendarActivity to reload notes for its title date and sets
 * the note's alarm. Both constructors cast the context, so it must be a CalendarActivity.
 */
package cn.cyroro.healthbook.function.calendar;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.db.NoteBookDB;
import cn.cyroro.healthbook.data.mode.NoteBook;
import cn.cyroro.healthbook.utils.AlarmUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 添加事件提醒的布局
 */
public class DialogCalendarAddEvent extends Dialog implements android.view.View.OnClickListener{

	Context context;

	// 真实提醒时间日历
	Calendar cd = Calendar.getInstance();

	/**
	 * Captured once when the dialog is built. They seed the first labels and the pickers' starting
	 * values, and neither picker choices nor an edited note's date update them.
	 */
	int nyear = cd.get(Calendar.YEAR);
	int nmonth = cd.get(Calendar.MONTH);
	int nday = cd.get(Calendar.DATE);

	int nhour = cd.get(Calendar.HOUR_OF_DAY);
	int nminute = cd.get(Calendar.MINUTE);

	// 被点击的提醒事件
	NoteBook noteBook = null;
	
	// 布局控件
	EditText et_event;
	TextView tv_putdate;
	TextView tv_puttime;
	EditText et_describe;
	Button btn_confirm;
	Button btn_cancel;
	ToggleButton tb_remind;
	TextView tv_title;

	// 布局创建前设置的标题
	String title;

	/**
	 * Mirrors the toggle and stays false unless the toggle is switched on.
	 */
	boolean remind;

	CalendarActivity activity;
	CalendarActivity calendarActivity;

	// 备忘本
	NoteBookDB notebookDB;

	public DialogCalendarAddEvent(Context context, NoteBookDB notebookDB) {
		super(context);
		this.context = context;
		this.notebookDB = notebookDB;
		this.calendarActivity = (CalendarActivity) context;
	}

	public DialogCalendarAddEvent(Context context, NoteBookDB notebookDB,NoteBook notebook) {
		super(context);
		this.context = context;
		this.notebookDB = notebookDB;
		this.noteBook = notebook;
		this.calendarActivity = (CalendarActivity) context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_calendar_add_event);

		et_event = (EditText) findViewById(R.id.et_event);
		tv_putdate = (TextView) findViewById(R.id.tv_putdate);
		// Calendar months are 0-based, hence +1. Parts are not zero-padded, so five past nine
		// shows as 9:5.
		tv_putdate.setText(nyear + "-" + (nmonth+1) + "-" + nday);
		tv_puttime = (TextView) findViewById(R.id.tv_puttime);
		tv_puttime.setText(nhour + ":" + nminute);
		et_describe = (EditText) findViewById(R.id.et_describe);
		tb_remind = (ToggleButton) findViewById(R.id.tb_remind);
		tv_title = (TextView) findViewById(R.id.tv_title);
		if (title != null) {
			tv_title.setText(title);
		}

		// 切换是否提醒
		tb_remind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					remind = true;
				}else{
					remind = false;
				}
			}
		});

		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);

		tv_putdate.setOnClickListener(this);
		tv_puttime.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		activity = (CalendarActivity) context;

		if (noteBook != null) {

			// These unpadded patterns match the label format the pickers write.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");

			SimpleDateFormat f = new SimpleDateFormat("H:m");

			et_event.setText(noteBook.getEvent());

			et_describe.setText(noteBook.getDetail());

			tv_putdate.setText(format.format(noteBook.getDate()));

			tv_puttime.setText(f.format(noteBook.getDate()));

			// The note keeps its time and reminder unless they are changed here.
			cd.setTime(noteBook.getDate());
			// setChecked fires the listener above whenever the state changes, so remind picks up
			// the stored value.
			tb_remind.setChecked(noteBook.isRemind());
		}

	}
	
	public void setTitle(String title){
		this.title = title;
		// Before onCreate the view is still null, and the stored title is applied in onCreate
		// instead.
		if (tv_title != null) {
			tv_title.setText(title);
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_confirm:
			addevent();
			break;
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.tv_putdate:
			selectdate();
			break;
		case R.id.tv_puttime:
			selecttime();
			break;
		default:
			break;
		}

	}

	/**
	 * 选择临时时间
	 */
	private void selecttime() {

		new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

				tv_puttime.setText(hourOfDay + ":" + minute);

				// Only hour and minute change; the date part of cd is kept.
				cd.set(Calendar.HOUR_OF_DAY, hourOfDay);
				cd.set(Calendar.MINUTE, minute);

			}
		}, nhour, nminute, true).show();

	}

	/**
	 * 选择临时日期
	 */
	private void selectdate() {

		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

				tv_putdate.setText(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);

				// Only the date fields change; the chosen time of day is kept.
				cd.set(Calendar.YEAR, year);
				cd.set(Calendar.MONTH, monthOfYear);
				cd.set(Calendar.DATE, dayOfMonth);

			}
		}, nyear, nmonth, nday).show();
	}

	/**
	 * 添加数据到实体类内并在数据库中添加该类。
	 */
	private void addevent() {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		String event = et_event.getText().toString();

		Date gmt = cd.getTime();

		String detail = et_describe.getText().toString();

		// 数据库的保存：修改时更新原事件
		NoteBook notebook = noteBook != null ? noteBook : new NoteBook();

		notebook.setEvent(event);
		notebook.setDate(gmt);
		notebook.setDetail(detail);
		// Follows the toggle, which an edited note starts at its stored value.
		notebook.setRemind(remind);

		notebookDB.addOrUpdate(notebook);

		dismiss();

		// The list is reloaded for the activity's title date, not for the date just chosen in the
		// dialog.
		String datecheck = calendarActivity.gettitle_String();

		activity.refreshNoteBook(datecheck);
		
		//　设置提醒（不提醒时取消其提醒）
		AlarmUtils.setAlarm(getContext(), notebook);
	}

}
