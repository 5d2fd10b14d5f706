/*
 * Binds the measure-home list and the rl_more layout into a MeasureNewHomeActivity's fields, and
 * sends clicks on rl_more and rl_back_and_upload to the target's OnClick. The constructor needs
 * every view to be present under source. unbind reverses it once by clearing the fields, removing
 * both listeners and dropping the target.
 */
package cn.cyroro.healthbook.function.measureHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class MeasureNewHomeActivity_ViewBinding<T extends MeasureNewHomeActivity> implements Unbinder {
    protected T target;

    private View view2131297048;
    private View view2131297003;

    @UiThread
    public MeasureNewHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rv_measure_home = Utils.findRequiredViewAsType(source, R.id.rv_measure_home, "field 'rv_measure_home'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'OnClick'");
        target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        view2131297048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // rl_back_and_upload has a click handler but no field on the target, so it is looked up by
        // id alone. It is kept here only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.rl_back_and_upload, "method 'OnClick'");
        view2131297003 = view;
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
        // A second call to unbind, made after target was cleared, throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the two fields that the constructor set are cleared. rl_back_and_upload has no
        // target field, so only its listener is removed below.
        target.rv_measure_home = null;
        target.rl_more = null;

        view2131297048.setOnClickListener(null);
        view2131297048 = null;
        view2131297003.setOnClickListener(null);
        view2131297003 = null;

        this.target = null;
    }
}
