/*
 * Feeds a ViewPager with pages that already exist as View objects in a list, rather than inflating
 * them. instantiateItem attaches the view at the given position to the container and returns that
 * same view as the page key. isViewFromObject matches by identity, and destroyItem detaches the
 * view so it can be attached again later.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class WeightPlanAddAdapter extends PagerAdapter {

    private Context context;
    private List views;

    public WeightPlanAddAdapter(Context context, List views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        if (views == null) {
            return 0;
        }
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Elements are cast to View; each view can only be attached while it has no other parent.
        View item = (View) views.get(position);
        container.addView(item);
        return item;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
