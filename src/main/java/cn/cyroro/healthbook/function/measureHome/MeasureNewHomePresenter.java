/*
 * Runs the two network requests of the measure home screen through Retrofit and reports each
 * outcome to the view. Each request shows progress under its own code, 1 for exam items and 2 for
 * the print report, then enqueues the call asynchronously. Every response or failure path hides
 * that progress and then calls the matching success or failure method on the view. A response
 * counts as success only when there is no error body and its JSON "code" is 0. Otherwise the
 * server's "msg", or a fixed message, is passed to the failure callback.
 */
package cn.cyroro.healthbook.function.measureHome;

import android.content.Context;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeasureNewHomePresenter implements MeasureNewHomeContract.Presenter {
    Context context;
    MeasureNewHomeContract.View view;
    ApiService apiService;

    public MeasureNewHomePresenter(Context context, MeasureNewHomeContract.View view) {
        // The presenter registers itself with the view before its own fields are assigned. A view
        // that calls back into it from setPresenter would therefore find view and apiService still
        // unset.
        view.setPresenter(this);

        this.context = context;
        this.view = view;
        this.apiService = ApiServiceManager.getApiServiceInstance(context);
    }

    @Override
    public void getExamItems(String deviceUuid, String communityCode) {
        // progress code 1: exam items request
        view.showProgress(1, true);
        Call<ResponseBody> call = apiService.getExamItems(deviceUuid, communityCode);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(1, false);
                // Retrofit fills errorBody for non-2xx HTTP responses. Such responses go to the
                // else branch with the fixed server-error message.
                if (response.errorBody() == null) {
                    // If reading or parsing throws, for example when "code" is absent and unboxing
                    // fails, the stack trace is printed and the view is told of a failure.
                    // Progress is already hidden above.
                    try {
                        String body = response.body().string();
                        JSONObject bodyJSON = JSONObject.parseObject(body);
                        int code = bodyJSON.getInteger("code");
                        String msg = bodyJSON.getString("msg");
                        if (code != 0) {
                            view.showProgress(1, false);
                            view.getExamItemsFailure(msg);
                        } else {
                            JSONObject data = bodyJSON.getJSONObject("data");
                            // Each examItems element is copied as a string. If the data key or the
                            // examItems key is absent, the lookup yields null and the next access
                            // throws into the catch below.
                            JSONArray examItemsTemp = data.getJSONArray("examItems");
                            ArrayList<String> examItems = new ArrayList<>();
                            for(int i = 0;i<examItemsTemp.size();i++){
                                examItems.add(examItemsTemp.getString(i));
                            }
                            view.showProgress(1, false);
                            view.getExamItemsSuccess(examItems);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.getExamItemsFailure("服务器错误");
                    }
                } else {
                    view.showProgress(1, false);
                    view.getExamItemsFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(1, false);
                // onFailure covers transport errors, such as no connection or a timeout. These are
                // reported with the fixed network-error message, which differs from the
                // server-error one.
                view.getExamItemsFailure("网络错误");
            }
        });
    }
    @Override
    public void getPrintReport(String deviceUuid, String communityCode,String name,String physicalAdress,String age,String phone) {
        // progress code 2: print report request
        view.showProgress(2, true);

        // The user id is read through SPUtil under login_user_userid, with the given default used
        // when nothing is stored.
        String uuid = (String) SPUtil.get(context,"login_user_userid","");
        long time=System.currentTimeMillis();
        // checkDate is the current date formatted as yyyy-MM-dd in the device's default time zone.
        // Converting the time to a string and parsing it back with Long.parseLong yields the same
        // millisecond value.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String checkDate =format.format(new Date(Long.parseLong(String.valueOf(time))));

        Call<ResponseBody> call = apiService.getPrintReport(uuid,deviceUuid, communityCode, checkDate, name,physicalAdress , age, phone);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(2, false);
                if (response.errorBody() == null) {
                    try {
                        String body = response.body().string();
                        JSONObject bodyJSON = JSONObject.parseObject(body);
                        int code = bodyJSON.getInteger("code");
                        String msg = bodyJSON.getString("msg");
                         if (code != 0) {
                            view.showProgress(2, false);
                            view.getPrintReportFailure(msg);
                        } else {
                            JSONObject data = bodyJSON.getJSONObject("data");

                            view.showProgress(2, false);
                            // data is passed on as the parsed JSON object. It is null when the
                            // body has no data key.
                            view.getPrintReportSuccess(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.getPrintReportFailure("服务器错误");
                    }
                } else {
                    view.showProgress(2, false);
                    view.getPrintReportFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showProgress(2, false);
                view.getPrintReportFailure("网络错误");
            }
        });
    }


    /**
     * Required by BasePresenter and empty here. Requests start only when the view calls
     * getExamItems or getPrintReport.
     */
    @Override
    public void start() {

    }
}
