/*
 * Shows the description of one constitution type as three label/text rows. The factory keeps the
 * type name in the arguments. afterView maps the name to an id, loads that id's physique record,
 * and passes its overall traits, likely causes and disease tendencies to the shared adapter.
 */
package cn.cyroro.healthbook.function.physiqueResult;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.fragment.ViewFragment;
import cn.cyroro.healthbook.data.db.ChineseMedicinePhysiqueDB;
import cn.cyroro.healthbook.data.db.ChineseMedicinePhysiqueTypeDB;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueMode;

import java.util.Hashtable;

public class MyMainPhysiqueIntroduceFragment extends ViewFragment {
    @BindView(R.id.lv_physique_introduce)
    ListView lv_physique_introduce;

    ChineseMedicinePhysiqueDB physiqueDB;
    ChineseMedicinePhysiqueAdviceOrIntroduceAdapter adapter;
    ChineseMedicinePhysiqueTypeDB typeDB;

    /**
     * Use this factory, because getPhysiqueName reads the "physiqueName" argument that is set
     * here.
     */
    public static MyMainPhysiqueIntroduceFragment getInstance(String type){
        MyMainPhysiqueIntroduceFragment fragment = new MyMainPhysiqueIntroduceFragment();
        Bundle args = new Bundle();
        args.putString("physiqueName", type);
        fragment.setArguments(args);
        return fragment;
    }
    public String getPhysiqueName(){
        return getArguments().getString("physiqueName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_physique_introduce;
    }

    @Override
    public void afterView() {
        typeDB = new ChineseMedicinePhysiqueTypeDB(getActivity());
        physiqueDB = new ChineseMedicinePhysiqueDB(getActivity());
        int speicalID = typeDB.getSpeicalPhysiqueTypeID(getPhysiqueName());
        ChineseMedicinePhysiqueMode physiqueMode = physiqueDB.getPhysiqueMode(speicalID);
        Hashtable<String,String> results = new Hashtable<>();
        // All three values are put without checks, so each getter must return non-null text, since
        // Hashtable throws a NullPointerException on a null value; the rows appear in hash order
        // rather than in this order.
        results.put("总体特征：",physiqueMode.getTotalCharacteristic());
        results.put("可能原因：",physiqueMode.getResult());
        results.put("发病倾向：",physiqueMode.getSickPredisposed());
        adapter = new ChineseMedicinePhysiqueAdviceOrIntroduceAdapter(results,getActivity());
        lv_physique_introduce.setAdapter(adapter);
    }
}
