/*
 * Hosts the constitution test result screen. Callers build the launch Intent with getIntent, which
 * carries the score record as a serializable extra. onCreate reads the record back and adds a
 * PhysiqueResultFragment made from it to the content container.
 */
package cn.cyroro.healthbook.function.physiqueResult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;

public class PhysiqueResultActivity extends ViewActivity {
    PhysiqueResultFragment physiqueResultFragment;

    public static final String EXTRA_USERSCORE = "userscore";
    public static Intent getIntent(Context context, ChineseMedicinePhysiqueUserScoreMode userScoreMode){
        Intent intent = new Intent(context,PhysiqueResultActivity.class);
        intent.putExtra(EXTRA_USERSCORE,userScoreMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment();
    }

    private void addFragment(){
        physiqueResultFragment = PhysiqueResultFragment.getInstace(getMode());
        getSupportFragmentManager().beginTransaction().add(R.id.content,physiqueResultFragment).commit();
    }

    /**
     * Casts the extra back to the score mode class; an Intent that was not built by getIntent
     * gives null here.
     */
    private ChineseMedicinePhysiqueUserScoreMode getMode(){
        return (ChineseMedicinePhysiqueUserScoreMode) getIntent().getSerializableExtra(EXTRA_USERSCORE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physique_result;
    }
}
