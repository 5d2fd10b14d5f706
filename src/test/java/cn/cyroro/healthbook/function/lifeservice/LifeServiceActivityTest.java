/*
 * Checks the life-service screen's paged grid of hotlines and its dial flow. The pager has two
 * pages, and a tap on one item opens a dialog that describes the line. The dialog's confirm button
 * then starts a dial intent for that number. The test runs on SDK 35 under Robolectric.
 */
package cn.cyroro.healthbook.function.lifeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.cyroro.healthbook.R;

/** The 13 hotlines in pages of 10; tapping one tells what it is for and dials it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LifeServiceActivityTest {

    @Test
    public void hotlineDials() {
        LifeServiceActivity a = Robolectric.buildActivity(LifeServiceActivity.class).setup().get();
        // Two pages, with one radio button per page to mark the page that is showing.
        assertEquals(2, a.general_pageview.getTotalPage());
        assertEquals(2, a.rg_pagerView_choice.getChildCount());

        // Only the first page's grid is checked, and it holds a full page of ten items.
        GridView page = (GridView) ((ViewGroup) a.general_pageview.getChildAt(0)).findViewById(R.id.custom_general_gridView);
        assertEquals(10, page.getAdapter().getCount());
        // Item 6 on the first page must be the 12345 line; the looper is idled so the click's
        // dialog gets shown.
        page.performItemClick(null, 6, 6);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("市长热线 12345", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("杭州市人民政府"));
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission comes into it.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
    }
}
