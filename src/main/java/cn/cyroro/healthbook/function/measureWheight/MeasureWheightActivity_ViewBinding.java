/*
 * Binds the views of a MeasureWheightActivity layout to the activity's fields and sends their
 * clicks to its OnClick method. The constructor finds each view by id in source and casts it to
 * the field's type. It also puts a debouncing click listener on four views and keeps its own
 * reference to each of them. Call unbind at most once after construction. It nulls every bound
 * field, removes the four listeners and drops the target, so a second call throws.
 */
package cn.cyroro.healthbook.function.measureWheight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.view.ImageCycleView;
import cn.cyroro.healthbook.view.dashboard.DashboardView;

public class MeasureWheightActivity_ViewBinding<T extends MeasureWheightActivity> implements Unbinder {

    /**
     * Held until unbind runs. Null here means the bindings are already cleared, which is what
     * unbind checks for.
     */
    protected T target;

    /**
     * The four clickable views are stored here rather than read back from the target. Only
     * rl_again_mearsure has a target field, so without these references unbind could not reach the
     * other three to remove their listeners.
     */
    private View rlAgainMearsureView;

    private View rlWheightBackView;

    private View rlEquipmentMeasureView;

    private View rlManuallyView;

    @UiThread
    public MeasureWheightActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type. The text passed in names the field in that error.
        target.ic_wheight_pic = Utils.findRequiredViewAsType(source, R.id.ic_wheight_pic, "field 'ic_wheight_pic'", ImageCycleView.class);
        target.ll_wheight_loading = Utils.findRequiredViewAsType(source, R.id.ll_wheight_loading, "field 'll_wheight_loading'", LinearLayout.class);
        target.ll_wheight_result = Utils.findRequiredViewAsType(source, R.id.ll_wheight_result, "field 'll_wheight_result'", LinearLayout.class);
        target.rl_wheight_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_wheight_bottom_anim, "field 'rl_wheight_bottom_anim'", RelativeLayout.class);
        target.tv_wheight_success = Utils.findRequiredViewAsType(source, R.id.tv_wheight_success, "field 'tv_wheight_success'", TextView.class);
        target.dashboard_view = Utils.findRequiredViewAsType(source, R.id.dashboard_view, "field 'dashboard_view'", DashboardView.class);
        target.tv_shengao_number = Utils.findRequiredViewAsType(source, R.id.tv_shengao_number, "field 'tv_shengao_number'", TextView.class);
        target.tv_shengao_paiming = Utils.findRequiredViewAsType(source, R.id.tv_shengao_paiming, "field 'tv_shengao_paiming'", TextView.class);
        target.tv_shengao_pj = Utils.findRequiredViewAsType(source, R.id.tv_shengao_pj, "field 'tv_shengao_pj'", TextView.class);
        target.tv_tizhong_paiming = Utils.findRequiredViewAsType(source, R.id.tv_tizhong_paiming, "field 'tv_tizhong_paiming'", TextView.class);
        target.tv_tizhong_pj = Utils.findRequiredViewAsType(source, R.id.tv_tizhong_pj, "field 'tv_tizhong_pj'", TextView.class);
        View view;
        // One lookup serves both purposes here: the view is cast into the target field and also
        // gets the click listener.
        view = Utils.findRequiredView(source, R.id.rl_again_mearsure, "field 'rl_again_mearsure' and method 'OnClick'");
        target.rl_again_mearsure = Utils.castView(view, R.id.rl_again_mearsure, "field 'rl_again_mearsure'", RelativeLayout.class);
        rlAgainMearsureView = view;
        // The debouncing listener drops a click that arrives before an earlier click has been
        // handled, so a quick double tap calls OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners forward to the same OnClick, so that method must tell the
                // views apart by the id of v.
                target.OnClick(v);
            }
        });

        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
        target.ll_measure = Utils.findRequiredViewAsType(source, R.id.ll_measure, "field 'll_measure'", LinearLayout.class);
        target.ll_fat_result = Utils.findRequiredViewAsType(source, R.id.ll_fat_result, "field 'll_fat_result'", LinearLayout.class);
        target.tv_zhifanglv = Utils.findRequiredViewAsType(source, R.id.tv_zhifanglv, "field 'tv_zhifanglv'", TextView.class);
        target.tv_jirouliang = Utils.findRequiredViewAsType(source, R.id.tv_jirouliang, "field 'tv_jirouliang'", TextView.class);
        target.tv_shuifen = Utils.findRequiredViewAsType(source, R.id.tv_shuifen, "field 'tv_shuifen'", TextView.class);
        // Only the click is bound for this view. The target has no field for it.
        view = Utils.findRequiredView(source, R.id.rl_wheight_back, "method 'OnClick'");
        rlWheightBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_equipment_measure, "method 'OnClick'");
        rlEquipmentMeasureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_manually, "method 'OnClick'");
        rlManuallyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, because the stored views below would already be null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from keeping its views after teardown.
        target.ic_wheight_pic = null;
        target.ll_wheight_loading = null;
        target.ll_wheight_result = null;
        target.rl_wheight_bottom_anim = null;
        target.tv_wheight_success = null;
        target.dashboard_view = null;
        target.tv_shengao_number = null;
        target.tv_shengao_paiming = null;
        target.tv_shengao_pj = null;
        target.tv_tizhong_paiming = null;
        target.tv_tizhong_pj = null;
        target.rl_again_mearsure = null;
        target.rl_bg = null;
        target.ll_measure = null;
        target.ll_fat_result = null;
        target.tv_zhifanglv = null;
        target.tv_jirouliang = null;
        target.tv_shuifen = null;

        // The anonymous listeners capture target. Removing them stops the views from keeping the
        // activity reachable.
        rlAgainMearsureView.setOnClickListener(null);
        rlAgainMearsureView = null;
        rlWheightBackView.setOnClickListener(null);
        rlWheightBackView = null;
        rlEquipmentMeasureView.setOnClickListener(null);
        rlEquipmentMeasureView = null;
        rlManuallyView.setOnClickListener(null);
        rlManuallyView = null;

        // Cleared last, which marks the binding as finished for the guard above.
        this.target = null;
    }
}
