/*
 * Lists fill-in health questions, one row each, and saves each answer to QuestionDB as it is
 * given. The sex question shows a radio pair set from the stored user and writes the choice back
 * to that user. Every other question shows a text field prefilled from userHealthData and, for the
 * name question, from the user's real name. Answers go both to the row's Question and to the
 * static questions list, which holds the same objects.
 */
package cn.cyroro.healthbook.function.disease;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.db.QuestionDB;
import cn.cyroro.healthbook.data.mode.Question;
import cn.cyroro.healthbook.data.mode.User;
import cn.cyroro.healthbook.utils.UserUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QuestionFillBlankAdapter extends BaseAdapter{
    /**
     * Static, so every instance shares it, and each new adapter replaces the list for all of them.
     */
    public static List<Question> questions;
    LayoutInflater mInflater;
    Context context;
    Activity activity;
    boolean firstCamera = true;
    /**
     * Keyed by question text. A non-empty value overrides the prefilled text of the matching row.
     */
    HashMap<String, String> userHealthData;
    User user;
    QuestionDB questionDB;

    /**
     * context must be an Activity, since it is cast to one. The user is read once here, and later
     * answers change that same object.
     */
    public QuestionFillBlankAdapter(Context context, List<Question> Questions, HashMap<String, String> userHealthData) {
        mInflater = LayoutInflater.from(context);
        this.questions = Questions;
        this.context = context;
        this.activity = (Activity) context;
        this.userHealthData = userHealthData;
        this.user = UserUtil.getUser(context);
        this.questionDB = new QuestionDB(context);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Question getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (position == 0){
            firstCamera = true;
        }
        // Each row is inflated anew, so the listeners below are attached to fresh views and
        // capture this row's position and Question.
        convertView = mInflater.inflate(R.layout.listitem_gap_filling, null);
        final Question question = questions.get(position);
        TextView tv_question = (TextView) convertView.findViewById(R.id.tv_question);
        TextView tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
        final EditText et_answer = (EditText) convertView.findViewById(R.id.et_answer);
        final RadioGroup choiceRG = (RadioGroup) convertView.findViewById(R.id.rg_sex);
        tv_question.setText(question.getQuestion());
        tv_unit.setText(question.getUnit());
        //如果问题名称为"性别"，则显示单选框，否则显示文本输入框
        if(question.getQuestion().equals("性别")) {
            choiceRG.setVisibility(View.VISIBLE);
            et_answer.setVisibility(View.GONE);
            // The sex answer is taken from user.getSex() on every redraw, so the radio pair
            // reflects the stored user.
            if(user.getSex()) {
                question.setUserAnswer("男");
                questions.get(position).setUserAnswer("男");
            } else {
                question.setUserAnswer("女");
                questions.get(position).setUserAnswer("女");
            }
            if(!TextUtils.isEmpty(question.getUserAnswer())) {
                if(question.getUserAnswer().equals("男")) {
                    choiceRG.check(R.id.rb_man);
                } else {
                    choiceRG.check(R.id.rb_woman);
                }
            }
            // The listener is attached after the initial check, so restoring the saved choice does
            // not trigger a database write.
            choiceRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    RadioButton rb = (RadioButton) radioGroup.findViewById(i);
                    question.setUserAnswer(rb.getText().toString());
                    questions.get(position).setUserAnswer(rb.getText().toString());
                    if(question.getUserAnswer().equals("男")) {
                        choiceRG.check(R.id.rb_man);
                        // The user's sex is updated too, so the next redraw starts from the new
                        // choice.
                        user.setSex(true);
                    } else {
                        choiceRG.check(R.id.rb_woman);
                        user.setSex(false);
                    }
                    // The answer is stamped with the current time before it is saved or updated.
                    question.setInsertDate(new Date());
                    questionDB.updateOrCreateQuestionDate(question);

                }
            });
        } else {
            choiceRG.setVisibility(View.GONE);
            et_answer.setVisibility(View.VISIBLE);
            // For "姓名" the answer and the field start as the user's real name; an entry in
            // userHealthData replaces it.
            if(question.getQuestion().equals("姓名")) {
                question.setUserAnswer(user.getRealName());
                et_answer.setText(user.getRealName());
            }
            // Server data wins over the real-name prefill, but only the field changes. The
            // Question's answer keeps the real name until focus leaves.
            if(!TextUtils.isEmpty(userHealthData.get(question.getQuestion()))) {
                et_answer.setText(userHealthData.get(question.getQuestion()));
            }
            // The answer is saved only when focus moves away from the field, so typed text is
            // recorded at that point.
            et_answer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        return;
                    }
                    question.setUserAnswer(et_answer.getText().toString());
                    // For the name question, the edited text also becomes the user's real name.
                    if(!questions.get(position).getQuestion().equals("姓名")) {
                        questions.get(position).setUserAnswer(et_answer.getText().toString());
                    } else {
                        user.setRealName(et_answer.getText().toString());
                        questions.get(position).setUserAnswer(et_answer.getText().toString());
                        new SignTask().execute();
                    }
                    question.setInsertDate(new Date());
                    questionDB.updateOrCreateQuestionDate(question);

                }
            });
        }

        return convertView;
    }

    class SignTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }
}
