/*
 * Runs every doctor-search query the same way: each public method picks an ApiService call and the
 * JSON key of the list in its reply, and load runs the call and passes that array to a Rows
 * callback. Each callback parses the array row by row with the model's parse method and hands the
 * finished list to the view. Both doctor searches share one request, told apart by the state
 * value.
 */
package cn.cyroro.healthbook.function.search;

import android.content.Context;

import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.data.mode.CityInfo;
import cn.cyroro.healthbook.data.mode.DoctorInfo;
import cn.cyroro.healthbook.data.mode.HospitalInfo;
import cn.cyroro.healthbook.data.mode.IllInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找医生presenter：病症、城市、医院与医生都向服务器查询，每个应答的列表在其名称的键下
 * （illList、cityList、hospitalList、doctorList）。
 */
public class SearchPresenter implements SearchContract.Presenter {

    /** searchDoctor 的 state：按疾病、按医院 */
    static final int STATE_BY_DISEASE = 1;
    static final int STATE_BY_HOSPITAL = 2;

    SearchContract.SearchDocView view;
    ApiService apiService;

    public SearchPresenter(Context context, SearchContract.SearchDocView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.apiService = ApiServiceManager.getApiServiceInstance(context);
    }

    @Override
    public void start() {

    }

    @Override
    public void searchDiseaseList(String diseaseKind) {
        load(apiService.getIllList(1, diseaseKind), "illList", new Rows() {
            @Override
            public void show(JSONArray rows) throws JSONException {
                List<IllInfo> list = new ArrayList<IllInfo>();
                for (int i = 0; i < rows.length(); i++) {
                    // Rows are parsed in order, so the list keeps the server's order; an exception
                    // on any row ends the whole search, because load catches it and no list is
                    // shown.
                    list.add(IllInfo.parseIllInfomation(rows.getJSONObject(i)));
                }
                view.showDiseaseList(list);
            }
        });
    }

    @Override
    public void searchCityOfArea(String provinceName) {
        load(apiService.getCityList(provinceName), "cityList", new Rows() {
            @Override
            public void show(JSONArray rows) throws JSONException {
                List<CityInfo> list = new ArrayList<CityInfo>();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(CityInfo.parseCityInfomation(rows.getJSONObject(i)));
                }
                view.showCityList(list);
            }
        });
    }

    @Override
    public void searchHospitalByCityId(final int groupPosition, String cityId) {
        // groupPosition is captured so the reply goes back to the same group, even if other groups
        // are opened while the request runs.
        load(apiService.searchHospitalsByCity(cityId), "hospitalList", new Rows() {
            @Override
            public void show(JSONArray rows) throws JSONException {
                List<HospitalInfo> list = new ArrayList<HospitalInfo>();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(HospitalInfo.parseHospitalInfomation(rows.getJSONObject(i)));
                }
                view.showHospitalList(groupPosition, list);
            }
        });
    }

    @Override
    public void searchDoctorByHospital(String hospitalName) {
        // Both doctor searches send the same request; only the state and the search text differ.
        searchDoctor(STATE_BY_HOSPITAL, hospitalName);
    }

    @Override
    public void searchDoctorListByDiseaseName(String diseaseName) {
        searchDoctor(STATE_BY_DISEASE, diseaseName);
    }

    private void searchDoctor(int state, String condition) {
        load(apiService.searchDoctor(state, condition, 1), "doctorList", new Rows() {
            @Override
            public void show(JSONArray rows) throws JSONException {
                List<DoctorInfo> list = new ArrayList<DoctorInfo>();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(DoctorInfo.parseDoctorInfomation(rows.getJSONObject(i)));
                }
                view.showDoctorList(list);
            }
        });
    }

    /**
     * Receives the array found under the key; it may throw JSONException, which load catches.
     */
    private interface Rows {
        void show(JSONArray rows) throws JSONException;
    }

    /**
     * Shows the loading dialog while the call runs; a reply without the list, or no reply, is told
     * to the user through errorMsg.
     */
    private void load(Call<ResponseBody> call, final String key, final Rows rows) {
        // The dialog is shown before the call is queued and dismissed first in both callbacks, so
        // it closes on every outcome.
        view.showLoadDialog();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.dismissLoadDialog();
                try {
                    // A non-2xx reply has no body here; the message carries the HTTP status, e.g.
                    // 搜索失败：404.
                    if (response.body() == null) {
                        view.errorMsg("搜索失败：" + response.code());
                        return;
                    }
                    // getJSONArray throws when the key is missing or is not an array, so a reply
                    // without the list takes the catch path.
                    rows.show(new JSONObject(response.body().string()).getJSONArray(key));
                } catch (Exception e) {
                    // Catches parse errors and anything thrown while building or showing the list,
                    // and reports the exception's message.
                    view.errorMsg("搜索失败：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.dismissLoadDialog();
                // Network failures use the same prefix followed by the throwable's message.
                view.errorMsg("搜索失败：" + t.getMessage());
            }
        });
    }
}
