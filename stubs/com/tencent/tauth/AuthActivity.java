package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for Tencent QQ connect: the activity QQ answers through; there is nothing to answer here. */
public class AuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
