/*
 * Shows the summary screen after a sleep-music session and decides whether to auto-play the next
 * plan item. initData2 reads the SleepMusicInfo parcel plus start time and duration extras and
 * binds the views; initSavedState uses those fields to fill the screen and upload a play record
 * through the presenter. It then reads the shared AutoPlay state from UserOperationManager and
 * either asks the user first (showAutoPlayDialog) or advances to the next item directly. Advancing
 * queries the presenter by item type, and the matching onResponse callback opens the player
 * activity and finishes this one.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.course.AutoPlay;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.sport.TemporarilyGpsBean;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.MusicRecord;
import com.cylalia.lib_core.http.bean.PlanContent;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.SportDataPresenter2;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;

import app.contract.HealthDataView2;
import app.contract.WearCallbackApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicFinishActivity extends BaseBluetoothDataActivity<WearCallbackApi> implements HealthDataView2 {
    private TextView backText;
    private ImageView shareButton;
    private ImageView avatarView;
    private TextView planTitleView;
    private TextView songTitleView;
    private TextView titleView;
    private TextView dateView;
    private TextView timeView;
    private TextView appView;
    private SleepMusicInfo musicInfo;
    /**
     * Read from the "source" extra with a default of 1; startActivity below never puts "source",
     * so a launch through that helper always yields 1.
     */
    private int sourceType; //来源类型

    /**
     * Epoch seconds: it defaults to DateUtils.currentTimeSeconds() and is multiplied by 1000 when
     * building the upload record.
     */
    private long startTime;
    /**
     * Seconds, split into minutes and seconds for display.
     */
    private int duration;

    /**
     * Plan item chosen for auto-play, kept so onResponseActionData can copy its playing time and
     * action count onto the fetched detail.
     */
    private PlanContent nextContent;
    private String tag = MusicFinishActivity.class.getSimpleName();

    /**
     * Passes start time and duration as plain extras and the music info as a parcelable under
     * "data", the keys initData2 reads back.
     */
    public static void startActivity(Context context, SleepMusicInfo info, long startTime, int duration) {
        Intent intent = new Intent();
        intent.setClass(context, MusicFinishActivity.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("duration", duration);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_finish;
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                musicInfo = bundle.getParcelable("data");
            }
            sourceType = intent.getIntExtra("source", 1);
            // Without these extras the start time falls back to now and the duration to 100
            // seconds.
            startTime = intent.getLongExtra("startTime", DateUtils.currentTimeSeconds());
            duration = intent.getIntExtra("duration", 100);
        }

        backText = findViewById(R.id.tv_back);
        shareButton = findViewById(R.id.iv_share);
        avatarView = findViewById(R.id.iv_avatar);
        planTitleView = findViewById(R.id.tv_course_name);
        songTitleView = findViewById(R.id.tv_course_name2);
        titleView = findViewById(R.id.tv_title);
        dateView = findViewById(R.id.tv_date);
        timeView = findViewById(R.id.tv_time);
        appView = findViewById(R.id.tv_app);

        // Both views route to onClick here; only the back view is handled locally, so a share tap
        // reaches super.onClick alone.
        backText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected WearCallbackApi createPresenter() {
        return new SportDataPresenter2(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        appView.setText(getString(R.string.app_exercise_hint2, getString(R.string.app_name)));
        // With no music info nothing is filled in, no record is uploaded and the auto-play state
        // is left as it was.
        if (null != musicInfo) {
            planTitleView.setText(musicInfo.getPlanTitle());
            ImageLoader.getInstance(context).loadImage(musicInfo.getImg(), avatarView);
            songTitleView.setText(musicInfo.getTitle());
            titleView.setText(musicInfo.getTitle());

            dateView.setText(DateUtils.formatTime(startTime, getString(R.string.app_time_format3)));
            int min = duration / 60;
            int sec = duration % 60;
            // Example: duration 125 gives min 2 and sec 5, shown as "2'5''"; seconds are not
            // zero-padded.
            timeView.setText(min + "'" + sec + "''");
            // Runs on each pass through this method that has music info.
            uploadPlayRecord();

            AutoPlay autoPlay = UserOperationManager.get().getAutoPlay();
            if (null != autoPlay) {
                Logger.logInfo(tag, "autoPlay = " + autoPlay.toString());
                //项目列表
                List<PlanContent> list = autoPlay.getContentList();
                //如果没有订阅信息，清除自动播放首信息
                if (null == list || list.size() <= 1) {
                    UserOperationManager.get().setAutoPlay(null);
                } else {
                    // checkFlag false means the user has not been asked yet, so the dialog makes
                    // the choice; when the flag is set but isAuto is false, nothing is queried and
                    // the state is kept.
                    if (!autoPlay.isCheckFlag()) {
                        showAutoPlayDialog();
                    } else {
                        if (autoPlay.isAuto()) {
                            //当前索引
                            int index = autoPlay.getIndex();
                            // Example: index 0 in a 3-item list plays item 1; index 2 gives 3,
                            // which is not below 3, so auto-play is cleared.
                            index++; //下一个
                            //如果下一个在区间内，直接播放
                            if (index < list.size()) {
                                nextContent = list.get(index);
                                if (null != nextContent) {
                                    //类型：0：睡眠音乐 1：课程 2：动作
                                    int type = nextContent.getType();
                                    if (type == 1) {
                                        showLoading();
                                        presenter.queryCourse(nextContent.getId());
                                    } else if (type == 2) {
                                        showLoading();
                                        presenter.queryAction(nextContent.getId());
                                    } else {
                                        showLoading();
                                        presenter.querySleepMusicInfo(nextContent.getId());
                                    }
                                }
                                // The index advances even when the entry is null. It is set on the
                                // object getAutoPlay returned, with no setAutoPlay call, unlike
                                // the dialog path.
                                autoPlay.setIndex(index);//更新索引
                            } else {
                                UserOperationManager.get().setAutoPlay(null);
                            }
                        }
                    }
                }
            } else {
                Logger.logInfo(tag, "autoplay null");
            }
        }
    }

    /**
     * Builds the record from the current music and this session; the success and failure callbacks
     * for the upload do nothing.
     */
    private void uploadPlayRecord() {
        MusicRecord musicRecord = new MusicRecord();
        musicRecord.setPlanId(musicInfo.getPlanId());
        musicRecord.setId(musicInfo.getId());
        // Converts seconds to milliseconds, e.g. 1700000000 becomes 1700000000000; the long
        // arithmetic cannot overflow at that size.
        musicRecord.setDatetime(startTime * 1000);
        musicRecord.setDuration(duration);
        musicRecord.setNewOne(true);
        Logger.logInfo(tag, "course = " + musicRecord.toString());
        if (null != presenter) {
            presenter.uploadMusicRecord(musicRecord);//上传数据
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        // White navigation bar with dark icons so the icons stay visible.
        immersionBar.navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        immersionBar.init();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo sleepMusicInfo) {
        hideLoading();
        // The next sleep music belongs to the same plan as the one just played.
        sleepMusicInfo.setPlanId(musicInfo.getPlanId());
        sleepMusicInfo.setPlanTitle(musicInfo.getPlanTitle());
        SleepMusicPlayActivity.startActivity(context, sleepMusicInfo, true);
        // Finishing removes this summary so back navigation skips it.
        finish();
    }

    @Override
    public void onResponseMusicInfoFail() {
        // The auto-play index was already advanced before the query, so a failure leaves the user
        // on this screen with no playback and the next item marked as consumed.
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
        // The fetched course is handed straight to the player; finishing afterwards mirrors the
        // music path.
        CoursePlayActivity.startActivity(context, courseData, 6);
        finish();
    }

    @Override
    public void onResponseCourseFail() {
        hideLoading();
    }

    @Override
    public void onResponseActionData(WarmUpDetail warmUpDetail) {
        hideLoading();
        if (null != nextContent) {
            // The plan item carries the totals for this action within the plan, so they override
            // what the action detail holds.
            warmUpDetail.setTotalPlayingTime(nextContent.getTotalPlayingTime());
            warmUpDetail.setTotalActionCounts(nextContent.getTotalActionCounts());
        }
        // A single action is wrapped as a one-item course so the same course player can run it.
        CourseData courseData = new CourseData();
        List<WarmUpDetail> list = new ArrayList<>();
        list.add(warmUpDetail);
        courseData.setWarmUpDetail(list);
        courseData.setCourseTitle(warmUpDetail.getActionTitle());
        String type = warmUpDetail.getActionType();
        // Count-based actions last per-action duration times count, e.g. 5 × 12 = 60; that value
        // goes to both the course and the detail. Other types use the total playing time as is.
        if (null != type && type.equals("count")) {
            courseData.setCourseDuration(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
            //为计次动作，需要赋值总时长
            warmUpDetail.setTotalPlayingTime(warmUpDetail.getActionDuration() * warmUpDetail.getTotalActionCounts());
        } else {
            courseData.setCourseDuration(warmUpDetail.getTotalPlayingTime());
        }
        Logger.logInfo(tag, courseData.toString());
        CoursePlayActivity.startActivity(context, courseData, 3);
        finish();

    }

    @Override
    public void onResponseActionFail() {
        hideLoading();
    }


    @Override
    public void onResponseSaveSuccess(SportDetailData detailData) {
        // Save results are rebroadcast on EventBus under fixed keys so other components can react
        // without holding this activity.
        EventBus.getDefault().post(new ReceivedDataEvent("WearPro.db_save_success", detailData));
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
    public void onUploadCourseSuccess(int event) {
        // Course upload results are only logged here.
        Logger.logInfo(tag, "onUploadCourseSuccess" + event);
    }

    @Override
    public void onUploadCourseFail() {
        Logger.logInfo(tag, "onUploadCourseFail");
    }

    /**
     * Asks once whether to auto-play the plan. The positive path repeats the advance logic of
     * initSavedState but also writes the updated state back through setAutoPlay.
     */
    private void showAutoPlayDialog() {
        CommonAlertDialog2 dialog = new CommonAlertDialog2(this).build();
        dialog.setMessage(getString(R.string.app_auto_plan));
        dialog.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AutoPlay autoPlay = UserOperationManager.get().getAutoPlay();
                if (null != autoPlay) {
                    // Flags are set before the list check; with a list of one item or none, the
                    // whole state is cleared anyway.
                    autoPlay.setCheckFlag(true); //已提示
                    autoPlay.setAuto(true); //自动播放
                    //项目列表
                    List<PlanContent> list = autoPlay.getContentList();
                    //如果没有订阅信息，清除自动播放首信息
                    if (null == list || list.size() <= 1) {
                        UserOperationManager.get().setAutoPlay(null);
                    } else {
                        //当前索引
                        int index = autoPlay.getIndex();
                        index++; //下一个
                        //如果下一个在区间内，直接播放
                        if (index < list.size()) {
                            nextContent = list.get(index);
                            if (null != nextContent) {
                                //类型：0：睡眠音乐 1：课程 2：动作
                                if (nextContent.getType() == 1) {
                                    showLoading();
                                    presenter.queryCourse(nextContent.getId());
                                } else if (nextContent.getType() == 2) {
                                    showLoading();
                                    presenter.queryAction(nextContent.getId());
                                } else {
                                    showLoading();
                                    presenter.querySleepMusicInfo(nextContent.getId());
                                }
                            }
                            autoPlay.setIndex(index);//更新索引
                            //保存自动播放状态
                            UserOperationManager.get().setAutoPlay(autoPlay);
                        } else {
                            UserOperationManager.get().setAutoPlay(null);
                        }
                    }
                }
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining clears the whole auto-play state rather than only setting isAuto to
                // false.
                UserOperationManager.get().setAutoPlay(null);
            }
        });
        dialog.show();
    }

}
