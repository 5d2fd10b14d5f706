/*
 * Wires the view fields of a ComplexMeasureFATBTActivity to the views of its layout and clears
 * them again. The constructor looks up each field by resource id through ButterKnife's Utils and
 * keeps the activity as target. unbind sets every field and the target back to null, and a second
 * unbind throws because target is already null.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.fat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

import com.youth.banner.Banner;

/**
 * T lets the same binding serve ComplexMeasureFATBTActivity or any subclass of it.
 */
public class ComplexMeasureFATBTActivity_ViewBinding<T extends ComplexMeasureFATBTActivity> implements Unbinder{
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign it already ran.
     */
    protected T target;

    @UiThread
    public ComplexMeasureFATBTActivity_ViewBinding(T activity,View view) {
        this.target = activity;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent or the view is not a Banner.
        activity.banner_fat = Utils.findRequiredViewAsType(view,R.id.banner_fat,"field 'banner_fat'",Banner.class);
        // view1 and view2 are typed as plain View, so no cast check is made for them.
        activity.view1 = Utils.findRequiredView(view,R.id.view1,"field 'view1'");
        activity.view2 = Utils.findRequiredView(view,R.id.view2,"field 'view2'");
        activity.tv_fat_bt_title = Utils.findRequiredViewAsType(view,R.id.tv_fat_bt_title,"field 'tv_fat_bt_title'", TextView.class);
        activity.tv_fat_success = Utils.findRequiredViewAsType(view,R.id.tv_fat_success,"field 'tv_fat_success'", TextView.class);
        activity.ll_fat_loading = Utils.findRequiredViewAsType(view,R.id.ll_fat_loading,"field 'll_fat_loading'", LinearLayout.class);
        activity.rl_fat_bottom_anim = Utils.findRequiredViewAsType(view,R.id.rl_fat_bottom_anim,"field 'rl_fat_bottom_anim'", RelativeLayout.class);
        activity.ll_fat_result = Utils.findRequiredViewAsType(view,R.id.ll_fat_result,"field 'll_fat_result'", LinearLayout.class);
        activity.tv_zhifanglv = Utils.findRequiredViewAsType(view,R.id.tv_zhifanglv,"field 'tv_zhifanglv'", TextView.class);
        activity.tv_jirouliang = Utils.findRequiredViewAsType(view,R.id.tv_jirouliang,"field 'tv_jirouliang'", TextView.class);
        activity.tv_shuifen = Utils.findRequiredViewAsType(view,R.id.tv_shuifen,"field 'tv_shuifen'", TextView.class);
        activity.tv_nzzf = Utils.findRequiredViewAsType(view,R.id.tv_nzzf,"field 'tv_nzzf'", TextView.class);
        activity.tv_kaluli = Utils.findRequiredViewAsType(view,R.id.tv_kaluli,"field 'tv_kaluli'", TextView.class);
        activity.rl_fat_back = Utils.findRequiredViewAsType(view,R.id.rl_fat_back,"field 'rl_fat_back'", RelativeLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
         T activity = this.target;
         // Guards against unbinding twice, since target is cleared at the end.
         if(activity == null){
             throw new IllegalStateException("Bindings already cleared.");
         }
         activity.banner_fat = null;
         activity.view1 = null;
         activity.view2 = null;
         activity.tv_fat_bt_title = null;
         activity.tv_fat_success = null;
         activity.ll_fat_loading = null;
         activity.rl_fat_bottom_anim = null;
         activity.ll_fat_result = null;
         activity.tv_zhifanglv = null;
         activity.tv_jirouliang = null;
         activity.tv_shuifen = null;
         activity.tv_nzzf = null;
         activity.tv_kaluli = null;
         activity.rl_fat_back = null;
        // Dropping the activity reference also marks this binding as unbound for the check above.
        this.target = null;
    }
}
