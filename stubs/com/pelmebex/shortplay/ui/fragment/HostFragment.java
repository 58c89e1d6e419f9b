package com.pelmebex.shortplay.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelmebex.model.MgShortGlobal;
import com.pelmebex.start.interfaces.IhttpCallBack;
import com.pelmebex.start.server.MgShortHttp;

/**
 * Stand-in for the Mg short-play SDK: the base of the fragments its host activity shows. A
 * fragment that hears the short-play server (IhttpCallBack) is told the custom info once it is
 * read, when the SDK holds none yet.
 */
public class HostFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof IhttpCallBack && MgShortGlobal.getInstance().customInfo == null) {
            MgShortHttp.requestCustomInfo((IhttpCallBack) this);
        }
    }

    /** Whether the fragment handled a back press itself. */
    public boolean onBackProgress() {
        return false;
    }
}
