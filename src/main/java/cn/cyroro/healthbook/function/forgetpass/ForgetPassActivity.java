/*
 * Two-step password reset: panel ln1 takes the phone number, ln2 the new password twice. onClick
 * checks input locally and hands it to the presenter. The presenter answers through the View
 * methods: verifyPhoneNumberSucess swaps ln1 for ln2, and resetpassSuccess closes the screen.
 * showProgress opens or dismisses a ProgressDialog around the presenter's work.
 */
package cn.cyroro.healthbook.function.forgetpass;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseActivity;
import cn.cyroro.healthbook.function.login.LoginActivity;

/**
 * 忘记密码: the phone number of a registered user, then the new password twice.
 */
public class ForgetPassActivity extends BaseActivity implements ForgetPassContract.View, View.OnClickListener {
    ForgetPassContract.Presenter presenter;
    EditText et_phone, et_pass, et_pass1;
    View ln1, ln2;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
        et_phone = (EditText) findViewById(R.id.forgetpass_et_phone);
        et_pass = (EditText) findViewById(R.id.forgetpass_et_pass);
        et_pass1 = (EditText) findViewById(R.id.forgetpass_et_pass1);
        ln1 = findViewById(R.id.forgetpass_ln1);
        ln2 = findViewById(R.id.forgetpass_ln2);
        findViewById(R.id.forgetpass_bt_next).setOnClickListener(this);
        findViewById(R.id.forgetpass_bt_finish).setOnClickListener(this);
        findViewById(R.id.forgetpass_bt_back).setOnClickListener(this);
        dialog = new ProgressDialog(this);
        // The new presenter is not kept here; the presenter field is set only through
        // setPresenter, so the buttons rely on that call having arrived.
        new ForgetPassPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpass_bt_next:
                String phone = et_phone.getText().toString();
                // A number rejected by isMobileNum never reaches the presenter.
                if (LoginActivity.isMobileNum(phone)) {
                    presenter.verifyPhoneNumber(phone);
                } else {
                    Toast.makeText(this, "请检查您输入的手机号是否正确！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.forgetpass_bt_finish:
                String pass = et_pass.getText().toString();
                // The empty check comes first, so two empty fields get 密码不能为空 rather than passing
                // as a match.
                if (pass.equals("")) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!pass.equals(et_pass1.getText().toString())) {
                    Toast.makeText(this, "两次密码输入不一致！", Toast.LENGTH_SHORT).show();
                } else {
                    // The phone is read again from et_phone, not saved at verification, so it is
                    // whatever that field holds now.
                    presenter.reserPass(et_phone.getText().toString(), pass);
                }
                break;
            case R.id.forgetpass_bt_back:
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(ForgetPassContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(int type, boolean isShow) {
        if (isShow) {
            // Each show makes and stores a new dialog, so the later dismiss closes the one shown
            // last; type 2 gets the password message, any other type the loading one.
            dialog = ProgressDialog.show(this, "", type == 2 ? "正在修改密码，请稍等！" : "正在获取数据，请稍等！");
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void verifyPhoneNumberSucess() {
        ln1.setVisibility(View.GONE);
        ln2.setVisibility(View.VISIBLE);
    }

    @Override
    public void verifyPhoneNumberFailure(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resetpassSuccess() {
        Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void resetpassFailure(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void upLoadSuccess() {
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
    }
}
