package cn.cyroro.healthbook.base.activity;

import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

/**
 * Activity twin of ViewFragment: onCreate sets the layout from getLayoutId and binds the
 * ButterKnife fields, so subclasses can use their views right after super.onCreate.
 */
public abstract class ViewActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * The wake lock that keeps this screen bright, or null for none. It is let go while the screen
     * is paused and taken again when it resumes.
     */
    protected PowerManager.WakeLock keepBrightLock() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        PowerManager.WakeLock lock = keepBrightLock();
        if (lock != null && !lock.isHeld()) {
            lock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        PowerManager.WakeLock lock = keepBrightLock();
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
