/*
 * Shows a searchable list of community or event users to a staff member and lets them help a
 * chosen user log in, or sign that user in to an event. onCreate reads the launch mode
 * ("intentIndex"), the event id and the first user list from the intent, fills the adapter, and
 * wires buttons that ask the SearchPeopleContract presenter to search, log in, sign in or log out.
 * The presenter answers through the View callbacks further down. Tapping a row, or a match in
 * queryNextSuccess, copies that user's fields into shared fields; set_dialog then opens the helper
 * dialog while Mytask fetches the photo off the main thread. A broadcast with this class's own
 * action string reloads the list, and a failure containing "token error" sends the staff member
 * back to LoginActivity.
 */
package cn.cyroro.healthbook.function.searchpeople;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.function.activitylist.ActivityListActivity;
import cn.cyroro.healthbook.function.arcFace.faceLogin.DetecterActivity;
import cn.cyroro.healthbook.function.arcFace.faceLogin.DetecterByActivity;
import cn.cyroro.healthbook.function.login.LoginActivity;
import cn.cyroro.healthbook.function.main.MainActivity;
import cn.cyroro.healthbook.ui.QuestionNaire;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;
import cn.cyroro.healthbook.utils.UtilsClick;
import cn.cyroro.healthbook.view.MarqueeTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * @Describe 用户列表
 */
public class SearchPeopleActivity extends ViewActivity implements SearchPeopleContract.View {
    /**
     * Shown in place of the list whenever the current user array is empty, both at start and after
     * each search.
     */
    @BindView(R.id.tv_zwsj)
    TextView tv_zwsj;

    @BindView(R.id.tb_searchpeople_btback)
    TextView tb_searchpeople_btback;

    @BindView(R.id.searchpeople_btall)
    Button bt_all;

    @BindView(R.id.searchpeople_title)
    TextView tv_titlr;

    @BindView(R.id.searchpeople_btback)
    RelativeLayout bt_back;

    @BindView(R.id.searchpeople_bt_next)
    RelativeLayout bt_next;

    @BindView(R.id.searchpeople_bt_signInByface)
    RelativeLayout bt_signInByface;

    @BindView(R.id.searchpeople_btok)
    Button bt_ok;

    @BindView(R.id.new_question)
    RelativeLayout bt_question;

    @BindView(R.id.searchpeople_lv)
    ListView searchpeople_lv;

    @BindView(R.id.searchpeople_name)
    EditText searchpeople_name;

    @BindView(R.id.searchpeople_num)
    EditText searchpeople_num;

    /**
     * The helper-login dialog for the selected user. It is recreated by each set_dialog call, and
     * Mytask, loginSuccess, signInSuccess and the dialog's cancel button all act on the most
     * recent one.
     */
    android.app.AlertDialog builder;

    /**
     * Replaced by a new ProgressDialog each time showProgress shows one, so hiding always
     * dismisses the latest.
     */
    private ProgressDialog dialog;

    SearchPeopleAdapter searchPeopleAdapter;

    SearchPeopleContract.Presenter presenter;

    private RefreshReceiver refreshReceiver;

    private IntentFilter intentFilter;

    /**
     * The photo id, name, phone number, id and signIn value of the selected user are copied from
     * userJsonArray by a row tap or by queryNextSuccess. The dialog buttons and Mytask read them
     * later.
     */
    String photoid = null;

    String name = null;

    String userId;

    String signIn;

    String phoneNum;

    /**
     * 签到所需的活动ID
     */
    String activityId = null;

    String signInUserId = null;

    String token = "";

    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy only while it
     * still points at this instance.
     */
    public static SearchPeopleActivity instance = null;

    /**
     * 判断是否是从工作人员登陆界面跳转过来
     */
    int getIntentIndex_fromActivity;

    /**
     * The list currently on screen. The adapter, row taps, the face screens and queryNextSuccess
     * all index into it, so it is replaced together with the adapter's list.
     */
    JSONArray userJsonArray;

    /**
     * 获取SharedPreferences中的表示身份的token
     */
    private String admin_token = "";

    /**
     * The launching intent must carry extras with "intentIndex" and a "userJsonArray" string that
     * parses to a JSON array. Mode 1 is an event's user list, 2 means the back button logs out,
     * and 3 is a plain community list; any other value keeps the layout defaults.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化Token
        admin_token = (String) SPUtil.get(getApplicationContext(), "login_admin_token", "");

        // Published before anything else runs so other screens can reach this one through the
        // static field.
        instance = this;

        //创建IntentFilter对象
        intentFilter = new IntentFilter();
        //注册BroadcastReceiver，intent-filter的action
        intentFilter.addAction("cn.cyroro.healthbook.function.searchpeople.SearchPeopleActivity");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        refreshReceiver = new RefreshReceiver();
        //绑定
        registerReceiver(refreshReceiver, intentFilter);

        //注册Presenter
        new SearchPeoplePresenter(this, this);

        // Starts as an unshown dialog so that showProgress can call setCancelable and dismiss
        // before any dialog has been shown.
        dialog = new ProgressDialog(this);

        Intent intent = getIntent();

        // getExtras() is dereferenced directly, so a launch without extras fails here.
        getIntentIndex_fromActivity = intent.getExtras().getInt("intentIndex");

        if (getIntentIndex_fromActivity == 1) {
            tv_titlr.setText("活动用户列表");
            bt_next.setVisibility(View.VISIBLE);
            bt_signInByface.setVisibility(View.VISIBLE);
        }

        if (getIntentIndex_fromActivity == 2) {//是从登陆进来的，菜单修改成退出
            tv_titlr.setText("社区用户列表");
            tb_searchpeople_btback.setText("退出");
        }

        if (getIntentIndex_fromActivity == 3) {//是从活动类别进来的：
            tv_titlr.setText("社区用户列表");
        }

        //获取ActivityId
        String str = intent.getStringExtra("activityId");
        activityId = str;

        String string = intent.getStringExtra("userJsonArray");
        userJsonArray = JSON.parseArray(string);

        //在初始化页面时根据数据显示或隐藏无数据textview
        if (userJsonArray.size() == 0) {
            tv_zwsj.setVisibility(View.VISIBLE);
            searchpeople_lv.setVisibility(View.GONE);
        } else {
            tv_zwsj.setVisibility(View.GONE);
            searchpeople_lv.setVisibility(View.VISIBLE);
        }

        // The adapter gets the same array instance, so row positions line up with userJsonArray.
        searchPeopleAdapter = new SearchPeopleAdapter(userJsonArray, this);

        searchpeople_lv.setAdapter(searchPeopleAdapter);

        //搜索
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                InputMethodManager manager = (InputMethodManager) SearchPeopleActivity
                        .this.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(searchpeople_name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                manager.hideSoftInputFromWindow(searchpeople_num.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // When both fields are empty the search is sent as (null, null), the same as "show
                // all". If either field has text, both strings are sent, and one of them may be
                // empty.
                if (searchpeople_name.getText().toString().equals("")&&searchpeople_num.getText().toString().equals("")){
                    presenter.searchPeople(null, null,admin_token, activityId);
                }else{

                    presenter.searchPeople(searchpeople_name.getText().toString(), searchpeople_num.getText().toString(), admin_token, activityId);
                }

            }
        });

        //查询全部用户
        bt_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //隐藏软键盘
                InputMethodManager manager = (InputMethodManager) SearchPeopleActivity
                        .this.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(searchpeople_name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                manager.hideSoftInputFromWindow(searchpeople_num.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Lists every user, still scoped by activityId, which is null when the intent had
                // none.
                presenter.searchPeople(null, null, admin_token, activityId);
            }
        });

        searchpeople_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A row opens the dialog only when UtilsClick.isNotFastClick() allows it, so
                // repeated taps do not stack dialogs.
                if (UtilsClick.isNotFastClick()) {
                    photoid = userJsonArray.getJSONObject(position).getString("photoId");
                    name = userJsonArray.getJSONObject(position).getString("name");
                    phoneNum = userJsonArray.getJSONObject(position).getString("phoneNumber");
                    userId = userJsonArray.getJSONObject(position).getString("id");
                    signIn = userJsonArray.getJSONObject(position).getString("signIn");

                    // The dialog opens with the bundled default head; set_dialog's Mytask replaces
                    // it with the user's photo once it loads.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.head);


                    set_dialog(bmp);
                }

            }
        });

        //退出
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only in mode 2 does this button log out (after confirmation); in every other
                // mode it just closes the screen.
                if (getIntentIndex_fromActivity == 2) {
                    doLogout();
                } else {
                    finish();
                }
            }
        });

        //调查问卷
        bt_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pushIntent = new Intent(SearchPeopleActivity.this, QuestionNaire.class);
                startActivity(pushIntent);
            }
        });

        //下一步(从用户列表的页面选择调用摄像头，进行人脸认证登陆）
        // 进入人脸比对登录界面
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole current list to face login as a JSON string, with Camera 1 and
                // intentIndex 2.
                Intent mIntent = new Intent(SearchPeopleActivity.this, DetecterActivity.class);
                mIntent.putExtra("Camera", 1);
                mIntent.putExtra("userList", userJsonArray.toString());
                mIntent.putExtra("intentIndex", 2);
                startActivity(mIntent);
            }
        });

        // 人脸签到
        bt_signInByface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Face sign-in also needs the event id, so it is passed along with the list.
                Intent mIntent = new Intent(SearchPeopleActivity.this, DetecterByActivity.class);
                mIntent.putExtra("Camera", 1);
                mIntent.putExtra("userList", userJsonArray.toString());
                mIntent.putExtra("activityId", activityId);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled. Only "确定" calls presenter.logout
     * with the staff token and this device's id; the presenter then reports back through
     * logoutSuccess or logoutFailure.
     */
    private void doLogout() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setCancelable(false);
        dialog.setMessage("是否确认退出?");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.logout(admin_token, DeviceId.getDeviceId());
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Builds the helper dialog for the user whose fields were last stored. It shows the dialog
     * first, because the dialog_helplogin content view is set on its window and findViewById can
     * only find views after that. It then starts the photo download, fills in the prompt and head,
     * and wires login, sign-in and cancel to the presenter.
     */
    private void set_dialog(Bitmap pic) {
        builder = new android.app.AlertDialog.Builder(this).create();
        builder.setCancelable(false);
        builder.show();
        builder.getWindow().setContentView(R.layout.dialog_helplogin);

        MarqueeTextView dialog_name = (MarqueeTextView) builder.findViewById(R.id.dialog_name);

        CircleImageView dialog_head = (CircleImageView) builder.findViewById(R.id.dialog_head);

        Button bt_ok = (Button) builder.findViewById(R.id.dialog_bt_ok);

        Button bt_cancle = (Button) builder.findViewById(R.id.dialog_bt_cancle);

        Button bt_signIn = (Button) builder.findViewById(R.id.dialog_bt_signIn);

        //设置图片
        new Mytask().execute();

        // The prompt is "确定协助" (4 chars) + name + "登录？" (3 chars). For the name "张三" the text is 9
        // chars: 0..9 is set grey, then 4..6 recolours just the name blue.
        SpannableStringBuilder style = new SpannableStringBuilder("确定协助" + name + "登录？");
        style.setSpan(
                new ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                name.length() + 7,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(
                new ForegroundColorSpan(Color.parseColor("#039dd6")),
                4,
                name.length() + 4,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog_name.setText(style);

        // Shows the passed bitmap straight away; Mytask may overwrite it with the real photo when
        // it finishes.
        dialog_head.setImageBitmap(pic);

        // Only an event's user list (mode 1) has a title to switch, the next button and signing in.
        if (getIntentIndex_fromActivity == 1) {
        tv_titlr.setText("活动用户列表");
        bt_next.setVisibility(View.VISIBLE);
        bt_signIn.setVisibility(View.VISIBLE);
        }

        // Logs in as the selected user with the staff token and device id. The dialog stays open
        // until loginSuccess dismisses it.
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.login(admin_token, userId, DeviceId.getDeviceId());
            }
        });

        //签到
        bt_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signs the selected user in to the current event; on success signInSuccess
                // reloads the list and closes the dialog.
                presenter.signIn(admin_token, userId, activityId);
            }
        });

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this dialog; the selected-user fields keep their values until the
                // next selection.
                builder.dismiss();
            }
        });
    }

    /**
     * Type 1 is loading data, 2 is logging in and 3 is logging out; other types do nothing.
     * Showing replaces the dialog field with a new ProgressDialog, and hiding dismisses whichever
     * one the field holds. setCancelable acts on the current dialog before any replacement.
     */
    @Override
    public void showProgress(int type, boolean show) {
        dialog.setCancelable(false);

        if (type == 1) {
            if (show)
                dialog = ProgressDialog.show(this, "", "正在获取数据，请稍等！");
            else
                dialog.dismiss();
        } else if (type == 2) {
            if (show)
                dialog = ProgressDialog.show(this, "", "正在登录，请稍等！");
            else
                dialog.dismiss();
        } else if (type == 3) {
            if (show)
                dialog = ProgressDialog.show(this, "", "正在退出，请稍等！");
            else
                dialog.dismiss();
        }
    }

    /**
     * Called back by the presenter. This is the only place the presenter field is set, and every
     * listener above depends on it.
     */
    @Override
    public void setPresenter(SearchPeopleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Closes the helper dialog and opens MainActivity, passing the launch mode as "login_index".
     * It then marks the session as not a normal-user login and resets the cached measurement data
     * so the previous user's readings are not shown. This screen stays open underneath.
     */
    @Override
    public void loginSuccess(String success) {
        builder.dismiss();

        Toast.makeText(this, success, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("login_index", getIntentIndex_fromActivity);
        this.startActivity(intent);
        //将普通用户登陆状态置为false
        SPUtil.put(getApplicationContext(), "login_type_normal", false);

        //清除最近一次获取到的、上一个用户缓存在本地的数据
        MeasureDataUtils.getInstance(this).reset();
    }

    /**
     * A message containing "token error" means the staff session has expired. The user goes back
     * to LoginActivity, and both this screen and any open ActivityListActivity are closed so they
     * cannot be returned to. Other failures are only toasted.
     */
    @Override
    public void loginFailure(String failure) {
        if (failure.indexOf("token error") != -1) {
            Toast.makeText(this, "登录过期，请重新登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
            if (ActivityListActivity.instance != null) {
                ActivityListActivity.instance.finish();
            }
        } else {

            Toast.makeText(this, failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens LoginActivity and closes this screen and any open ActivityListActivity.
     */
    @Override
    public void logoutSuccess() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        if (ActivityListActivity.instance != null) {
            ActivityListActivity.instance.finish();
        }
    }

    @Override
    public void logoutFailure(String failure) {
        Toast.makeText(this, failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getHeadImgSuccess(Bitmap bmp) {

    }

    /**
     * Same expired-session handling as loginFailure.
     */
    @Override
    public void getHeadImgFailure(String failure) {

        if (failure.indexOf("token error") != -1) {
            Toast.makeText(this, "登录过期，请重新登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
            if (ActivityListActivity.instance != null) {
                ActivityListActivity.instance.finish();
            }
        } else {
            Toast.makeText(this, failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the list and the adapter's data together so positions stay in step, then switches
     * between the list and the "no data" view. An empty result also shows a "无数据" toast.
     */
    @Override
    public void searchPeopleSuccess(JSONArray jsonArray) {

        userJsonArray = jsonArray;
        searchPeopleAdapter.setList(userJsonArray);
        searchPeopleAdapter.notifyDataSetChanged();
        if (userJsonArray.size() == 0) {
            Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
            tv_zwsj.setVisibility(View.VISIBLE);
            searchpeople_lv.setVisibility(View.GONE);
        } else {
            tv_zwsj.setVisibility(View.GONE);
            searchpeople_lv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same expired-session handling as loginFailure.
     */
    @Override
    public void searchPeopleFailure(String failure) {

        if (failure.indexOf("token error") != -1) {
            Toast.makeText(this, "登录过期，请重新登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
            if (ActivityListActivity.instance != null) {
                ActivityListActivity.instance.finish();
            }
        } else {
            Toast.makeText(this, failure, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Hides the keyboard, reloads the list for this event so the new sign-in state appears, and
     * then closes the helper dialog.
     */
    @Override
    public void signInSuccess() {

        InputMethodManager manager = (InputMethodManager) SearchPeopleActivity
                .this.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(searchpeople_name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        manager.hideSoftInputFromWindow(searchpeople_num.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        //刷新列表
        presenter.searchPeople(null, null, admin_token, activityId);

        Toast.makeText(this, "协助签到，成功！", Toast.LENGTH_SHORT).show();

        builder.dismiss();
    }

    @Override
    public void signInFailure(String failure) {
        ToastUtils.MakeToast(failure, this);
    }

    @Override
    public void callUserSuccess() {

    }

    @Override
    public void callUserFailure(String failure) {
        ToastUtils.MakeToast(failure, this);
    }

    @Override
    public void cancelCallSuccess() {

    }

    @Override
    public void cancelCallFailure(String failure) {
        ToastUtils.MakeToast(failure, this);
    }

    /**
     * Finds the user whose id equals data, copies that user's fields and opens the helper dialog
     * for them. userId is reassigned on every row scanned, so after a match it holds that user's
     * id for the dialog's login and sign-in. With no match, including an empty list, only a
     * "refresh the list" toast is shown.
     */
    @Override
    public void queryNextSuccess(String data, String flag) {
        boolean isHave = false;
        for (int i = 0; i < userJsonArray.size(); i++) {
            userId = userJsonArray.getJSONObject(i).getString("id");
            //如果用户在列表中存在
            if (data.equals(userId)) {
                isHave = true;

                photoid = userJsonArray.getJSONObject(i).getString("photoId");
                name = userJsonArray.getJSONObject(i).getString("name");
                phoneNum = userJsonArray.getJSONObject(i).getString("phoneNumber");
                break;
            }
        }
        // On a match the dialog opens with the default head whether or not photoid is null, and
        // Mytask then tries to load the real photo.
        if(isHave){
            if(photoid == null){
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.head);
                set_dialog(bmp);
            }else{
                set_dialog(BitmapFactory.decodeResource(getResources(), R.mipmap.head));
            }

        }else{
            //请刷新列表
            ToastUtils.MakeToast("请刷新列表后尝试！", this);
        }


    }

    /**
     * Same expired-session handling as loginFailure, but shown through ToastUtils.
     */
    @Override
    public void queryNextFailure(String failure) {
        if (failure.indexOf("token error") != -1) {
            ToastUtils.MakeToast("登录过期，请重新登录！", this);
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
            if (ActivityListActivity.instance != null) {
                ActivityListActivity.instance.finish();
            }
        } else {
            ToastUtils.MakeToast(failure, this);
        }
    }

    /**
     * Loads the selected user's photo in the background and shows it in the dialog. It is started
     * by set_dialog with no parameters; the id is read from the shared photoid field.
     */
    class Mytask extends AsyncTask<InputStream, Integer, InputStream> {

        @Override
        protected InputStream doInBackground(InputStream... params) {
            InputStream inputStream = null;
            // The photo id of the selected user (the row tapped or the one called next).
            String id = photoid;
            // presenter.getHeadImg runs on the background thread here, so it may block on the
            // network without freezing the screen.
            inputStream = presenter.getHeadImg(admin_token, id);
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            super.onPostExecute(inputStream);
            // The stream is decoded and then closed on the main thread. If no bitmap results, the
            // default head is shown instead.
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Looks the view up in the current builder dialog, which is the dialog most recently
            // opened by set_dialog.
            CircleImageView mCircleImageView = (CircleImageView) builder.findViewById(R.id.dialog_head);
            //将图片显示到ImageView中
            if (null != bmp) {
                mCircleImageView.setImageBitmap(bmp);
            } else {
                mCircleImageView.setImageResource(R.mipmap.head);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) in mode 2 asks for logout. That event is
        // consumed here and not passed on to super.
        if (getIntentIndex_fromActivity == 2 && keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0) {
            doLogout();
            return true;
        }
        // Other keys, later repeats and every mode other than 2 get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchpeople;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Unregisters the receiver registered in onCreate. The static instance is cleared only if it
     * still points here, so destroying an older copy does not clear a newer one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑
        unregisterReceiver(refreshReceiver);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Reacts only to broadcasts carrying this class's action string, and reloads the list only
     * when the state extra is STATE_REFRESH.
     */
    class RefreshReceiver extends BroadcastReceiver {

        private static final int STATE_REFRESH = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();

                switch (action) {
                    case "cn.cyroro.healthbook.function.searchpeople.SearchPeopleActivity":
                        // A missing state extra yields -1, which matches no state and is ignored.
                        int type = intent.getIntExtra("cn.cyroro.healthbook.function.searchpeople.SearchPeopleActivity.broadcastreceiver.state", -1);
                        if (type == STATE_REFRESH) {
                            // Mode 1 reloads the event's user list; every other mode reloads the
                            // full list with no event id.
                            if(getIntentIndex_fromActivity == 1){
                                presenter.searchPeople(null, null, admin_token, activityId);
                            }else{
                                presenter.searchPeople(null, null, admin_token, null);
                            }

                        }
                        break;
                }
            }

        }
    }
}
