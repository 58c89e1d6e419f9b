/*
 * Plays one series in a DouYin SDK series feed layout placed in layout_content, with a back icon
 * that finishes the host activity. onCreateView inflates the page, and initView builds the feed
 * from the "shortId" argument. The fragment lifecycle and back presses are forwarded to the feed.
 * On destroy it also sends a "short_back" result through MgMobiShortDispatcher.
 */
package com.pelmebex.shortplay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesFeedLayoutConfig;
import com.pelmebex.shortplay.R;
import com.pelmebex.start.server.MgMobiShortDispatcher;

public class PlayDetialAFragment extends HostFragment {
    ImageView iv_title_back;
    FrameLayout layout_content;
    ISeriesFeedLayout iSeriesFeedLayout;

    public void initView(View view, Bundle bundle){
        try {
            iv_title_back = view.findViewById(R.id.iv_title_back);
            layout_content = view.findViewById(R.id.layout_content);
            // getLong returns 0 when the key is absent. Null arguments throw here, and the catch
            // below then lets the view be returned with no feed.
            long seriesId = bundle.getLong("shortId");
            SeriesFeedLayoutConfig iSeriesFeedLayoutConfig = new SeriesFeedLayoutConfig.Builder()
                    .setSeriesId(seriesId)
                    .setCurrentIndex(-1)
                    .build();
            iSeriesFeedLayout = DouYinSDK.getInstance().createSeriesFeedLayout(getActivity(), iSeriesFeedLayoutConfig);
            View view1 = iSeriesFeedLayout.getView();
            if (view1!=null){
                layout_content.addView(view1);
            }else {
                if (iSeriesFeedLayout!=null){
                    iSeriesFeedLayout.onBackPressed();
                }
            }
            iv_title_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the feed's answer so the feed can handle back itself. With no feed it returns false,
     * which leaves back handling to the host.
     */
    @Override
    public boolean onBackProgress() {
        if (iSeriesFeedLayout!=null){
            return iSeriesFeedLayout.onBackPressed();
        }
        return false;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mg_layout_play_detail, container, false);
        initView(view,getArguments());
        return  view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (iSeriesFeedLayout!=null){
            iSeriesFeedLayout.onDestroy();
        }
        // Sent after the feed is destroyed, and also when initView failed and no feed exists.
        MgMobiShortDispatcher.dispatcherResult("short_back",null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (iSeriesFeedLayout!=null){
            iSeriesFeedLayout.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (iSeriesFeedLayout!=null){
            iSeriesFeedLayout.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (iSeriesFeedLayout!=null){
            iSeriesFeedLayout.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (iSeriesFeedLayout!=null){
            iSeriesFeedLayout.onStop();
        }
    }
}
