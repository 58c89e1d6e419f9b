package com.cylalia.lib_core.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages through a list of three or more fragments endlessly: adapter positions run up to Integer.MAX_VALUE and are
 * mapped back onto the list by remainder.
 */
public class DiscoverViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * 定义一个列表的Fragment
     */
    private List fragments;

    // 构造器
    public DiscoverViewPagerAdapter(@NonNull FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // With fewer than three fragments neighbouring pages would share one instance, so no looping.
        if (fragments != null && fragments.size() < 3) {
            return fragments.size();
        }
        //返回一个很大的值,实现循环滑动
        return Integer.MAX_VALUE;
    }

    @Override
    public Fragment getItem(int position) {
        int realPos = toRealPosition(position);
        return (Fragment) fragments.get(realPos);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The parent gets the list index, the same index getItem uses, not the raw position.
        super.destroyItem(container, toRealPosition(position), object);
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, toRealPosition(position), object);
    }

    /**
     * Maps an adapter position onto a list index, e.g. position 7 with 3 fragments gives index 1.
     */
    private int toRealPosition(int position) {
        if (fragments == null) {
            return 0;
        }
        int listSize = fragments.size();
        int realPosition = position % listSize;
        return realPosition;
    }
}
