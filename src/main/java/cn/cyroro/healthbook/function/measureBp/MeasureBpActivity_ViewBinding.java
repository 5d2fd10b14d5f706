/*
 * Connects a MeasureBpActivity to the views of its layout. The constructor looks up each view by
 * id under the given root, casts it to the field's type and stores it on the target. It also wires
 * the re-measure and back views to the target's OnClick. Those two clickable views are kept here
 * as well, so unbind can detach their listeners. The constructor runs on the UI thread once the
 * layout exists, and unbind may be called only once afterwards; a second call throws.
 */
package cn.cyroro.healthbook.function.measureBp;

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

import com.github.lzyzsd.circleprogress.ArcProgress;

/**
 * T lets the binding serve MeasureBpActivity or a subclass of it, and target is held until unbind
 * clears it.
 */
public class MeasureBpActivity_ViewBinding<T extends  MeasureBpActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on it; the matching field on the target is
     * cleared separately.
     */
    private View againMeasureView;

    private View backView;

    @UiThread
    public MeasureBpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the id is missing from the
        // layout, naming both the field and the click method that need it; castView then throws if
        // the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_again_mearsure, "field 'rl_again_mearsure' and method 'OnClick'");
        target.rl_again_mearsure = Utils.castView(view, R.id.rl_again_mearsure, "field 'rl_again_mearsure'", RelativeLayout.class);
        againMeasureView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a double tap reaches OnClick once; the clicked view is passed on so OnClick can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Each required lookup throws if the id is absent or the view has another type, so a
        // layout missing any of these views fails here at bind time rather than later through a
        // null field.
        target.ic_bp_pic = Utils.findRequiredViewAsType(source, R.id.ic_bp_pic, "field 'ic_bp_pic'", ImageCycleView.class);
        target.ll_bp_loading = Utils.findRequiredViewAsType(source, R.id.ll_bp_loading, "field 'll_bp_loading'", LinearLayout.class);
        target.ll_bp_result = Utils.findRequiredViewAsType(source, R.id.ll_bp_result, "field 'll_bp_result'", LinearLayout.class);
        target.rl_bp_bottom_anim = Utils.findRequiredViewAsType(source, R.id.rl_bp_bottom_anim, "field 'rl_bp_bottom_anim'", RelativeLayout.class);
        target.tv_bp_success = Utils.findRequiredViewAsType(source, R.id.tv_bp_success, "field 'tv_bp_success'", TextView.class);
        target.tv_bp_result = Utils.findRequiredViewAsType(source, R.id.tv_bp_result, "field 'tv_bp_result'", TextView.class);
        target.tv_gy_result = Utils.findRequiredViewAsType(source, R.id.tv_gy_result, "field 'tv_gy_result'", TextView.class);
        target.tv_dy_result = Utils.findRequiredViewAsType(source, R.id.tv_dy_result, "field 'tv_dy_result'", TextView.class);
        target.tv_xl_result = Utils.findRequiredViewAsType(source, R.id.tv_xl_result, "field 'tv_xl_result'", TextView.class);
        target.tv_gy_paiming = Utils.findRequiredViewAsType(source, R.id.tv_gy_paiming, "field 'tv_gy_paiming'", TextView.class);
        target.tv_gy_pj = Utils.findRequiredViewAsType(source, R.id.tv_gy_pj, "field 'tv_gy_pj'", TextView.class);
        target.tv_dy_paiming = Utils.findRequiredViewAsType(source, R.id.tv_dy_paiming, "field 'tv_dy_paiming'", TextView.class);
        target.tv_dy_pj = Utils.findRequiredViewAsType(source, R.id.tv_dy_pj, "field 'tv_dy_pj'", TextView.class);
        target.tv_xl_paiming = Utils.findRequiredViewAsType(source, R.id.tv_xl_paiming, "field 'tv_xl_paiming'", TextView.class);
        target.tv_xl_pj = Utils.findRequiredViewAsType(source, R.id.tv_xl_pj, "field 'tv_xl_pj'", TextView.class);
        target.tv_bp_jianyi = Utils.findRequiredViewAsType(source, R.id.tv_bp_jianyi, "field 'tv_bp_jianyi'", TextView.class);
        target.arc_gy = Utils.findRequiredViewAsType(source, R.id.arc_gy, "field 'arc_gy'", ArcProgress.class);
        target.arc_dy = Utils.findRequiredViewAsType(source, R.id.arc_dy, "field 'arc_dy'", ArcProgress.class);
        target.arc_xl = Utils.findRequiredViewAsType(source, R.id.arc_xl, "field 'arc_xl'", ArcProgress.class);

        // The back view has no field on the target; only its listener and the reference in
        // backView are kept.
        view = Utils.findRequiredView(source, R.id.rl_bp_back, "method 'OnClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the null check and the clearing below act on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be collected once the activity lets go of its layout,
        // and any later access fails with a NullPointerException instead of touching a detached
        // view.
        target.rl_again_mearsure = null;
        target.ic_bp_pic = null;
        target.ll_bp_loading = null;
        target.ll_bp_result = null;
        target.rl_bp_bottom_anim = null;
        target.tv_bp_success = null;
        target.tv_bp_result = null;
        target.tv_gy_result = null;
        target.tv_dy_result = null;
        target.tv_xl_result = null;
        target.tv_gy_paiming = null;
        target.tv_gy_pj = null;
        target.tv_dy_paiming = null;
        target.tv_dy_pj = null;
        target.tv_xl_paiming = null;
        target.tv_xl_pj = null;
        target.tv_bp_jianyi = null;
        target.arc_gy = null;
        target.arc_dy = null;
        target.arc_xl = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would otherwise keep the activity reachable from its views.
        againMeasureView.setOnClickListener(null);
        againMeasureView = null;
        backView.setOnClickListener(null);
        backView = null;
        // Clearing target last makes a second unbind fail the check above.
        this.target = null;
    }
}
