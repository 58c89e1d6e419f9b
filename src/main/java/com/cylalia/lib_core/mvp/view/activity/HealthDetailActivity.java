/*
 * Shows one health metric, chosen by the "type" extra, as three tabs that each hold a
 * HealthDetailFragment for a different period index. initData2 reads the type and tints the
 * selected tab text. initSavedState needs type and tabLayout already set, and it picks the toolbar
 * title and builds the tabs. Back presses, from the back view or the hardware key, go to a
 * listener registered through setOnFragmentBackListener.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.mvp.view.fragment.HealthDetailFragment;

import app.contract.HealthPresenter;

import java.util.ArrayList;

/**
 * 健康详情界面
 */
public class HealthDetailActivity extends BaseActivity {
    
    //数据类型
    private int type;

    private SegmentTabLayout tabLayout;

    
    @Override
    protected void initData2() {

        Intent intent=getIntent();
        // Without an intent, type stays 0, which matches no case below, so no tab color and no
        // toolbar title are set.
        if (intent!=null){
            // A missing extra falls back to 101, which selects the step color and title.
            type=intent.getIntExtra("type", 101);
        }

        tabLayout=findViewById(R.id.health_detail_tabLayout);
        // Codes 101 to 105 map to the step, sleep, heart, pressure and oxygen colors; any other
        // value keeps the layout's default select color.
        switch (type){
            case 101:
                tabLayout.setTextSelectColor(ContextCompat.getColor(context,R.color.color_step_tab_text_active));
                break;
            case 102:
                tabLayout.setTextSelectColor(ContextCompat.getColor(context,R.color.color_sleep_tab_text_active));
                break;
            case 103:
                tabLayout.setTextSelectColor(ContextCompat.getColor(context,R.color.color_heart_tab_text_active));
                break;
            case 104:
                tabLayout.setTextSelectColor(ContextCompat.getColor(context,R.color.color_pressure_tab_text_active));
                break;
            case 105:
                tabLayout.setTextSelectColor(ContextCompat.getColor(context,R.color.color_oxygen_tab_text_active));
                break;
        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected HealthPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId= view.getId();
        if (viewId==R.id.back){
            if (backListener!=null){
                backListener.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and returns true even when no listener is set, so default back
        // handling never runs for it; other keys go to the base class.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (backListener!=null){
                    backListener.onBackPressed();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Only one listener is kept; a later setOnFragmentBackListener call replaces the earlier one.
     */
    private OnFragmentBackListener backListener;
    
    public interface OnFragmentBackListener{
        void onBackPressed();
    }
    
    public void setOnFragmentBackListener(OnFragmentBackListener backListener){
        this.backListener=backListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_detail;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

        if (type==101){
            setToolbarTitle(getString(R.string.string_step));
        }else  if (type==102){
            setToolbarTitle(getString(R.string.string_sleep));
        }else  if (type==103){
            setToolbarTitle(getString(R.string.string_heart));
        }else  if (type==104){
            setToolbarTitle(getString(R.string.string_blood));
        }else  if (type==105){
            setToolbarTitle(getString(R.string.string_oxygen));
        }
        
        // Fragments are added in period order 0, 1, 2, so each lines up with the day, week or
        // month title at the same index.
        ArrayList<Fragment> fragments=new ArrayList<>(3);
        fragments.add(HealthDetailFragment.newInstance(type,0));

        fragments.add(HealthDetailFragment.newInstance(type,1));

        fragments.add(HealthDetailFragment.newInstance(type,2));
        
        
        String[] tabTitleArray=new String[]{getString(R.string.string_day),getString(R.string.string_week),getString(R.string.string_month)};
        // SegmentTabLayout receives the titles and fragments together and shows the selected
        // fragment inside health_detail_frameLayout.
        tabLayout.setTabData(tabTitleArray,this,R.id.health_detail_frameLayout,fragments);
        // Starts on the day tab, index 0.
        tabLayout.setCurrentTab(0);
        
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }
}
