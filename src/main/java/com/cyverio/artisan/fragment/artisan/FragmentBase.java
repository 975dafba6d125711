/*
 * Base fragment that captures the application instance when the fragment object is constructed. It
 * adds a findViewById that searches the fragment's own view and an activity start with the slide
 * animation.
 */
package com.cyverio.artisan.fragment.artisan;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyverio.artisan.R;
import com.cyverio.artisan.app.CustomApplcation;

/**
 * Fragment 基类
 */
public class FragmentBase extends Fragment {

    protected CustomApplcation mApplication = CustomApplcation.getInstance();

    /** 在本 Fragment 的布局（onCreateView 返回的视图）里查找控件 */
    public View findViewById(int id) {
        // getView() is null before onCreateView returns and after the view is destroyed, so this
        // works only in between, for example from onActivityCreated.
        return getView().findViewById(id);
    }

    /** 带动画打开页面 */
    public void startAnimActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
