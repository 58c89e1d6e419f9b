/*
 * Builds the profile and settings screen shown while a wearable may or may not be connected over
 * Bluetooth: rows for account, goals, units, map, about, feedback, updates, VIP and third-party
 * links are bound in initWidgets, and each tap is routed by onClick to an activity, an external
 * link or a presenter call. Row visibility is worked out from global AppConfig2 flags, the device
 * adapter data and VIP data held by UserOperationManager, the current locale and the Bluetooth
 * connection state. initData and the visibility helpers use the views that initWidgets looks up,
 * so it has to run first. Medal records flow from presenter.queryMedal into onResponseMedal, which
 * groups them into the horizontal medal list. Presenter replies, login and device callbacks, and
 * ReceivedDataEvent messages each re-run the matching refresh helper.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MedalItemAdapter2;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.medal.Medal;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.VipResult;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.mvp.presenter.VersionPresenter2;
import com.cylalia.lib_core.mvp.view.activity.AboutActivity2;
import com.cylalia.lib_core.mvp.view.activity.AccountActivity;
import com.cylalia.lib_core.mvp.view.activity.AmazonOrderActivity;
import com.cylalia.lib_core.mvp.view.activity.FeedbackListActivity;
import com.cylalia.lib_core.mvp.view.activity.GoalSettingActivity;
import com.cylalia.lib_core.mvp.view.activity.GoogleFitActivity;
import com.cylalia.lib_core.mvp.view.activity.MapSettingActivity;
import com.cylalia.lib_core.mvp.view.activity.MedalListActivity;
import com.cylalia.lib_core.mvp.view.activity.MedalShareActivity;
import com.cylalia.lib_core.mvp.view.activity.PermissionManageActivity;
import com.cylalia.lib_core.mvp.view.activity.ThirdPartyListActivity;
import com.cylalia.lib_core.mvp.view.activity.UnitSettingActivity;
import com.cylalia.lib_core.mvp.view.activity.WebActivity;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.MedalDialog;

import app.contract.DataRequestPresenter2;
import app.contract.HealthDataView16;

import app.device.WearBleManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineFragment extends BaseBluetoothDataFragment<DataRequestPresenter2> implements HealthDataView16 {


    /**
     * Log tag passed to Logger by the visibility and medal helpers.
     */
    private final String tag = MineFragment.class.getSimpleName();
    protected ImageView vipBadge;
    protected ImageView avatar;
    protected TextView nameText;
    private TextView allMedalText;
    private RecyclerView medalRecycler;
    private RelativeLayout goalSettingLayout;
    private RelativeLayout fastExchangeLayout;
    private RelativeLayout feedbackLayout;
    private TextView unitSettingDesc;
    private TextView mapSettingDesc;
    private TextView updateDesc;
    private TextView feedbackNum;
    private LinearLayout amazonLayout;
    /**
     * Set to true when updateLanguageMapVisibility hides a map row that was visible because the
     * locale is vi or en.
     */
    private boolean mapHidden;
    private RelativeLayout fastHelpLayout;
    private ImageView fastHelpSwitch;
    protected View mapSettingLayout;
    private TextView aboutDesc;
    private RelativeLayout contactUsLayout;
    protected View vipLayout;
    protected View isVipLayout;
    protected TextView vipNameText;
    protected TextView vipDateText;
    protected RelativeLayout vipEndLayout;
    private TextView vipNameText3;
    private TextView vipDateText3;
    protected View notVipLayout;
    /**
     * Cached "metric" preference, default true. It decides which distance medals survive the
     * filter in onResponseMedal and is passed to the adapter and the medal popup, so
     * onMetricChanged re-reads it before querying again.
     */
    private boolean useMetric = true;
    /**
     * The list object handed to medalAdapter; onResponseMedal clears and refills this same
     * instance, because a new list would no longer be the one the adapter was given.
     */
    private List<Medal> medalList;
    private MedalItemAdapter2 medalAdapter;
    private MedalDialog medalDialog;
    /**
     * Contact link taken from the app config reply; the contact row only opens it when isValidUrl
     * accepts it.
     */
    private String contactUrl;
    /**
     * True when the last medal response held at least one record, even if the unit filter then
     * dropped every record.
     */
    protected boolean hasMedals;
    protected View thirdPartyLayout;
    private View facebookLayout;
    private RelativeLayout googleFitLayout;

    /**
     * Shows the reply badge only when the reply count from UserOperationManager exceeds the stored
     * "replay_num" (default 0): 5 against 3 shows it, while 3 against 3 or 2 against 3 hides it.
     * INVISIBLE keeps the badge's space in the row.
     */
    private void updateFeedbackNum() {
        int newReplayNum = UserOperationManager.get().getReplayNum();
        int oldNum = SPUtils.getUserInt(context, "replay_num", 0);
        if (newReplayNum - oldNum > 0) {
            feedbackNum.setVisibility(View.VISIBLE);
        } else {
            feedbackNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up the map row again and re-applies the device-model rule before deciding the Facebook
     * row.
     */
    private void updateFacebookLayout() {
        mapSettingLayout = rootView.findViewById(R.id.device_map_setting_layout);
        updateMapSettingVisibility();
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // If the layout has no Facebook view, facebookLayout stays null, and the exception thrown
        // here is swallowed, so the row is left as it was.
        try {
            if (deviceAdapterData != null) {
                // The row is shown only when the adapter data allows it and AppConfig2.locked is
                // false.
                facebookLayout.setVisibility(deviceAdapterData.isFacebook() && !AppConfig2.locked ? View.VISIBLE : View.GONE);
            } else {
                facebookLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * After binding, re-applies the locale rule for the map row, then clears the stored Amazon
     * shop id, merchant id and banners (an empty JSON array) in the user preferences before
     * recomputing the Amazon row.
     */
    @Override
    public void onResponseBind() {
        Logger.logTagged(MineFragment.class.getSimpleName(), "onResponseUnbind");
        updateLanguageMapVisibility();

        SPUtils.getUserEditor(context)
                .putString("amz_shop_id", "")
                .putString("amz_merchant_id", "")
                .putString("amz_banners", "[]")
                .apply();
        onResponseAmzMac();
    }

    /**
     * Must run before any medal response arrives, because onResponseMedal uses the medalList and
     * medalAdapter created here.
     */
    private void initMedalList() {
        useMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        medalRecycler.setLayoutManager(new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false));
        medalList = new ArrayList<>();
        medalAdapter = new MedalItemAdapter2(context, medalList, useMetric);
        medalRecycler.setAdapter(medalAdapter);
        medalAdapter.setOnItemClickListener(new MedalItemAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap opens the popup for the last record of the tapped group, together with how
                // many records the group holds.
                Medal medal = medalList.get(position);
                List<MedalData> medalDataList = medal.getMedalDataList();
                showMedalPopup(medalDataList.get(medalDataList.size() - 1), medal.getNum(), useMetric);
            }
        });
        // The reply comes back through onResponseMedal, which fills medalList.
        presenter.queryMedal();
    }

    @Override
    public void onUserInfoChanged() {
        super.onUserInfoChanged();
        updateUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        setUserVisibleHint(true);

    }

    /**
     * When AppConfig2.animEnabled is false, the map row is always hidden. Otherwise the locale
     * decides: "en" with the row visible sets mapHidden and hides it, "de" shows it, and "en" with
     * the row already gone leaves it gone. A null language changes nothing.
     */
    protected void updateLanguageMapVisibility() {
        Logger.logInfo(tag, "changeLanguageMap");
        if (AppConfig2.animEnabled) {
            Logger.logInfo(tag, "false");
            String language = LocaleUtils.getLanguage();
            boolean mapVisible = mapSettingLayout.getVisibility() == View.VISIBLE;
            if (mapVisible && language != null && (language.equals("vi") || language.equals("en"))) {
                mapHidden = true;
                mapSettingLayout.setVisibility(View.GONE);
            }
            if (language != null && !language.equals("vi") && !language.equals("en")) {
                mapSettingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Logger.logInfo(tag, "true");
            mapSettingLayout.setVisibility(View.GONE);
        }
    }




    /**
     * Finds every row view and registers this fragment as their click listener, so all taps end up
     * in onClick.
     */
    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        vipBadge = (ImageView) rootView.findViewById(R.id.iv_vip3);
        nameText = (TextView) rootView.findViewById(R.id.mine_name);
        avatar = (ImageView) rootView.findViewById(R.id.mine_icon);
        allMedalText = (TextView) rootView.findViewById(R.id.tv_all_medal);
        medalRecycler = (RecyclerView) rootView.findViewById(R.id.rcy_medal);
        goalSettingLayout = (RelativeLayout) rootView.findViewById(R.id.device_goal_setting_layout);
        fastExchangeLayout = (RelativeLayout) rootView.findViewById(R.id.fast_exchange_ll);
        feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.feedback_ll);
        amazonLayout = (LinearLayout) rootView.findViewById(R.id.amz_ll);
        unitSettingDesc = (TextView) rootView.findViewById(R.id.device_unit_setting_des);
        mapSettingDesc = (TextView) rootView.findViewById(R.id.device_map_setting_des);
        updateDesc = (TextView) rootView.findViewById(R.id.device_update_des);
        feedbackNum = (TextView) rootView.findViewById(R.id.device_feedback_num);
        aboutDesc = (TextView) rootView.findViewById(R.id.device_about_des);
        contactUsLayout = (RelativeLayout) rootView.findViewById(R.id.device_contact_us_layout);
        fastHelpLayout = (RelativeLayout) rootView.findViewById(R.id.device_fast_help_layout);
        fastHelpSwitch = (ImageView) rootView.findViewById(R.id.device_fast_help_switchButton);
        vipLayout = rootView.findViewById(R.id.rl_vip);
        isVipLayout = rootView.findViewById(R.id.rl_is_vip);
        vipNameText = (TextView) rootView.findViewById(R.id.tv_vip_name);
        vipDateText = (TextView) rootView.findViewById(R.id.tv_date);
        vipEndLayout = (RelativeLayout) rootView.findViewById(R.id.rl_vip_end);
        vipNameText3 = (TextView) rootView.findViewById(R.id.tv_vip_name3);
        vipDateText3 = (TextView) rootView.findViewById(R.id.tv_date3);
        notVipLayout = rootView.findViewById(R.id.rl_not_vip);
        googleFitLayout = (RelativeLayout) rootView.findViewById(R.id.device_google_fit_layout);
        avatar.setOnClickListener(this);
        rootView.findViewById(R.id.mine_user_title).setOnClickListener(this);
        rootView.findViewById(R.id.device_goal_setting_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_unit_setting_layout).setOnClickListener(this);
        // mapSettingLayout must be set here, before the click listener and the visibility helpers
        // below use it.
        mapSettingLayout = rootView.findViewById(R.id.device_map_setting_layout);
        allMedalText.setOnClickListener(this);
        mapSettingLayout.setOnClickListener(this);
        rootView.findViewById(R.id.device_about_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_setting_layout).setOnClickListener(this);
        // Some ids may have no view in this layout; findViewById then returns null, and the catch
        // lets the rest of the setup carry on without that row.
        try {
            rootView.findViewById(R.id.device_help_layout).setOnClickListener(this);
        } catch (Exception e) {
        }
        rootView.findViewById(R.id.device_feedback_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_contact_us_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_update_layout).setOnClickListener(this);
        try {
            rootView.findViewById(R.id.device_permission_layout).setOnClickListener(this);
        } catch (Exception e) {
        }
        rootView.findViewById(R.id.device_google_fit_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_course).setOnClickListener(this);
        try {
            rootView.findViewById(R.id.device_strava_layout).setOnClickListener(this);
        } catch (Exception e) {
        }
        try {
            facebookLayout = rootView.findViewById(R.id.device_feedbook_layout);
            facebookLayout.setOnClickListener(this);
        } catch (Exception e) {
        }
        try {
            thirdPartyLayout = rootView.findViewById(R.id.device_third_party_layout);
            thirdPartyLayout.setOnClickListener(this);
        } catch (Exception e) {
        }
        fastHelpSwitch.setOnClickListener(this);
        fastExchangeLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        // Runs after facebookLayout is looked up above, since it sets that row's visibility.
        updateFacebookLayout();
        // With no connection the map row follows the locale rule; with a connected device it
        // follows the device-model rule.
        if (!WearBleManager.getInstance().isConnected()) {
            updateLanguageMapVisibility();
        } else {
            updateMapSettingVisibility();
        }
    }

    /**
     * Hides the row when AppConfig2.animEnabled is false and shows it when there is no adapter
     * data. Otherwise the device number decides: 21052 hides the row, and any number not in the
     * list below shows it.
     */
    protected void updateMapSettingVisibility() {
        Logger.logInfo(tag, "changeNumMap");
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (!AppConfig2.animEnabled) {
            Logger.logInfo(tag, "true");
            mapSettingLayout.setVisibility(View.GONE);
            return;
        }
        Logger.logInfo(tag, "false");
        if (deviceAdapterData != null) {
            int num = deviceAdapterData.getNumber();
            // these device models have no map setting
            if (num != 21051
                    && num != 21052
                    && num != 21121
                    && num != 21111) {
                mapSettingLayout.setVisibility(View.VISIBLE);
            } else {
                mapSettingLayout.setVisibility(View.GONE);
            }
        } else {
            mapSettingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The VIP badge and row appear only when AppConfig2.hasNewVersion is set and the adapter data
     * reports isAppMember; only then is updateVipInfo called to fill them.
     */
    protected void updateVipState() {
        Logger.logInfo("hq", "checkSupportVip");
        if (AppConfig2.hasNewVersion) {
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            if (deviceAdapterData != null && deviceAdapterData.isAppMember()) {
                Logger.logInfo("hq", "visible");
                vipBadge.setVisibility(View.VISIBLE);
                vipLayout.setVisibility(View.VISIBLE);
                updateVipInfo();
            } else {
                Logger.logInfo("hq", "gone");
                vipBadge.setVisibility(View.GONE);
                vipLayout.setVisibility(View.GONE);
            }
        } else {
            vipBadge.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of three looks. Membership type 1 with a time unit shows the active panel with a
     * title and end date. Type 1 with no unit shows the not-VIP panel but leaves vipEndLayout
     * unchanged. Any other type, or no data, shows the not-VIP panel and also hides vipEndLayout.
     */
    protected void updateVipInfo() {
        VipTotal vipTotal = UserOperationManager.get().getVipTotal();
        Objects.toString(vipTotal);
        if (vipTotal != null && vipTotal.getAppMember() != null) {
            VipResult vipResult = vipTotal.getAppMember();
            if (vipResult.getMembershipType() == 1) {
                isVipLayout.setVisibility(View.VISIBLE);
                notVipLayout.setVisibility(View.INVISIBLE);
                String unit = vipResult.getValidTimeUnit();
                if (unit != null) {
                    // Keeps only the part before the first space, so an end time "D T" is shown as
                    // "D".
                    String endTime = vipResult.getEndTime().split(" ")[0];
                    // The unit letter w, m, q or y selects the matching title type; any other
                    // value falls back to type 1.
                    if (unit.equals("w")) {
                        vipNameText.setText(getString(R.string.app_vip_title, getString(R.string.app_name), getString(R.string.app_vip_type2)));
                    } else if (unit.equals("m")) {
                        vipNameText.setText(getString(R.string.app_vip_title, getString(R.string.app_name), getString(R.string.app_vip_type3)));
                    } else if (unit.equals("q")) {
                        vipNameText.setText(getString(R.string.app_vip_title, getString(R.string.app_name), getString(R.string.app_vip_type4)));
                    } else if (unit.equals("y")) {
                        vipNameText.setText(getString(R.string.app_vip_title, getString(R.string.app_name), getString(R.string.app_vip_type5)));
                    } else {
                        vipNameText.setText(getString(R.string.app_vip_title, getString(R.string.app_name), getString(R.string.app_vip_type1)));
                    }
                    vipDateText.setText(getString(R.string.app_vip_date, endTime));
                    vipBadge.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.head_vip_icon));
                } else {
                    vipBadge.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.head_not_vip_icon));
                    isVipLayout.setVisibility(View.INVISIBLE);
                    notVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                vipBadge.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.head_not_vip_icon));
                isVipLayout.setVisibility(View.INVISIBLE);
                vipEndLayout.setVisibility(View.INVISIBLE);
                notVipLayout.setVisibility(View.VISIBLE);
            }
        } else {
            vipBadge.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.head_not_vip_icon));
            isVipLayout.setVisibility(View.INVISIBLE);
            vipEndLayout.setVisibility(View.INVISIBLE);
            notVipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Google Fit row is shown only for logged-in users. The user info, Amazon row and medal
     * list are then filled in, and the app config request is sent, whose reply lands in
     * onResponseAppConfigSuccess.
     */
    @Override
    protected void initData() {
        if (AppConfig2.loggedIn) {
            googleFitLayout.setVisibility(View.VISIBLE);
        } else {
            googleFitLayout.setVisibility(View.GONE);
        }
        updateUserInfo();
        onResponseAmzMac();
        initMedalList();
        presenter.requestAppConfig();

        // The update row's description shows the current device MAC from AppConfig2.
        updateDesc.setText(AppConfig2.currentDeviceMac);
        aboutDesc.setText(getString(R.string.app_about_des, getString(R.string.app_name)));

    }


    /**
     * The presenter is handed this fragment as its view, so its replies come back through the
     * onResponse callbacks below.
     */
    @Override
    protected DataRequestPresenter2 createPresenter() {
        return new VersionPresenter2(this);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDeviceAdapterInfoChanged() {
        super.onDeviceAdapterInfoChanged();
        // New adapter data can change both the Facebook row and the map row, and
        // updateFacebookLayout refreshes both.
        updateFacebookLayout();
    }

    @Override
    public void onLoginFail() {
        super.onLoginFail();
        // The name and avatar are redrawn after a failed login as well as a successful one, so a
        // stale profile is never left on screen.
        updateUserInfo();
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        updateUserInfo();
    }

    /**
     * Falls back to string_nickname when there is no user info or the name is empty. The default
     * icon is used when there is no head image; otherwise ImageLoader loads the head image as a
     * circle into the avatar.
     */
    private void updateUserInfo() {
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            nameText.setText(userInfo.getName());
        } else {
            nameText.setText(getString(R.string.string_nickname));
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.getHeadImage())) {
            avatar.setImageResource(R.mipmap.ic_user_icon_default);
        } else {
            ImageLoader.getInstance(context).loadCircleUrl(userInfo.getHeadImage(), avatar);
        }
    }

    /**
     * The base handler runs first, then the view id selects the action; ids with no matching
     * branch do nothing.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.mine_icon || id == R.id.mine_user_title) {
            AccountActivity.startAccountActivity2(context);
        } else if (id == R.id.device_goal_setting_layout) {
            GoalSettingActivity.start(context);
        } else if (id == R.id.device_unit_setting_layout) {
            UnitSettingActivity.launch(context);
        } else if (id == R.id.device_map_setting_layout) {
            MapSettingActivity.start(context);
        } else if (id == R.id.device_about_layout) {
            AboutActivity2.start(context);
        } else if (id == R.id.device_fast_help_switchButton) {
            // Reads the current setting (default true) and stores its inverse. Turning it on adds
            // the floating menu and turning it off removes it, and the icon shows the new state,
            // so an old value of true gives the off icon. The host activity must be a BaseActivity
            // or the cast throws.
            boolean isFastHelpto = (boolean) SPUtils.getUserPreference(context, "fast_help", true);
            SPUtils.putUserValue(context, "fast_help", !isFastHelpto);
            if (!isFastHelpto) {
                ((BaseActivity) getActivity()).initFloatingMenu();
            } else {
                ((BaseActivity) getActivity()).removeFloatingView();
            }
            fastHelpSwitch.setImageResource(isFastHelpto ? R.mipmap.ic_switch_off : R.mipmap.ic_switch_on);
        } else if (id == R.id.device_contact_us_layout) {
            // An invalid or missing contact URL makes this tap do nothing.
            if (this.isValidUrl(contactUrl)) {
                WebActivity.launchWithUrl(context, 4, contactUrl);
            }
        } else if (id == R.id.device_setting_layout) {
            // no action for this entry
        } else if (id == R.id.device_feedback_layout) {
            FeedbackListActivity.startActivity(context);
        } else if (id == R.id.device_update_layout) {
            // When selectedIndex is null or 0, the store listing for this package is opened
            // through a market URI. If no app can handle it, startActivity throws and a chooser
            // for a web download page is opened instead. Any other index asks the presenter to
            // check for updates, and the reply goes to onResponseVersionSuccess or
            // onResponseVersionFail.
            if (AppConfig2.selectedIndex == null || AppConfig2.selectedIndex == 0) {
                try {
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (Exception e) {
                    Intent i = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.app-download.example/i.htm")), "Open with");
                    context.startActivity(i);
                    e.printStackTrace();
                }
            } else {
                if (presenter != null) {
                    presenter.checkUpdate();
                }
            }
        } else if (id == R.id.fast_exchange_ll) {
            AmazonOrderActivity.start(requireActivity(), 1);
        } else if (id == R.id.feedback_ll) {
            AmazonOrderActivity.start(requireActivity(), 2);
        } else if (id == R.id.device_permission_layout) {
            PermissionManageActivity.start(requireActivity());
        } else if (id == R.id.device_google_fit_layout) {
            GoogleFitActivity.start(requireActivity());
        } else if (id == R.id.device_course) {
            // no action for this entry
        } else if (id == R.id.tv_all_medal) {
            MedalListActivity.start(context);

        } else if (id == R.id.rl_vip) {
            AppRouter.getInstance().startVipActivity(context);
        } else if (id == R.id.device_strava_layout) {
            // Builds an authorization-code request with the app id, "activity:write,read" scope,
            // and a redirect URI formed as AppConstants.appName + "://" +
            // AppConstants.serverDomain.
            Uri uri = Uri.parse("https://www.strava.com/oauth/mobile/authorize")
                    .buildUpon()
                    .appendQueryParameter("client_id", AppConstants.appId)
                    .appendQueryParameter("redirect_uri", AppConstants.appName + "://" + AppConstants.serverDomain)
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("approval_prompt", "auto")
                    .appendQueryParameter("scope", "activity:write,read")
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (id == R.id.device_feedbook_layout) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/example")));
        } else if (id == R.id.device_third_party_layout) {
            ThirdPartyListActivity.start(context);
        }
    }

    /**
     * Maps event type strings to refreshes: "vip_result" redraws the VIP panel,
     * "change_device_adapter_info" re-checks VIP support, and "receive_repay_num" updates the
     * reply badge; other types only reach the base class.
     */
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        switch (event.getType()) {
            case "vip_result":
                updateVipInfo();
                break;
            case "change_device_adapter_info":
                updateVipState();
                break;
            case "receive_repay_num":
                updateFeedbackNum();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseAmzMac() {
        super.onResponseAmzMac();
        if (WearBleManager.getInstance().isConnected()
                && 3 == WearBleManager.getInstance().getDeviceType()) {
            long amzShopId = UserOperationManager.get().getAmazonShopId();
            long amzMerchantId = UserOperationManager.get().getAmazonMerchantId();
            if (amzShopId == -1 || amzMerchantId == -1) {
                amazonLayout.setVisibility(View.GONE);
            } else {
                amazonLayout.setVisibility(View.VISIBLE);
            }
        } else {
            amazonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData data) {
        // The fast-help row appears only when the config switch is exactly "Y"; a null config, an
        // empty value or any other value hides it.
        String fastHelpSwitch = data != null ? data.getQuickHelpSwitch() : null;
        if (!TextUtils.isEmpty(fastHelpSwitch)) {
            if ("Y".equals(fastHelpSwitch)) {
                boolean isFastHelpto = (boolean) SPUtils.getUserPreference(context, "fast_help", true);
                // The icon follows the stored "fast_help" preference (default true means on), not
                // the server switch.
                this.fastHelpSwitch.setImageResource(isFastHelpto ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                fastHelpLayout.setVisibility(View.VISIBLE);
            } else {
                fastHelpLayout.setVisibility(View.GONE);
            }
        } else {
            fastHelpLayout.setVisibility(View.GONE);
        }
        // With a config whose contact URL fails isValidUrl, the contact row's visibility is left
        // as it was; only a null config hides it.
        if (data != null) {
            Logger.logMessage("app data = " + data);
            contactUrl = data.getContactUrl();
            if (this.isValidUrl(contactUrl)) {
                contactUsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            contactUsLayout.setVisibility(View.GONE);
        }
    }

    private boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        String regex = "(ht)tp(s?)://[0-9a-zA-Z]([-.\\w]*[0-9a-zA-Z])*(:([0-9])*)*(/?)([a-zA-Z0-9\\-.?,'/\\\\&%+$#_=]*)?";
        Pattern patt = Pattern.compile(regex);
        Matcher matcher = patt.matcher(url.trim());
        return matcher.matches();
    }

    @Override
    public void onResponseMedal(List medals) {
        super.onResponseMedal(medals);
        Logger.logInfo(tag, "onResponseMedal");
        // The list is cleared in place first, so each response fully replaces what was shown.
        medalList.clear();
        // No records gives three empty placeholders with types 1001, 1002 and 1003 and a count of
        // 0.
        if (medals == null || medals.size() <= 0) {
            hasMedals = false;
            Medal medal;
            medal = new Medal();
            medal.setType(1001);
            medal.setNum(0);
            medalList.add(medal);
            medal = new Medal();
            medal.setType(1002);
            medal.setNum(0);
            medalList.add(medal);
            medal = new Medal();
            medal.setType(1003);
            medal.setNum(0);
            medalList.add(medal);
            medalAdapter.notifyDataSetChanged();
        } else {
            hasMedals = true;
            Logger.logInfo(tag, "onResponseMedal size = " + medals.size());
            // A LinkedHashMap keeps groups in the order their icon id first appears. Putting an
            // existing key back below keeps its position.
            Map<Integer, List<MedalData>> medalLists = new LinkedHashMap<>();
            for (Object item : medals) {
                MedalData medalData = (MedalData) item;
                List<MedalData> list;
                int type = medalData.getIconId();
                // distance medals are kept only when their unit matches the current setting
                if (medalData.getIconId() >= 201 && medalData.getIconId() <= 224) {
                    if (useMetric && medalData.getUnitType() == 0) {
                    } else if (!useMetric && medalData.getUnitType() == 1) {
                    } else {
                        Logger.logTagged(tag, "unit type not match");
                        continue;
                    }
                }
                list = medalLists.get(type);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(medalData);
                medalLists.put(type, list);
            }
            // Each icon id becomes one Medal whose count is the number of records in its group.
            for (Map.Entry<Integer, List<MedalData>> entry : medalLists.entrySet()) {
                List<MedalData> value = entry.getValue();
                Integer key = entry.getKey();
                Medal medal = new Medal();
                medal.setType(key);
                medal.setNum(value.size());
                medal.setMedalDataList(value);
                medalList.add(medal);
            }
            // Pads to three entries with type i + 1000. One group adds 1002 and 1003, two groups
            // add 1003, and zero groups left after filtering add 1001 to 1003 while hasMedals
            // stays true.
            if (medalList.size() < 3) {
                for (int i = medalList.size() + 1; i < 4; i++) {
                    Medal medal = new Medal();
                    medal.setType(i + 1000);
                    medal.setNum(0);
                    medalList.add(medal);
                }
            }
            medalAdapter.notifyDataSetChanged();
        }
        // Called after every medal response, with or without records.
        onMedalStateChanged(hasMedals);
    }

    /**
     * Empty hook for subclasses, given hasMedals once the medal list has been refreshed.
     */
    protected void onMedalStateChanged(boolean medalsPresent) {

    }

    @Override
    public void onResponseVersionFail() {
        showToast(getString(R.string.string_app_version_not_available));
    }

    @Override
    public void onResponseVersionSuccess(ServerAppVersionBean serverAppVersionBean) {
        serverAppVersionBean.getNumber();
        // Only a version number above 100 shows a dialog with the server's content; any other
        // number shows the same toast as a failed check.
        if (serverAppVersionBean.getNumber() > 100) {
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.string_tip))
                    .setMessage(serverAppVersionBean.getContent())
                    .setPositiveButton(getString(R.string.sure), null).create().show();
        } else {
            showToast(getString(R.string.string_app_version_not_available));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local useMetric only affects the label here; the field used by the medal filter is
        // updated in onMetricChanged.
        boolean useMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        boolean useCelsius = (boolean) SPUtils.getUserPreference(context, "temperature", true);
        StringBuffer sb = new StringBuffer();
        // Joins the metric or imperial label and the Celsius or Fahrenheit label with "、"; both
        // preferences default to true.
        sb.append(getString(useMetric ? R.string.string_metric : R.string.string_imperial))
                .append("、")
                .append(getString(useCelsius ? R.string.string_celsius : R.string.string_fahrenheit));
        unitSettingDesc.setText(sb.toString());
        boolean useAMap = MapChoice.shouldUseAMap(context);
        // Without Play services the description is always app_amap; with them,
        // MapChoice.shouldUseAMap picks app_amap or app_google_map.
        if (MapChoice.isGooglePlayAvailable(context)) {
            mapSettingDesc.setText(getString(useAMap ? R.string.app_amap : R.string.app_google_map));
        } else {
            mapSettingDesc.setText(getString(R.string.app_amap));
        }
        // The reply badge and VIP state are recomputed on every resume, since they can change
        // while other screens are open.
        updateFeedbackNum();
        updateVipState();
    }

    /**
     * 勋章弹窗
     */
    private void showMedalPopup(MedalData data, int medalNum, boolean isMetric) {
        // A new dialog is built each time and stored in medalDialog so the listener can dismiss
        // it. Close only dismisses it, while share dismisses it and then opens the share screen
        // for this record.
        medalDialog = new MedalDialog(getActivity(), data, medalNum, isMetric).build();
        medalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_close) {
                    medalDialog.dismiss();
                } else if (v.getId() == R.id.tv_share) {
                    medalDialog.dismiss();
                    MedalShareActivity.start(context, data);
                }
            }
        });
        medalDialog.show();
    }

    @Override
    public void onSaveMedalSuccess() {
        super.onSaveMedalSuccess();
        // Saving or uploading medals, whether it succeeds or fails, is followed by a fresh query
        // so the list matches the stored records.
        presenter.queryMedal();
    }

    @Override
    public void onUploadMedalFail() {
        super.onUploadMedalFail();
        presenter.queryMedal();
    }

    @Override
    public void onUploadMedalSuccess() {
        super.onUploadMedalSuccess();
        presenter.queryMedal();
    }

    @Override
    public void onServiceUserInfo() {
        super.onServiceUserInfo();
        updateUserInfo();
    }

    @Override
    public void onMetricChanged() {
        super.onMetricChanged();
        // The preference is re-read before the query so the unit filter in onResponseMedal uses
        // the new setting.
        useMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        presenter.queryMedal();
    }

    @Override
    public void onConnectFail() {
        super.onConnectFail();
    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
    }
}
