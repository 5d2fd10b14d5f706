/*
 * A Dialog in the CustomDialogStyle theme with a title, a message and confirm and cancel buttons,
 * whose getters and setters read and write those views directly. The views are looked up only in
 * onCreate, which Dialog runs when it is first created or shown. Until then every field is null,
 * so each accessor must be called after that point. afterCreate becomes true once the lookups are
 * done.
 */
package cn.cyroro.healthbook.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.cyroro.healthbook.R;

public class CustomAlertDialog extends Dialog {

    TextView tv_title;
    TextView tv_message;
    Button btn_confirm;
    Button btn_cancel;

    boolean afterCreate = false;


    public CustomAlertDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView; Android rejects feature
        // requests after the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);

        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_message = (TextView) this.findViewById(R.id.tv_message);
        btn_confirm = (Button) this.findViewById(R.id.btn_confirm);
        btn_cancel = (Button) this.findViewById(R.id.btn_cancel);

        afterCreate = true;
    }

    /**
     * Each getter converts the view's CharSequence with toString, so styled text comes back as
     * plain text.
     */
    public String getTitle() {
        return tv_title.getText().toString();
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public String getPosBtnText() {
        return btn_confirm.getText().toString();
    }

    /**
     * Setting the text also makes the button visible, which undoes an earlier
     * setSingleButton(true) hiding for the cancel button in setNegBtnText too.
     */
    public void setPosBtnText(String text) {
        btn_confirm.setText(text);
        btn_confirm.setVisibility(View.VISIBLE);
    }

    public String getNegBtnText() {
        return btn_cancel.getText().toString();
    }

    public void setNegBtnText(String text) {
        btn_cancel.setText(text);
        btn_cancel.setVisibility(View.VISIBLE);
    }

    public String getMessage() {
        return tv_message.getText().toString();
    }

    public void setMessage(String message) {
        tv_message.setText(message);
    }


    public void setPosListener(android.view.View.OnClickListener listener) {
        btn_confirm.setOnClickListener(listener);
    }

    public void setNegListener(android.view.View.OnClickListener listener) {
        btn_cancel.setOnClickListener(listener);
    }

    /**
     * true shows only the confirm button; false shows both. Neither branch hides confirm.
     */
    public void setSingleButton(boolean flag) {
        if (flag) {
            btn_confirm.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
        } else {
            btn_confirm.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
        }
    }
}
