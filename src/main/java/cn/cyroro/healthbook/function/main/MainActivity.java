/*
 * Runs the home screen shown after login. It reads the login token and user details from SPUtil,
 * loads the avatar in a background task, and sends the measure, report and exit buttons to the
 * presenter. The presenter answers through the MainContract.View callbacks here. The presenter
 * field is set only through setPresenter, and Mytask, lookreport and exit all use it. How logout
 * ends depends on the login_index extra: the user is sent back to LoginActivity, or the activity
 * list is refreshed through the API and a broadcast. Two static fields let other screens reach the
 * live instance.
 */
package cn.cyroro.healthbook.function.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.data.mode.Report;
import cn.cyroro.healthbook.function.activitylist.ActivityListActivity;
import cn.cyroro.healthbook.function.login.LoginActivity;
import cn.cyroro.healthbook.function.measureHome.MeasureNewHomeActivity;
import cn.cyroro.healthbook.function.searchpeople.SearchPeopleActivity;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.SendBroadcastUtils;
import cn.cyroro.healthbook.utils.SpeechUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.objectbox.BoxStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends ViewActivity implements MainContract.View {

    @BindView(R.id.btn_new_main_jiance)
    ImageView jiance;       //检测按钮
    @BindView(R.id.btn_new_main_report)
    ImageView report;       //报告按钮
    @BindView(R.id.ln_jiance)
    LinearLayout ln_jiance; //检测
    @BindView(R.id.ln_report)
    LinearLayout ln_report;    //报告
    @BindView(R.id.img_new_main_head)
    CircleImageView img_head;  //用户头像
    @BindView(R.id.tv_new_main_name)
    TextView tv_name;         //用户姓名
    @BindView(R.id.lodingview_new_main)
    ProgressBar lodingview;     //加载头像

    /**
     * Assigned only in setPresenter; every presenter call in this class goes through this field.
     */
    MainContract.Presenter presenter;

    SpeechUtil speechUtil;  //语音合成
    ProgressDialog dialog1;
    /**
     * Counts one-second ticks of the token-expiry timer in getReportFailure; it is reset to 0
     * before each schedule.
     */
    int timerIndex = 0;
    Timer timer;
    /**
     * Read only by the handler, which stops the timer and hides the measure panel when this equals
     * 3.
     */
    int checkStep = 0;

    /**
     * Taken from the login_index intent extra in onCreate, with -1 when it is absent;
     * logoutSuccess chooses its path from this value.
     */
    int getlogin_index = -1;

    ApiService apiService;
    private BoxStore boxStore;
    private boolean isCheckReport;

    /**
     * Points at the latest created instance and is overwritten on every onCreate. Cleared when
     * that instance is destroyed.
     */
    public static MainActivity instance = null;  //MainActivity的实例
    /**
     * Set at the end of onCreate and cleared in onDestroy under the same same-instance check as
     * instance.
     */
    public static MainActivity index = null;

    String token = "";      //用户令牌

    /**
     * Reacts only to what == 1, and only when checkStep is 3. Then it cancels the shared timer and
     * hides ln_jiance; other messages are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (checkStep == 3) {
                    timer.cancel();
                    ln_jiance.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Read before any clearing below, so the field keeps the token stored at this point. The
        // casts depend on SPUtil returning the default's type.
        token = (String) SPUtil.get(getApplicationContext(), "login_user_token", "");       //用户令牌
        isCheckReport = (boolean) SPUtil.get(getApplicationContext(), "isCheckReport", false);

        Log.d("loginlogin", "跳转登录成功" + System.currentTimeMillis());
        String user_phone_number = (String) SPUtil.get(getApplicationContext(), "user_phone_number", "");      //登录用户
        String login_user_phone_number = (String) SPUtil.get(getApplicationContext(), "login_user_phone_number", "");      //上次登录用户
        String login_user_name = (String) SPUtil.get(getApplicationContext(), "login_user_name", "");      //上次登录用户姓名

        // The new presenter is not kept here; this class gets its reference only via setPresenter.
        new MainPresenter(this, this);
        speechUtil = new SpeechUtil(this);  //转语音
        dialog1 = new ProgressDialog(this);
        boxStore = ((MyApplication) (getApplication())).getBoxStore();// 获取boxStore

        // Runs when the last-login phone differs from the stored user phone. The stored data is
        // removed and the new phone is recorded as user_phone_number, so a later start with the
        // same user skips this. Token, isCheckReport and the name shown below were all read before
        // this point.
        if (!TextUtils.equals(login_user_phone_number, user_phone_number)) {
            SPUtil.removeData(getApplicationContext());    //清除之前的缓存数据
            SPUtil.put(getApplicationContext(), "user_phone_number", login_user_phone_number);
        }
        Intent intent = getIntent();
        getlogin_index = getIntent().getIntExtra("login_index", -1);
        // Starts the avatar fetch; the network read runs in doInBackground and the image is set on
        // the UI thread in onPostExecute.
        new Mytask().execute();
        tv_name.setText(login_user_name);
        index = this;


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again on each start and restart so a flag changed by another screen is seen here.
        isCheckReport = (boolean) SPUtil.get(getApplicationContext(), "isCheckReport", false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isCheckReport = (boolean) SPUtil.get(getApplicationContext(), "isCheckReport", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still points at this object, so destroying an older
        // instance does not wipe the reference to a newer one.
        if (instance == this) {
            instance = null;
        }
        if (index == this) {
            index = null;
        }
    }

    /**
     * Fetches the avatar stream through presenter.getHeadImg off the main thread, then decodes and
     * shows it; on failure it falls back to the default head image.
     */
    class Mytask extends AsyncTask<InputStream, Integer, InputStream> {
        @Override
        protected InputStream doInBackground(InputStream... params) {
            // Falls back to the string "photoId" when no photo id is stored.
            String userPhotoId = (String) SPUtil.get(getApplicationContext(), "login_user_photoid", "photoId");      //用户头像id
            return presenter.getHeadImg(token, userPhotoId);    //获取头像；
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            super.onPostExecute(inputStream);
            // Decoding has to happen before close because it consumes the stream; a null stream or
            // undecodable data gives a null bitmap, handled below.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap == null) {
                img_head.setImageResource(R.mipmap.head);
            } else {
                img_head.setImageBitmap(bitmap);
            }
            // The spinner is hidden in both branches, so it goes away whether or not an image
            // arrived.
            lodingview.setVisibility(View.GONE);
        }
    }


    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void getReportSuccess(Report report) {
        // Builds one message with a line per measurement, and blood pressure shown as high/low.
        // The OK button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this).setTitle("健康报告").setMessage("身高：" + report.getBody_height()
                + "\n体重：" + report.getBody_weight() + "\nBMI：" + report.getBody_BMI()
                + "\n血压：" + report.getXueya_gaoya() + "/" + report.getXueya_diya() + "\n心率：" + report.getXueya_xinlv()
                + "\n血氧：" + report.getXueyang() + "\n血糖：" + report.getXuetang() + "\n尿酸：" + report.getNiaosuan()
                + "\n胆固醇：" + report.getDanguchun() + "\n血红蛋白：" + report.getXuehongdanbai())
                .setPositiveButton("确定", null).show();
    }


    @Override
    public void getHeadImgSuccess(InputStream inputStream) {

    }

    @Override
    public void getReportFailure(final String errorMsg) {
        // Matches "token error" anywhere in the message. Other errors are just shown as a toast.
        if (errorMsg.indexOf("token error") != -1) {
            Toast.makeText(this, "登录过期，3秒后返回登录界面！", Toast.LENGTH_SHORT).show();
            timer = new Timer();
            timerIndex = 0;
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timerIndex++;
                    switch (timerIndex) {
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                        default:
                            if (SearchPeopleActivity.instance != null) {
                                SearchPeopleActivity.instance.finish();
                            }
                            if (ActivityListActivity.instance != null) {
                                ActivityListActivity.instance.finish();
                            }

                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            timer.cancel();
                            break;
                    }
                }
            };
            // No delay, 1000 ms period: ticks 1, 2 and 3 run at 0 s, 1 s and 2 s and do nothing.
            // Tick 4 at about 3 s reaches default, closes the two list screens if they are open,
            // opens LoginActivity, finishes and cancels the timer. This matches the 3-second
            // toast.
            timer.schedule(timerTask, 0, 1000);
        } else {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress(int id, boolean isShow) {
        // Applies to the dialog currently held, before it may be replaced by the show calls below.
        dialog1.setCancelable(false);
        // id 1 is the data-fetch dialog and id 2 the logout dialog; other ids do nothing. Each
        // show replaces dialog1, so a later dismiss closes the one shown last.
        if (id == 1) {
            if (isShow) {
                dialog1 = ProgressDialog.show(this, "", "正在获取数据，请稍等！");
            } else {
                dialog1.dismiss();

            }
        } else if (id == 2) {
            if (isShow) {
                dialog1 = ProgressDialog.show(this, "", "正在退出，请稍等！");
            } else {
                dialog1.dismiss();
            }
        }


    }


    @Override
    public void logoutSuccess() {
        Log.d("getlogin_index", getlogin_index + "");
        // 0 also removes the last-login phone, name and photo id; 0 and -1 return to login. Any
        // other value (an assisted login) takes the user off the event's queue and broadcasts a
        // refresh before finishing.
        if (getlogin_index == 0) {
            SPUtil.remove(getApplicationContext(), "login_user_phone_number");   //清除最近一次登录人员的手机号
            SPUtil.remove(getApplicationContext(), "login_user_name");
            SPUtil.remove(getApplicationContext(), "login_user_photoid");
            Intent intent1 = new Intent();
            intent1.setClass(getApplicationContext(), LoginActivity.class);
            startActivity(intent1);
            finish();
        } else if (getlogin_index == -1) {
            Intent intent1 = new Intent();
            intent1.setClass(getApplicationContext(), LoginActivity.class);
            startActivity(intent1);
            finish();
        } else {
            Log.d("sendBroadcastaaa", "sendBroadcast");
            refreshActivityList();
            finish();
        }
    }


    /**
     * 刷新活动列表
     */
    private void refreshActivityList() {
        // These three values are the request's parameters. A missing report id is stored as a
        // number, so it defaults to 0 and is sent as "0".
        String userId = (String) SPUtil.get(this, "login_user_userid", "");
        String activityId = (String) SPUtil.get(this, "my_activity_id", "");
        String reportId = String.valueOf(SPUtil.get(this, "my_report_id", 0));

        ApiService apiService = ApiServiceManager.getApiServiceInstance(this);
        Log.d("condition", "userId:"+userId+",activityId:"+activityId+",reportId:"+reportId);
        // With a user id, the broadcast is sent only after a response with a non-null body. A null
        // body or a failed call sends nothing. With no user id, the broadcast goes out at once and
        // no request is made.
        if (!userId.equals("")) {
            apiService.refreshActivityList(userId, activityId, reportId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        if (response.body() == null) {
                            return;
                        }
                        // string() reads the whole body; an IOException here skips the broadcast.
                        String result = response.body().string();
                        Log.d("removeremove","removeSucess"+result);
                        SendBroadcastUtils.sendRefeshBroadcast(getApplicationContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } else {
            SendBroadcastUtils.sendRefeshBroadcast(getApplicationContext());
        }
    }


    @Override
    public void logoutFailure(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }


    @OnClick({R.id.btn_new_main_jiance, R.id.btn_new_main_report, R.id.btn_new_main_exit})
    public void onClick(View view) {
        // The three ids match the buttons bound in the view binding, and each click there is
        // forwarded to this method.
        switch (view.getId()) {
            case R.id.btn_new_main_jiance:
                Intent intent = new Intent(getApplicationContext(), MeasureNewHomeActivity.class);
                startActivity(intent);

                break;
            case R.id.btn_new_main_report:
                lookreport();
                break;
            case R.id.btn_new_main_exit:
                exit();
                break;
        }
    }


    /**
     * Asks the user to confirm before lookreport runs; cancelling only closes the dialog.
     */
    private void showLookReport() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您还没有检测，是否要查看报告");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface, int i) {
                lookreport();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Opens a non-cancelable confirm dialog, so only its buttons close it. Confirming sends the
     * stored token and the device id to presenter.logout. The result comes back through
     * logoutSuccess or logoutFailure.
     */
    private void exit() {
        speechUtil.speak("退出");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setMessage("是否确认退出?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface, int i) {
                speechUtil.speak("确定");
                dialoginterface.dismiss();
                String device_id = DeviceId.getDeviceId();
                Log.d("clickSure", "clickSure");
                presenter.logout(token, device_id);    //退出
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                speechUtil.speak("取消");
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first event of a held Back key opens the dialog, so key repeats do not stack
        // dialogs. The key is consumed, so the screen stays behind the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The report or the error comes back through getReportSuccess or getReportFailure.
     */
    private void lookreport() {
        speechUtil.speak("查看报告");
        presenter.getReport(token);
    }


}
