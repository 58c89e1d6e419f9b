/*
 * Feeds a FragmentPagerAdapter from a caller-built fragment list and a parallel array of page
 * titles, both looked up by the same page position.
 */
package com.cylalia.lib_core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 运动记录 viewpager adapter
 */
public class SportViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed in step with fragments; it needs at least as many entries as the fragment list, or
     * getPageTitle throws for the extra pages.
     */
    private String[] titles;
    private List<Fragment> fragments;


    public SportViewPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Page count comes from the fragment list alone, so the titles array does not limit how
        // many pages appear.
        return fragments.size();
    }

    /*
     * @return Fragment
     * */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /*
     * Indicatior title
     */
    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position]; // viewpager title
    }
}
