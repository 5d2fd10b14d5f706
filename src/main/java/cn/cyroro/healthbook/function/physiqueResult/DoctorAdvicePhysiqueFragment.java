/*
 * Shows lifestyle and treatment advice for one main constitution type in a list. The factory
 * stores the type name in the arguments. afterView turns the name into a type id and loads that
 * id's advice record. It then collects each filled-in advice field under a Chinese section label
 * and hands the table to the shared label/text adapter.
 */
package cn.cyroro.healthbook.function.physiqueResult;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.fragment.ViewFragment;
import cn.cyroro.healthbook.data.db.ChineseMedicinePhysiqueAdviceDB;
import cn.cyroro.healthbook.data.db.ChineseMedicinePhysiqueTypeDB;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueAdviceMode;

import java.util.Hashtable;

public class DoctorAdvicePhysiqueFragment extends ViewFragment {
    @BindView(R.id.lv_physique_recuperate_function)
    ListView lv_physique_recuperate_function;

    ChineseMedicinePhysiqueAdviceDB adviceDB;
    ChineseMedicinePhysiqueAdviceOrIntroduceAdapter adapter;
    ChineseMedicinePhysiqueTypeDB typeDB;

    /**
     * Build fragments through this factory, since getMainPhysiqueName reads the "mainPhysique"
     * argument set here and getArguments is null on a fragment made without arguments.
     */
    public static DoctorAdvicePhysiqueFragment getInstance(String type){
        DoctorAdvicePhysiqueFragment fragment = new DoctorAdvicePhysiqueFragment();
        Bundle args = new Bundle();
        args.putString("mainPhysique", type);
        fragment.setArguments(args);
        return fragment;
    }
    public String getMainPhysiqueName(){
        return getArguments().getString("mainPhysique");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_physique_recuperate_function;
    }

    @Override
    public void afterView() {
        adviceDB = new ChineseMedicinePhysiqueAdviceDB(getActivity());
        typeDB = new ChineseMedicinePhysiqueTypeDB(getActivity());
        String mainPhysiqueName = getMainPhysiqueName();
        // The type table maps the name to the id the advice table is keyed by; the returned advice
        // record is used without a null check, so one must exist for that id.
        int physiqueTypeId = typeDB.getSpeicalPhysiqueTypeID(mainPhysiqueName);
        ChineseMedicinePhysiqueAdviceMode physiqueAdviceMode = adviceDB.getHealthPhysiqueAdvice(physiqueTypeId);
        Hashtable<String,String> results = new Hashtable<>();
        // Only fields with text become rows, so a record missing a section gives a shorter list;
        // the checks are also required because Hashtable rejects null values with a
        // NullPointerException.
        if (physiqueAdviceMode.getDietPrinciples() != null){
            results.put("饮食有原则：",physiqueAdviceMode.getDietPrinciples());
        }
        if (physiqueAdviceMode.getLifeEnvironmentAndHabit() != null){
            results.put("生活环境和习惯：",physiqueAdviceMode.getLifeEnvironmentAndHabit());
        }
        if (physiqueAdviceMode.getModerateExercise() != null){
            results.put("适度运动：",physiqueAdviceMode.getModerateExercise());
        }
        // Psychology advice is the only field also skipped when it is the empty string, so an
        // empty value in any other field still shows as a row with a blank body.
        if (physiqueAdviceMode.getHealthPsychology() != null
                && !physiqueAdviceMode.getHealthPsychology().equals("")){
            results.put("保持健康心态：",physiqueAdviceMode.getHealthPsychology());
        }
        if (physiqueAdviceMode.getVegetables() != null){
            results.put("蔬菜宜忌：",physiqueAdviceMode.getVegetables());
        }
        if (physiqueAdviceMode.getAmagandha() != null){
            results.put("荤腥宜忌：",physiqueAdviceMode.getAmagandha());
        }
        if (physiqueAdviceMode.getFruit() != null){
            results.put("水果宜忌：",physiqueAdviceMode.getFruit());
        }
        if (physiqueAdviceMode.getSeasoning() != null){
            results.put("调味品宜忌：",physiqueAdviceMode.getSeasoning());
        }
        if (physiqueAdviceMode.getAcupoint() != null){
            results.put("关注穴位：",physiqueAdviceMode.getAcupoint());
        }
        if (physiqueAdviceMode.getMedicial() != null){
            results.put("药物调理：",physiqueAdviceMode.getMedicial());
        }

        adapter = new ChineseMedicinePhysiqueAdviceOrIntroduceAdapter(results,getActivity());
        lv_physique_recuperate_function.setAdapter(adapter);
    }
}
