package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for Tencent QQ connect: the activity that carries a QQ call; there is none here. */
public class AssistActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
