/*
 * Hosts a watch-face market in a ViewPager2 holding one page or two, chosen in initData2 from
 * AppConfig.hasNewVersion and the device adapter data's non-free and member flags. Two tag labels
 * and the pager are kept in step: tag clicks move the pager, and onPageSelected re-highlights the
 * tag, both through selectTab. Each of the two toolbar layouts carries its own back and more
 * buttons, and only the one matching the page setup is shown. A launch can ask for the second page
 * through the isSelectVip extra, on a fresh start or when an existing instance receives a new
 * intent.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialMarketViewPagerAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig;

import app.contract.HealthDataView5;

import app.device.WearBleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘市场
 */
public class DialMarketActivity extends BaseActivity {

    /**
     * Static, so the watch face given to launchSelectVip outlives the intent and stays set until
     * the next call overwrites it; nothing in this class reads it.
     */
    public static WatchFaceData selectedWatchFace;

    private RelativeLayout vipToolbar, dialToolbar;
    private View backButton2, backButton3;
    private ImageButton moreButton2, moreButton3;
    private TextView dialTagText, vipTagText, ticketText;
    private ViewPager2 viewPager;
    private DialMarketViewPagerAdapter pagerAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DialMarketActivity.class));
    }

    /**
     * The isSelectVip extra is read both in onNewIntent and in initData2 on a fresh start.
     */
    public static void launchSelectVip(Context context, boolean isSelectVip, WatchFaceData watchFace) {
        // Set before the activity is started, so code reading the static field during startup sees
        // this value.
        selectedWatchFace = watchFace;
        context.startActivity(new Intent(context, DialMarketActivity.class).putExtra("isSelectVip", isSelectVip));
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }


    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected HealthDataView5 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_market_new;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    protected void initData2() {
        vipToolbar = findViewById(R.id.rl_toolbar2);
        dialToolbar = findViewById(R.id.rl_toolbar3);
        backButton2 = findViewById(R.id.ib_back2);
        backButton3 = findViewById(R.id.ib_back3);
        moreButton2 = findViewById(R.id.ib_more2);
        moreButton3 = findViewById(R.id.ib_more3);
        ticketText = findViewById(R.id.ib_ticket);
        dialTagText = findViewById(R.id.tv_tag_dial);
        vipTagText = findViewById(R.id.tv_tag_vip);
        viewPager = findViewById(R.id.vp2_contain);
        backButton2.setOnClickListener(this);
        backButton3.setOnClickListener(this);
        moreButton2.setOnClickListener(this);
        moreButton3.setOnClickListener(this);
        dialTagText.setOnClickListener(this);
        vipTagText.setOnClickListener(this);
        ticketText.setOnClickListener(this);
        // Highlights the first tag before the pager is set up; the page callback and the later
        // first-run and extra checks may move the highlight.
        selectTab(0);

        // The ticket label follows hasNewVersion, but device type 8 hides it, together with both
        // more buttons, whatever that flag says.
        ticketText.setVisibility(AppConfig.hasNewVersion ? View.VISIBLE : View.GONE);
        if (WearBleManager.getInstance().getDeviceType() == 8){
            moreButton2.setVisibility(View.GONE);
            moreButton3.setVisibility(View.GONE);
            ticketText.setVisibility(View.GONE);
        }

        pagerAdapter = new DialMarketViewPagerAdapter(this);
        List<Fragment> fragments = new ArrayList<>();
        // Without device adapter data, the activity finishes before any adapter is attached to the
        // pager, and nothing below runs.
        if (UserOperationManager.get().getDeviceAdapterData() == null){
            finish();
            return;
        }
        boolean nonFree =  UserOperationManager.get().getDeviceAdapterData().isAppWatchFaceNonFree();
        boolean member =  UserOperationManager.get().getDeviceAdapterData().isAppWatchFaceMember();
        // All three flags must be true for the two-page layout with the tag toolbar; otherwise
        // only the market page exists and the plain toolbar is shown. Example: hasNewVersion true,
        // nonFree true, member false gives one page.
        if (AppConfig.hasNewVersion && nonFree && member) {
            dialToolbar.setVisibility(View.GONE);
            vipToolbar.setVisibility(View.VISIBLE);
            fragments.add(AppRouter.getInstance().getDialMarketNewFragment());
            fragments.add(AppRouter.getInstance().getDialVIPFragment());
        } else {
            fragments.add(AppRouter.getInstance().getDialMarketNewFragment());
            dialToolbar.setVisibility(View.VISIBLE);
            vipToolbar.setVisibility(View.GONE);
        }

        pagerAdapter.setFragments(fragments);
        // A limit of 2 keeps both pages created, even while only one is on screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tag highlight in step with swipes as well as with programmatic page
                // changes.
                selectTab(position);
            }
        });
        // On the first run the flag is cleared here and the second page is opened with the normal
        // scroll animation. The flag is cleared even when only one page exists.
        if (AppConfig.firstRun) {
            AppConfig.firstRun = false;
            selectTab(1);
            viewPager.setCurrentItem(1);
        }
        if (getIntent().getBooleanExtra("isSelectVip", false)) {
            // Jumps without animation. ViewPager2 clamps the index to the last page, so in the
            // one-page layout this leaves the first page showing.
            viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra is read from the new intent itself, because getIntent still returns the intent
        // that first started the activity.
        boolean isSelectVip = intent.getBooleanExtra("isSelectVip", false);
        if (isSelectVip) {
            viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Each toolbar has its own copy of the back and more buttons, so both ids are handled the
        // same way.
        if (id == R.id.ib_back2 || id == R.id.ib_back3) {
            finish();
        } else if (id == R.id.ib_more2 || id == R.id.ib_more3) {
            DialHistoryActivity.start(context);
        } else if (id == R.id.tv_tag_dial) {
            selectTab(0);
            viewPager.setCurrentItem(0);
        } else if (id == R.id.tv_tag_vip) {
            selectTab(1);
            viewPager.setCurrentItem(1);
        } else if (id == R.id.ib_ticket) {
            TicketActivity.startActivity(context);
        }
    }

    private void selectTab(int position) {
        dialTagText.setSelected(position == 0);
        vipTagText.setSelected(position == 1);
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // When AppConfig.connected is set, the status bar is black with light icons and the
        // navigation bar is dark. Otherwise only dark icons and a white navigation bar are set,
        // and the status bar colour is left alone.
        if (AppConfig.connected) {
            immersionBar.titleBar(toolbar).statusBarColor(R.color.black).statusBarDarkFont(false).navigationBarColor(R.color.color_dark_navigationbar).navigationBarDarkIcon(false);
        } else {
            immersionBar.titleBar(toolbar).statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        }
        immersionBar.init();
    }
}
