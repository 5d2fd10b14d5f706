/*
 * Shows a loading layout and at once opens PermissionAcitivity, then finishes itself so it leaves
 * the back stack.
 */
package cn.cyroro.healthbook.function.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.function.arcFace.PermissionAcitivity;

public class LoginRunningActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_running);
        startMain();
    }
    private void startMain(){
        // The launch and finish run on a new thread started from onCreate, so onCreate returns
        // without waiting for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), PermissionAcitivity.class);
                startActivity(intent);
                finish();
            }
        }).start();
    }
}
