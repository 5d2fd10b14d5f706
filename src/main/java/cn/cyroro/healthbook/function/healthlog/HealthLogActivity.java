/*
 * Hosts the health-record screen: a list of question types on one side and the question fragment
 * in the content area, with the answer fragment nested inside it. onCreate builds both fragments,
 * then constructs the presenter, which registers itself with this activity and both fragments, and
 * then asks it to sync the questions. When the sync finishes, showQuestionType fills the type list
 * and selects the first type, which loads its questions.
 */
package cn.cyroro.healthbook.function.healthlog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.mode.QuestionType;

import java.util.List;

public class HealthLogActivity extends ViewActivity implements HealthLogContract.View {

    HealthLogContract.Presenter presenter;
    @BindView(R.id.lv_record_tab_choice)
    ListView listView;

    ProgressDialog dialog;

    HealthQuestionFragment healthQuestionFragment;
    HealthAnswerFragment healthAnswerFragment;

    HealthSignListAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_log;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments must exist before the presenter is constructed, because its constructor
        // calls setPresenter on each of them.
        addFragment();

        dialog = new ProgressDialog(this);

        // the presenter registers itself with the views through setPresenter
        new HealthLogPresenter(this, this, healthQuestionFragment, healthAnswerFragment);
        presenter.getQuestion();


    }

    private void addFragment() {
        healthQuestionFragment = HealthQuestionFragment.newInstance();
        healthAnswerFragment = HealthAnswerFragment.getInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, healthQuestionFragment)
                .commit();
        // The answer fragment is only handed over here; the question fragment adds it as its own
        // hidden child once its view is ready.
        healthQuestionFragment.addAnswerFragment(healthAnswerFragment);


    }

    @OnItemClick(R.id.lv_record_tab_choice)
    void choiceQuestionType(int position) {


        // A tap on the already selected type does nothing, so the question list is not reloaded.
        if (adapter.getSelection() == position) {
            return;
        }
        adapter.setSelection(position);
        healthQuestionFragment.setQuestionTypeId(adapter.getItem(position).getId());

    }


    @Override
    public void showLoadDialog(Boolean show) {
        if (show) {
            // Showing replaces the dialog field with a new dialog, so the later dismiss closes the
            // one that is currently shown.
            dialog = ProgressDialog.show(this, "", "正在获取数据...");
        } else {
            dialog.dismiss();
        }
    }


    @Override
    public void showQuestionType(List<QuestionType> questionTypeList) {
        // An empty type list leaves the adapter unset and the question area empty.
        if (questionTypeList.size() == 0) {
            return;
        }
        adapter = new HealthSignListAdapter(this, questionTypeList);
        listView.setAdapter(adapter);
        // The first type is selected by default and its questions are loaded right away.
        adapter.setSelection(0);
        healthQuestionFragment.setQuestionTypeId(adapter.getItem(0).getId());
    }


    @Override
    public void setPresenter(HealthLogContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
