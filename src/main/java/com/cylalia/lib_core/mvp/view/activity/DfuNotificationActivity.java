/*
 * Android Activity that does nothing beyond default creation; it sets no layout and handles no
 * data.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class DfuNotificationActivity  extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The framework throws SuperNotCalledException if an onCreate override skips this call.
        super.onCreate(savedInstanceState);
    }
}
