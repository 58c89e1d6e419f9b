/*
 * Supplies a pager with pages from two parallel lists, one of Fragment objects and one of titles,
 * where the title at index i belongs to fragment i. The page count comes only from the fragment
 * list, so the title list must be at least as long. Because it extends FragmentStatePagerAdapter,
 * fragments for pages moved out of range can be destroyed and have their saved state restored
 * later.
 */
package com.cylalia.lib_core.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MusicTypeAdapter extends FragmentStatePagerAdapter {
    private List fragments;
    private List titles;

    public MusicTypeAdapter(@NonNull FragmentManager fm, List fragments, List titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list gives no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Each element must be a CharSequence, such as a String.
        return (CharSequence) titles.get(position);
    }
}
