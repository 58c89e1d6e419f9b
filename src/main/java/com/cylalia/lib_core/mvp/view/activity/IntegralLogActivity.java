/*
 * Shows a paged list of integral log entries and the current point total, requested 10 entries at
 * a time through the presenter inherited from IntegralBaseActivity. initData2 binds the views,
 * makes load-more step pageNum forward, and sends the first request. onResponseIntegralLog
 * replaces or appends adapter data depending on the page number the response reports.
 * onResponIntegralLogFail steps pageNum back so the next load-more asks for the same page again.
 * Pull-to-refresh is turned off, so the list only grows downward.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.IntegralLogItemAdapter;
import com.cylalia.lib_core.http.bean.IntegralLogResponse;

import app.refresh.contract.RefreshLayout;

import app.contract.IntegralView2;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

@Deprecated
public class IntegralLogActivity extends IntegralBaseActivity {
    private RecyclerView recyclerView;
    private AppCompatTextView integralValueView;
    private AppCompatImageView backButton;
    private SmartRefreshLayout refreshLayout;
    private IntegralLogItemAdapter adapter;
    /**
     * Page last requested, starting at 1; load-more raises it before requesting and a failure
     * lowers it again, so it stays at 1 or more.
     */
    private int pageNum;

    public IntegralLogActivity() {
        this.adapter = new IntegralLogItemAdapter();
        this.pageNum = 1;
    }

    /**
     * Page 1 makes onResponseIntegralLog replace the adapter contents instead of appending to
     * them.
     */
    private void resetAndLoad() {
        this.pageNum = 1;
        this.requestIntegralLog();
    }

    private void requestIntegralLog() {
        int page = this.pageNum;
        // Page size is fixed at 10; the result comes back later through onResponseIntegralLog or
        // onResponIntegralLogFail.
        this.presenter.queryIntegralLog(page, 10);
    }

    @Override
    protected void initData2() {
        this.recyclerView = this.findViewById(R.id.rv_list);
        this.integralValueView = this.findViewById(R.id.tv_integral_value);
        this.backButton = this.findViewById(R.id.iv_back);
        this.refreshLayout = this.findViewById(R.id.refreshLayout);
        RecyclerView listView = this.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        listView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // The activity itself handles the click, and onClick matches the back button id.
        this.backButton.setOnClickListener(this);
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page moves forward before the request is sent; for example, from page 2
                // load-more asks for page 3, and a failure sets it back to 2.
                int currentPage = IntegralLogActivity.this.pageNum;
                int nextPage = currentPage + 1;
                IntegralLogActivity.this.pageNum = nextPage;
                IntegralLogActivity.this.requestIntegralLog();
            }
        });
        // Only load-more is enabled, so resetAndLoad runs just once, from the end of initData2.
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setEnableLoadMore(true);
        this.resetAndLoad();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int barColor = R.color.color_write;
        immersionBar.statusBarDarkFont(true).navigationBarColor(barColor).navigationBarDarkIcon(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_log;
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first; this method then only acts on the back button.
        super.onClick(view);
        int viewId = view.getId();
        int backId = R.id.iv_back;
        if (viewId == backId) {
            this.finish();
        }

    }

    @Override
    public void onResponIntegralLogFail() {
        // Undoes the step made by load-more; the guard keeps a failed first page at 1.
        if (this.pageNum > 1) {
            this.pageNum--;
        }
        // Both finishers run because either gesture may be in progress; false marks it as failed.
        this.refreshLayout.finishRefresh(false);
        this.refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onResponseIntegralLog(IntegralLogResponse response) {
        List<IntegralLogResponse.ListDTO> list = response.getList();
        int responsePage = response.getPageNum();
        // The page number in the response decides replace versus append, not the local pageNum.
        if (responsePage == 1) {
            this.adapter.setData(list);
        } else {
            // Adds to the adapter's own list in place, then redraws the whole list.
            this.adapter.getData().addAll(list);
            this.adapter.notifyDataSetChanged();
        }

        AppCompatTextView valueView = this.integralValueView;
        StringBuilder builder = new StringBuilder();
        int point = response.getPoint();
        // Appending the empty string leaves the decimal text unchanged, for example 250 becomes
        // "250".
        String pointText = builder.append(point).append("").toString();
        valueView.setText(pointText);
        String isNextPage = response.getIsNextPage();
        SmartRefreshLayout layout;
        boolean hasNextPage;
        // Only "y" in either case keeps load-more on; null or any other value turns it off, which
        // stops requests after the last page.
        if (isNextPage != null && isNextPage.equalsIgnoreCase("y")) {
            layout = this.refreshLayout;
            hasNextPage = true;
        } else {
            layout = this.refreshLayout;
            hasNextPage = false;
        }

        layout.setEnableLoadMore(hasNextPage);
        this.refreshLayout.finishRefresh(true);
        this.refreshLayout.finishLoadMore(true);
    }

    @Override
    protected void initSavedState(Bundle bundle) {
    }
}
