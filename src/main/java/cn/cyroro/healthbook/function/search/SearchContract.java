/*
 * Declares the views and the presenter for the search screens. The presenter asks for illnesses,
 * cities, hospitals and doctors, and the doctor-search view receives each list, the loading
 * dialog's state and error text.
 */
package cn.cyroro.healthbook.function.search;

import cn.cyroro.healthbook.base.mvp.BasePresenter;
import cn.cyroro.healthbook.base.mvp.BaseView;
import cn.cyroro.healthbook.data.mode.CityInfo;
import cn.cyroro.healthbook.data.mode.DoctorInfo;
import cn.cyroro.healthbook.data.mode.HospitalInfo;
import cn.cyroro.healthbook.data.mode.IllInfo;

import java.util.List;

/**
 * 找医生、找药品
 */
public interface SearchContract {

    interface SearchDocView extends BaseView<Presenter> {

        void showDiseaseList(List<IllInfo> illList);

        void showCityList(List<CityInfo> cityList);

        void showDoctorList(List<DoctorInfo> doctorList);

        /**
         * groupPosition is the one given to searchHospitalByCityId, so the hospitals go under the
         * city that asked for them.
         */
        void showHospitalList(int groupPosition, List<HospitalInfo> hospitalList);

        void showLoadDialog();

        void dismissLoadDialog();

        /**
         * Receives the text to show when a search fails.
         */
        void errorMsg(String s);
    }

    interface SearchDrugView extends BaseView<Presenter> {

        void showList();

        void showLoadDialog();

        void dismissLoadDialog();
    }

    interface Presenter extends BasePresenter {

        void searchDiseaseList(String diseaseKind);

        void searchCityOfArea(String provinceName);

        void searchHospitalByCityId(int groupPosition, String cityId);

        void searchDoctorByHospital(String hospitalName);

        void searchDoctorListByDiseaseName(String diseaseName);
    }
}
