/*
 * Fetches a user's health report, head image and logout result from the server and passes the
 * outcomes to a MainContract.View. The constructor binds this presenter to the view and obtains
 * the shared ApiService. getReport and logout run asynchronous Retrofit calls. Their callbacks
 * hide the progress indicator they showed (slot 1 for the report, slot 2 for logout), then call
 * the view's success or failure method. getReport flattens the nested JSON under "data" into a
 * Report held in the report field, and each usable response replaces that field. getHeadImg
 * instead blocks on a synchronous call and returns the image stream, or null.
 */
package cn.cyroro.healthbook.function.main;

import android.content.Context;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.data.mode.Report;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter half of MainContract. Once constructed, the view and this presenter hold references to
 * each other, and every result reaches the UI only through the view's callback methods.
 */
public class MainPresenter implements MainContract.Presenter {

    /**
     * Last Report built by getReport. Each response that parses creates a fresh object instead of
     * updating the old one, so fields left unset by an empty-data response stay at Report's
     * defaults.
     */
    Report report;
    /**
     * Used both to obtain the shared ApiService and to build a separate image service on every
     * getHeadImg call.
     */
    Context context;
    MainContract.View view;
    /**
     * Obtained once in the constructor and reused by getReport and logout; getHeadImg does not use
     * it.
     */
    ApiService apiService;

    public MainPresenter(Context context, MainContract.View view) {
        this.context = context;
        this.view = view;
        // The view gets its presenter reference during construction, so it can forward user
        // actions as soon as this constructor returns.
        view.setPresenter(this);
        apiService = ApiServiceManager.getApiServiceInstance(context);
    }

    /**
     * Does nothing, so no report is loaded until the view calls getReport itself.
     */
    @Override
    public void start() {
    }

    /**
     * Shows progress slot 1, enqueues the report request and turns the response into either
     * getReportSuccess with a filled Report or getReportFailure with a message.
     */
    @Override
    public void getReport(String userId) {
        view.showProgress(1, true);
        // enqueue returns at once. onResponse runs for any HTTP response, including error
        // statuses. onFailure runs when no response was obtained, such as a dropped connection or
        // a timeout.
        apiService.getReport(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Progress is hidden before any branching, so every onResponse outcome, whether
                // success, server code or exception, leaves the indicator off.
                view.showProgress(1, false);
                // Retrofit fills errorBody only for statuses outside 200–299, so this branch
                // handles successful statuses. The body can still be malformed, and the catch
                // below handles that.
                if (response.errorBody() == null) {
                    try {
                        // JSON.parse returns a plain Object. If the body is a JSON array or a
                        // scalar, the cast throws ClassCastException, and the catch turns that
                        // into the generic server error.
                        JSONObject jsonObject = (JSONObject) JSON.parse(response.body().string());
                        // getInteger returns a boxed Integer, so a missing "code" unboxes null and
                        // throws NullPointerException, which is also caught. Only 0 counts as
                        // success; any other code takes the "msg" branch.
                        if (jsonObject.getInteger("code") == 0) {
                            // An empty "data" object means nothing has been recorded yet. A
                            // missing "data" key makes getJSONObject return null, which throws
                            // here and ends in the catch.
                            if (jsonObject.getJSONObject("data").isEmpty()) {
                                // No data yet: mark the bioelectric values as missing
                                report = new Report();
                                report.setShengwudian_zangfu(-1);
                                report.setShengwudian_xiaohua(-1);
                                report.setShengwudian_jizhui(-1);
                                report.setShengwudian_miniao(-1);
                                // Only the four bioelectric values are set here. Every other
                                // field, including all chart lists, keeps Report's defaults, so
                                // the view must cope with them being unset.
                                view.getReportSuccess(report);
                            } else {
                                // "xAxis" holds the chart's horizontal labels. Each series below
                                // is copied the same way, so element i of every series lines up
                                // with label i.
                                JSONArray allXX = jsonObject.getJSONObject("data").getJSONArray("xAxis");
                                report = new Report();
                                ArrayList<String> tempList = new ArrayList<>();
                                for (int i = 0; i < allXX.size(); i++) {
                                    // Null elements are kept as null placeholders instead of being
                                    // skipped, so a gap does not shift later points. For example,
                                    // ["60", null, "61"] becomes a three-element list whose middle
                                    // entry is null.
                                    if (allXX.get(i) != null) {
                                        // getString turns non-string elements into text, so a
                                        // numeric 62.5 is stored as "62.5".
                                        tempList.add(allXX.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setAll_XX(tempList);
                                // Path data → 身体 → 图表 → 体重. If any level is absent, fastjson
                                // returns null and the size() call below throws. That aborts the
                                // whole report into the catch instead of producing a partial one.
                                JSONArray bodyWeight = jsonObject.getJSONObject("data").
                                        getJSONObject("身体").
                                        getJSONObject("图表").
                                        getJSONArray("体重");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < bodyWeight.size(); i++) {
                                    if (bodyWeight.get(i) != null) {
                                        tempList.add(bodyWeight.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setBody_weight_YY(tempList);

                                JSONArray bodyHeight = jsonObject.getJSONObject("data").
                                        getJSONObject("身体").
                                        getJSONObject("图表").
                                        getJSONArray("身高");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < bodyHeight.size(); i++) {
                                    if (bodyHeight.get(i) != null) {
                                        tempList.add(bodyHeight.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setBody_height_YY(tempList);
                                // Current values come from the 本次 object and are stored as strings
                                // exactly as sent. getString yields null for a missing key, so
                                // these fields can be null without failing the parse.
                                report.setBody_weight(jsonObject.getJSONObject("data").
                                        getJSONObject("身体").
                                        getJSONObject("本次").
                                        getString("体重"));
                                // Each _xia setter takes the key that carries the 比上次 suffix from
                                // the same 本次 object, again as a raw string.
                                report.setBody_weight_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("身体").
                                        getJSONObject("本次").
                                        getString("体重比上次"));
                                 report.setBody_height(jsonObject.getJSONObject("data").
                                        getJSONObject("身体").
                                        getJSONObject("本次").
                                        getString("身高"));
                                report.setBody_height_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("身体").
                                        getJSONObject("本次").
                                        getString("身高比上次"));
                                report.setBody_BMI(jsonObject.getJSONObject("data").
                                        getJSONObject("身体").
                                        getJSONObject("本次").
                                        getString("bmi"));
                                report.setBody_BMI_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("身体").
                                        getJSONObject("本次").
                                        getString("BMI比上次"));
                                // 结果 and 建议 are read from the same 本次 object as free text and
                                // passed through unchanged.
                                report.setBody_body_Result(jsonObject.getJSONObject("data").
                                        getJSONObject("身体").
                                        getJSONObject("本次").
                                        getString("结果"));
                                report.setBody_body_Suggest(jsonObject.getJSONObject("data").
                                        getJSONObject("身体").
                                        getJSONObject("本次").
                                        getString("建议"));
                                // Bioelectric chart series under data → 生物电 → 图表. They are copied
                                // with the same null-preserving loop, so they stay aligned with
                                // all_XX.
                                JSONArray SWD_ZF = jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("图表").
                                        getJSONArray("脏腑");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < SWD_ZF.size(); i++) {
                                    if (SWD_ZF.get(i) != null) {
                                        tempList.add(SWD_ZF.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setShengwudian_zangfu_YY(tempList);
                                JSONArray SWD_JZ = jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("图表").
                                        getJSONArray("脊椎");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < SWD_JZ.size(); i++) {
                                    if (SWD_JZ.get(i) != null) {
                                        tempList.add(SWD_JZ.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setShengwudian_jizhui_YY(tempList);
                                JSONArray SWD_XH = jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("图表").
                                        getJSONArray("消化");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < SWD_XH.size(); i++) {
                                    if (SWD_XH.get(i) != null) {
                                        tempList.add(SWD_XH.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setShengwudian_xiaohua_YY(tempList);
                                JSONArray SWD_MN = jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("图表").
                                        getJSONArray("泌尿");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < SWD_MN.size(); i++) {
                                    if (SWD_MN.get(i) != null) {
                                        tempList.add(SWD_MN.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setShengwudian_miniao_YY(tempList);
                                // The value is first read as a string so that placeholders can be
                                // detected before any numeric conversion is attempted.
                                String sww_zf = jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("本次").
                                        getString("脏腑");
                                // null, empty and "--" all map to -1, the same sentinel the
                                // empty-data branch uses. For example, "--" gives -1, while "72.5"
                                // takes the else branch and gives 72.5f.
                                if (sww_zf == null || sww_zf.equals("") || "--".equals(sww_zf)) {
                                    report.setShengwudian_zangfu(-1);
                                } else {
                                    // getFloat reads the same key again. A non-numeric string
                                    // other than "--", such as "abc", makes the conversion throw,
                                    // and the whole report then fails through the catch.
                                    report.setShengwudian_zangfu(jsonObject.getJSONObject("data").
                                            getJSONObject("生物电").
                                            getJSONObject("本次").
                                            getFloat("脏腑"));
                                }
                                // The change value is stored without the placeholder check, so a
                                // "--" here reaches the Report unchanged.
                                report.setShengwudian_zangfuxia(jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("本次").
                                        getString("脏腑比上次"));
                                // 消化, 脊椎 and 泌尿 below follow the same read, placeholder check and
                                // getFloat sequence, each with its own -1 fallback.
                                String sww_xiaohua = jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("本次").
                                        getString("消化");
                                if (sww_xiaohua == null || sww_xiaohua.equals("") || "--".equals(sww_xiaohua)) {
                                    report.setShengwudian_xiaohua(-1);
                                } else {
                                    report.setShengwudian_xiaohua(jsonObject.getJSONObject("data").
                                            getJSONObject("生物电").
                                            getJSONObject("本次").
                                            getFloat("消化"));
                                }
                                report.setShengwudian_xiaohua_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("本次").
                                        getString("消化比上次"));
                                String sww_jzhui = jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("本次").
                                        getString("脊椎");
                                if (sww_jzhui == null || sww_jzhui.equals("") || "--".equals(sww_jzhui)) {
                                    report.setShengwudian_jizhui(-1);
                                } else {
                                    report.setShengwudian_jizhui(jsonObject.getJSONObject("data").
                                            getJSONObject("生物电").
                                            getJSONObject("本次").
                                            getFloat("脊椎"));
                                }
                                report.setShengwudian_jizhuixia(jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("本次").
                                        getString("脊椎比上次"));
                                String sww_miniao = jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("本次").
                                        getString("泌尿");
                                if (sww_miniao == null || sww_miniao.equals("") || "--".equals(sww_miniao)) {
                                    report.setShengwudian_miniao(-1);
                                } else {
                                    report.setShengwudian_miniao(jsonObject.getJSONObject("data").
                                            getJSONObject("生物电").
                                            getJSONObject("本次").
                                            getFloat("泌尿"));
                                }
                                report.setShengwudian_miniao_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("本次").
                                        getString("泌尿比上次"));
                                // The section-level 结果 is stored as a string; this section has no
                                // 建议 read.
                                report.setShengwudian_result(jsonObject.getJSONObject("data").
                                        getJSONObject("生物电").
                                        getJSONObject("本次").
                                        getString("结果"));
                                // Blood-pressure chart series under data → 血压 → 图表, copied with
                                // nulls kept so they stay aligned with all_XX.
                                JSONArray GY = jsonObject.getJSONObject("data").
                                        getJSONObject("血压").
                                        getJSONObject("图表").
                                        getJSONArray("高压");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < GY.size(); i++) {
                                    if (GY.get(i) != null) {
                                        tempList.add(GY.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setXueya_gaoya_YY(tempList);
                                JSONArray DY = jsonObject.getJSONObject("data").
                                        getJSONObject("血压").
                                        getJSONObject("图表").
                                        getJSONArray("低压");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < DY.size(); i++) {
                                    if (DY.get(i) != null) {
                                        tempList.add(DY.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setXueya_diya_YY(tempList);
                                // Scalar 血压 values are stored as raw strings with no placeholder
                                // check, unlike the bioelectric values, so "--" or null reaches
                                // the Report as is.
                                report.setXueya_gaoya(jsonObject.getJSONObject("data").
                                        getJSONObject("血压").
                                        getJSONObject("本次").
                                        getString("高压"));
                                report.setXueya_gaoya_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("血压").
                                        getJSONObject("本次").
                                        getString("高压比上次"));
                                report.setXueya_diya(jsonObject.getJSONObject("data").
                                        getJSONObject("血压").
                                        getJSONObject("本次").
                                        getString("低压"));
                                report.setXueya_diya_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("血压").
                                        getJSONObject("本次").
                                        getString("低压比上次"));
                                // 心率 and 心率比上次 are read from the same 血压 → 本次 object rather than
                                // from a section of their own.
                                report.setXueya_xinlv(jsonObject.getJSONObject("data").
                                        getJSONObject("血压").
                                        getJSONObject("本次").
                                        getString("心率"));
                                report.setXueya_xinlv_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("血压").
                                        getJSONObject("本次").
                                        getString("心率比上次"));
                                report.setXueya_result(jsonObject.getJSONObject("data").
                                        getJSONObject("血压").
                                        getJSONObject("本次").
                                        getString("结果"));
                                report.setXueya_suggest(jsonObject.getJSONObject("data").
                                        getJSONObject("血压").
                                        getJSONObject("本次").
                                        getString("建议"));

                                // The 血氧 section nests a series that also has the key 血氧 inside
                                // its 图表 object.
                                JSONArray XY = jsonObject.getJSONObject("data").
                                        getJSONObject("血氧").
                                        getJSONObject("图表").
                                        getJSONArray("血氧");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < XY.size(); i++) {
                                    if (XY.get(i) != null) {
                                        tempList.add(XY.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setXueyang_YY(tempList);
                                // The current value is stored under the key 数值 here, not under the
                                // section name.
                                report.setXueyang(jsonObject.getJSONObject("data").
                                        getJSONObject("血氧").
                                        getJSONObject("本次").
                                        getString("数值"));
                                report.setXueyang_result(jsonObject.getJSONObject("data").
                                        getJSONObject("血氧").
                                        getJSONObject("本次").
                                        getString("结果"));
                                report.setXueyang_suggest(jsonObject.getJSONObject("data").
                                        getJSONObject("血氧").
                                        getJSONObject("本次").
                                        getString("建议"));
                                report.setXueyang_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("血氧").
                                        getJSONObject("本次").
                                        getString("血氧比上次"));

                                // The 血液 section provides series for 尿酸, 胆固醇 and 血红蛋白 only; 血糖 has
                                // no chart list.
                                JSONArray NS = jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("图表").
                                        getJSONArray("尿酸");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < NS.size(); i++) {
                                    if (NS.get(i) != null) {
                                        tempList.add(NS.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setNiaosuan_YY(tempList);
                                JSONArray DGC = jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("图表").
                                        getJSONArray("胆固醇");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < DGC.size(); i++) {
                                    if (DGC.get(i) != null) {
                                        tempList.add(DGC.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setDanguchun_YY(tempList);
                                JSONArray XHDB = jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("图表").
                                        getJSONArray("血红蛋白");
                                tempList = new ArrayList<>();
                                for (int i = 0; i < XHDB.size(); i++) {
                                    if (XHDB.get(i) != null) {
                                        tempList.add(XHDB.getString(i));
                                    } else {
                                        tempList.add(null);
                                    }
                                }
                                report.setXuehongdanbai_YY(tempList);
                                // 血液 → 本次 uses flat keys formed from the measure name plus a
                                // suffix. 血糖 gets only a value and a suggestion, with no _xia
                                // field.
                                report.setXuetang(jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("本次").
                                        getString("血糖数值"));
                                report.setXuetang_suggest(jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("本次").
                                        getString("血糖建议"));
                                report.setNiaosuan(jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("本次").
                                        getString("尿酸数值"));
                                // In this section the _xia fields are filled from the keys ending
                                // in 结果, not from keys ending in 比上次 as in the other sections.
                                report.setNiaosuan_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("本次").
                                        getString("尿酸结果"));
                                report.setNiaosuan_suggest(jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("本次").
                                        getString("尿酸建议"));
                                report.setDanguchun(jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("本次").
                                        getString("胆固醇数值"));
                                report.setDanguchun_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("本次").
                                        getString("胆固醇结果"));
                                report.setDanguchun_suggest(jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("本次").
                                        getString("胆固醇建议"));
                                report.setXuehongdanbai(jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("本次").
                                        getString("血红蛋白数值"));
                                report.setXuehongdanbai_xia(jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("本次").
                                        getString("血红蛋白结果"));
                                report.setXuehongdanbai_suggest(jsonObject.getJSONObject("data").
                                        getJSONObject("血液").
                                        getJSONObject("本次").
                                        getString("血红蛋白建议"));
                                // Reached only after every field has been read. An exception
                                // anywhere earlier sends the view getReportFailure, and no partly
                                // filled report is delivered.
                                view.getReportSuccess(report);
                            }
                        } else {
                            // The server's "msg" becomes the failure text. If the key is absent,
                            // getString yields null and the view receives null.
                            String errInfo = jsonObject.getString("msg");
                            view.getReportFailure(errInfo);
                        }
                    } catch (Exception e) {
                        // This catch covers non-object JSON, missing sections, failed float
                        // conversion and IO errors while reading the body. All of them collapse
                        // into one generic message.
                        e.printStackTrace();
                        view.getReportFailure("服务器错误");
                    }
                } else {
                    view.showProgress(1, false);
                    // For error statuses the error body is never read, so the view gets the same
                    // generic text as a parse failure.
                    view.getReportFailure("服务器错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // This is the only path where no HTTP response exists, so progress has not been
                // hidden yet and is hidden here.
                view.showProgress(1, false);
                // Its message differs from the server-error text, which lets the UI tell network
                // trouble apart from a bad response.
                view.getReportFailure("获取数据错误，请检查网络！");
            }
        });
    }

    /**
     * Blocks the calling thread until the image response arrives, because execute is synchronous.
     * On Android, calling this on the main thread raises NetworkOnMainThreadException. Every
     * failure returns null.
     */
    @Override
    public InputStream getHeadImg(String userId, String name) {
        // A new image service is built on each call instead of reusing apiService.
        ApiService imageService = ApiServiceManager.createImageApi(context);
        // The image is always requested at a fixed 480 by 480 size.
        Integer width = 480;
        Integer height = 480;
        Call<ResponseBody> imageCall = imageService.getHeadImg(userId, name, width, height);
        try {
            Response<ResponseBody> response = imageCall.execute();

            // isSuccessful is false for statuses outside 200–299. The IOException thrown here is
            // caught a few lines below, so the caller sees null, not an exception.
            if(!response.isSuccessful()){
                throw new IOException("have not receiver");
            }
            else{
                if (response.errorBody() != null) {
                    throw new IOException("Request failed" + response.code() + response.errorBody().string());
                } else {
                    // byteStream reads straight from the open response. The caller owns the stream
                    // and must close it to release the connection, and a null return has to be
                    // checked first.
                    InputStream inputStream = response.body().byteStream();
                    return inputStream;
                }
            }
        } catch (IOException e) {
            // The failure is only logged, and control falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows progress slot 2, enqueues the logout request and reports the outcome through
     * logoutSuccess or logoutFailure.
     */
    @Override
    public void logout(String userId, String token) {
        view.showProgress(2, true);
        apiService.logout(userId, token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Progress is hidden first, so every onResponse outcome leaves slot 2 off.
                view.showProgress(2, false);
                if (response.errorBody() == null) {
                    try {
                        // string() consumes the body, so it is read once into json and then
                        // parsed.
                        String json = response.body().string();
                        // Parsing here uses org.json, not fastjson. getInt throws JSONException
                        // when "code" is missing or not numeric, and the catch below handles that.
                        org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                        // As in getReport, only code 0 counts as success; logoutSuccess gets no
                        // payload from the body.
                        if (jsonObject.getInt("code") == 0) {
                            view.logoutSuccess();
                        } else {
                            // org.json's getString throws if "msg" is missing, so that case ends
                            // in the catch with the generic logout failure text, not null.
                            String errInfo = jsonObject.getString("msg");
                            view.logoutFailure(errInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.logoutFailure("退出失败，服务器错误！");
                    }
                } else {
                    // An error status skips parsing and reports the same server-error text as a
                    // parse failure.
                    view.logoutFailure("退出失败，服务器错误！");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // With no response at all, progress is hidden here and the view gets the
                // network-specific logout message.
                view.showProgress(2, false);
                view.logoutFailure("退出失败，请检查网络！");
            }
        });
    }
}
