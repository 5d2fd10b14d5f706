/*
 * Syncs question types and questions from the server into local database tables, then serves all
 * later lists from those tables. getQuestion sends both requests in parallel, each carrying the
 * last update time stored locally. Each successful callback stores its rows and raises the shared
 * counter questionApiComplete, and returnQuestion shows the type list only once the counter
 * reaches 2. After that, choosing a type loads its questions together with the user's saved answer
 * text, choosing a question loads its options and saved answer number, and choosing an option
 * saves it and updates the shown list.
 */
package cn.cyroro.healthbook.function.healthlog;

import android.content.Context;
import android.widget.Toast;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.data.db.AnswerOptionDB;
import cn.cyroro.healthbook.data.db.QuestionDB;
import cn.cyroro.healthbook.data.db.QuestionTypeDB;
import cn.cyroro.healthbook.data.db.QuestionUserAnswerDB;
import cn.cyroro.healthbook.data.mode.AnswerOptions;
import cn.cyroro.healthbook.data.mode.Question;
import cn.cyroro.healthbook.data.mode.QuestionType;
import cn.cyroro.healthbook.utils.GsonBuilderUtil;
import cn.cyroro.healthbook.utils.UserUtil;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HealthLogPresenter implements HealthLogContract.Presenter {

    HealthLogContract.View view;
    HealthLogContract.QuestionView questionView;
    HealthLogContract.AnswerView answerView;
    Context context;
    QuestionTypeDB questionTypeDB;
    QuestionDB questionDB;
    AnswerOptionDB answerOptionDB;
    QuestionUserAnswerDB userAnswerDB;
    ApiService apiService;

    /**
     * Registers with all three views and builds the database helpers from the same context.
     */
    public HealthLogPresenter(Context context, HealthLogContract.View view,
                              HealthLogContract.QuestionView questionView,
                              HealthLogContract.AnswerView answerView) {
        this.view = view;
        this.questionView = questionView;
        this.answerView = answerView;
        this.context = context;

        view.setPresenter(this);
        questionView.setPresenter(this);
        answerView.setPresenter(this);

        questionTypeDB = new QuestionTypeDB(context);
        questionDB = new QuestionDB(context);
        answerOptionDB = new AnswerOptionDB(context);
        userAnswerDB = new QuestionUserAnswerDB(context);

        apiService = ApiServiceManager.getApiServiceInstance(context);
    }

    @Override
    public void start() {

    }

    @Override
    public void getQuestion() {
        view.showLoadDialog(true);
        // Resets the counter so a half-finished earlier sync cannot count toward this one.
        questionApiComplete = 0;

        String typeUpdateTime = questionTypeDB.getLastUpdateTime();
        // With no stored update time, a fixed fourteen-digit zero value is sent, so the request
        // always carries a time.
        if (typeUpdateTime == null)
            typeUpdateTime = "00000000000000";
        String questionUpdateTime = questionDB.getLastUpdateQuestionTime();
        if (questionUpdateTime == null)
            questionUpdateTime = "00000000000000";

        // Both calls are built and enqueued before either one answers, so they can finish in
        // either order.
        Call<ResponseBody> questionTypeRequest = apiService.getQuestionTypeList(typeUpdateTime);
        Call<ResponseBody> questionRequest = apiService.getQuestionList(questionUpdateTime);

        questionTypeRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body, as on an error status, is handled like a network failure;
                    // onFailure here does not use the throwable, so passing null is harmless.
                    if (response.body() == null) {
                        onFailure(call, null);
                        return;
                    }
                    String data = response.body().string();
                    JSONObject dataJson = new JSONObject(data);

                    JSONArray typeArray = dataJson.getJSONArray("questionTypeList");

                    // The TypeToken keeps the generic list type that Gson needs to build
                    // QuestionType objects.
                    Type type = new TypeToken<List<QuestionType>>() {}.getType();
                    List<QuestionType> questionTypeList = GsonBuilderUtil.Long2Date().fromJson(typeArray.toString(), type);

                    for (QuestionType qt : questionTypeList) {
                        questionTypeDB.updateDate(qt);
                    }
                    // Raised only after every row is stored; Retrofit runs these callbacks on
                    // Android's main thread, so the two increments never race.
                    questionApiComplete++;
                    returnQuestion();
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(call, e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure hides the dialog but leaves the counter as it is, so if the other
                // request succeeds the count stays at 1 and no list is shown until the next
                // getQuestion.
                view.showLoadDialog(false);
                Toast.makeText(context, "获取问题类型出错，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });

        questionRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() == null) {
                        onFailure(call, null);
                        return;
                    }
                    String data = response.body().string();
                    JSONObject dataJson = new JSONObject(data);

                    JSONArray questionArray = dataJson.getJSONArray("questionList");

                    Type type = new TypeToken<List<Question>>() {}.getType();
                    List<Question> questionList = GsonBuilderUtil.Long2Date().fromJson(questionArray.toString(), type);

                    for (Question question : questionList) {
                        // A question's options are stored before the question itself.
                        for (AnswerOptions answerOptions : question.getAnswers()) {
                            answerOptionDB.updateOrCreateAnswerData(answerOptions);
                        }
                        questionDB.updateOrCreateQuestionDate(question);

                    }
                    questionApiComplete ++;
                    returnQuestion();
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(call, e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                view.showLoadDialog(false);
                Toast.makeText(context, "获取问题列表出错，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });


    }

    // number of finished requests; both the type list and the question list must arrive
    int questionApiComplete = 0;

    /**
     * With the types stored first the count goes to 1 and nothing happens; when the questions
     * arrive it reaches 2, the list is shown and the counter goes back to 0. The types come from
     * the database, so rows from earlier syncs are included.
     */
    private void returnQuestion(){

    if (questionApiComplete == 2) {
            view.showLoadDialog(false);
            view.showQuestionType(questionTypeDB.getAllQuestionType());
            questionApiComplete = 0;
        }
    }

    @Override
    public void getQuestionListByType(int questionTypeId) {
        List<Question> questionList = questionDB.getChoice(questionTypeId);
        for (Question q : questionList) {
            // The saved answer number is looked up by the current user's id and the question code,
            // then turned into option text; if no option matches, the question's user answer is
            // left unchanged.
            int answer = userAnswerDB.getUserAnswerNum(UserUtil.getUserId(context), q.getQuestionCode());
            AnswerOptions options = answerOptionDB.getAnswerOptions(q.getQuestionCode(), answer);
            if (options != null)
                q.setUserAnswer(options.getAnswer());
        }
        questionView.showQuestionList(questionList);
        // The answer panel is hidden whenever the list reloads, since the options on display
        // belong to a question of the previous type.
        questionView.hideAnswerView();
    }

    @Override
    public void getQuestionAnswerList(int questionId) {
        // The id received here is the question code that the question fragment passes in.
        List<AnswerOptions> choices = answerOptionDB.getOptionsForQuestion(questionId);
        int answer = userAnswerDB.getUserAnswerNum(UserUtil.getUserId(context), questionId);
        answerView.showAnswerList(answer, choices);
    }

    @Override
    public void choiceAnswerOption(AnswerOptions answerOption) {
        // The answer is saved first, then the shown list is updated in memory without being read
        // back from the database.
        userAnswerDB.createOrUpdataUserAnswer(UserUtil.getUserId(context), answerOption);
        questionView.updataAnswer(answerOption);
    }
}
