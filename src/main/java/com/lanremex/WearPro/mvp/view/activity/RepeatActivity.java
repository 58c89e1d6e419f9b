/*
 * Edits a list of "1"/"0" strings, one per position, passed in the "data" extra and shown through
 * RepeatAdapter. Each toggle writes "1" or "0" at its position. Only the toolbar's right button
 * returns the edited list, under the same extra key and with RESULT_OK. Leaving any other way sets
 * no result here.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.RepeatAdapter;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;

import java.util.ArrayList;

public class RepeatActivity extends BaseActivity implements RepeatAdapter.OnRepeatChangeListener {
    private RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter, so items are added to it rather than the
     * field being reassigned.
     */
    private ArrayList<String> data = new ArrayList<>();

    public static void start(final Activity activity, ArrayList<String> data, final int requestCode) {
        Intent intent = new Intent(activity, RepeatActivity.class);
        intent.putStringArrayListExtra("data", data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repeat;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Returns the whole list, including positions never toggled, under the "data" key the
        // caller used.
        if (v.getId() == R.id.toolbar_right) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("data", data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A null or empty extra leaves the list empty.
        super.handleIntent(intent);
        if (intent != null) {
            ArrayList<String> temp = intent.getStringArrayListExtra("data");
            if (temp != null && temp.size() > 0) {
                data.addAll(temp);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.repeat_setting));
        RepeatAdapter repeatAdapter = new RepeatAdapter(context, data);
        repeatAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(repeatAdapter);
    }

    @Override
    public void onRepeatChanged(ArrayList<String> data, int position, boolean checked) {
        if (checked) {
            this.data.set(position, "1");
        } else {
            this.data.set(position, "0");
        }
    }
}
