/**
 * Stand-in for FlycoTabLayout's SegmentTabLayout: a row of text segments, the current one filled
 * and in the select colour. A tap selects a segment and tells the code's listener; when built with
 * fragments, the current segment's fragment is the one shown in the container.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SegmentTabLayout extends FrameLayout {

    private final LinearLayout tabsContainer;
    private String[] titles = new String[0];
    private OnTabSelectListener listener;
    private int currentTab;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = Color.parseColor("#222831");
    private int indicatorColor = Color.parseColor("#222831");
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        this.titles = titles != null ? titles : new String[0];
        if (currentTab >= this.titles.length) {
            currentTab = 0;
        }
        tabsContainer.removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
    }

    /** Builds the segments and shows fragments.get(current) in the container, the others hidden. */
    public void setTabData(String[] titles, FragmentActivity activity, int containerViewId, ArrayList<Fragment> fragments) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment);
            transaction.hide(fragment);
        }
        transaction.commit();
        setTabData(titles);
        showFragment();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
        showFragment();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabStyles() {
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            if (selected) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(indicatorColor);
                background.setCornerRadius(radius);
                tab.setBackground(background);
            } else {
                tab.setBackground(null);
            }
            tab.setSelected(selected);
        }
    }

    private void showFragment() {
        if (fragmentManager == null || fragments == null || currentTab >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentTab) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }
}
