package com.cylalia.lib_core.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.cylalia.lib_core.base.BaseFragment;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialXkyData;
import com.cylalia.lib_core.bean.pay.PayOrder;
import com.cylalia.lib_core.bean.theme.ThemeInfo;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.view.fragment.ActionFragment;
import com.cylalia.lib_core.mvp.view.fragment.BreathFragment;
import com.cylalia.lib_core.mvp.view.fragment.DialMarketNewFragment;
import com.cylalia.lib_core.mvp.view.fragment.DialVIPFragment;
import com.cylalia.lib_core.mvp.view.fragment.ExercisePlanFragment;
import com.cylalia.lib_core.mvp.view.fragment.MeditationFragment;
import com.cylalia.lib_core.mvp.view.fragment.NoiseFragment;

import java.util.ArrayList;

/**
 * The one router every screen calls: each call is handed on to the AppNavigator the application
 * sets with setDelegate, so the library reaches the app module's screens without naming them.
 */
public class AppRouter implements AppNavigator {

    private static final AppRouter INSTANCE = new AppRouter();

    private AppNavigator delegate;

    private AppRouter() {
    }

    public static AppRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Set once by the Application in onCreate; a call before that throws NullPointerException.
     */
    public void setDelegate(AppNavigator delegate) {
        this.delegate = delegate;
    }

    @Override
    public void startFirmwareUpgradeActivity(Context context, boolean isForce) {
        delegate.startFirmwareUpgradeActivity(context, isForce);
    }

    @Override
    public void startFirmwareXkyUpgradeActivity(Context context, boolean isForce) {
        delegate.startFirmwareXkyUpgradeActivity(context, isForce);
    }

    @Override
    public void startScanDeviceActivity(Context context) {
        delegate.startScanDeviceActivity(context);
    }

    @Override
    public void startPermissionActivity(Context context) {
        delegate.startPermissionActivity(context);
    }

    @Override
    public void startPermissionManageActivity(Context context) {
        delegate.startPermissionManageActivity(context);
    }

    @Override
    public void startSleepMusicActivity(Context context, SleepMusicInfo sleepMusicInfo) {
        delegate.startSleepMusicActivity(context, sleepMusicInfo);
    }

    @Override
    public void startSleepMusicActivity(Context context, SleepMusicInfo sleepMusicInfo, boolean isActivity) {
        delegate.startSleepMusicActivity(context, sleepMusicInfo, isActivity);
    }

    @Override
    public void startBreathActivity(Context context, DiscoverBreathInfo discoverRecommendInfo) {
        delegate.startBreathActivity(context, discoverRecommendInfo);
    }

    @Override
    public ActionFragment getActionFragment() {
        return delegate.getActionFragment();
    }

    @Override
    public BreathFragment getBreathFragment(int type, int sortId) {
        return delegate.getBreathFragment(type, sortId);
    }

    @Override
    public MeditationFragment getMeditationFragment(int meditTab, int tabId) {
        return delegate.getMeditationFragment(meditTab, tabId);
    }

    @Override
    public NoiseFragment getNoiseFragment(int type, int sortId) {
        return delegate.getNoiseFragment(type, sortId);
    }

    @Override
    public ExercisePlanFragment getPlanFragment(int planTab, int tabId) {
        return delegate.getPlanFragment(planTab, tabId);
    }

    @Override
    public BaseFragment getDiscoverHome() {
        return delegate.getDiscoverHome();
    }

    @Override
    public Fragment getShortTv() {
        return delegate.getShortTv();
    }

    @Override
    public void startDiscoverHomeActivity(Context context, int position, int tabId, ArrayList<DiscoverTab> tabList) {
        delegate.startDiscoverHomeActivity(context, position, tabId, tabList);
    }

    @Override
    public Intent getMainActivity(Context context) {
        return delegate.getMainActivity(context);
    }

    @Override
    public void startThirdPartyListActivity(Context context) {
        delegate.startThirdPartyListActivity(context);
    }

    @Override
    public void startMainActivity(Context context) {
        delegate.startMainActivity(context);
    }

    @Override
    public void startLoginActivity(Context context) {
        delegate.startLoginActivity(context);
    }

    @Override
    public void startPrivacyPolicyActivity(Context context) {
        delegate.startPrivacyPolicyActivity(context);
    }

    @Override
    public void startWebViewActivity(Context context, int activeTitle, String url) {
        delegate.startWebViewActivity(context, activeTitle, url);
    }

    @Override
    public void startWebViewActivity(Context context, int activeTitle) {
        delegate.startWebViewActivity(context, activeTitle);
    }

    @Override
    public void startAccountActivity(Context context) {
        delegate.startAccountActivity(context);
    }

    @Override
    public void startAboutActivity(Context context) {
        delegate.startAboutActivity(context);
    }

    @Override
    public void startUserInfoActivity(Context context) {
        delegate.startUserInfoActivity(context);
    }

    @Override
    public void startSportDetailActivity(Context context, String recordTime, boolean isSkip) {
        delegate.startSportDetailActivity(context, recordTime, isSkip);
    }

    @Override
    public void startVipActivity(Context context) {
        delegate.startVipActivity(context);
    }

    @Override
    public void startDeviceMoreActivity(Context context) {
        delegate.startDeviceMoreActivity(context);
    }

    @Override
    public void startSetUserInfoActivity(Activity context, int sex) {
        delegate.startSetUserInfoActivity(context, sex);
    }

    @Override
    public void startAddAlarmClockActivity(Activity context, AlarmClockData alarmClockData, int openPage) {
        delegate.startAddAlarmClockActivity(context, alarmClockData, openPage);
    }

    @Override
    public void startRepeatActivity(Activity context, ArrayList<String> dateList, int weekDays) {
        delegate.startRepeatActivity(context, dateList, weekDays);
    }

    @Override
    public void startDialUpgradeActivity(Context context) {
        delegate.startDialUpgradeActivity(context);
    }

    @Override
    public void startDialXkyUpgradeActivity(Context context) {
        delegate.startDialXkyUpgradeActivity(context);
    }

    @Override
    public void startDialManageActivity(Context context) {
        delegate.startDialManageActivity(context);
    }

    @Override
    public void startReminderSettingActivity(Context context, int type) {
        delegate.startReminderSettingActivity(context, type);
    }

    @Override
    public void startDeviceLogoActivity(Context context) {
        delegate.startDeviceLogoActivity(context);
    }

    @Override
    public void startOnePixelActivity(Context context) {
        delegate.startOnePixelActivity(context);
    }

    @Override
    public void startCameraActivity(Context context) {
        delegate.startCameraActivity(context);
    }

    @Override
    public void startFindPhoneActivity(Context context) {
        delegate.startFindPhoneActivity(context);
    }

    @Override
    public DialMarketNewFragment getDialMarketNewFragment() {
        return delegate.getDialMarketNewFragment();
    }

    @Override
    public DialVIPFragment getDialVIPFragment() {
        return delegate.getDialVIPFragment();
    }

    @Override
    public void startDialMarketCustomActivity(Context context, int position) {
        delegate.startDialMarketCustomActivity(context, position);
    }

    @Override
    public void startDialXkyCustomActivity(Context context, DialXkyData dialXkyData) {
        delegate.startDialXkyCustomActivity(context, dialXkyData);
    }

    @Override
    public void startDialCustomHomeActivity(Context context, int position) {
        delegate.startDialCustomHomeActivity(context, position);
    }

    @Override
    public void startDialDetailsActivity(Context context, WatchFaceData dialDetailData) {
        delegate.startDialDetailsActivity(context, dialDetailData);
    }

    @Override
    public void startDialDetailsActivity(Context context, PayOrder dialOrderInfo) {
        delegate.startDialDetailsActivity(context, dialOrderInfo);
    }

    @Override
    public void startDialStoreMainActivity(Context context) {
        delegate.startDialStoreMainActivity(context);
    }

    @Override
    public void startDialStoreListActivity(Context context, int position, int category, ArrayList<DataEntity> listTitle) {
        delegate.startDialStoreListActivity(context, position, category, listTitle);
    }

    @Override
    public void startDialStoreListActivity(Context context, int position, String userId, String inputId, int type, ArrayList<DataEntity> listTitle) {
        delegate.startDialStoreListActivity(context, position, userId, inputId, type, listTitle);
    }

    @Override
    public void startDialThemeDialFaceListActivity(Context context, int position, int category, ArrayList<DataEntity> listTitle) {
        delegate.startDialThemeDialFaceListActivity(context, position, category, listTitle);
    }

    @Override
    public void startDialThemeDialFaceListActivity(Context context, int position, String userId, String inputId, int type, ArrayList<DataEntity> listTitle) {
        delegate.startDialThemeDialFaceListActivity(context, position, userId, inputId, type, listTitle);
    }

    @Override
    public void startDialWatchFaceCustomActivity(Context context) {
        delegate.startDialWatchFaceCustomActivity(context);
    }

    @Override
    public void startDialWatchFaceCustomForVideoActivity(Context context) {
        delegate.startDialWatchFaceCustomForVideoActivity(context);
    }

    @Override
    public void startDialWatchFaceCustomFreeActivity(Context context) {
        delegate.startDialWatchFaceCustomFreeActivity(context);
    }

    @Override
    public void startDialWatchFaceCustomFreeForVideoActivity(Context context) {
        delegate.startDialWatchFaceCustomFreeForVideoActivity(context);
    }

    @Override
    public void startSpo2DetailActivity(Context context, String recordTime) {
        delegate.startSpo2DetailActivity(context, recordTime);
    }

    @Override
    public void startContactsActivity(Activity context, ArrayList<String> phoneList, int maxNumber, int type) {
        delegate.startContactsActivity(context, phoneList, maxNumber, type);
    }

    @Override
    public void startThemeInfoActivity(Context context, ThemeInfo dataEntity) {
        delegate.startThemeInfoActivity(context, dataEntity);
    }

    @Override
    public void startGoalSettingActivity(Context context) {
        delegate.startGoalSettingActivity(context);
    }

    @Override
    public void startUnitSettingActivity(Context context) {
        delegate.startUnitSettingActivity(context);
    }

    @Override
    public void startUnitSettingActivity2(Context context) {
        delegate.startUnitSettingActivity2(context);
    }

    @Override
    public void startAlarmClockReminderActivity(Context context) {
        delegate.startAlarmClockReminderActivity(context);
    }

    @Override
    public void startHealthDetailActivity(Context context, int openPage) {
        delegate.startHealthDetailActivity(context, openPage);
    }

    @Override
    public void startLittleVideoActivity(Context context) {
        delegate.startLittleVideoActivity(context);
    }

    @Override
    public void startWXTestActivity(Context context) {
        delegate.startWXTestActivity(context);
    }

    @Override
    public void startWXVerifySliderActivity(Context context) {
        delegate.startWXVerifySliderActivity(context);
    }

    @Override
    public void startWXVerifyCodeActivity(Context context) {
        delegate.startWXVerifyCodeActivity(context);
    }

    @Override
    public void startIntegralActivity(Context context) {
        delegate.startIntegralActivity(context);
    }

    @Override
    public void startContactSyncActivity(Context context) {
        delegate.startContactSyncActivity(context);
    }

    @Override
    public void startSetSportGoalActivity(Context context, int sportPosition) {
        delegate.startSetSportGoalActivity(context, sportPosition);
    }

    @Override
    public void startAppStoreActivity(Context context, int[] pageTypes) {
        delegate.startAppStoreActivity(context, pageTypes);
    }

    @Override
    public void startEcgReportDetailActivity(Context context, long dataId, String recordTime) {
        delegate.startEcgReportDetailActivity(context, dataId, recordTime);
    }

    @Override
    public void startEcgReportHistoryActivity(Context context) {
        delegate.startEcgReportHistoryActivity(context);
    }

    @Override
    public void startStepDetailActivity(Context context, String recordTime) {
        delegate.startStepDetailActivity(context, recordTime);
    }

    @Override
    public void startHeartDetailActivity(Context context, String recordTime) {
        delegate.startHeartDetailActivity(context, recordTime);
    }

    @Override
    public void startSleepDetailActivity(Context context, String recordTime) {
        delegate.startSleepDetailActivity(context, recordTime);
    }

    @Override
    public void startFemaleInfoActivity(Context context) {
        delegate.startFemaleInfoActivity(context);
    }

    @Override
    public void startMenstrualAssistantActivity(Context context) {
        delegate.startMenstrualAssistantActivity(context);
    }

    @Override
    public void startGameDetailsActivity(Context context, SMGameInfo gameInfo) {
        delegate.startGameDetailsActivity(context, gameInfo);
    }

    @Override
    public void startGameVipActivity(Context context) {
        delegate.startGameVipActivity(context);
    }

    @Override
    public void startQRCodeDetailActivity(Context context, int type) {
        delegate.startQRCodeDetailActivity(context, type);
    }

    @Override
    public void startNFCSelectActivity(Context context) {
        delegate.startNFCSelectActivity(context);
    }

    @Override
    public void startNFCActivity(Context context, int type, String pageName) {
        delegate.startNFCActivity(context, type, pageName);
    }

    @Override
    public void startTemperatureActivity(Context context) {
        delegate.startTemperatureActivity(context);
    }

    @Override
    public void startSelectQRCodeActivity(Context context) {
        delegate.startSelectQRCodeActivity(context);
    }

    @Override
    public void startAmazonFeedbackActivity(Activity activity, String orderId, int uri) {
        delegate.startAmazonFeedbackActivity(activity, orderId, uri);
    }

    @Override
    public void startAmazonBindMailActivity(Activity activity, int openType) {
        delegate.startAmazonBindMailActivity(activity, openType);
    }

    @Override
    public void startAmazonBindMailRandomActivity(Activity activity, int openType) {
        delegate.startAmazonBindMailRandomActivity(activity, openType);
    }

    @Override
    public void startCourseFinishActivity(Context context, int sportHeart, CourseData courseData, long timeStart, int type, float exceedRate) {
        delegate.startCourseFinishActivity(context, sportHeart, courseData, timeStart, type, exceedRate);
    }

    @Override
    public void startRegisterOrForgetEmailActivity(Activity activity, int openType, int requestCode) {
        delegate.startRegisterOrForgetEmailActivity(activity, openType, requestCode);
    }

    @Override
    public void startAmazonOrderActivity(Activity activity, int uri) {
        delegate.startAmazonOrderActivity(activity, uri);
    }

    @Override
    public void startAmazonFastExchangeActivity(Activity activity, String orderId, int uri) {
        delegate.startAmazonFastExchangeActivity(activity, orderId, uri);
    }

    @Override
    public void startHealthOrderActivity(Activity activity, ActivityResultLauncher<Intent> resultLauncher) {
        delegate.startHealthOrderActivity(activity, resultLauncher);
    }

    @Override
    public void startSportCountdownActivity(Context context, int sportType, int sportStartReason, String form) {
        delegate.startSportCountdownActivity(context, sportType, sportStartReason, form);
    }

    @Override
    public void startSportSelectActivity(Context context, int sportAction) {
        delegate.startSportSelectActivity(context, sportAction);
    }

    @Override
    public void startSportActivity(Context context, int runMode, int sportType, String from) {
        delegate.startSportActivity(context, runMode, sportType, from);
    }

    @Override
    public void startSportHistoryActivity(Context context) {
        delegate.startSportHistoryActivity(context);
    }

    @Override
    public void startSportHistoryActivity2(Context context, int sportAction) {
        delegate.startSportHistoryActivity2(context, sportAction);
    }

    @Override
    public void startMapSettingActivity(Context activity) {
        delegate.startMapSettingActivity(activity);
    }

    @Override
    public void startNotificationListActivity(Context context) {
        delegate.startNotificationListActivity(context);
    }

    @Override
    public void startMtkEcgActivity(Context context) {
        delegate.startMtkEcgActivity(context);
    }

    @Override
    public void startClockDialActivity(Context context) {
        delegate.startClockDialActivity(context);
    }

    @Override
    public void startWxGoService() {
        delegate.startWxGoService();
    }

    @Override
    public void syncWxStep(int step) {
        delegate.syncWxStep(step);
    }
}
