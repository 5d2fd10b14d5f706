/*
 * Shows the privacy policy from string resources in the shared page layout, with a back control
 * that closes the screen. The title and text views are looked up only after setContentView has
 * installed that layout.
 */
package cn.cyroro.healthbook.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseActivity;

/**
 * 隐私政策: a page of text, shipped with the app, and a back button.
 */
public class PrivacyBook extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later findViewById depends on this layout, so it must come before them or they
        // return null.
        setContentView(R.layout.activity_ui_page);
        ((TextView) findViewById(R.id.ui_page_title)).setText(R.string.privacy_book_title);
        ((TextView) findViewById(R.id.ui_page_text)).setText(R.string.privacy_book_text);
        findViewById(R.id.ui_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this activity, so whatever screen opened it shows again.
                finish();
            }
        });
    }
}
