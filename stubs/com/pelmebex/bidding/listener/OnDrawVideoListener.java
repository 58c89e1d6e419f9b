package com.pelmebex.bidding.listener;

import android.view.View;

/** Stand-in for the Mg ad bidding SDK: told what becomes of a draw (in-feed video) ad. */
public interface OnDrawVideoListener {

    void onADRenderSuccess(View view);

    void onADError();

    void onADExposed();

    void onADClicked();

    void onVideoLoad();

    void onVideoError(String message);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();
}
