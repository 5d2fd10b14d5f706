/*
 * Shows the current user's stored constitution-test records. afterView gives the list an empty
 * adapter before asking the presenter for the first page. It must do so first, because the
 * presenter answers synchronously and loadSuccess appends into that adapter.
 */
package cn.cyroro.healthbook.function.assessmentlog;

import android.widget.ListView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.fragment.ViewFragment;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;

import java.util.List;

public class PhysiqueTestLogFragment extends ViewFragment implements AssessmentLogContract.PhysiqueTestView{

    ChineseMedicinePhysiqueRecordAdapter adapter;

    @BindView(R.id.list_my_health_record_history)
    ListView listView;

    AssessmentLogContract.Presenter presenter;
    /**
     * 中医体质辨识-中医体质辨别记录 Fragment
     * @return
     */
    public static PhysiqueTestLogFragment newInstance() {
        return new PhysiqueTestLogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_physque_test;
    }

    @Override
    protected void afterView() {
        adapter = new ChineseMedicinePhysiqueRecordAdapter(getActivity());
        listView.setAdapter(adapter);
        presenter.loadPhysiqueTestFirst();
    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void dismissLoadDialog() {

    }

    @Override
    public void loadSuccess(List<ChineseMedicinePhysiqueUserScoreMode> data) {
        // Results are appended to what the adapter already holds, and then the list is told to
        // redraw.
        adapter.addUserScoresList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadFailure(String message) {

    }

    @Override
    public void setPresenter(AssessmentLogContract.Presenter presenter) {
        // Set by the presenter's constructor. afterView calls it, so it must be set before the
        // view is created.
        this.presenter=presenter;
    }
}
