/*
 * Sends the stored list of QR codes to the watch, and syncQrCode picks the route from the device
 * type and sub-type. Type 9, and type 10 with a sub-type other than 1, turn every code into a
 * packet, join the packets into one buffer and hand it to the DFU controller in raw mode. Type 10
 * with sub-type 1 sends each code's text as a framed packet between two query commands. Every
 * other type splits each image frame into chunks of maxBytes and counts the chunks, and
 * onQrCodeReceived counts the replies back down to report success. The first two routes call the
 * listener without a null check, so it must be set before syncing.
 */
package com.cylalia.lib_core.common;

import android.os.Build;
import android.util.Base64;

import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.LocaleUtils;
import app.device.CommandSender2;
import app.device.DeviceCommandSender;
import app.device.WearBleManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QrCodeSyncManager {
    public static final String TAG = "g";
    private static volatile QrCodeSyncManager instance;
    private List qrCodes;
    private SyncQrCodeListener listener;
    /**
     * Only read and written through its accessors in this class.
     */
    private boolean syncEnabled;
    /**
     * Chunks sent on the general route that are still waiting for replies.
     */
    private int receivedCount;

    private QrCodeSyncManager() {
        qrCodes = new ArrayList();
    }

    public static QrCodeSyncManager getInstance() {
        if (instance == null)
            synchronized (QrCodeSyncManager.class) {
                if (instance == null)
                    instance = new QrCodeSyncManager();
            }
        return instance;
    }


    /**
     * Each code's image is Base64-decoded and its remark encoded. The type is capped at 3, so 5
     * becomes 3 while smaller values pass unchanged, and the list index i becomes the packet's
     * slot.
     */
    private void syncQrCodeViaDfu() {

        // DFU 流式发送
        CommandSender2 sender = WearBleManager.getInstance().getAlexaAckSender();
        byte[] all = new byte[0];

        for (int i = 0; i < qrCodes.size(); i++) {
            QRCodeData qr = (QRCodeData) qrCodes.get(i);
            // Flag 0 is Base64.DEFAULT.
            byte[] imgData = Base64.decode(qr.getData().getBytes(), 0);
            // On API 27 and later the remark is little-endian UTF-16 without a byte-order mark;
            // earlier the Unicode charset writes UTF-16 with a byte-order mark.
            String charset = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? "UnicodeLittleUnmarked" : "Unicode";
            byte[] remarkBytes = qr.getRemark().getBytes(Charset.forName(charset));
            byte[] one = sender.buildPacket512(
                    imgData,
                    remarkBytes,
                    Math.min(qr.getType(), 3),
                    qr.getWidth(),
                    qr.getHeight(),
                    qr.getChecksum(),
                    i
            );
            if (one != null && one.length > 0) {
                Logger.logTagged(TAG, "qrcode length is not empty");
                // Packets are appended in list order. A null or empty packet is skipped, but i
                // still advances, so slot numbers can have gaps.
                all = (all.length == 0) ? one : LocaleUtils.concat(all, one);
            }
        }
        // An empty list, or one where every packet came back empty, reports failure without
        // starting a transfer.
        if (all == null || all.length == 0) {
            Logger.logTagged(TAG, "qrcode length is null or empty");
            listener.onSynQRCodeFail();
            return;
        }
        // 追加结束帧
        byte[] end = new byte[512];
        // A 512-byte block of 0xFF ends the buffer. For example, two 512-byte packets give 1536
        // bytes in total.
        Arrays.fill(end, (byte) 0xFF);
        all = LocaleUtils.concat(all, end);
        Logger.logTagged(TAG, "qrcode length = " + all.length);

        byte[] image = new byte[512];
        Arrays.fill(image, (byte) 0xFF);
        // The controller gets two parts: a 512-byte 0xFF block first, then the combined buffer.
        List list = new ArrayList<byte[]>();
        list.add(image);
        list.add(all);
        // Only success and error reach the listener; the start and progress callbacks do nothing.
        AtkDfuController.getInstance().startFromQrCodes(list,
                AtkDfuController.MODE_RAW, new AtkDfuController.OtaCallback() {

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onProgressChanged(int percent, int sentBytes, int totalBytes) {
                    }

                    @Override
                    public void onSuccess() {
                        listener.onSynQRCodeSuccess();
                    }

                    @Override
                    public void onError(int code) {
                        listener.onSynQRCodeFail();
                    }


                });

    }

    /**
     * Sends the QR text, not an image, with sub-command 0 before the packets and sub-command 2
     * after them. Success is reported as soon as sending ends, without waiting for replies.
     */
    private void syncZkQrCode() {
        Logger.logTagged(TAG, "syncZKQrCode");
        CommandSender2 sender = WearBleManager.getInstance().getAlexaAckSender();
        sender.sendQuery8006Sub0();

        // 逐条发送
        for (int i = 0; i < qrCodes.size(); i++) {
            QRCodeData qr = (QRCodeData) qrCodes.get(i);
            String charset = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? "UnicodeLittleUnmarked" : "Unicode";
            byte[] remarkBytes = qr.getRemark().getBytes(Charset.forName(charset));
            // The text uses the same charset choice as the remark.
            byte[] qrtextBytes = qr.getQrCodeText().getBytes(Charset.forName(charset));
            byte[] packet = sender.buildFramedPacket(
                    i,
                    Math.min(qr.getType(), 3),
                    remarkBytes,
                    qrtextBytes
            );

            // A null or empty packet is not sent, but its index is still used up.
            if (packet != null && packet.length > 0) {
                Logger.logTagged(TAG, "qrcode length is not empty");
                sender.sendBinary2(packet);
            }
        }

        sender.sendQuery8006Sub2();
        listener.onSynQRCodeSuccess();
    }

    /**
     * Clears the pending chunk count as well, so replies from an earlier sync no longer lead to
     * success.
     */
    public void clearQrCodes() {
        qrCodes.clear();
        receivedCount = 0;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public void onQrCodeReceived() {
        Logger.logWithSimpleName(this.getClass(), "receiveQRCodeData = " + receivedCount);
        // Works like the contact count: a reply with nothing pending, or with no listener, is
        // ignored, and the last pending reply fires success once.
        if (receivedCount > 0 && listener != null) {

            receivedCount--;

            if (receivedCount == 0) {
                listener.onSynQRCodeSuccess();
                receivedCount = 0;
            }
        }
    }


    /**
     * On types 9 and 10 with an empty list, one blank 0xFF block goes through DFU with callbacks
     * that do nothing; with a non-empty list nothing is sent. Every other type sends a state query
     * whatever the list holds.
     */
    public void prepareEmptyQrCode() {
        if (9 == WearBleManager.getInstance().getDeviceType() || 10 == WearBleManager.getInstance().getDeviceType()) {
            if (qrCodes.size() != 0) {
                return;
            }
            byte[] blank = new byte[512];
            Arrays.fill(blank, (byte) 0xFF);
            AtkDfuController.getInstance().startFromBytes(blank, AtkDfuController.MODE_RAW, new AtkDfuController.OtaCallback() {
                @Override
                public void onStarted() {
                }

                @Override
                public void onProgressChanged(int percent, int sentBytes, int totalBytes) {
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code) {
                }
            });

        } else {
            WearBleManager.getInstance().getSendCommand().sendQueryState();
        }
    }

    public void setQrCodes(List src) {
        // A null argument keeps the previous list; otherwise the list is replaced by a copy of the
        // elements.
        if (src == null) {
            return;
        }
        qrCodes.clear();
        qrCodes.addAll(src);
    }

    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    /**
     * maxBytes is used only on the general route and must be above zero, or the chunk loop cannot
     * advance.
     */
    public void syncQrCode(int maxBytes) {

        if (WearBleManager.getInstance().getDeviceType() == 9) {
            syncQrCodeViaDfu();
            return;
        }
        if (WearBleManager.getInstance().getDeviceType() == 10) {
            if (WearBleManager.getInstance().getDeviceSubType() == 1) {
                syncZkQrCode();
            } else {
                syncQrCodeViaDfu();
            }
            return;
        }
        // Other devices: send each QR code frame in chunks of maxBytes
        DeviceCommandSender sender = WearBleManager.getInstance().getSendCommand();
        for (int i = 0; i < qrCodes.size(); i++) {
            QRCodeData qr = (QRCodeData) qrCodes.get(i);
            byte[] imgData = Base64.decode(qr.getData().getBytes(), 0);
            String charset = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? "UnicodeLittleUnmarked" : "Unicode";
            byte[] remarkBytes = qr.getRemark().getBytes(Charset.forName(charset));
            // The uncapped type is passed on this route.
            byte[] packet = sender.buildFrame(
                    qr.getType(),
                    qr.getWidth(),
                    qr.getHeight(),
                    imgData,
                    qr.getChecksum(),
                    remarkBytes
            );
            // Example: a 1000-byte frame with maxBytes 400 goes out as 400, 400 and 200 bytes at
            // offsets 0, 400 and 800, and adds 3 to the pending count.
            int offset = 0, chunk = maxBytes;
            int written = 0;
            while (offset < packet.length) {
                int len = Math.min(packet.length - offset, chunk);
                byte[] slice = new byte[len];
                System.arraycopy(packet, offset, slice, 0, len);
                // written always equals offset, so each chunk carries its byte offset within the
                // frame of code i.
                sender.sendIndexedData(i, written, slice);
                written += len;
                offset += len;
                // The count is added to, not reset, so a second sync before replies arrive needs
                // replies for both.
                receivedCount++;
            }
        }
    }

    public void setOnSynDataListener(SyncQrCodeListener l) {
        this.listener = l;
    }

    public interface SyncQrCodeListener {

        void onSynQRCodeSuccess();

        void onSynQRCodeFail();

    }
}
