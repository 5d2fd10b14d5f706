/*
 * Shows the result of a constitution test: the main type, any secondary tendencies, a
 * recommendation sentence, the theory text for the main type, and a chart of all nine scores. The
 * factory packs the ranked score list, the main type name and the full score record into the
 * arguments. afterView reads them back and looks up the theory text by name. It then fills the
 * text views through setText and adds the chart, built from getUserScoreHashTable, to the chart
 * container.
 */
package cn.cyroro.healthbook.function.physiqueResult;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.fragment.ViewFragment;
import cn.cyroro.healthbook.data.db.ChineseMedicinePhysiqueTypeDB;
import cn.cyroro.healthbook.data.mode.CachePhysiqueScore;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;

import java.util.ArrayList;
import java.util.Hashtable;

import org.achartengine.GraphicalView;

public class MyPhysiqueFragment extends ViewFragment {
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_test_end_my_main_physique)
    TextView tv_test_end_my_main_physique;
    @BindView(R.id.tv_test_end_my_physique)
    TextView tv_test_end_my_physique;
    @BindView(R.id.tv_opsonization_function)
    TextView tv_opsonization_function;
    @BindView(R.id.ll_my_physique_chart)
    LinearLayout ll_my_physique_chart;
    ChineseMedicinePhysiqueTypeDB typeDB;
    UserPhysiqueScoreChart scoreChart;

    /**
     * The list travels as parcelables and the score record as a serializable, so
     * CachePhysiqueScore and the score mode class must support those forms.
     */
    public static MyPhysiqueFragment getInstance(ArrayList<CachePhysiqueScore> list, String physique, ChineseMedicinePhysiqueUserScoreMode scoreMode){
        MyPhysiqueFragment fragment = new MyPhysiqueFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("userPhysiqueScore",list);
        args.putString("mainPhysiqueName",physique);
        args.putSerializable("UserScoreMode",scoreMode);
        fragment.setArguments(args);
        return fragment;
    }
    public ArrayList<CachePhysiqueScore> getPhysiqueScoreList(){
        return getArguments().getParcelableArrayList("userPhysiqueScore");
    }
    public String getMainPhysique(){
        return getArguments().getString("mainPhysiqueName");
    }
    public ChineseMedicinePhysiqueUserScoreMode getUserScore(){
        return (ChineseMedicinePhysiqueUserScoreMode) getArguments().getSerializable("UserScoreMode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_physique_introduce;
    }

    @Override
    public void afterView() {
        typeDB = new ChineseMedicinePhysiqueTypeDB(getActivity());
        scoreChart = new UserPhysiqueScoreChart();
        // The chart is given the activity context before getViewByAbstract is called with the
        // fixed values 0.0 and 100.0 and the nine-entry score table.
        scoreChart.context = getActivity();
       ArrayList<CachePhysiqueScore> list = getPhysiqueScoreList();
        String mainPhysique = getMainPhysique();
        String theory = typeDB.getPhysiqueTheory(mainPhysique);
        setText(list,mainPhysique,theory);
        GraphicalView view = scoreChart.getViewByAbstract(0.0f,100.0f,getUserScoreHashTable(getUserScore()));
        showChart(view);
    }
    protected void showChart(GraphicalView view){
        ll_my_physique_chart.addView(view);
    }
    public Hashtable<String,Float> getUserScoreHashTable(ChineseMedicinePhysiqueUserScoreMode psm){
        Hashtable<String,Float> userPhysiqueScore = new Hashtable<String, Float>();
        userPhysiqueScore.put("平和质",psm.getHepingzhiScore());
        userPhysiqueScore.put("气虚质",psm.getQixuzhiScore());
        userPhysiqueScore.put("阴虚质",psm.getYinxuzhiScore());
        userPhysiqueScore.put("阳虚质",psm.getYangxuzhiScore());
        userPhysiqueScore.put("痰湿质",psm.getTanshizhiScore());
        userPhysiqueScore.put("湿热质",psm.getShirezhiScore());
        userPhysiqueScore.put("瘀血质",psm.getXueyuzhiScore());
        userPhysiqueScore.put("特禀质",psm.getTebingzhiScore());
        userPhysiqueScore.put("气郁质",psm.getQiyuzhiScore());
        return userPhysiqueScore;
    }

    /**
     * The list must hold at least one entry, because entry 0 is read unconditionally as the main
     * type and get(0) on an empty list throws IndexOutOfBoundsException.
     */
    protected void setText(ArrayList<CachePhysiqueScore> list,String mainPhysique,String theory){
        String  inheritPhysique = null;
        // Entries after the first are the secondary tendencies, joined by commas
        for (int pos = 1; pos < list.size() && list.size() != 1; pos++){
            // For names A, B, C, pos 1 gives "B，" and pos 2 gives "B，C", since the full-width
            // comma follows every entry but the last; a one-entry list leaves inheritPhysique
            // null.
            if (inheritPhysique == null){
                inheritPhysique = list.get(pos).getPhysiqueName();
            } else {
                inheritPhysique = inheritPhysique+list.get(pos).getPhysiqueName();
            }
            if (pos != list.size()-1){
                inheritPhysique = inheritPhysique+"，";
            }
        }
        tv_test_end_my_main_physique.setText(list.get(0).getPhysiqueName());
        // The advice branch runs when there is any secondary tendency or when the top entry is not
        // "平和质", so only a lone "平和质" result gets the keep-it-up message; the secondary line is
        // set only when tendencies exist and otherwise keeps its previous text.
        if (inheritPhysique != null || !"平和质".equals(list.get(0).getPhysiqueName())){
            if (inheritPhysique != null){
                tv_test_end_my_physique.setText("（兼有"+inheritPhysique+"倾向。）");
            }
            tv_recommend.setText("根据你体质的情况，推荐你从"+mainPhysique+"开始入手，配合生活方式从而改善体质偏颇。");
        } else {
            tv_recommend.setText("您现在的体质很好，请继续保持您的生活状态及起居、饮食。");
        }
        tv_opsonization_function.setText(theory);
    }
}
