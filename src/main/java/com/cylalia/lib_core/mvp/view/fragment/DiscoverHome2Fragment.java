/*
 * Builds a scrolling discovery home screen from one index response: a looping banner, a tabbed
 * action pager and several horizontal or vertical lists, each filled by clearing its backing list
 * and notifying its adapter. initWidgets wires the views and click handlers, then initData sets
 * member-only sections and fires the index and tab queries, which pull-to-refresh repeats. Each
 * tap either opens a screen directly or calls a presenter query after showLoading(), and the
 * matching onResponse…Data or …Fail callback hides the loader and opens the result. Section beans
 * and tabList are kept from the last response so the "more" links and banner shortcuts can use
 * them later. The banner's auto-loop is started and stopped from scroll position, visibility hint
 * and hidden state.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.refresh.contract.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.discover.DiscoverActionAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverBannerAdapter2;
import com.cylalia.lib_core.adapter.discover.DiscoverBreatheAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverChoicenessAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverCourseAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverIntroduceAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverMeditationAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverPlanAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverSlideFlakyAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverTrainingPlanAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.DiscoverAction;
import com.cylalia.lib_core.http.bean.DiscoverActionBean;
import com.cylalia.lib_core.http.bean.DiscoverBanner;
import com.cylalia.lib_core.http.bean.DiscoverBreath;
import com.cylalia.lib_core.http.bean.DiscoverBreathBean;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverHealthIntroduce;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.DiscoverMeditation;
import com.cylalia.lib_core.http.bean.DiscoverMeditationBean;
import com.cylalia.lib_core.http.bean.DiscoverNews;
import com.cylalia.lib_core.http.bean.DiscoverNoise;
import com.cylalia.lib_core.http.bean.DiscoverNoiseBean;
import com.cylalia.lib_core.http.bean.DiscoverPlan;
import com.cylalia.lib_core.http.bean.DiscoverPlanBean;
import com.cylalia.lib_core.http.bean.DiscoverResponse;
import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.DiscoverDataPresenter;
import com.cylalia.lib_core.mvp.view.activity.ActionInfoActivity3;
import com.cylalia.lib_core.mvp.view.activity.BreathActivity;
import com.cylalia.lib_core.mvp.view.activity.CourseInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.HealthIntroduceActivity;
import com.cylalia.lib_core.mvp.view.activity.MainBaseActivity;
import com.cylalia.lib_core.mvp.view.activity.PlanDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.PlanInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.RichTextActivity;
import com.cylalia.lib_core.mvp.view.activity.SleepAdjustActivity;
import com.cylalia.lib_core.mvp.view.activity.SleepAdjustSetActivity;
import com.cylalia.lib_core.mvp.view.activity.SleepMusicPlayActivity;
import com.cylalia.lib_core.mvp.view.activity.WeightActivity;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.BlurScrollView;
import com.cylalia.lib_core.widgets.blurview.BlurView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.BaseIndicatorView;

import app.contract.WearPresenter;
import app.contract.HealthDataView3;

import blur.RenderScriptBlurAlgorithm;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:Discover首页
 */
public class DiscoverHome2Fragment extends BaseBluetoothDataFragment<WearPresenter> implements HealthDataView3 {
    /**
     * Log tag for the scroll, refresh and index-response messages in this class.
     */
    private final String tag = DiscoverHome2Fragment.class.getSimpleName();
    private SmartRefreshLayout refreshLayout;
    private BannerViewPager bannerViewPager;
    private DiscoverBannerAdapter2 bannerAdapter = new DiscoverBannerAdapter2();
    /**
     * Scroll distance in pixels over which the blur overlay fades in. Half of it is the point
     * where the banner loop stops. It is also passed to the scroll view as its top height.
     */
    private float headerHeight = AppUtils.dipToPixels(76 + 306);
    private BlurScrollView blurScrollView;
    private LinearLayoutCompat vipLayout;
    private DiscoverSlideFlakyAdapter slideFlakyAdapter = new DiscoverSlideFlakyAdapter();
    private RecyclerView slideFlakyRecycler;
    private DiscoverChoicenessAdapter choicenessAdapter;
    private DiscoverCourseAdapter courseAdapter;
    private DiscoverTrainingPlanAdapter trainingPlanAdapter;
    private DiscoverActionAdapter actionAdapter;
    private DiscoverBreatheAdapter breatheAdapter;
    private DiscoverPlanAdapter planAdapter;
    private DiscoverMeditationAdapter meditationAdapter;
    private DiscoverIntroduceAdapter introduceAdapter;
    /**
     * The backing lists below are never replaced, only cleared and refilled in
     * onResponseDiscoverIndex, followed by a notify on the adapter built from them. They are
     * raw-typed, so each click handler casts its element to the bean type it expects.
     */
    private List bannerList = new ArrayList();
    private List noiseList = new ArrayList();
    private List courseList = new ArrayList();
    private List memberPlanList = new ArrayList();
    private List breatheList = new ArrayList();
    private List planList = new ArrayList();
    private List meditationList = new ArrayList();
    private List introduceList = new ArrayList();
    private List actionList = new ArrayList();
    private RecyclerView trainingPlanRecycler;
    /**
     * These section beans are overwritten on every index response, even with null. A null bean
     * turns its "more" link into a no-op until a later response supplies one.
     */
    private DiscoverActionBean actionBean;
    private DiscoverNoiseBean noiseBean;
    private DiscoverPlanBean memberPlanBean;
    private DiscoverBreathBean breatheBean;
    private DiscoverPlanBean planBean;
    private DiscoverMeditationBean meditationBean;
    private DiscoverHealthIntroduce healthIntroduce;
    /**
     * Filled only by onResponseTabListData and passed to every startDiscoverHomeActivity call. It
     * stays null until the tab query has answered.
     */
    private ArrayList tabList;
    private ViewPager2 actionPager;
    private AppCompatTextView actionTab1, actionTab2, actionTab3, actionTab4;
    private AppCompatTextView[] actionTabs;
    /**
     * Set after the first non-null banner list is applied. Later refreshes leave the banner
     * contents as they were.
     */
    private boolean bannerLoaded;

    @Override
    protected WearPresenter createPresenter() {
        // The presenter is built with this fragment as its view, so every query result comes back
        // through the HealthDataView3 callbacks below.
        return new DiscoverDataPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_home2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        // The iv_loading view is given the animated load resource here, and nothing else in this
        // class touches it again.
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_loading);
        ImageLoader.getInstance(context).loadGifResource(R.mipmap.load, imageView);
        bannerViewPager = rootView.findViewById(R.id.banner);
        blurScrollView = rootView.findViewById(R.id.nsv_scrollview);
        vipLayout = rootView.findViewById(R.id.ll_vip);
        BaseIndicatorView indicatorView = (IndicatorView) rootView.findViewById(R.id.indicator);
        indicatorView.g(AppUtils.dipToPixels(6));
        indicatorView.f(AppUtils.dipToPixels(6));
        // The two colours are passed to the indicator's setSliderColor as its pair of slider
        // colours.
        indicatorView.setSliderColor(Color.parseColor("#C8CDD4"), Color.parseColor("#9399A2"));
        indicatorView.setSlideMode(3);
        indicatorView.setIndicatorStyle(0);


        BlurView blurView = (BlurView) rootView.findViewById(R.id.blurView);
        bannerViewPager.S((int) AppUtils.dipToPixels(8));
        bannerViewPager.U((int) AppUtils.dipToPixels(8));
        bannerViewPager.setPageStyle(8, 0.8f);
        bannerViewPager.D();
        bannerViewPager.setAdapter(bannerAdapter);
        bannerViewPager.O(8);
        bannerViewPager.setIndicatorView(indicatorView);
        // The banner is created over the still-empty bannerList. onResponseDiscoverIndex later
        // fills the same list and calls refreshData.
        bannerViewPager.create(bannerList);
        bannerViewPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View v, int position) {
                // position indexes bannerList, which holds exactly what the last refreshData call
                // received. The type code then decides whether the tap opens a screen directly or
                // goes through a presenter query.
                DiscoverBanner banner = (DiscoverBanner) bannerList.get(position);
                switch (banner.getType()) {
                    case 1:
                        //动作
                        showLoading();
                        // Cases 1, 2, 4, 5 and 6 show the loader before querying. Their success
                        // and fail callbacks both hide it again.
                        presenter.queryAction(banner.getTypeUnionId());
                        break;
                    case 2:
                        //声音
                        showLoading();
                        presenter.querySleepMusicInfo(banner.getTypeUnionId());
                        break;
                    case 3:
                        //训练
                        openCourseTab();
                        break;
                    case 4:
                        //课程
                        showLoading();
                        presenter.queryCourseInfo(banner.getTypeUnionId());
                        break;
                    case 5:
                        //计划
                        showLoading();
                        presenter.queryPlanInfo(banner.getTypeUnionId());
                        break;
                    case 6:
                        //呼吸
                        showLoading();
                        presenter.queryBreath(banner.getTypeUnionId());
                        break;
                    case 7:
                        //资讯健康介绍
                        presenter.queryHealthIntroduceInfo(banner.getTypeUnionId());
                        break;
                    case 8:
                        //VIP
                        AppRouter.getInstance().startVipActivity(context);
                        break;
                    case 9:
                        //称重
                        WeightActivity.startActivity(context);
                        break;
                    case 10:
                        //睡眠调节
                        SleepAdjustActivity.startActivity(context);
                        break;
                    case 11:
                        //tab 呼吸
                        if (breatheBean != null) {
                            AppRouter.getInstance().startDiscoverHomeActivity(context, breatheBean.getType(), breatheBean.getTypeUnionId(), tabList);
                        }
                        break;
                    case 12:
                        //tab list
                        if (tabList != null) {
                            // The banner's typeUnionId is matched against each tab's id, and the
                            // first match opens that tab's list screen. With no match, or before
                            // the tab list has arrived, the tap does nothing.
                            for (Object o : tabList) {
                                DiscoverTab discoverTab = (DiscoverTab) o;
                                if (banner.getTypeUnionId() == discoverTab.getId()) {
                                    AppRouter.getInstance().startDiscoverHomeActivity(context, discoverTab.getType(), discoverTab.getTypeUnionId(), tabList);
                                    break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The local rootView shadows the fragment's rootView field. The blur therefore samples the
        // activity's content view, not only this fragment's layout.
        View decorView = getActivity().getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();
        // 设置模糊背景目标和模糊算法
        blurView.setupWith(rootView, new RenderScriptBlurAlgorithm(context))
                .setFrameClearDrawable(windowBackground) // 可选：指定模糊背景的清除画布时使用的背景
                .setBlurRadius(20);
        // Alpha starts at 0, so the blur overlay is invisible until the first non-zero scroll
        // event raises it in updateBlurOnScroll.
        blurView.getLocalBlurAlgorithm().getPaint().setAlpha(0);
        blurScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                updateBlurOnScroll(blurView, v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
        blurScrollView.setTopHeight(headerHeight);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh re-runs both startup queries. Only the index callbacks end the refresh
                // animation, and the tab result just replaces tabList.
                presenter.queryDiscoverIndex();
                presenter.queryTab();
            }
        });
        // Only pull-down refresh is used, and load-more is disabled.
        refreshLayout.setEnableLoadMore(false);
        // The init helpers look up their own views and store adapters that onResponseDiscoverIndex
        // and initData later use. Because of that, initWidgets must finish before either of them
        // runs.
        initSlideFlakyList();
        initActionTabs();
        initChoicenessList();
        initCourseList();
        initTrainingPlanList();
        initBreatheList();
        initPlanList();
        initMeditationList();
        initIntroduceList();
    }

    @Override
    protected void initData() {
        // Member status from the device data decides whether the VIP row and training-plan list
        // are shown. A null adapterData counts as non-member. This relies on trainingPlanRecycler
        // having been assigned in initTrainingPlanList.
        DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
        if (adapterData != null && adapterData.isAppMember()) {
            vipLayout.setVisibility(View.VISIBLE);
            trainingPlanRecycler.setVisibility(View.VISIBLE);
        } else {
            vipLayout.setVisibility(View.GONE);
            trainingPlanRecycler.setVisibility(View.GONE);
        }
        presenter.queryDiscoverIndex();
        presenter.queryTab();
    }

    /**
     * Turns the scroll offset into blur opacity and banner looping. At y == 0 the overlay is fully
     * transparent. Between 1 and headerHeight - 2 pixels the alpha is computed, and beyond that
     * the last alpha is kept unchanged.
     */
    private void updateBlurOnScroll(BlurView blurView, NestedScrollView scrollView, int x, int y, int oldX, int oldY) {

        float v1;
        Logger.logInfo(tag, "scrollY = " + y + " headY = " + headerHeight);
        if (y == 0) {
            blurView.getLocalBlurAlgorithm().getPaint().setAlpha(0);
        } else {
            if (y <= headerHeight - 2) {
                // v1 is the distance still left before the header is fully scrolled past. It
                // shrinks from headerHeight toward 2 as y grows.
                v1 = headerHeight - y;
                //先算出上移的比例，在*255进行算出透明度
                float alpha = ((1 - 0.2f * v1 / headerHeight)) * 255;
                Logger.logInfo(tag, "v1 = " + v1 + " v2 = " + alpha);
                blurView.getLocalBlurAlgorithm().getPaint().setAlpha((int) alpha);
            }
        }
        // Past half the header height the banner gets stopLoop(), and above it startLoop(). This is the same pair
        // the visibility callbacks use for hidden and shown.
        if (y >= headerHeight / 2f) {
            bannerViewPager.stopLoop();
        } else {
            bannerViewPager.startLoop();
        }
    }

    private void initSlideFlakyList() {
        // Horizontal strip of fixed shortcuts. The click handler maps positions 0–3 to fixed
        // destinations and ignores any other position.
        slideFlakyRecycler = (RecyclerView) rootView.findViewById(R.id.rv_discover_slide_flaky);
        slideFlakyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        slideFlakyRecycler.setAdapter(slideFlakyAdapter);
        slideFlakyAdapter.setOnChildItemClickListener(new DiscoverSlideFlakyAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                switch (position) {
                    case 0:
                        WeightActivity.startActivity(context);
                        break;
                    case 1:
                        SleepAdjustSetActivity.startActivity(context);
                        break;
                    case 2:
                        // Positions 2 and 3 depend on data from the index response. They do
                        // nothing until breatheBean or healthIntroduce has been set.
                        if (breatheBean != null) {
                            AppRouter.getInstance().startDiscoverHomeActivity(context, breatheBean.getType(), breatheBean.getTypeUnionId(), tabList);
                        }
                        break;
                    case 3:
                        if (healthIntroduce != null) {
                            HealthIntroduceActivity.startActivity(context, healthIntroduce.getHealthHeadLine());
                        }
                        break;
                }
            }
        });
    }

    private void initActionTabs() {
        actionPager = rootView.findViewById(R.id.vp2_action);
        actionTab1 = rootView.findViewById(R.id.tv_action_tab1);
        actionTab2 = rootView.findViewById(R.id.tv_action_tab2);
        actionTab3 = rootView.findViewById(R.id.tv_action_tab3);
        actionTab4 = rootView.findViewById(R.id.tv_action_tab4);
        // The four tabs are kept in pager order, so a tab's array index is also its page index in
        // actionPager.
        actionTabs = new AppCompatTextView[]{actionTab1, actionTab2, actionTab3, actionTab4};
        // Tab 0 starts selected to match the pager's initial page 0 before any page-change
        // callback fires.
        actionTabs[0].setSelected(true);
        for (int i = 0; i < actionTabs.length; i++) {
            final int index = i;
            // index is copied into a final local so each lambda captures its own tab position
            // rather than the loop variable.
            actionTabs[i].setOnClickListener(v -> onActionTabClick(index, v));
        }

        // one empty placeholder per tab until the server data arrives
        int[] parts = {0, 4, 2, 5};
        for (int part : parts) {
            DiscoverAction action = new DiscoverAction();
            action.setPart(part);
            action.setActionList(new ArrayList<>());
            actionList.add(action);
        }
        // Six description strings are handed to the adapter alongside the action list. How they
        // are chosen per page is up to DiscoverActionAdapter.
        String[] descriptions = {getString(R.string.app_action_des1), getString(R.string.app_action_des2),
                getString(R.string.app_action_des3), getString(R.string.app_action_des4),
                getString(R.string.app_action_des5), getString(R.string.app_action_des6)};
        actionAdapter = new DiscoverActionAdapter(actionList, descriptions);
        actionPager.setAdapter(actionAdapter);
        // With an offscreen limit of 3 and four pages, every page can stay built. That lets the
        // transformer below position neighbours that would otherwise be detached.
        actionPager.setOffscreenPageLimit(3);
        actionPager.setPageTransformer((page, position) -> {
            // Each page is reset to full alpha and scale first, because pages are reused and may
            // carry values from an earlier pass.
            int width = page.getWidth();
            page.setAlpha(1.0f);
            page.setScaleY(1.0f);
            // Pages more than one step to the left, or more than two steps to the right, are
            // hidden with alpha 0.
            if (position < -1.0f) {
                page.setAlpha(0.0f);
            } else if (position <= 2.0f) {
                if (position == 0.0f) {
                    page.setTranslationX(0.0f);
                } else {
                    // pull neighbouring pages towards the current one
                    page.setTranslationX(width * (-position * 0.32999998f));
                }
            } else {
                page.setAlpha(0.0f);
            }
        });
        actionPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Swiping the pager keeps the tab highlight in sync. Tapping a tab goes through
                // onActionTabClick, which selects the tab and moves the pager.
                setTabSelected(actionTabs, position);
            }
        });
        actionAdapter.setItemClickListener(new DiscoverActionAdapter.DiscoverActionClickListener() {
            @Override
            public void onChildItemClick(int tabPosition, int itemPosition) {
                // tabPosition picks the DiscoverAction page in actionList, and itemPosition picks
                // the WarmUpDetail inside that page. Only the action id is sent to the presenter,
                // and onResponseActionData builds the screen from the reply.
                WarmUpDetail detail = ((DiscoverAction) actionList.get(tabPosition)).getActionList().get(itemPosition);
                showLoading();
                presenter.queryAction(detail.getActionId());
            }
        });
        rootView.findViewById(R.id.tv_action_more).setOnClickListener(this);
    }

    private void initChoicenessList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_choiceness);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        choicenessAdapter = new DiscoverChoicenessAdapter(noiseList);
        recyclerView.setAdapter(choicenessAdapter);
        choicenessAdapter.setOnChildItemClickListener(new DiscoverChoicenessAdapter.DiscoverChoicenessClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                // Taps past the end of noiseList are ignored, so a stale position after a refresh
                // cannot reach get().
                if (noiseList == null || position >= noiseList.size()) {
                    return;
                }
                showLoading();
                DiscoverNoise noise = (DiscoverNoise) noiseList.get(position);
                // White-noise items are fetched through the same sleep-music query as meditation
                // items, and both open SleepMusicPlayActivity.
                presenter.querySleepMusicInfo(noise.getId());
            }
        });
        rootView.findViewById(R.id.tv_noise_more).setOnClickListener(this);
    }

    private void initCourseList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_session);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        courseAdapter = new DiscoverCourseAdapter(context, courseList);
        recyclerView.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new DiscoverCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps past the end of courseList are ignored before the CourseData cast and
                // course query.
                if (courseList == null || position >= courseList.size()) {
                    return;
                }
                CourseData courseData = (CourseData) courseList.get(position);
                //请求课程
                showLoading();
                presenter.queryCourseInfo(courseData.getCourseId());
            }
        });
        rootView.findViewById(R.id.tv_course_more).setOnClickListener(this);
    }

    private void initTrainingPlanList() {
        trainingPlanRecycler = (RecyclerView) rootView.findViewById(R.id.rv_training_plan);
        trainingPlanRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        trainingPlanAdapter = new DiscoverTrainingPlanAdapter(memberPlanList);
        trainingPlanRecycler.setAdapter(trainingPlanAdapter);
        trainingPlanAdapter.setOnChildItemClickListener(new DiscoverTrainingPlanAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                showLoading();
                // Training-plan items are looked up by foundId, and the reply goes to
                // onResponsePlanInfoData, which picks the plan screen to open.
                DiscoverPlan plan = (DiscoverPlan) memberPlanList.get(position);
                presenter.queryPlanInfo(plan.getFoundId());
            }
        });
        rootView.findViewById(R.id.tv_plan_more).setOnClickListener(this);

    }

    private void initBreatheList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_breathe);
        // Unlike the other sections, breathing items use the default vertical LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        breatheAdapter = new DiscoverBreatheAdapter(breatheList);
        recyclerView.setAdapter(breatheAdapter);
        breatheAdapter.setOnChildItemClickListener(new DiscoverBreatheAdapter.DiscoverBreatheClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                DiscoverBreath breath = (DiscoverBreath) breatheList.get(position);
                //请求呼吸
                showLoading();
                presenter.queryBreath(breath.getId());
            }
        });
        rootView.findViewById(R.id.tv_breath_more).setOnClickListener(this);
    }

    private void initPlanList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_choiceness_plan);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        planAdapter = new DiscoverPlanAdapter(planList);
        recyclerView.setAdapter(planAdapter);
        planAdapter.setOnChildItemClickListener(new DiscoverPlanAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                showLoading();
                // This shares its query and plan-screen choice with the member training-plan list.
                // The two differ only in which list and adapter they use.
                DiscoverPlan plan = (DiscoverPlan) planList.get(position);
                presenter.queryPlanInfo(plan.getFoundId());
            }
        });
        rootView.findViewById(R.id.tv_plan_more2).setOnClickListener(this);
    }

    private void initMeditationList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_meditation);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        meditationAdapter = new DiscoverMeditationAdapter(meditationList);
        recyclerView.setAdapter(meditationAdapter);
        meditationAdapter.setOnChildItemClickListener(new DiscoverMeditationAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                // Taps past the end of meditationList are ignored before the cast and query.
                if (meditationList == null || position >= meditationList.size()) {
                    return;
                }
                showLoading();
                DiscoverMeditation meditation = (DiscoverMeditation) meditationList.get(position);
                presenter.querySleepMusicInfo(meditation.getId());
            }
        });
        rootView.findViewById(R.id.tv_meditation_more).setOnClickListener(this);
    }

    private void initIntroduceList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_introduce);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        introduceAdapter = new DiscoverIntroduceAdapter(introduceList);
        recyclerView.setAdapter(introduceAdapter);
        introduceAdapter.setOnChildItemClickListener(new DiscoverIntroduceAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                DiscoverNews news = (DiscoverNews) introduceList.get(position);
                // No loader is shown here. The result opens RichTextActivity directly, or shows a
                // toast on failure.
                presenter.queryHealthIntroduceInfo(news.getId());
            }
        });
        rootView.findViewById(R.id.tv_introduce_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids below route the section "more"
        // links.
        super.onClick(v);
        int id = v.getId();
        // Most "more" links open the list screen for their section bean's type and union id,
        // together with tabList. Each does nothing while its bean is still null.
        if (id == R.id.tv_action_more) {
            if (actionBean != null) {
                AppRouter.getInstance().startDiscoverHomeActivity(context, actionBean.getType(), actionBean.getTypeUnionId(), tabList);
            }
        } else if (id == R.id.tv_noise_more) {
            if (noiseBean != null) {
                AppRouter.getInstance().startDiscoverHomeActivity(context, noiseBean.getType(), noiseBean.getTypeUnionId(), tabList);
            }
        } else if (id == R.id.tv_course_more) {
            // Courses have no list screen here and switch the host activity to its training tab
            // instead.
            openCourseTab();
        } else if (id == R.id.tv_plan_more) {
            if (memberPlanBean != null) {
                AppRouter.getInstance().startDiscoverHomeActivity(context, memberPlanBean.getType(), memberPlanBean.getTypeUnionId(), tabList);
            }
        } else if (id == R.id.tv_breath_more) {
            if (breatheBean != null) {
                AppRouter.getInstance().startDiscoverHomeActivity(context, breatheBean.getType(), breatheBean.getTypeUnionId(), tabList);
            }
        } else if (id == R.id.tv_plan_more2) {
            if (planBean != null) {
                AppRouter.getInstance().startDiscoverHomeActivity(context, planBean.getType(), planBean.getTypeUnionId(), tabList);
            }
        } else if (id == R.id.tv_meditation_more) {
            if (meditationBean != null) {
                AppRouter.getInstance().startDiscoverHomeActivity(context, meditationBean.getType(), meditationBean.getTypeUnionId(), tabList);
            }
        } else if (id == R.id.tv_introduce_more) {
            // The introduce link opens HealthIntroduceActivity with the headline from the index
            // bean, the same as slide-strip position 3.
            if (healthIntroduce != null) {
                HealthIntroduceActivity.startActivity(context, healthIntroduce.getHealthHeadLine());
            }
        }
    }

    private void onActionTabClick(int position, View view) {
        setTabSelected(actionTabs, position);
        actionPager.setCurrentItem(position);
    }

    private void setTabSelected(AppCompatTextView[] tabs, int selected) {
        // Exactly one tab ends up selected when selected is between 0 and tabs.length − 1. Any
        // other value clears them all.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == selected);
        }
    }

    /**
     * The host activity must be a MainBaseActivity. Any other host makes this cast throw
     * ClassCastException.
     */
    private void openCourseTab() {
        ((MainBaseActivity) getActivity()).openTrainingTab();
    }

    @Override
    public void onResponseDiscoverIndex(DiscoverIndex index) {
        // The refresh indicator is finished before the null check, so a null index still ends the
        // pull-to-refresh animation.
        refreshLayout.finishRefresh(true);
        if (index == null) {
            return;
        }
        // For every section below, a null list leaves the old items on screen, while an empty list
        // clears them.
        healthIntroduce = index.getIndex();
        List list = index.getBanner();
        if (list != null) {
            Logger.logInfo(tag, "refreshData = " + list.size());
            // Only the first non-null banner list is applied. After that, refreshes log the size
            // but leave bannerList and the banner untouched.
            if (!bannerLoaded) {
                bannerList.clear();
                bannerList.addAll(list);
                bannerViewPager.refreshData(bannerList);
                bannerLoaded = true;
            }
        }
        actionBean = index.getAction();
        List<DiscoverAction> actions = actionBean != null ? actionBean.getList() : null;
        if (actions != null) {
            // actionList is rebuilt with exactly four entries in fixed part order. For each part,
            // the first server action with that part is used, and a missing part gets an empty
            // placeholder. For example, server parts {2, 0} give [server 0, empty 4, server 2,
            // empty 5]. Duplicates after the first match are dropped, as are parts outside the
            // four.
            actionList.clear();
            int tabIndex = 0;
            int[] tabs = {0, 4, 2, 5};
            // keep the fixed tab order, adding an empty entry for a part that is missing
            while (tabIndex < tabs.length) {
                boolean found = false;
                for (DiscoverAction action1 : actions) {
                    if (tabs[tabIndex] == action1.getPart()) {
                        found = true;
                        actionList.add(action1);
                        break;
                    }
                }
                if (!found) {
                    DiscoverAction action11 = new DiscoverAction();
                    action11.setPart(tabs[tabIndex]);
                    action11.setActionList(new ArrayList<>());
                    actionList.add(action11);
                }
                tabIndex++;
            }

            Logger.logInfo("hq", "actionList size = " + actionList.size());
            actionAdapter.notifyDataSetChanged();
            // After rebuilding, both the tab highlight and the pager go back to the first tab.
            setTabSelected(actionTabs, 0);
            actionPager.setCurrentItem(0);
        }

        // The same clear, addAll and notify pattern repeats for each remaining section, each with
        // the adapter built in its init helper.
        noiseBean = index.getWhiteNoise();
        List noises = noiseBean != null ? noiseBean.getList() : null;
        if (noises != null) {
            noiseList.clear();
            noiseList.addAll(noises);
            choicenessAdapter.notifyDataSetChanged();
        }
        List course = index.getCourse();
        if (course != null) {
            courseList.clear();
            courseList.addAll(course);
            courseAdapter.notifyDataSetChanged();
        }
        // The member plan list is refilled even when initData has hidden its RecyclerView for
        // non-members.
        memberPlanBean = index.getMemberPlan();
        List memberPlans = memberPlanBean != null ? memberPlanBean.getList() : null;
        if (memberPlans != null) {
            memberPlanList.clear();
            memberPlanList.addAll(memberPlans);
            trainingPlanAdapter.notifyDataSetChanged();
        }
        breatheBean = index.getBreathing();
        List breathes = breatheBean != null ? breatheBean.getList() : null;
        if (breathes != null) {
            breatheList.clear();
            breatheList.addAll(breathes);
            breatheAdapter.notifyDataSetChanged();
        }

        planBean = index.getPlan();
        List plans = planBean != null ? planBean.getList() : null;
        if (plans != null) {
            planList.clear();
            planList.addAll(plans);
            planAdapter.notifyDataSetChanged();
        }
        meditationBean = index.getMeditation();
        List meditations = meditationBean != null ? meditationBean.getList() : null;
        if (meditations != null) {
            meditationList.clear();
            meditationList.addAll(meditations);
            meditationAdapter.notifyDataSetChanged();
        }
        List introduce = index.getHealthHeadline();
        if (introduce != null) {
            introduceList.clear();
            introduceList.addAll(introduce);
            introduceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseDiscoverIndexFail() {
        Logger.logInfo(tag, "onResponseDiscoverIndexFail");
        // A failed index query ends the refresh as unsuccessful and keeps every list as it was.
        refreshLayout.finishRefresh(false);
    }

    /**
     * These interface callbacks have no work to do on this screen, because it never issues the
     * matching queries.
     */
    @Override
    public void onResponseDiscoverData(DiscoverResponse response) {

    }

    @Override
    public void onResponseDiscoverFail() {


    }


    @Override
    public void onResponseActionListData(ActionList actionList) {

    }

    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail) {
        // A single action is wrapped as a one-item CourseData so ActionInfoActivity3 can play it
        // like a course.
        CourseData courseData = new CourseData();
        List<WarmUpDetail> list = new ArrayList<>();
        list.add(warmUpDetail);
        courseData.setWarmUpDetail(list);
        courseData.setCourseTitle(warmUpDetail.getActionTitle());
        courseData.setCal(warmUpDetail.getCal());
        String actionType = warmUpDetail.getActionType();
        // For "count" actions the duration is the per-repetition duration times the repetition
        // count. For example, 5 × 12 = 60 is written both to the course duration and back into the
        // detail's total playing time. Any other or null type keeps the detail's own total playing
        // time.
        if (actionType != null && actionType.equals("count")) {
            courseData.setCourseDuration(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
            warmUpDetail.setTotalPlayingTime(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
        } else {
            courseData.setCourseDuration(warmUpDetail.getTotalPlayingTime());
        }
        Logger.logInfo(tag, courseData.toString());
        // The loader shown before queryAction is hidden only here or in onResponseActionFail.
        hideLoading();
        ActionInfoActivity3.start(context, courseData);
    }

    @Override
    public void onResponseActionListFail() {

    }

    @Override
    public void onResponseActionFail() {
        hideLoading();
    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo sleepMusicInfo) {
        hideLoading();
        SleepMusicPlayActivity.startActivity(context, sleepMusicInfo);
    }

    @Override
    public void onResponseMusicInfoFail() {
        hideLoading();
    }

    @Override
    public void onResponseTabListData(ArrayList tabs) {
        // The list is stored as received and used by every later startDiscoverHomeActivity call. A
        // refresh replaces it when the new tab reply arrives.
        tabList = tabs;
    }

    @Override
    public void onResponseTabListFail() {

    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {
        hideLoading();
        // Courses opened from this screen always pass false and 1 as the extra CourseInfoActivity
        // arguments.
        CourseInfoActivity.startCourseInfo(context, courseData, false, 1);
    }

    @Override
    public void onResponseCourseFail() {
        hideLoading();
    }

    @Override
    public void onResponseBreathData(DiscoverBreathInfo breathInfo) {
        hideLoading();
        BreathActivity.startActivity(context, breathInfo);
    }

    @Override
    public void onResponseBreathFail() {
        hideLoading();
    }

    @Override
    public void onResponsePlanInfoData(PlanDetail planDetail) {
        hideLoading();
        // A null plan only hides the loader. Otherwise, plans the user is already in open
        // PlanDetailActivity, and all others open PlanInfoActivity.
        if (planDetail != null) {
            if (planDetail.isInPlan()) {
                PlanDetailActivity.startActivity(context, planDetail);
            } else {
                PlanInfoActivity.startActivity(context, planDetail);
            }
        }
    }

    @Override
    public void onResponsePlanInfoFail() {
        hideLoading();
        // Plan lookup failures are the only query failures, besides health introduce, that show a
        // toast. The others just hide the loader.
        showToast(getString(R.string.query_plan_fail));
    }

    @Override
    public void onResponseHealthIntroduceInfoData(HealthIntroduceInfo healthIntroduceInfo) {
        //健康前沿资讯
        RichTextActivity.startActivity(context, healthIntroduceInfo);
    }

    @Override
    public void onResponseHealthIntroduceInfoFail() {
        showToast(getString(R.string.app_get_introduce_fail));
    }

    @Override
    public void onResponseTabInfoData(List tabList) {

    }

    @Override
    public void onResponseTabInfoFail() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before initWidgets has assigned bannerViewPager, so the loop is
        // only toggled once the view exists.
        if (bannerViewPager == null) {
            return;
        }
        if (isVisibleToUser) {
            // When the fragment becomes visible the loop restarts even if the user is scrolled
            // past half the header. The next scroll event stops it again.
            bannerViewPager.startLoop();
        } else {
            bannerViewPager.stopLoop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden maps to stopLoop() and shown to startLoop(), the same pairing as in setUserVisibleHint and the
        // scroll handler.
        if (bannerViewPager == null) {
            return;
        }
        if (hidden) {
            bannerViewPager.stopLoop();
        } else {
            bannerViewPager.startLoop();
        }
    }
}
