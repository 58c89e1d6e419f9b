/*
 * Main screen that reuses MainBaseActivity and supplies NewSportFragment2 as its sport fragment.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.cylalia.lib_core.base.BaseFragment;
import com.cylalia.lib_core.mvp.view.fragment.NewSportFragment2;

/**
 * 主界面
 */
public class MainActivity extends MainBaseActivity {
    @Override
    public BaseFragment createSportFragment() {
        return new NewSportFragment2();
    }
}
