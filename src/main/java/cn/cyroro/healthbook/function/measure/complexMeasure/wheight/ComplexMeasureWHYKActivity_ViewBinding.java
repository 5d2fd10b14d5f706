/*
 * Binds views from the given source view into the fields of a ComplexMeasureWHYKActivity and
 * connects clicks on tv_wh_shy_title to the activity's OnClick. The constructor looks up each view
 * by id, casts it to the field's type and stores it on the target. unbind() must run at most once
 * after construction: it nulls those same fields, detaches the title's click listener and clears
 * the target. A second unbind() throws an IllegalStateException.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.wheight;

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
import cn.cyroro.healthbook.view.dashboard.DashboardView;

import com.youth.banner.Banner;

/**
 * The bound type T may be ComplexMeasureWHYKActivity or any subclass, so this binder also fills
 * those fields in a subclass.
 */
public class ComplexMeasureWHYKActivity_ViewBinding<T extends ComplexMeasureWHYKActivity> implements Unbinder {
    /**
     * This stays set from construction until unbind(). A null value is the sign that the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * This holds the title view that got the click listener, so unbind() can remove the listener
     * even after target.tv_wh_shy_title has been nulled.
     */
    private View view2131297440;

    @UiThread
    public ComplexMeasureWHYKActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.banner_wh = Utils.findRequiredViewAsType(source, R.id.banner_wh, "field 'banner_wh'", Banner.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        // The title view is first fetched as a plain View because it serves two roles: it fills a
        // typed field and it receives the click listener. The message names both, so a lookup
        // failure reports both uses.
        View view = Utils.findRequiredView(source, R.id.tv_wh_shy_title, "field 'tv_wh_shy_title' and method 'OnClick'");
        target.tv_wh_shy_title = Utils.castView(view, R.id.tv_wh_shy_title, "field 'tv_wh_shy_title'", TextView.class);
        view2131297440 = view;
        // The debouncing listener filters rapid repeated taps before anything reaches the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This passes the clicked view itself to the activity's OnClick handler.
                target.OnClick(v);
            }
        });
        target.tv_wheight_success = Utils.findRequiredViewAsType(source, R.id.tv_wheight_success, "field 'tv_wheight_success'", TextView.class);
        target.ll_wheight_loading = Utils.findRequiredViewAsType(source, R.id.ll_wheight_loading, "field 'll_wheight_loading'", LinearLayout.class);
        target.rl_wheight_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_wheight_bottom_anim, "field 'rl_wheight_bottom_anim'", RelativeLayout.class);
        target.ll_wheight_result = Utils.findRequiredViewAsType(source, R.id.ll_wheight_result, "field 'll_wheight_result'", LinearLayout.class);
        target.tv_shengao_number = Utils.findRequiredViewAsType(source, R.id.tv_shengao_number, "field 'tv_shengao_number'", TextView.class);
        target.rl_wheight_back = Utils.findRequiredViewAsType(source, R.id.rl_wheight_back, "field 'rl_wheight_back'", RelativeLayout.class);
        target.dashboard_view = Utils.findRequiredViewAsType(source, R.id.dashboard_view, "field 'dashboard_view'", DashboardView.class);
        target.tv_zhifanglv = Utils.findRequiredViewAsType(source, R.id.tv_zhifanglv, "field 'tv_zhifanglv'", TextView.class);
        target.tv_jirouliang = Utils.findRequiredViewAsType(source, R.id.tv_jirouliang, "field 'tv_jirouliang'", TextView.class);
        target.tv_shuifen = Utils.findRequiredViewAsType(source, R.id.tv_shuifen, "field 'tv_shuifen'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local so the null check and every assignment below use one
        // reference.
        T target = this.target;
        // A repeated unbind() fails here, before it could dereference a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.banner_wh = null;
        target.view1 = null;
        target.view2 = null;
        target.tv_wh_shy_title = null;
        target.tv_wheight_success = null;
        target.ll_wheight_loading = null;
        target.rl_wheight_bottom_anim = null;
        target.ll_wheight_result = null;
        target.tv_shengao_number = null;
        target.rl_wheight_back = null;
        target.dashboard_view = null;
        target.tv_zhifanglv = null;
        target.tv_jirouliang = null;
        target.tv_shuifen = null;

        // The anonymous listener captures the activity. Removing it means the title view no longer
        // holds a reference to the activity.
        view2131297440.setOnClickListener(null);
        view2131297440 = null;

        // Clearing the target last makes any later unbind() hit the exception above.
        this.target = null;
    }
}
