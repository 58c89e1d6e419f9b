package com.pelmebex.shortplay.ui.fragment;

import androidx.fragment.app.Fragment;

/** Stand-in for the Mg short-play SDK: the base of the fragments its host activity shows. */
public class HostFragment extends Fragment {

    /** Whether the fragment handled a back press itself. */
    public boolean onBackProgress() {
        return false;
    }
}
