/*
 * Shows a live camera preview scanned by an MLKit instance and returns a barcode's raw text to the
 * caller. The user can instead pick a gallery image, which is decoded as a QR code with
 * QrCodeUtils. Views are bound in initData2; initSavedState then builds the scanner on the preview
 * and overlay and installs a listener that sends non-empty results to drawScanResults. That method
 * draws the frame on the overlay. With one barcode it returns it at once; with several it adds a
 * tappable marker for each, so the user chooses. Results leave through finishWithResult, which
 * sets RESULT_OK and finishes.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.kathline.barcode.BitmapUtils;
import com.kathline.barcode.CameraImageGraphic;
import com.kathline.barcode.CameraSourcePreview;
import com.kathline.barcode.FrameMetadata;
import com.kathline.barcode.GraphicOverlay;
import com.kathline.barcode.MLKit;
import com.kathline.barcode.ViewfinderView;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.Logger;

import app.barcode.ConnectionManager;

import com.cylalia.lib_core.tool.QrCodeUtils;

import java.nio.ByteBuffer;
import java.util.List;

import app.mvp.Lifecycle2;

public class MyQRCaptureActivity extends BaseActivity {

  private final String logTag = "MyQRCaptureActivity";

  private CameraSourcePreview scanPreview;
  private GraphicOverlay graphicOverlay;
  private MLKit scanner;
  private ConstraintLayout scanViewBox;
  private ImageButton backImgBtn;
  private ViewfinderView viewfinderView;
  private TextView albumButton;
  /**
   * Path of the picked gallery image from the media store's DATA column; once assigned it stays
   * set for this instance.
   */
  private String photoPath;

  @Override protected void initData2() {
    scanViewBox = findViewById(R.id.preview_box);
    scanPreview = findViewById(R.id.preview_view);
    backImgBtn = findViewById(R.id.ib_back);
    albumButton = findViewById(R.id.tv_album);
    viewfinderView = findViewById(R.id.viewfinderView);
    graphicOverlay = findViewById(R.id.graphic_overlay);

    backImgBtn.setOnClickListener(this);
    albumButton.setOnClickListener(this);
  }

  @Override public boolean isToolbarVisible() {
    return false;
  }

  /**
   * The outcome is carried in extras, not in the result code. Null or empty input gives
   * RESULT_TYPE 0 with an empty RESULT_STRING; other text gives type 1 with that text. Both cases
   * finish with RESULT_OK.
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

  /**
   * Request code for the gallery picker. onClick sends it and onActivityResult matches it, so both
   * rely on this one field. The onActivityResult parameter of the same name shadows it, which is
   * why the check reads this.requestCode.
   */
  final int requestCode = 1111;

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful answer to the gallery request is handled; anything else leaves the
    // activity open on the camera.
    if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
      Logger.logInfo(logTag, "scan ok");
      // 获得图片的uri
      Uri selectedImage = data.getData();

      if (selectedImage != null) {
        Logger.logInfo(logTag, "selectedImage not null");
        //query the database using our content provider
        String[] filePath = { MediaStore.Images.Media.DATA };  //从系统表中查询指定Uri对应的照片
        Cursor c =
            getContentResolver().query(selectedImage, filePath, null, null, null);
        if (c != null) {
          try {
            // Each step is guarded: an empty cursor, a missing DATA column (index -1) or a null
            // value all leave photoPath as it was.
            if (c.moveToFirst()) {
              int columnIndex = c.getColumnIndex(filePath[0]); //获取照片路径
              if (columnIndex >= 0 && !c.isNull(columnIndex)) {
                photoPath = c.getString(columnIndex);
                photoPath = new String(photoPath);
                Logger.logInfo(logTag, "photo_path = " + photoPath);
              }
            }
          } finally {
            c.close();
          }
        }
      }
      // With no resolved path the activity stays open. Otherwise the text QrCodeUtils returns goes
      // to finishWithResult, where null or empty text becomes RESULT_TYPE 0.
      if (photoPath != null) {
        String result = QrCodeUtils.decodeQrCode(BitmapFactory.decodeFile(photoPath));
        finishWithResult(result);
      }
    }
  }

  /**
   * Back finishes without a result. The album text opens the system image picker with requestCode,
   * and the answer is handled in onActivityResult.
   */
  @Override public void onClick(View v) {
    super.onClick(v);
    Logger.logTagged(logTag, "id = " + v.getId());
    if (v.getId() == R.id.ib_back) {
      finish();
    } else if (v.getId() == R.id.tv_album) {
      Intent innerIntent = new Intent(Intent.ACTION_PICK);
      innerIntent.setType("image/*");
      this.startActivityForResult(innerIntent, requestCode);
    }
  }

  @Override protected Lifecycle2 createPresenter() {
    return null;
  }

  @Override protected int getLayoutId() {

    return R.layout.activity_my_qr_capture;
  }

  /**
   * Builds the scanner on the preview and overlay views bound in initData2, so those fields must
   * already be set.
   */
  @Override protected void initSavedState(Bundle savedInstanceState) {
    scanner = new MLKit(this, scanPreview, graphicOverlay);
    scanner.setPlayBeepAndVibrate(true, false);
    new BarcodeScannerOptions.Builder().setBarcodeFormats(
        Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC).build();
    scanner.setBarcodeFormats(null);
    scanner.setOnScanListener(new MLKit.OnScanListener() {
      // Frames with no barcodes are ignored here, and onFail takes no action.
      @Override public void onSuccess(List barcodes, GraphicOverlay graphicOverlay, InputImage input) {

        if (!barcodes.isEmpty()) {
          drawScanResults(barcodes, graphicOverlay, input);
        }
      }

      @Override public void onFail(int state, Exception e) {
      }

    });
  }

  private void returnResult(String content) {
    finishWithResult(content);
  }

  /**
   * Also called from the scan listener with a list already known to be non-empty; the repeated
   * check makes a call with an empty list do nothing.
   */
  private void drawScanResults(List barcodes,
      GraphicOverlay graphicOverlay, InputImage input) {

    if (!barcodes.isEmpty()) {
      Bitmap previewBitmap = null;
      // Rebuilds a bitmap of the scanned frame. It comes from the raw buffer plus the frame's
      // width, height and rotation when a buffer exists, and from the image's internal bitmap
      // otherwise. It is drawn only if both it and the overlay exist.
      ByteBuffer byteBuffer = input.getByteBuffer();
      if (byteBuffer != null) {
        FrameMetadata.Builder frameBuilder = new FrameMetadata.Builder();
        frameBuilder.setWidth(input.getWidth());
        frameBuilder.setHeight(input.getHeight());
        frameBuilder.setRotation(input.getRotationDegrees());
        previewBitmap = BitmapUtils.getBitmap(byteBuffer, frameBuilder.build());
      } else {
        Bitmap getBitmap = input.getBitmapInternal();
        if (null != getBitmap) {
          previewBitmap = getBitmap;
        }
      }
      if (previewBitmap != null && graphicOverlay != null) {
        CameraImageGraphic pic = new CameraImageGraphic(graphicOverlay, previewBitmap);
        graphicOverlay.add(pic);
      }

      // A single barcode is returned at once. Its raw value goes into a "result" extra, but
      // finishWithResult then calls setResult again with the RESULT_TYPE/RESULT_STRING intent, and
      // that later intent is the one delivered.
      if (barcodes.size() == 1) {
        Barcode barcode = (Barcode) barcodes.get(0);
        Intent intent = new Intent();
        intent.putExtra("result", barcode .getRawValue());
        this.setResult(Activity.RESULT_OK, intent);
        returnResult(barcode .getRawValue());
      } else if (graphicOverlay != null) {
        for (int i = 0; i < barcodes.size(); i ++) {
          Barcode barcode = (Barcode) barcodes.get(i);
          ConnectionManager connectionManager = new ConnectionManager(graphicOverlay, barcode);
          connectionManager.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
          connectionManager.setOnClickListener(new ConnectionManager.OnClickListener() {
            @Override public void onClick(Barcode barcode) {
              Intent intent = new Intent();
              intent.putExtra("result", barcode.getRawValue());
              MyQRCaptureActivity.this.setResult(Activity.RESULT_OK, intent);

              returnResult(barcode.getRawValue());
            }
          });
          graphicOverlay.add(connectionManager);
        }
      } else {
        Barcode barcode = (Barcode) barcodes.get(0);
        Intent intent = new Intent();
        intent.putExtra("result", barcode .getRawValue());
        this.setResult(Activity.RESULT_OK, intent);
        returnResult(barcode .getRawValue());
      }
      // Processing stops after any result, including the multi-barcode case, where the activity
      // stays open waiting for a marker tap.
      if (barcodes.size() > 0) {
        scanner.stopProcessor();
      }
    }
  }

}
