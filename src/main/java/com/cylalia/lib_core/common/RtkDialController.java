/*
 * Turns a dial source into a queue of 20-byte packets and streams that queue to the watch through
 * WearBleManager's N channel, one packet at a time. loadDialPackage fills the queue from an
 * unzipped package of JSON data and parameter lists. buildDialFromImage fills it from a bitmap
 * converted to RGB565. Both clear the shared state first and then start sendNextPacket. Sending
 * moves on either by itself on a 20 ms timer or when onAckReceived reports a reply; a failure
 * reply rewinds to the current group's first packet and resumes after one second, while progress,
 * error and success go to the one registered listener.
 */
package com.cylalia.lib_core.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.bean.dial.RtkDialData;
import com.cylalia.lib_core.bean.dial.RtkDialParamsData;
import com.cylalia.lib_core.bean.dial.RtkDialSendData;
import com.cylalia.lib_core.tool.ChecksumUtil;
import com.cylalia.lib_core.tool.FileUtils2;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.ZipUtil;
import app.device.WearBleManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton whose fields hold the state of one transfer at a time; each load call clears the queue
 * and indexes shared with any transfer already running.
 */
public class RtkDialController {
    private static final String TAG = "RtkDialController";

    private static RtkDialController instance;

    /**
     * Parsed RtkDialData and RtkDialParamsData entries, used only while the send queue is being
     * built.
     */
    private List dialDataList = new ArrayList();
    private List dialParamsList = new ArrayList();

    /**
     * Position in sendDataList of the packet just sent or awaiting a reply; progress is this value
     * over the queue size.
     */
    private int currentDialIndex;
    /**
     * Index of the most recently sent packet flagged as first; a failure reply rewinds
     * currentDialIndex to here.
     */
    private int groupDialIndex;
    private List sendDataList = new ArrayList();

    private RtkDialUpgradeListener listener;

    private Handler handler;

    /**
     * Set by a failure reply; while set, the 20 ms chain stops so that only the one-second resume
     * restarts sending.
     */
    private boolean retryPending;

    private RtkDialController() {
        // Bound to the main looper, so every delayed send and retry runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public interface RtkDialUpgradeListener {
        void onUpgradeRtkDialProgress(int progress);

        void onUpgradeRtkDialError();

        void onUpgradeRtkDialSuccess();
    }

    /**
     * Double-checked lazy creation of the one shared instance.
     */
    public static RtkDialController getInstance() {
        if (instance == null) {
            synchronized (RtkDialController.class) {
                if (instance == null) {
                    instance = new RtkDialController();
                }
            }
        }
        return instance;
    }

    public void loadDialPackage(String filePath) {
        resetState();
        // Derives the unzip folder from the archive path: "/a/b/dial.zip" becomes "/a/b/dial".
        // Every ".zip" in the last segment is removed, and earlier segments are kept as they are.
        String[] split = filePath.split("/");
        StringBuilder destDirSb = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            if (i != split.length - 1) {
                destDirSb.append(split[i]).append("/");
            }else {
                destDirSb.append(split[i].replace(".zip",""));
            }
        }
        try {
            ZipUtil.unzip(filePath, destDirSb.toString());
            File fileDirs = new File(destDirSb.toString());
            File[] files = fileDirs.listFiles();
            if (files != null) {
                for (File file : files) {
                    // "data" is tested first, so a name containing both words is parsed as data.
                    // Each match clears its list before filling it, so with several matching files
                    // only the last one listed remains, and listFiles promises no order.
                    if (file.getName().contains("data")) {
                        dialDataList.clear();
                        List<RtkDialData> list = new Gson().fromJson(FileUtils2.readFileToString(file), new TypeToken<List<RtkDialData>>(){}.getType());
                        if (list != null && list.size() > 0) {
                            dialDataList.addAll(list);
                        }
                    }else if (file.getName().contains("param")) {
                        dialParamsList.clear();
                        List<RtkDialParamsData> list = new Gson().fromJson(FileUtils2.readFileToString(file), new TypeToken<List<RtkDialParamsData>>(){}.getType());
                        if (list != null && list.size() > 0) {
                            dialParamsList.addAll(list);
                        }
                    }
                }
                // Both lists must be non-empty; otherwise the error callback fires and nothing is
                // sent.
                if (dialParamsList.size() > 0 && dialDataList.size() > 0) {
                    // 打包Data数据
                    for (int i = 0; i < dialDataList.size(); i++) {
                        // packData receives the list size and the 1-based position. A data entry
                        // can yield several packets while a param entry yields one, so the queue
                        // runs: all data, then all params, then the end packet.
                        sendDataList.addAll(((RtkDialData)(dialDataList.get(i))).packData(dialDataList.size(),i + 1));
                    }
                    // 打包param数据
                    for (int i = 0; i < dialParamsList.size(); i++) {
                        sendDataList.add(((RtkDialParamsData)(dialParamsList.get(i))).packData(dialParamsList.size(), i + 1));
                    }
                    // 传输完毕
                    byte[] buffer = new byte[20];
                    // End packet: 0xF2, the param count as one byte (counts above 255 wrap), then
                    // 0xFF padding.
                    buffer[0] = (byte) 0xF2;
                    buffer[1] = (byte) dialParamsList.size();
                    for (int i = 2; i < buffer.length; i++) {
                        buffer[i] = (byte) 0xFF;
                    }
                    RtkDialSendData sendData = new RtkDialSendData(true, false, buffer);
                    sendDataList.add(sendData);
                    sendNextPacket();
                }else {
                    if (listener != null) {
                        listener.onUpgradeRtkDialError();
                    }
                }
            } else {
                if (listener != null) {
                    listener.onUpgradeRtkDialError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from unzipping, reading or parsing is reported only as an upgrade
            // error.
            if (listener != null) {
                listener.onUpgradeRtkDialError();
            }
        }
    }

    public void buildDialFromImage(String imagePath, int dialType) {
        resetState();
        Bitmap bitmap  = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            if (listener != null) {
                listener.onUpgradeRtkDialError();
            }
            return;
        }
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        // Splits the image into three equal horizontal strips; the height % 3 bottom rows are
        // dropped, e.g. height 241 gives 80 rows per strip and the last row is unused.
        int bitmapSingHeight = bitmapHeight / 3;

        List displayList = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            List displayData = new ArrayList();
            for (int y = 0; y < bitmapSingHeight; y++) {
                for (int x = 0; x < bitmapWidth; x++) {
                    int pixel = bitmap.getPixel(x, i * bitmapSingHeight + y);
                    // RGB565 keeps the top 5 bits of red and blue and the top 6 of green: pixel
                    // 0xFFFF8000 gives red 31, green 32, blue 0, so color = 0xF800 | 0x400 =
                    // 0xFC00.
                    int blue = (pixel & 0xFF) >> 3;
                    int green = ((pixel & 0xFF00) >> 8) >> 2;
                    int red = ((pixel & 0xFF0000) >> 16) >> 3;
                    int color = red << 11 | green << 5 | blue;
                    // Each pixel becomes two bytes, high byte first, so a strip holds 2 × width ×
                    // strip height bytes.
                    displayData.add((byte) ((color >> 8) & 0xFF));
                    displayData.add((byte) (color & 0xFF));
                }
            }
            displayList.add(displayData);
        }

        for (int i = 0; i < displayList.size(); i++) {
            List dataList = (List) displayList.get(i);
            int crc16 = ChecksumUtil.checksum(dataList);
            // 16字节一包的数据包数量，再加1个头包
            int total = dataList.size() / 16 + (dataList.size() % 16 > 0 ? 1 : 0) + 1;
            int phone = i + 1;
            int num = 1;
            for (int k = 0; k < total; k++) {
                RtkDialSendData sendData = new RtkDialSendData();

                byte[] sendBuffer = new byte[20];
                if (k == 0) {
                    // Header layout: bytes 0–1 total, 2–3 packet number (1-based), 4–5 zero, 6–7
                    // strip byte length, 8 strip count, 9 strip number 1–3, 10–11 checksum, 12
                    // constant 1, 13 low byte of dialType.
                    sendBuffer[0] = (byte) ((total >> 8) & 0xff);
                    sendBuffer[1] = (byte) (total & 0xff);
                    sendBuffer[2] = (byte) ((k + 1) >> 8 & 0xff);
                    sendBuffer[3] = (byte) ((k + 1) & 0xff);
                    sendBuffer[4] = 0x00;
                    sendBuffer[5] = 0x00;
                    sendBuffer[6] = (byte) ((dataList.size() >> 8) & 0xff);
                    // Only the low 16 bits of the length fit in bytes 6–7, so strip lengths above
                    // 65535 lose their upper bits.
                    sendBuffer[7] = (byte) dataList.size();
                    sendBuffer[8] = (byte) (displayList.size() & 0xff);
                    sendBuffer[9] = (byte) (phone & 0xff);
                    sendBuffer[10] = (byte) ((crc16 >> 8) & 0xff);
                    sendBuffer[11] = (byte) (crc16 & 0xff);
                    sendBuffer[12] = 0x01;
                    sendBuffer[13] = (byte) (dialType & 0x0FF);
                    sendData.setNeedCheck(false);
                    sendData.setFirst(true);
                } else {
                    sendBuffer[0] = (byte) ((total >> 8) & 0xff);
                    sendBuffer[1] = (byte) (total & 0xff);
                    sendBuffer[2] = (byte) ((k + 1) >> 8 & 0xff);
                    sendBuffer[3] = (byte) ((k + 1) & 0xff);
                    // Copies up to 16 strip bytes starting at offset num − 1 into bytes 4–19. The
                    // k-th data packet starts at 16 × (k − 1), and bytes past the strip's end in
                    // the last packet stay 0.
                    for (int m = 0; m < 16; m++) {
                        if (num - 1 + m <= dataList.size() - 1) {
                            sendBuffer[m + 4] = (Byte) dataList.get(num - 1 + m);
                        }
                    }
                    num += 16;
                    sendData.setNeedCheck(false);
                    sendData.setFirst(false);
                }
                sendData.setBuffer(sendBuffer);
                sendDataList.add(sendData);
            }
            // A closing packet follows each strip, carrying its total and 0xFF fill. It is not
            // counted in total.
            byte[] dialBuffer = new byte[20];
            dialBuffer[0] = (byte) ((total >> 8) & 0xff);
            dialBuffer[1] = (byte) (total & 0xff);
            for (int j = 2; j < dialBuffer.length; j++) {
                dialBuffer[j] = (byte) 0xff;
            }
            RtkDialSendData dialSendData = new RtkDialSendData(true, false, dialBuffer);
            sendDataList.add(dialSendData);
        }
        sendNextPacket();
    }

    private void sendNextPacket() {
        if (currentDialIndex < sendDataList.size()) {
            RtkDialSendData sendData = (RtkDialSendData) sendDataList.get(currentDialIndex);
            // A first packet marks the start of a group, which is the rewind point for a failure
            // reply.
            if (sendData.isFirst()) {
                groupDialIndex = currentDialIndex;
            }
            WearBleManager.getInstance().sendToNChannel(sendData.getBuffer());
            // Index 0 never advances here, so the first packet always waits for onAckReceived. A
            // packet that needs a check waits too; any other packet advances at once and schedules
            // the next send 20 ms later.
            if (!sendData.isNeedCheck() && currentDialIndex != 0) {
                currentDialIndex++;
                Logger.logTagged(TAG,"mCurrentDialIndex = " + currentDialIndex + " ; mByteList = " + sendDataList.size());
                // Example: index 50 of a 200-packet queue reports 25.
                int progress = (int) (currentDialIndex *1.0f / sendDataList.size() * 100.0f);
                if (listener != null) {
                    listener.onUpgradeRtkDialProgress(progress);
                }
                // A failure reply arrived while this packet was going out; the one-second resume
                // will restart sending, so the chain stops here.
                if (retryPending) {
                    // 此时已经进入异常需要重新发送
                    return;
                }
                handler.postDelayed(() -> sendNextPacket(), 20);
            }
        }else {
            // Past the end of the queue: success is reported, and only when a listener is set are
            // the queue and indexes cleared.
            if (listener != null) {
                listener.onUpgradeRtkDialSuccess();
                // 重新初始化参数
                resetState();
            }
        }
    }

    private void resumeAfterRetry() {
        retryPending = false;
        sendNextPacket();
    }

    public void onAckReceived(byte[] data) {
        // A last byte of 0x02 is ignored and leaves the index unchanged. An empty array throws,
        // because data.length − 1 is −1.
        if (data[data.length - 1] == 0x02) {
            return;
        }
        // Any last byte other than 0x01 or 0x02 counts as failure. Example: if the group's first
        // packet is at 10 and the reply for 14 fails, sending restarts at 10.
        if (data[data.length - 1] != 0x01) {
            // 非0x01视为失败，回退到本组首包，延时后重发
            currentDialIndex = groupDialIndex;
            // Removes every pending callback on this handler, including the 20 ms chain and any
            // earlier resume, so only one resume runs.
            handler.removeCallbacksAndMessages(null);
            retryPending = true;
        }else {
            currentDialIndex++;
        }
        Logger.logTagged(TAG,"mCurrentDialIndex = " + currentDialIndex + " ; mGroupDialIndex = " + groupDialIndex + " ; mByteList = " + sendDataList.size());
        int progress = (int) (currentDialIndex *1.0f / sendDataList.size() * 100.0f);
        if (listener != null) {
            listener.onUpgradeRtkDialProgress(progress);
        }
        if (retryPending) {
            // The one-second resume clears retryPending and then sends again from the rewound
            // index.
            handler.postDelayed(() -> resumeAfterRetry(), 1000);
        }else {
            // 回复成功时继续下一包
            sendNextPacket();
        }
    }

    /**
     * Holds one listener that replaces the previous one; with null, all callbacks are skipped.
     */
    public void setOnRtkDialUpgradeListener(RtkDialUpgradeListener listener) {
        this.listener = listener;
    }

    private void resetState() {
        dialParamsList.clear();
        dialDataList.clear();
        currentDialIndex = 0;
        groupDialIndex = 0;
        sendDataList.clear();
        retryPending = false;
    }
}
