/*
 * Connects the activity's annotated fields and click handler to the views of the inflated layout.
 * Each lookup fails with an exception if the id is missing or the view has the wrong type. Both
 * clickable views, the search toggle and the back button, call the activity's OnClick through a
 * debouncing listener, which drops repeat taps that arrive before the previous click is handled.
 * unbind clears the fields and listeners, and a second call throws.
 */
package cn.cyroro.healthbook.function.bindAddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class BindAddressActivity_ViewBinding<T extends BindAddressActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept so that unbind can remove their click listeners.
     */
    private View searchBluetoothView;
    private View bindBackView;

    @UiThread
    public BindAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // This view serves as both a field and a click source, so it is found once, then cast for
        // the field and given the listener.
        view = Utils.findRequiredView(source, R.id.rl_search_bluetooth, "field 'rl_search_bluetooth' and method 'OnClick'");
        target.rl_search_bluetooth = Utils.castView(view, R.id.rl_search_bluetooth, "field 'rl_search_bluetooth'", RelativeLayout.class);
        searchBluetoothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.lv_bluetooth = Utils.findRequiredViewAsType(source, R.id.lv_bluetooth, "field 'lv_bluetooth'", ListView.class);
        target.pb_search = Utils.findRequiredViewAsType(source, R.id.pb_search, "field 'pb_search'", ProgressBar.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.rv_bluetooth_bind_type = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth_bind_type, "field 'rv_bluetooth_bind_type'", RecyclerView.class);
        // The back view is only a click source and is not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.rl_bluetooth_bind_back, "method 'OnClick'");
        bindBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_search_bluetooth = null;
        target.lv_bluetooth = null;
        target.pb_search = null;
        target.tv_search = null;
        target.rv_bluetooth_bind_type = null;

        searchBluetoothView.setOnClickListener(null);
        searchBluetoothView = null;
        bindBackView.setOnClickListener(null);
        bindBackView = null;
        this.target = null;
    }
}
