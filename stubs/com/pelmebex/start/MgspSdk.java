package com.pelmebex.start;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonElement;
import com.pelmebex.shortplay.MgspUidCallback;
import com.pelmebex.start.interfaces.MgMobiShortInfoListener;

/** Stand-in for the Mg short-play SDK: the SDK's entry points, which its implementation fills in. */
public abstract class MgspSdk {

    public abstract void init(Application application, MgMobiFeedVideoAD ad, MgShortInitSuccess initSuccess);

    public abstract void openFoundPage(Context context, boolean isLandOrientation, boolean shortBack,
                                       boolean shortSearch, String shortTitleName);

    public abstract void reqeustShortInfo(Context context, int type, int offset, MgMobiShortInfoListener listener);

    public abstract void setUidCallback(MgspUidCallback uidCallback);

    public abstract void openPlayletPage(Context context, boolean isLandOrientation);

    public abstract void openPlayletPlayPage(Context context, long seriesId);

    public abstract void openPlayletPlayPageInfo(Context context, JsonElement data);

    public abstract void openVideoPage(Context context);

    public abstract void openMainPage(Context context);
}
