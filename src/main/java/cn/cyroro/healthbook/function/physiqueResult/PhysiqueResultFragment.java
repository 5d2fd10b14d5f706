/*
 * Shows a user's Chinese medicine constitution result as a row of radio-button tabs above one
 * shared container. The user's score object travels in the fragment arguments. After the view is
 * bound, afterView turns it into a list of named constitution scores, sorts that list from high to
 * low, picks the main constitution from its head, labels the tabs with it, and adds the first page
 * to container rl_my_physique. Later tab checks swap the page in that container with replace.
 * Every page factory reads the score list and main constitution name fields, so both must be
 * filled before any tab handler runs.
 */
package cn.cyroro.healthbook.function.physiqueResult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.fragment.ViewFragment;
import cn.cyroro.healthbook.data.mode.CachePhysiqueScore;
import cn.cyroro.healthbook.data.mode.ChineseMedicinePhysiqueUserScoreMode;

import java.util.ArrayList;
import java.util.List;

public class PhysiqueResultFragment extends ViewFragment implements RadioButton.OnCheckedChangeListener {
    @BindView(R.id.rbtn_my_physique)
    RadioButton rbtn_my_physique;//我的体质
    @BindView(R.id.rbtn_my_physique_introduce)
    RadioButton rbtn_my_physique_introduce;//相关介绍
    @BindView(R.id.rbtn_my_physique_doctor_answer)
    RadioButton rbtn_my_physique_doctor_answer;//专家答疑
    @BindView(R.id.rbtn_physique_health_advice)
    RadioButton rbtn_physique_health_advice;//健康建议

    /**
     * These three page fields hold only the most recently built page; each one is overwritten
     * whenever its tab is checked again.
     */
    DoctorAdvicePhysiqueFragment doctorAdviceFragment;//专家的建议

    MyPhysiqueFragment myPhysiqueFragment;//我的体质fragment

    MyMainPhysiqueIntroduceFragment mainPhysiqurIntroduceFragment;//主要的体质简介
    FragmentManager fragmentManager;//fragment管理器
    //用户体质得分表
    ArrayList<CachePhysiqueScore> userPhysiqueScores;

    /**
     * 主要体质的名称
     */
    String mainPhysique;
    /**
     * 获取一个实例
     * @param score
     * @return
     */
    public static PhysiqueResultFragment getInstace(ChineseMedicinePhysiqueUserScoreMode score){
        // The score is stored under the key "userScore", the same key getUserScore reads back, so
        // the two must stay in step.
        PhysiqueResultFragment fragment = new PhysiqueResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userScore",score);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取用户体质得分的实例
     * @return
     */
    public ChineseMedicinePhysiqueUserScoreMode getUserScore(){
        // Reads the score from the arguments on every call. The fragment must have been created
        // through getInstace; otherwise getArguments returns null and this line throws a
        // NullPointerException.
        return (ChineseMedicinePhysiqueUserScoreMode) getArguments().getSerializable("userScore");
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chinese_medicine_physique;
    }

    @Override
    protected void afterView() {
        // The steps must run in this order. Sorting comes before initRadioButton because
        // getMainPhysique reads the first entries, and initRadioButton comes before initScreen
        // because it sets mainPhysique, which the first page receives.
        ChineseMedicinePhysiqueUserScoreMode mode = getUserScore();
        //获取到用户的体质得分表
        userPhysiqueScores = judgeUserPhysique(mode);
        //把得分表按从高到低排序
        sortTheUserScore(userPhysiqueScores);
        //设置下radiobutton
        initRadioButton(userPhysiqueScores);
        //填充时默认显示“我的体质”
        initScreen(mode);
    }

    /**
     * 初始化界面
     * @param mode
     */
    private void initScreen(ChineseMedicinePhysiqueUserScoreMode mode) {
        // The first page is put in with add, while onCheckedChanged swaps pages in the same
        // container with replace, so both must use the id rl_my_physique.
        fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        myPhysiqueFragment = MyPhysiqueFragment.getInstance(userPhysiqueScores,mainPhysique,mode);
        transaction.add(R.id.rl_my_physique,myPhysiqueFragment);
        transaction.commit();
    }

    /**
     * 初始化radiobutton
     * @param userPhysiqueList
     */
    private void initRadioButton(List<CachePhysiqueScore> userPhysiqueList) {
        // The result is also stored in the mainPhysique field, which onCheckedChanged passes to
        // each page factory. One listener serves all four buttons, and onCheckedChanged tells them
        // apart by view id.
        mainPhysique = getMainPhysique(userPhysiqueList);
        setTabText(mainPhysique);
        rbtn_my_physique.setOnCheckedChangeListener(this);
        rbtn_my_physique_introduce.setOnCheckedChangeListener(this);
        rbtn_my_physique_doctor_answer.setOnCheckedChangeListener(this);
        rbtn_physique_health_advice.setOnCheckedChangeListener(this);


    }

    /**
     * 获取主要的体质
     * @param userPhysiqueList
     * @return
     */
    private String getMainPhysique(List<CachePhysiqueScore> userPhysiqueList){
        // Expects a non-empty list sorted high to low. When 平和质
        // leads and others follow, the runner-up becomes the main constitution, e.g. [平和质 65, 气虚质
        // 35] gives 气虚质. A lone 平和质 returns itself.
        String mainPhysique ;
        // The list is never empty here because judgeUserPhysique falls back to 平和质. The last two
        // branches both return the head entry, so the result differs from the head only when 平和质
        // leads a list of two or more.
        mainPhysique = userPhysiqueList.get(0).getPhysiqueName().equals("平和质") && userPhysiqueList.size()>1 ?userPhysiqueList.get(1).getPhysiqueName()
        :userPhysiqueList.get(0).getPhysiqueName().equals("平和质") && userPhysiqueList.size() == 1?
                userPhysiqueList.get(0).getPhysiqueName():
                userPhysiqueList.get(0).getPhysiqueName();
        return mainPhysique;
    }


    public void setTabText(String mainPhysique){
        // Prefixes three tab labels with the main constitution name; for example, 气虚质 gives
        // 气虚质相关介绍. The 我的体质 tab keeps its label.
        rbtn_my_physique_introduce.setText(mainPhysique+"相关介绍");
        rbtn_my_physique_doctor_answer.setText(mainPhysique+"专家答疑");
        rbtn_physique_health_advice.setText(mainPhysique+"中医养生建议");
    }

    /**
     * 将用户体质的分数从高到低排列
     * @param userPhysiqueList
     */
    private void sortTheUserScore(List<CachePhysiqueScore> userPhysiqueList){
        CachePhysiqueScore score;
        // This is an in-place insertion sort that works from the end, so the tail after i is
        // already in order. Each element at i moves right past every later element with a strictly
        // higher score. For [30, 45, 35], i=1 leaves 45 before 35, then i=0 moves 30 past both,
        // giving [45, 35, 30]. Equal scores never swap, so ties keep the order in which
        // judgeUserPhysique added them. An empty list skips the loop.
        for(int i = userPhysiqueList.size()-1 ; i >=0 ; i --){
            score = userPhysiqueList.get(i);
            int scoreInt = score.getPhysiqueScore();
            for(int j = i ;j<userPhysiqueList.size()-1 ; j++){
                if(scoreInt<userPhysiqueList.get(j+1).getPhysiqueScore()){
                    userPhysiqueList.set(j,userPhysiqueList.get(j+1));
                    userPhysiqueList.set(j+1,score);
                }else{
                    // Because the tail is already sorted, the first score that is not higher than
                    // this one ends the search.
                    break;
                }

            }
        }
    }

    /**
     * 判断用户的体质
     * @return
     */
    private ArrayList<CachePhysiqueScore> judgeUserPhysique( ChineseMedicinePhysiqueUserScoreMode mode){
        // There are three outcomes: 平和质 alone; 平和质 plus each other type scoring 30 to 39; or, in
        // every other case, each type scoring 30 or more, without 平和质. When no type reaches 30
        // (e.g. 平和质 50 with all others below 30) no biased type shows, and 平和质 stands alone.
        ArrayList<CachePhysiqueScore> userPhysiqueList = new ArrayList<>();
//        将用户得分转换为整型
        int hepingzhiScore = (int) mode.getHepingzhiScore();
        // Each cast drops the fraction, so a score of 29.9 counts as 29 and stays under the 30
        // threshold.
        int qixuzhiScore = (int) mode.getQixuzhiScore();
        int qiyuzhiScore = (int)  mode.getQiyuzhiScore();
        int tanshizhiScore = (int) mode.getTanshizhiScore();
        int yinxuzhiScore = (int)  mode.getYinxuzhiScore();
        int yangxuzhiScore = (int) mode.getYangxuzhiScore();
        int shirezhiScore = (int) mode.getShirezhiScore();
        int tebingzhiScore = (int)  mode.getTebingzhiScore();
        int xueyuzhiScore = (int) mode.getXueyuzhiScore();

        // Worked case: 平和质 65 with 阴虚 32 and all others below 30 fails this test, since 阴虚 is not
        // below 30. It passes the next test and yields [平和质 65, 阴虚质 32]. With 平和质 70 and 气虚 45,
        // both tests fail, and the last branch yields [气虚质 45] alone.
        if (hepingzhiScore>=60 && qixuzhiScore<30 && qiyuzhiScore<30 && tanshizhiScore<30 && yinxuzhiScore<30 && yangxuzhiScore<30 && shirezhiScore<30 && tebingzhiScore<30
                && xueyuzhiScore<30) {
            //是平和质
            userPhysiqueList.add(new CachePhysiqueScore("平和质",hepingzhiScore));
        } else if (hepingzhiScore>=60 && qixuzhiScore<40 && qiyuzhiScore<40 && tanshizhiScore<40 &&
                yinxuzhiScore<40 && yangxuzhiScore<40 && shirezhiScore<40 && tebingzhiScore<40 && xueyuzhiScore<40) {
            userPhysiqueList.add(new CachePhysiqueScore("平和质",hepingzhiScore));
            // These checks add entries in a fixed order, and the sort keeps that order among equal
            // scores.
            if (qixuzhiScore>=30 && qixuzhiScore<40) {
//                存在着气虚偏向
                userPhysiqueList.add(new CachePhysiqueScore("气虚质",qixuzhiScore));
            }
            if (yangxuzhiScore>=30 && yangxuzhiScore<40) {
//                存在着阳虚的偏向
                userPhysiqueList.add(new CachePhysiqueScore("阳虚质",yangxuzhiScore));
            }
            if (yinxuzhiScore>=30 && yinxuzhiScore<40) {
//                存在着阴虚的偏向
                userPhysiqueList.add(new CachePhysiqueScore("阴虚质",yinxuzhiScore));

            }
            if (tanshizhiScore>=30 && tanshizhiScore<40) {
//                存在着痰湿的偏向
                userPhysiqueList.add(new CachePhysiqueScore("痰湿质",tanshizhiScore));
            }
            if (shirezhiScore>=30 && shirezhiScore<40) {
//                存在着湿热的偏向
                userPhysiqueList.add(new CachePhysiqueScore("湿热质",shirezhiScore));
            }
            if (xueyuzhiScore>=30 && xueyuzhiScore<40) {
//                存在着瘀血偏向
                userPhysiqueList.add(new CachePhysiqueScore("瘀血质",xueyuzhiScore));
            }
            if (qiyuzhiScore>=30 && qiyuzhiScore<40) {
//                存在着气郁的偏向
                userPhysiqueList.add(new CachePhysiqueScore("气郁质",qiyuzhiScore));
            }
            if (tebingzhiScore>=30 && tebingzhiScore<40) {
//                存在着特禀的偏向
                userPhysiqueList.add(new CachePhysiqueScore("特禀质",tebingzhiScore));
            }
        } else {
//            不是以上任何的体质 即偏颇体质
            if (qixuzhiScore >= 40 || (qixuzhiScore>=30 && qixuzhiScore<40)) {
//                存在着气虚偏向
                userPhysiqueList.add(new CachePhysiqueScore("气虚质",qixuzhiScore));
            }
            if (yangxuzhiScore >= 40 || (yangxuzhiScore>=30 && yangxuzhiScore<40)) {
//                存在着阳虚的偏向
                userPhysiqueList.add(new CachePhysiqueScore("阳虚质",yangxuzhiScore));

            }
            if (yinxuzhiScore >= 40 || (yinxuzhiScore>=30 && yinxuzhiScore<40)) {
//                存在着阴虚的偏向
                userPhysiqueList.add(new CachePhysiqueScore("阴虚质",yinxuzhiScore));

            }
            if (tanshizhiScore >= 40 || (tanshizhiScore>=30 && tanshizhiScore<40)) {
//                存在着痰湿的偏向
                userPhysiqueList.add(new CachePhysiqueScore("痰湿质",tanshizhiScore));

            }
            if (shirezhiScore >= 40 ||(shirezhiScore>=30 && shirezhiScore<40)) {
//                存在着湿热的偏向
                userPhysiqueList.add(new CachePhysiqueScore("湿热质",shirezhiScore));

            }
            if (xueyuzhiScore >= 40 || (xueyuzhiScore>=30 && xueyuzhiScore<40)) {
//                存在着瘀血偏向
                userPhysiqueList.add(new CachePhysiqueScore("瘀血质",xueyuzhiScore));

            }
            if (qiyuzhiScore >= 40 || (qiyuzhiScore>=30 && qiyuzhiScore<40)) {
//                存在着气郁的偏向
                userPhysiqueList.add(new CachePhysiqueScore("气郁质",qiyuzhiScore));
            }
            if (tebingzhiScore >= 40 || (tebingzhiScore>=30 && tebingzhiScore<40)) {
//                存在着特禀的偏向
                userPhysiqueList.add(new CachePhysiqueScore("特禀质",tebingzhiScore));
            }
        }
        // This fallback keeps the list non-empty, which getMainPhysique needs for get(0). The 平和质
        // score kept here may be under 60.
        if (userPhysiqueList.isEmpty()) {
            userPhysiqueList.add(new CachePhysiqueScore("平和质",hepingzhiScore));
        }
        return userPhysiqueList;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events also arrive here; they commit a transaction with nothing queued, and
        // only a checked event adds a replace.
        fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(isChecked){
            switch (buttonView.getId()){
                case R.id.rbtn_my_physique:
                    // Each check builds a new page from the stored sorted list and main name,
                    // reading the score again from the arguments.
                    myPhysiqueFragment = MyPhysiqueFragment.getInstance(userPhysiqueScores,mainPhysique,getUserScore());
                    transaction.replace(R.id.rl_my_physique,myPhysiqueFragment);
                    break;
                case R.id.rbtn_my_physique_introduce:
                    mainPhysiqurIntroduceFragment = MyMainPhysiqueIntroduceFragment.getInstance(mainPhysique);
                    transaction.replace(R.id.rl_my_physique,mainPhysiqurIntroduceFragment);
                    break;
                case R.id.rbtn_physique_health_advice:
                    doctorAdviceFragment = DoctorAdvicePhysiqueFragment.getInstance(mainPhysique);
                    transaction.replace(R.id.rl_my_physique,doctorAdviceFragment);
                    break;
            }
        }
        transaction.commit();

    }
}
