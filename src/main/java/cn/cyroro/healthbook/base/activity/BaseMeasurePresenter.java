/*
 * Turns view requests into asynchronous Retrofit calls and maps each reply back onto the view.
 * Each operation shows a progress indicator, reads stored login data through SPUtil, enqueues the
 * request, then hides the indicator and reports success or a message. A reply counts as success
 * only when the HTTP response has no error body and its JSON has code 0. Otherwise the server's
 * msg is shown, and fixed server-error or network-error texts cover unparsable replies, HTTP
 * errors and transport failures.
 */
package cn.cyroro.healthbook.base.activity;

import android.content.Context;
import android.util.Log;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseMeasurePresenter implements BaseMeasureContract.Presenter {
    BaseMeasureContract.View view;
    ApiService apiService;
    Context context;
    private String activityId;
    private String reportId;
    private String userId;

    /**
     * Hands itself to the view through setPresenter first, then keeps the context for SPUtil
     * lookups and the ApiService obtained from ApiServiceManager.
     */
    public BaseMeasurePresenter(Context context, BaseMeasureContract.View view) {
        view.setPresenter(this);
        this.context = context;
        this.view = view;
        apiService = ApiServiceManager.getApiServiceInstance(context);
    }

    /**
     * No setup is needed here; each request method works on its own.
     */
    @Override
    public void start() {
    }

    @Override
    public void uploadNewReport(String examItem, String examData,String examConditionString) {

        view.showProgress(1, true);

        // Parsed up front so the optional "other" block can be inspected and rewritten before the
        // request is sent.
        final JSONObject condition = JSONObject.parseObject(examConditionString);

        String userId  = (String) SPUtil.get(context, "login_user_userid", "");
        Log.d("condition", "userId:" + userId);
        Log.d("examConditionObject", "" + condition);
        //重置ReportId
        SPUtil.put(context, "my_report_id", "0");
        // The substring test is only a quick guard; the block is processed only when "other" is a
        // real key with a non-null value, and nothing changes unless that value is JSON holding
        // both activityId and healthyId.
        if(examConditionString.contains("other") && condition.getString("other") != null){
        String otherWString = condition.getString("other");
        com.alibaba.fastjson.JSONObject jsonObjectOther = com.alibaba.fastjson.JSONObject.parseObject(otherWString);
            Log.d("otherothre", otherWString);

            if(jsonObjectOther != null && jsonObjectOther.containsKey("activityId") && jsonObjectOther.containsKey("healthyId")){
                Object activityIdObj = jsonObjectOther.get("activityId");
                // toString treats numeric and string ids alike, so 42 and "42" both become "42".
                String activityId = activityIdObj.toString();
                Object reportIdObj = jsonObjectOther.get("healthyId");
                String reportId = reportIdObj.toString();
                // store healthyId as a string
                jsonObjectOther.remove("healthyId");
                jsonObjectOther.put("healthyId",reportId);
                // Putting the rebuilt object back and re-serializing makes the request carry the
                // string form, e.g. other {"activityId":7,"healthyId":42} is sent as
                // {"activityId":7,"healthyId":"42"}.
                condition.put("other",jsonObjectOther);
                examConditionString = condition.toString();
                //保存 reportId  activityId
                SPUtil.put(context, "my_activity_id", activityId);
                SPUtil.put(context, "my_report_id", reportId);

                Log.d("condition", "userId:"+userId+",activityId:"+activityId+",reportId:"+reportId);
                Log.d("condition", "userId:"+userId+",examItem:"+examItem+",examData:"+examData+",examConditionString:"+examConditionString);
            }



        }
        Log.d("condition1111", "examConditionString"+examConditionString);
        // When no ids were found, the caller's string is sent unchanged and my_report_id stays
        // "0".
        apiService.uploadNewReport(userId, examItem, examData,examConditionString).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(1, false);
                // Retrofit leaves errorBody null only for successful HTTP status codes, so non-2xx
                // replies take the else branch.
                if (response.errorBody() == null) {
                    try {
                        JSONObject resultJSONObject = JSONObject.parseObject(response.body().string());
                        // If the code key is missing, getInteger returns null and unboxing throws;
                        // the catch turns that into the server-error message, as it does for a
                        // body that is not JSON.
                        int code = resultJSONObject.getInteger("code");
                        String msg = resultJSONObject.getString("msg");
                        if (code != 0) {
                            view.showProgress(1, false);
                            view.uploadNewReportFailure(msg);
                            return;
                        }
                        view.showProgress(1, false);
                        view.uploadNewReportSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.uploadNewReportFailure("服务器错误");
                    }
                } else {
                    view.showProgress(1, false);
                    view.uploadNewReportFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                view.showProgress(1, false);
                // onFailure means no HTTP reply arrived at all, so the message names the network
                // rather than the server.
                view.uploadNewReportFailure("网络错误");
            }
        });
    }

    @Override
    public void uploadOldReport(String reportData) {
        view.showProgress(1, true);
        // This upload is authorised with the stored login token rather than the user id used by
        // the other two calls.
        String token = (String) SPUtil.get(context, "login_user_token", "");
        apiService.uploadOldReport(token, reportData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(1, false);

                // Same outcome rules as uploadNewReport: code 0 succeeds, other codes pass msg,
                // and parse errors and HTTP errors give the server-error text.
                if (response.errorBody() == null) {
                    try {
                        JSONObject resultJSONObject = JSONObject.parseObject(response.body().string());
                        int code = resultJSONObject.getInteger("code");
                        String msg = resultJSONObject.getString("msg");
                        if (code != 0) {
                            view.showProgress(1, false);
                            view.uploadOldReportFailure(msg);
                            return;
                        }
                        view.showProgress(1, false);
                        view.uploadOldReportSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.uploadOldReportFailure("服务器错误");
                    }

                } else {
                    view.showProgress(1, false);
                    view.uploadOldReportFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                view.showProgress(1, false);
                view.uploadOldReportFailure("网络错误");
            }
        });
    }

    @Override
    public void getPrintReport(String terminalDeviceId,String examDeviceId,String endExamTime, String address, String extra1, String extra2) {
        // Uses progress id 2, separate from the id 1 shared by both uploads.
        view.showProgress(2, true);
        String userId = (String) SPUtil.get(context, "login_user_userid", "");

        // beginTime is the current day as year-month-day in the device's default time zone; the
        // string round trip yields the same long, so only the current time matters.
        long timeStamp = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String beginTime = sdf.format(new Date(Long.parseLong(String.valueOf(timeStamp))));
        Log.d("condition", "userId:" + userId + ",terminalDeviceId:" + terminalDeviceId + ",examDeviceId:" + examDeviceId + ",beginTime:" + beginTime + ",endExamTime:" + endExamTime + ",address:" + address);
        apiService.getPrintReport(userId, terminalDeviceId,examDeviceId,beginTime,endExamTime, address, extra1, extra2).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showProgress(2, false);
                if (response.errorBody() == null) {
                    try {
                        JSONObject resultJSONObject = JSONObject.parseObject(response.body().string());
                        int code = resultJSONObject.getInteger("code");
                        String msg = resultJSONObject.getString("msg");
                        if (code != 0) {
                            view.showProgress(2, false);
                            view.getPrintReportFailure(msg);
                            return;
                        }
                        // Only the data object is handed on; if the reply has no data key,
                        // fastjson returns null and the view receives null.
                        JSONObject dataObject = resultJSONObject.getJSONObject("data");
                        view.showProgress(2, false);
                        view.getPrintReportSuccess(dataObject);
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
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                view.showProgress(2, false);
                view.getPrintReportFailure("网络错误");
            }
        });
    }
}
