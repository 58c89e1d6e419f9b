/*
 * Lists the user's feedback conversations, opens one on tap and starts a new one from the add
 * button. The list is queried through the presenter in every onResume, so returning from the add
 * or detail screens reloads it. The presenter answers through onResponseFeedbackData or
 * onResponseFeedbackFail, which refill items and switch between the list and the no-data layout.
 * initSavedState builds the list and adapter, using the RecyclerView looked up in initData2.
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
import com.cylalia.lib_core.adapter.FeedbackListAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.help.FeedbackInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.FeedbackPresenter;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.FeedBackView;
import app.contract.FeedbackAndDataView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListActivity extends BaseBluetoothDataActivity<FeedBackView> implements FeedbackAndDataView {


    private RecyclerView planList;

    private RelativeLayout addLayout;

    private FeedbackListAdapter adapter;

    /**
     * Created in initSavedState and shared with the adapter; the callbacks replace its contents in
     * place.
     */
    private List items;

    private RelativeLayout noDataLayout;

    public static void startActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context,FeedbackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_list;
    }

    @Override
    protected void initData2() {
        planList = findViewById(R.id.rcy_plan);
        noDataLayout = findViewById(R.id.rl_no_data);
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
        items = new ArrayList<>();
        planList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FeedbackListAdapter(context, items);
        planList.setAdapter(adapter);
        adapter.setOnItemClickListener(new FeedbackListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The cast requires the presenter's list entries to be FeedbackInfo; the chosen
                // entry goes to the detail screen as a parcelable.
                FeedbackInfo info = (FeedbackInfo) items.get(position);
                FeedbackInfoActivity.startActivity(context, info);
            }
        });
        // Runs once per creation, not on each resume: the current reply count from
        // UserOperationManager is stored in per-user preferences under "replay_num".
        int replayNum = UserOperationManager.get().getReplayNum();
        SPUtils.putUserValue(context,"replay_num",replayNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried here rather than in initSavedState so that each return to the screen fetches the
        // latest list; presenter must already exist.
        presenter.queryFeedBack();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.rl_add){
            // Starts a new conversation with no session id, unlike the detail screen's add button.
            AddFeedbackActivity.startActivity(context);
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
        // A null or empty reply shows the no-data layout. INVISIBLE, unlike GONE, keeps each
        // hidden view's space in the layout.
        items.clear();
        if (mData != null && mData.size() > 0){
            items.addAll(mData);
            planList.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        }else{
            planList.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseFeedbackFail() {
        // On failure the old entries are dropped and the no-data view is shown, as for an empty
        // reply.
        items.clear();
        adapter.notifyDataSetChanged();
        planList.setVisibility(View.INVISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddFeedBackSuccess() {
    }

    @Override
    public void onAddFeedBackFail() {
    }

    @Override
    public void onResponseFeedbackItem(List mData) {
    }

    @Override
    public void onResponseFeedbackItemFail() {
    }
}
