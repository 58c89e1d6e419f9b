/*
 * Lets the user edit a track name and pick a sport type, returning both to the caller as a result.
 * The initial type and name come from the intent. The types are shown in a four-column grid whose
 * adapter holds the selection. Confirm returns RESULT_OK with "tracksName" and "sportType". Cancel
 * finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SportCloudTracesTypeStyle2Adapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.EmojiInputFilter;

import app.mvp.Lifecycle2;

public class SportCloudTracesEditActivity extends BaseActivity {

    private TextView cancelButton;
    private TextView confirmButton;
    private EditText inputEdit;
    private RecyclerView recyclerView;
    /**
     * The adapter owns the selected type, and confirm reads it from here rather than from
     * sportType.
     */
    private SportCloudTracesTypeStyle2Adapter typeAdapter = new SportCloudTracesTypeStyle2Adapter();

    private int sportType;
    private String tracksName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_cloud_traces_edit;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.string_edit));
        recyclerView = findViewById(R.id.rv_list);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_sure);
        inputEdit = findViewById(R.id.et_input);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(typeAdapter);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        typeAdapter.setOnItemClickListener(i -> {

        });
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);

        int id = v.getId();
        // Confirm needs a non-blank name. For example, "   " trims to empty, shows the hint toast
        // and keeps the screen open.
        if (id == R.id.btn_sure) {

            String name = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToast(getString(R.string.app_input_sport_track_hint));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("tracksName", name);
            intent.putExtra("sportType", typeAdapter.getSelectedType());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (id == R.id.btn_cancel) {
            finish();
        }
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // The type defaults to 1 when no extra is passed. The name is prefilled only when it is
        // non-empty.
        sportType = getIntent().getIntExtra("sportType", 1);
        tracksName = getIntent().getStringExtra("tracksName");
        if (!TextUtils.isEmpty(tracksName)) {
            inputEdit.setText(tracksName);
        }

        typeAdapter.setSelectedType(sportType);
        // The filters are installed after the prefill. They limit later typing to 100 characters
        // without emoji, but they do not alter the name already placed in the field.
        inputEdit.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(100)});
    }
}
