/*
 * Hosts a DouYin SDK series home layout inside layout_content and sets up an optional title bar
 * from the fragment arguments. After onCreateView binds the views, onActivityCreated calls onInit,
 * which applies the argument flags, builds the layout through initLayout and wires up the back and
 * search icons. initLayout reads series ids from the shared MgShortGlobal customInfo JSON, so the
 * same build can run again later, and onSuccess triggers such a rebuild through a main-thread
 * Handler. The fragment's start, resume, pause, stop and destroy calls are forwarded to the
 * current layout while one exists.
 */
package com.pelmebex.shortplay.ui.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig;
import com.pelmebex.shortplay.R;
import com.pelmebex.shortplay.ui.fragment.base.HostBaseActivity;
import com.pelmebex.start.interfaces.IhttpCallBack;
import com.pelmebex.model.MgShortGlobal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoundInfoFragment extends HostFragment implements IhttpCallBack {
    private static final String TAG = "FoundInfoFragment";
    ImageView ivBack;
    ImageView ivFountSearch;
    TextView tvTitle;
    RelativeLayout layoutTitle;
    LinearLayout layout_content;
    /**
     * The layout currently shown. It is null before the first build and briefly during a rebuild.
     * initLayout replaces it, and the lifecycle overrides forward to it.
     */
    ISeriesHomeLayout iSeriesHomeLayout;
    /**
     * Bound to the main looper so that initLayout, which changes views, runs on the UI thread even
     * when onSuccess is called from another thread. The message code is not checked.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            initLayout();
        }
    };

    /**
     * Returns the four channel id lists from customInfo as arrays of longs, or null when "success"
     * is false. Each entry goes through toString and then Long.parseLong, so both "123" and 123
     * become the long 123. A missing key throws JSONException and a non-numeric id throws
     * NumberFormatException; initLayout catches both.
     */
    private JSONObject getJsonObject() throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject jsonObject = new JSONObject(MgShortGlobal.getInstance().customInfo);
        if (jsonObject.getBoolean("success")){
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray channel1_series_id = data.getJSONArray("channel1_series_id");
            JSONArray channel2_series_id = data.getJSONArray("channel2_series_id");
            JSONArray channel3_series_id = data.getJSONArray("channel3_series_id");
            JSONArray channel4_series_id = data.getJSONArray("channel4_series_id");

            JSONArray channel1_series_id_new = new JSONArray();
            for (int i = 0; i < channel1_series_id.length(); i++) {
                long l = Long.parseLong(channel1_series_id.get(i).toString());
                channel1_series_id_new.put(l);
            }
            JSONArray channel2_series_id_new = new JSONArray();
            for (int i = 0; i < channel2_series_id.length(); i++) {
                long l = Long.parseLong(channel2_series_id.get(i).toString());
                channel2_series_id_new.put(l);
            }
            JSONArray channel3_series_id_new = new JSONArray();
            for (int i = 0; i < channel3_series_id.length(); i++) {
                long l = Long.parseLong(channel3_series_id.get(i).toString());
                channel3_series_id_new.put(l);
            }
            JSONArray channel4_series_id_new = new JSONArray();
            for (int i = 0; i < channel4_series_id.length(); i++) {
                long l = Long.parseLong(channel4_series_id.get(i).toString());
                channel4_series_id_new.put(l);
            }
            result.put("channel1_series_id", channel1_series_id_new);
            result.put("channel2_series_id", channel2_series_id_new);
            result.put("channel3_series_id", channel3_series_id_new);
            result.put("channel4_series_id", channel4_series_id_new);
            return result;
        }else {
            return null;
        }
    }

    public void initLayout(){
        try {
            // Parsing runs before any teardown, so if it throws, the layout already on screen
            // stays as it is.
            JSONObject jsonObject = getJsonObject();
            // A rebuild first takes the previous layout off the screen and ends its lifecycle.
            if (iSeriesHomeLayout!=null){
                if (iSeriesHomeLayout.getView()!=null){
                    layout_content.removeView(iSeriesHomeLayout.getView());
                }
                iSeriesHomeLayout.onPause();
                iSeriesHomeLayout.onStop();
                iSeriesHomeLayout.onDestroy();
                iSeriesHomeLayout = null;
            }
            // With ids, only those series are configured. A null result still gets a layout, built
            // without setSeries.
            if (jsonObject!=null){
                SeriesHomeLayoutConfig iSeriesHomeLayoutConfig = null;
                iSeriesHomeLayoutConfig = new SeriesHomeLayoutConfig.Builder()
                        .setSeries(jsonObject)//设置需要展示的Series
                        .setHideTitle(true)//设置是否隐藏标题
                        .build();
                iSeriesHomeLayout = DouYinSDK.getInstance().createSeriesHomeLayout(getActivity(), iSeriesHomeLayoutConfig);
                // When getView is null, the layout is kept but nothing is added to the screen.
                if (iSeriesHomeLayout.getView()!=null){
                    layout_content.addView(iSeriesHomeLayout.getView());
                }
            }else {
                SeriesHomeLayoutConfig iSeriesHomeLayoutConfig = new SeriesHomeLayoutConfig.Builder()
                        .setHideTitle(true)//设置是否隐藏标题
                        .build();
                iSeriesHomeLayout = DouYinSDK.getInstance().createSeriesHomeLayout(getActivity(), iSeriesHomeLayoutConfig);
                if (iSeriesHomeLayout.getView()!=null){
                    layout_content.addView(iSeriesHomeLayout.getView());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initView(View view){
        ivBack = view.findViewById(R.id.iv_back);
        ivFountSearch = view.findViewById(R.id.iv_fount_search);
        tvTitle = view.findViewById(R.id.tv_title);
        layoutTitle = view.findViewById(R.id.layout_title);
        layout_content = view.findViewById(R.id.layout_content);
    }

    /**
     * onCreateView has already bound the views before this runs, so onInit can use them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onInit();
    }

    @Override
    public boolean onBackProgress() {
        return super.onBackProgress();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mg_layout_tab3, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the layout's own destroy is called here; onStop and onPause have already forwarded
        // stop and pause.
        if (iSeriesHomeLayout!=null){
            iSeriesHomeLayout.onDestroy();
        }
    }

    @Override
    public void onError(String s, int i, int i1, Object[] objects) {
    }

    public void onInit(){
        try {
            // The arguments give three outcomes. With no arguments at all, back, title and search
            // are hidden but the title bar stays visible. With params1 false, all four are hidden.
            // With params1 true, the bar and title are shown, back and search follow shortBack and
            // shortSearch, and the title text is set only when shortTitleName is present.
            if (getArguments()!=null){
                if (getArguments().getBoolean("params1")){
                    if (getArguments().getBoolean("shortBack")){
                        ivBack.setVisibility(View.VISIBLE);
                    }else {
                        ivBack.setVisibility(View.GONE);
                    }
                    if (getArguments().getBoolean("shortSearch")){
                        ivFountSearch.setVisibility(View.VISIBLE);
                    }else {
                        ivFountSearch.setVisibility(View.GONE);
                    }
                    String titleName = getArguments().getString("shortTitleName");
                    if (titleName!=null){
                        tvTitle.setText(titleName);
                    }
                    tvTitle.setVisibility(View.VISIBLE);
                    layoutTitle.setVisibility(View.VISIBLE);

                }else {
                    ivBack.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    layoutTitle.setVisibility(View.GONE);
                    ivFountSearch.setVisibility(View.GONE);
                }
            }else {
                ivBack.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                layoutTitle.setVisibility(View.VISIBLE);
                ivFountSearch.setVisibility(View.GONE);
            }
            // The layout is built after the visibility changes. An exception above would skip it,
            // since both share one try.
            initLayout();
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            });
            ivFountSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens SearchMainFragment inside a new HostBaseActivity, which picks the
                    // fragment from the class put under PARAM_CLASS.
                    Intent intent = new Intent(view.getContext(), HostBaseActivity.class);
                    intent.putExtra(HostBaseActivity.PARAM_CLASS, SearchMainFragment.class);
                    view.getContext().startActivity(intent);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (iSeriesHomeLayout!=null){
            iSeriesHomeLayout.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (iSeriesHomeLayout!=null){
            iSeriesHomeLayout.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (iSeriesHomeLayout!=null){
            iSeriesHomeLayout.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (iSeriesHomeLayout!=null){
            iSeriesHomeLayout.onStop();
        }
    }

    @Override
    public void onSuccess(Object o, int i, Object[] objects) {
        String content = o.toString();
        // The response text is not used. Any success simply rebuilds the layout from the global
        // customInfo.
        handler.sendEmptyMessage(1001);
    }
}
