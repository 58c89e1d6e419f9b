/*
 * Renders a share card for a weight plan and sends a screenshot of it to another app. start() puts
 * the plan in the intent, and initData2 reads it back and binds the views. initSavedState fills
 * the card in kilograms or pounds, per the metric preference. It shows the planned loss, the
 * plan's start weight, the user's current stored weight, and a BMI from the current weight and
 * height. Tapping the share button captures the card layout as a PNG file and offers it through a
 * send chooser, using a FileProvider URI.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerAppVersionBean;
import com.cylalia.lib_core.mvp.presenter.VersionPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.UpdateView;
import app.contract.VersionView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WeightPlanShareActivity extends BaseActivity<UpdateView> implements VersionView {

    private static final String TAG = WeightPlanShareActivity.class.getCanonicalName();

    private RelativeLayout shareLayout;
    private TextView qrTitleView;
    private TextView dateView;
    private TextView valueView;
    private TextView unitView;
    private TextView beginWeightView;
    private TextView endWeightView;
    private TextView bmiView;
    private TextView shareButton;

    private WeightPlan plan;

    /**
     * Loaded from the same "metric" preference that the result screen uses.
     */
    boolean metric = true;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarColor(R.color.color_write)
                .navigationBarDarkIcon(true);
        immersionBar.init();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    /**
     * The version presenter's replies are unused here, apart from logging a failure.
     */
    @Override
    protected UpdateView createPresenter() {
        return new VersionPresenter(this);
    }

    /**
     * The unit label always follows the metric preference. The plan figures are filled only when a
     * plan came with the intent; otherwise those views keep whatever the layout gave them.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_share_preview));
        qrTitleView.setText(getString(R.string.app_share_qr_title, getString(R.string.app_name)));
        metric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        if (metric) {
            unitView.setText(R.string.app_weight_unit);
        } else {
            unitView.setText(R.string.app_weight_unit2);
        }
        if (null != plan) {
            dateView.setText(DateUtils.formatDate(plan.getEndTime() + "", getString(R.string.app_date_format)));
            // Shows the planned loss (start minus target, rounded to one decimal), not the loss
            // actually reached. The end figure is the user's current stored weight, not the plan's
            // target.
            float reduceWeight = AppUtils.roundToOneDecimal(plan.getWeight() - plan.getTargetWeight());
            if (metric){
                valueView.setText(reduceWeight + "");
                beginWeightView.setText(plan.getWeight() + "");
                endWeightView.setText(UserOperationManager.get().getWeight() + "");
            }else {
                // Imperial values are converted from kilograms, then rounded to one decimal after
                // conversion.
                valueView.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(reduceWeight)) + "");
                beginWeightView.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(plan.getWeight())) + "");
                endWeightView.setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(UserOperationManager.get().getWeight())) + "");
            }

            // BMI uses the user's current weight and height under either unit preference.
            float bmi = calculateBmi(UserOperationManager.get().getWeight(), UserOperationManager.get().getHeight());
            bmiView.setText(bmi + "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_plan_share;
    }

    /**
     * Loads the plan before binding the views. Only the share button gets a click listener.
     */
    @Override
    protected void initData2() {
        loadPlanFromIntent();
        shareLayout = findViewById(R.id.rl_share);
        qrTitleView = findViewById(R.id.tv_qr_title);
        dateView = findViewById(R.id.tv_date);
        valueView = findViewById(R.id.tv_value);
        unitView = findViewById(R.id.tv_unit);
        beginWeightView = findViewById(R.id.tv_begin_weight_value);
        endWeightView = findViewById(R.id.tv_end_weight_value);
        bmiView = findViewById(R.id.tv_bmi_value);
        shareButton = findViewById(R.id.tv_share);


        shareButton.setOnClickListener(this);
    }

    /**
     * Without extras the plan stays null, and initSavedState skips the plan figures.
     */
    private void loadPlanFromIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                plan = bundle.getParcelable("plan");
            }
        }
    }

    /**
     * Takes weight in kilograms and height in centimetres. 70 at 175 gives 70 / 1.75² ≈ 22.857,
     * which is then passed to LocaleUtils.round with precision 1. A zero height makes the float
     * division yield Infinity, or NaN if the weight is also zero.
     */
    float calculateBmi(float weight, float height) {
        float height2 = height / 100;
        Logger.logInfo(TAG, "height2 = " + height2);
        return (float) LocaleUtils.round(weight / (height2 * height2), 1);
    }


    @Override
    public void onResponseVersionSuccess(ServerAppVersionBean appVersion) {
    }

    @Override
    public void onResponseVersionFail() {
        Logger.logTagged(TAG, "checkUpdate fail");
    }

    /**
     * Captures the share layout through its drawing cache and turns the cache off straight after.
     * A null capture ends the method with no message.
     */
    private void shareScreenshot() {
        shareLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = shareLayout.getDrawingCache();
        if (bitmap != null) {
            // copy the drawing cache before it is released
            bitmap = Bitmap.createBitmap(bitmap);
        }
        shareLayout.setDrawingCacheEnabled(false);
        if (bitmap != null) {
            // 存入本地
            //生成路径
            String shareDir = FileUtils.getDirPath(context, Environment.DIRECTORY_DOWNLOADS, "share");
            // Millisecond timestamps give each share its own file name, so the delete below only
            // matters if a name repeats.
            String fileName = System.currentTimeMillis() + ".png";
            String filePath = shareDir + "/" + fileName;
            File file = new File(filePath);
            //压缩图片存本地
            if (file.exists()){
                file.delete();
            }
            FileOutputStream fos = null;
            // Stays false if creating, opening or compressing throws, which leads to the failure
            // toast. The stream is closed in finally either way.
            Boolean bcompressFlag = false;
            try {
                file.createNewFile();
                fos = new FileOutputStream(file.getPath());
                //设置位图以何种格式保存
                //100表示不压缩
                //返回true表示可以执行压缩操作
                bcompressFlag = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bcompressFlag) {
                Intent intent = new Intent();
                // The authority is the package name plus ".fileProvider" and must match the app's
                // declared provider, or getUriForFile throws IllegalArgumentException. The read
                // grant lets the receiving app open the content URI.
                Uri path = FileProvider.getUriForFile(this, AppConfig2.appPackageName + ".fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, path);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, getString(R.string.app_share_to)));
            }else {
                showToast(getString(R.string.app_share_fail));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_share) {
            shareScreenshot();
        }
    }

    /**
     * Passes only the plan, under the "plan" key that loadPlanFromIntent reads.
     */
    public static void start(Context context, WeightPlan plan) {
        Intent intent = new Intent();
        intent.setClass(context, WeightPlanShareActivity.class);
        Bundle bundle = new Bundle();

        bundle.putParcelable("plan", plan);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
