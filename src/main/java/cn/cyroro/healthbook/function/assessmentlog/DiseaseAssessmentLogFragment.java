/*
 * Shows the disease-assessment reports fetched by the presenter. afterView asks for the first page
 * as soon as the view is ready, which relies on setPresenter having been called before. Each
 * success builds a new adapter over the delivered list, so the shown rows are replaced rather than
 * extended.
 */
package cn.cyroro.healthbook.function.assessmentlog;

import android.widget.ListView;

import butterknife.BindView;

import cn.com.cyroro.ws.service.vo.data.AbstractData;
import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.fragment.ViewFragment;

import java.util.List;

public class DiseaseAssessmentLogFragment extends ViewFragment implements AssessmentLogContract.DiseaseAssessmentLogView{
    MyHistoryHealthRecordAdapter adapter;
    @BindView(R.id.list_disease_assessment_log)
    ListView listView;

    AssessmentLogContract.Presenter presenter;
    /**
     * 疾病评估记录 Fragment
     * @return
     */
    public static DiseaseAssessmentLogFragment newInstance() {
        return new DiseaseAssessmentLogFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_report;
    }

    @Override
    protected void afterView() {
        presenter.loadDiseaseAssessmentFirst();
    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void dismissLoadDialog() {

    }

    @Override
    public void loadSuccess(List<AbstractData> data) {
        // The page arrives from the web service later: a fragment left by then has no activity to show it in.
        if (!isAdded()) {
            return;
        }
        // The activity is passed as context because MyHistoryHealthRecordAdapter casts it to
        // AssessmentLogActivity; hosting this fragment in any other activity would throw.
        adapter = new MyHistoryHealthRecordAdapter(getActivity(), data);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadFailure(String message) {

    }

    @Override
    public void setPresenter(AssessmentLogContract.Presenter presenter) {
        this.presenter=presenter;
    }
}
