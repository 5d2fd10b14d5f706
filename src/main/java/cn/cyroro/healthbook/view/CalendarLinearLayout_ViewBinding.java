/*
 * Binds the four date TextViews of a CalendarLinearLayout by id from a source view into its
 * package-visible fields, and clears them again in unbind. Utils.findRequiredViewAsType fails when
 * a view is missing or has a different type, so the inflated layout must contain all four ids as
 * TextViews.
 */
package cn.cyroro.healthbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class CalendarLinearLayout_ViewBinding<T extends CalendarLinearLayout> implements Unbinder {
    protected T target;

    @UiThread
    public CalendarLinearLayout_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_Date = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tv_Date'", TextView.class);
        target.tv_Date_Week = Utils.findRequiredViewAsType(source, R.id.tv_Date_Week, "field 'tv_Date_Week'", TextView.class);
        target.tv_Date_day = Utils.findRequiredViewAsType(source, R.id.tv_Date_day, "field 'tv_Date_day'", TextView.class);
        // The layout id is tv_date_cdate in lower case, while the field it fills is tv_Date_cdate.
        target.tv_Date_cdate = Utils.findRequiredViewAsType(source, R.id.tv_date_cdate, "field 'tv_Date_cdate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        // target is nulled at the end of the first unbind, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_Date= null;

        target.tv_Date_Week= null;
        target.tv_Date_day= null;

        target.tv_Date_cdate= null;

        target = null;
    }
}
