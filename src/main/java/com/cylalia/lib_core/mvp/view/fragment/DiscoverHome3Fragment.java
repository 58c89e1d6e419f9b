/*
 * Builds a discovery home screen made of a banner carousel, a four-column grid of link tiles, and
 * several card lists that scroll sideways. initWidgets binds each RecyclerView to an adapter that
 * holds one of the list fields. initData then asks the presenter for the index and the tab list.
 * onResponseDiscoverIndex refills those same lists in place and notifies each adapter. Items that
 * carry a URL open a web page directly. Other items show a loading view and call a presenter
 * query; the matching onResponse callback hides the loading view and starts the detail screen.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.discover.DiscoverBannerAdapter2;
import com.cylalia.lib_core.adapter.discover.DiscoverBreatheAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverChoicenessAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverCourseAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverGameAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverIntroduceAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverMeditationAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverNewsAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverNovelAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverPlanAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverTabAdapter;
import com.cylalia.lib_core.adapter.discover.DiscoverTrainingPlanAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.DiscoverBanner;
import com.cylalia.lib_core.http.bean.DiscoverBreath;
import com.cylalia.lib_core.http.bean.DiscoverBreathBean;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverHealthIntroduce;
import com.cylalia.lib_core.http.bean.DiscoverIndex;
import com.cylalia.lib_core.http.bean.DiscoverMeditation;
import com.cylalia.lib_core.http.bean.DiscoverMeditationBean;
import com.cylalia.lib_core.http.bean.DiscoverNews;
import com.cylalia.lib_core.http.bean.DiscoverNews2;
import com.cylalia.lib_core.http.bean.DiscoverNoise;
import com.cylalia.lib_core.http.bean.DiscoverNoiseBean;
import com.cylalia.lib_core.http.bean.DiscoverPlan;
import com.cylalia.lib_core.http.bean.DiscoverPlanBean;
import com.cylalia.lib_core.http.bean.DiscoverResponse;
import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.http.bean.DiscoverTab2;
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
import com.cylalia.lib_core.mvp.view.activity.SleepMusicPlayActivity;
import com.cylalia.lib_core.mvp.view.activity.WebActivity;
import com.cylalia.lib_core.mvp.view.activity.WeightActivity;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.BaseIndicatorView;

import app.refresh.contract.RefreshLayout;

import app.contract.WearPresenter;
import app.contract.HealthDataView3;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 发现页首页Fragment
 */

public class DiscoverHome3Fragment extends BaseBluetoothDataFragment<WearPresenter>
        implements HealthDataView3 {

    /**
     * Log tag passed to Logger in the index and action callbacks.
     */
    private final String tag = DiscoverHome3Fragment.class.getSimpleName();

    /**
     * 刷新布局
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 广播图片适配器
     */
    private DiscoverBannerAdapter2 bannerAdapter = new DiscoverBannerAdapter2();

    /**
     * 广播图片控件
     */
    private BannerViewPager bannerPager;

    /**
     * This one list instance is handed to bannerPager in create and refreshData, and the click
     * handler indexes it by page position. Each list field is likewise the same instance its
     * adapter was built with. Refills must therefore clear and addAll in place: assigning a new
     * list would leave the adapter drawing the old one.
     */
    private List bannerList = new ArrayList<>();

    /**
     * 精选卡片
     */
    private List choicenessList = new ArrayList<>();

    /**
     * 精心为您推荐的热门课程
     */
    private List courseList = new ArrayList<>();

    /**
     * 为健康助力
     */
    private List trainingPlanList = new ArrayList<>();

    /**
     * 呼吸档案
     */
    private List breatheList = new ArrayList<>();

    /**
     * 减脂塑形计划
     */
    private List planList = new ArrayList<>();

    /**
     * 正念冥想
     */
    private List meditationList = new ArrayList<>();

    /**
     * 健康指南
     */
    private List introduceList = new ArrayList<>();

    /**
     * 新闻
     */
    private List newsList = new ArrayList<>();

    /**
     * 小说
     */
    private List novelList = new ArrayList<>();

    /**
     * 游戏
     */
    private List gameList = new ArrayList<>();

    /**
     * 首页4项的列表数据集合
     */
    private List tabs = new ArrayList<>();

    /**
     * 轮播图数据是否已加载
     */
    private boolean bannerLoaded;

    /**
     * Four-column grid of link tiles, filled from the index response's found tab list.
     */
    private  RecyclerView tabRecyclerView;

    /**
     * Built over tabs; its clicks read a DiscoverTab2 at the clicked position.
     */
    private DiscoverTabAdapter tabAdapter;
    /**
     * 首页精选卡片
     */
    private DiscoverChoicenessAdapter choicenessAdapter;

    /**
     * 精心为您推荐的热门课程
     */
    private DiscoverCourseAdapter courseAdapter;

    /**
     * 为健康助力
     */
    private LinearLayoutCompat vipLayout;
    /**
     * Shown or hidden together with vipLayout in initData, depending on the member flag.
     */
    private RecyclerView trainingPlanRecyclerView;
    /**
     * Shows trainingPlanList, which is refilled from the index response's member plan section.
     */
    private DiscoverTrainingPlanAdapter trainingPlanAdapter;

    /**
     * 呼吸档案
     */
    private DiscoverBreatheAdapter breatheAdapter;

    /**
     * 减脂塑形计划
     */
    private DiscoverPlanAdapter planAdapter;

    /**
     * 正念冥想
     */
    private DiscoverMeditationAdapter meditationAdapter;

    /**
     * 健康指南
     */
    private DiscoverIntroduceAdapter introduceAdapter;

    /**
     * 新闻
     */
    private DiscoverNewsAdapter newsAdapter;

    /**
     * 小说
     */
    private DiscoverNovelAdapter novelAdapter;

    /**
     * 游戏
     */
    private DiscoverGameAdapter gameAdapter;

    /**
     * Every query issued through this presenter answers through one of the HealthDataView3
     * callbacks further down, because the fragment passes itself in as the view.
     */
    @Override
    protected WearPresenter createPresenter() {
        return new DiscoverDataPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        // Each view id looked up in initWidgets and the setup methods must exist in this layout,
        // or findViewById returns null and the following calls fail.
        return R.layout.fragment_discover_home3;
    }

    /**
     * Left empty; view lookup and wiring happen in initWidgets.
     */
    @Override
    protected void initView() {

    }

    /**
     * Looks up the views, configures the banner and indicator, and builds every list section.
     * initData and all response callbacks use the views and adapters assigned here, so this method
     * has to have run before them.
     */
    @Override
    protected void initWidgets(Bundle savedInstanceState) {

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        //加载loading动画
        ImageView loading = rootView.findViewById(R.id.iv_loading);
        // Plays the loading animation in iv_loading.
        ImageLoader.getInstance(context).loadGifResource(R.mipmap.load, loading);

        bannerPager = rootView.findViewById(R.id.banner);
        vipLayout = rootView.findViewById(R.id.ll_vip);
        // The indicator is found as an IndicatorView and held through its BaseIndicatorView type,
        // which is the type attached to the pager at the setIndicatorView call below.
        BaseIndicatorView indicatorView = (IndicatorView) rootView.findViewById(R.id.indicator);
        indicatorView.g(AppUtils.dipToPixels(6.0f));
        indicatorView.f(AppUtils.dipToPixels(6.0f));
        // Both colours are parsed from hex strings; parseColor throws IllegalArgumentException on
        // a malformed string.
        indicatorView.setSliderColor(Color.parseColor("#C8CDD4"), Color.parseColor("#9399A2"));
        indicatorView.setSlideMode(3);
        indicatorView.setIndicatorStyle(0);

        bannerPager.S((int) AppUtils.dipToPixels(8.0f));
        bannerPager.U((int) AppUtils.dipToPixels(8.0f));
        bannerPager.setPageStyle(4, 0.8f);
        bannerPager.D();
        // The adapter is attached before create, so the pager has it when it first builds pages.
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.O(8);
        bannerPager.setIndicatorView(indicatorView);
        // Both spacings are converted from dp to pixels, then cast to int, which drops any
        // fractional part.
        int horizontalMargin = (int) AppUtils.dipToPixels(15.0f);
        int insideSpace = (int) AppUtils.dipToPixels(7.0f);
        // The chain sets the loop interval to 5000 and the indicator slider colours. Its final
        // call takes both spacings computed above.
        bannerPager.M(4)
                .K(insideSpace)
                .I(4)
                .setInterval(5000)
                .H(insideSpace)
                .setIndicatorSliderColor(Color.parseColor("#3355DFA6"), Color.parseColor("#55DFA6"))
                .L(insideSpace, horizontalMargin);
        // bannerList is still empty at this point. Banner content arrives later through
        // refreshData in onResponseDiscoverIndex.
        bannerPager.create(bannerList);
        // Sends a banner tap to a destination chosen by the banner's type field.
        bannerPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The page position indexes bannerList directly, so the list must contain only
                // DiscoverBanner items.
                DiscoverBanner discoverBanner = (DiscoverBanner) bannerList.get(position);
                int browseType = discoverBanner.getType();
                // Types 1, 2, 4, 5 and 6 show the loading view and query the presenter; their
                // callbacks hide it again. Type 7 queries without a loading view. Type 3 switches
                // to the training tab. Types 8 to 10 open a screen at once. Types 11 and 12 use
                // data stored from earlier responses. Any other type does nothing.
                switch (browseType) {
                    case 1: {
                        showLoading();
                        // The answer arrives in onResponseActionData, which wraps the action as a
                        // course.
                        presenter.queryAction(discoverBanner.getTypeUnionId());
                    }
                    break;
                    case 2: {
                        showLoading();
                        // The answer arrives in onResponseMusicInfoData, the same path used by the
                        // noise and meditation cards.
                        presenter.querySleepMusicInfo(discoverBanner.getTypeUnionId());
                    }
                    break;
                    case 3: {
                        // Switching tabs needs no query, so no loading view is shown.
                        showCourseTab();
                    }
                    break;
                    case 4: {
                        showLoading();
                        //课程
                        presenter.queryCourseInfo(discoverBanner.getTypeUnionId());
                    }
                    break;
                    case 5: {
                        //计划
                        showLoading();
                        // The answer arrives in onResponsePlanInfoData. There, the isInPlan flag
                        // picks between the plan detail screen and the plan intro screen.
                        presenter.queryPlanInfo(discoverBanner.getTypeUnionId());
                    }
                    break;
                    case 6: {
                        //呼吸档案
                        showLoading();
                        // The answer arrives in onResponseBreathData.
                        presenter.queryBreath(discoverBanner.getTypeUnionId());
                    }
                    break;
                    case 7: {
                        //健康指南
                        presenter.queryHealthIntroduceInfo(discoverBanner.getTypeUnionId());
                    }
                    break;
                    case 8: {
                        //开通会员
                        AppRouter.getInstance().startVipActivity(context);
                    }
                    break;
                    case 9: {
                        //称重功能
                        WeightActivity.startActivity(context);
                    }
                    break;
                    case 10: {
                        //睡姿调整
                        SleepAdjustActivity.startActivity(context);
                    }
                    break;
                    case 11: {
                        // breatheBean is null until an index response has supplied a breathing
                        // section, so before that the tap does nothing.
                        if (breatheBean != null) {
                            AppRouter.getInstance().startDiscoverHomeActivity(context,
                                    breatheBean.getType(), breatheBean.getTypeUnionId(), tabList);
                        }
                    }
                    break;
                    case 12: {
                        //标签
                        if (tabList != null) {
                            // Finds the first stored tab whose id equals the banner's typeUnionId
                            // and opens that tab's page. If no tab matches, or tabList has not
                            // arrived yet, nothing happens.
                            for (Object item : tabList) {
                                DiscoverTab discoverTab = (DiscoverTab) item;
                                if (discoverBanner.getTypeUnionId() == discoverTab.getId()) {
                                    AppRouter.getInstance().startDiscoverHomeActivity(context,
                                            discoverTab.getType(), discoverTab.getTypeUnionId(), tabList);
                                    // This break ends the for loop after the first match; the
                                    // switch itself is ended by the break that follows the if
                                    // block.
                                    break;
                                }
                            }
                        }
                    }
                    break;
                    default: {
                    }
                    break;
                }
            }
        });
        // A pull refresh sends the same two queries as initData. The spinner is closed by
        // onResponseDiscoverIndex or onResponseDiscoverIndexFail; the tab list response does not
        // close it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshIndex();
                presenter.queryTab();
            }
        });
        // Only pull-to-refresh is enabled; the screen has no paging.
        refreshLayout.setEnableLoadMore(false);
        //初始化4个标签的列表
        setupTabList();
        setupGameList();
        setupNovelList();
        setupNewsList();
        //精选
        setupChoicenessList();
        //课程
        setupCourseList();
        //为健康助力
        setupTrainingPlanList();
        //呼吸档案
        setupBreatheList();
        //减脂塑形计划
        setupPlanList();
        //正念冥想
        setupMeditationList();
        //健康指南
        setupIntroduceList();
    }

    /**
     * 初始化首页显示的4种标签列表
     */
    private void setupTabList() {
        tabRecyclerView = rootView.findViewById(R.id.rv_discover_slide_flaky);
        // Four columns, so tiles after the fourth wrap onto further rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        tabRecyclerView.setLayoutManager(layoutManager);
        // The adapter keeps the tabs reference, which onResponseDiscoverIndex refills in place.
        tabAdapter = new DiscoverTabAdapter(tabs);
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnChildItemClickListener(new DiscoverTabAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                //点击标签 跳转到H5网页
                DiscoverTab2 discoverTab2 = (DiscoverTab2) tabs.get(position);
                // TextUtils.isEmpty is true for both null and an empty string, so tiles without a
                // URL ignore taps.
                String url = discoverTab2.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The same constant 10 is passed on every web launch in this class.
                    WebActivity.launchWithUrl(context, 10, url);
                }
            }
        });
    }

    /**
     * 设置精选卡片
     */
    private void setupChoicenessList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_choiceness);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        choicenessAdapter = new DiscoverChoicenessAdapter(choicenessList);
        recyclerView.setAdapter(choicenessAdapter);
        choicenessAdapter.setOnChildItemClickListener(new DiscoverChoicenessAdapter.DiscoverChoicenessClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                // Taps whose position falls outside the current list are ignored rather than
                // indexed.
                if (choicenessList != null) {
                    if (position < choicenessList.size()) {
                        showLoading();
                        DiscoverNoise discoverNoise = (DiscoverNoise) choicenessList.get(position);
                        // The noise item's id is used as a sleep music id, so the answer arrives
                        // in onResponseMusicInfoData.
                        presenter.querySleepMusicInfo(discoverNoise.getId());
                    }
                }
            }
        });
        // Routed to onClick, which opens the section page only when noiseBean has been set.
        rootView.findViewById(R.id.tv_noise_more).setOnClickListener(this);
    }

    /**
     * 精心为您推荐的热门课程
     */
    private void setupCourseList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_session);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // RecyclerView.HORIZONTAL is the same constant the other sections read from
        // LinearLayoutManager.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Unlike the other adapters, this one also takes the context.
        courseAdapter = new DiscoverCourseAdapter(context, courseList);
        recyclerView.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new DiscoverCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (courseList != null) {
                    if (position < courseList.size()) {
                        CourseData courseData = (CourseData) courseList.get(position);
                        showLoading();
                        // The answer arrives in onResponseCourseInfo, which opens the course info
                        // screen.
                        presenter.queryCourseInfo(courseData.getCourseId());
                    }
                }
            }
        });

        rootView.findViewById(R.id.tv_course_more).setOnClickListener(this);
    }

    /**
     * 为健康助力
     */
    private void setupTrainingPlanList() {
        trainingPlanRecyclerView = rootView.findViewById(R.id.rv_training_plan);
        // This constructor sets the horizontal orientation directly; false keeps items in normal
        // left-to-right order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        trainingPlanRecyclerView.setLayoutManager(layoutManager);
        trainingPlanAdapter = new DiscoverTrainingPlanAdapter(trainingPlanList);
        trainingPlanRecyclerView.setAdapter(trainingPlanAdapter);
        trainingPlanAdapter.setOnChildItemClickListener(new DiscoverTrainingPlanAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                showLoading();
                DiscoverPlan discoverPlan = (DiscoverPlan) trainingPlanList.get(position);
                // Passes the card's found id, not its list position, so the plan lookup matches
                // what the plan section and banner type 5 send.
                presenter.queryPlanInfo(discoverPlan.getFoundId());
            }
        });
        rootView.findViewById(R.id.tv_plan_more).setOnClickListener(this);
    }


    /**
     * 呼吸档案
     */
    private void setupBreatheList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_breathe);
        // No orientation is set, so this is the only vertical section.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        // Tells RecyclerView that adapter content changes do not alter its own size, which lets it
        // skip a relayout of the whole view on each notify.
        recyclerView.setHasFixedSize(true);
        breatheAdapter = new DiscoverBreatheAdapter(breatheList);
        recyclerView.setAdapter(breatheAdapter);
        breatheAdapter.setOnChildItemClickListener(new DiscoverBreatheAdapter.DiscoverBreatheClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                DiscoverBreath discoverBreath = (DiscoverBreath) breatheList.get(position);
                showLoading();
                // The answer arrives in onResponseBreathData, which opens the breathing screen.
                presenter.queryBreath(discoverBreath.getId());
            }
        });
        // Routed to onClick, which depends on breatheBean having been set.
        rootView.findViewById(R.id.tv_breath_more).setOnClickListener(this);
    }

    /**
     * 减脂塑形计划
     */
    private void setupPlanList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_choiceness_plan);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        planAdapter = new DiscoverPlanAdapter(planList);
        recyclerView.setAdapter(planAdapter);
        planAdapter.setOnChildItemClickListener(new DiscoverPlanAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                showLoading();
                DiscoverPlan discoverPlan = (DiscoverPlan) planList.get(position);
                // Same lookup as the training plan cards. The matching more link, tv_plan_more2,
                // uses planBean rather than memberPlanBean.
                presenter.queryPlanInfo(discoverPlan.getFoundId());
            }
        });
        rootView.findViewById(R.id.tv_plan_more2).setOnClickListener(this);
    }

    /**
     * 正念冥想
     */
    private void setupMeditationList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_meditation);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        meditationAdapter = new DiscoverMeditationAdapter(meditationList);
        recyclerView.setAdapter(meditationAdapter);
        meditationAdapter.setOnChildItemClickListener(new DiscoverMeditationAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                if (meditationList != null) {
                    if (position < meditationList.size()) {
                        showLoading();
                        DiscoverMeditation discoverMeditation = (DiscoverMeditation) meditationList.get(position);
                        // Meditation items are played through the same sleep music query and
                        // screen as the noise cards.
                        presenter.querySleepMusicInfo(discoverMeditation.getId());
                    }
                }
            }
        });
        rootView.findViewById(R.id.tv_meditation_more).setOnClickListener(this);
    }

    /**
     * 健康指南
     */
    private void setupIntroduceList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_introduce);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        introduceAdapter = new DiscoverIntroduceAdapter(introduceList);
        recyclerView.setAdapter(introduceAdapter);
        introduceAdapter.setOnChildItemClickListener(new DiscoverIntroduceAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                DiscoverNews discoverNews = (DiscoverNews) introduceList.get(position);
                // No loading view is shown here. Correspondingly,
                // onResponseHealthIntroduceInfoData and its fail callback do not hide one.
                presenter.queryHealthIntroduceInfo(discoverNews.getId());
            }
        });

        // Routed to onClick, which opens the guide list through healthIntroduce.
        rootView.findViewById(R.id.tv_introduce_more).setOnClickListener(this);
    }

    /**
     * 新闻
     */
    private void setupNewsList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_news);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        newsAdapter = new DiscoverNewsAdapter(newsList);
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnChildItemClickListener(new DiscoverNewsAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                DiscoverNews2 discoverNews2 = (DiscoverNews2) newsList.get(position);
                //点击新闻条目 跳转到H5
                String url = discoverNews2.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // News, novel and game cards all open their URL in the web screen directly,
                    // without a presenter round trip, and none of them has a more link.
                    WebActivity.launchWithUrl(context, 10, url);
                }
            }
        });
    }

    /**
     * 小说
     */
    private void setupNovelList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_novel);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        novelAdapter = new DiscoverNovelAdapter(novelList);
        recyclerView.setAdapter(novelAdapter);
        novelAdapter.setOnChildItemClickListener(new DiscoverNovelAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                DiscoverNews2 discoverNews2 = (DiscoverNews2) novelList.get(position);
                //点击小说条目 跳转到H5
                String url = discoverNews2.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebActivity.launchWithUrl(context, 10, url);
                }
            }
        });
    }

    /**
     * 游戏
     */
    private void setupGameList() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_game);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        gameAdapter = new DiscoverGameAdapter(gameList);
        recyclerView.setAdapter(gameAdapter);
        gameAdapter.setOnChildItemClickListener(new DiscoverGameAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int position, View view) {
                DiscoverNews2 discoverNews2 = (DiscoverNews2) gameList.get(position);
                //点击游戏条目 跳转到H5
                String url = discoverNews2.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebActivity.launchWithUrl(context, 10, url);
                }
            }
        });
    }

    /**
     * Tab list from onResponseTabListData. It stays null until that response arrives and is passed
     * as-is to every section page that is opened.
     */
    private ArrayList tabList;
    @Override
    protected void initData() {
        // Read once per initData; a pull refresh does not re-run this check, so section visibility
        // keeps what it was set to here.
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData != null && deviceAdapterData.isAppMember()) {
            vipLayout.setVisibility(View.VISIBLE);
            trainingPlanRecyclerView.setVisibility(View.VISIBLE);
        } else {
            vipLayout.setVisibility(View.GONE);
            trainingPlanRecyclerView.setVisibility(View.GONE);
        }
        // Sends the index and tab queries. Their results fill the lists and tabList
        // asynchronously.
        refreshIndex();
        presenter.queryTab();
    }

    /**
     * Shared by initData and pull-to-refresh so both request the same index.
     */
    private void refreshIndex() {
        presenter.queryDiscoverIndex2();
    }
    /**
     * Section headers kept from the latest index response. The more links use each one's type and
     * typeUnionId. Each header is overwritten on every successful response, even with null, which
     * turns its link back into a no-op.
     */
    private DiscoverNoiseBean noiseBean;
    private DiscoverBreathBean breatheBean;
    private DiscoverPlanBean planBean;
    private DiscoverMeditationBean meditationBean;
    /**
     * Header of the member plan section, read by tv_plan_more. planBean above serves
     * tv_plan_more2.
     */
    private DiscoverPlanBean memberPlanBean;
    /**
     * 健康指南
     */
    private DiscoverHealthIntroduce healthIntroduce;

    /**
     * Left empty; the banner loop is instead controlled by setUserVisibleHint and onHiddenChanged.
     */
    @Override
    protected void onInvisible() {

    }

    /**
     * The null check covers calls made before initWidgets has assigned the pager. After that, the
     * banner loops only while the fragment is marked visible.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (bannerPager == null) {
            return;
        }
        if (visible) {
            bannerPager.startLoop();
        } else {
            bannerPager.stopLoop();
        }
    }

    /**
     * Covers show and hide transactions, where hidden true maps to stopping the loop: the inverse
     * of the visible flag above.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (bannerPager == null) {
            return;
        }
        if (hidden) {
            bannerPager.stopLoop();
        } else {
            bannerPager.startLoop();
        }
    }

    /**
     * super.onClick runs first, then the view id selects the action. Each more link opens its
     * section page only once its header bean exists. The course link switches tabs, and the guide
     * link uses the headline from the index.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_noise_more) {
            //精选更多
            if (noiseBean != null) {
                AppRouter.getInstance().startDiscoverHomeActivity(context,
                        noiseBean.getType(), noiseBean.getTypeUnionId(), tabList);
            }
        } else if (id == R.id.tv_course_more) {
            showCourseTab();
        } else if (id == R.id.tv_plan_more) {
            //计划更多
            if (memberPlanBean != null) {
                AppRouter.getInstance().startDiscoverHomeActivity(context,
                        memberPlanBean.getType(), memberPlanBean.getTypeUnionId(), tabList);
            }
        } else if (id == R.id.tv_breath_more) {
            //呼吸档案更多
            if (breatheBean != null) {
                AppRouter.getInstance().startDiscoverHomeActivity(context,
                        breatheBean.getType(), breatheBean.getTypeUnionId(), tabList);
            }
        } else if (id == R.id.tv_plan_more2) {
            //计划更多
            if (planBean != null) {
                AppRouter.getInstance().startDiscoverHomeActivity(context,
                        planBean.getType(), planBean.getTypeUnionId(), tabList);
            }
        } else if (id == R.id.tv_meditation_more) {
            //正念冥想更多
            if (meditationBean != null) {
                AppRouter.getInstance().startDiscoverHomeActivity(context,
                        meditationBean.getType(), meditationBean.getTypeUnionId(), tabList);
            }
        } else if (id == R.id.tv_introduce_more) {
            //健康指南更多
            if (healthIntroduce != null) {
                // healthIntroduce is the index object from the last response; it is null until one
                // arrives.
                HealthIntroduceActivity.startActivity(context, healthIntroduce.getHealthHeadLine());
            }
        }
    }

    @Override
    public void onResponseBreathData(DiscoverBreathInfo response) {
        // Ends the loading view shown by a breathing tap or by banner type 6.
        hideLoading();
        BreathActivity.startActivity(context, response);
    }

    @Override
    public void onResponseBreathFail() {
        hideLoading();
    }

    /**
     * Wraps a single action into a one-item CourseData so it can open in the action info screen
     * that course data uses.
     */
    @Override
    public void onResponseActionData(WarmUpDetail response) {
        CourseData courseData = new CourseData();
        List<WarmUpDetail> warmUpDetails = new ArrayList<>();
        warmUpDetails.add(response);
        courseData.setWarmUpDetail(warmUpDetails);
        courseData.setCourseTitle(response.getActionTitle());
        courseData.setCal(response.getCal());
        String actionType = response.getActionType();
        // For "count" actions, the duration is the per-action duration times the total count, for
        // example 30 × 10 = 300. That product is also written back into the action's total playing
        // time so the course and the action agree. A null or other type uses the action's own
        // total playing time.
        if (null != actionType && actionType.equals("count")) {
            courseData.setCourseDuration(response.getActionDuration() * response.getTotalActionCounts());
            response.setTotalPlayingTime(response.getActionDuration() * response.getTotalActionCounts());
        } else {
            courseData.setCourseDuration(response.getTotalPlayingTime());
        }
        Logger.logInfo(tag, courseData.toString());
        // Loading is hidden only after the course is built, just before the screen opens.
        hideLoading();
        ActionInfoActivity3.start(context, courseData);
    }

    @Override
    public void onResponseActionFail() {
        hideLoading();
    }

    /**
     * Action list results are not used on this screen.
     */
    @Override
    public void onResponseActionListData(ActionList response) {
    }

    @Override
    public void onResponseActionListFail() {
    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo response) {
        hideLoading();
        SleepMusicPlayActivity.startActivity(context, response);
    }

    @Override
    public void onResponseMusicInfoFail() {
        hideLoading();
    }

    @Override
    public void onResponsePlanInfoData(PlanDetail response) {
        // Loading is hidden before the null check, so a null response still dismisses it; it just
        // opens nothing.
        hideLoading();
        if (response != null) {
            if (response.isInPlan()) {
                //进入计划详情
                PlanDetailActivity.startActivity(context, response);
            } else {
                //未加入计划 进入介绍页面
                PlanInfoActivity.startActivity(context, response);
            }
        }
    }

    @Override
    public void onResponsePlanInfoFail() {
        hideLoading();
        // Unlike the other query failures, a plan failure also tells the user through a toast.
        showToast(getString(R.string.query_plan_fail));
    }

    /**
     * The older discover response is not used here; the screen is filled by
     * onResponseDiscoverIndex.
     */
    @Override
    public void onResponseDiscoverData(DiscoverResponse response) {

    }

    @Override
    public void onResponseDiscoverFail() {

    }

    /**
     * Ends the pull refresh as successful even when the index is null. Each section is replaced
     * only when its list is non-null, so a missing list keeps the old cards and an empty list
     * clears them. Each section header bean is stored before its list is checked.
     */
    @Override
    public void onResponseDiscoverIndex(DiscoverIndex discoverIndex) {
        refreshLayout.finishRefresh(true);
        if (discoverIndex != null) {
            healthIntroduce = discoverIndex.getIndex();
            List<DiscoverBanner> banner = discoverIndex.getBanner();
            if (banner != null) {
                Logger.logInfo(tag, "refreshData = " + banner.size());
                // The banner is filled only from the first response that has one. Later refreshes
                // leave the carousel unchanged for the life of this fragment.
                if (!bannerLoaded) {
                    bannerList.clear();
                    bannerList.addAll(banner);
                    // Hands the refilled list back to the pager so it rebuilds its pages.
                    bannerPager.refreshData(bannerList);
                    bannerLoaded = true;
                }
            }
            List<DiscoverTab2> foundTabList = discoverIndex.getFoundTabList();
            if (null != foundTabList) {
                tabs.clear();
                tabs.addAll(foundTabList);
                // Each refill notifies the whole data set instead of single items.
                tabAdapter.notifyDataSetChanged();
            }
            //游戏
            List<DiscoverNews2> gameList1 = discoverIndex.getGameList();
            if (null != gameList1) {
                gameList.clear();
                gameList.addAll(gameList1);
                gameAdapter.notifyDataSetChanged();
            }
            //小说
            List<DiscoverNews2> novelList1 = discoverIndex.getNovelList();
            if (null != novelList1) {
                novelList.clear();
                novelList.addAll(novelList1);
                novelAdapter.notifyDataSetChanged();
            }
            //新闻
            List<DiscoverNews2> informationList = discoverIndex.getInformationList();
            Objects.toString(informationList);
            if (null != informationList) {
                newsList.clear();
                newsList.addAll(informationList);
                newsAdapter.notifyDataSetChanged();
            }
            //精选
            noiseBean = discoverIndex.getWhiteNoise();
            // A missing whitewhite-noise header and a header without a list are both treated as no
            // data, so the cards keep their old contents.
            List<DiscoverNoise> noiseList = noiseBean != null ? noiseBean.getList() : null;
            if (null != noiseList) {
                choicenessList.clear();
                choicenessList.addAll(noiseList);
                choicenessAdapter.notifyDataSetChanged();
            }
            //精心
            List<CourseData> courseList1 = discoverIndex.getCourse();
            if (null != courseList1) {
                courseList.clear();
                courseList.addAll(courseList1);
                courseAdapter.notifyDataSetChanged();
            }
            memberPlanBean = discoverIndex.getMemberPlan();
            // Member plan cards feed the training plan row shown only to members.
            List<DiscoverPlan> memberPlan = memberPlanBean != null ? memberPlanBean.getList() : null;
            //为健康助力
            if (null != memberPlan) {
                trainingPlanList.clear();
                trainingPlanList.addAll(memberPlan);
                trainingPlanAdapter.notifyDataSetChanged();;
            }
            //呼吸档案
            breatheBean = discoverIndex.getBreathing();
            List<DiscoverBreath> breathingBeanList = breatheBean != null ? breatheBean.getList() : null;
            if (null != breathingBeanList) {
                breatheList.clear();
                breatheList.addAll(breathingBeanList);
                breatheAdapter.notifyDataSetChanged();
            }
            //plan
            planBean = discoverIndex.getPlan();
            List<DiscoverPlan> planBeanList = planBean != null ? planBean.getList() : null;
            if (null != planBeanList) {
                planList.clear();
                planList.addAll(planBeanList);
                planAdapter.notifyDataSetChanged();
            }
            //冥想
            meditationBean = discoverIndex.getMeditation();
            List<DiscoverMeditation> meditationBeanList = meditationBean != null ? meditationBean.getList() : null;
            if (null != meditationBeanList) {
                meditationList.clear();
                meditationList.addAll(meditationBeanList);
                meditationAdapter.notifyDataSetChanged();
            }
            //健康指南
            List<DiscoverNews> healthHeadlineList = discoverIndex.getHealthHeadline();
            if (null != healthHeadlineList) {
                introduceList.clear();
                introduceList.addAll(healthHeadlineList);
                introduceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResponseDiscoverIndexFail() {
        Logger.logInfo(tag, "onResponseDiscoverIndexFail");
        // Marks the refresh as failed. All lists and section beans keep their last contents.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onResponseHealthIntroduceInfoData(HealthIntroduceInfo response) {
        // Opens the rich text screen with no loading view to hide, matching how this query is
        // sent.
        RichTextActivity.startActivity(context, response);
    }

    @Override
    public void onResponseHealthIntroduceInfoFail() {
        // Failure is reported only as a toast; nothing on screen changes.
        showToast(getString(R.string.app_get_introduce_fail));
    }

    @Override
    public void onResponseCourseInfo(CourseData courseData) {
        hideLoading();
        // Dismisses the loading view from a course tap or banner type 4, then opens the course
        // screen.
        CourseInfoActivity.startCourseInfo(context, courseData, false, 1);
    }

    @Override
    public void onResponseCourseFail() {
        hideLoading();
    }



    @Override
    public void onResponseTabListData(ArrayList response) {
        // Stores the reference as returned. Banner type 12 and the more links read it later.
        tabList = response;
    }

    /**
     * On failure tabList keeps its previous value, which is null if no tab list ever arrived.
     */
    @Override
    public void onResponseTabListFail() {

    }

    /**
     * Tab detail results are not used on this screen.
     */
    @Override
    public void onResponseTabInfoData(List response) {

    }

    @Override
    public void onResponseTabInfoFail() {

    }

    /**
     * 跳转到首页显示训练版块
     */
    private void showCourseTab() {
        ((MainBaseActivity) getActivity()).openTrainingTab();
    }
}
