/*
 * Shows the summary screen after a course ends, records the session and, when an auto-play plan is
 * active, moves on to the plan's next item. startActivity packs the course and its totals into the
 * Intent. initData2 reads them back and binds the views. initSavedState writes into those views,
 * so it needs initData2 to have run first; it then fills the summary, uploads the records through
 * the presenter and checks the shared AutoPlay state in UserOperationManager. The presenter
 * callbacks hide the loading indicator and either open the next player or update the completion
 * count; planContent carries the chosen plan item from the auto-play step to onResponseActionData.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.AutoPlay;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.UploadCourse;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.sport.TemporarilyGpsBean;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.PlanContent;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.SportDataPresenter2;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;

import app.contract.HealthDataView2;
import app.contract.WearCallbackApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseFinishActivity extends BaseBluetoothDataActivity<WearCallbackApi> implements HealthDataView2 {

    /**
     * Tag for every log line written by this screen.
     */
    private static String TAG2 = CourseFinishActivity.class.getSimpleName();

    /**
     * 返回
     */
    private TextView tvBack;

    private ImageView ivShare;

    private ImageView ivAvatar;
    /**
     * 运动
     */
    private TextView tvCourseName;

    private TextView tvCourseName2;
    /**
     * 进阶
     */
    private LinearLayout llLevel;

    private TextView tvLevel;
    /**
     * 运动中所需时间
     */
    private TextView tvMin;

    private TextView tvCalorie;
    /**
     * 课程标题
     */
    private TextView tvTitle;
    /**
     * 日期
     */
    private TextView tvDate;
    /**
     * 摘要-所需时间
     */
    private TextView tvTime;
    /**
     * 摘要-热量
     */
    private TextView tvCalc;
    /**
     * 摘要-次数
     */
    private TextView tvTimes;

    private TextView tvApp;

    /**
     * Static accessors used by the confirm lambda in showAutoPlayDialog; they read and write the
     * same planContent field that onResponseActionData later reads.
     */
    private static PlanContent getPlanContent(CourseFinishActivity aty) {
        return aty.planContent;
    }

    private static void setPlanContent(CourseFinishActivity aty, PlanContent planContent) {
        aty.planContent = planContent;
    }

    /**
     * Sent as the exercise source when uploading; a value of 3 also turns the exercise type into
     * 2. Defaults to 1 when the extra is missing.
     */
    private int source;

    private CourseData courseData;

    /**
     * Used both as the date shown on screen and as the base of the uploaded end time.
     */
    private long startTime;

    /**
     * Session length, shown split into minutes and seconds (divided and taken modulo 60). Defaults
     * to 100 when the extra is missing.
     */
    private int duration;

    /**
     * Calorie total. It is displayed and stored divided by 1000, but uploaded as a truncated int.
     * Defaults to 10 when the extra is missing.
     */
    private float calc;

    /**
     * The plan item picked for auto-play; stays null until an auto-play step chooses one.
     */
    private PlanContent planContent;

    /**
     * Starts at 1 and is replaced by the count returned when the course upload succeeds; the share
     * screen receives whatever value it holds when tapped.
     */
    private int courseCount = 1;

    @Override
    protected WearCallbackApi createPresenter() {
        return new SportDataPresenter2(this);
    }


    /**
     * The keys used here must match the ones read in initData2. courseData travels as a Parcelable
     * inside a Bundle, and the other values as primitive extras.
     */
    public static void startActivity(Context context, int source, CourseData courseData, long startTime, int duration, float calc) {
        Intent intent = new Intent();
        intent.setClass(context, CourseFinishActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("startTime", startTime);
        intent.putExtra("duration", duration);
        intent.putExtra("calc", calc);
        Bundle bundle = new Bundle();
        bundle.putParcelable("courseData", courseData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // courseData stays null if the extras are missing, and initSavedState then skips
                // the summary, the upload and auto-play entirely.
                courseData = bundle.getParcelable("courseData");
            }
            source = intent.getIntExtra("source", 1);
            startTime = intent.getLongExtra("startTime", DateUtils.getCurrentTime());
            duration = intent.getIntExtra("duration", 100);
            calc = intent.getFloatExtra("calc", 10);
        }
        // Views are bound here because initSavedState writes to them.
        tvBack = findViewById(R.id.tv_back);
        ivShare = findViewById(R.id.iv_share);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvCourseName = findViewById(R.id.tv_course_name);
        tvCourseName2 = findViewById(R.id.tv_course_name2);
        llLevel = findViewById(R.id.ll_level);
        tvLevel = findViewById(R.id.tv_level);
        tvMin = findViewById(R.id.tv_min);
        tvCalorie = findViewById(R.id.tv_calorie);
        tvTitle = findViewById(R.id.tv_title);
        tvDate = findViewById(R.id.tv_date);
        tvTime = findViewById(R.id.tv_time);
        tvCalc = findViewById(R.id.tv_calc);
        tvTimes = findViewById(R.id.tv_times);
        tvApp = findViewById(R.id.tv_app);

        // The activity itself handles both clicks; onClick routes them by view id.
        tvBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_finish;
    }


    /**
     * 此处更新数据库
     */
    private void uploadCourseRecords() {
        // Builds a single sport record for the finished course with sport type 210 and device type
        // 1. Every step, distance, pace and track field is set to zero or to an empty string.
        SportDetailData sportDetailData = new SportDetailData();
        sportDetailData.setMid(UserOperationManager.get().getUid());
        sportDetailData.setMac(UserOperationManager.get().getMac());
        sportDetailData.setSportTimes(startTime);
        sportDetailData.setDateTimes(DateUtils.formatDate(startTime, "yyyy-MM-dd HH:mm:ss"));
        sportDetailData.setStepNumber(0);
        // For example, calc 2500 is stored as 2.5.
        sportDetailData.setCalorie(calc / 1000f);
        sportDetailData.setDistance(0);
        sportDetailData.setSpeedDetails("");
        sportDetailData.setSportTrajectoryDetails("");
        sportDetailData.setPaceDetails("");
        sportDetailData.setPace(0);
        sportDetailData.setSpeed(0);
        sportDetailData.setSportType(210);
        sportDetailData.setDeviceType(1);
        sportDetailData.setCalorieDetails("");
        sportDetailData.setStrideDetails("");
        sportDetailData.setDuration(duration);
        sportDetailData.setAltitudeDetails("");
        sportDetailData.setStepFrequencyDetails("");
        sportDetailData.setStepDetail("");

        sportDetailData.setCadence(0);
        sportDetailData.setStride(0);
        sportDetailData.setAltitude(0);
        sportDetailData.setPauseNumber(0);
        sportDetailData.setHeart(0);
        sportDetailData.setMaxStride(0);
        sportDetailData.setMinStride(0);
        sportDetailData.setSportIcon("");
        sportDetailData.setSportIconUrl("");
        // The presenter takes a list, so the single record is wrapped in one.
        List<SportDetailData> sportDetailDataList = new ArrayList<>();
        sportDetailDataList.add(sportDetailData);
        // 保存运动数据
        if (presenter != null) {
            presenter.uploadSportData(sportDetailDataList);
        }

        // 上传课程数据
        UploadCourse course = new UploadCourse();
        // courseData must be non-null here; the only caller invokes this inside a null check on
        // it.
        course.setFoundPlanId(courseData.getPlanId());
        course.setCourseId(courseData.getCourseId());
        course.setExerciseSource(source);
        // Source 3 maps to exercise type 2, and every other source maps to 1.
        course.setExerciseType(source == 3 ? 2 : 1);
        course.setExerciseDuration(duration);
        // The cast truncates, so 2500.7 is uploaded as 2500.
        course.setCal((int) calc);
        // The start time and duration are added before scaling. For example, startTime 1000 with
        // duration 600 gives 1,600,000.
        course.setExerciseEndTime((startTime + duration) * 1000);

        course.setCourseId(courseData.getCourseId());
        course.setCourseTitle(courseData.getCourseTitle());
        course.setCourseDifficulty(courseData.getCourseDifficulty());
        course.setPlanId(courseData.getPlanId());
        Logger.logInfo(TAG2, "course = " + course.toString());
        if (presenter != null) {
            presenter.uploadCourse(UserOperationManager.get().getToken(), course);
        }
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // The hint text is set even when courseData is null; everything else below depends on it.
        tvApp.setText(getString(R.string.app_exercise_hint2, getString(R.string.app_name)));
        if (courseData != null) {
            // Course types 1 to 6 map to sport-type strings 0 to 5. Any other value leaves the
            // name text unchanged.
            switch (courseData.getCourseType()) {
                case 1:
                    tvCourseName.setText(getText(R.string.app_sport_type0));
                    break;
                case 2:
                    tvCourseName.setText(getText(R.string.app_sport_type1));
                    break;
                case 3:
                    tvCourseName.setText(getText(R.string.app_sport_type2));
                    break;
                case 4:
                    tvCourseName.setText(getText(R.string.app_sport_type3));
                    break;
                case 5:
                    tvCourseName.setText(getText(R.string.app_sport_type4));
                    break;
                case 6:
                    tvCourseName.setText(getText(R.string.app_sport_type5));
                    break;
            }
            ImageLoader.getInstance(context).loadImage(courseData.getCourseHeader(), ivAvatar);
            tvCourseName2.setText(courseData.getCourseTitle());
            String level = courseData.getCourseDifficulty();
            // INVISIBLE rather than GONE, so the level row keeps its space in the layout when the
            // difficulty is null or empty.
            if (level != null && !level.isEmpty()) {
                llLevel.setVisibility(View.VISIBLE);
            } else {
                llLevel.setVisibility(View.INVISIBLE);
            }
            tvLevel.setText(courseData.getCourseDifficulty());
            // Nominal course length. For example, 125 becomes 2'5''; seconds are not zero-padded.
            int min = courseData.getCourseDuration() / 60;
            int sec = courseData.getCourseDuration() % 60;
            tvMin.setText(min + "\'" + sec + "\'\'");
            // This shows the course's own calorie figure; tvCalc below shows the measured calc.
            tvCalorie.setText(String.valueOf(LanguageUtils.round(courseData.getCal() / 1000f, 2)));
            tvTitle.setText(courseData.getCourseTitle());
            tvDate.setText(DateUtils.formatDate(startTime, getString(R.string.app_date_format3)));
            int min2 = duration / 60;
            int sec2 = duration % 60;
            tvTime.setText(min2 + "\'" + sec2 + "\'\'");
            tvCalc.setText(String.valueOf(LanguageUtils.round(calc / 1000f, 2)));
            // Upload runs on each call of this method while courseData is non-null, before any
            // auto-play navigation starts.
            uploadCourseRecords();
            // 判断是否为自动选课
            AutoPlay autoPlay = UserOperationManager.get().getAutoPlay();
            if (autoPlay != null) {
                Logger.logInfo(TAG2, "autoPlay = "+autoPlay.toString());
                List<PlanContent> contentList = autoPlay.getContentList();

                if (contentList == null || contentList.size() <= 1) {
                    UserOperationManager.get().setAutoPlay(null);
                } else {
                    if (!autoPlay.isCheckFlag()) {
                        // 是否选择了自动播放与否
                        showAutoPlayDialog();
                    } else {
                        // 自动播放下一个
                        if (autoPlay.isAuto()) {
                            // 自动播放则参数增加
                            int index = autoPlay.getIndex() + 1;
                            // Past the last item, the plan is finished, so the shared state is
                            // cleared.
                            if (index < contentList.size()) {
                                planContent = contentList.get(index);
                                if (planContent != null) {
                                    // Type 1 is fetched as a course, type 2 as an action and
                                    // any other type as sleep music. Each path shows loading,
                                    // which both its success and failure callbacks hide.
                                    if (planContent.getType() == 1) {
                                        // 课程
                                        showLoading();
                                        presenter.queryCourse(planContent.getId());
                                    } else if (planContent.getType() == 2) {
                                        // 行动
                                        showLoading();
                                        presenter.queryAction(planContent.getId());
                                    } else {
                                        showLoading();
                                        presenter.querySleepMusicInfo(planContent.getId());
                                    }
                                }
                                // The index is advanced even when the entry at that position is
                                // null, so a null entry is skipped on the next round.
                                autoPlay.setIndex(index);
                            } else {
                                UserOperationManager.get().setAutoPlay(null);
                            }
                        }
                    }
                }
            } else {
                Logger.logInfo(TAG2, "autoplay null");
            }
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        // The navigation bar color and icon darkness follow AppConfig2.connected; init applies the
        // chosen settings.
        if (AppConfig2.connected) {
            immersionBar.navigationBarColor(R.color.color_toolbar_bg).navigationBarDarkIcon(false);
        } else {
            immersionBar.navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        }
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
    public void onClick(View v) {
        // The base handler runs first, then this screen's two ids are checked.
        super.onClick(v);
        if (v.getId() == R.id.tv_back) {
            finish();
        } else if (v.getId() == R.id.iv_share) {
            // 分享
            CourseShareActivity.startActivity(this, courseData, startTime, duration, calc, courseCount);
        }
    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo data) {
        // The loading indicator was shown in the sleep-music branch of the auto-play step.
        hideLoading();
        // The next sleep music belongs to the same plan as the course just finished.
        data.setPlanId(courseData.getPlanId());
        // The screen finishes after opening the player, so going back does not return to this
        // summary.
        SleepMusicPlayActivity.startActivity(context, data, true);
        finish();
    }

    @Override
    public void onResponseMusicInfoFail() {
        hideLoading();
    }

    @Override
    public void onResponseMusicRecordSuccess() {

    }

    @Override
    public void onResponseMusicRecordFail() {

    }

    @Override
    public void onResponseCourseData(CourseData courseData) {
        hideLoading();
        CoursePlayActivity.startActivity(context, courseData,6);
        finish();
    }

    @Override
    public void onResponseCourseFail() {
        hideLoading();
    }

    @Override
    public void onResponseSaveSuccess(SportDetailData sportDetailData) {
        // Database save results are rebroadcast on EventBus under fixed string keys for other
        // listeners.
        EventBus.getDefault().post(new ReceivedDataEvent("WearPro.db_save_success", sportDetailData));
    }

    @Override
    public void onResponseSaveFail() {
        EventBus.getDefault().post(new ReceivedDataEvent("WearPro.db_save_fail"));
    }

    @Override
    public void onResponseSaveTempGpsDataSuccess(TemporarilyGpsBean temporarilyGpsBean) {

    }

    @Override
    public void onResponseSaveTempGpsDataFail() {

    }

    @Override
    public void onResponseActionFail() {
        hideLoading();
    }

    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail) {
        hideLoading();
        // Copies the plan item's totals into the action before its duration is worked out below.
        if (planContent != null) {
            warmUpDetail.setTotalPlayingTime(planContent.getTotalPlayingTime());
            warmUpDetail.setTotalActionCounts(planContent.getTotalActionCounts());
        }


        // Wraps the single action in a new CourseData holding one warm-up entry, so the course
        // player can run it.
        CourseData courseData = new CourseData();
        List<WarmUpDetail> warmUpDetails = new ArrayList<>();
        warmUpDetails.add(warmUpDetail);
        courseData.setWarmUpDetail(warmUpDetails);
        courseData.setCourseTitle(warmUpDetail.getActionTitle());
        String actionType = warmUpDetail.getActionType();
        // For "count" actions, duration is the per-count time multiplied by the count. For
        // example, 30 × 10 gives 300, which also becomes the total playing time. Any other action
        // type uses the total playing time as given.
        if (actionType != null && actionType.equals("count")) {
            courseData.setCourseDuration(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
            warmUpDetail.setTotalPlayingTime(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
        } else {
            courseData.setCourseDuration(warmUpDetail.getTotalPlayingTime());
        }
        Logger.logInfo(TAG2, courseData.toString());
        // The action is played with source 3, and this summary is closed.
        CoursePlayActivity.startActivity(context, courseData,3);
        finish();
    }

    @Override
    public void onUploadCourseSuccess(int times) {
        Logger.logInfo(TAG2, "onUploadCourseSuccess" + times);
        // The server's completion count replaces the initial 1 and is shown in the times field.
        courseCount = times;
        tvTimes.setText("" + courseCount);
    }

    @Override
    public void onUploadCourseFail() {
        Logger.logInfo(TAG2, "onUploadCourseFail");
    }

    private void showAutoPlayDialog() {
        // Confirming turns auto-play on, starts the next item the same way initSavedState does and
        // stores the updated state back. Cancelling clears auto-play, so the dialog is not shown
        // again for this plan.
        CommonAlertDialog2 dialog = new CommonAlertDialog2(this).build();
        dialog.setMessage(getString(R.string.app_auto_plan));
        dialog.setPositiveButton(getString(R.string.sure), v -> {
            dialog.dismiss();
            // AutoPlay is read again at click time, so its list and index are checked afresh
            // rather than reused from initSavedState.
            AutoPlay autoPlay = UserOperationManager.get().getAutoPlay();
            if (autoPlay != null) {
                autoPlay.setCheckFlag(true);
                autoPlay.setAuto(true);
                List<PlanContent> contentList = autoPlay.getContentList();

                if (contentList != null && contentList.size() > 1) {
                    // 自动播放下一个
                    // 自动播放则参数增加
                    int index = autoPlay.getIndex() + 1;
                    if (index < contentList.size()) {
                        // The static setter writes the planContent field, so onResponseActionData
                        // can copy totals from the chosen item.
                        setPlanContent(this, contentList.get(index));
                        if (getPlanContent(this) != null) {
                            if (getPlanContent(this).getType() == 1) {
                                // 课程
                                showLoading();
                                presenter.queryCourse(getPlanContent(this).getId());
                            } else if (getPlanContent(this).getType() == 2) {
                                // 行动
                                showLoading();
                                presenter.queryAction(getPlanContent(this).getId());
                            } else {
                                showLoading();
                                presenter.querySleepMusicInfo(getPlanContent(this).getId());
                            }
                        }
                        autoPlay.setIndex(index);
                        // The state is written back so the advanced index and the chosen flags are
                        // kept for the next finished course.
                        UserOperationManager.get().setAutoPlay(autoPlay);
                    } else {
                        UserOperationManager.get().setAutoPlay(null);
                    }
                } else {
                    // With fewer than two items there is nothing to chain to, so the plan is
                    // dropped.
                    UserOperationManager.get().setAutoPlay(null);
                }
            }

        });
        dialog.setNegativeButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
            UserOperationManager.get().setAutoPlay(null);
        });
        dialog.show();

    }


}
