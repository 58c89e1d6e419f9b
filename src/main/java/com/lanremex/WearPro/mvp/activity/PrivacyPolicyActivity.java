/*
 * Initialises the ad SDK through MyApp when the user agrees to the privacy policy, before the
 * inherited agree-and-enter flow runs.
 */
package com.lanremex.WearPro.mvp.activity;

import com.lanremex.WearPro.MyApp;

public class PrivacyPolicyActivity extends com.cylalia.lib_core.mvp.view.activity.PrivacyPolicyActivity {

    @Override
    protected void agreeAndEnter() {
        ((MyApp)getApplication()).initAdSdk();
        super.agreeAndEnter();
    }
}
