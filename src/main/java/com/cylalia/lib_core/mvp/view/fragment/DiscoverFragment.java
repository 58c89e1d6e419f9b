/*
 * Builds a tabbed discover screen from a RadioGroup of tab buttons and a ViewPager whose pages
 * depend on store support and the device adapter data held by UserOperationManager. initData
 * resets the page lists and calls setupTabs, which fills titles and fragments in a fixed order
 * (short TV, recreation, store, discover with plan, playing), creates a DiscoverAdapter and links
 * the pager and the button group to each other. onDeviceAdapterInfoChanged calls refreshTabs,
 * which adds or removes pages in place and passes them to the existing adapter only when the
 * fragment list's string form differs from fragmentsSnapshot. titles and fragments are parallel
 * lists, and buttons are matched to pages by title text rather than by position. setupTabs sets
 * the visibility of the widgets found in initWidgets, so those lookups must already have run.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DiscoverAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.base.BaseFragment;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.DiscoverResponse;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.view.activity.PlanListActivity;
import com.cylalia.lib_core.tool.AppConstants;

import app.contract.HealthDataView3;
import app.contract.WearPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Discover Fragment
 */
public class DiscoverFragment extends BaseBluetoothDataFragment<WearPresenter> implements HealthDataView3 {
    /**
     * Each tab flag is recomputed from UserOperationManager on every setupTabs or refreshTabs
     * call. When the adapter data is null, all four device flags are false.
     */
    private boolean appFound;//是否包含App-Discover tab页
    private boolean appHaveFun;//是否包含App-Playing tab页
    private boolean appRecreational;//是否包含App-Recreation tab页
    private boolean sketchEnabled;//是否包含App-ShortTv tab页
    /**
     * Read from UserOperationManager in initData and refreshTabs, not in setupTabs, so it must be
     * set before setupTabs runs.
     */
    private boolean supportStore;//是否支持商城
    private RadioGroup tabGroup;//tab Group
    private RadioButton shortTvButton;
    private RadioButton recreationButton;
    private RadioButton storeButton;
    private RadioButton discoverButton;
    private RadioButton planButton;
    private RadioButton playingButton;
    private ViewPager viewPager;
    private ImageButton moreButton;
    /**
     * Each page fragment is created once and then reused. refreshTabs finds pages with contains()
     * on these instances, so replacing one would leave its old copy in the list.
     */
    private BaseFragment discoverHomeFragment;
    private PlanFragment planFragment;
    private RecreationFragment recreationFragment;
    private StoreFragment storeFragment;
    private PlayingFragment playingFragment;
    private Fragment shortTvFragment;
    /**
     * Index i of titles names page i of fragments. Every add or remove below touches both lists
     * together to keep them aligned.
     */
    private List fragments = new ArrayList();
    private List titles = new ArrayList();
    private DiscoverAdapter pagerAdapter;
    /**
     * The fragment list's toString() from the last adapter build or page reset. refreshTabs
     * compares it with the current list to decide whether the pager needs new data.
     */
    private String fragmentsSnapshot;

    /**
     * 根据index选中tab档
     */
    private void checkTab(int index) {
        // Throws if index is outside titles, which is why setupTabs only calls this when at least
        // one page exists. Example: with titles [store, discover, plan], checkTab(2) checks only
        // planButton and shows moreButton.
        String title = (String) titles.get(index);
        shortTvButton.setChecked(title.equals(getString(R.string.app_short_tv)));
        recreationButton.setChecked(title.equals(getString(R.string.app_recreation)));
        storeButton.setChecked(title.equals(getString(R.string.app_store)));
        discoverButton.setChecked(title.equals(getString(R.string.app_discover)));
        planButton.setChecked(title.equals(getString(R.string.app_plan)));
        playingButton.setChecked(title.equals(getString(R.string.app_playing)));
        // The more button opens the plan list, so it is only shown while the plan page is
        // selected.
        moreButton.setVisibility(title.equals(getString(R.string.app_plan)) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Rebuilds the page list from scratch and creates a new adapter. It also re-attaches both
     * listeners, so any later page list change must go through refreshTabs instead.
     */
    private synchronized void setupTabs() {
        fragments.clear();
        titles.clear();

        // Recreation is allowed only when AppConstants.locked is false, and short TV only when it
        // is true, so the two tabs never appear together. Example: with locked true and both
        // adapter flags set, only short TV is added.
        DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
        if (adapterData != null) {
            appFound = adapterData.isAppFound();
            appHaveFun = adapterData.isAppHaveFun();
            appRecreational = adapterData.isAppRecreational() && !AppConstants.locked;
            sketchEnabled = adapterData.isSketch() && AppConstants.locked;
        } else {
            appFound = false;
            appHaveFun = false;
            appRecreational = false;
            sketchEnabled = false;
        }

        if (sketchEnabled) {
            // The router's short TV fragment is cached on first success. If the router returns
            // null, no page is added and the button is hidden.
            if (shortTvFragment == null) {
                Fragment shortTv = AppRouter.getInstance().getShortTv();
                if (shortTv != null) {
                    shortTvFragment = shortTv;
                }
            }
            if (shortTvFragment != null) {
                titles.add(getString(R.string.app_short_tv));
                fragments.add(shortTvFragment);
                shortTvButton.setVisibility(View.VISIBLE);
            } else {
                shortTvButton.setVisibility(View.GONE);
            }
        } else {
            shortTvButton.setVisibility(View.GONE);
        }

        if (appRecreational) {
            titles.add(getString(R.string.app_recreation));
            if (recreationFragment == null) {
                recreationFragment = new RecreationFragment();
            }
            fragments.add(recreationFragment);
            recreationButton.setVisibility(View.VISIBLE);
        } else {
            recreationButton.setVisibility(View.GONE);//App-Recreation
        }

        if (supportStore) {
            titles.add(getString(R.string.app_store));
            if (storeFragment == null) {
                storeFragment = new StoreFragment();
            }
            fragments.add(storeFragment);
            storeButton.setVisibility(View.VISIBLE);
        } else {
            storeButton.setVisibility(View.GONE);//App-Store
        }

        if (appFound) {
            titles.add(getString(R.string.app_discover));
            titles.add(getString(R.string.app_plan));
            // Discover and plan are added as a pair, with the titles in the same order as the
            // fragments.
            if (discoverHomeFragment == null)
                createDiscoverHomeFragment();
            if (planFragment == null)
                planFragment = new PlanFragment();
            fragments.add(discoverHomeFragment);
            fragments.add(planFragment);
            discoverButton.setVisibility(View.VISIBLE);
            planButton.setVisibility(View.VISIBLE);
        } else {
            discoverButton.setVisibility(View.GONE);
            planButton.setVisibility(View.GONE);//APP-Discover
        }

        if (appHaveFun) {
            titles.add(getString(R.string.app_playing));
            if (playingFragment == null) {
                playingFragment = new PlayingFragment();
            }
            fragments.add(playingFragment);
            playingButton.setVisibility(View.VISIBLE);
        } else {
            playingButton.setVisibility(View.GONE);//APP-Playing
        }

        // Guards checkTab, which would throw on an empty title list.
        if (titles.size() > 0) {
            checkTab(0);
        }
        // The adapter receives the titles as an array copy, so later changes to titles reach it
        // only through updateData in refreshTabs.
        String[] titles1 = (String[]) titles.toArray(new String[0]);
        pagerAdapter = new DiscoverAdapter(getChildFragmentManager(), titles1, fragments);
        // Taken right after the adapter is built, so the first refreshTabs with unchanged flags
        // sees no difference and leaves the pager alone.
        fragmentsSnapshot = fragments.toString();
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive instead of recreating it on swipe. With no pages, ViewPager
        // raises a limit below 1 to its default of 1.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping only updates the buttons; the button listener below handles the reverse
                // direction.
                checkTab(position);
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button id to its title, then looks that title up in titles.
                // Buttons map to pages by text because page positions shift as tabs come and go.
                String title = "";
                if (i == R.id.rb_short_tv) {
                    title = getString(R.string.app_short_tv);
                } else if (i == R.id.rb_recreation) {
                    title = getString(R.string.app_recreation);
                } else if (i == R.id.rb_store) {
                    title = getString(R.string.app_store);
                } else if (i == R.id.rb_discover) {
                    title = getString(R.string.app_discover);
                } else if (i == R.id.rb_plan) {
                    title = getString(R.string.app_plan);
                } else if (i == R.id.rb_playing) {
                    title = getString(R.string.app_playing);
                }
                int index = titles.indexOf(title);
                // A title that is not among the current pages leaves the pager where it is.
                if (index >= 0) {
                    viewPager.setCurrentItem(index);
                }
                moreButton.setVisibility(title.equals(getString(R.string.app_plan)) ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Brings the existing page list in line with the current flags without creating a new adapter.
     * Each group is added only when now enabled and missing, and removed only when now disabled
     * and present, so repeated calls with the same flags change nothing.
     */
    private void refreshTabs() {
        supportStore = UserOperationManager.get().isSupportStore();
        DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
        if (adapterData != null) {
            appFound = adapterData.isAppFound();
            appHaveFun = adapterData.isAppHaveFun();
            appRecreational = adapterData.isAppRecreational() && !AppConstants.locked;
            sketchEnabled = adapterData.isSketch() && AppConstants.locked;
        } else {
            appFound = false;
            appHaveFun = false;
            appRecreational = false;
            sketchEnabled = false;
        }

        if (sketchEnabled) {
            if (shortTvFragment == null) {
                Fragment shortTv = AppRouter.getInstance().getShortTv();
                if (shortTv != null) {
                    shortTvFragment = shortTv;
                }
            }
            if (shortTvFragment != null) {
                shortTvButton.setVisibility(View.VISIBLE);
                if (fragments != null && !fragments.contains(shortTvFragment)) {
                    // New pages are appended at the end, so the order can differ from setupTabs.
                    // Example: starting from [discover, plan], enabling the store gives [discover,
                    // plan, store], whereas setupTabs would give [store, discover, plan].
                    titles.add(getString(R.string.app_short_tv));
                    fragments.add(shortTvFragment);
                }
            } else {
                shortTvButton.setVisibility(View.GONE);
                if (fragments != null && fragments.contains(shortTvFragment)) {
                    // Titles are removed by text and fragments by instance. This keeps the lists
                    // aligned only while each title appears once.
                    titles.remove(getString(R.string.app_short_tv));
                    fragments.remove(shortTvFragment);
                }
            }
        } else {
            shortTvButton.setVisibility(View.GONE);
            // When short TV is turned off, its cached fragment is dropped from the pages but kept
            // for a later refresh.
            if (fragments != null && fragments.contains(shortTvFragment)) {
                titles.remove(getString(R.string.app_short_tv));
                fragments.remove(shortTvFragment);
            }
        }

        if (appRecreational) {
            recreationButton.setVisibility(View.VISIBLE);
            if (fragments != null) {
                if (recreationFragment == null) {
                    recreationFragment = new RecreationFragment();
                }
                if (!fragments.contains(recreationFragment)) {
                    titles.add(getString(R.string.app_recreation));
                    fragments.add(recreationFragment);
                }
            }
        } else {
            recreationButton.setVisibility(View.GONE);//App-Recreation
            // Only the page is removed; recreationFragment stays cached and is re-added if the
            // flag turns on again.
            if (fragments != null && fragments.contains(recreationFragment)) {
                titles.remove(getString(R.string.app_recreation));
                fragments.remove(recreationFragment);
            }
        }

        if (supportStore) {
            storeButton.setVisibility(View.VISIBLE);
            if (fragments != null) {
                if (storeFragment == null) {
                    storeFragment = new StoreFragment();
                }
                if (!fragments.contains(storeFragment)) {
                    titles.add(getString(R.string.app_store));
                    fragments.add(storeFragment);
                }
            }
        } else {
            storeButton.setVisibility(View.GONE);//App-Store
            if (fragments != null && fragments.contains(storeFragment)) {
                titles.remove(getString(R.string.app_store));
                fragments.remove(storeFragment);
            }
        }

        if (appFound) {
            discoverButton.setVisibility(View.VISIBLE);
            planButton.setVisibility(View.VISIBLE);
            if (fragments != null) {
                if (discoverHomeFragment == null)
                    createDiscoverHomeFragment();
                if (planFragment == null)
                    planFragment = new PlanFragment();
                if (!fragments.contains(discoverHomeFragment)) {
                    titles.add(getString(R.string.app_discover));
                    fragments.add(discoverHomeFragment);
                }
                if (!fragments.contains(planFragment)) {
                    titles.add(getString(R.string.app_plan));
                    fragments.add(planFragment);
                }
            }
        } else {
            discoverButton.setVisibility(View.GONE);
            planButton.setVisibility(View.GONE);//APP-Discover
            if (fragments != null) {
                // These two fragments are also created here, ready for a later refresh that shows
                // the tabs again.
                if (discoverHomeFragment == null)
                    createDiscoverHomeFragment();
                if (planFragment == null)
                    planFragment = new PlanFragment();
                if (fragments.contains(discoverHomeFragment)) {
                    // Removes the discover and plan pages separately, each only if present,
                    // keeping titles and fragments in step.
                    titles.remove(getString(R.string.app_discover));
                    fragments.remove(discoverHomeFragment);
                }
                if (fragments.contains(planFragment)) {
                    titles.remove(getString(R.string.app_plan));
                    fragments.remove(planFragment);
                }
            }
        }

        if (appHaveFun) {
            playingButton.setVisibility(View.VISIBLE);
            if (fragments != null) {
                if (playingFragment == null) {
                    playingFragment = new PlayingFragment();
                }
                if (!fragments.contains(playingFragment)) {
                    titles.add(getString(R.string.app_playing));
                    fragments.add(playingFragment);
                }
            }
        } else {
            playingButton.setVisibility(View.GONE);//APP-Playing
            if (fragments != null && fragments.contains(playingFragment)) {
                titles.remove(getString(R.string.app_playing));
                fragments.remove(playingFragment);
            }
        }
        // only rebuild the pages when the fragment list changed since the last snapshot
        if (pagerAdapter != null) {
            String[] newTitles = (String[]) titles.toArray(new String[0]);
            // Both checks compare against the old snapshot. The snapshot is updated only
            // afterwards so that this check and the one below see the same change.
            if (!fragmentsSnapshot.equals(fragments.toString()))
                pagerAdapter.updateData(newTitles, fragments);
        }
        if (fragments != null && fragments.size() > 0) {
            if (!fragmentsSnapshot.equals(fragments.toString())) {
                // After any change the pager returns to the first page and the buttons are synced,
                // because the previous position may now point to a different or missing page.
                viewPager.setCurrentItem(0);
                checkTab(0);
                fragmentsSnapshot = fragments.toString();
            }
            // When no pages remain, neither the position nor the snapshot changes; only the
            // buttons were hidden above.
            viewPager.setOffscreenPageLimit(titles.size());
        }
    }

    private void createDiscoverHomeFragment() {
        // The discover home page comes from AppRouter rather than being constructed here.
        discoverHomeFragment = AppRouter.getInstance().getDiscoverHome();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initView() {
        setUserVisibleHint(true);
    }

    @Override
    protected void initWidgets(Bundle savedInstance) {
        tabGroup = rootView.findViewById(R.id.rg_discover);
        shortTvButton = rootView.findViewById(R.id.rb_short_tv);
        recreationButton = rootView.findViewById(R.id.rb_recreation);
        storeButton = rootView.findViewById(R.id.rb_store);
        discoverButton = rootView.findViewById(R.id.rb_discover);
        planButton = rootView.findViewById(R.id.rb_plan);
        playingButton = rootView.findViewById(R.id.rb_playing);
        moreButton = rootView.findViewById(R.id.ib_discover_more);
        viewPager = rootView.findViewById(R.id.vp_discover);
        // Clicks on the more button come back to onClick in this class.
        moreButton.setOnClickListener(this);
    }

    @Override
    protected WearPresenter createPresenter() {
        // No presenter is created; nothing in this class calls one.
        return null;
    }

    /**
     * Does nothing when the discover tab is not among the current pages. onPageSelected then syncs
     * the buttons when the page actually changes.
     */
    public void selectDiscoverTab() {
        String discover = getString(R.string.app_discover);
        int index = titles.indexOf(discover);
        if (index >= 0) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected synchronized void initData() {
        // setupTabs does not fetch store support itself, so it is read here first.
        supportStore = UserOperationManager.get().isSupportStore();
        titles.clear();
        fragments.clear();
        setupTabs();
    }

    @Override
    public void onDeviceAdapterInfoChanged() {
        super.onDeviceAdapterInfoChanged();
        // Device adapter changes can turn tabs on or off, so the existing pages are adjusted
        // rather than rebuilt.
        refreshTabs();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.ib_discover_more) {
            // The more button is visible only on the plan tab, so this opens the plan list from
            // there.
            PlanListActivity.startActivity(context);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A child fragment inside the pager does not receive onHiddenChanged when this parent is
        // hidden or shown, so the change is forwarded to each visible child.
        java.util.List<Fragment> childFragmentList = this.getChildFragmentManager().getFragments();
        for (Fragment childFragment : childFragmentList) {
            if (childFragment != null && childFragment.isVisible()) {
                childFragment.onHiddenChanged(hidden);
            }
        }
    }

    //=================流程数据===================

    @Override
    public void onResponseDiscoverData(DiscoverResponse info) {

    }

    /**
     * These view callbacks are empty; this class creates no presenter and sends no requests that
     * would reach them.
     */
    @Override
    public void onResponseDiscoverFail() {

    }

    @Override
    public void onResponseDiscoverIndexFail() {

    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseActionData(WarmUpDetail data) {

    }

    @Override
    public void onResponseActionFail() {

    }

    @Override
    public void onResponseActionListData(ActionList info) {

    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    public void onResponseHealthIntroduceInfoData(HealthIntroduceInfo info) {

    }

    @Override
    public void onResponseHealthIntroduceInfoFail() {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo info) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponseBreathData(DiscoverBreathInfo info) {

    }

    @Override
    public void onResponseBreathFail() {

    }

    @Override
    public void onResponseDiscoverIndex(DiscoverIndex info) {

    }

    @Override
    public void onResponsePlanInfoData(PlanDetail info) {

    }

    @Override
    public void onResponsePlanInfoFail() {

    }

    /**
     * Tab info and tab list results are ignored. The tabs here come only from device adapter data
     * and store support.
     */
    @Override
    public void onResponseTabInfoData(List tabInfoList) {

    }

    @Override
    public void onResponseTabInfoFail() {

    }

    @Override
    public void onResponseTabListData(ArrayList discoverResponseList) {

    }

    @Override
    public void onResponseTabListFail() {

    }
}
