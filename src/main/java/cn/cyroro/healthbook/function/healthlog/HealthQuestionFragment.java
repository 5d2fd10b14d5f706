/*
 * Shows the questions of the selected type and hosts the answer fragment as a hidden child.
 * Tapping a question shows the answer panel and asks the presenter for that question's options; a
 * question that needs no answer hides the panel again and shows a toast. addAnswerFragment must be
 * called before afterView runs, and the presenter must be set before setQuestionTypeId is called.
 */
package cn.cyroro.healthbook.function.healthlog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnItemClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.fragment.ViewFragment;
import cn.cyroro.healthbook.data.mode.AnswerOptions;
import cn.cyroro.healthbook.data.mode.Question;

import java.util.List;

public class HealthQuestionFragment extends ViewFragment implements HealthLogContract.QuestionView {

    HealthLogContract.Presenter presenter;

    HealthAnswerFragment healthAnswerFragment;
    @BindView(R.id.lv_question_list)
    ListView listView;
    //题目的适配器
    private QuestionChoiceAdapter adapter;



    public static HealthQuestionFragment newInstance() {
        HealthQuestionFragment fragment = new HealthQuestionFragment();
        Bundle args = new Bundle();
        // The arguments bundle stays empty; nothing is read from it.
        fragment.setArguments(args);
        return fragment;
    }

    //选中题目的位置
    public int mChoiceQuestionPosition = -1;

    private List<Question> questionList;

    @Override
    protected void afterView() {
        adapter = new QuestionChoiceAdapter(getContext());
        listView.setAdapter(adapter);
        // Adds the answer fragment hidden into its container; healthAnswerFragment must already
        // have been set by addAnswerFragment.
        getChildFragmentManager().beginTransaction()
                .add(R.id.rg_answer_fragment, healthAnswerFragment)
                .hide(healthAnswerFragment)
                .commit();

    }


    public void addAnswerFragment(HealthAnswerFragment healthAnswerFragment) {
        this.healthAnswerFragment = healthAnswerFragment;
    }

    private int questionTypeId = -1;

    /**
     * The presenter calls back into showQuestionList and hideAnswerView, so choosing a type also
     * closes any open answer panel.
     */
    public void setQuestionTypeId(int id) {
        this.questionTypeId = id;
        presenter.getQuestionListByType(id);
    }

    @OnItemClick(R.id.lv_question_list)
    void questionListItemClick(int position) {

        mChoiceQuestionPosition = position;
        // A question flagged as needing no answer gets no options loaded.
        boolean isTextNeedAnswerOption = adapter.getItem(mChoiceQuestionPosition).isNotNeedAnswer();

        FragmentManager fm = getChildFragmentManager();
        // The panel is shown on every tap; for a question that needs no answer, the hide
        // transaction below is committed after this one and closes it again.
        if (healthAnswerFragment.isHidden()) {
            fm.beginTransaction().show(healthAnswerFragment).commit();
        }
        if (!isTextNeedAnswerOption) {
            // The question code comes from questionList, the same list the adapter holds, so the
            // position indexes both the same way.
            presenter.getQuestionAnswerList(questionList.get(mChoiceQuestionPosition).getQuestionCode());
        } else{
            hideAnswerView();
            Toast.makeText(getActivity(), "您不需要回答这个问题！", Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void showQuestionList(List<Question> questionList) {
        // A null list keeps the questions already shown.
        if (questionList == null) {
            return;
        }
        this.questionList = questionList;
        adapter.setQuestionList(questionList);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void hideAnswerView() {
        getChildFragmentManager().beginTransaction()
                .hide(healthAnswerFragment).commit();
    }


    @Override
    public void updataAnswer(AnswerOptions answerOption) {
        // Finds the question by comparing its code with the option's question id, and updates only
        // the first match before redrawing.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (answerOption.getQuestionId() == adapter.getItem(i).getQuestionCode()) {
                adapter.getItem(i).setUserAnswer(answerOption.getAnswer());
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(HealthLogContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_health_log;
    }
}
