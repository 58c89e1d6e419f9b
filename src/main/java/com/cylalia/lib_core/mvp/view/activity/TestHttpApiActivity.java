/*
 * Debug screen that lists test API entries and opens TestHttpRequestActivity for the one tapped.
 * It has no presenter.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.TestHttpApiAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.Pair;

import app.mvp.Lifecycle2;

public class TestHttpApiActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private TestHttpApiAdapter apiAdapter = new TestHttpApiAdapter();

    public static void start(Context context){
        context.startActivity(new Intent(context, TestHttpApiActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_http_api;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initData2() {
        setToolbarTitle("test");

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(apiAdapter);

        // Row taps arrive with the row position and its Pair.
        apiAdapter.setListener(this::onApiSelected);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }


    /**
     * The pair's second value is cast to String and passed on as the API name.
     * TestHttpRequestActivity uses that name to decide which parameters and request to offer, such
     * as openWeather/day.
     */
    private void onApiSelected(int position, Pair pair){
        TestHttpRequestActivity.start(context, (String) pair.getSecond());
    }
}
