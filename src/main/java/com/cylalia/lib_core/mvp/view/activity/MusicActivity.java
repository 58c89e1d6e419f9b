/*
 * Shows a music screen with two tabs, one for synced and one for downloaded fragments, plus
 * buttons that open the online song list or the device's local audio list. initData2 binds the
 * views and click listeners. initSavedState uses those views to build the tabs and pager adapter,
 * so it needs initData2 to have run first. The device's watchMusic flag decides whether a single
 * add button or the layout of alternative add buttons is shown. No presenter is created.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MusicTypeAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.fragment.MusicDownloadFragment;
import com.cylalia.lib_core.mvp.view.fragment.MusicSyncFragment;

import app.contract.UpdateView;

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends BaseActivity {

    private ImageView backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MusicTypeAdapter pagerAdapter;
    /**
     * Raw list holding the two fragments in the same order as the tab titles passed to the
     * adapter.
     */
    private List fragments;

    private TextView addButton;
    private LinearLayout addLayout;
    private TextView addButton2;
    private TextView addButton3;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MusicActivity.class));
    }

    @Override
    protected void initData2() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        tabLayout = (TabLayout) findViewById(R.id.tl_type);
        viewPager = (ViewPager) findViewById(R.id.vp_music);
        addButton = (TextView) findViewById(R.id.tv_add);
        addLayout = (LinearLayout) findViewById(R.id.ll_add);
        addButton2 = (TextView) findViewById(R.id.tv_add2);
        addButton3 = (TextView) findViewById(R.id.tv_add3);

        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        addButton2.setOnClickListener(this);
        addButton3.setOnClickListener(this);

    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * Returns no presenter because this screen only navigates and hosts fragments.
     */
    @Override
    protected UpdateView createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // tv_add and tv_add2 open the same list screen; which one the user sees depends on the
        // watchMusic branch in initSavedState.
        if (view.getId() == R.id.tv_add) {
            MusicListActivity.startActivity(context);
        } else if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_add2) {
            MusicListActivity.startActivity(context);
        } else if (view.getId() == R.id.tv_add3) {

            // From Android 13 (TIRAMISU), audio files need READ_MEDIA_AUDIO; older versions ask
            // for WRITE_EXTERNAL_STORAGE. In both branches the matching method reference is the
            // callback that opens the local list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionManager.getInstance().requestPermissions(this,
                        this::openLocalListAudio, Manifest.permission.READ_MEDIA_AUDIO);
            } else {
                PermissionManager.getInstance().requestPermissions(this,
                        this::openLocalList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

    }

    /**
     * Identical to openLocalList; each permission branch passes its own method reference.
     */
    private void openLocalListAudio() {
        MusicLocalListActivity.startActivity(MusicActivity.this.context);

    }

    private void openLocalList() {
        MusicLocalListActivity.startActivity(MusicActivity.this.context);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.app_has_sync)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.app_has_download)));

        // Titles must match the fragments index for index, since the adapter pairs them by
        // position.
        List titles = new ArrayList();
        titles.add(getString(R.string.app_has_sync));
        titles.add(getString(R.string.app_has_download));
        fragments = new ArrayList();
        MusicSyncFragment musicSyncFragment = new MusicSyncFragment();
        MusicDownloadFragment musicDownloadFragment = new MusicDownloadFragment();
        fragments.add(musicSyncFragment);
        fragments.add(musicDownloadFragment);
        pagerAdapter = new MusicTypeAdapter(getSupportFragmentManager(), fragments, titles);
        tabLayout.setupWithViewPager(viewPager, false);
        viewPager.setAdapter(pagerAdapter);
        // Defaults to 1 when no device data is stored, which shows the single add button.
        int watchMusic = 1;
        DeviceAdapterData deviceInfo = UserOperationManager.get().getDeviceAdapterData();
        if (deviceInfo != null) {
            watchMusic = deviceInfo.getWatchMusic();
        }
        // A value of 1 shows only tv_add; any other value hides it and shows the ll_add layout
        // instead.
        if (watchMusic == 1) {
            addButton.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
        }
    }
}
