package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.lanremex.WearPro.mvp.activity.AccountActivity;
import com.lanremex.WearPro.mvp.activity.BreathActivity;
import com.lanremex.WearPro.mvp.activity.CourseFinishActivity;
import com.lanremex.WearPro.mvp.activity.DialCustomHomeActivity;
import com.lanremex.WearPro.mvp.activity.DialDetailsActivity2;
import com.lanremex.WearPro.mvp.activity.DialWatchFaceCustomActivity;
import com.lanremex.WearPro.mvp.activity.DialWatchFaceCustomForVideoActivity;
import com.lanremex.WearPro.mvp.activity.DialWatchFaceCustomFreeActivity;
import com.lanremex.WearPro.mvp.activity.DialWatchFaceCustomFreeForVideoActivity;
import com.lanremex.WearPro.mvp.activity.FemaleInfoActivity;
import com.lanremex.WearPro.mvp.activity.GameDetailsActivity;
import com.lanremex.WearPro.mvp.activity.GameVipActivity;
import com.lanremex.WearPro.mvp.activity.HeartDetailActivity;
import com.lanremex.WearPro.mvp.activity.IntegralActivity;
import com.lanremex.WearPro.mvp.activity.MainActivity;
import com.lanremex.WearPro.mvp.activity.PrivacyPolicyActivity;
import com.lanremex.WearPro.mvp.activity.ScanDeviceActivity;
import com.lanremex.WearPro.mvp.activity.SleepDetailActivity;
import com.lanremex.WearPro.mvp.activity.SleepMusicPlayActivity;
import com.lanremex.WearPro.mvp.activity.Spo2DetailActivity;
import com.lanremex.WearPro.mvp.activity.SportHistoryActivity2;
import com.lanremex.WearPro.mvp.activity.StepDetailActivity;
import com.lanremex.WearPro.mvp.activity.ThemeInfoActivity;
import com.lanremex.WearPro.mvp.activity.ThirdPartyListActivity;
import com.lanremex.WearPro.mvp.activity.VipActivity;
import com.lanremex.WearPro.mvp.activity.WXTestActivity;
import com.lanremex.WearPro.mvp.activity.WXVerifyCodeActivity;
import com.lanremex.WearPro.mvp.activity.WXVerifySliderActivity;
import com.lanremex.WearPro.mvp.activity.WebActivity;
import com.lanremex.WearPro.mvp.fragment.ActionFragment;
import com.lanremex.WearPro.mvp.fragment.BreathFragment;
import com.lanremex.WearPro.mvp.fragment.DialMarketNewFragment;
import com.lanremex.WearPro.mvp.fragment.DialVIPFragment;
import com.lanremex.WearPro.mvp.fragment.ExercisePlanFragment;
import com.lanremex.WearPro.mvp.fragment.MeditationFragment;
import com.lanremex.WearPro.mvp.fragment.MyFoundInfoFragment;
import com.lanremex.WearPro.mvp.fragment.NoiseFragment;
import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.cylalia.lib_core.base.BaseFragment;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialXkyData;
import com.cylalia.lib_core.bean.pay.PayOrder;
import com.cylalia.lib_core.bean.theme.ThemeInfo;
import com.cylalia.lib_core.common.AppNavigator;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.view.activity.AboutActivity;
import com.cylalia.lib_core.mvp.view.activity.AddAlarmClockActivity;
import com.cylalia.lib_core.mvp.view.activity.AlarmClockReminderActivity;
import com.cylalia.lib_core.mvp.view.activity.AmazonBindMailActivity;
import com.cylalia.lib_core.mvp.view.activity.AmazonBindMailRandomActivity;
import com.cylalia.lib_core.mvp.view.activity.AmazonFastExchangeActivity;
import com.cylalia.lib_core.mvp.view.activity.AmazonFeedbackActivity;
import com.cylalia.lib_core.mvp.view.activity.AmazonOrderActivity;
import com.cylalia.lib_core.mvp.view.activity.AppStoreActivity;
import com.cylalia.lib_core.mvp.view.activity.CameraActivity;
import com.cylalia.lib_core.mvp.view.activity.ClockDialActivity;
import com.cylalia.lib_core.mvp.view.activity.ContactSyncActivity;
import com.cylalia.lib_core.mvp.view.activity.ContactsActivity;
import com.cylalia.lib_core.mvp.view.activity.DeviceLogoActivity;
import com.cylalia.lib_core.mvp.view.activity.DeviceMoreActivity;
import com.cylalia.lib_core.mvp.view.activity.DialManageActivity;
import com.cylalia.lib_core.mvp.view.activity.DialMarketCustomActivity;
import com.cylalia.lib_core.mvp.view.activity.DialStoreListActivity;
import com.cylalia.lib_core.mvp.view.activity.DialStoreMainActivity;
import com.cylalia.lib_core.mvp.view.activity.DialThemeDialFaceListActivity;
import com.cylalia.lib_core.mvp.view.activity.DialUpgradeActivity;
import com.cylalia.lib_core.mvp.view.activity.DialXkyCustomActivity;
import com.cylalia.lib_core.mvp.view.activity.DialXkyUpgradeActivity;
import com.cylalia.lib_core.mvp.view.activity.DiscoverHomeActivity;
import com.cylalia.lib_core.mvp.view.activity.EcgReportDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.EcgReportHistoryActivity;
import com.cylalia.lib_core.mvp.view.activity.FindPhoneActivity;
import com.cylalia.lib_core.mvp.view.activity.FirmwareUpgradeActivity;
import com.cylalia.lib_core.mvp.view.activity.FirmwareXkyUpgradeActivity;
import com.cylalia.lib_core.mvp.view.activity.GoalSettingActivity;
import com.cylalia.lib_core.mvp.view.activity.HealthDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.HealthOrderActivity;
import com.cylalia.lib_core.mvp.view.activity.LittleVideoActivity;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.mvp.view.activity.MapSettingActivity;
import com.cylalia.lib_core.mvp.view.activity.MenstrualAssistantActivity;
import com.cylalia.lib_core.mvp.view.activity.MtkEcgActivity;
import com.cylalia.lib_core.mvp.view.activity.NFCActivity;
import com.cylalia.lib_core.mvp.view.activity.NFCSelectActivity;
import com.cylalia.lib_core.mvp.view.activity.NotificationListActivity;
import com.cylalia.lib_core.mvp.view.activity.OnePixelActivity;
import com.cylalia.lib_core.mvp.view.activity.PermissionManageActivity;
import com.cylalia.lib_core.mvp.view.activity.PermissionSettingActivity;
import com.cylalia.lib_core.mvp.view.activity.QRCodeDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.QRCodeSelectActivity;
import com.cylalia.lib_core.mvp.view.activity.RegisterOrForgetEmailActivity;
import com.cylalia.lib_core.mvp.view.activity.ReminderSettingActivity;
import com.cylalia.lib_core.mvp.view.activity.RepeatActivity;
import com.cylalia.lib_core.mvp.view.activity.SetSportGoalActivity;
import com.cylalia.lib_core.mvp.view.activity.SetUserInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.SportActivity;
import com.cylalia.lib_core.mvp.view.activity.SportCountdownActivity;
import com.cylalia.lib_core.mvp.view.activity.SportDetailActivity;
import com.cylalia.lib_core.mvp.view.activity.SportHistoryActivity;
import com.cylalia.lib_core.mvp.view.activity.SportSelectActivity;
import com.cylalia.lib_core.mvp.view.activity.TemperatureActivity;
import com.cylalia.lib_core.mvp.view.activity.UnitSettingActivity;
import com.cylalia.lib_core.mvp.view.activity.UnitSettingActivity2;
import com.cylalia.lib_core.mvp.view.activity.UserInfoActivity;
import com.cylalia.lib_core.mvp.view.fragment.DiscoverHome3Fragment;

import java.util.ArrayList;

/**
 * The program's AppNavigator, set on AppRouter by the Application: each route opens the app
 * module's screen where one extends the library screen, else the library screen, with the extras
 * that screen reads. Screens whose own start helper builds the Intent are started through it.
 */
public class DefaultAppNavigator implements AppNavigator {

    @Override
    public void startFirmwareUpgradeActivity(Context context, boolean isForce) {
        context.startActivity(new Intent(context, FirmwareUpgradeActivity.class).putExtra("isAgain", isForce));
    }

    @Override
    public void startFirmwareXkyUpgradeActivity(Context context, boolean isForce) {
        context.startActivity(new Intent(context, FirmwareXkyUpgradeActivity.class).putExtra("isAgain", isForce));
    }

    @Override
    public void startScanDeviceActivity(Context context) {
        context.startActivity(new Intent(context, ScanDeviceActivity.class));
    }

    @Override
    public void startPermissionActivity(Context context) {
        context.startActivity(new Intent(context, PermissionSettingActivity.class));
    }

    @Override
    public void startPermissionManageActivity(Context context) {
        context.startActivity(new Intent(context, PermissionManageActivity.class));
    }

    @Override
    public void startSleepMusicActivity(Context context, SleepMusicInfo sleepMusicInfo) {
        context.startActivity(new Intent(context, SleepMusicPlayActivity.class).putExtra("music", sleepMusicInfo));
    }

    /**
     * isActivity goes in as "flag": the play screen then opens the finish page when playback ends.
     */
    @Override
    public void startSleepMusicActivity(Context context, SleepMusicInfo sleepMusicInfo, boolean isActivity) {
        context.startActivity(new Intent(context, SleepMusicPlayActivity.class)
                .putExtra("music", sleepMusicInfo)
                .putExtra("flag", isActivity));
    }

    @Override
    public void startBreathActivity(Context context, DiscoverBreathInfo discoverRecommendInfo) {
        context.startActivity(new Intent(context, BreathActivity.class).putExtra("data", discoverRecommendInfo));
    }

    @Override
    public ActionFragment getActionFragment() {
        return new ActionFragment();
    }

    @Override
    public BreathFragment getBreathFragment(int type, int sortId) {
        BreathFragment fragment = new BreathFragment();
        fragment.setArguments(tabArguments(type, sortId));
        return fragment;
    }

    @Override
    public MeditationFragment getMeditationFragment(int meditTab, int tabId) {
        MeditationFragment fragment = new MeditationFragment();
        fragment.setArguments(tabArguments(meditTab, tabId));
        return fragment;
    }

    @Override
    public NoiseFragment getNoiseFragment(int type, int sortId) {
        NoiseFragment fragment = new NoiseFragment();
        fragment.setArguments(tabArguments(type, sortId));
        return fragment;
    }

    @Override
    public ExercisePlanFragment getPlanFragment(int planTab, int tabId) {
        ExercisePlanFragment fragment = new ExercisePlanFragment();
        fragment.setArguments(tabArguments(planTab, tabId));
        return fragment;
    }

    /**
     * The discover tab's fragments read their tab as "type" and "id".
     */
    private Bundle tabArguments(int type, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        return bundle;
    }

    @Override
    public BaseFragment getDiscoverHome() {
        return new DiscoverHome3Fragment();
    }

    @Override
    public Fragment getShortTv() {
        return new MyFoundInfoFragment();
    }

    @Override
    public void startDiscoverHomeActivity(Context context, int position, int tabId, ArrayList<DiscoverTab> tabList) {
        DiscoverHomeActivity.startActivity(context, position, tabId, tabList);
    }

    @Override
    public Intent getMainActivity(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public void startThirdPartyListActivity(Context context) {
        context.startActivity(new Intent(context, ThirdPartyListActivity.class));
    }

    @Override
    public void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void startPrivacyPolicyActivity(Context context) {
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    @Override
    public void startWebViewActivity(Context context, int activeTitle, String url) {
        context.startActivity(new Intent(context, WebActivity.class)
                .putExtra("type", activeTitle)
                .putExtra("url", url));
    }

    @Override
    public void startWebViewActivity(Context context, int activeTitle) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("type", activeTitle));
    }

    @Override
    public void startAccountActivity(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    @Override
    public void startAboutActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public void startUserInfoActivity(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    /**
     * The detail screen reads the record JSON as "data" and picks its map itself, so isSkip is
     * not passed on.
     */
    @Override
    public void startSportDetailActivity(Context context, String recordTime, boolean isSkip) {
        context.startActivity(new Intent(context, SportDetailActivity.class).putExtra("data", recordTime));
    }

    @Override
    public void startVipActivity(Context context) {
        context.startActivity(new Intent(context, VipActivity.class));
    }

    @Override
    public void startDeviceMoreActivity(Context context) {
        context.startActivity(new Intent(context, DeviceMoreActivity.class));
    }

    /**
     * Callers pass the request code the screen's result comes back under.
     */
    @Override
    public void startSetUserInfoActivity(Activity context, int sex) {
        context.startActivityForResult(new Intent(context, SetUserInfoActivity.class), sex);
    }

    /**
     * openPage is the request code; the edited alarm comes back as "alarmClock".
     */
    @Override
    public void startAddAlarmClockActivity(Activity context, AlarmClockData alarmClockData, int openPage) {
        context.startActivityForResult(new Intent(context, AddAlarmClockActivity.class).putExtra("alarmClock", alarmClockData), openPage);
    }

    /**
     * weekDays is the request code; the chosen days come back as "data".
     */
    @Override
    public void startRepeatActivity(Activity context, ArrayList<String> dateList, int weekDays) {
        context.startActivityForResult(new Intent(context, RepeatActivity.class).putStringArrayListExtra("data", dateList), weekDays);
    }

    @Override
    public void startDialUpgradeActivity(Context context) {
        context.startActivity(new Intent(context, DialUpgradeActivity.class));
    }

    @Override
    public void startDialXkyUpgradeActivity(Context context) {
        context.startActivity(new Intent(context, DialXkyUpgradeActivity.class));
    }

    @Override
    public void startDialManageActivity(Context context) {
        context.startActivity(new Intent(context, DialManageActivity.class));
    }

    @Override
    public void startReminderSettingActivity(Context context, int type) {
        context.startActivity(new Intent(context, ReminderSettingActivity.class).putExtra("type", type));
    }

    @Override
    public void startDeviceLogoActivity(Context context) {
        context.startActivity(new Intent(context, DeviceLogoActivity.class));
    }

    @Override
    public void startOnePixelActivity(Context context) {
        context.startActivity(new Intent(context, OnePixelActivity.class));
    }

    @Override
    public void startCameraActivity(Context context) {
        context.startActivity(new Intent(context, CameraActivity.class));
    }

    @Override
    public void startFindPhoneActivity(Context context) {
        context.startActivity(new Intent(context, FindPhoneActivity.class));
    }

    @Override
    public DialMarketNewFragment getDialMarketNewFragment() {
        return new DialMarketNewFragment();
    }

    @Override
    public DialVIPFragment getDialVIPFragment() {
        return new DialVIPFragment();
    }

    @Override
    public void startDialMarketCustomActivity(Context context, int position) {
        context.startActivity(new Intent(context, DialMarketCustomActivity.class).putExtra("post_index", position));
    }

    @Override
    public void startDialXkyCustomActivity(Context context, DialXkyData dialXkyData) {
        context.startActivity(new Intent(context, DialXkyCustomActivity.class).putExtra("dialData", dialXkyData));
    }

    @Override
    public void startDialCustomHomeActivity(Context context, int position) {
        context.startActivity(new Intent(context, DialCustomHomeActivity.class).putExtra("post_index", position));
    }

    @Override
    public void startDialDetailsActivity(Context context, WatchFaceData dialDetailData) {
        context.startActivity(new Intent(context, DialDetailsActivity2.class).putExtra("data", dialDetailData));
    }

    @Override
    public void startDialDetailsActivity(Context context, PayOrder dialOrderInfo) {
        context.startActivity(new Intent(context, DialDetailsActivity2.class).putExtra("order", dialOrderInfo));
    }

    @Override
    public void startDialStoreMainActivity(Context context) {
        DialStoreMainActivity.start(context);
    }

    /**
     * The arguments are the list's type, its page index and the titles, in that order.
     */
    @Override
    public void startDialStoreListActivity(Context context, int position, int category, ArrayList<DataEntity> listTitle) {
        DialStoreListActivity.launchByType(context, position, category, listTitle);
    }

    /**
     * The arguments are the theme id, number, title, page index and titles, in that order.
     */
    @Override
    public void startDialStoreListActivity(Context context, int position, String userId, String inputId, int type, ArrayList<DataEntity> listTitle) {
        DialStoreListActivity.launchById(context, position, userId, inputId, type, listTitle);
    }

    @Override
    public void startDialThemeDialFaceListActivity(Context context, int position, int category, ArrayList<DataEntity> listTitle) {
        context.startActivity(new Intent(context, DialThemeDialFaceListActivity.class)
                .putExtra("type", position)
                .putExtra("post_index", category)
                .putExtra("syncData", listTitle));
    }

    @Override
    public void startDialThemeDialFaceListActivity(Context context, int position, String userId, String inputId, int type, ArrayList<DataEntity> listTitle) {
        context.startActivity(new Intent(context, DialThemeDialFaceListActivity.class)
                .putExtra("id", position)
                .putExtra("no", userId)
                .putExtra("title", inputId)
                .putExtra("post_index", type)
                .putExtra("syncData", listTitle));
    }

    @Override
    public void startDialWatchFaceCustomActivity(Context context) {
        context.startActivity(new Intent(context, DialWatchFaceCustomActivity.class));
    }

    @Override
    public void startDialWatchFaceCustomForVideoActivity(Context context) {
        context.startActivity(new Intent(context, DialWatchFaceCustomForVideoActivity.class));
    }

    @Override
    public void startDialWatchFaceCustomFreeActivity(Context context) {
        context.startActivity(new Intent(context, DialWatchFaceCustomFreeActivity.class));
    }

    @Override
    public void startDialWatchFaceCustomFreeForVideoActivity(Context context) {
        context.startActivity(new Intent(context, DialWatchFaceCustomFreeForVideoActivity.class));
    }

    @Override
    public void startSpo2DetailActivity(Context context, String recordTime) {
        context.startActivity(new Intent(context, Spo2DetailActivity.class).putExtra("date", recordTime));
    }

    /**
     * phoneList holds the contacts already added, maxNumber how many more may be picked and type
     * the request code the picked contacts come back under.
     */
    @Override
    public void startContactsActivity(Activity context, ArrayList<String> phoneList, int maxNumber, int type) {
        context.startActivityForResult(new Intent(context, ContactsActivity.class)
                .putStringArrayListExtra("addData", phoneList)
                .putExtra("addCount", maxNumber), type);
    }

    @Override
    public void startThemeInfoActivity(Context context, ThemeInfo dataEntity) {
        context.startActivity(new Intent(context, ThemeInfoActivity.class).putExtra("data", dataEntity));
    }

    @Override
    public void startGoalSettingActivity(Context context) {
        context.startActivity(new Intent(context, GoalSettingActivity.class));
    }

    @Override
    public void startUnitSettingActivity(Context context) {
        context.startActivity(new Intent(context, UnitSettingActivity.class));
    }

    @Override
    public void startUnitSettingActivity2(Context context) {
        context.startActivity(new Intent(context, UnitSettingActivity2.class));
    }

    @Override
    public void startAlarmClockReminderActivity(Context context) {
        context.startActivity(new Intent(context, AlarmClockReminderActivity.class));
    }

    @Override
    public void startHealthDetailActivity(Context context, int openPage) {
        context.startActivity(new Intent(context, HealthDetailActivity.class).putExtra("type", openPage));
    }

    @Override
    public void startLittleVideoActivity(Context context) {
        context.startActivity(new Intent(context, LittleVideoActivity.class));
    }

    @Override
    public void startWXTestActivity(Context context) {
        context.startActivity(new Intent(context, WXTestActivity.class));
    }

    @Override
    public void startWXVerifySliderActivity(Context context) {
        context.startActivity(new Intent(context, WXVerifySliderActivity.class));
    }

    @Override
    public void startWXVerifyCodeActivity(Context context) {
        context.startActivity(new Intent(context, WXVerifyCodeActivity.class));
    }

    @Override
    public void startIntegralActivity(Context context) {
        context.startActivity(new Intent(context, IntegralActivity.class));
    }

    @Override
    public void startContactSyncActivity(Context context) {
        context.startActivity(new Intent(context, ContactSyncActivity.class));
    }

    @Override
    public void startSetSportGoalActivity(Context context, int sportPosition) {
        context.startActivity(new Intent(context, SetSportGoalActivity.class).putExtra("type", sportPosition));
    }

    @Override
    public void startAppStoreActivity(Context context, int[] pageTypes) {
        context.startActivity(new Intent(context, AppStoreActivity.class).putExtra("data", pageTypes));
    }

    @Override
    public void startEcgReportDetailActivity(Context context, long dataId, String recordTime) {
        context.startActivity(new Intent(context, EcgReportDetailActivity.class)
                .putExtra("id", dataId)
                .putExtra("dateTimes", recordTime));
    }

    @Override
    public void startEcgReportHistoryActivity(Context context) {
        context.startActivity(new Intent(context, EcgReportHistoryActivity.class));
    }

    @Override
    public void startStepDetailActivity(Context context, String recordTime) {
        context.startActivity(new Intent(context, StepDetailActivity.class).putExtra("date", recordTime));
    }

    @Override
    public void startHeartDetailActivity(Context context, String recordTime) {
        context.startActivity(new Intent(context, HeartDetailActivity.class).putExtra("date", recordTime));
    }

    @Override
    public void startSleepDetailActivity(Context context, String recordTime) {
        context.startActivity(new Intent(context, SleepDetailActivity.class).putExtra("date", recordTime));
    }

    @Override
    public void startFemaleInfoActivity(Context context) {
        context.startActivity(new Intent(context, FemaleInfoActivity.class));
    }

    @Override
    public void startMenstrualAssistantActivity(Context context) {
        context.startActivity(new Intent(context, MenstrualAssistantActivity.class));
    }

    @Override
    public void startGameDetailsActivity(Context context, SMGameInfo gameInfo) {
        context.startActivity(new Intent(context, GameDetailsActivity.class).putExtra("info", gameInfo));
    }

    @Override
    public void startGameVipActivity(Context context) {
        context.startActivity(new Intent(context, GameVipActivity.class));
    }

    @Override
    public void startQRCodeDetailActivity(Context context, int type) {
        context.startActivity(new Intent(context, QRCodeDetailActivity.class).putExtra("type", type));
    }

    @Override
    public void startNFCSelectActivity(Context context) {
        context.startActivity(new Intent(context, NFCSelectActivity.class));
    }

    /**
     * pageName is the contacts JSON the card screen reads as "contacts".
     */
    @Override
    public void startNFCActivity(Context context, int type, String pageName) {
        context.startActivity(new Intent(context, NFCActivity.class)
                .putExtra("type", type)
                .putExtra("contacts", pageName));
    }

    @Override
    public void startTemperatureActivity(Context context) {
        context.startActivity(new Intent(context, TemperatureActivity.class));
    }

    @Override
    public void startSelectQRCodeActivity(Context context) {
        context.startActivity(new Intent(context, QRCodeSelectActivity.class));
    }

    /**
     * uri is the request code the screen answers with.
     */
    @Override
    public void startAmazonFeedbackActivity(Activity activity, String orderId, int uri) {
        activity.startActivityForResult(new Intent(activity, AmazonFeedbackActivity.class).putExtra("orderId", orderId), uri);
    }

    /**
     * openType is the request code the caller's onActivityResult checks.
     */
    @Override
    public void startAmazonBindMailActivity(Activity activity, int openType) {
        activity.startActivityForResult(new Intent(activity, AmazonBindMailActivity.class), openType);
    }

    @Override
    public void startAmazonBindMailRandomActivity(Activity activity, int openType) {
        activity.startActivityForResult(new Intent(activity, AmazonBindMailRandomActivity.class), openType);
    }

    /**
     * The arguments fill the extras the finish screen reads: source, course, start time, duration
     * and calories.
     */
    @Override
    public void startCourseFinishActivity(Context context, int sportHeart, CourseData courseData, long timeStart, int type, float exceedRate) {
        Intent intent = new Intent(context, CourseFinishActivity.class)
                .putExtra("source", sportHeart)
                .putExtra("startTime", timeStart)
                .putExtra("duration", type)
                .putExtra("calc", exceedRate)
                .putExtra("courseData", courseData);
        context.startActivity(intent);
    }

    @Override
    public void startRegisterOrForgetEmailActivity(Activity activity, int openType, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegisterOrForgetEmailActivity.class).putExtra("type", openType), requestCode);
    }

    /**
     * uri is the order list's feedback type, read as "type".
     */
    @Override
    public void startAmazonOrderActivity(Activity activity, int uri) {
        activity.startActivity(new Intent(activity, AmazonOrderActivity.class).putExtra("type", uri));
    }

    @Override
    public void startAmazonFastExchangeActivity(Activity activity, String orderId, int uri) {
        activity.startActivityForResult(new Intent(activity, AmazonFastExchangeActivity.class).putExtra("order", orderId), uri);
    }

    @Override
    public void startHealthOrderActivity(Activity activity, ActivityResultLauncher<Intent> resultLauncher) {
        resultLauncher.launch(new Intent(activity, HealthOrderActivity.class));
    }

    @Override
    public void startSportCountdownActivity(Context context, int sportType, int sportStartReason, String form) {
        context.startActivity(new Intent(context, SportCountdownActivity.class)
                .putExtra("type", sportType)
                .putExtra("goalType", sportStartReason)
                .putExtra("goalValue", form));
    }

    @Override
    public void startSportSelectActivity(Context context, int sportAction) {
        context.startActivity(new Intent(context, SportSelectActivity.class).putExtra("type", sportAction));
    }

    /**
     * The arguments are the live screen's sport type, goal type and goal value, in that order.
     */
    @Override
    public void startSportActivity(Context context, int runMode, int sportType, String from) {
        SportActivity.launch(context, runMode, sportType, from);
    }

    @Override
    public void startSportHistoryActivity(Context context) {
        context.startActivity(new Intent(context, SportHistoryActivity.class));
    }

    @Override
    public void startSportHistoryActivity2(Context context, int sportAction) {
        context.startActivity(new Intent(context, SportHistoryActivity2.class).putExtra("type", sportAction));
    }

    @Override
    public void startMapSettingActivity(Context activity) {
        activity.startActivity(new Intent(activity, MapSettingActivity.class));
    }

    @Override
    public void startNotificationListActivity(Context context) {
        context.startActivity(new Intent(context, NotificationListActivity.class));
    }

    @Override
    public void startMtkEcgActivity(Context context) {
        context.startActivity(new Intent(context, MtkEcgActivity.class));
    }

    @Override
    public void startClockDialActivity(Context context) {
        context.startActivity(new Intent(context, ClockDialActivity.class));
    }

    /**
     * The program has no WeChat sport service to start.
     */
    @Override
    public void startWxGoService() {
    }

    /**
     * The program has no WeChat sport service to hand the day's steps to.
     */
    @Override
    public void syncWxStep(int step) {
    }
}
