/*
 * Uploads a finished sport track in three chained presenter calls. First the map image, then the
 * GPX file if it is 5 MB or smaller, and then the track record that references both uploaded
 * names. Each success callback starts the next step. Any failure hides the loading dialog and
 * stops the chain. A JSON list of past uploads, kept in user preferences under "upload_tracks",
 * enforces at most five uploads per user per calendar day. The start address is resolved in the
 * background and sent as an empty string if it has not arrived by the final call.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.amap.api.services.core.AMapException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.sport.SportTracksUpload;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.UploadPresenter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.AddressResolver;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.EmojiInputFilter;

import app.contract.UploadView;
import app.contract.UploadView2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SportTracksUploadActivity extends BaseActivity<UploadView> implements UploadView2 {

    private String trackName;
    private String bitmapPath;
    private String gpxPath;
    private long sportId;
    private int sportType;
    private int totalMileage;
    private long totalTime;
    private ImageView mapIcon;
    private View uploadButton;
    private EditText nameInput;
    /**
     * Set by the image upload step and passed to uploadTracks in the last step.
     */
    private String uploadedImageUrl;
    private String uploadedLogUrl;
    /**
     * Filled asynchronously by the address callback. It stays null if resolution fails or is slow.
     */
    private String location;

    /**
     * Starts empty and is replaced by the stored list when that parses. A missing, unparsable or
     * null-parsing value leaves it empty.
     */
    private List<SportTracksUpload> uploadRecords = new ArrayList<>();
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_tracks_upload;
    }

    @Override
    protected UploadView createPresenter() {
        return new UploadPresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Depends on bitmapPath and mapIcon, which are both assigned in initData2.
        ImageLoader.getInstance(this).loadImageSkipCache(bitmapPath, mapIcon);
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_upload));
        bitmapPath = getIntent().getStringExtra("bitmapPath");
        gpxPath = getIntent().getStringExtra("gpxPath");
        sportId = getIntent().getLongExtra("sportId", 0);
        sportType = getIntent().getIntExtra("sportType", 0);
        totalMileage = getIntent().getIntExtra("totalMileage", 0);
        totalTime = getIntent().getLongExtra("totalTime", 0L);
        boolean isAMap = getIntent().getBooleanExtra("isAMap", false);
        double startLat = getIntent().getDoubleExtra("startLat", 0);
        double startLon = getIntent().getDoubleExtra("startLon", 0);
        String tracksName = getIntent().getStringExtra("tracksName");
        String tracksRecordStr = (String) SPUtils.getUserPreference(this, "upload_tracks", "");
        try {
            Type type = new TypeToken<List<SportTracksUpload>>() {
            }.getType();
            List<SportTracksUpload> toObject = gson.fromJson(tracksRecordStr, type);
            if (toObject != null) {
                uploadRecords = toObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapIcon = findViewById(R.id.iv_map_icon);
        uploadButton = findViewById(R.id.btn_upload);
        nameInput = findViewById(R.id.et_input);
        uploadButton.setOnClickListener(this);
        // Upload stays disabled until the name has at least one character. A prefilled name from
        // the caller enables it right away.
        uploadButton.setEnabled(false);

        if (!TextUtils.isEmpty(tracksName)) {
            nameInput.setText(tracksName);
            uploadButton.setEnabled(true);
        }
        // Blocks emoji and caps the name at 100 characters.
        nameInput.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(100)});
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                uploadButton.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Picks the reverse geocoder that matches the map the track was recorded on. An
        // AMapException only leaves location null.
        if (isAMap) {
            try {
                AddressResolver.resolveAMapAddress(context, startLat, startLon, new AddressResolver.AddressCallback() {
                    @Override
                    public void location(String location) {
                        SportTracksUploadActivity.this.location = location;
                    }
                });
            } catch (AMapException e) {
                e.printStackTrace();
            }
        } else {
            AddressResolver.resolveGoogleAddress(context, startLat, startLon, new AddressResolver.AddressCallback() {
                @Override
                public void location(String location) {
                    SportTracksUploadActivity.this.location = location;
                }
            });
        }
    }

    /**
     * The totalDistance argument is stored under the "totalMileage" extra, which initData2 reads
     * back.
     */
    public static void start(Context context, String bitmapPath, String gpxPath, long sportId, int sportType, int totalDistance, long totalTime, boolean isAMap, double startLat, double startLon, String tracksName) {
        context.startActivity(new Intent(context, SportTracksUploadActivity.class)
                .putExtra("bitmapPath", bitmapPath)
                .putExtra("gpxPath", gpxPath)
                .putExtra("sportId", sportId)
                .putExtra("sportType", sportType)
                .putExtra("totalMileage", totalDistance)
                .putExtra("totalTime", totalTime)
                .putExtra("isAMap", isAMap)
                .putExtra("startLat", startLat)
                .putExtra("startLon", startLon)
                .putExtra("tracksName", tracksName)
        );
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.btn_upload) {
            // These checks only guard against missing paths. Whether the files exist is checked
            // later, before each upload.
            if (TextUtils.isEmpty(bitmapPath)) {
                showToast("bitmap is null");
                return;
            }
            if (TextUtils.isEmpty(gpxPath)) {
                showToast("gpx is null");
                return;
            }
            trackName = nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(trackName)) {
                showToast(getString(R.string.app_input_sport_track_hint));
                return;
            }
            // Counts earlier uploads by the current user whose timestamp falls on today's date as
            // formatted by DateUtils.formatDay. Five such records block the upload.
            List<SportTracksUpload> filterList = uploadRecords.stream()
                    .filter(upload -> DateUtils.formatDay(upload.getTimestamp())
                            .equals(DateUtils.formatDay(System.currentTimeMillis()))
                            && upload.getUid() == UserOperationManager.get().getUid())
                    .collect(Collectors.toList());
            if (filterList.size() >= 5) {//最多上传5条轨迹
                showToast(getString(R.string.app_upload_error5));
                return;
            }
            File imgFile = new File(bitmapPath);
            if (imgFile.exists()) {
                // The loading dialog spans the whole three-step chain with a 30-second timeout.
                // Every failure path below hides it.
                showLoadingForTimeout(30000L);
                presenter.uploadImage(imgFile);
            } else {
                showToast("file missing");
            }
        }
    }

    @Override
    public void onUploadSuccess(String fileName) {
        uploadedImageUrl = fileName;
        File file = new File(gpxPath);
        if (file.exists()) {
            // 5 * 1024 * 1024 is 5,242,880 bytes. A file of exactly that size is still accepted.
            if (file.length() <= 5 * 1024 * 1024) {
                presenter.uploadLogFile(file);
            } else {
                hideLoading();
                showToast(getString(R.string.app_upload_error4));//轨迹最大5M
            }
        } else {
            hideLoading();
            showToast("file missing");
        }
    }

    @Override
    public void onUploadFail() {
        hideLoading();
        showToast(getString(R.string.string_dial_upload_fail));
    }

    @Override
    public void onUploadLogSuccess(String fileName) {
        uploadedLogUrl = fileName;
        // The image name comes from step one, and the log name comes from this callback.
        presenter.uploadTracks(sportId, trackName, uploadedImageUrl, sportType, fileName, totalMileage, totalTime, location == null ? "" : location);
    }

    @Override
    public void onUploadLogFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onUploadTracksSuccess() {
        hideLoading();
        showToast(getString(R.string.app_upload_success));
        //记录上传的数据,方便后续限制一天最多上传多少轨迹
        SportTracksUpload upload = new SportTracksUpload(sportId, UserOperationManager.get().getUid(), System.currentTimeMillis());
        uploadRecords.add(upload);
        SPUtils.putUserValue(context, "upload_tracks", gson.toJson(uploadRecords));
        finish();
    }

    @Override
    public void onUploadTracksFail(String msg) {
        hideLoading();
        showToast(msg);
    }

}
