/*
 * Steps through the calendar screen as a user would, reading fields of the activity and its
 * fragments directly. A date picked from the title popup fills the day view's weekday, lunar month
 * and almanac. A note added with a reminder schedules an alarm. Editing the note with the reminder
 * off keeps one note and clears the alarm, and a long press deletes it. The month grid places the
 * month's first day in its weekday column, ignores a blank cell and opens a tapped day.
 */
package cn.cyroro.healthbook.function.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.db.DatabaseHelper;
import cn.cyroro.healthbook.data.mode.Almanac;
import cn.cyroro.healthbook.data.mode.NoteBook;
import cn.cyroro.healthbook.utils.GetWeek;
import cn.cyroro.healthbook.utils.Lunar;

/** Pick a day, see its almanac, add a note with a reminder, edit it, delete it; the month grid. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CalendarActivityTest {

    /**
     * OpenHelperManager keeps one helper across applications. Closing it, clearing it and dropping
     * cached DAOs makes the next use open this test's own database.
     */
    @Before
    public void freshDatabase() {
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).close();
        OpenHelperManager.setHelper(null);
        DaoManager.clearCache();
    }

    /**
     * Idles the main looper first, so a dialog shown by a posted step is already up.
     */
    private static Dialog latest() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void notesAndAlmanac() {
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The live day fragment, whose views are checked after each step.
        DayViewFragment day = a.dayViewFragment;

        // The date picker under the title picks 2027-03-15; the day view shows its almanac row.
        a.btn_title.performClick();
        // The popup's content view is the PopWindowSelectDate itself.
        PopWindowSelectDate pop = (PopWindowSelectDate) a.selectdateWindow.getContentView();
        ((DatePicker) pop.findViewById(R.id.dp_selectdate)).updateDate(2027, Calendar.MARCH, 15);
        pop.findViewById(R.id.btn_confirm).performClick();
        assertEquals("2027-03-15", a.btn_title.getText().toString());
        // Calendar months are zero-based, so MARCH passed above is the third month; the weekday
        // shown is the picked day's.
        assertEquals("星期一", day.tv_week.getText().toString());
        Calendar c = Calendar.getInstance();
        c.set(2027, Calendar.MARCH, 15);
        // The day view shows only the lunar month, which is the tail of the full lunar string for
        // the same day.
        assertTrue(new Lunar(c).getLunar().endsWith(day.tv_chinesemonth.getText().toString()));
        // Non-empty tv_yi text shows that the day's almanac row was found.
        assertTrue(day.tv_yi.getText().length() > 0);

        // Add a note at 09:30 that day, with a reminder.
        a.findViewById(R.id.btn_addevent).performClick();
        // The add dialog, whose date and time fields open their own pickers.
        Dialog add = latest();
        ((EditText) add.findViewById(R.id.et_event)).setText("体检");
        ((EditText) add.findViewById(R.id.et_describe)).setText("空腹");
        ((ToggleButton) add.findViewById(R.id.tb_remind)).setChecked(true);
        add.findViewById(R.id.tv_putdate).performClick();
        DatePickerDialog date = (DatePickerDialog) latest();
        date.updateDate(2027, Calendar.MARCH, 15);
        // A picker's positive button writes its choice back into the add dialog's field.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.findViewById(R.id.tv_puttime).performClick();
        TimePickerDialog time = (TimePickerDialog) latest();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.findViewById(R.id.btn_confirm).performClick();

        assertEquals("体检", day.nbAdapter.getItem(0).getEvent());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
        c.set(2027, Calendar.MARCH, 15, 9, 30);
        // Compared in whole minutes, because getInstance left the current seconds and milliseconds
        // in c, and set does not clear them.
        assertEquals(c.getTimeInMillis() / 60000, alarms.peekNextScheduledAlarm().triggerAtTime / 60000);

        // Edit it: the dialog shows the note; renamed with the reminder off, it stays one note, unalarmed.
        day.lv_notebook.getOnItemClickListener().onItemClick(day.lv_notebook, null, 0, 0);
        Dialog edit = latest();
        assertEquals("空腹", ((EditText) edit.findViewById(R.id.et_describe)).getText().toString());
        // The hour is shown without a leading zero.
        assertEquals("9:30", ((TextView) edit.findViewById(R.id.tv_puttime)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_event)).setText("复查");
        ((ToggleButton) edit.findViewById(R.id.tb_remind)).setChecked(false);
        edit.findViewById(R.id.btn_confirm).performClick();
        // A single note after the edit shows that the edit updated the note rather than adding a
        // second one.
        List<NoteBook> all = a.notebookDB.getOneday();
        assertEquals(1, all.size());
        assertEquals("复查", all.get(0).getEvent());
        // The note's date and time survive the edit, to the minute.
        assertEquals(c.getTimeInMillis() / 60000, all.get(0).getDate().getTime() / 60000);
        // With the reminder off, the alarm set at creation is gone.
        assertNull(alarms.peekNextScheduledAlarm());

        // Long press deletes it after the confirmation.
        day.lv_notebook.getOnItemLongClickListener().onItemLongClick(day.lv_notebook, null, 0, 0);
        // Deleting needs the confirmation dialog. Both the store's count and the fragment's list
        // drop to zero.
        latest().findViewById(R.id.btn_confirm).performClick();
        assertEquals(0, a.notebookDB.countEvent());
        assertEquals(0, day.notebook.size());

        // The month view: March 2027 starts in its weekday's column; a blank cell does nothing, a day opens it.
        a.btn_dayview();
        GridView grid = a.monthViewFragment.gv_calendar;
        // getposition gives the grid index of the month's first day. The cell before it holds a
        // null item, and the 31 days run up to first + 30; for example, with first at 3, the last
        // day sits at 33.
        int first = new GetWeek("2027-03-01").getposition();
        assertNull(grid.getAdapter().getItem(first - 1));
        assertEquals("2027-03-01", ((Almanac) grid.getAdapter().getItem(first)).getGc());
        assertEquals("2027-03-31", ((Almanac) grid.getAdapter().getItem(first + 30)).getGc());
        // Clicking a blank cell leaves the title unchanged. Index first + 19 is the twentieth day
        // of the month, which opens that day's view.
        a.monthViewFragment.gv_calendarItemClicked(first - 1);
        a.monthViewFragment.gv_calendarItemClicked(first + 19);
        // Lets the posted switch run before the title and the day fragment are checked.
        latest();
        assertEquals("2027-03-20", a.btn_title.getText().toString());
        assertTrue(day.isVisible());
    }
}
