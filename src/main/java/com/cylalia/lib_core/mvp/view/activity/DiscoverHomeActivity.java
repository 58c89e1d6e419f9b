/*
 * Shows discover content as a tabbed browser, with a ViewPager2 strip of tab indicators above a
 * ViewPager of fragments, the two kept on the same page. Callers launch it through startActivity,
 * which packs the tab list and the tab to open into the intent. initSavedState reads these back,
 * builds one fragment per tab through AppRouter by the tab's type and style, and picks the start
 * page whose type and union id both match. initData2 must have found the pager views before
 * initSavedState uses them, and the back button finishes the activity.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DiscoverIndAdapter;
import com.cylalia.lib_core.adapter.DiscoverViewPagerAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.DiscoverResponse;
import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.DiscoverDataPresenter;
import com.cylalia.lib_core.tool.Logger;

import app.contract.HealthDataView3;
import app.contract.WearPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiscoverHomeActivity extends BaseBluetoothDataActivity<WearPresenter> implements HealthDataView3 {
    private ViewPager2 indicatorPager;
    private ViewPager contentPager;
    private DiscoverIndAdapter indAdapter;
    /**
     * Raw list whose items are cast to DiscoverTab; it may be null when the extras hold no "tab"
     * entry.
     */
    private List tabs;
    private ImageButton backButton;
    /**
     * Together with tabUnionId, the type and union id of the tab to open first, both defaulting to
     * 0 when absent from the intent.
     */
    private int tabType;
    private int tabUnionId;
    /**
     * Holds one fragment per tab of a handled type, in tab order, and backs the content pager
     * adapter.
     */
    private final ArrayList fragments = new ArrayList<>();
    private int currentIndex = 0;

    /**
     * Reads the extras written by startActivity, so the "type", "id" and "tab" keys must match
     * there. A null intent or an intent without extras leaves an empty tab list.
     */
    private void loadTabsFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            tabType = intent.getIntExtra("type", 0);
            tabUnionId = intent.getIntExtra("id", 0);
            Bundle extras = intent.getExtras();
            if (extras != null) {
                tabs = extras.getParcelableArrayList("tab");
            } else {
                tabs = new ArrayList();
            }
            Objects.toString(tabs);
        } else {
            tabs = new ArrayList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_home;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Tabs must be loaded before the adapter and the fragment loop below read them.
        loadTabsFromIntent();
        indAdapter = new DiscoverIndAdapter(context, tabs);
        indicatorPager.setAdapter(indAdapter);
        // Keeps three pages on each side of the current one attached, so neighbouring indicators
        // stay laid out for the transformer below.
        indicatorPager.setOffscreenPageLimit(3);
        // Shrinks, pulls in and fades indicators by their distance from the centre. For example, a
        // page at position 1 and 300 px wide gets scale 0.7, translation -200 and name alpha 0.
        indicatorPager.setPageTransformer((page, position) -> {
            float scaleFactor = 1f - Math.abs(position) * 0.3f; // 缩放比例（0.7倍到1倍）
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // 控制位移（居中增强）
            float translationX = -position * page.getWidth() / 1.5f; // 减少位移量
            page.setTranslationX(translationX);
            // 透明度变化
            View textType = page.findViewById(R.id.tv_name);
            textType.setAlpha(1f - Math.abs(position));
        });
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                DiscoverTab tab = (DiscoverTab) tabs.get(i);
                Logger.logInfo("hq", tab.toString());
                // A later matching tab overwrites an earlier one, so the last match wins; with no
                // match the start page stays 0.
                if (tab.getType() == tabType && tab.getTypeUnionId() == tabUnionId) {
                    currentIndex = i;
                }
                // Type 1 gives a meditation fragment when style type is 1, otherwise a noise
                // fragment. Type 2 gives a breath fragment, types 3 and 4 a plan fragment, and
                // type 5 an action fragment built without tab arguments. Any other type adds no
                // fragment.
                switch (tab.getType()) {
                    case 1:
                        if (tab.getStyleType() == 1) {
                            fragments.add(AppRouter.getInstance().getMeditationFragment(tab.getType(), tab.getTypeUnionId()));
                        } else {
                            fragments.add(AppRouter.getInstance().getNoiseFragment(tab.getType(), tab.getTypeUnionId()));
                        }
                        break;
                    case 2:
                        fragments.add(AppRouter.getInstance().getBreathFragment(tab.getType(), tab.getTypeUnionId()));
                        break;
                    case 3:
                    case 4:
                        fragments.add(AppRouter.getInstance().getPlanFragment(tab.getType(), tab.getTypeUnionId()));
                        break;
                    case 5:
                        fragments.add(AppRouter.getInstance().getActionFragment());
                        break;
                }

            }
        }
        DiscoverViewPagerAdapter pagerAdapter = new DiscoverViewPagerAdapter(getSupportFragmentManager(), fragments);
        contentPager.setAdapter(pagerAdapter);
        // Registered before the start position is set, so choosing an indicator page moves the
        // content pager to the same index.
        indicatorPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                contentPager.setCurrentItem(position);

            }
        });
        // Pushes the start position 500 rounds past the first tab while keeping the same
        // remainder, e.g. 3 fragments and a match at 1 give 1 + 1500 = 1501, and 1501 % 3 = 1.
        // With fewer than three fragments the content pager does not loop, so there is no offset.
        if (fragments.size() >= 3) {
            currentIndex = currentIndex + fragments.size() * 500;
        }
        indicatorPager.setCurrentItem(currentIndex);
        // ViewPager 监听页面变更，进行相应更新
        contentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe on the content pager moves the indicator strip to match, the reverse of
                // the callback above.
                indicatorPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Sets the content pager directly to the same offset index given to the indicator strip.
        contentPager.setCurrentItem(currentIndex);
    }

    /**
     * This screen leaves this and the other presenter response callbacks empty, so it does not act
     * on them.
     */
    @Override
    public void onResponseDiscoverData(DiscoverResponse chapterListBean) {

    }

    @Override
    public void onResponseDiscoverFail() {

    }

    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail) {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseDiscoverIndex(DiscoverIndex discoverIndex) {

    }

    @Override
    public void onResponseDiscoverIndexFail() {

    }

    @Override
    public void onResponseTabListData(ArrayList tabList) {

    }

    @Override
    public void onResponseTabListFail() {

    }

    @Override
    public void onResponseTabInfoData(List list) {

    }

    @Override
    public void onResponseTabInfoFail() {

    }


    @Override
    public void onResponseBreathData(DiscoverBreathInfo info) {

    }

    @Override
    public void onResponseBreathFail() {

    }

    @Override
    public void onResponsePlanInfoData(PlanDetail info) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo info) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponseActionListData(ActionList info) {

    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    protected void initData2() {
        // Finds the views that initSavedState relies on; the back button routes its clicks to
        // onClick below.
        backButton = findViewById(R.id.ib_back);
        backButton.setOnClickListener(this);
        indicatorPager = findViewById(R.id.vp_ind);
        contentPager = findViewById(R.id.vp_container);

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Replaces the bar set up by the superclass with dark status bar text, a color_write
        // navigation bar and dark navigation icons, which take effect on init.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        immersionBar.init();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseHealthIntroduceInfoData(HealthIntroduceInfo info) {

    }

    @Override
    public void onResponseHealthIntroduceInfoFail() {

    }

    @Override
    protected WearPresenter createPresenter() {
        // Uses the discover data presenter, exposed through the WearPresenter type that the base
        // class expects.
        return new DiscoverDataPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the click first, then closes the screen only for the back
        // button.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        }

    }

    /**
     * The type and id select the start tab by matching a tab's type and union id; the tabs travel
     * as a parcelable list under "tab".
     */
    public static void startActivity(Context context, int type, int id, ArrayList<DiscoverTab> tab) {
        Intent intent = new Intent();
        intent.setClass(context, DiscoverHomeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tab", tab);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
