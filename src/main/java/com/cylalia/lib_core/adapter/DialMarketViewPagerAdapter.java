/*
 * Feeds a ViewPager2 from a list of ready-made Fragment instances; each page position returns the
 * fragment at that index, and when no list is set there are no pages.
 */
package com.cylalia.lib_core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class DialMarketViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Every entry must be a Fragment, because createFragment casts it.
     */
    private List fragments;

    public DialMarketViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Only stores the list; it does not notify the pager of the change.
     */
    public void setFragments(List fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemCount() {
        if(fragments == null) return 0;
        return fragments.size();
    }
}
