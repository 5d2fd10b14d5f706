/*
 * Binds CalendarActivity to its layout. The constructor fetches the required btn_dayview, btn_add
 * and btn_addevent views from source and assigns the two buttons to the activity's fields. It
 * wires debounced clicks on btn_dayview and btn_addevent to the activity methods of the same
 * names. unbind clears those fields and listeners and throws if called a second time.
 */
package cn.cyroro.healthbook.function.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class CalendarActivity_ViewBinding<T extends CalendarActivity> implements Unbinder {
    protected T target;

    /**
     * Both click targets are kept so unbind can remove their listeners.
     */
    private View view2131296379;
    private View view2131296371;

    @UiThread
    public CalendarActivity_ViewBinding(final T target, View source) {
        this.target = target;


        // btn_dayview is both a field and a click target, so it is looked up once and then cast to
        // Button for the field.
        view2131296379 = Utils.findRequiredView(source, R.id.btn_dayview, "field 'btn_dayview' and method 'btn_dayview'");
        target.btn_dayview = Utils.castView(view2131296379, R.id.btn_dayview, "field 'btn_dayview'", Button.class);
        view2131296379.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_dayview();
            }
        });
        // btn_add is only assigned to the field and gets no listener here; add-event clicks come
        // from the btn_addevent view instead.
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
      view2131296371 = Utils.findRequiredView(source, R.id.btn_addevent, "method 'btn_addevent'");
      view2131296371.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.btn_addevent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn_dayview = null;
        target.btn_add = null;


        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131296379.setOnClickListener(null);
        view2131296379 = null;

        view2131296371.setOnClickListener(null);
        view2131296371 = null;


        this.target = null;
    }
}
