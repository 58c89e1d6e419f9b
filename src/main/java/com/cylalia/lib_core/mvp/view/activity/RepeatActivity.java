/*
 * Shows a list of string flags, lets each row be switched between "1" and "0", and returns the
 * edited list to the caller. handleIntent fills items from the "data" extra, initData2 looks up
 * the list view and wires the toolbar's right button, and initSavedState binds an adapter built
 * over items. Row clicks write into items, and the toolbar's right button sends items back under
 * the same "data" key as an OK result.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.RepeatAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.base.BasePresenter2;
import com.cylalia.lib_core.common.AppNavigator;

import java.util.ArrayList;

/**
 * 重复设置
 */
public class RepeatActivity extends BaseActivity implements RepeatAdapter.OnRepeatItemClickListener {

    private RecyclerView recyclerView;
    /**
     * Holds one "1"/"0" flag per row, and the adapter is built on this same list, so toggles made
     * in onItemClick are what onClickView returns.
     */
    private ArrayList<String> items = new ArrayList<>();

    /**
     * 入口
     */
    public static void launch(Activity activity, ArrayList<String> datas, int requestCode) {
        AppNavigator.getInstance().startRepeatActivity(activity, datas, requestCode);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.repeat_setting));
        // recyclerView is assigned only in initData2, so that method must have run before this
        // one.
        RepeatAdapter repeatAdapter = new RepeatAdapter(context, items);
        repeatAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(repeatAdapter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            ArrayList<String> datas = intent.getStringArrayListExtra("data");
            // An empty or missing extra leaves items empty, giving an empty list and an empty
            // result.
            if (datas != null && datas.size() > 0) {
                items.addAll(datas);
            }
        }
    }

    @Override
    protected void initData2() {
        recyclerView = findViewById(R.id.recyclerView);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v.getId() == R.id.toolbar_right) {
            Intent intent = new Intent();
            // Uses the same "data" key that handleIntent reads, so a caller can pass the result
            // straight back into launch.
            intent.putStringArrayListExtra("data", items);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repeat;
    }

    @Override
    public void onItemClick(ArrayList<String> datas, int pos, boolean isChecked) {
        // Replaces the flag in place, for example pos 2 checked turns items[2] into "1", and pos
        // must already be a valid index.
        items.set(pos, isChecked ? "1" : "0");
    }
}
