/*
 * Lets the user choose which measure types are shown. It loads every IsShowBean from the
 * application's ObjectBox store, lists them through IsShowAdapter, and records each toggle in
 * measureStatusMap keyed by measure name. Nothing is written while toggling: the sure button
 * writes each map entry back to its stored bean, sets result code 2222 and finishes, while the
 * back button finishes without saving. onCreate must fetch boxStore before initRecyclerView,
 * because loading the list uses it.
 */
package cn.cyroro.healthbook.function.measureHome.config;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.objectboxdb.IsShowBean;
import cn.cyroro.healthbook.data.objectboxdb.IsShowBean_;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SetShowMeasureTypeActivity extends ViewActivity {
    @BindView(R.id.rv_is_show)
    RecyclerView rv_is_show;
    /**
     * Maps measure name to checked flag, seeded from the stored beans and updated on each row
     * click; if two beans share a name, only the later one's value is kept.
     */
    HashMap<String, Boolean> measureStatusMap = new HashMap<>();
    private BoxStore boxStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boxStore = ((MyApplication) getApplication()).getBoxStore();
        initRecyclerView();
    }

    private List<IsShowBean> getHideList() {
        return boxStore.boxFor(IsShowBean.class).getAll();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        List<IsShowBean> list = getHideList();
        for (IsShowBean bean : list) {
            measureStatusMap.put(bean.getMeasureName(), bean.isChecked());
        }
        IsShowAdapter adapter = new IsShowAdapter(this, list);
        rv_is_show.setLayoutManager(layoutManager);
        rv_is_show.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, measureType) -> {
            // The row's radio button, the map and the bean in the adapter's list change here. The box
            // keeps its stored checked value.
            RadioButton radioButton = view.findViewById(R.id.rb_is_checked);
            // Flips the button, so a checked row becomes unchecked and the other way round; the
            // new state is then copied into the map and the bean.
            if (radioButton.isChecked()) {
                radioButton.setChecked(false);
            } else {
                radioButton.setChecked(true);
            }

            measureStatusMap.put(measureType, radioButton.isChecked());
            list.get(position).setChecked(radioButton.isChecked());

        });
    }

    @OnClick({R.id.rl_hide_device_back, R.id.lv_sure})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_hide_device_back:
                finish();
                break;
            case R.id.lv_sure:
                // Each entry's bean is looked up by measureName with findFirst, so when names
                // repeat only the first match is updated. Result code 2222 is set once the first
                // entry is stored; with an empty map, finish runs with no result set.
                Set<Map.Entry<String, Boolean>> allSet = measureStatusMap.entrySet();
                for (Map.Entry<String, Boolean> entry : allSet) {
                    Box<IsShowBean> isShoBox = boxStore.boxFor(IsShowBean.class);
                    IsShowBean isShowBean = isShoBox.query().equal(IsShowBean_.measureName, entry.getKey()).build().findFirst();
                    isShowBean.setChecked(entry.getValue());
                    isShoBox.put(isShowBean);
                    setResult(2222);
                }
                finish();

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_show_measure_type;
    }
}
