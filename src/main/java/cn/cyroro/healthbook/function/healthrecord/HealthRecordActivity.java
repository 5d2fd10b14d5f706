/*
 * Shows the logged-in user's real name and opens either the health log or the assessment log when
 * one of two buttons is tapped. In onCreate, the presenter is created and assigns itself through
 * setPresenter. The next call, loadUserInfo, goes straight back to initUserInfo, which reads the
 * user through UserUtil. ButterKnife fills the text fields and routes both button clicks to
 * onClick.
 */
package cn.cyroro.healthbook.function.healthrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.function.assessmentlog.AssessmentLogActivity;
import cn.cyroro.healthbook.function.healthlog.HealthLogActivity;
import cn.cyroro.healthbook.utils.UserUtil;

public class HealthRecordActivity extends ViewActivity implements HealthRecordContract.View {
    @BindView(R.id.tv_user_name_context)
    TextView tvUserNameContext;
    @BindView(R.id.tv_user_sex_context)
    TextView tvUserSexContext;

    HealthRecordContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter, so the presenter field is set here.
        // Without this line, the loadUserInfo call below would hit a null field.
        new HealthRecordPresenter(this);
        // Calls back into initUserInfo, which shows the logged-in user's name; the login keeps no
        // sex, so that view keeps its layout text.
        presenter.loadUserInfo();
    }

    private void toHealthLog() {
        Intent intent = new Intent(this, HealthLogActivity.class);
        this.startActivity(intent);
    }

    private void toAssessmentLog() {
        Intent intent = new Intent(this, AssessmentLogActivity.class);
        this.startActivity(intent);
    }


    @Override
    public void setPresenter(HealthRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_record;
    }

    @Override
    public void initUserInfo() {
        // Assumes UserUtil returns a user here. A null user would throw when the name is read.
        tvUserNameContext.setText(UserUtil.getUser(this).getRealName());
    }


    @OnClick({R.id.ibtn_health_logging, R.id.ibtn_health_test})
    public void onClick(View view) {
        // Only the two bound button ids lead anywhere. Any other view id does nothing.
        switch (view.getId()) {
            case R.id.ibtn_health_logging:
                toHealthLog();
                break;
            case R.id.ibtn_health_test:
                toAssessmentLog();
                break;
        }
    }
}
