/*
 * Shows one calendar day: a header and almanac panel filled from the Almanac table, and a list of
 * that day's notes from NoteBookDB. onCreateView binds the views and runs init, which opens the
 * database, reads the day held by the hosting CalendarActivity and loads both panels. A horizontal
 * fling moves titledate_calendar one day forward or back. setdata and refreshNoteBook then redraw
 * both panels, and the activity's title button is updated. Tapping a note opens
 * DialogCalendarAddEvent to edit it; a long press asks for confirmation and deletes it.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.db.DatabaseHelper;
import cn.cyroro.healthbook.data.db.NoteBookDB;
import cn.cyroro.healthbook.data.mode.Almanac;
import cn.cyroro.healthbook.data.mode.NoteBook;
import cn.cyroro.healthbook.utils.ChangeType;
import cn.cyroro.healthbook.utils.GetWeek;
import cn.cyroro.healthbook.view.CustomAlertDialog;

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

/**
 * 日视图
 */

public class DayViewFragment extends Fragment implements View.OnTouchListener, GestureDetector.OnGestureListener {

    @BindView(R.id.ll_fragment_day_view)
    LinearLayout ll_fragment_day_view;
    @BindView(R.id.lv_notebook)
    ListView lv_notebook;
    @BindView(R.id.tv_yearandmonth)
    TextView tv_yearandmonth;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_day) TextView tv_day;

    @BindView(R.id.tv_chinsesyear) TextView tv_chinsesyear;
    @BindView(R.id.tv_chinesezodiac) TextView tv_chinesezodiac;
    @BindView(R.id.tv_chinesemonth) TextView tv_chinesemonth;
    @BindView(R.id.tv_holiday) TextView tv_holiday;
    @BindView(R.id.tv_yi) TextView tv_yi;
    @BindView(R.id.tv_ji) TextView tv_ji;
    @BindView(R.id.tv_chong) TextView tv_chong;
    @BindView(R.id.tv_suici) TextView tv_suici;
    @BindView(R.id.tv_wuxing) TextView tv_wuxing;
    @BindView(R.id.tv_taishen) TextView tv_taishen;
    @BindView(R.id.tv_xiongshen) TextView tv_xiongshen;
    @BindView(R.id.tv_pengzu) TextView tv_pengzu;
    @BindView(R.id.tv_jishen) TextView tv_jishen;

    // 滑动日期
    DayViewFragment dayviewfragment;
    /**
     * The day on display. onFling moves this calendar in place, so each later swipe starts from
     * the day last shown.
     */
    public Calendar titledate_calendar;

    // 阳历， 农历年份，生肖，中文历法，节日
    Dao<Almanac, Long> almanacDao;

    CalendarActivity calendaractivity;

    SimpleDateFormat formatter;
    String date;
    Context context;
    NoteBookDB notebookDB;

    // 日历
    List<Almanac> almanacs;
    QueryBuilder<Almanac, Long> qb;

    // 天数
    String titledate;
    int index = 0;
    /**
     * Passed to refreshNextDate and refreshBeforeDate but never assigned, so it stays 0 and each
     * swipe moves exactly one day.
     */
    int changeDay = 0;

    // 备忘录
    List<NoteBook> notebook;
    /**
     * Wraps the notebook list object itself, so refreshNoteBook edits that list in place and
     * notifies instead of building a new adapter.
     */
    NoteBookAdapter nbAdapter;
    ChangeType changetype = new ChangeType();

    // 选项框
    CustomAlertDialog alertDialg;


    //滑动
    GestureDetector mGestureDetector;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_day_view,null);
        ButterKnife.bind(this,view);
        init();
        return view;
    }


    private void init() {

        // Must run first: setdata and the note query below use almanacDao and notebookDB.
        initDB();

        calendaractivity = (CalendarActivity) getActivity();

        // 获得titlename的Date字段
        titledate_calendar = calendaractivity.gettitle_calendar();

        // Cloned so that adding a day doesn't move titledate_calendar. The note query spans from
        // the title day to the same time one day later.
        Calendar c = (Calendar) titledate_calendar.clone();
        c.add(Calendar.DATE, 1);
        notebook = notebookDB.getDayNotes(titledate_calendar.getTime(), c.getTime());

        // 滑动事件有关
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(this);
        }
        ll_fragment_day_view.setOnTouchListener(this);
        // Being long-clickable makes the layout accept the down event, so the rest of a swipe
        // reaches onTouch and the gesture detector.
        ll_fragment_day_view.setLongClickable(true);

        // 显示时间
        titledate = calendaractivity.gettitle_String();
        setdata(titledate);

        // 展示记事本
        shownotebook();

    }

    private void initDB() {

        DatabaseHelper databasehelper;
        context = getActivity();
        // Paired with releaseHelper in onDestroyView.
        databasehelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        ConnectionSource connectionsource = databasehelper.getConnectionSource();

        try {

            // If this fails, the exception is only printed and almanacDao stays null.
            almanacDao = DaoManager.createDao(connectionsource, Almanac.class);

        } catch (SQLException e1) {

            e1.printStackTrace();
        }

        notebookDB = new NoteBookDB(getActivity());
    }


    /**
     * Fills the header and almanac panel from the row whose gc equals datename. A day without a
     * row shows its date only.
     */
    public void setdata(String datename) {

        // 新建数据库查询
        qb = almanacDao.queryBuilder();

        try {

            // gc is matched as an exact string, so datename must have the same form as the stored
            // value for a row to be found.
            qb.where().eq("gc", datename);

            almanacs = almanacDao.query(qb.prepare());
            if (almanacs.isEmpty()) {
                // The substrings assume a yyyy-MM-dd string: characters 0–3 give the year, 5–6 the
                // month and 8–9 the day.
                tv_yearandmonth.setText(datename.substring(0, 4) + "年" + datename.substring(5, 7) + "月");
                tv_week.setText(new GetWeek(datename).getweek());
                tv_day.setText(datename.substring(8, 10));
                // Every almanac field is cleared so that text from a previously shown day doesn't
                // remain after a swipe.
                for (TextView tv : new TextView[]{tv_chinsesyear, tv_chinesezodiac, tv_chinesemonth, tv_holiday, tv_yi,
                        tv_ji, tv_chong, tv_suici, tv_wuxing, tv_taishen, tv_xiongshen, tv_pengzu, tv_jishen}) {
                    tv.setText("");
                }
                return;
            }

            // Only the first matching row is used.
            tv_yearandmonth.setText(almanacs.get(0).getGc().substring(0, 4) + "年" + almanacs.get(0).getGc().substring(5,7) + "月");
            GetWeek week = new GetWeek(almanacs.get(0).getGc());
            tv_week.setText(week.getweek());
            tv_day.setText(almanacs.get(0).getGc().substring(8,10));

            tv_chinsesyear.setText("农历" + almanacs.get(0).getNln());
            tv_chinesezodiac.setText(almanacs.get(0).getSx());
            tv_chinesemonth.setText(almanacs.get(0).getCmonth() + almanacs.get(0).getCday());

            // The holiday field is cleared when absent, because the same views are reused from one
            // day to the next.
            if (almanacs.get(0).getJq() != null) {
                tv_holiday.setText(almanacs.get(0).getJq());
            }else {
                tv_holiday.setText("");
            }

            tv_yi.setText(almanacs.get(0).getYy());
            tv_ji.setText(almanacs.get(0).getJj());
            tv_chong.setText(almanacs.get(0).getCs());
            tv_suici.setText(almanacs.get(0).getGz().substring(0,3) + "年，" + "生肖属" + almanacs.get(0).getSx());
            tv_wuxing.setText(almanacs.get(0).getNy().substring(18) + " " + almanacs.get(0).getSes());
            tv_taishen.setText(almanacs.get(0).getTszf());
            tv_xiongshen.setText(almanacs.get(0).getXsyj());
            tv_pengzu.setText(almanacs.get(0).getPzbj());
            tv_jishen.setText(almanacs.get(0).getJsyq());


        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void shownotebook() {

        // This adapter holds the same list object that refreshNoteBook later empties and refills.
        nbAdapter = new NoteBookAdapter(getActivity(), notebook);
        lv_notebook.setAdapter(nbAdapter);
    }

    /**
     * 点击日历后刷新当天日程备忘录
     *
     * @param datename
     */
    public void refreshNoteBook(String datename) {
        // The list is emptied and refilled, not replaced, because nbAdapter keeps a reference to
        // this very list.
        notebook.clear();
        nbAdapter.notifyDataSetChanged();

        Date date_db = changetype.String2Date(datename);

        // As in init, the query runs from datename to one day later.
        Calendar c = (Calendar) changetype.String2Calendar(datename).clone();

        c.add(Calendar.DATE, 1);

        List<NoteBook> notebook_checknew = notebookDB.getDayNotes(date_db, c.getTime());

        for (NoteBook nb : notebook_checknew) {
            notebook.add(nb);
            nbAdapter.notifyDataSetChanged();
        }

    }

    // 备忘录点击响应事件
    @OnItemClick(R.id.lv_notebook)
    public void lv_notebook(int position) {

        // The dialog is opened with the existing note object, so its save writes to that note
        // instead of a new one.
        final NoteBook notebook = nbAdapter.getItem(position);

        DialogCalendarAddEvent dialog = new DialogCalendarAddEvent(getActivity(), notebookDB, notebook);

        setAddEventDialogTitle(dialog);
        dialog.show();
    }

    protected void setAddEventDialogTitle(DialogCalendarAddEvent dialog){
        dialog.setTitle("修改提醒事件");
    }

    // 备忘录长按响应事件
    @OnItemLongClick(R.id.lv_notebook)
    public boolean lv_notebookItemLongClicked(int position) {

        final NoteBook notebook = nbAdapter.getItem(position);

        alertDialg = new CustomAlertDialog(getActivity());

        // The dialog's views exist only once it is shown, so it is shown before they are filled.
        alertDialg.show();
        setDialogContext(notebook);

        // Returning true consumes the long press, so the item click handler doesn't also run.
        return true;
    }

    protected void setDialogContext(final NoteBook notebook){

        alertDialg.setTitle("提示");
        alertDialg.setPosBtnText("确定");
        alertDialg.setNegBtnText("取消");
        alertDialg.setMessage(getActivity().getResources().getString(R.string.confirm_delete));
        alertDialg.setSingleButton(false);
        alertDialg.setNegListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialg.dismiss();
            }
        });
        alertDialg.setPosListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the delete, the list is reloaded for the date the activity reports as its
                // title.
                notebookDB.DeleteNote(notebook);
                refreshNoteBook(calendaractivity.gettitle_String());
                alertDialg.dismiss();
            }
        });
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // A finger moving left (start x greater than end x) shows the next day and moving right
        // shows the previous one. Equal x does nothing.
        if(e1.getX() > e2.getX()){
            String dateString = refreshNextDate(changeDay);
            setdata(dateString);
            refreshNoteBook(dateString);
            calendaractivity.btn_title.setText(dateString);

        }else if(e1.getX() < e2.getX()){
            String dateString = refreshBeforeDate(changeDay);
            setdata(dateString);
            refreshNoteBook(dateString);
            calendaractivity.btn_title.setText(dateString);

        }

        // The redraw has already happened by this point; false reports the fling as not consumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees each event first. Returning false leaves the event for the layout's
        // own handling.
        mGestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the helper obtained in initDB.
        OpenHelperManager.releaseHelper();
    }


    private String refreshNextDate(int changeDay){

        // With changeDay at 0 this is 1, so titledate_calendar itself moves one day ahead.
        // Calendar months are 0-based, hence MONTH+1. Month 3, day 5 formats as -03-05, which
        // matches the substrings setdata reads.
        changeDay = changeDay + 1;

        titledate_calendar.add(Calendar.DATE,changeDay);

        return  	titledate_calendar.get(Calendar.YEAR) + "-"
                + String.format("%02d", titledate_calendar.get(Calendar.MONTH)+1) + "-"
                + String.format("%02d", titledate_calendar.get(Calendar.DATE));
    }

    private String refreshBeforeDate(int changeDay){

        // With changeDay at 0 this is -1, so titledate_calendar moves one day back. The string is
        // formatted the same way as in refreshNextDate.
        changeDay = changeDay - 1;

        titledate_calendar.add(Calendar.DATE,changeDay);

        return  	titledate_calendar.get(Calendar.YEAR) + "-"
                + String.format("%02d", titledate_calendar.get(Calendar.MONTH)+1) + "-"
                + String.format("%02d", titledate_calendar.get(Calendar.DATE));

    }


    @Override
    public boolean onDown(MotionEvent e) {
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
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

}
