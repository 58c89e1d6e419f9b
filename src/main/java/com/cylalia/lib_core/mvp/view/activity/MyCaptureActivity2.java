/*
 * Shows a camera scan screen run by a CaptureHelper that is bound to the layout's surface,
 * viewfinder and light views, and hands any decoded text back to the caller through
 * finishWithResult. initData2 binds the views into fields and wires the clicks. initSavedState
 * then builds the helper from those fields, so they must already be set when it runs. The
 * lifecycle and touch overrides pass events on to that helper. A second path lets the user pick a
 * gallery image: onActivityResult looks up its file path in the media store, decodes a QR code
 * from the bitmap with QrCodeUtils, and returns the text the same way.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.Logger;

import com.cylalia.lib_core.tool.QrCodeUtils;

import app.mvp.Lifecycle2;

/**
 * 自定义扫码界面
 */
public class MyCaptureActivity2 extends BaseActivity implements OnCaptureCallback {

  private final String logTag = MyCaptureActivity2.class.getSimpleName();

  private SurfaceView surfaceView;
  private ViewfinderView viewfinderView;
  private ImageButton backButton;
  private TextView albumText;
  private RelativeLayout lightLayout;
  private RadioButton lightButton;
  private CaptureHelper scanner;
  /**
   * Path of the picked gallery image, read from the media store's DATA column; once assigned it
   * stays set for this instance.
   */
  private String photoPath;

  /**
   * Binds the layout views before initSavedState passes them to the scan helper; the back, album
   * and light-area clicks all go to this activity's onClick.
   */
  @Override protected void initData2() {
    surfaceView = findViewById(R.id.surfaceView);
    viewfinderView = findViewById(R.id.viewfinderView);
    backButton = findViewById(R.id.ib_back);
    albumText = findViewById(R.id.tv_album);
    lightLayout = findViewById(R.id.rl_light);
    lightButton = findViewById(R.id.iv_light);

    backButton.setOnClickListener(this);
    albumText.setOnClickListener(this);
    lightLayout.setOnClickListener(this);
  }

  @Override public boolean isToolbarVisible() {
    return false;
  }

  /**
   * The activity always answers with RESULT_OK and finishes; the RESULT_TYPE extra tells the cases
   * apart instead of the result code. Null or empty input gives type 0 with an empty
   * RESULT_STRING, and "abc" gives type 1 with RESULT_STRING "abc".
   */
  public void finishWithResult(String result) {

    if (result == null || result.isEmpty()) {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putInt("RESULT_TYPE", 0);
      bundle.putString("RESULT_STRING", "");
      intent.putExtras(bundle);
      this.setResult(Activity.RESULT_OK, intent);
      finish();
    } else {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putInt("RESULT_TYPE", 1);
      bundle.putString("RESULT_STRING", result);
      intent.putExtras(bundle);
      this.setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.logInfo(logTag, "request code = " + requestCode + "result Code = " + resultCode);
    // 100 must match the request code used when opening the gallery in
    // onClick.
    if (resultCode == Activity.RESULT_OK && requestCode == 100) {
      Logger.logInfo(logTag, "scan ok");
      // 获得图片的uri
      Uri selectedImage = data.getData();

      if (selectedImage != null) {
        Logger.logInfo(logTag, "selectedImage not null");
        //query the database using our content provider
        String[] filePath = { MediaStore.Images.Media.DATA };  //从系统表中查询指定Uri对应的照片
        // Queries the picked content Uri for the DATA column only; a null cursor leaves photoPath
        // unchanged.
        Cursor c =
            getContentResolver().query(selectedImage, filePath, null, null, null);
        if (c != null) {
          try {
            // Reads the first row; the finally block closes the cursor even if reading the column
            // throws.
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePath[0]); //获取照片路径
            photoPath = c.getString(columnIndex);
            if (photoPath != null) {
              photoPath = new String(photoPath);
            }
            Logger.logInfo(logTag, "photo_path = " + photoPath);
          } finally {
            c.close();
          }
        }
      }
      // Decoding runs only when a path is known. Whatever QrCodeUtils returns goes to
      // finishWithResult, which maps null or empty text to RESULT_TYPE 0.
      if (photoPath != null) {
        String result = QrCodeUtils.decodeQrCode(BitmapFactory.decodeFile(photoPath));
        finishWithResult(result);
      }
    }
  }

  /**
   * Back ends the activity without setting a result. The album text opens the system image picker
   * with request code 100, and the answer comes back in onActivityResult.
   */
  @Override public void onClick(View v) {
    super.onClick(v);
    Logger.logTagged(logTag, "id = " + v.getId());
    if (v.getId() == R.id.ib_back) {
      finish();
    } else if (v.getId() == R.id.tv_album) {
      Intent innerIntent = new Intent(Intent.ACTION_PICK);
      innerIntent.setType("image/*");
      this.startActivityForResult(innerIntent, 100);
    }
  }

  /**
   * These hooks call into the helper created in initSavedState, so scanner must be non-null by the
   * time they run.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    scanner.onDestroy();
  }

  @Override protected void onPause() {
    super.onPause();
    scanner.onPause();
  }

  /**
   * Any text the helper delivers, even empty, ends the activity through finishWithResult.
   */
  @Override public boolean onResultCallback(String result) {
    finishWithResult(result);
    return true;
  }

  @Override protected void onResume() {
    super.onResume();
    scanner.onResume();
  }

  /**
   * Each touch goes to the helper first; the default handling then decides the return value.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    scanner.onTouchEvent(event);
    return super.onTouchEvent(event);
  }

  @Override protected Lifecycle2 createPresenter() {
    return null;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_my_capture;
  }

  /**
   * Builds the helper from the views bound in initData2 and registers this activity as its result
   * callback. onCreate is called on it before the settings chain is applied.
   */
  @Override protected void initSavedState(Bundle savedInstanceState) {
    scanner = new CaptureHelper(this, surfaceView, viewfinderView, lightButton);
    scanner.setOnCaptureCallback(this);
    scanner.onCreate();
    scanner.r(true)
        .h(true)
        .q(false)
        .p(false)
        .g(true);
  }

}
