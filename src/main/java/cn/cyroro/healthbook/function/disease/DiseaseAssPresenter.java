/*
 * Loads data for the disease assessment view from the server and from local databases. The
 * constructor hands itself to the view. loadUserHealthData and getDiseaseMode then each start an
 * asynchronous Retrofit request, and the request's success callback pushes results to the view.
 * getDiseaseMode sends the last stored update time and shows disease modes read from
 * DiseaseModeDB.
 */
package cn.cyroro.healthbook.function.disease;

import android.content.Context;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.data.db.DiseaseModeDB;
import cn.cyroro.healthbook.data.db.QuestionDB;
import cn.cyroro.healthbook.data.mode.DiseaseMode;
import cn.cyroro.healthbook.data.mode.Question;
import cn.cyroro.healthbook.utils.GsonBuilderUtil;
import cn.cyroro.healthbook.utils.UserUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 疾病评估页面presenter
 */
public class DiseaseAssPresenter implements DiseaseAssContract.Presenter {

    DiseaseAssContract.View view;

    Context context;

    QuestionDB questionDB;

    DiseaseModeDB diseaseModeDB;

    ApiService apiService;

    /**
     * Calls view.setPresenter before the databases and API service are set up, so the view must
     * not call presenter methods from inside setPresenter.
     */
    public DiseaseAssPresenter(Context context, DiseaseAssContract.View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        this.questionDB = new QuestionDB(context);
        this.diseaseModeDB = new DiseaseModeDB(context);
        this.apiService = ApiServiceManager.getApiServiceInstance(context);
    }

    @Override
    public void start() {

    }

    /**
     * 获取用户健康评估数据
     */
    @Override
    public void loadUserHealthData() {
        // The request is tied to the logged-in user through the stored session id.
        Call<ResponseBody> call = apiService.downloadJianKangPingGu(UserUtil.getSessionId(context));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves errorBody null only for successful HTTP codes; with an error
                // code nothing reaches the view.
                if(response.errorBody() == null){
                    try {
                        String json = response.body().string();
                        // The body is read as one flat JSON object with string values. The adapter
                        // later looks these values up by question text.
                        HashMap<String, String> map = new Gson().fromJson(json,new TypeToken<HashMap<String,String>>() {}.getType());
                        // Fill-in questions come from the local QuestionDB, not from the response.
                        List<Question> fillBlank = questionDB.getFillBlank();
                        view.showUserHealthData(fillBlank, map);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    /**
     * 获取疾病评估页面中的疾病名称
     */
    @Override
    public void getDiseaseMode() {
        String lastUpdateTimeStr = diseaseModeDB.getLastUpdateTime();
        // When no update time is stored, a fixed default string is sent instead.
        String lastUpdateTime = lastUpdateTimeStr == null ? "00000000000000" : lastUpdateTimeStr;
        Call<ResponseBody> call = apiService.getDiseaseModeList(lastUpdateTime);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.errorBody() == null) {
                    try {
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        // The modes sit under the diseaseModeList key of the top-level object. A
                        // missing key raises JSONException, which is caught and logged, so the
                        // view is not updated from this reply.
                        JSONArray jsonArray = jsonObject.getJSONArray("diseaseModeList");
                        // Parsed with the Gson instance from GsonBuilderUtil.Long2Date() rather
                        // than a plain Gson.
                        List<DiseaseMode> diseaseModes = GsonBuilderUtil.Long2Date().fromJson(jsonArray.toString(), new TypeToken<List<DiseaseMode>>(){}.getType());
                        // The reply holds only the modes changed since the last sync: store them
                        // and show the whole stored list.
                        for (DiseaseMode mode : diseaseModes) {
                            diseaseModeDB.updateDiseaseMode(mode);
                        }
                        view.showDiseaseMode(diseaseModeDB.getAllDiseaseMode());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        // This runs at once, before the request above completes. The stored modes are shown first,
        // and shown again with the server's changes when they arrive.
        view.showDiseaseMode(diseaseModeDB.getAllDiseaseMode());

    }

    @Override
    public void createReport() {

    }

    @Override
    public void inputExamination() {

    }

}
