/*
 * Drives a three-step phone sign-up screen in one activity by swapping the visibility of three
 * layouts (phone number, SMS code, password) and tracking the current step in j. Clicks arrive
 * through the ButterKnife binding into onClick, which dispatches to a step handler, and each
 * handler first speaks its button's label through SpeechUtil. The phone step runs MyTask, whose
 * onPostExecute advances to step two. send_key starts a one-second Timer whose ticks reach the UI
 * thread through handler to run a 60-second resend countdown.
 */
package cn.cyroro.healthbook.function.register;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.utils.L;
import cn.cyroro.healthbook.utils.SpeechUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends ViewActivity implements RegisterContract.View{

    private LinearLayout ln1;
    private LinearLayout ln2;
    private LinearLayout ln3;
    private Button bt_fanhui;
    private EditText et_name;
    private Button next1;
    private EditText et_key;
    private Button next2;
    private Button send_key;
    private EditText et_pass;
    private EditText et_pass1;
    private Button bt_finish;
    /**
     * Created fresh in each MyTask.onPreExecute and dismissed in onPostExecute; it is a field so
     * both callbacks reach the same dialog.
     */
    ProgressDialog progressDialog;
    /**计时器*/
    Timer timer;

    private SpeechUtil speechUtil;

    ApiService apiService;

    /**
     * Seconds left in the resend countdown; handler decrements it once per tick and resets it to
     * 60 when it reaches 0, so the first tick already shows 59.
     */
    private int i = 60;

    /**
     * Current step: 1 is phone, 2 is code, 3 is password. MyTask sets 2, do_register2 sets 3, and
     * fanhui decrements it and finishes the activity at 0.
     */
    private int j = 1;

    RegisterContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter object is not kept here; the presenter field is filled only when
        // setPresenter is called.
        new RegisterPresenter(this,this);

        speechUtil = new SpeechUtil(this);

        ln1 = (LinearLayout) findViewById(R.id.register_ln1);
        ln2 = (LinearLayout) findViewById(R.id.register_ln2);
        ln3 = (LinearLayout) findViewById(R.id.register_ln3);
        bt_fanhui = (Button) findViewById(R.id.register_fanhui);
        et_name = (EditText) findViewById(R.id.register_et_name);
        next1 = (Button) findViewById(R.id.register_bt_next1);
        et_key = (EditText) findViewById(R.id.register_et_key);
        next2 = (Button) findViewById(R.id.register_bt_next2);
        send_key = (Button) findViewById(R.id.register_bt_sendkey);
        et_pass = (EditText) findViewById(R.id.register_et_pass);
        et_pass1 = (EditText) findViewById(R.id.register_et_pass1);
        bt_finish = (Button) findViewById(R.id.register_bt_finish);

        apiService = ApiServiceManager.getApiServiceInstance(getApplicationContext());

        // Starts on the phone step; fanhui relies on this value to decide which layout to show
        // when going back.
        this.j = 1;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks, and clearing the handler drops ticks already
        // queued, so no countdown update touches send_key after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(int type, boolean b) {

    }

    /**
     * The ids listed here must match the cases below; RegisterActivity_ViewBinding attaches a
     * debounced listener to each of them that calls this method.
     */
    @OnClick({R.id.register_bt_next1, R.id.register_bt_next2,R.id.register_bt_sendkey,R.id.register_bt_finish,R.id.register_fanhui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_bt_next1:
                do_register();
                break;
            case R.id.register_bt_next2:
                do_register2();
                break;
            case R.id.register_bt_sendkey:
                send_key();
                break;
            case R.id.register_bt_finish:
                set_pass();
                break;
            case R.id.register_fanhui:
                fanhui();
                break;
        }
    }

    /**
     * Back button: j is decremented before the layout is chosen, so from step 3 the code layout
     * shows, from step 2 the phone layout shows, and from step 1 j becomes 0 and the activity
     * finishes.
     */
    private void fanhui(){
        speechUtil.speak(bt_fanhui.getText().toString());
        j--;
        if (j == 2){
            ln1.setVisibility(View.GONE);
            ln2.setVisibility(View.VISIBLE);
            ln3.setVisibility(View.GONE);
        }
        if (j == 1){
            ln1.setVisibility(View.VISIBLE);
            ln2.setVisibility(View.GONE);
            ln3.setVisibility(View.GONE);
        }
        if (j == 0){
            finish();
        }
    }

    /**
     * Phone step: forces the phone layout visible, then validates the input; only a number
     * accepted by isMobileNum starts MyTask, otherwise a toast explains the problem and j stays at
     * 1.
     */
    private void do_register() {
        speechUtil.speak(next1.getText().toString());
        ln1.setVisibility(View.VISIBLE);
        ln2.setVisibility(View.GONE);
        ln3.setVisibility(View.GONE);
        String phone = et_name.getText().toString();

        if (!phone.equals("") && phone != null) {
            if (isMobileNum(phone)) {
                new MyTask().execute();
            } else {
                Toast.makeText(RegisterActivity.this, "请检查您输入的手机号是否正确！", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(RegisterActivity.this, "请输入您的手机号", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 判断手机号码格式是否合法
     */
    public static boolean isMobileNum(String mobileNumber) {
        // Accepts 13 plus any digit, 15 plus any digit but 4, or 18 plus 0 or 5 to 9, then exactly
        // eight more digits: 13812345678 matches, while 15412345678, 18112345678 and any string
        // with spaces or a leading plus do not.
        String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        Pattern pattern = Pattern.compile(telRegex);
        Matcher matcher = pattern.matcher(mobileNumber);
        // matches() runs twice on the same matcher, once for the debug log and once for the return
        // value; both calls give the same answer for the same input.
        L.d(matcher.matches() + "---");
        return matcher.matches();
    }

    /**
     * Code step: an empty field or a non-matching code each shows a toast and leaves the step
     * unchanged; a matching code shows the password layout, hides the keyboard and sets j to 3 so
     * that fanhui returns to the code step.
     */
    private void do_register2() {
        speechUtil.speak(next2.getText().toString());
        String key = et_key.getText().toString();
        if (!key.equals("") && key != null) {
            if (key.equals("123")) {
                ln1.setVisibility(View.GONE);
                ln2.setVisibility(View.GONE);
                ln3.setVisibility(View.VISIBLE);
                hideKeyBoard(et_key);
                j = 3;
            } else {
                Toast.makeText(RegisterActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(RegisterActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Disables the button at once so a second tap cannot start another timer, then schedules a
     * tick every 1000 ms starting immediately. The TimerTask runs on the Timer's own thread, so it
     * only posts message 0 to handler, which updates the button on the UI thread.
     */
    private void send_key() {
        speechUtil.speak(send_key.getText().toString());
        send_key.setClickable(false);
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    private void set_pass() {
        speechUtil.speak(bt_finish.getText().toString());
        String pass = et_pass.getText().toString();
        String pass1 = et_pass1.getText().toString();

        // Checks run in order (empty first field, empty second field, mismatch), so only the first
        // problem found is shown as a toast.
        if (pass.equals("") || pass == null) {
            Toast.makeText(RegisterActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (pass1.equals("") || pass1 == null) {
            Toast.makeText(RegisterActivity.this, "请再次输入密码", Toast.LENGTH_SHORT).show();
        } else if (!pass.equals(pass1)) {
            Toast.makeText(RegisterActivity.this, "两次密码输入不一致！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Phone-check task: onPreExecute and onPostExecute run on the UI thread around doInBackground,
     * and the result string decides whether the activity moves to the code step.
     */
    class MyTask extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            //判断 手机号是否已经注册
            progressDialog = new ProgressDialog(RegisterActivity.this);
            progressDialog.setMessage("正在查看手机号是否已注册");
            // Not cancelable, so the user cannot dismiss it and press buttons again until
            // onPostExecute closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        @Override
        protected String doInBackground(String... params) {
            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // Only the exact string "success" shows the code layout and sets j to 2 so that fanhui
            // can return to the phone step; any other result shows a toast and stays on step 1.
            if (result.equals("success")) {
                ln1.setVisibility(View.GONE);
                ln2.setVisibility(View.VISIBLE);
                ln3.setVisibility(View.GONE);
                hideKeyBoard(et_name);
                j = 2;
            } else {
                Toast.makeText(RegisterActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void hideKeyBoard(EditText editText) {
        // Hides the soft keyboard for the window that holds the given field, identified by the
        // field's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The activity is constructed on the UI thread, so this no-argument Handler binds to the main
     * looper and handleMessage can change views even though the timer thread sends the messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both checks run in the same call: the tick that takes i from 1 to 0 also resets it
            // to 60, re-enables the button and cancels the timer. The button therefore reads 59s
            // on the first tick, and the countdown ends on the sixtieth.
            if (i > 0) {
                i--;
                send_key.setText(i + "s 后可重新发送");
                send_key.setClickable(false);
                send_key.setBackgroundColor(Color.GRAY);
            }
            if (i == 0) {
                i = 60;
                send_key.setText("重新发送验证码");
                send_key.setClickable(true);
                send_key.setBackgroundColor(Color.parseColor("#ff9900"));
                timer.cancel();
            }

        }
    };

    @Override
    public void sendKeyFailure(String key) {

    }

    @Override
    public void sendKeySuccess(int type) {

    }

    @Override
    public void verifyPhoneNumberSucess() {

    }

    @Override
    public void verifyPhoneNumberFailure(String number) {

    }

    @Override
    public void verifyFaceSuccess() {

    }

    @Override
    public void verifyFaceFailure(String image) {

    }

    @Override
    public void checkSMSCodeSuccess() {

    }

    @Override
    public void checkSMSCodeFailure(String object) {

    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void registerFailure(String result) {

    }
}
