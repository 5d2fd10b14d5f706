/*
 * Shows the logged-in admin's activities in a list and sends the admin's actions to the presenter.
 * The list first comes from a JSON string passed in the launching intent. Tapping a row stores
 * that activity's id and address, then asks the presenter to search people; the success callback
 * opens SearchPeopleActivity with the results. The back button and the hardware back key both open
 * a confirm dialog that calls the presenter's logout. A failure message containing "token error"
 * sends the user back to LoginActivity. onRestart reloads the list, and the success callback swaps
 * the adapter's data.
 */
package cn.cyroro.healthbook.function.activitylist;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.function.login.LoginActivity;
import cn.cyroro.healthbook.function.searchpeople.SearchPeopleActivity;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.UtilsClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

public class ActivityListActivity extends ViewActivity implements
        ActivityListContract.View {
    /**
     * Rows currently shown. onCreate fills it from the intent and getActivityListSuccess replaces
     * it. The click handler indexes it by list position, so it must stay the same array the
     * adapter renders.
     */
    JSONArray activityJsonarray;
    ActivityListAdapter activityListAdapter;

    @BindView(R.id.activitylist_lv)
    ListView activitylist_lv;

    private ProgressDialog dialog;//进度条
    /**
     * Assigned only in setPresenter and null until that call.
     */
    ActivityListContract.Presenter presenter;
    /**
     * Static reference to the live screen. onDestroy clears it only if it still points at this
     * instance, so a newer screen's reference is kept.
     */
    public static ActivityListActivity instance;

    /**
     * Read from shared preferences in onCreate, with an empty string when nothing was stored.
     * Every presenter call in this class passes it unchanged.
     */
    private String admin_token = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activitylist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new ProgressDialog(this);
        // The result is not stored here. The presenter field is filled only through setPresenter,
        // which must have run before any click or onRestart uses it.
        new ActivityListPresenter(this,this);
        Intent intent=getIntent();
        instance=this;
        admin_token = (String) SPUtil.get(getApplicationContext(), "login_admin_token", "");
        // Parses the caller's list stored under "activityJsonArray"; the adapter is given this
        // same array object.
        activityJsonarray= JSON.parseArray(intent.getStringExtra("activityJsonArray"));
        activityListAdapter = new ActivityListAdapter(activityJsonarray,this);
        activitylist_lv.setAdapter(activityListAdapter);
        activitylist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is handled only when isNotFastClick returns true, so a rapid repeat does
                // not send a second search.
                if(UtilsClick.isNotFastClick()){
                Log.d("activityListActivity","activityListActivity::"+activityJsonarray);
                // The list position is used directly as the array index because the adapter
                // renders the same array in order.
                String activity_id = activityJsonarray.getJSONObject(position).getString("id");
                MyApplication.setActivityId(activity_id);
                // The id is kept both in MyApplication and in shared preferences under
                // "activityid", with the address under "address".
                SPUtil.put(getApplicationContext(), "activityid", activity_id);
                String address = activityJsonarray.getJSONObject(position).getString("address");
                SPUtil.put(getApplicationContext(), "address", address);
                // Sends intentIndex 1 with the tapped activity's id. The presenter answers through
                // searchPeopleSuccess or searchPeopleFailure.
                presenter.searchPeople(1, null, null, admin_token, activity_id);}
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick({R.id.activitylist_btback,R.id.searchpeople_communityList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activitylist_btback:
                // The on-screen back button goes through the same confirm dialog as the hardware
                // back key.
                doLogout();
                break;
            case R.id.searchpeople_communityList:
                to_communityList(3);
                break;
        }
    }

    /**
     * Runs the same search as a row tap but with the given intentIndex and no activity id.
     * searchPeopleSuccess carries the index into SearchPeopleActivity's extras.
     */
    private void to_communityList(int i) {
        presenter.searchPeople(i, null, null, admin_token, null);
    }

    private void doLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage("是否确认退出?");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Sends the token with the device id; logoutSuccess or logoutFailure
                        // reports the outcome.
                        presenter.logout(admin_token, DeviceId.getDeviceId());
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void setPresenter(ActivityListContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void searchPeopleSuccess(int intentIndex, JSONArray userJsonArray, String activityId) {
        Log.d("activityLog","arrivehere:::intentIndex:"+intentIndex+",userJsonArray:"+userJsonArray+",activityId:"+activityId);
        Intent intent = new Intent(ActivityListActivity.this,
                SearchPeopleActivity.class);
        // The user array is passed as its JSON string, together with the activity id and
        // intentIndex.
        intent.putExtra("userJsonArray", userJsonArray.toString());
        intent.putExtra("activityId", activityId);
        intent.putExtra("intentIndex", intentIndex);
        startActivity(intent);
    }

    @Override
    public void searchPeopleFailure(String message) {
        // Any message containing "token error" is treated as an expired login: the user is told to
        // log in again, LoginActivity opens, and this screen finishes. Other messages are only
        // shown in a toast.
        if (message.indexOf("token error") != -1) {
            Toast.makeText(ActivityListActivity.this, "登录过期，请重新登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(ActivityListActivity.this, LoginActivity.class));
            finish();
        } else {
            Toast.makeText(ActivityListActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress(int type, boolean isShow) {
        dialog.setCancelable(false);
        // Type 1 is data loading and type 2 is logout; other types change nothing. Showing
        // replaces the dialog field with a new ProgressDialog, so the matching hide call dismisses
        // the latest one.
        if (type == 1) {//获取数据
            if (isShow) {
                // 显示进度条
                dialog = ProgressDialog.show(this, "", "正在获取数据，请稍等！");
            } else {
                dialog.dismiss();
            }
        } else if (type == 2) {//注销登录
            if (isShow) {
                // 显示进度条
                dialog = ProgressDialog.show(this, "", "正在退出，请稍等！");

            } else {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void logoutSuccess() {
        startActivity(new Intent(ActivityListActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void logoutFailure(String message) {
        Toast.makeText(ActivityListActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getActivityListSuccess(JSONArray activity_list) {
        Log.d("arriveHere","arriveHereActivityListActivity::"+activity_list);
        // Both the field and the adapter get the new array, so click positions keep matching the
        // rendered rows.
        this.activityJsonarray = activity_list;
        activityListAdapter.setList(activityJsonarray);
        activityListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getActivityListFailure(String message) {
        // Same expired-login handling as searchPeopleFailure.
        if (message.indexOf("token error") != -1) {
            Toast.makeText(ActivityListActivity.this, "登录过期，请重新登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(ActivityListActivity.this, LoginActivity.class));
            finish();
        } else {
            Toast.makeText(ActivityListActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means holding the key opens only one confirm dialog. The back key
        // is consumed, so default key handling does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                doLogout();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs when the screen returns after being stopped; the refreshed list arrives through
     * getActivityListSuccess.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //重新获取当前管理员的活动列表
        presenter.getActivityList(admin_token);
    }
}
