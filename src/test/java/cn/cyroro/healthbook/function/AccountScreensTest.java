/*
 * Walks the account screens through AppTestSupport's helpers. A registered user's home screen is
 * checked with measuring, the report and logout. An installer binds the device to a community. An
 * admin picks an event, signs a user in and logs in for them. The settings list shows the device
 * id. Each step clicks real views, then waits on a condition or checks the activity the click
 * started, so server replies reach the screens before they are asserted.
 */
package cn.cyroro.healthbook.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyroro.healthbook.AppTestSupport;
import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.function.activitylist.ActivityListActivity;
import cn.cyroro.healthbook.function.community.CommunityActivity;
import cn.cyroro.healthbook.function.login.LoginActivity;
import cn.cyroro.healthbook.function.main.MainActivity;
import cn.cyroro.healthbook.function.measureHome.MeasureNewHomeActivity;
import cn.cyroro.healthbook.function.searchpeople.SearchPeopleActivity;
import cn.cyroro.healthbook.function.set.SetActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import standin.AppApi;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTestSupport {

    /** A row tap a second after the last (the lists drop faster taps). */
    private static void tap(ListView list) {
        // Moving the shadow clock one second forward puts each tap past the lists' filter for
        // quick repeat taps; without it, a second tap in the same test could be dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(list).performItemClick(0);
    }

    private static void confirm() {
        // Presses the positive button of the most recently shown alert dialog.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void homeShowsTheUserOpensMeasuringShowsTheReportAndLogsOut() throws Exception {
        register("13800000001", "pw", "张三");
        passwordLogin(login(), "13800000001", "pw");
        MainActivity m = open(MainActivity.class);
        assertEquals("张三", ((TextView) m.findViewById(R.id.tv_new_main_name)).getText().toString());
        waitFor(() -> m.findViewById(R.id.lodingview_new_main).getVisibility() == View.GONE); // the avatar loads before the logout below
        click(m.findViewById(R.id.btn_new_main_jiance));
        assertNotNull(started(MeasureNewHomeActivity.class));
        click(m.findViewById(R.id.btn_new_main_report));
        // The report reply opens an alert titled 健康报告. Waiting for that title lets the reply
        // arrive before the logout click.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().equals("健康报告"));
        click(m.findViewById(R.id.btn_new_main_exit));
        // Logout asks for confirmation. Confirming starts LoginActivity and finishes the home
        // screen.
        confirm();
        assertNotNull(started(LoginActivity.class));
        assertTrue(m.isFinishing());
    }

    @Test
    public void installerBindsTheKioskToACommunity() {
        AppApi.addCommunity("阳光社区");
        AppApi.addInstaller("13800000002", "pw", "安装员");
        passwordLogin(login(), "13800000002", "pw");
        CommunityActivity c = open(CommunityActivity.class);
        // Taps the first row, the only community seeded. Confirming binds it, and the login screen
        // then names the community in its device-id line.
        tap(c.findViewById(R.id.community_list));
        confirm();
        assertNotNull(started(LoginActivity.class));
        assertTrue(((TextView) login().findViewById(R.id.new_login_tv_deviceid)).getText().toString().contains("阳光社区"));
    }

    @Test
    public void adminPicksAnEventSignsAUserInAndLogsInForThem() throws Exception {
        int c = AppApi.addCommunity("阳光社区");
        // Binds this device's id to the community through the API before any screen opens.
        ApiServiceManager.getApiServiceInstance(app).bindCommunity(String.valueOf(c), MyApplication.deviceId).execute();
        int user = register("13800000001", "pw", "张三");
        AppApi.addAdmin("13800000003", "pw", "管理员", c);
        AppApi.addEventUser(AppApi.addEvent(c, "义诊", "2026-01-01", "2026-01-02", "社区中心"), user);
        passwordLogin(login(), "13800000003", "pw");
        ActivityListActivity events = open(ActivityListActivity.class);
        // The community-wide button opens the people list with no event chosen. The dialog there
        // hides the sign-in button.
        click(events.findViewById(R.id.searchpeople_communityList));
        SearchPeopleActivity all = open(SearchPeopleActivity.class);
        tap(all.findViewById(R.id.searchpeople_lv));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_signIn).getVisibility());

        // Choosing the event instead opens the people list for it, where the sign-in button is
        // shown.
        tap(events.findViewById(R.id.activitylist_lv));
        SearchPeopleActivity people = open(SearchPeopleActivity.class);
        ListView list = people.findViewById(R.id.searchpeople_lv);
        tap(list);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_signIn));
        // Sign-in goes to the server. The row's label is read from a freshly built adapter view
        // until it says 已签到.
        waitFor(() -> "已签到".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.helplogin_sign)).getText().toString()));

        // Tapping the signed-in row again offers help login. OK opens the home screen with
        // login_index 1 and stores this user's id as the logged-in user.
        tap(list);
        Dialog helpLogin = ShadowDialog.getLatestDialog();
        click(helpLogin.findViewById(R.id.dialog_bt_ok));
        MainActivity home = open(MainActivity.class);
        assertEquals(1, home.getIntent().getIntExtra("login_index", -1));
        assertEquals(String.valueOf(user), cn.cyroro.healthbook.utils.SPUtil.get(app, "login_user_userid", ""));
    }

    @Test
    public void settingsShowTheNetworkWithoutWifiAndTheDeviceId() {
        // A null Wi-Fi entry leaves the device with no Wi-Fi network to show.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        SetActivity s = Robolectric.buildActivity(SetActivity.class).setup().get();
        ExpandableListView groups = s.findViewById(R.id.elistView_setting_item);
        // There are three groups. Position 6 in the flat list is the row whose dialog shows the
        // device id.
        assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
        groups.performItemClick(groups, 6, 0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("设备ID号：" + MyApplication.deviceId, message.getText().toString());
    }
}
