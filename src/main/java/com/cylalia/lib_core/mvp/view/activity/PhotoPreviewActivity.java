/*
 * Shows one image in a zoomable PhotoView, from a local file path or a remote URL carried by the
 * launching intent. startActivity packs the "data" and "local" extras, and initSavedState reads
 * them back to decide between decoding a file and loading a URL.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.photoview.PhotoView;

import app.mvp.Lifecycle2;

/**
 * 图片预览页面
 */
public class PhotoPreviewActivity extends BaseActivity {
    private PhotoView photoView;

    private String pictureUrl;
    /**
     * Defaults to false when the extra is absent, so the "data" value is then treated as a URL.
     */
    private boolean isLocal;

    private void readIntentExtras(){
        Intent intent = getIntent();
        pictureUrl = intent.getStringExtra("data");
        isLocal = intent.getBooleanExtra("local", false);
    }

    /**
     * The keys used here must match the ones read in readIntentExtras.
     */
    public static void startActivity(Context context, String url, boolean isLocal) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("data", url);
        intent.putExtra("local", isLocal);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        photoView = findViewById(R.id.pv_img);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        readIntentExtras();
        // With no "data" extra, nothing is loaded and the view keeps its inflated state.
        if (pictureUrl != null) {
            if (isLocal) {
                // decodeFile returns null when the path cannot be decoded, and that null is passed
                // on as is.
                Bitmap bitmap = BitmapFactory.decodeFile(pictureUrl);
                ImageLoader.getInstance(context).loadBitmapView(bitmap, photoView);
            } else {
                ImageLoader.getInstance(context).loadImage(pictureUrl, photoView);
            }
            photoView.enable();
        }
    }
}
