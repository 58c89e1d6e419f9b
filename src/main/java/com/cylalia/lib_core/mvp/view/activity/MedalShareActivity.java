/*
 * Shows a preview card for one earned medal and lets the user share a PNG snapshot of that card
 * through the system share sheet. A MedalData parcel arrives in the launch Intent (packed by
 * start) and is read by loadExtras during initData2, which also binds the views. initSavedState
 * then fills the card: it picks an image, a label, a big value and a colour from the medal's icon
 * id, using a unit preference for distance medals. Tapping the share button routes through onClick
 * to shareImage, which renders the card layout into a bitmap, writes it to a file and hands it to
 * other apps via a FileProvider URI. The activity also acts as the VersionView for a
 * VersionPresenter; its callbacks only log a failure.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;
import com.cylalia.lib_core.mvp.presenter.VersionPresenter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.FontManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.UpdateView;
import app.contract.VersionView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The generic argument is the presenter type returned by createPresenter, while the VersionView
 * interface is how that presenter reports back to this screen.
 */
public class MedalShareActivity extends BaseActivity<UpdateView> implements VersionView {
    /**
     * Used only as the log tag when the version callback reports failure.
     */
    private static final String TAG = "com.cylalia.lib_core.mvp.view.activity.MedalShareActivity";
    /**
     * Filled by loadExtras and read unchecked by initSavedState, so the screen must be launched
     * with this extra, normally through start.
     */
    private MedalData medalData;
    /**
     * Root of the card that shareImage renders into the shared picture, so only views inside it
     * appear in the image.
     */
    private RelativeLayout shareLayout;
    private ImageView imageView;
    private TextView nameView;
    private TextView valueView;
    private TextView qrTitleView, dateView, shareButton;
    /**
     * Starts true and is overwritten from the stored "metric" preference in initSavedState; it
     * only decides which distance-unit string the distance medals append.
     */
    private boolean metric = true;

    /**
     * Reads the medal under the key "medalData", the same key start writes; a missing Intent or
     * extras bundle leaves medalData unchanged, which is null on a fresh instance.
     */
    private void loadExtras() {
        final Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();

            if (null != bundle) {
                medalData = bundle.getParcelable("medalData");
            }
        }
    }

    /**
     * Snapshots shareLayout as a bitmap, saves it as a PNG and opens a chooser to send it; on any
     * write failure it shows a toast instead. Nothing happens at all if the view produces no
     * drawing cache, for example when it has no size yet.
     */
    private void shareImage() {
        shareLayout.setDrawingCacheEnabled(true);
        // The cache is only built while drawing cache is enabled, which is why the flag is
        // switched on just before this call.
        Bitmap bitmap = shareLayout.getDrawingCache();
        if (bitmap != null)
            bitmap = Bitmap.createBitmap(bitmap);
        shareLayout.setDrawingCacheEnabled(false);
        if (bitmap == null) {
            return;
        }
        String filesDirPath = FileUtils.getDirPath(context, Environment.DIRECTORY_DOWNLOADS, "share");
        // Names the file after the current millisecond count, so each share normally creates a new
        // file rather than overwriting the previous one.
        String imgName = System.currentTimeMillis() + ".png";

        File imgFile = new File(filesDirPath + "/" + imgName);
        // Clears a leftover file of the same name, which can only happen if two shares land in the
        // same millisecond.
        if (imgFile.exists()) {
            imgFile.delete();
        }
        FileOutputStream fos = null;
        // Stays false unless compress reports success, so an exception from createNewFile, opening
        // the stream or compressing all fall through to the failure toast.
        boolean success = false;
        try {
            imgFile.createNewFile();
            fos = new FileOutputStream(imgFile.getPath());
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream whether or not writing succeeded; a close failure is only printed
            // and does not change success.
            try {
                if (null != fos)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (success) {
            Intent intent = new Intent();

            // The authority is the package name plus ".fileProvider", which has to match a
            // provider declared for the app with a path covering the share directory, or
            // getUriForFile throws.
            Uri imgUri = FileProvider.getUriForFile(this, AppConfig2.appPackageName + ".fileProvider", imgFile);
            // Grants the receiving app read access to the content URI, since it cannot open the
            // private file path directly.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imgUri);
            // A wildcard image type lets any app that accepts images appear in the chooser.
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, getString(R.string.app_share_to)));
        } else {
            showToast(getString(R.string.app_share_fail));
        }
    }

    /**
     * Launch helper that wraps the medal in a bundle under "medalData", the key loadExtras
     * expects. No new-task flag is added, so the given context should be an Activity.
     */
    public static void start(Context context, MedalData medalData) {
        Intent intent = new Intent();
        intent.setClass(context, MedalShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("medalData", medalData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Binds every view used later and registers this activity as the share button's click
     * listener; it must run before initSavedState, which writes into these views and reads
     * medalData.
     */
    @Override
    protected void initData2() {
        loadExtras();
        shareLayout = findViewById(R.id.rl_share);
        qrTitleView = findViewById(R.id.tv_qr_title);
        dateView = findViewById(R.id.tv_date);
        imageView = findViewById(R.id.iv_img);
        valueView = findViewById(R.id.tv_value);
        nameView = findViewById(R.id.tv_name);
        shareButton = findViewById(R.id.tv_share);
        // Clicks arrive in onClick below, which filters on the tv_share id.
        shareButton.setOnClickListener(this);
    }

    /**
     * Hooks read by BaseActivity; both simply opt this screen in.
     */
    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    /**
     * The presenter receives this activity as its VersionView, so version-check results come back
     * through onResponseVersionSuccess and onResponseVersionFail.
     */
    @Override
    protected UpdateView createPresenter() {
        return new VersionPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first so shared click handling still applies before this screen
        // checks for its own button.
        super.onClick(v);
        int id = v.getId();

        if (id == R.id.tv_share) {
            shareImage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponseVersionSuccess(ServerAppVersionBean bean) {
    }

    @Override
    public void onResponseVersionFail() {
        Logger.logTagged(TAG, "checkUpdate fail");
    }

    /**
     * The layout returned here must contain rl_share, tv_qr_title, tv_date, iv_img, tv_value,
     * tv_name and tv_share, since initData2 looks all of them up by id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_medal_share;
    }

    /**
     * Fills the card from medalData. The icon id selects one of several families, each with its
     * own image and colour, and within a family the id selects the threshold shown. The name line
     * combines a family label with the threshold and a unit, and valueView shows the threshold
     * alone in a custom font.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_share_preview));
        // The cast requires the stored preference to be a Boolean; when nothing is stored the
        // default true is used.
        metric = (Boolean) SPUtils.getUserPreference(context, "metric", true);
        // The QR caption is a format string that receives the app name as its argument.
        qrTitleView.setText(getString(R.string.app_share_qr_title, getString(R.string.app_name)));
        // Only the big value uses the FontManager typeface, so the name and date keep the layout's
        // font.
        valueView.setTypeface(FontManager.getInstance(context).getTypeface());
        // The record time is divided by 1000 and turned into a string before formatting, so a
        // value of 1234567 is passed on as "1234" together with the app_time_format2 pattern.
        dateView.setText(DateUtils.formatTime(medalData.getRecordTime() / 1000 + "", context.getString(R.string.app_time_format2)));
        int type = medalData.getIconId();
        // Chosen once here and appended by every walking, running, cycling and climbing case; when
        // metric is true the string_distance_unit resource is used, otherwise
        // string_distance_unit_metric.
        String distance = metric ? context.getString(R.string.string_distance_unit) : context.getString(R.string.string_distance_unit_metric);
        // There is no default branch, so an icon id not listed below leaves the image, name and
        // value as the layout defines them.
        switch (type) {
            // Ids 201 to 206 share the walking image and colour and differ only in threshold: 10,
            // 30, 50, 100, 200 and 300. For 203 the name reads the walk label, then "50", then the
            // chosen distance unit, and the value shows "50".
            case 201:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "10" + distance);
                valueView.setText("10");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_walk));
                break;
            case 202:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "30" + distance);
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_walk));
                break;
            case 203:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "50" + distance);
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_walk));
                break;
            case 204:
                // Ids 207 to 212 repeat the same six thresholds with the running image, label and
                // colour; for 210 the name is the run label followed by "100" and the unit.
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "100" + distance);
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_walk));
                // Ids 213 to 218 are the cycling set with the same six thresholds, its own image
                // and colour.
                break;
            case 205:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "200" + distance);
                valueView.setText("200");
                // Ids 219 to 224 are the climbing set with the same six thresholds, its own image
                // and colour.
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_walk));
                break;
            case 206:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.walking_medal2));
                nameView.setText(context.getString(R.string.string_walk) + "300" + distance);
                valueView.setText("300");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_walk));
                break;
            case 207:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "10" + distance);
                valueView.setText("10");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_run));
                break;
            case 208:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "30" + distance);
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_run));
                break;
            case 209:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "50" + distance);
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_run));
                break;
            case 210:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "100" + distance);
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_run));
                break;
            case 211:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "200" + distance);
                valueView.setText("200");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_run));
                break;
            case 212:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.run_medal2));
                nameView.setText(context.getString(R.string.string_run) + "300" + distance);
                valueView.setText("300");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_run));
                break;
            case 213:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "10" + distance);
                valueView.setText("10");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_cycling));
                break;
            case 214:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "30" + distance);
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_cycling));
                break;
            case 215:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "50" + distance);
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_cycling));
                break;
            case 216:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "100" + distance);
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_cycling));
                break;
            case 217:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "200" + distance);
                valueView.setText("200");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_cycling));
                break;
            case 218:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.bike_medal2));
                nameView.setText(context.getString(R.string.string_cycling) + "300" + distance);
                valueView.setText("300");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_cycling));
                break;
            case 219:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "10" + distance);
                valueView.setText("10");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_climb));
                break;
            case 220:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "30" + distance);
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_climb));
                break;
            case 221:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "50" + distance);
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_climb));
                break;
            case 222:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "100" + distance);
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_climb));
                break;
            case 223:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "200" + distance);
                valueView.setText("200");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_climb));
                break;
            case 224:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.climb_mountains_medal2));
                nameView.setText(context.getString(R.string.string_climb) + "300" + distance);
                valueView.setText("300");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_climb));
                break;
            // Ids 101 to 106 are step medals. The name comes from a format string that receives
            // the step count as an integer argument instead of by concatenation, and no distance
            // unit is used.
            case 101:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameView.setText(context.getString(R.string.string_step_goal_value, 5000));
                valueView.setText("5000");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_step));
                break;
            case 102:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameView.setText(context.getString(R.string.string_step_goal_value, 8000));
                valueView.setText("8000");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_step));
                break;
            case 103:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameView.setText(context.getString(R.string.string_step_goal_value, 10000));
                valueView.setText("10000");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_step));
                break;
            // From 104 on the value is abbreviated while the name keeps the full number: 15000 in
            // the name becomes "15K" in the value, then 20000 as "20K" and 30000 as "30K".
            case 104:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameView.setText(context.getString(R.string.string_step_goal_value, 15000));
                valueView.setText("15K");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_step));
                break;
            case 105:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameView.setText(context.getString(R.string.string_step_goal_value, 20000));
                valueView.setText("20K");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_step));
                break;
            case 106:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.step_medal2));
                nameView.setText(context.getString(R.string.string_step_goal_value, 30000));
                valueView.setText("30K");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_step));
                break;
            // Ids 301 to 306 put the count before the unit string, so 301 reads "10" followed by
            // the total_number_unit text, over the thresholds 10, 30, 50, 100, 200 and 300.
            case 301:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("10" + context.getString(R.string.total_number_unit));
                valueView.setText("10");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_times));
                break;
            case 302:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("30" + context.getString(R.string.total_number_unit));
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_times));
                break;
            case 303:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("50" + context.getString(R.string.total_number_unit));
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_times));
                break;
            case 304:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("100" + context.getString(R.string.total_number_unit));
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_times));
                break;
            case 305:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("200" + context.getString(R.string.total_number_unit));
                valueView.setText("200");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_times));
                break;
            case 306:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_amount_medal2));
                nameView.setText("300" + context.getString(R.string.total_number_unit));
                valueView.setText("300");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_times));
                break;
            // Ids 401 to 406 also put the number before the unit, here the minute unit, over a
            // different scale: 30, 50, 100, 500, 1000 and 3000. For 404 the name is "500" followed
            // by the minute unit.
            case 401:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("30" + context.getString(R.string.string_minute_unit));
                valueView.setText("30");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_duration));
                break;
            case 402:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("50" + context.getString(R.string.string_minute_unit));
                valueView.setText("50");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_duration));
                break;
            case 403:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("100" + context.getString(R.string.string_minute_unit));
                valueView.setText("100");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_duration));
                break;
            case 404:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("500" + context.getString(R.string.string_minute_unit));
                valueView.setText("500");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_duration));
                break;
            case 405:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("1000" + context.getString(R.string.string_minute_unit));
                valueView.setText("1000");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_duration));
                break;
            case 406:
                imageView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(), R.mipmap.motion_time_medal2));
                nameView.setText("3000" + context.getString(R.string.string_minute_unit));
                valueView.setText("3000");
                valueView.setTextColor(context.getResources().getColor(
                        R.color.cl_medal_duration));
                break;
        }
    }

    /**
     * Runs the base setup first, then replaces the inherited immersionBar with a builder for this
     * activity that sets the navigation bar to the color_write colour with dark icons. The
     * settings only take effect once init is called at the end.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        immersionBar.init();
    }
}
