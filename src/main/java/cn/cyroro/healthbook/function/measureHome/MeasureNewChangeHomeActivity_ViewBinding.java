/*
 * Binds the views of a MeasureNewChangeHomeActivity layout into the target's fields and sends
 * clicks on the two relative layouts, rl_more and rl_activity_state, to the target's OnClick
 * method. The constructor looks up each view under the given source view and fails through Utils
 * when a required view is missing or has the wrong type. It keeps the two clickable views in
 * private fields. unbind reverses all of this once: it nulls the target fields, detaches both
 * listeners and clears the target, so a second call throws.
 */
package cn.cyroro.healthbook.function.measureHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.view.MyLinearLayout;

public class MeasureNewChangeHomeActivity_ViewBinding<T extends MeasureNewChangeHomeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the rl_more view.
     */
    private View view2131297048;
    /**
     * Kept only so unbind can remove the click listener from the rl_activity_state view.
     */
    private View view2131296999;

    @UiThread
    public MeasureNewChangeHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rv_measure_home = Utils.findRequiredViewAsType(source, R.id.rv_measure_home, "field 'rv_measure_home'", RecyclerView.class);
        target.ll_measure_new_change_home_all = Utils.findRequiredViewAsType(source, R.id.ll_measure_new_change_home_all, "field 'll_measure_new_change_home_all'", MyLinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'OnClick'");
        target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        view2131297048 = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself.
        // Both layouts share the single OnClick handler, which receives the clicked view to tell
        // them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.tv_activity_state = Utils.findRequiredViewAsType(source, R.id.tv_activity_state, "field 'tv_activity_state'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_activity_state, "field 'rl_activity_state' and method 'OnClick'");
        target.rl_activity_state = Utils.castView(view, R.id.rl_activity_state, "field 'rl_activity_state'", RelativeLayout.class);
        view2131296999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reached when unbind is called a second time, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv_measure_home = null;
        target.ll_measure_new_change_home_all = null;
        target.rl_more = null;
        target.tv_activity_state = null;
        target.rl_activity_state = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to the
        // target, so the activity is no longer reachable through these views.
        view2131297048.setOnClickListener(null);
        view2131297048 = null;
        view2131296999.setOnClickListener(null);
        view2131296999 = null;

        this.target = null;
    }
}
