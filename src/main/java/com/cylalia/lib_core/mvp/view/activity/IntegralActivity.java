/*
 * Runs the points page: it shows the point balance, the sign-in streak, the sign-in records, the
 * user's vouchers and the mission list, and it reloads them from the presenter on every resume.
 * The presenter answers through the on* callbacks, which fill the adapters and text views. A
 * mission's claim button stores that mission in mPendingMission before asking the presenter, and
 * the reply updates that same object. A mission's go button routes by mission type; the
 * sleep-music and breathing types wait for a tab list, which onResponseTabListData resolves using
 * mPendingMissionType. Guests get a dialog that clears cached user state and opens login.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tenmeter.smlibrary.utils.SMGameClient;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.IntegralCardAdapter;
import com.cylalia.lib_core.adapter.IntegralSignInAdapter;
import com.cylalia.lib_core.adapter.IntegralTaskAdapter;
import com.cylalia.lib_core.adapter.IntegralTaskItemAdapter;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.CouponEnum;
import com.cylalia.lib_core.common.PointMissionTypeEnum;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.http.bean.IntegralHomePageResponse;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.IntegralPresenter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.TipDialog;
import com.cylalia.lib_core.widgets.SignInDialog;

import app.contract.IntegralView2;

import app.device.WearBleManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Points page screen; the presenter from createPresenter drives it through the view callbacks, and
 * the listeners attached in initData2 turn taps into presenter requests or navigation.
 */
public class IntegralActivity extends IntegralBaseActivity {

    private AppCompatTextView myIntegralValue;

    private AppCompatTextView myIntegralLabel;

    private AppCompatTextView signInTimeText;

    private AppCompatTextView cardTitle;

    private AppCompatTextView lookAllCard;

    private AppCompatTextView integralStore;

    private AppCompatTextView emptyCardDiscounts;

    private RecyclerView signInList;

    private RecyclerView cardList;

    private RecyclerView taskList;

    private View emptyCardLayout;

    private AppCompatImageView backButton;

    /**
     * The adapters are created with the activity, so initData2 can attach them and their listeners
     * before any server data arrives.
     */
    private IntegralSignInAdapter signInAdapter = new IntegralSignInAdapter();

    private IntegralTaskAdapter taskAdapter = new IntegralTaskAdapter();

    private IntegralCardAdapter cardAdapter = new IntegralCardAdapter();

    /**
     * The mission whose reward claim was last requested. Both claim callbacks find the matching
     * mission in the reply by id and copy its status and counts into this object. While it is
     * null, no row is updated.
     */
    private IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO mPendingMission;
    /**
     * The type of the last mission whose go action resolved to a known type. onResponseTabListData
     * reads it to decide which tab to open. It keeps its old value until another go tap sets it.
     */
    private PointMissionTypeEnum mPendingMissionType;

    /**
     * Entry point for other screens; the router performs the actual launch.
     */
    public static void startIntegralPage(Context context) {
        AppRouter.getInstance().startIntegralActivity(context);
    }

    /**
     * The presenter gets this activity as its view, so its results come back through the on*
     * methods below.
     */
    @Override
    protected IntegralView2 createPresenter() {
        return new IntegralPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    /**
     * Nothing is restored here; onResume reloads the whole page from the server.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }

    /**
     * No toolbar is shown; the layout supplies its own back button, iv_back, which onClick
     * handles.
     */
    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * The base setup runs first, then these settings are chained onto the shared immersionBar, and
     * init() applies them.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.color_write)
                .navigationBarEnable(true)
                .init();
    }

    /**
     * Binds the views and gives each list its layout manager: sign-in records and vouchers scroll
     * horizontally, tasks vertically. It then routes the header clicks to onClick and attaches the
     * task and voucher listeners.
     */
    @Override
    protected void initData2() {
        myIntegralValue = findViewById(R.id.tv_my_integral_value);
        myIntegralLabel = findViewById(R.id.tv_my_integral);
        signInTimeText = findViewById(R.id.tv_sign_in_time);
        cardTitle = findViewById(R.id.tv_card_title);
        lookAllCard = findViewById(R.id.tv_look_all_card);
        integralStore = findViewById(R.id.tv_integral_store);
        emptyCardDiscounts = findViewById(R.id.tv_empy_card_discounts);
        signInList = findViewById(R.id.rv_sign_in);
        cardList = findViewById(R.id.rv_card);
        taskList = findViewById(R.id.rv_task);
        backButton = findViewById(R.id.iv_back);
        emptyCardLayout = findViewById(R.id.layout_empy_card);

        signInList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        signInList.setAdapter(signInAdapter);

        cardList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        cardList.setAdapter(cardAdapter);

        taskList.setLayoutManager(new LinearLayoutManager(context));
        taskList.setAdapter(taskAdapter);

        // All six views share onClick, which tells them apart by view id.
        integralStore.setOnClickListener(this);
        lookAllCard.setOnClickListener(this);
        backButton.setOnClickListener(this);
        myIntegralLabel.setOnClickListener(this);
        myIntegralValue.setOnClickListener(this);
        emptyCardLayout.setOnClickListener(this);
        taskAdapter.setListener(new IntegralTaskItemAdapter.TaskActionListener() {

            // Claim button. Guests stop at the login prompt. Anyone else triggers a server claim
            // for this mission id.
            @Override
            public void receive(IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO dto) {


                if (UserOperationManager.get().isAnonymous()) {
                    //游客账号，弹出游客提示弹框，让用户去登录
                    showGuestDialog();
                    return;
                }


                // Stored before the request so the success and completion callbacks can match the
                // reply to this mission by id.
                mPendingMission = dto;
                presenter.pointReceive(dto.getId());
            }

            // Go button. The checks run in order: guest, then watch requirement, then mission
            // type. Each failed check stops the action.
            @Override
            public void go(IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO dto) {

                if (UserOperationManager.get().isAnonymous()) {
                    //游客账号，弹出游客提示弹框，让用户去登录
                    showGuestDialog();
                    return;
                }

                // Missions that need a watch go ahead only when the connection state equals 2 and
                // the mission reports watch support. Otherwise a toast explains which condition
                // failed.
                if (dto.isNeedBindWatch()) { //必须要绑定手表

                    if (WearBleManager.getInstance().getConnectState() == 2) {
                        if (!dto.isWatchSupport()) {
                            Toast.makeText(context, getString(R.string.string_not_device), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        //未连接手表
                        Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Unknown type values give null. Such missions do nothing and leave
                // mPendingMissionType unchanged.
                PointMissionTypeEnum type = PointMissionTypeEnum.getByType(dto.getType());

                if (type == null) {
                    return;
                }

                // Recorded before dispatch, because the sleep-music and breathing branches finish
                // later in onResponseTabListData.
                mPendingMissionType = type;

                switch (type) {
                    // The ad mission calls a hook that is empty here and protected so subclasses
                    // can supply the behaviour.
                    case AD:
                        onAdMissionClick();
                        break;
                    case THEME_SKIN:
                        ThemeActivity.start(context);
                        break;
                    // Picks a watch-face screen. With dial classify set and a network connection:
                    // if hasNewVersion is set, member "Y" opens the router's dial store; any other
                    // member value, or no config, opens DialMarket2Activity when selectedIndex is
                    // 12 and DialStoreMainActivity otherwise. If hasNewVersion is not set,
                    // selectedIndex 12 wins first, then an app_resource of "13" opens the router's
                    // store, else DialStoreMainActivity. Each inner break leaves the whole switch.
                    case INSTALL_WATCH_FACE:

                        if (UserOperationManager.get().getDeviceAdapterData() != null && UserOperationManager.get().getDeviceAdapterData().getDialClassify()) {
                            if (NetworkUtils.isNetworkConnected(context)) {
                                if (AppConfig2.hasNewVersion) {
                                    AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
                                    //查看是否是表盘会员 Y是，N否
                                    if (appConfigData != null) {
                                        String member = appConfigData.getMember();
                                        if (member != null && member.equals("Y")) {
                                            AppRouter.getInstance().startDialStoreMainActivity(context);
                                            break;
                                        } else {
                                            if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 12) {
                                                DialMarket2Activity.startActivity(context);
                                                break;
                                            }
                                            DialStoreMainActivity.start(context);
                                            break;
                                        }
                                    } else {
                                        if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 12) {
                                            DialMarket2Activity.startActivity(context);
                                            break;
                                        }
                                        DialStoreMainActivity.start(context);
                                    }
                                } else {
                                    if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 12) {
                                        DialMarket2Activity.startActivity(context);
                                        break;
                                    }
                                    // The app_resource string resource is compared with the
                                    // literal "13" to choose the router's store.
                                    if ("13".equals(getString(R.string.app_resource))) {
                                        AppRouter.getInstance().startDialStoreMainActivity(context);
                                        break;
                                    }
                                    DialStoreMainActivity.start(context);
                                }
                            } else {
                                showToast(getString(R.string.string_connect_net));
                            }
                        } else {
                            // Reached when there is no device adapter data or dial classify is
                            // off. Here newDialCenter 1 opens DialUpgradeActivity, any value from
                            // 2 to 10 opens DialXkyUpgradeActivity, and other values, or null
                            // adapter data, open nothing.
                            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
                            if (deviceAdapterData != null) {
                                int newDialCenter = deviceAdapterData.getNewDialCenter();
                                if (newDialCenter == 1) {
                                    DialUpgradeActivity.start(context);
                                } else if (newDialCenter == 2 || newDialCenter == 3 || newDialCenter == 4 || newDialCenter == 5 || newDialCenter == 7 || newDialCenter == 8 || newDialCenter == 9 || newDialCenter == 6 || newDialCenter == 10) {
                                    DialXkyUpgradeActivity.launch(context);
                                }
                            }
                        }
                        break;
                    case PLAY_GAME:
                        // The game client is initialised before GameHomeActivity starts, so the
                        // game side has the user's id, name and avatar.
                        if (NetworkUtils.isNetworkConnected(context)) {
                            initGameClient();
                            startActivity(new Intent(context, GameHomeActivity.class));
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                    case LISTEN_SLEEP_MUSIC:
                        // Nothing opens yet: the tab list is requested, and onResponseTabListData
                        // opens the matching tab once it arrives.
                        if (NetworkUtils.isNetworkConnected(context)) {
                            presenter.queryTab();
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                    case SPORT_COURSE:
                        // The event is posted before the main page starts; its string key names
                        // the section for subscribers to show.
                        EventBus.getDefault().post(new ReceivedDataEvent("go_mainactivity_course"));
                        //进入首页
                        MainBaseActivity.start(context);
                        break;
                    case RUN:
                        EventBus.getDefault().post(new ReceivedDataEvent("go_mainactivity_sport"));
                        //进入首页
                        MainBaseActivity.start(context);
                        break;
                    case SHARE_SPORT_REPORT:
                        SportHistoryActivity2.openSportHistory(context, -1);
                        break;
                    case SLEEP_RECORD:
                        // The detail screen receives today's date, formatted by DateUtils.
                        String sleepDate = DateUtils.formatDate(new Date());
                        SleepDetailActivity.startActivity(context, sleepDate);
                        break;
                    case BREATH_TRAINING:
                        if (NetworkUtils.isNetworkConnected(context)) {
                            // Handled like sleep music: onResponseTabListData picks the breathing
                            // tab once the list returns.
                            presenter.queryTab();
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                    case STEP:
                        String stepDate = DateUtils.formatDate(new Date());
                        StepDetailActivity.startActivity(context, stepDate);
                        break;
                    case BUY_WATCH_FACE:
                        if (NetworkUtils.isNetworkConnected(context)) {
                            AppRouter.getInstance().startDialStoreMainActivity(context);
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                    case BUY_THEME_SKIN:
                        if (NetworkUtils.isNetworkConnected(context)) {
                            ThemeActivity.start(context);
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                    case BUY_GAME:
                        if (NetworkUtils.isNetworkConnected(context)) {
                            initGameClient();
                            startActivity(new Intent(context, GameHomeActivity.class));
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                    case BUY_WATCH_FACE_VIP:
                        if (NetworkUtils.isNetworkConnected(context)) {
                            // A shared static flag is set before the dial store opens.
                            AppConfig2.firstRun = true;
                            AppRouter.getInstance().startDialStoreMainActivity(context);
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                    case BUY_GAME_VIP:
                        if (NetworkUtils.isNetworkConnected(context)) {
                            AppRouter.getInstance().startGameVipActivity(context);
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                    case BUY_APP_VIP:
                        if (NetworkUtils.isNetworkConnected(context)) {
                            AppRouter.getInstance().startVipActivity(context);
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                        break;
                }
                dto.toString();
            }
        });

        // Voucher taps go through the same watch check and routing as missions, keyed by coupon
        // type.
        cardAdapter.setListener(dto -> handleStoreItem(dto));
    }

    /**
     * Empty hook for the ad mission; this class shows nothing.
     */
    protected void onAdMissionClick() {
    }

    /**
     * Routes a voucher tap. The same watch-connection gate as the missions comes first, then the
     * screen is chosen by CouponEnum. Coupon types without a case fall to default and do nothing.
     */
    private void handleStoreItem(IntegralHomePageResponse.StoreItemListDTO dto) {

        if (dto.isNeedBindWatch()) {

            if (WearBleManager.getInstance().getConnectState() == 2) {
                if (!dto.isWatchSupport()) {
                    Toast.makeText(context, getString(R.string.string_not_device), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                //未连接手表
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        CouponEnum type = CouponEnum.getById(dto.getType());

        switch (type) {

            case VIP_MEMBER:
                if (NetworkUtils.isNetworkConnected(context)) {
                    AppRouter.getInstance().startVipActivity(context);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
                break;
            case THEME_SKIN:
                if (NetworkUtils.isNetworkConnected(context)) {
                    ThemeActivity.start(context);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
                break;
            // Paid watch faces use the same decision tree as the install-watch-face mission: dial
            // classify, network, hasNewVersion, membership, selectedIndex 12 and the app_resource
            // check, with newDialCenter values 1 and 2–10 as the fallback.
            case PAID_WATCH_FACE:
                if (UserOperationManager.get().getDeviceAdapterData() != null && UserOperationManager.get().getDeviceAdapterData().getDialClassify()) {
                    if (NetworkUtils.isNetworkConnected(context)) {
                        if (AppConfig2.hasNewVersion) {
                            AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
                            //查看是否是表盘会员 Y是，N否
                            if (appConfigData != null) {
                                String member = appConfigData.getMember();
                                if (member != null && member.equals("Y")) {
                                    AppRouter.getInstance().startDialStoreMainActivity(context);
                                    break;
                                } else {
                                    if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 12) {
                                        DialMarket2Activity.startActivity(context);
                                        break;
                                    }
                                    DialStoreMainActivity.start(context);
                                    break;
                                }
                            } else {
                                if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 12) {
                                    DialMarket2Activity.startActivity(context);
                                    break;
                                }
                                DialStoreMainActivity.start(context);
                            }
                        } else {
                            if (AppConfig2.selectedIndex != null && AppConfig2.selectedIndex == 12) {
                                DialMarket2Activity.startActivity(context);
                                break;
                            }
                            if ("13".equals(getString(R.string.app_resource))) {
                                AppRouter.getInstance().startDialStoreMainActivity(context);
                                break;
                            }
                            DialStoreMainActivity.start(context);
                        }
                    } else {
                        showToast(getString(R.string.string_connect_net));
                    }
                } else {
                    DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
                    if (deviceAdapterData != null) {
                        int newDialCenter = deviceAdapterData.getNewDialCenter();
                        if (newDialCenter == 1) {
                            DialUpgradeActivity.start(context);
                        } else if (newDialCenter == 2 || newDialCenter == 3 || newDialCenter == 4 || newDialCenter == 5 || newDialCenter == 7 || newDialCenter == 8 || newDialCenter == 9 || newDialCenter == 6 || newDialCenter == 10) {
                            DialXkyUpgradeActivity.launch(context);
                        }
                    }
                }
                break;
            case SENSOR_MEMBER:
                if (NetworkUtils.isNetworkConnected(context)) {
                    AppRouter.getInstance().startGameVipActivity(context);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
                break;
            case WATCH_FACE_MEMBER:
                if (NetworkUtils.isNetworkConnected(context)) {
                    AppConfig2.firstRun = true;
                    AppRouter.getInstance().startDialStoreMainActivity(context);
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Colours the day count and embeds it in the localised sentence. For example, 5 becomes a
     * coloured "5" markup fragment, String.format places it in the template, and parseMarkupText
     * turns the result into a Spanned, so only the number is coloured.
     */
    private void showSignInDays(int signInDays) {
        String signBaseText = String.format(getString(R.string.string_sign_in_days),
                AppUtils.colorTextWithHex(getResources().getColor(R.color.color_integral_num), String.valueOf(signInDays)));
        Spanned parsed = AppUtils.parseMarkupText(signBaseText);
        signInTimeText.setText(parsed);
    }

    /**
     * The store opens from three views: the store link, the points label and the empty-voucher
     * placeholder. The points value view is also registered in initData2, but its id matches no
     * branch, so it does nothing.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_integral_store || id == R.id.tv_my_integral || id == R.id.layout_empy_card) {
            IntegralStoreActivity.start(context);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_look_all_card) {
            IntegralMineCardListActivity.start(context);
        }
    }

    /**
     * The page reloads each time it becomes visible, so returning from a store or mission screen
     * shows the current balance and progress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.queryIntegralHomePage();
    }

    /**
     * On failure the views keep whatever they last showed.
     */
    @Override
    public void onResponIntegralHomePageFail() {

    }

    /**
     * Fills the page from the home-page reply. Because onResume triggers this, the sign-in dialog
     * appears whenever a reply carries a currentSignIn object.
     */
    @Override
    public void onResponseIntegralHomePage(IntegralHomePageResponse response) {
        response.toString();

        //我的积分
        int point = response.getPoint();
        myIntegralValue.setText(String.valueOf(point));

        //签到天数
        int signedInDay = response.getSignedInDay();
        showSignInDays(signedInDay);

        //本次签到
        IntegralHomePageResponse.CurrentSignInDTO currentSignIn = response.getCurrentSignIn();
        if (currentSignIn != null) {
            int currentSignInPoints = currentSignIn.getPoint();
            SignInDialog signInDialog = new SignInDialog(context);
            signInDialog.build().showSignIn(currentSignInPoints, signedInDay).show();
        }

        //签到记录
        List<IntegralHomePageResponse.SignInListDTO> signInList = response.getSignInList();
        signInAdapter.setData(signInList);

        //我的券包
        List<IntegralHomePageResponse.StoreItemListDTO> storeItemList = response.getStoreItemList();
        // storeEmpty is 1 for a null or empty list. For example, a null list shows the empty
        // layout, hides the card list and leaves the card adapter's previous data untouched; three
        // items show the list and replace the adapter data.
        int storeEmpty = storeItemList == null || storeItemList.size() == 0 ? 1 : 0;
        cardTitle.setText(getString(R.string.app_voucher_obtain));
        emptyCardLayout.setVisibility(storeEmpty != 0 ? View.VISIBLE : View.GONE);
        cardList.setVisibility(storeEmpty != 0 ? View.GONE : View.VISIBLE);
        if (storeEmpty == 0) {
            cardAdapter.setData(storeItemList);
        }

        List<IntegralHomePageResponse.MissionCategoriesDTO> missionCategories = response.getMissionCategories();
        taskAdapter.setData(missionCategories);
    }

    /**
     * Shows the new balance and a success toast. It then looks for the pending mission's id in the
     * returned missions, skipping null entries, copies status, completeCount and maxCount into the
     * pending object, redraws the task list and stops at the first match.
     */
    @Override
    public void onResponsePointReceiveSuccess(IntegralReceiveResponse response) {
        int point = response.getPoint();
        myIntegralValue.setText(String.valueOf(point));
        showToast(getString(R.string.string_collect_success));
        List<IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO> missions = response.getMissions();
        for (IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO missionsDTO : missions) {
            if (missionsDTO == null) {
                continue;
            }

            if (mPendingMission != null && mPendingMission.getId() == missionsDTO.getId()) {
                mPendingMission.setStatus(missionsDTO.getStatus());
                mPendingMission.setCompleteCount(missionsDTO.getCompleteCount());
                mPendingMission.setMaxCount(missionsDTO.getMaxCount());
                taskAdapter.notifyDataSetChanged();
                break;

            }
        }
    }

    /**
     * Only a toast is shown; the pending mission and the balance stay as they were.
     */
    @Override
    public void onResponsePointReceiveFail() {
        showToast(getString(R.string.string_collect_fail));
    }

    /**
     * Same balance and mission update as a successful claim, but without the toast.
     */
    @Override
    public void onPointCompleteCallBack(IntegralReceiveResponse response) {
        int point = response.getPoint();
        myIntegralValue.setText(String.valueOf(point));
        List<IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO> missions = response.getMissions();
        for (IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO missionsDTO : missions) {
            if (missionsDTO == null) {
                continue;
            }

            if (mPendingMission != null && mPendingMission.getId() == missionsDTO.getId()) {
                mPendingMission.setStatus(missionsDTO.getStatus());
                mPendingMission.setCompleteCount(missionsDTO.getCompleteCount());
                mPendingMission.setMaxCount(missionsDTO.getMaxCount());
                taskAdapter.notifyDataSetChanged();
                break;

            }
        }
    }

    /**
     * Failure is ignored; the page keeps its current values.
     */
    @Override
    public void onPointCompleteFail() {
    }

    /**
     * Resets the per-user preferences to logged-out values: bind_device false, identity and token
     * strings blank, and amz_banners set to "[]", an empty JSON array. apply() queues the write
     * rather than blocking.
     */
    private void clearUserCache() {
        SPUtils.getUserEditor(context).putBoolean("bind_device", false)
                .putString("mac", "")
                .putString(SPUtils.userInfoKey, "")
                .putString("amz_shop_id", "")
                .putString("amz_merchant_id", "")
                .putString("amz_banners", "[]")
                .putString("weather_day", "")
                .putString("weather_info", "")
                .putString("wechat_code", "")
                .putString("qq_access_token", "")
                .putString("google_id", "")
                .apply();
    }

    /**
     * Created on first use and reused for later guest taps.
     */
    private TipDialog guestDialog;

    /**
     * Shows the dialog before setting its text and buttons. The listener is replaced on every
     * call, so only the latest one is active.
     */
    private void showGuestDialog() {
        if (guestDialog == null) {
            guestDialog = new TipDialog(this);
        }
        guestDialog.show();
        guestDialog.setTip(getString(R.string.string_guest));
        guestDialog.showTwoButtons(getString(R.string.string_go_to_login), getString(R.string.string_withhold));
        guestDialog.setListener(new TipDialog.TipDialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                UserOperationManager.get().resetDeviceAdapterData();
                HealthSyncManager.getInstance().resetWeekFlag();
                clearUserCache();
                UserOperationManager.get().resetUserInfo();
                WearBleManager.getInstance().disconnectDevice();
                LoginActivity.start(context);
            }
        });
    }

    /**
     * Sets up the game client. Without device adapter data it returns before any setup. Otherwise
     * it picks one of two init strings: the first when hasNewVersion is set and the device reports
     * a watch game membership, the second in every other case. Then it passes the uid as text,
     * with a null name or avatar sent as an empty string.
     */
    private void initGameClient() {
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData == null) {
            return;
        }
        if (AppConfig2.hasNewVersion && deviceAdapterData.isAppWatchGameMember()) {
            SMGameClient.init(MyApp.getInstance(), "SlhVNFJrUTVKWFU1TVVOREpYVTJOakpHSlhVNE9UZ3hKWFUxTWtFd0pYVTFRa00ySlhVM05qZzBKWFUxTVRnMUpYVTFRa0k1SlhWR1JqQXhWakowVjJFeVNYbFVhMmhWWVd4YVUxbHRkRXRqVm5CW", "星河-收费版");
        } else {
            SMGameClient.init(MyApp.getInstance(), "aFdZWHBzVkZadGRIZGxWbEpYVm0wNVZrMXJWalZaVlZwdlYyMU", "星河");
        }
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        String fullName = userInfo.getName();
        int account = userInfo.getUid();
        String headImage = userInfo.getHeadImage();
        SMGameClient.getInstance().setUserInfo(String.valueOf(account), fullName == null ? "" : fullName, headImage == null ? "" : headImage);
    }

    /**
     * Finishes a sleep-music or breathing go action using mPendingMissionType. Sleep music looks
     * for the first tab with type 1 and style 4, breathing for type 2 and style 2. The matching
     * tab's type and union id go to the router together with the whole list. With no match, or any
     * other pending type, nothing opens.
     */
    @Override
    public void onResponseTabListData(List tabList) {
        Objects.toString(tabList);
        PointMissionTypeEnum missionType = mPendingMissionType;
        if (missionType == PointMissionTypeEnum.LISTEN_SLEEP_MUSIC) {
            for (DiscoverTab tab : (List<DiscoverTab>) tabList) {
                if (tab.getType() == 1 && tab.getStyleType() == 4) {
                    AppRouter.getInstance().startDiscoverHomeActivity(context, tab.getType(), tab.getTypeUnionId(), (ArrayList) tabList);
                    return;
                }
            }
        } else if (missionType == PointMissionTypeEnum.BREATH_TRAINING) {
            for (DiscoverTab tab : (List<DiscoverTab>) tabList) {
                if (tab.getType() == 2 && tab.getStyleType() == 2) {
                    AppRouter.getInstance().startDiscoverHomeActivity(context, tab.getType(), tab.getTypeUnionId(), (ArrayList) tabList);
                    return;
                }
            }
        }
    }

    /**
     * A failed tab request leaves the pending go action unfinished, with no message.
     */
    @Override
    public void onResponseTabListFail() {

    }
}
