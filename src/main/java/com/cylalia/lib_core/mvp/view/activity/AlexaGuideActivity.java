/*
 * Walks the user through a three-page Alexa introduction and then hands off to AlexaLoginActivity.
 * initData2 binds the views and the page listener. initSavedState then fills the ViewPager with
 * three backdrop images, so it depends on viewPager being bound first. The next button advances
 * one page at a time, and on the last page it opens login and finishes; the toolbar's right-hand
 * skip action does the same at once. The page listener swaps the title and description text to
 * match the selected page.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.AlexaGuideAdapter;
import com.cylalia.lib_core.base.BaseActivity;

import app.contract.UpdateView;

import java.util.ArrayList;
import java.util.List;

public class AlexaGuideActivity extends BaseActivity {
    private TextView tvReview;
    private ViewPager viewPager;
    private TextView tvTitle;
    private TextView tvDes;
    private Button btnNext;
    /**
     * Raw list of drawable resource ids, one per guide page. Its size of three is what the bound
     * of 2 in onClick and the three cases in onPageSelected assume.
     */
    private List imageList;
    private AlexaGuideAdapter adapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AlexaGuideActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity, such as
        // an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected UpdateView createPresenter() {
        return null;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.toolbar_right) {
            AlexaLoginActivity.startActivity(context);
            finish();
        } else if (id == R.id.tv_alexa_review) {
            AlexaDesActivity.startActivity(context);
        } else if (id == R.id.btn_next) {
            // Pages are indexed 0 to 2, and page 2 has no next page, so the button leaves the
            // guide instead of advancing. Example: on page 1, cur becomes 2, the pager moves to
            // the last page, and onPageSelected shows the third title and description.
            int cur = viewPager.getCurrentItem();
            if (cur >= 2) {
                AlexaLoginActivity.startActivity(context);
                finish();
                return;
            }
            viewPager.setCurrentItem(++cur);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alexa_guide;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_alexa));
        // toolbarRight is the base class's right-hand toolbar item, turned here into a skip action
        // that onClick handles by going straight to login.
        toolbarRight.setText(R.string.app_jump);
        toolbarRight.setVisibility(View.VISIBLE);
        imageList = new ArrayList();
        imageList.add(R.mipmap.alexa_backdrop_1);
        imageList.add(R.mipmap.alexa_backdrop_2);
        imageList.add(R.mipmap.alexa_backdrop_3);
        adapter = new AlexaGuideAdapter(context, imageList);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initData2() {
        tvReview = (TextView) findViewById(R.id.tv_alexa_review);
        viewPager = (ViewPager) findViewById(R.id.vp_alexa);
        tvTitle = findViewById(R.id.tv_title);
        tvDes = findViewById(R.id.tv_des);
        btnNext = findViewById(R.id.btn_next);
        toolbarRight.setOnClickListener(this);
        tvReview.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tvTitle.setText(R.string.app_amz_guide_title);
                        tvDes.setText(R.string.app_amz_guide_des);
                        break;
                    case 1:
                        tvTitle.setText(R.string.app_amz_guide_title2);
                        tvDes.setText(R.string.app_amz_guide_des2);
                        break;
                    case 2:
                        tvTitle.setText(R.string.app_amz_guide_title3);
                        tvDes.setText(R.string.app_amz_guide_des3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_write)
                .statusBarDarkFont(true)
                .init();
    }
}
