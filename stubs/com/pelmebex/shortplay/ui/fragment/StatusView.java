package com.pelmebex.shortplay.ui.fragment;

import android.content.Context;
import android.view.View;

/** Stand-in for the Mg short-play SDK: a view as tall as the system status bar. */
public class StatusView extends View {

    public StatusView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
