/*
 * Base fragment that inflates its layout once, binds ButterKnife views to it and reuses that root
 * view on later onCreateView calls. Subclasses supply the layout id and an afterView hook, and
 * resume and pause are reported to Umeng analytics.
 */
package cn.cyroro.healthbook.base.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

public abstract class ViewFragment extends BaseFragment {
    View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 复用rootView，rootView保存了布局响应结果，防止重新创建，占用内存
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, rootView);
        }

        // Runs on every onCreateView, including when the cached view is reused, so subclass setup
        // here must tolerate repeats.
        afterView();
        return rootView;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void afterView();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity().getApplicationContext());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity().getApplicationContext());
    }
}
