/*
 * A drug search screen that inflates its layout and stores the presenter it is given. Its setup,
 * list, and dialog callbacks have empty bodies, so the screen does nothing beyond showing that
 * layout.
 */
package cn.cyroro.healthbook.function.search;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.fragment.ViewFragment;

public class SearchDrugFragment extends ViewFragment
        implements SearchContract.SearchDrugView {

    public static String keyword = "";
    SearchContract.Presenter presenter;

    public static SearchDrugFragment newInstance() {
        SearchDrugFragment searchDrugFragment = new SearchDrugFragment();
        return searchDrugFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_drug;
    }

    @Override
    protected void afterView() {

    }

    @Override
    public void showList() {

    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void dismissLoadDialog() {

    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
