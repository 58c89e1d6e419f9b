/*
 * A bare activity with no layout or logic; creating it only runs the platform's default onCreate.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class DfuNotificationActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
