/*
 * Shows a short-play series home screen from an embedded video SDK inside a hosted fragment, with
 * an optional title bar holding back and search buttons. After the view is inflated,
 * onActivityCreated runs onInit, which sets bar visibility from the arguments and builds the SDK
 * layout through initLayout. initLayout reads global custom info through getJsonObject to decide
 * which series ids to pass, and an HTTP success callback rebuilds the layout on the main thread
 * through mainHandler. The current SDK layout is held in seriesHomeLayout, and the fragment's
 * start, resume, pause, stop and destroy events are forwarded to it.
 */
package com.lanremex.WearPro.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanremex.WearPro.R;
import com.pelmebex.shortplay.ui.fragment.HostFragment;
import com.pelmebex.shortplay.ui.fragment.SearchMainFragment;
import com.pelmebex.shortplay.ui.fragment.base.HostBaseActivity;
import com.pelmebex.start.interfaces.IhttpCallBack;
import com.pelmebex.model.MgShortGlobal;
import com.mgmobi.AppExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as an HTTP callback, so a successful request can trigger a rebuild of the series layout.
 */
public class MyFoundInfoFragment extends HostFragment implements IhttpCallBack {

    /**
     * View references are filled by initView during onCreateView and are null before that, so
     * onInit and initLayout must run after the view exists.
     */
    public TextView titleText;

    public ImageView backButton;
    public ImageView searchButton;

    public RelativeLayout titleLayout;
    public LinearLayout contentLayout;

    /**
     * Holds the SDK layout that is live now, or null before the first build and after
     * releaseSeriesHomeLayout clears it.
     */
    public com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout seriesHomeLayout;
    /**
     * Bound to the main looper so that initLayout, which touches views, runs on the UI thread even
     * when onSuccess is called from another thread; any message rebuilds the layout, whatever its
     * what value.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initLayout();
        }
    };

    /**
     * Returns null when the "success" flag is false, and throws JSONException when customInfo is
     * not valid JSON or lacks the data object or any of the four channel arrays.
     */
    public final JSONObject getJsonObject() throws JSONException {

        JSONObject SeriesObject = new JSONObject();
        // customInfo is parsed again on each call, so later calls pick up changes to the global
        // value.
        JSONObject jsonObject = new JSONObject(MgShortGlobal.getInstance().customInfo);
        if (!jsonObject.getBoolean("success")) {
            return null;
        }
        JSONArray jsonArray_data = jsonObject.getJSONObject("data").getJSONArray("channel1_series_id");
        new StringBuilder().append("getJsonObject: channel1_series_id:").append(jsonArray_data.length());

        JSONArray jsonArray_data2 = jsonObject.getJSONObject("data").getJSONArray("channel2_series_id");
        new StringBuilder().append("getJsonObject: channel2_series_id:").append(jsonArray_data2.length());
        JSONArray jsonArray_data3 = jsonObject.getJSONObject("data").getJSONArray("channel3_series_id");
        new StringBuilder().append("getJsonObject: channel3_series_id:").append(jsonArray_data3.length());
        JSONArray jsonArray_data4 = jsonObject.getJSONObject("data").getJSONArray("channel4_series_id");
        JSONArray jsonArray_used = new JSONArray();
        // Each id is turned into its string form and parsed as a long, so both "123" and 123
        // become 123L; a non-numeric entry throws NumberFormatException, which initLayout's catch
        // absorbs.
        for (int i = 0; i < jsonArray_data.length(); i++) {
            jsonArray_used.put(Long.parseLong(jsonArray_data.get(i).toString()));
        }
        JSONArray jsonArray_used2 = new JSONArray();
        for (int i2 = 0; i2 < jsonArray_data2.length(); i2++) {
            jsonArray_used2.put(Long.parseLong(jsonArray_data2.get(i2).toString()));
        }
        JSONArray jsonArray_used3 = new JSONArray();
        for (int i3 = 0; i3 < jsonArray_data3.length(); i3++) {
            jsonArray_used3.put(Long.parseLong(jsonArray_data3.get(i3).toString()));
        }
        JSONArray jsonArray_used4 = new JSONArray();
        for (int i4 = 0; i4 < jsonArray_data4.length(); i4++) {
            jsonArray_used4.put(Long.parseLong(jsonArray_data4.get(i4).toString()));
        }
        // The result keeps the four source keys, each mapped to an array of longs, and is passed
        // to the SDK config as the series set.
        SeriesObject.put("channel1_series_id", jsonArray_used);
        SeriesObject.put("channel2_series_id", jsonArray_used2);
        SeriesObject.put("channel3_series_id", jsonArray_used3);
        SeriesObject.put("channel4_series_id", jsonArray_used4);
        return SeriesObject;
    }


    /**
     * Builds a new layout and appends it to contentLayout. A second call first removes the previous
     * layout's view and ends that layout's lifecycle, then adds the new one.
     */
    public void initLayout() {
        // getJsonObject runs before the release, so if parsing throws, the old layout stays
        // attached and active.
        try {
            JSONObject json = getJsonObject();
            // The old layout is removed and torn down before a new one is made, so repeated
            // rebuilds never stack two layouts in contentLayout.
            releaseSeriesHomeLayout();
            if (json != null) {
                new StringBuilder().append("initLayout: json:").append(json.toString());
                com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig config = new com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig.Builder().setSeries(json).setHideTitle(true).build();
                com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout layout = com.bytedance.android.dy.sdk.DouYinSDK.getInstance().createSeriesHomeLayout(getActivity(), config);
                this.seriesHomeLayout = layout;
                if (layout.getView() != null) {
                    this.contentLayout.addView(this.seriesHomeLayout.getView());
                }
            } else {
                com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig config2 = new com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig.Builder().setHideTitle(true).build();
                com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout layout2 = com.bytedance.android.dy.sdk.DouYinSDK.getInstance().createSeriesHomeLayout(getActivity(), config2);
                this.seriesHomeLayout = layout2;
                if (layout2.getView() != null) {
                    this.contentLayout.addView(this.seriesHomeLayout.getView());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the current SDK layout and ends its lifecycle; it does nothing when no layout has
     * been built.
     */
    private void releaseSeriesHomeLayout() {
        com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout old = this.seriesHomeLayout;
        if (old == null) {
            return;
        }
        // The field is cleared first so that later lifecycle forwarding cannot reach a layout that
        // is being destroyed.
        this.seriesHomeLayout = null;
        if (old.getView() != null) {
            this.contentLayout.removeView(old.getView());
        }
        // Teardown runs in lifecycle order, pause then stop then destroy, to match how the SDK
        // layout would wind down with a fragment.
        old.onPause();
        old.onStop();
        old.onDestroy();
    }

    @Override // com.pelmebex.shortplay.ui.fragment.HostFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mg_layout_tab3, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        this.backButton = (ImageView) view.findViewById(R.id.iv_back);
        this.searchButton = (ImageView) view.findViewById(R.id.iv_fount_search);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.titleLayout = (RelativeLayout) view.findViewById(R.id.layout_title);
        this.contentLayout = (LinearLayout) view.findViewById(R.id.layout_content);
        View mTopMarginView = view.findViewById(R.id.layout_title);
        // The cast expects the title layout's parent to be a LinearLayout; a different parent in
        // the layout resource would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mTopMarginView.getLayoutParams();
        // Pushes the title bar 30dp down from the top of the fragment, converted to pixels for the
        // current screen density.
        layoutParam.setMargins(0, (int) AppExecutor.dp2px(30.0F), 0, 0);
        mTopMarginView.setLayoutParams(layoutParam);
    }

    @Override // com.pelmebex.shortplay.ui.fragment.HostFragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the view references that onInit uses are already set.
        onInit();
    }

    public void onInit() {
        try {
            if (getArguments() != null) {
                // A missing "params1" key reads as false, so any arguments bundle without it hides
                // the whole title bar.
                boolean isHaveView = getArguments().getBoolean("params1");
                if (!isHaveView) {
                    this.backButton.setVisibility(View.GONE);
                    this.titleText.setVisibility(View.GONE);
                    this.titleLayout.setVisibility(View.GONE);
                    this.searchButton.setVisibility(View.GONE);
                } else {
                    boolean shortBack = getArguments().getBoolean("shortBack");
                    if (shortBack) {
                        this.backButton.setVisibility(View.VISIBLE);
                    } else {
                        this.backButton.setVisibility(View.GONE);
                    }
                    boolean shortSearch = getArguments().getBoolean("shortSearch");
                    if (shortSearch) {
                        this.searchButton.setVisibility(View.VISIBLE);
                    } else {
                        this.searchButton.setVisibility(View.GONE);
                    }
                    String shortTitleName = getArguments().getString("shortTitleName");
                    // A null title leaves the text from the layout resource, but the title is
                    // shown either way.
                    if (shortTitleName != null) {
                        this.titleText.setText(shortTitleName);
                    }
                    this.titleText.setVisibility(View.VISIBLE);
                    this.titleLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // With no arguments, the title bar container stays visible for its spacing while
                // its back button, title and search button are hidden.
                this.backButton.setVisibility(View.GONE);
                this.titleText.setVisibility(View.GONE);
                this.titleLayout.setVisibility(View.VISIBLE);
                this.searchButton.setVisibility(View.GONE);
            }
            // The layout is built after visibility is set, and the listeners are attached even
            // when the buttons are hidden.
            initLayout();
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    // Back closes the whole host activity, not just this fragment.
                    MyFoundInfoFragment.this.getActivity().finish();
                }
            });
            this.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    // Search opens a new host activity and names the fragment class to show
                    // through the PARAM_CLASS extra.
                    Intent i = new Intent(v.getContext(), (Class<?>) HostBaseActivity.class);
                    i.putExtra(HostBaseActivity.PARAM_CLASS, SearchMainFragment.class);
                    v.getContext().startActivity(i);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.pelmebex.start.interfaces.IhttpCallBack
    public void onSuccess(Object json, int ret, Object[] args) {
        // The response content is turned into a string but does not shape the rebuild; initLayout
        // reads customInfo from the global state.
        String content = json.toString();
        new StringBuilder().append("onSuccess: content:").append(content);
        // The rebuild is posted instead of run here because callbacks may arrive off the main
        // thread.
        this.mainHandler.sendEmptyMessage(1001);
    }

    @Override // com.pelmebex.start.interfaces.IhttpCallBack
    public void onError(String url, int errid, int ret, Object[] args) {
        // Errors change nothing, so the layout already on screen stays in place.
        new StringBuilder().append("onError: ").append(url);
    }

    @Override // com.pelmebex.shortplay.ui.fragment.HostFragment
    public boolean onBackProgress() {
        return super.onBackProgress();
    }

    @Override
    public void onDestroy() {
        // Only onDestroy is forwarded here and the field is not cleared; the earlier pause and
        // stop have already gone through the callbacks below.
        super.onDestroy();
        com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout iSeriesHomeLayout = this.seriesHomeLayout;
        if (iSeriesHomeLayout != null) {
            iSeriesHomeLayout.onDestroy();
        }
    }

    @Override
    public void onResume() {
        // Each lifecycle override passes its event on to the SDK layout when one exists, so the
        // layout's playback state follows the fragment.
        super.onResume();
        com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout iSeriesHomeLayout = this.seriesHomeLayout;
        if (iSeriesHomeLayout != null) {
            iSeriesHomeLayout.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout iSeriesHomeLayout = this.seriesHomeLayout;
        if (iSeriesHomeLayout != null) {
            iSeriesHomeLayout.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout iSeriesHomeLayout = this.seriesHomeLayout;
        if (iSeriesHomeLayout != null) {
            iSeriesHomeLayout.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout iSeriesHomeLayout = this.seriesHomeLayout;
        if (iSeriesHomeLayout != null) {
            iSeriesHomeLayout.onStop();
        }
    }
}
