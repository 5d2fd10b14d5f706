package cn.cyroro.healthbook.base.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments (support library), as BaseActivity is of its activities.
 */
public class BaseFragment extends Fragment {
}
