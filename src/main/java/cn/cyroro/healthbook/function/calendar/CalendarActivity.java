/*
 * Calendar screen that keeps the selected date as text on the top bar's title button, in
 * yyyy-MM-dd form. It swaps one container between a day-view and a month-view fragment. init opens
 * NoteBookDB, sets the title to today and attaches the day view. The toggle button hides one
 * fragment and shows the other, passing the title date parsed into a Calendar. The public refresh
 * and setdata methods let other classes push that date back into the fragments. Every view reads
 * the date back from the title text, so that text must stay parseable by formatter.
 */
package cn.cyroro.healthbook.function.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.db.NoteBookDB;
import cn.cyroro.healthbook.view.TopLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends ViewActivity {

    //top
    TopLayout layout_top;
    /**
     * Its text is the selected date; gettitle_String, gettitle_Date and gettitle_calendar all read
     * it back from here.
     */
    public Button btn_title;

    //备忘录添加事件按钮
    @BindView(R.id.btn_add)
    Button btn_add;
    //日视图页包含备忘事件（月视图暂定没有）
    @BindView(R.id.btn_dayview)
    Button btn_dayview;

    Intent intent;

    /**
     * Created in init and passed to each DialogCalendarAddEvent.
     */
    NoteBookDB notebookDB ;

    DayViewFragment dayViewFragment;
    MonthViewFragment monthViewFragment;
    FragmentManager fragmentManager;

    /**
     * Built on the first title click and reused for later clicks.
     */
    PopupWindow selectdateWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // init calls findViewById, so the layout must already be set when the super call returns.
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }



    /*
    simpleDateFormat用来用指定格式去格式化和解析日期
    实现按“年-月-日”的格式解析
    */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    String nowdate;
    /**
     * Set by setnowdate to the current time.
     */
    Date now;

    DatePicker getdate;
    private void init()
    {
        notebookDB = new NoteBookDB(this);


        layout_top = (TopLayout) findViewById(R.id.layout_top);
        btn_title = layout_top.getBtn_title();

        // Needs btn_title, so it must follow the line that takes it from layout_top.
        setnowdate();//设置当前日期

        //初始化dayview、monthview
        fragmentManager = getSupportFragmentManager();
        // Looking the fragments up by tag finds retained instances after a configuration change,
        // because setRetainInstance(true) keeps them. New ones are made only when none exist.
        dayViewFragment = (DayViewFragment) fragmentManager.findFragmentByTag("dayview");
        monthViewFragment = (MonthViewFragment) fragmentManager.findFragmentByTag("monthview");
        if (dayViewFragment == null) {
            dayViewFragment = new DayViewFragment();
            dayViewFragment.setRetainInstance(true);
        }
        if (monthViewFragment == null) {
            monthViewFragment = new MonthViewFragment();
            monthViewFragment.setRetainInstance(true);
        }

        //设置初始显示的fragment
        if (!dayViewFragment.isAdded()) {
            // Skipped when the day view is already attached, so a recreated activity does not add
            // a second copy into fragmentbox.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragmentbox,dayViewFragment,"dayview");
            fragmentTransaction.commit();
        }
    }

    /*
           显示当前日期
           按照指定格式格式化时间
           */
    public void setnowdate()
    {
        // MM and dd are zero-padded, so the title always has the fixed yyyy-MM-dd shape that
        // gettitle_Date parses back.
        now = new Date(System.currentTimeMillis());
        String today = formatter.format(now);
        btn_title.setText(today);
    }

    /*
    日期选择点击事件
    弹出日期选择窗口
     */

    public void btn_title(View view)
    {
        // The popup is created once and keeps the same PopWindowSelectDate view on every later
        // click.
        if (selectdateWindow == null)
        {
            PopWindowSelectDate m = new PopWindowSelectDate(this);
            selectdateWindow = new PopupWindow(
                    m,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            m.setPopupWindow(selectdateWindow);
            selectdateWindow.setFocusable(true);
        }

        // Gravity.TOP with a y offset of the top bar's height places the popup directly under the
        // bar.
        selectdateWindow.showAtLocation
                (btn_title, Gravity.TOP, 0,
                        layout_top.getHeight());
        selectdateWindow.update();
    }

    /*
    * 事件模块视图与月份视图的切换
    */
    @OnClick(R.id.btn_dayview)
    public void btn_dayview()
    {
        // Which branch runs depends on the day view's visibility. The button label is set to the
        // view the next click will switch to: day_view while the month view is showing, month_view
        // while the day view is showing.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(dayViewFragment.isVisible())
        {
            btn_dayview.setText(R.string.day_view);
            if(!monthViewFragment.isAdded())
            {
                fragmentTransaction.add(R.id.fragmentbox,monthViewFragment,"monthview");
            }
            else
            {
                fragmentTransaction.show(monthViewFragment);
            }

            fragmentTransaction.hide(dayViewFragment);
            // The month view is built by the commit, run at once here, so changeMonth finds it
            // ready and updates its grid on this (the UI) thread.
            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();
            monthViewFragment.changeMonth(gettitle_calendar());
            // Returning skips the commit at the end, since this transaction is already committed
            // and a transaction can be committed only once.
            return;
        }
        else
        {
            btn_dayview.setText(R.string.month_view);

            // The day view gets the title date both as a Calendar field and, through setdata, as
            // the title string.
            dayViewFragment.titledate_calendar = gettitle_calendar();
            fragmentTransaction.show(dayViewFragment);
            fragmentTransaction.hide(monthViewFragment);
            dayViewFragment.setdata(gettitle_String());
        }
        fragmentTransaction.commit();
    }

    /*
    备忘录添加事件按钮
    显示添加事件的对话框
    */
    @OnClick(R.id.btn_addevent)
    public void btn_addevent()
    {
        // The dialog gets the activity's own NoteBookDB.
        new DialogCalendarAddEvent(this,notebookDB).show();
    }

    public void refreshNoteBook(String datetime)
    {
        dayViewFragment.refreshNoteBook(datetime);
    }

    public void refreshView()
    {
        // With the month view showing, both fragments are refreshed so the hidden day view is
        // current when toggled back. With the day view showing, the month view is skipped because
        // btn_dayview calls changeMonth whenever it switches to it.
        if(dayViewFragment.isVisible())
        {
            refreshDayView();
        }
        else
        {
            refreshMonthView();
            refreshDayView();
        }
    }

    public void refreshDayView()
    {
        // Both day-view calls take the raw title text; titledate_calendar is updated last from the
        // same text.
        dayViewFragment.setdata(btn_title.getText().toString());
        dayViewFragment.refreshNoteBook(btn_title.getText().toString());
        dayViewFragment.titledate_calendar = gettitle_calendar();
    }

    public void refreshMonthView()
    {
        dayViewFragment.titledate_calendar = gettitle_calendar();
        monthViewFragment.changeMonth(dayViewFragment.titledate_calendar);
    }

    public Calendar gettitle_calendar()
    {
        // Built from gettitle_Date, so its value follows the title text.
        Calendar c = Calendar.getInstance();
        c.setTime(gettitle_Date());
        return c;
    }

    public Date gettitle_Date()
    {
        String date = gettitle_String();
        Date dd = null;
        try {
            // If the title text does not match yyyy-MM-dd, the ParseException is printed and null
            // is returned.
            dd = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dd;
    }

    public String gettitle_String()
    {
        return btn_title.getText().toString();
    }

    public void setdata(String date)
    {
        dayViewFragment.setdata(date);
    }
}
