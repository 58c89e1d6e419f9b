package com.yd.saas.base.adapter;

import android.content.Context;

/** Stand-in for the YD ad SaaS: an ad network started ahead of its first ad. */
public interface AdapterPreInitialize {

    void preInit(Context context);
}
