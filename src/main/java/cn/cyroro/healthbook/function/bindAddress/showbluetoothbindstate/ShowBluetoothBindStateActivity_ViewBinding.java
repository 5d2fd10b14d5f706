/*
 * Connects ShowBluetoothBindStateActivity to its inflated layout. The constructor looks up the
 * required RecyclerView and back view in source, stores the RecyclerView in the activity's field,
 * and routes clicks on the back view through ButterKnife's DebouncingOnClickListener to the
 * activity's OnClick. unbind undoes all of this and may run only once.
 */
package cn.cyroro.healthbook.function.bindAddress.showbluetoothbindstate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyroro.healthbook.R;

public class ShowBluetoothBindStateActivity_ViewBinding<T extends ShowBluetoothBindStateActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view2131297007;

    @UiThread
    public ShowBluetoothBindStateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rv_bluetooth_bind_state = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth_bind_state, "field 'rv_bluetooth_bind_state'", RecyclerView.class);

        // findRequiredView fails if the layout lacks this id; the description string names the
        // binding in that error.
        view2131297007 = Utils.findRequiredView(source, R.id.rl_bluetooth_bind_state_back, "method 'OnClick'");
        view2131297007.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv_bluetooth_bind_state = null;

        view2131297007.setOnClickListener(null);
        view2131297007 = null;

        this.target = null;
    }
}
