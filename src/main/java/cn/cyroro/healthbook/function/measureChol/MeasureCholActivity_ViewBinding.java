/*
 * Connects a MeasureCholActivity to its layout views. The constructor looks up each view by id
 * under the given root, casts it to the field's type and assigns it on the target. It then sets
 * debounced click listeners on the re-measure and back views that forward to the target's OnClick.
 * unbind reverses this by nulling the fields and detaching both listeners; it must be called at
 * most once, since a second call finds target cleared and throws.
 */
package cn.cyroro.healthbook.function.measureChol;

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

public class MeasureCholActivity_ViewBinding<T extends MeasureCholActivity> implements Unbinder {
    /**
     * Held from construction until unbind; a null value marks the binding as already released.
     */
    protected T target;

    private View againMeasureView;

    private View backView;

    @UiThread
    public MeasureCholActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws at bind time with the quoted description in the
        // message, so later code can rely on these fields being non-null until unbind.
        target.ic_chol_pic = Utils.findRequiredViewAsType(source, R.id.ic_chol_pic, "field 'ic_chol_pic'", ImageCycleView.class);
        target.ll_chol_loading = Utils.findRequiredViewAsType(source, R.id.ll_chol_loading, "field 'll_chol_loading'", LinearLayout.class);
        target.ll_chol_result = Utils.findRequiredViewAsType(source, R.id.ll_chol_result, "field 'll_chol_result'", LinearLayout.class);
        target.rl_chol_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_chol_bottom_anim, "field 'rl_chol_bottom_anim'", RelativeLayout.class);
        target.tv_chol_success = Utils.findRequiredViewAsType(source, R.id.tv_chol_success, "field 'tv_chol_success'", TextView.class);
        target.tv_danguchun_result = Utils.findRequiredViewAsType(source, R.id.tv_danguchun_result, "field 'tv_danguchun_result'", TextView.class);
        target.tv_danguchun_number = Utils.findRequiredViewAsType(source, R.id.tv_danguchun_number, "field 'tv_danguchun_number'", TextView.class);
        target.tv_danguchun_paiming = Utils.findRequiredViewAsType(source, R.id.tv_danguchun_paiming, "field 'tv_danguchun_paiming'", TextView.class);
        target.tv_danguchun_pj = Utils.findRequiredViewAsType(source, R.id.tv_danguchun_pj, "field 'tv_danguchun_pj'", TextView.class);
        target.tv_chol_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_chol_jianyi, "field 'tv_chol_jianyi'", TextView.class);

        View view;
        // rl_again_mearsure is both a field and a click target, so it is looked up once as a plain
        // View, then cast for the field and kept in againMeasureView for unbind.
        view = Utils.findRequiredView(source, R.id.rl_again_mearsure, "field 'rl_again_mearsure' and method 'OnClick'");
        target.rl_again_mearsure = Utils.castView(view, R.id.rl_again_mearsure, "field 'rl_again_mearsure'", RelativeLayout.class);
        againMeasureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // rl_chol_back has no field on the target; the view is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_chol_back, "method 'OnClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners pass the clicked view on, and OnClick tells them apart by id.
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ic_chol_pic = null;
        target.ll_chol_loading = null;
        target.ll_chol_result = null;
        target.rl_chol_bottom_anim = null;
        target.tv_chol_success = null;
        target.tv_danguchun_result = null;
        target.tv_danguchun_number = null;
        target.tv_danguchun_paiming = null;
        target.tv_danguchun_pj = null;
        target.tv_chol_jianyi = null;
        target.rl_again_mearsure = null;

        // Listeners go before the references, since each captures target and would otherwise keep
        // the activity reachable through the views.
        againMeasureView.setOnClickListener(null);
        againMeasureView = null;
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
