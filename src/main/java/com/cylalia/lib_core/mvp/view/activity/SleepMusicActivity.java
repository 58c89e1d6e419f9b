/*
 * Lists the sleep music of one category in a two-column grid and opens the player for a tapped
 * item. initSavedState reads the category id, binds an adapter to musicList and asks the presenter
 * for the list; the list callbacks below fill or empty the grid. A tap requests that track's
 * details with a loading indicator shown. The info callbacks hide the indicator and, on success,
 * open SleepMusicPlayActivity.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SleepMusicAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.http.bean.DiscoverItemRequest;
import com.cylalia.lib_core.http.bean.SleepMusic;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.http.bean.SleepMusicResponse;
import com.cylalia.lib_core.mvp.presenter.SleepMusicPresenter;

import app.contract.SleepMusicView;
import app.contract.SleepMusicView2;

import java.util.ArrayList;
import java.util.List;

public class SleepMusicActivity extends BaseActivity<SleepMusicView> implements SleepMusicView2 {
    private RecyclerView recyclerView;

    /**
     * Category sent as foundId in the list request. It stays 1 unless the intent carries an id
     * extra.
     */
    private int categoryId = 1;
    private List musicList;
    private SleepMusicAdapter adapter;

    /**
     * 进入下一页
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(context, SleepMusicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SleepMusicView createPresenter() {
        return new SleepMusicPresenter(this);
    }

    @Override
    protected void initData2() {
        recyclerView = findViewById(R.id.rcy_music);
    }


    @Override
    public void onResponseMusicListData(SleepMusicResponse item) {
        // Clearing first makes each response replace the grid contents. A null response or null
        // list leaves the grid empty, and a non-null group becomes the toolbar title.
        musicList.clear();
        if (item != null) {
            List<SleepMusic> list = item.getList();
            if (list != null) {
                musicList.addAll(list);
            }
            String string = item.getGroup();
            if (string != null) {
                setToolbarTitle(string);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseMusicListFail() {
        // On failure the grid is emptied instead of keeping earlier items.
        musicList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo item) {
        hideLoading();
        SleepMusicPlayActivity.startActivity(context, item);
    }

    @Override
    public void onResponseMusicInfoFail() {
        hideLoading();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_music;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readIdExtra();
        musicList = new ArrayList();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));//两列网格显示

        // The adapter is built on musicList, which the list callbacks clear and refill before
        // calling notifyDataSetChanged.
        adapter = new SleepMusicAdapter(context, musicList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SleepMusicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Checks the position against the list as it is now, since a later list response
                // clears and refills it.
                if (musicList != null && position < musicList.size()) {
                    showLoading();
                    SleepMusic bean = (SleepMusic) musicList.get(position);
                    /**
                     * 请求某首音乐信息
                     */
                    presenter.querySleepMusicInfo(bean.getId());
                }
            }
        });
        DiscoverItemRequest request = new DiscoverItemRequest();
        // Asks for every item of the category in a single first page of up to 1000 entries.
        request.setPageSize(1000);
        request.setCurrentPage(1);
        request.setFoundId(categoryId);
        presenter.querySleepMusic(request);
    }

    private void readIdExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getIntExtra("id", 1);
        }
    }


}
