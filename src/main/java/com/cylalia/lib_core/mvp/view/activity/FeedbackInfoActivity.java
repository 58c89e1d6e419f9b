/*
 * Shows the messages of one feedback conversation and lets the user open an attached image or add
 * a reply. startActivity writes the FeedbackInfo as a parcelable extra, and readIntentData reads
 * it back under the same "data" key. Its session id drives both the presenter query and the add
 * screen. The presenter answers through onResponseFeedbackItem or onResponseFeedbackItemFail,
 * which refill the items list bound to the adapter. initSavedState uses the RecyclerView looked up
 * in initData2, so initData2 must run first.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.FeedbackItemAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.help.FeedBackItem;
import com.cylalia.lib_core.bean.help.FeedbackInfo;
import com.cylalia.lib_core.mvp.presenter.FeedbackPresenter;

import app.contract.FeedBackView;
import app.contract.FeedbackAndDataView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackInfoActivity extends BaseBluetoothDataActivity<FeedBackView> implements FeedbackAndDataView {

    /**
     * Stays null when the activity starts without the "data" extra; the query and the add button
     * are then skipped.
     */
    private FeedbackInfo feedbackInfo;

    private RecyclerView itemRecycler;

    private RelativeLayout addLayout;

    private List items;

    private FeedbackItemAdapter adapter;

    /**
     * A null intent or null extras leaves feedbackInfo unset.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                feedbackInfo = bundle.getParcelable("data");
            }
        }
    }

    public static void startActivity(Context context,FeedbackInfo feedbackInfo){
        Intent intent = new Intent();
        intent.setClass(context,FeedbackInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",feedbackInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_info;
    }

    @Override
    protected void initData2() {
        itemRecycler = findViewById(R.id.rcy_item);
        addLayout = findViewById(R.id.rl_add);
        addLayout.setOnClickListener(this);
    }

    @Override
    protected FeedBackView createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_amz_feedback));
        readIntentData();
        items = new ArrayList<>();
        itemRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FeedbackItemAdapter(context, items);
        itemRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new FeedbackItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,int index) {
                // position picks the message and index picks one of its images. The image field
                // holds comma-separated URLs, so index 1 on "a,b" gives "b". Both are
                // bounds-checked, so out-of-range clicks do nothing.
                if (items != null && position < items.size()){
                    String imgUrl = ((FeedBackItem)items.get(position)).getImgs();
                    if (imgUrl != null){
                        String [] arrs = imgUrl.split(",");
                        if (arrs != null && index < arrs.length){
                            String url = arrs[index];
                            PhotoPreviewActivity.startActivity(context,url,false);
                        }
                    }
                }
            }
        });

        if (feedbackInfo != null){
            // The conversation is fetched only when a session is known.
            presenter.queryFeedBackInfo(feedbackInfo.getSessionId());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The add button opens the reply screen only when a session is known, passing that session
        // id.
        if (v.getId() == R.id.rl_add && feedbackInfo != null){
            AddFeedbackActivity.startActivity(context,feedbackInfo.getSessionId());
        }
    }

    @Override
    public void onUploadLogFail(String errorMessage) {
    }

    @Override
    public void onUploadLogSuccess(String path) {
    }

    @Override
    public void onUploadSuccess(String url) {
    }

    @Override
    public void onUploadFail() {
    }

    @Override
    public void onResponseFeedbackData(List mData) {
    }

    @Override
    public void onResponseFeedbackFail() {
    }

    @Override
    public void onAddFeedBackSuccess() {
    }

    @Override
    public void onAddFeedBackFail() {
    }

    @Override
    public void onResponseFeedbackItem(List mData) {
        // The list is cleared first, so a null or empty reply leaves it empty instead of keeping
        // the previous messages.
        items.clear();
        if (mData != null && mData.size() > 0){
            items.addAll(mData);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseFeedbackItemFail() {
        // A failed query also empties the list, so stale messages are not shown.
        items.clear();
        adapter.notifyDataSetChanged();
    }
}
