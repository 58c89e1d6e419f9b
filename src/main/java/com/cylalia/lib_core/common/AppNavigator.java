/*
 * Declares the app's navigation operations: start methods that open a screen, and get methods that
 * return a fragment or an Intent for the caller to use. Callers reach the implementation through
 * getInstance, which returns whatever AppRouter.getInstance supplies. Each start method takes a
 * Context, or an Activity where the signature requires one, plus the data the target screen needs,
 * such as record times, entity objects, positions or tab lists. The interface holds no state of
 * its own.
 */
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

public interface AppNavigator {

    /**
     * The implementation comes from AppRouter.getInstance, not from this interface.
     */
    static AppNavigator getInstance() { return AppRouter.getInstance(); }

    void startFirmwareUpgradeActivity(Context context, boolean isForce);

    void startFirmwareXkyUpgradeActivity(Context context, boolean isForce);

    void startScanDeviceActivity(Context context);

    void startPermissionActivity(Context context);

    void startPermissionManageActivity(Context context);

    void startSleepMusicActivity(Context context, SleepMusicInfo sleepMusicInfo);

    /**
     * The overload adds an isActivity flag; what the shorter overload uses in its place is left to
     * the implementing class.
     */
    void startSleepMusicActivity(Context context, SleepMusicInfo sleepMusicInfo, boolean isActivity);

    void startBreathActivity(Context context, DiscoverBreathInfo discoverRecommendInfo);

    /**
     * Unlike the start methods, the getters below return a fragment instance for the caller to
     * place, rather than opening a screen.
     */
    ActionFragment getActionFragment();

    /**
     * Each of these four fragment getters takes a pair of ints: a type or tab, plus a sort or tab
     * id.
     */
    BreathFragment getBreathFragment(int type, int sortId);
    MeditationFragment getMeditationFragment(int meditTab, int tabId);
    NoiseFragment getNoiseFragment(int type, int sortId);

    ExercisePlanFragment getPlanFragment(int planTab, int tabId);

    BaseFragment getDiscoverHome();

    /**
     * This getter returns the plain Fragment type, while the others return specific library
     * fragment classes.
     */
    Fragment getShortTv();

    /**
     * Takes the full tab list together with the selected position and tab id.
     */
    void startDiscoverHomeActivity(Context context, int position, int tabId, ArrayList<DiscoverTab> tabList);

    /**
     * Returns an Intent instead of starting the screen, so the caller decides how to launch it.
     */
    Intent getMainActivity(Context context);

    void startThirdPartyListActivity(Context context);

    void startMainActivity(Context context);

    void startLoginActivity(Context context);

    void startPrivacyPolicyActivity(Context context);

    void startWebViewActivity(Context context, int activeTitle, String url);

    /**
     * Overload of the method above without the url argument.
     */
    void startWebViewActivity(Context context, int activeTitle);

    void startAccountActivity(Context context);

    void startAboutActivity(Context context);

    void startUserInfoActivity(Context context);

    /**
     * Like the other detail screens below, the record time is passed as a String.
     */
    void startSportDetailActivity(Context context, String recordTime, boolean isSkip);

    //跳转至VIP详情界面
    void startVipActivity(Context context);

    void startDeviceMoreActivity(Context context);

    ///显示用户信息设置页面
    void startSetUserInfoActivity(Activity context, int sex);

    //新增闹钟
    void startAddAlarmClockActivity(Activity context, AlarmClockData alarmClockData, int openPage);

    //调正新增闹钟界面 选择重复
    void startRepeatActivity(Activity context, ArrayList<String> dateList, int weekDays);

    //显示OTA升级
    void startDialUpgradeActivity(Context context);

    void startDialXkyUpgradeActivity(Context context);

    //显示设备屏盘管理
    void startDialManageActivity(Context context);

    //显示设备智能提醒
    void startReminderSettingActivity(Context context, int type);

    /**
     * 显示LOGO配置界面
     */
    void startDeviceLogoActivity(Context context);

    void startOnePixelActivity(Context context);

    void startCameraActivity(Context context);

    //查找手机
    void startFindPhoneActivity(Context context);

    //表盘市场--最新
    DialMarketNewFragment getDialMarketNewFragment();

    DialVIPFragment getDialVIPFragment();

    //显示表盘市场
    void startDialMarketCustomActivity(Context context, int position);

    //显示看看有自定义
    void startDialXkyCustomActivity(Context context, DialXkyData dialXkyData);

    //显示表盘市场自定义列表
    void startDialCustomHomeActivity(Context context, int position);

    //显示表盘详情
    void startDialDetailsActivity(Context context, WatchFaceData dialDetailData);

    /**
     * Overload that opens the details from an order instead of from watch-face data.
     */
    void startDialDetailsActivity(Context context, PayOrder dialOrderInfo);

    //显示表盘商店主页
    void startDialStoreMainActivity(Context context);

    //显示表盘商店
    void startDialStoreListActivity(Context context, int position, int category, ArrayList<DataEntity> listTitle);

    /**
     * Overload that identifies the list by user id, input id and type rather than by category.
     */
    void startDialStoreListActivity(Context context, int position, String userId, String inputId, int type, ArrayList<DataEntity> listTitle);

    //显示表盘列表
    void startDialThemeDialFaceListActivity(Context context, int position, int category, ArrayList<DataEntity> listTitle);

    /**
     * Same two overloads as startDialStoreListActivity: either a category, or a user id, input id
     * and type.
     */
    void startDialThemeDialFaceListActivity(Context context, int position, String userId, String inputId, int type, ArrayList<DataEntity> listTitle);

    //显示客户端自定义
    void startDialWatchFaceCustomActivity(Context context);

    //显示客户端视频自定义
    void startDialWatchFaceCustomForVideoActivity(Context context);

    //显示客户端独立壁纸自定义
    void startDialWatchFaceCustomFreeActivity(Context context);

    void startDialWatchFaceCustomFreeForVideoActivity(Context context);

    //显示血氧详情
    void startSpo2DetailActivity(Context context, String recordTime);

    /**
     * Receives the existing phone list together with a maximum count and a type.
     */
    void startContactsActivity(Activity context, ArrayList<String> phoneList, int maxNumber, int type);

    //表盘主题界面
    void startThemeInfoActivity(Context context, ThemeInfo dataEntity);

    //显示目标设置界面
    void startGoalSettingActivity(Context context);

    //显示单位设置界面
    void startUnitSettingActivity(Context context);

    /**
     * A second variant of startUnitSettingActivity with the same single Context parameter.
     */
    void startUnitSettingActivity2(Context context);

    //显示闹钟
    void startAlarmClockReminderActivity(Context context);

    //显示健康监测界面
    void startHealthDetailActivity(Context context, int openPage);

    //跳转小视频
    void startLittleVideoActivity(Context context);

    //WX相关
    void startWXTestActivity(Context context);

    void startWXVerifySliderActivity(Context context);

    void startWXVerifyCodeActivity(Context context);

    //显示积分界面
    void startIntegralActivity(Context context);

    void startContactSyncActivity(Context context);

    void startSetSportGoalActivity(Context context, int sportPosition);

    /**
     * 应用商店
     */
    void startAppStoreActivity(Context context, int[] pageTypes);

    /**
     * The only report method that takes a long dataId in addition to the record time.
     */
    void startEcgReportDetailActivity(Context context, long dataId, String recordTime);

    void startEcgReportHistoryActivity(Context context);

    //显示步数详情
    void startStepDetailActivity(Context context, String recordTime);

    //显示心率详情
    void startHeartDetailActivity(Context context, String recordTime);

    //显示睡眠详情
    void startSleepDetailActivity(Context context, String recordTime);

    //显示女性信息
    void startFemaleInfoActivity(Context context);

    //跳转经期助手界面
    void startMenstrualAssistantActivity(Context context);

    //跳转游戏详情
    void startGameDetailsActivity(Context context, SMGameInfo gameInfo);

    //跳转游戏VIP
    void startGameVipActivity(Context context);
    void startQRCodeDetailActivity(Context context, int type);

    void startNFCSelectActivity(Context context);
    void startNFCActivity(Context context, int type, String pageName);
    void startTemperatureActivity(Context context);
    void startSelectQRCodeActivity(Context context);

    /**
     * Here, and in the other Amazon order methods, uri is an int, not an android.net.Uri.
     */
    void startAmazonFeedbackActivity(Activity activity, String orderId, int uri);

    void startAmazonBindMailActivity(Activity activity, int openType);

    void startAmazonBindMailRandomActivity(Activity activity, int openType);


    /**
     * Carries the finished course's results: a heart value, the course data, a start time as a
     * long, a type and a float exceedRate.
     */
    void startCourseFinishActivity(Context context, int sportHeart, CourseData courseData, long timeStart, int type, float exceedRate);

    /**
     * Takes an explicit requestCode, unlike startHealthOrderActivity, which is given an
     * ActivityResultLauncher.
     */
    void startRegisterOrForgetEmailActivity(Activity activity, int openType, int requestCode);

    void startAmazonOrderActivity(Activity activity, int uri);

    void startAmazonFastExchangeActivity(Activity activity, String orderId, int uri);

    /**
     * The result comes back through the launcher that the caller passes in, instead of through a
     * request code.
     */
    void startHealthOrderActivity(Activity activity, ActivityResultLauncher<Intent> resultLauncher);


    /**
     * The final String parameter is named form here and from in startSportActivity.
     */
    void startSportCountdownActivity(Context context, int sportType, int sportStartReason, String form);

    void startSportSelectActivity(Context context, int sportAction);

    void startSportActivity(Context context, int runMode, int sportType, String from);

    void startSportHistoryActivity(Context context);

    /**
     * Variant of startSportHistoryActivity that adds a sportAction argument.
     */
    void startSportHistoryActivity2(Context context, int sportAction);


    /**
     * The parameter is named activity but typed Context, so any Context is accepted.
     */
    void startMapSettingActivity(Context activity);


    void startNotificationListActivity(Context context);

    void startMtkEcgActivity(Context context);

    void startClockDialActivity(Context context);

    /**
     * Unlike every other member, this method and syncWxStep take no Context.
     */
    void startWxGoService();

    void syncWxStep(int step);

}
