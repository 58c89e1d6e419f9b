/*
 * Shows the Google Fit authorization screen and starts the Fit permission request when the user
 * taps the status label while no authorization is recorded. initData2 binds the views and the
 * click listener, and initSavedState then fills them, so it relies on initData2 having run first.
 * initSavedState picks the example GIF by language, puts the app name into both descriptions and
 * calls updateStatus, which caches the authorization flag that onClick checks later.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.FitAuthHelper;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LanguageUtils;

import app.mvp.AppStorePresenter;

/**
 * google fit授权界面
 */
public class GoogleFitActivity extends BaseActivity  {
    
    private final String tag = GoogleFitActivity.class.getSimpleName();
    
    private TextView statusText,des8Text,des11Text;
    
    private ImageView exampleImage;
    
    private final int requestCode = 1;

    /**
     * Result of the last updateStatus call; onClick reads it to decide whether a permission
     * request is needed.
     */
    private boolean isAuthorized;
    
    private boolean hasFitPermission;
   
    /**
     * Reads authorization from FitAuthHelper on the application instance and shows either the "has
     * get" or the "to get" label text; here only initSavedState calls it.
     */
    private void updateStatus(){
        isAuthorized=FitAuthHelper.getInstance(MyApp.getInstance()).isAuthorized();
        if (isAuthorized){
            statusText.setText(R.string.app_has_get);
        }else {
            statusText.setText(R.string.app_to_get);
        }
    }

    /**
     * 申请google fit权限
     */
    private void requestFitPermissions(){
        // Builds options that cover six data types, each requested with write access.
        FitnessOptions fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)//步数
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)//活动消耗的热量
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)//步行距离
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)//心率
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)//身高
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)//体重
                .build();
        // Asks for those permissions on the last signed-in account from the application context;
        // the result comes back to onActivityResult tagged with requestCode 1.
        GoogleSignIn.requestPermissions(this,
                requestCode,
                GoogleSignIn.getLastSignedInAccount(MyApp.getInstance()),
                fitnessOptions);
    }
    
    public static void start(Context context) {
        Intent starter = new Intent(context, GoogleFitActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData2() {
        statusText=findViewById(R.id.tv_set);
        exampleImage=findViewById(R.id.iv_example);
        des8Text=findViewById(R.id.tv_des8);
        des11Text=findViewById(R.id.tv_des11);
        
        // The activity itself is the listener, so taps on the label reach onClick below.
        statusText.setOnClickListener(this);
    }


    @Override
    protected AppStorePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_fit;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_google_fit));
        String language= LanguageUtils.getLanguage();
        // Null or "zh" picks the Chinese GIF; any other code, for example "en" or "fr", picks the
        // English one.
        if (language==null||language.equals("zh")){
            ImageLoader.getInstance(context).loadGifResource(R.mipmap.google_fit_zh,exampleImage);
        }else {
            ImageLoader.getInstance(context).loadGifResource(R.mipmap.google_fit_en,exampleImage);
        }
        hasFitPermission=LanguageUtils.checkFitPermission(this);
        // Both descriptions are format strings that take the app name as their argument.
        des8Text.setText(getString(R.string.app_google_fit_des8,getString(R.string.app_name)));
        des11Text.setText(getString(R.string.app_google_fit_des11,getString(R.string.app_name)));
        updateStatus();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A tap on the label starts a request only while not authorized; once authorized, the tap
        // does nothing beyond the base handling.
        if (view.getId()==R.id.tv_set){
            if (!isAuthorized){
                requestFitPermissions();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result, including the one for the Fit request, to the base class without
        // further handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
