/*
 * Shows the SOS contact layout inside the settings screen; afterView adds no behaviour, so the
 * fragment only displays that layout.
 */
package cn.cyroro.healthbook.function.set;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.fragment.ViewFragment;

public class SosContactFragment extends ViewFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sos_contract;
    }

    @Override
    protected void afterView() {

    }
}
