/*
 * Shows the sport choices for one category, given by the "type" extra in the start intent. Type 0
 * shows a tabbed pager with two SportSelectFragment pages, for codes 2 and 1. Types 3, 4 and 5
 * hide the tabs, set a title, and place one SportSelectFragment for that code in the content
 * container. No presenter is created here, and the sport-type callbacks do nothing.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.SportViewPagerAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dao.SportDetailData;
import com.lanremex.WearPro.mvp.view.fragment.SportSelectFragment;
import com.lanremex.WearPro.presenter.contract.SportPresenter;
import com.lanremex.WearPro.presenter.contract.SportView;

import java.util.ArrayList;
import java.util.List;

public class SportSelectActivity extends BaseBluetoothDataActivity<SportPresenter> implements SportView {
    private RelativeLayout contentLayout;
    private ViewPager viewPager;
    /**
     * Stays 0 when the intent has no "type" extra, which selects the tabbed layout.
     */
    private int sportType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_select;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewPager = findViewById(R.id.sport_viewPager);
        contentLayout = findViewById(R.id.sport_content);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            sportType = intent.getIntExtra("type", 0);
        }
        if (sportType == 0) {
            titleText.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            String[] strings = {getString(R.string.string_outdoor_run), getString(R.string.string_indoor_run)};
            ArrayList<Fragment> fragments = new ArrayList<>();
            // The page order follows the strings array: outdoor run uses code 2, and indoor run
            // uses code 1.
            fragments.add(SportSelectFragment.newInstance(2));
            fragments.add(SportSelectFragment.newInstance(1));
            SportViewPagerAdapter viewPagerAdapter = new SportViewPagerAdapter(getSupportFragmentManager(), strings, fragments);
            viewPager.setAdapter(viewPagerAdapter);
            tabLayout.bindViewPager(viewPager, strings, this, fragments);
        } else {
            titleText.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            if (sportType == 3) {
                titleText.setText(getString(R.string.string_walk));
                Fragment sportSelectFragment = SportSelectFragment.newInstance(3);
                // replace swaps out any fragment already in sport_content. The localized title
                // string is used as the fragment tag.
                getSupportFragmentManager().beginTransaction().replace(R.id.sport_content, sportSelectFragment,
                        getString(R.string.string_walk)).commit();
            } else if (sportType == 4) {
                titleText.setText(getString(R.string.string_climb));
                Fragment sportSelectFragment = SportSelectFragment.newInstance(4);
                getSupportFragmentManager().beginTransaction().replace(R.id.sport_content, sportSelectFragment,
                        getString(R.string.string_climb)).commit();
            } else if (sportType == 5) {
                titleText.setText(getString(R.string.string_cycling));
                Fragment sportSelectFragment = SportSelectFragment.newInstance(5);
                getSupportFragmentManager().beginTransaction().replace(R.id.sport_content, sportSelectFragment,
                        getString(R.string.string_cycling)).commit();
            }
        }
    }

    @Override
    public void onSportTypesCleared() {

    }

    /**
     * The extra put under "type" here is read back by initData.
     */
    public static void start(Context context, int sportType) {
        Intent intent = new Intent(context, SportSelectActivity.class);
        intent.putExtra("type", sportType);
        context.startActivity(intent);
    }

    @Override
    protected SportPresenter createPresenter() {
        return null;
    }


    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onSportTypesLoaded(List<SportDetailData> sportDetailBeans) {

    }
}
