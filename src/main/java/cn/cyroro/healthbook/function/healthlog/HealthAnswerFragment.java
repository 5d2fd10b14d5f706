/*
 * Shows the answer options for the selected question as radio buttons built at runtime, and passes
 * the user's choice to the presenter. Each button's id is its position in the option list, so a
 * checked id indexes answerOptionsList directly. The isListenerCheck flag keeps the change
 * listener quiet while the buttons are rebuilt and the saved answer is pre-checked, so only real
 * taps are recorded.
 */
package cn.cyroro.healthbook.function.healthlog;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.fragment.ViewFragment;
import cn.cyroro.healthbook.data.mode.AnswerOptions;

import java.util.List;

public class HealthAnswerFragment extends ViewFragment implements HealthLogContract.AnswerView {

    HealthLogContract.Presenter presenter;
    @BindView(R.id.rg_answer_group)
    RadioGroup rg_answer_group;
    List<AnswerOptions> answerOptionsList;


    public static HealthAnswerFragment getInstance() {

        HealthAnswerFragment healthAnswerFragment = new HealthAnswerFragment();
        return healthAnswerFragment;

    }


    /**
     * Stays false while addRadioButton runs, so the programmatic setChecked on the saved answer is
     * not stored as a new choice.
     */
    private boolean isListenerCheck = false;

    @Override
    protected void afterView() {
        rg_answer_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (isListenerCheck) {
                    // clearCheck reports -1, which is ignored here; any id from 0 up is a list
                    // position because addRadioButton numbers the buttons from 0.
                    if (checkedId >= 0 && isListenerCheck) {
                        presenter.choiceAnswerOption(answerOptionsList.get(checkedId));
                        group.check(checkedId);
                    }
                }
            }
        });
    }


    @Override
    public void showAnswerList(int userAnswer, List<AnswerOptions> answerOptions) {
        // This runs while the flag is still true from the last build, but the -1 that clearCheck
        // reports is filtered out by the listener.
        rg_answer_group.clearCheck();
        rg_answer_group.removeAllViews();

        // Must be stored before getCheckedID, which searches this field rather than its argument.
        answerOptionsList = answerOptions;

        int checkedId = getCheckedID(userAnswer);
        addRadioButton(checkedId, answerOptions);
    }

    /**
     * Linear search for the option whose answer number equals the saved one; with answer numbers
     * 1, 2 and 3 and a saved answer of 2 it returns 1, and with no match it returns -1 so no
     * button is pre-checked.
     */
    private int getCheckedID(int userAnswer) {
        for (int i = 0; i < answerOptionsList.size(); i++) {
            if (userAnswer == answerOptionsList.get(i).getAnswerNum()) {
                return i;
            }
        }
        return -1;
    }

    private void addRadioButton(int checkedID, List<AnswerOptions> answerOptions) {
        isListenerCheck = false;
        // Ids run 0, 1, 2, … in list order, which lets the listener use the id as an index.
        int id = 0;
        for (AnswerOptions answerOption : answerOptions) {
            // Gets its context from the parent fragment's activity, so this fragment must be
            // attached as a child fragment when the buttons are built.
            RadioButton radioButton = new RadioButton(getParentFragment().getActivity());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);

            radioButton.setText(answerOption.getAnswer());
            radioButton.setId(id);
            radioButton.setButtonDrawable(R.drawable.radiobtn_forecast);
            radioButton.setTextColor(ContextCompat.getColor(getParentFragment().getActivity(), R.color.black));
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            // The dimension resource is already in pixels, so the size is set with the pixel unit
            // to avoid scaling it a second time.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getParentFragment().getActivity().getResources().getDimension(R.dimen.health_manage_text_small));
            radioButton.setMinHeight(70);
            params.setMargins(0, 0, 0, 5);

            if (checkedID == id) {
                radioButton.setChecked(true);
            }

            rg_answer_group.addView(radioButton, params);
            id++;
        }
        // Listening resumes only once every button exists and the saved answer is checked.
        isListenerCheck = true;
    }

    @Override
    public void setPresenter(HealthLogContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_log_answer;
    }
}
