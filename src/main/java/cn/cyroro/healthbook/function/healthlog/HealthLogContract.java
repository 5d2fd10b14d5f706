/*
 * Defines the MVP contract for the health-record screen: one presenter is shared by three views,
 * namely the activity (loading dialog and type list), the question list and the answer options.
 */
package cn.cyroro.healthbook.function.healthlog;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;
import cn.cyroro.healthbook.data.mode.AnswerOptions;
import cn.cyroro.healthbook.data.mode.Question;
import cn.cyroro.healthbook.data.mode.QuestionType;

import java.util.List;

public interface HealthLogContract {


    interface Presenter extends BasePresenter {
        /**
         * Syncs types and questions from the server, then hands the stored types to
         * View.showQuestionType.
         */
        void getQuestion();

        //选择了健康档案的分类，从本地获得该分类列表
        void getQuestionListByType(int questionTypeId);

        //点击了cell根据answer进入选择状态
        void getQuestionAnswerList(int questionId);

        void choiceAnswerOption(AnswerOptions answerOption);
    }


    interface View extends BaseView<Presenter> {

        void showLoadDialog(Boolean show);

        void showQuestionType(List<QuestionType> request);

    }

    interface QuestionView extends BaseView<Presenter> {

        void showQuestionList(List<Question> questionList);

        void hideAnswerView();

        void updataAnswer(AnswerOptions answerOption);
    }

    interface AnswerView extends BaseView<Presenter> {
        /**
         * userAnswerNum is the user's saved answer number, which is matched against each option's
         * answer number to decide what is pre-checked.
         */
        void showAnswerList(int userAnswerNum, List<AnswerOptions> answerOptions);

    }
}
