/*
 * Checks two home-screen views and the date helpers beneath them under Robolectric. The lunar and
 * weekday cases call Lunar and GetWeek directly on fixed days. The view test builds a bare
 * Activity and puts a CalendarLinearLayout in it, then compares the layout's texts with a fresh
 * Lunar of the current time. It then swaps in a NewsCagetoryPageView fed twelve categories, idles
 * the main looper so the pages get built, and taps a tile on the first page while recording what
 * reaches the handler the pager was given.
 */
package cn.cyroro.healthbook.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cyrerex.customlistener.TransactionHeadler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.mode.NewsCategoryMode;
import cn.cyroro.healthbook.utils.GetWeek;
import cn.cyroro.healthbook.utils.Lunar;

/** The calendar strip and the news pager; the lunar and weekday rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeWidgetsTest {

    /**
     * Takes a 1-based month and subtracts one for GregorianCalendar, whose months start at 0, so
     * lunar(2026, 2, 17) builds a calendar for 17 February.
     */
    private static String lunar(int y, int m, int d) {
        return new Lunar(new GregorianCalendar(y, m - 1, d)).getLunar();
    }

    @Test
    public void lunarAndWeekday() {
        // These two cases fall on the first day of a lunar year. The next ones check the eve of a
        // new year, which still belongs to the old year's last month, then a leap month and a
        // thirtieth day.
        assertEquals("庚子年正月初一", lunar(1900, 1, 31));
        assertEquals("丙午年正月初一", lunar(2026, 2, 17));
        assertEquals("乙巳年腊月廿九", lunar(2026, 2, 16));
        assertEquals("癸卯年闰二月初一", lunar(2023, 3, 22));
        assertEquals("甲辰年冬月三十", lunar(2024, 12, 30));
        assertEquals("庚申年腊月初一", lunar(2100, 12, 31));
        assertEquals("星期三", new GetWeek("2026-12-16").getweek());
        // Position counts Sunday as 0 and Saturday as 6. The first of these days is a Sunday, and
        // the second, six days later across the end of a 28-day February, is a Saturday.
        assertEquals(0, new GetWeek("2027-02-28").getposition());
        assertEquals(6, new GetWeek("2027-03-06").getposition());
    }

    @Test
    public void calendarStripAndNewsPager() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarLinearLayout strip = new CalendarLinearLayout(a, null);
        a.setContentView(strip);
        Calendar now = Calendar.getInstance();
        // The expected text is a new Lunar of the current time, so both sides describe the same
        // day.
        assertEquals(new Lunar(now).getLunar(), ((TextView) strip.findViewById(R.id.tv_date_cdate)).getText().toString());
        // Only the prefix is checked, since the weekday itself depends on when the test runs.
        assertTrue(((TextView) strip.findViewById(R.id.tv_Date_Week)).getText().toString().startsWith("星期"));

        // 12 categories make two pages of 10; the last tile is the "add" one; a tap hands the category on.
        final List<Message> taps = new ArrayList<>();
        NewsCagetoryPageView pager = new NewsCagetoryPageView(a, null);
        pager.setmTimeLineTransHandler(new TransactionHeadler() {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied with Message.obtain because the one passed to
                // handleMessage may be recycled once handling ends.
                taps.add(Message.obtain(msg));
            }
        });
        List<NewsCategoryMode> items = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            NewsCategoryMode c = new NewsCategoryMode();
            c.setNewsName("栏目" + i);
            // Each category gets an icon resource, here an image from the app's own mipmaps.
            c.setBigIconNum(R.mipmap.iv_icon_loading_fails);
            items.add(c);
        }
        pager.setmItemList(items);
        a.setContentView(pager);
        // Idling the main looper runs the work the pager posted while being attached, so its pages
        // exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getTotalPage());
        // The pager's first child holds page one, and that page's grid is found by id inside it.
        GridView page = (GridView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.custom_gridView);
        assertEquals(10, page.getAdapter().getCount());
        // With a null view and id 3, the click names the fourth category, which is not the "add"
        // tile. A second idle lets anything the click posted run before the check.
        page.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, taps.size());
        // assertSame demands the very object from the list, not an equal copy.
        assertSame(items.get(3), taps.get(0).obj);
    }
}
