/*
 * Runs a four-page sign-up form in one activity, with showStep making one step layout visible at a
 * time. Each page's button checks its fields locally, then hands the work to the presenter. The
 * presenter answers through the View callbacks below, which either move to the next page or speak
 * and show a message through toast. The camera result is turned into a brightness frame for the
 * face engine, and only a face the server accepts sets faceVerified, which the last button
 * requires. Presenter calls work only after onCreate, because the presenter's constructor is what
 * fills in the presenter field.
 */
package cn.cyroro.healthbook.function.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.function.login.LoginActivity;
import cn.cyroro.healthbook.ui.UserAgreement;
import cn.cyroro.healthbook.utils.SpeechUtil;

import com.arcsoft.facerecognition.AFR_FSDKFace;
import com.arcsoft.facerecognition.AFR_FSDKEngine;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 注册: 1 name and phone (not yet registered), 2 the SMS code, 3 gender, birthday, address and
 * password, 4 the head photo (it must show a face not yet registered) and the agreement.
 */
public class RegisterActivity1 extends ViewActivity implements RegisterContract.View {
    /**
     * Request code matched in onActivityResult, so only the camera result started from the head
     * image is handled there.
     */
    private static final int REQUEST_PHOTO = 1;

    @BindView(R.id.isagree)
    TextView isagree;
    @BindView(R.id.checkbox_ischeck)
    CheckBox checkbox_ischeck;
    @BindView(R.id.register_new_bt_next4)
    Button bt_next4;
    @BindView(R.id.register_new_img_headup)
    CircleImageView circleImageView_up;
    @BindView(R.id.register_new_img_headup_text)
    TextView circleImageView_up_tv;

    /**
     * Set by setPresenter, which RegisterPresenter's constructor calls during onCreate; null
     * before that.
     */
    RegisterContract.Presenter presenter;
    SpeechUtil speechUtil;
    /**
     * Starts as an unshown dialog so a dismiss before any show has an object to act on;
     * showProgress replaces it each time progress is shown.
     */
    ProgressDialog dialog;
    /**
     * The four step pages in order, so step n is steps[n - 1].
     */
    View[] steps;
    EditText et_name, et_phone, et_key, et_birthday, et_address, et_pass, et_pass1;
    RadioGroup rg_gender;
    Button bt_sendkey;
    File photo;
    /**
     * True only after the server accepted the face of the current photo; each new photo clears it.
     */
    boolean faceVerified;
    /**
     * Null until a code has been sent; cancelled in onDestroy.
     */
    CountDownTimer sendKeyTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new RegisterPresenter(this, this);
        speechUtil = new SpeechUtil(this);
        dialog = new ProgressDialog(this);
        steps = new View[]{findViewById(R.id.register_new_ln1), findViewById(R.id.register_new_ln2),
                findViewById(R.id.register_new_ln3), findViewById(R.id.register_new_ln4)};
        et_name = (EditText) findViewById(R.id.register_new_et_name);
        et_phone = (EditText) findViewById(R.id.register_new_et_phone);
        et_key = (EditText) findViewById(R.id.register_new_et_key);
        rg_gender = (RadioGroup) findViewById(R.id.register_new_rg_gender);
        et_birthday = (EditText) findViewById(R.id.register_new_et_birthday);
        et_address = (EditText) findViewById(R.id.register_new_et_address);
        et_pass = (EditText) findViewById(R.id.register_new_et_pass);
        et_pass1 = (EditText) findViewById(R.id.register_new_et_pass1);
        bt_sendkey = (Button) findViewById(R.id.register_new_bt_sendkey);
        isagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity1.this, UserAgreement.class));
            }
        });
        // Every page starts hidden except the first.
        showStep(1);
    }

    /**
     * Shows exactly one page and hides the rest; step is 1-based, so showStep(3) makes steps[2]
     * visible, and a value outside 1 to 4 hides them all.
     */
    private void showStep(int step) {
        for (int i = 0; i < steps.length; i++) {
            steps[i].setVisibility(i == step - 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Every message is both spoken by SpeechUtil and shown as a short toast.
     */
    private void toast(String msg) {
        speechUtil.speak(msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.register_new_bt_next1, R.id.register_new_bt_next2, R.id.register_new_bt_sendkey, R.id.register_new_bt_next3,
            R.id.register_new_bt_next4, R.id.register_2, R.id.register_3, R.id.register_new_img_head})
    public void onClick(View view) {
        // Read once for every button, since steps 1, 2 and 4 all send the phone number.
        String phone = et_phone.getText().toString();
        switch (view.getId()) {
            case R.id.register_new_bt_next1:
                if (et_name.getText().toString().equals("")) {
                    toast("请输入您的姓名");
                } else if (!LoginActivity.isMobileNum(phone)) {
                    toast("请检查您输入的手机号是否正确！");
                } else {
                    // The page moves to step 2 only when the presenter reports the number as free,
                    // through verifyPhoneNumberSucess.
                    presenter.verifyPhoneNumber(phone);
                }
                break;
            case R.id.register_new_bt_sendkey:
                // Type 1 comes back unchanged in sendKeySuccess; the name and the null last
                // argument go to the presenter as they are.
                presenter.sendKey(1, phone, et_name.getText().toString(), null);
                break;
            case R.id.register_new_bt_next2:
                if (et_key.getText().toString().equals("")) {
                    toast("请输入验证码");
                } else {
                    // The name travels with the code because the presenter keeps it for
                    // registration only once the code is accepted; the empty string fills the
                    // image-check argument.
                    presenter.checkSMSCode(phone, et_key.getText().toString(), "", et_name.getText().toString());
                }
                break;
            case R.id.register_new_bt_next3:
                if (et_pass.getText().toString().equals("")) {
                    toast("密码不能为空");
                } else if (!et_pass.getText().toString().equals(et_pass1.getText().toString())) {
                    toast("两次密码输入不一致！");
                } else {
                    // Step 3 is checked only here: the two passwords must be non-empty and equal,
                    // while birthday and address go through as typed.
                    showStep(4);
                }
                break;
            // These two ids return to an earlier page without any check.
            case R.id.register_2:
                showStep(2);
                break;
            case R.id.register_3:
                showStep(3);
                break;
            case R.id.register_new_img_head:
                // With no output file given, the camera returns a small bitmap in the result's
                // data extra, which onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
                break;
            case R.id.register_new_bt_next4:
                // The photo is checked before the agreement, so with neither done the user hears
                // only about the photo.
                if (!faceVerified) {
                    toast("请先拍摄头像");
                } else if (!checkbox_ischeck.isChecked()) {
                    toast("请阅读并同意用户协议");
                } else {
                    // Any selection other than the female button, including no selection, counts
                    // as male.
                    String gender = rg_gender.getCheckedRadioButtonId() == R.id.register_new_rb_female ? "女" : "男";
                    // The phone number is passed both as the account and as the phone; no name is
                    // passed because the presenter uses the one it kept from the SMS step.
                    presenter.register(phone, phone, et_pass.getText().toString(), et_key.getText().toString(), gender,
                            et_birthday.getText().toString(), et_address.getText().toString(), photo);
                }
                break;
        }
    }

    /**
     * The head photo from the camera: kept as photo.jpg, shown, and its face sent for checking.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled camera and a result without extras.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Always the same file in the cache directory, so each new photo overwrites the last one.
        photo = new File(getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg.toByteArray());
        } catch (IOException e) {
            toast("头像保存失败");
            return;
        }
        circleImageView_up.setImageBitmap(bitmap);
        circleImageView_up_tv.setVisibility(View.GONE);
        // Cleared before the new face is checked, so this photo needs its own approval before step
        // 4 can finish.
        faceVerified = false;
        // the face engine reads a camera frame's brightness (NV21's first plane)
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        // NV21 holds a full-size brightness plane followed by half as many bytes of colour; only
        // the first w*h bytes are filled and the rest stay zero, e.g. a 100x100 photo gives 15000
        // bytes with 10000 filled.
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            // The weights 77, 150 and 29 sum to 256, so the shift by 8 yields a 0 to 255
            // brightness: pure white gives 255*256 >> 8 = 255, pure red gives 77*255 >> 8 = 76.
            nv21[i] = (byte) ((77 * ((c >> 16) & 0xff) + 150 * ((c >> 8) & 0xff) + 29 * (c & 0xff)) >> 8);
        }
        AFR_FSDKFace face = new AFR_FSDKFace();
        // On success the engine fills face with the feature, which is sent to the server as Gson
        // JSON; on failure nothing is sent and faceVerified stays false.
        if (!new AFR_FSDKEngine().extractFeature(nv21, w, h, face)) {
            toast("未检测到人脸，请重新拍摄");
        } else {
            presenter.verifyFace(new Gson().toJson(face));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer touch the button of a destroyed activity.
        if (sendKeyTimer != null) {
            sendKeyTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(int type, boolean isShow) {
        if (isShow) {
            // Type 5 is the registration request; the presenter's other requests use 1 to 4 and
            // get the generic loading text.
            dialog = ProgressDialog.show(this, "", type == 5 ? "正在注册，请稍等！" : "正在获取数据，请稍等！");
        } else {
            // Closes the dialog from the most recent show.
            dialog.dismiss();
        }
    }

    @Override
    public void verifyPhoneNumberSucess() {
        showStep(2);
    }

    @Override
    public void verifyPhoneNumberFailure(String number) {
        toast(number);
    }

    @Override
    public void sendKeySuccess(int type) {
        toast("验证码已发送");
        // The button stays disabled for 60 seconds, with its text counting the seconds down once a
        // second, and gets its label back and is re-enabled when the timer ends.
        bt_sendkey.setEnabled(false);
        sendKeyTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bt_sendkey.setText(millisUntilFinished / 1000 + "s后可重发");
            }

            @Override
            public void onFinish() {
                bt_sendkey.setText("发送验证码");
                bt_sendkey.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void sendKeyFailure(String key) {
        toast(key);
    }

    @Override
    public void checkSMSCodeSuccess() {
        showStep(3);
    }

    @Override
    public void checkSMSCodeFailure(String object) {
        toast(object);
    }

    @Override
    public void verifyFaceSuccess() {
        // The only place faceVerified becomes true, so step 4 can finish only after a
        // server-approved face.
        faceVerified = true;
        toast("头像可以使用");
    }

    @Override
    public void verifyFaceFailure(String image) {
        toast(image);
    }

    @Override
    public void registerSuccess() {
        toast("注册成功");
        // Closes the form once the server has registered the user.
        finish();
    }

    @Override
    public void registerFailure(String result) {
        toast(result);
    }
}
