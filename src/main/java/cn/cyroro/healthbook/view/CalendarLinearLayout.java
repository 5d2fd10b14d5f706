/*
 * Shows the current year-month, weekday, two-digit day of month and lunar date in the inflated
 * layout, and refreshes them about once a second while the view is attached. The constructor
 * inflates the layout into this view, binds the four text views and creates the Calendar.
 * onAttachedToWindow then builds a fresh Handler, stop flag and self-reposting Runnable and runs
 * the Runnable at once. onDetachedFromWindow sets the flag and removes the pending tick, so each
 * attach starts a new loop and each detach ends it.
 */
package cn.cyroro.healthbook.view;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.db.NoteBookDB;
import cn.cyroro.healthbook.utils.GetWeek;
import cn.cyroro.healthbook.utils.Lunar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarLinearLayout extends LinearLayout {
  @BindView(R.id.tv_Date)
     TextView               tv_Date;

  @BindView(R.id.tv_Date_Week)
  TextView               tv_Date_Week;

  @BindView(R.id.tv_Date_day)
  TextView               tv_Date_day;


    @BindView(R.id.tv_date_cdate)
    TextView tv_Date_cdate;


      private Calendar mCalendar;


    private Handler mHandler;
    private Runnable mRunnable;

    boolean mRunnableStopped = false;
    NoteBookDB notedb;

    Context context;
    private void init () {

        notedb = new NoteBookDB(getContext());
    }


    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();

        mRunnableStopped = false;
        // A Handler built with no Looper argument uses the looper of the calling thread, which is
        // the UI thread in onAttachedToWindow, so every tick may update the text views directly.
        mHandler = new Handler();

        /**
         * 每秒刷新一次日期显示的任务
         */

        mRunnable = new Runnable() {
            @Override
            public void run() {
                // After detach, the tick already posted is removed, and a run that still gets here
                // returns without reposting, which ends the loop.
                if(mRunnableStopped){
                    return;
                }


                mCalendar.setTimeInMillis(System.currentTimeMillis());

            String  DATE_FORMAT = "yyyy-MM-dd";
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
             String cHour = format.format(mCalendar.getTime());
            String cHour2= mCalendar.get(Calendar.YEAR)+"-"+String.format("%02d",mCalendar.get(Calendar.MONTH)+1);
            tv_Date.setText(cHour2);
            // GetWeek receives the yyyy-MM-dd string built just above, and its result is shown as
            // the weekday.
            GetWeek getWeek = new GetWeek(cHour);
            tv_Date_Week.setText(getWeek.getweek());
            tv_Date_day.setText(String.format("%02d",mCalendar.get(Calendar.DAY_OF_MONTH)));
         Lunar lunar = new Lunar( mCalendar);
            tv_Date_cdate.setText(lunar.getLunar());
                invalidate(); // 更新View, 重新调用onDraw()方法。

                long now = SystemClock.uptimeMillis();
                // Aligns the next tick to a whole uptime second, e.g. now = 12345 gives 12345 %
                // 1000 = 345 and next = 12345 + 655 = 13000.
                long next = now + (1000 - now % 1000); // 下一秒第一毫秒的时间
                mHandler.postAtTime(mRunnable, next);

            }
        };

        // The first tick runs synchronously, so the text is filled as soon as the view is attached
        // rather than up to a second later.
        mRunnable.run();
    }




    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRunnableStopped = true;
        mHandler.removeCallbacks(mRunnable);
    }





    public  CalendarLinearLayout(Context context, AttributeSet a) {
        super(context, a);

        this.context = context;
        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        LayoutInflater.from(context).inflate(R.layout.layout_homepage_calendar, this);
        ButterKnife.bind(this);
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }

    }



}
