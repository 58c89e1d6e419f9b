/*
 * Debug screen that lists every sport record stored in the Room database, ordered by descending
 * getSportTimes. It deletes the records selected in the adapter, then reloads the list from the
 * database.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.TestSportListAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;

import java.util.Comparator;
import java.util.List;

import app.mvp.Lifecycle2;

public class TestSportListActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private TestSportListAdapter sportAdapter = new TestSportListAdapter();

    private Button deleteButton;


    public static void start(Context context){
        context.startActivity(new Intent(context, TestSportListActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_sport_list;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initData2() {
        setToolbarTitle("运动历史");

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sportAdapter);

        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this::onDeleteClicked);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        loadSportList();
    }


    /**
     * Deletes by the ids the adapter reports as selected, then clears the list returned by
     * getSelectedIds before reading the table again.
     */
    private void onDeleteClicked(View view){
        List<Long> ids = sportAdapter.getSelectedIds();
        AppDatabase.getInstance(context)
                .sportDetailDao()
                .deleteAllByIds(ids);

        sportAdapter.getSelectedIds().clear();
        loadSportList();
    }

    private void loadSportList(){
        List<SportDetailData> list = AppDatabase.getInstance(context)
                .sportDetailDao()
                .getAll();
        // The reversed comparator gives descending order: sportTimes 100, 300, 200 are listed as
        // 300, 200, 100.
        list.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed());
        sportAdapter.setSportList(list);
    }
}
