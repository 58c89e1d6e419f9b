/*
 * Shows a preview of an image and offers two buttons that each send one file to another app
 * through the system share chooser. Both paths arrive as intent extras set by start and are read
 * in handleIntent. initData2 then checks them and closes the screen if either is empty. Each click
 * hands the matching path to shareFile, which wraps it in a FileProvider content URI.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.ImageLoader;

import java.io.File;

import app.mvp.Lifecycle2;

public class ShareImageAndFileActivity extends BaseActivity {
    private AppCompatImageView ivShareImage;
    private String imagePath;
    private String filePath;
    private View layoutImageShare, layoutFileShare;

    /**
     * Either path may be null; the screen then closes itself when it opens rather than failing
     * later.
     */
    public static void start(Context context, String imagePath, String filePath) {
        context.startActivity(new Intent(context, ShareImageAndFileActivity.class)
                .putExtra("imagePath", imagePath)
                .putExtra("filePath", filePath)
        );

    }

    @Override
    protected void handleIntent(Intent intent) {
        imagePath = intent.getStringExtra("imagePath");
        filePath = intent.getStringExtra("filePath");
    }

    @Override
    protected void initData2() {
        ivShareImage = findViewById(R.id.iv_share);
        layoutImageShare = findViewById(R.id.layout_image_share);
        layoutFileShare = findViewById(R.id.layout_file_share);
        layoutImageShare.setOnClickListener(this);
        layoutFileShare.setOnClickListener(this);
        // Both paths must be present. The image is checked first, so when both are missing only
        // the image message is shown.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            showToast("The shared image does not exist");
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            finish();
            showToast("The shared file does not exist");
            return;
        }

        ImageLoader.getInstance(this).loadImageNoMemCache(imagePath, ivShareImage);
    }

    @Override
    protected boolean isAltBackground() {
        return AppConfig2.connected;
    }


    public String getMimeType(String filePath) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if (TextUtils.isEmpty(mimeType)) {
            return "*/*";
        }

        return mimeType;
    }


    /**
     * The parameter receives either the image path or the file path. The URI authority is the
     * application id plus ".fileProvider", which must match a FileProvider declared for the app,
     * or getUriForFile throws.
     */
    private void shareFile(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            showToast(getString(R.string.string_file_not_exsit));
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(imagePath);
        Uri.fromFile(file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareImageAndFileActivity.this, AppConfig2.APPLICATION_ID + ".fileProvider", file));
        shareIntent.setType(getMimeType(file.getAbsolutePath()));
        startActivity(Intent.createChooser(shareIntent, getString(R.string.app_share)));
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v.getId() == R.id.layout_image_share) {
            shareFile(imagePath);
        } else if (v.getId() == R.id.layout_file_share) {
            shareFile(filePath);
        }
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_share));
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_image_and_file;
    }
}
