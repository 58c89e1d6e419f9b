/*
 * Sends a watch-face image to the watch over the BLE channel as a numbered series of packets.
 * startUpgrade produces the bytes in one of two ways. It either rescales and re-encodes the image,
 * passing it through Luban first when it exceeds 80 KiB, or it reads the file unchanged.
 * buildPackets queues a 7-byte header followed by 166-byte data chunks and sends the header. A
 * successful reply from the watch moves to the next packet after 2 s, and after that the data
 * chunks send themselves every 100 ms while reporting progress. currentIndex, packets and listener
 * are shared singleton state, and resetState clears them.
 */
package com.cylalia.lib_core.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.device.WearBleManager;
import com.cylalia.lib_core.tool.FileUtils2;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.Logger;

import top.zibin.luban.Luban;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** 表盘升级管理类，负责从文件导入/打包及通过ble通道发送单个升级包。 */
public class DialUpgradeManager {

  private static final String TAG = "i1";
  private static DialUpgradeManager instance;
  private DialUpgradeListener listener;

  /**
   * Holds byte[] entries. Index 0 is the header and the rest are data chunks in sequence order.
   */
  private List packets = new ArrayList();
  private int currentIndex;
  /**
   * A single array reused for every build. packets stores a reference to it, not a copy.
   */
  private byte[] header = new byte[7];

  private Handler handler = new Handler(Looper.getMainLooper());

  private void resetState() {
    currentIndex = 0;
    packets.clear();
  }

  public static DialUpgradeManager getInstance() {
    if (instance == null) {
      synchronized (DialUpgradeManager.class) {
        if (instance == null) {
          instance = new DialUpgradeManager();
        }
      }
    }
    return instance;
  }

  /**
   * Once the index passes the last packet, success is reported and state reset only when a
   * listener is set.
   */
  private void sendNextPacket() {
    if (currentIndex < packets.size()) {
      WearBleManager.getInstance().sendToNChannel((byte[]) packets.get(currentIndex));
    } else {
      if (listener != null) {
        listener.onUpgradeTjdDialSuccess();
        resetState();
      }
      return;
    }
    // The header at index 0 does not schedule the next send, so the transfer waits for
    // onReplyReceived. Chunks after it advance themselves every 100 ms.
    if (currentIndex != 0) {
      // 实时显示升级进度
      Logger.logTagged(TAG, "mCurrentDialIndex = " + currentIndex + " ; mByteList = " + packets.size());
      // Example: with 10 packets queued and currentIndex 5, progress is 5 / 10 × 100 = 50.
      int progress = (int) ((1f * currentIndex / packets.size()) * 100);
      if (listener != null) {
        listener.onUpgradeTjdDialProgress(progress);
      }
      currentIndex++;
      handler.postDelayed(() -> sendNextPacket(), 100);
    }
  }

  /**
   * Uses only the first compressed file. An empty result list ends silently, with no listener
   * call.
   */
  private void onCompressSuccess(List files) {
    Logger.logWarning(TAG, "onSuccess = " + files.toString());
    if (files.size() > 0) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
      android.graphics.Bitmap b = BitmapFactory.decodeFile(((File) files.get(0)).getPath(), options);
      byte[] data2 = ImageUtils.toPngBytes(b, 50);
      Logger.logWarning(TAG, "after data = " + data2.length);
      buildPackets(data2, true);
    }
  }

  private void onCompressError(Throwable th) {
    Logger.logWarning(TAG, "onError = " + th.getMessage());
    if (listener != null) {
      listener.onUpgradeTjdDialError();
    }
  }

  private void buildPackets(byte[] rawData, boolean isCompressed) {
    // Ceiling division into 166-byte chunks. Example: 400 bytes gives 400 % 166 = 68 > 0, so 1 + 2
    // = 3 chunks of 166, 166 and 68 bytes.
    int packetCount = (rawData.length % 166 > 0 ? 1 : 0) + (rawData.length / 166);
    header[0] = 85;
    header[1] = 7;
    header[2] = isCompressed ? (byte) -93 : -95;
    // Bytes 3 and 4 carry the chunk count as a big-endian 16-bit value.
    header[3] = (byte) (packetCount >> 8 & 255);
    header[4] = (byte) (packetCount & 255);
    header[5] = 1;
    header[6] = 15;
    packets.add(header);

    int offset = 0;
    for (int seq = 0; seq < packetCount; seq++) {
      // Every chunk is 166 bytes except the last, which takes the remainder.
      int segLen = (seq + 1) * 166 <= rawData.length ? 166 : rawData.length - (seq * 166);
      byte[] packet = new byte[segLen + 4];
      packet[0] = 85;
      packet[1] = isCompressed ? (byte) -92 : (byte) -94;
      // Each chunk has a 4-byte prefix: 85, the type byte, and a big-endian 16-bit sequence number
      // starting at 0. The data follows the prefix.
      packet[2] = (byte) (seq >> 8 & 255);
      packet[3] = (byte) (seq & 255);
      System.arraycopy(rawData, offset, packet, 4, segLen);
      offset += segLen;
      packets.add(packet);
    }

    if (packets.size() > 0) {
      sendNextPacket();
    }
  }

  public void onReplyReceived(byte[] reply) {
    // Replies shorter than 4 bytes are ignored. A last byte of 1 means accepted, and any other
    // value aborts the transfer with an error and a reset.
    if (reply.length >= 4) {
      if ((reply[reply.length - 1] & 255) == 1) {
        currentIndex++;
        handler.postDelayed(() -> sendNextPacket(), 2000);
        return;
      }
      if (listener != null) {
        listener.onUpgradeTjdDialError();
      }
      resetState();
    }
  }

  public void startUpgrade(
      Context context, String filePath, boolean compress, int reqWidth, int reqHeight) {
    // Clears any queue left from an earlier transfer before new packets are added.
    resetState();
    if (compress) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
      android.graphics.Bitmap b = BitmapFactory.decodeFile(filePath, options);
      Logger.logInfo(TAG, "before width = " + b.getWidth() + " ; height = " + b.getHeight());
      // Scales when either width or height differs from the request.
      if (b.getWidth() != reqWidth || b.getHeight() != reqHeight) {
        b = ImageUtils.scaleToFit(b, reqWidth, reqHeight);
        Logger.logInfo(TAG, "after width = " + b.getWidth() + " ; height = " + b.getHeight());
      }
      byte[] data = ImageUtils.toPngBytes(b, 50);
      Logger.logWarning(TAG, "before data = " + data.length);
      // Images over 80 × 1024 = 81920 bytes are written to a cache file and compressed with Luban.
      // Because observeOn(io) comes before map, the file work runs on an IO thread and the result
      // returns on the main thread.
      if (data.length > 80 * 1024) {
        Flowable.just(data)
            .observeOn(Schedulers.io())
            .map(
                d -> {
                  File scaled = new File(context.getCacheDir(), "dial_scaled.png");
                  try (FileOutputStream out = new FileOutputStream(scaled)) {
                    out.write(d);
                  }
                  return Luban.with(context).load(scaled.getPath()).filter(p1 -> true).ignoreBy(100).get();
                })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> onCompressSuccess(list), th -> onCompressError(th));
      } else {
        buildPackets(data, true);
      }
    } else {
      // Without compression the file bytes are sent unchanged, and the header and chunks carry the
      // uncompressed type bytes.
      byte[] fileData = FileUtils2.readFileBytes(filePath);
      buildPackets(fileData, false);
    }
  }

  public void setOnTjdDialUpgradeListener(DialUpgradeListener l) {
    listener = l;
  }

  public interface DialUpgradeListener {
    void onUpgradeTjdDialProgress(int progress);

    void onUpgradeTjdDialSuccess();

    void onUpgradeTjdDialError();
  }
}
