/*
 * Builds a share card for a finished course session and sends it as a PNG image through the system
 * share sheet. The course, start time, duration, calories and repeat count travel in Intent
 * extras. initData2 reads them, and initSavedState writes them into the card's views. Tapping the
 * share button snapshots the card layout into a bitmap, saves it to a timestamped file and offers
 * it to other apps through a FileProvider URI.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.widgets.MyRoundImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.mvp.Lifecycle2;

public class CourseShareActivity extends BaseActivity {

    private CourseData courseData;
    /**
     * A start time in the form DateUtils.formatTime takes. It defaults to
     * DateUtils.getCurrentTime() when the extra is missing.
     */
    private long startTime;
    /**
     * In seconds, split into minutes and seconds for display.
     */
    private int duration;
    /**
     * Divided by 1000 before display.
     */
    private float calories;
    private int times;
    private RelativeLayout shareLayout;
    private TextView appTitleView;
    private MyRoundImageView shareImage;
    private TextView titleView;
    private TextView descView;
    private TextView dateView;
    private TextView timeView;
    private TextView calcView;
    private TextView timesView;
    private TextView qrTitleView;
    private TextView shareButton;

    /**
     * courseData goes in a Bundle that putExtras merges into the Intent's extras, so initData2
     * finds it in getExtras() next to the other values. The key "calc" carries cal.
     */
    public static void startActivity(Context context, CourseData courseResult, long startTime, int duration, float cal, int times) {
        Intent intent = new Intent();
        intent.setClass(context, CourseShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("courseData", courseResult);
        intent.putExtra("startTime", startTime);
        intent.putExtra("duration", duration);
        intent.putExtra("calc", cal);
        intent.putExtra("times", times);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                courseData = bundle.getParcelable("courseData");
            }
            // Missing extras fall back to the current time, 100 seconds, 1 time and 10 calories.
            startTime = intent.getLongExtra("startTime", DateUtils.getCurrentTime());
            duration = intent.getIntExtra("duration", 100);
            times = intent.getIntExtra("times", 1);
            calories = intent.getFloatExtra("calc", 10f);
        }

        shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
        appTitleView = (TextView) findViewById(R.id.tv_app_title);
        shareImage = (MyRoundImageView) findViewById(R.id.riv_bg);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_des);
        dateView = (TextView) findViewById(R.id.tv_date);
        timeView = (TextView) findViewById(R.id.tv_time);
        calcView = (TextView) findViewById(R.id.tv_calc);
        timesView = (TextView) findViewById(R.id.tv_times);
        qrTitleView = (TextView) findViewById(R.id.tv_qr_title);
        shareButton = findViewById(R.id.course_share);
        // The activity itself handles this click in onClick.
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, and only the course_share id triggers saving.
        super.onClick(v);
        if (v.getId() == R.id.course_share) {
            saveAndShare();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_share;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_share_preview));
        appTitleView.setText(getString(R.string.app_title, getString(R.string.app_name)));
        qrTitleView.setText(getString(R.string.app_share_qr_title, getString(R.string.app_name)));
        if (courseData != null) {
            // Types 1 to 6 each pick a matching background image and title. Any other type leaves
            // the layout's own image and title in place.
            switch (courseData.getCourseType()) {
                case 1:
                    shareImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.lesson_share_burn_fat));
                    titleView.setText(getText(R.string.app_sport_type0));
                    break;
                case 2:
                    shareImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.lesson_share_shaping));
                    titleView.setText(getText(R.string.app_sport_type1));
                    break;
                case 3:
                    shareImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.lesson_share_warm_up));
                    titleView.setText(getText(R.string.app_sport_type2));
                    break;
                case 4:
                    shareImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.lesson_share_base));
                    titleView.setText(getText(R.string.app_sport_type3));
                    break;
                case 5:
                    shareImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.lesson_share_stretch));
                    titleView.setText(getText(R.string.app_sport_type4));
                    break;
                case 6:
                    shareImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.lesson_share_progress));
                    titleView.setText(getText(R.string.app_sport_type5));
                    break;
            }

            descView.setText(courseData.getCourseTitle());
            dateView.setText(DateUtils.formatTime(startTime, context.getString(R.string.app_time_format3)));
            // For example, 125 seconds gives 2 and 5, shown as 2'5''. Seconds are not zero-padded.
            int min = duration / 60;
            int sec = duration % 60;
            timeView.setText(min + "'" + sec + "''");
            // For example, 12345 becomes 12.345 before LanguageUtils.round is applied with 2
            // places.
            calcView.setText(String.valueOf(LanguageUtils.round(calories / 1000f, 2)));
            timesView.setText(times + "");
        }


    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    /**
     * 保存并显示分享
     */
    private void saveAndShare() {
        // The drawing cache renders the card as it appears on screen, including the text set in
        // initSavedState.
        shareLayout.setDrawingCacheEnabled(true);
        Bitmap cache = shareLayout.getDrawingCache();
        Bitmap result = null;
        if (cache != null) {
            // Copied before the cache is turned off, because disabling it can release the cached
            // bitmap.
            result = Bitmap.createBitmap(cache);
        }
        shareLayout.setDrawingCacheEnabled(false);
        // If no snapshot was made, nothing is saved and no message is shown.
        if (result != null) {
            // Millisecond timestamp names keep successive shares from overwriting each other. The
            // delete below only matters if a name repeats.
            String filePath = FileUtils.getDirPath(context, Environment.DIRECTORY_DOWNLOADS, "share") + "/" + System.currentTimeMillis() + ".png";
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream fos = null;
            boolean success = false;
            try {
                file.createNewFile();
                fos = new FileOutputStream(file.getPath());
                // PNG is lossless, so the quality value of 100 does not change the output. success
                // stays false if any step above throws.
                success = result.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the file even when writing failed.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (success) {
                Intent intent = new Intent();
                // The authority must match a FileProvider declared in the manifest under this
                // name, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(this, AppConfig2.appPackageName + ".fileProvider", file);
                // Lets the receiving app read the content URI without needing storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, getString(R.string.app_share_to)));
            } else {
                // Shown when creating the file, writing it or compressing the bitmap failed.
                showToast(getString(R.string.app_share_fail));
            }
        }
    }
}
