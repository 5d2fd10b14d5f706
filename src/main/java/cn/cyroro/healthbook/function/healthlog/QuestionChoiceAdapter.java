/*
 * Shows each health question with the user's answer and greys out unanswered questions and those
 * that need no answer. Each getView call scans the whole list for question 1044 and writes the
 * result onto questions 1045-1047. It then uses each question's flag and answer to pick the text
 * and style. A Question object is updated only when its own row is drawn, so off-screen questions
 * keep their old flag until then.
 */
package cn.cyroro.healthbook.function.healthlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.mode.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter.
 *
 */
public class QuestionChoiceAdapter extends BaseAdapter {
    List<Question> questions = new ArrayList<>();
    LayoutInflater mInflater;
    Context context;
    /**
     * Worked out from question 1044 in the list on each getView call and read when rows 1045-1047
     * are drawn. It is false while question 1044 has no answer.
     */
    boolean isNotNeedAnswer = false;

    public QuestionChoiceAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setQuestionList(List<Question> questions) {
        // A null argument leaves the current questions in place. Otherwise the adapter keeps its
        // own copy, so later changes to the caller's list are not seen.
        if (questions != null) {
            this.questions.clear();
            this.questions.addAll(questions);
        }
    }

    public List<Question> getQuestionList() {
        // Returns the adapter's live list, so flags written by getView are visible to whoever
        // reads it.
        return this.questions;
    }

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

    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call. Odd rows therefore fall back to the layout
        // background, and only even rows need the drawable set below.
        View view = mInflater.inflate(R.layout.listitem_health_logging_question, null);
        Question question = questions.get(position);
        TextView tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        tvQuestion.setText(question.getQuestion());
        TextView tvUserAnswer = (TextView) view.findViewById(R.id.tv_user_answer);

        // The answer to question 1044 decides whether questions 1045-1047 need an answer
        isNotNeedAnswer = false;
        // Each matching 1044 entry overwrites the flag, so if the code appears more than once, the
        // last entry with a non-null answer decides.
        for (Question q : questions) {
            if(q.getQuestionCode()==1044 && q.getUserAnswer()!=null){
                if(q.getUserAnswer().equals("不吸烟")){

                    isNotNeedAnswer=true;
                }
                else if(!q.getUserAnswer().equals("不吸烟")){
                     isNotNeedAnswer=false;
                }
            }
        }
        // Both branches write the flag onto 1045-1047, so those rows follow the 1044 answer in
        // the list. Other codes keep their own value.
        if(isNotNeedAnswer && (question.getQuestionCode()==1045 || question.getQuestionCode()==1046 || question.getQuestionCode()==1047)){
            question.setNotNeedAnswer(isNotNeedAnswer);
        }
        else if(!isNotNeedAnswer && (question.getQuestionCode()==1045 || question.getQuestionCode()==1046 || question.getQuestionCode()==1047)){
            question.setNotNeedAnswer(isNotNeedAnswer);
        }

        // The no-answer-needed case is checked first, so a 1045-1047 question with a stored answer
        // still shows the fixed text while the 1044 answer matches.
        if (question.isNotNeedAnswer()) {
            tvUserAnswer.setText("无需填写");
            tvQuestion.setTextAppearance(context, R.style.greyTextWithWhiteShadow);
            tvUserAnswer.setTextAppearance(context, R.style.greyTextWithWhiteShadow);
        } else if (question.getUserAnswer() == null) {
            tvUserAnswer.setText("未填写");
            tvQuestion.setTextAppearance(context, R.style.greyTextWithWhiteShadow);
            tvUserAnswer.setTextAppearance(context, R.style.greyTextWithWhiteShadow);
        } else {
            tvUserAnswer.setText(question.getUserAnswer());
            tvQuestion.setTextAppearance(context, R.style.blackTextWithWhiteShadow);
            tvUserAnswer.setTextAppearance(context, R.style.blackTextWithWhiteShadow);
        }
        RelativeLayout rlQuestion = (RelativeLayout) view.findViewById(R.id.rl_question);
        // Positions start at 0, so for example position 1 gives 2 % 2 == 0, and the second, fourth
        // and later even rows on screen get the even-line background.
        if ((position + 1) % 2 == 0) {
            rlQuestion.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_questin_even_line));
        }
        return view;
    }

}
