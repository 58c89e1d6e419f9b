/*
 * Runs file and data transfers to a connected device through one shared instance. An entry method
 * stores the listener and buffers, arms a timeout and sends an opening command through
 * WearBleManager's ack sender; the device's reply packets, routed to the on…Ack and onHandshake
 * methods, then decide each next step. For chunked sends, startChunkedSend splits the data into
 * numbered packets, onHandshake supplies the group size and pause, and sendChunks streams one
 * group at a time on AppUtils.threadPool; each device ack moves currentIndex and calls
 * updateProgress, which sends the next group or finishes. State lives in fields shared by all
 * flows, so a new start overwrites the state of any running transfer. One Handler on the main
 * looper holds the timeout, and every rescheduling clears all of its pending tasks.
 */
package com.cylalia.lib_core.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileIOUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.ImageDecodeUtils;
import com.cylalia.lib_core.tool.ImageUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import app.device.WearBleManager;
import app.ble.packet.AtkL1Packet;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileTransferManager {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static FileTransferManager manger = null;
    /**
     * Library error codes handed to onError. failWithCode also passes raw device status bytes
     * straight through (showError handles 6, 11 and 15), so a listener can receive either range.
     */
    public static int ERROR_CONNECT = 3001;
    public static int ERROR_DATA = 3002;
    public static int ERROR_FILE = 3003;
    public static int ERROR_CANCEL = 3004;
    public static int ERROR_BUSY = 3005;
    public static int ERROR_PARAM = 3006;
    public static int ERROR_FORMAT = 3007;
    public static int ERROR_UNKNOWN = 3008;

    /**
     * Listener of the frame and chunked flows; sendData and startChunkedSend overwrite it with
     * their own wrapper. Completion and the fail helpers set it to null, so later replies find
     * nothing to notify.
     */
    private TransferCallback callback;
    /**
     * Listener for uploadBytes, startSession, uploadWithOffset and sendWithAck. It is completed by
     * onDownloadAck, onCancelAck and onEndAck, while chunked progress reaches it through wrappers
     * held in callback.
     */
    private TransferCallback fileCallback;
    /**
     * Listener of queryFile, finished by onListAck.
     */
    private TransferCallback listCallback;
    /**
     * Listener of renameFile, finished by onDeleteAck.
     */
    private TransferCallback renameCallback;
    /**
     * Listener of the multi-file run started by listFiles; it gets one percent across all files.
     */
    private TransferCallback folderCallback;

    // 待上传的文件数据
    private byte[] fileData;
    /**
     * Frame sent before bodyData in the framed flows; onFileAck measures progress against the sum
     * of both lengths.
     */
    private byte[] headerData;
    /**
     * Package-private because DelayedSendCallback reads it when it starts the second part of
     * sendTwoFiles.
     */
    byte[] bodyData;

    /**
     * Set by sendFile, sendFiles and sendTwoFiles and passed unchanged to sendHeatInfo when
     * onFileAck receives subCmd 3 with data[0] not 0.
     */
    private int typeId;
    private int subtypeId;
    private int option;
    private int option2;
    private int variant;

    /**
     * Gate for the ack handlers: most of them return at once while it is false. Start methods set
     * it; cancel, cancelAll, reset, the fail helpers and onFileAck subCmd 4 clear it.
     */
    private boolean active;
    /**
     * Last percent reported; handlers notify only when the new value differs. startChunkedSend
     * uses -1 so its first 0% still fires, while the other starts use 0.
     */
    private int progress = -1;
    /**
     * Holds the pending timeout and delayed tasks. Every schedule and cancel call removes all of
     * its tasks, so arming one timeout also drops the 10 s watchdogs and DelayedSendCallback's
     * delayed send if still queued.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Five minutes (300000 ms) for the framed and raw-file flows armed by scheduleIdleTimeout.
     * shortTimeout below is 200 s for chunked sends and is read by the sendTwoFiles helper
     * callbacks.
     */
    private long longTimeout = 5 * 60 * 1000;
    long shortTimeout = 200 * 1000;

    /**
     * Number of packets per group, not bytes. onHandshake copies it from payload byte 2 and maps 0
     * to 1, so the divisions by it after a handshake never see zero.
     */
    private int chunkSize;
    /**
     * Pause in milliseconds after each packet in sendChunks; it comes from handshake byte 1 and is
     * updated by byte 5 of a per-group ack.
     */
    private int sleepInterval;
    // 分块数据和校验和
    private Map<Integer, byte[]> chunks;
    /**
     * Group index to the running checksum of all packets through the end of that group. It is a
     * ConcurrentHashMap written from pool threads by computeChunkChecksums and by sendChunks;
     * reset sets it to null.
     */
    private Map<Integer, Integer> chunkChecksums;

    /**
     * Index of the group to send next; device acks set it and updateProgress derives the percent
     * from it.
     */
    private int currentIndex = 0;
    /**
     * Image count from sendFiles, 0 for single-frame sends; sendHeatInfo receives a 0/1 flag, this
     * count and the count divided by 5.
     */
    private int groupSize = 0;
    /**
     * Running checksum of the final group, stored when onHandshake sees the last group acked;
     * downloadFile sends it after its data succeeds.
     */
    private Integer lastChecksum;
    /**
     * UTF-8 text taken from handshake bytes 14 onward and passed to onSuccess when the chunked
     * send completes.
     */
    private String message = "";
    /**
     * Flag passed to sendClockImage: true when the header is announced, false once onFileAck moves
     * on to the body.
     */
    private boolean ackEnabled;

    /**
     * Set by InnerSendCallback just before sendRemoteFile; onStatusAck handles exactly one reply
     * while it is true, then clears it.
     */
    boolean awaitingAck;
    private boolean skipVerify;

    // 速度计算
    private long speedStartTime = 0;
    private long bytesSent = 0;
    private long sentPackets = 0;
    private double speed = -1;
    private int remainEstimate = -1;
    private boolean useMtuChunks;
    /**
     * Rename target kept by renameFile. queryFile keeps its own target in targetName, and
     * listFiles keeps the remote folder used to build each file's remote path.
     */
    private String remoteName;
    private String targetName;
    private String remoteFolder;
    /**
     * Sum of all file lengths in the listFiles run, the denominator of the folder percent.
     */
    private int totalLength;
    /**
     * 1-based position of the file being sent and the number of files; onNextFileAck increments
     * the position.
     */
    private int fileIndex;
    private int fileCount;
    /**
     * Byte offset where the next file starts within the folder total, set when a file's data
     * succeeds.
     */
    private int baseOffset;
    /**
     * Baseline packet or byte count and time for the rate estimates in updateProgress and
     * startDownload. startChunkedSend resets both to 0, so the next qualifying sample becomes the
     * new baseline.
     */
    private int startProgress;
    private long startTime;
    /**
     * Previous remaining-time estimate in seconds, -1 when there is none; used to damp sudden
     * jumps.
     */
    private int lastEstimate = -1;
    /**
     * Cursor over the listFiles list; each onNextFileAck with status 0 pulls the next file from
     * it.
     */
    private Iterator fileIterator;
    /**
     * Last device text from a finished file, handed to folderCallback.onSuccess when the list is
     * exhausted.
     */
    private String lastResult;
    /**
     * Lazy creation; the instance is built under the class lock after a second null check.
     */
    public static FileTransferManager getInstance() {
        if (manger == null) {
            synchronized (FileTransferManager.class) {
                if (manger == null) {
                    manger = new FileTransferManager();
                }
            }
        }
        return manger;
    }

    /**
     * Listener shared by every flow. percent runs 0–100, currentFile and totalFiles mark part n of
     * m, and remainingTime is a seconds estimate or 0. onError gets an ERROR_ constant or a raw
     * device status.
     */
    public interface TransferCallback {
        void onStarted();  // 开始数据

        void onProgressChanged(int percent, int currentFile, int totalFiles, int remainingTime);  // 进度变化

        void onSuccess(String msg);  // 数据同步成功

        void onError(int code);  // 同步出错
    }

    /**
     * Clears every pending handler task, then arms fileTransferTimeout after longTimeout. The
     * framed and raw-file flows call it each time data moves, so the limit counts from the last
     * activity.
     */
    private void scheduleIdleTimeout() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::fileTransferTimeout, longTimeout);
    }

    /**
     * Same clearing rule as scheduleIdleTimeout, with a caller-chosen delay and
     * fileTransferTimeout2; package-private so the sendTwoFiles helper callbacks can rearm it.
     */
    void scheduleTimeout(long delay) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::fileTransferTimeout2, delay);
    }

    /**
     * Turns the acked group count in currentIndex into a percent, rearms the short timeout,
     * estimates the remaining seconds and reports a changed percent. At 100 it finishes with
     * onSuccess(message); otherwise it queues sendChunks for the next group on the thread pool.
     * Each device ack that moves currentIndex ends here, so this method keeps the send loop going.
     */
    private void updateProgress() {

        // Returns without sending when the packets were cleared by cancel or a failure, or the
        // data was empty; this also keeps the divisions below away from zero.
        if (chunks == null || chunks.isEmpty()) {
            return;
        }

        // Counts packets, not bytes: groups done times packets per group.
        int bytesTransferred = currentIndex * chunkSize;
        // Example: 40 packets, chunkSize 8 and currentIndex 3 give 24*100/40 = 60. A short last
        // group pushes the raw value past 100 (currentIndex 6 gives 120), which min caps to 100.
        int result = Math.min((bytesTransferred * 100) / chunks.size(), 100);

        scheduleTimeout(shortTimeout);

        int estimate = 0;
        if (bytesTransferred > 0) {
            long currentTime = System.currentTimeMillis();
            // Rates start after 10 packets. The first qualifying call only stores the baseline;
            // later calls divide the packets sent since then by the elapsed seconds.
            if (bytesTransferred >= 10) {
                if (startTime == 0) {
                    startTime = currentTime;
                    startProgress = bytesTransferred;
                } else {
                    long timeDiff = currentTime - startTime;
                    if (timeDiff > 0) {
                        double timeDiffSec = timeDiff / 1000.0;
                        // Example: a baseline of 10 packets, and 30 packets 4 s later, give 5 per
                        // second; with 10 packets left the estimate is 2 s.
                        double speed = (bytesTransferred - startProgress) / timeDiffSec;
                        int remainingBytes = chunks.size() - bytesTransferred;
                        if (speed > 0 && remainingBytes > 0) {
                            estimate = (int) (remainingBytes / speed);
                            // Damps jumps: an estimate above 1.5 times the previous one becomes
                            // 1.2 times it, so a previous 10 and a new 20 report 12.
                            if (lastEstimate > 0 && estimate > lastEstimate * 1.5) {
                                estimate = (int) (lastEstimate * 1.2);
                            }
                            lastEstimate = estimate;
                        }
                    }
                }
            }
        }

        if (estimate == 0 && bytesTransferred > 10) {
            estimate = 0;
        }

        // Only changed percents are reported; a group resent after a failed check can leave the
        // percent unchanged.
        if (progress != result) {
            progress = result;
            if (callback != null) {
                callback.onProgressChanged(result, 1, 1, estimate);
            }
        }

        // At 100 every group has been acked and the listener gets the handshake text. Otherwise
        // sendChunks runs on AppUtils.threadPool, where its per-packet sleeps do not hold the
        // calling thread.
        if (result == 100) {
            if (callback != null) {
                callback.onSuccess(message);
            }
        } else {
            AppUtils.threadPool.execute(() -> sendChunks());
        }
    }

    /**
     * Removes every pending handler task: timeouts, watchdogs and delayed sends alike.
     */
    void cancelTimeouts() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Remaining seconds for the whole folder, from the bytes sent since speedStartTime. The raw
     * rate is smoothed 30% new, 70% old. Example: 8192 bytes in 2 s is 4096 B/s; with an old speed
     * of 2048 the new speed is 2662.4, so 20000 bytes left give 7 s.
     */
    private int computeEstimate(long sent, long total) {
        if (sent <= 0) {
            return 0;
        }
        long lastTime = System.currentTimeMillis() - speedStartTime;
        // Below 4096 bytes, or with no elapsed time, it reports 0 and leaves speed untouched.
        if (sent < 4096 || lastTime <= 0) {
            return 0;
        }
        double speed1 = sent / (lastTime / 1000.0);
        // speed starts at -1, so the first sample is taken as is.
        if (speed < 0) {
            speed = speed1;
        } else {
            speed = speed1 * 0.3 + speed * 0.7;
        }
        long remaining = total - sent;
        if (remaining <= 0 || speed <= 0) {
            return 0;
        }
        int estimate = (int) (remaining / speed);
        // Same jump damping as updateProgress, checked against remainEstimate.
        if (remainEstimate > 0 && estimate > remainEstimate * 1.5) {
            estimate = (int) (remainEstimate * 1.2);
        }
        remainEstimate = estimate;
        return estimate;
    }

    /**
     * Reports ERROR_CONNECT once and releases the buffers. With no listener set only active is
     * cleared and the buffers stay; chunks is kept either way.
     */
    private void failConnect() {
        active = false;
        if (callback != null) {
            callback.onError(ERROR_CONNECT);
            callback = null;
            headerData = null;
            bodyData = null;
            fileData = null;
        }
    }

    /**
     * Like failConnect but with ERROR_DATA; it also drops chunks, which stops a running sendChunks
     * loop at its next check.
     */
    private void failData() {
        active = false;
        if (callback != null) {
            callback.onError(ERROR_DATA);
            callback = null;
            headerData = null;
            bodyData = null;
            fileData = null;
            chunks = null;
        }
    }

    /**
     * Buffers and chunks are dropped before the listener runs, and callback stays set, so a later
     * failure reports to it again.
     */
    private void failWithCode(int code) {
        active = false;
        if (callback != null) {
            headerData = null;
            bodyData = null;
            fileData = null;
            chunks = null;
            callback.onError(code);
        }
    }

    /**
     * Starts a checksum pass from group offset without waiting for it.
     */
    private void requestChunk(int offset) {
        requestChunkAsync(offset, null);
    }

    /**
     * Runs computeChunkChecksums on the pool. With no packets it returns at once, and the
     * completion callback never runs.
     */
    private void requestChunkAsync(int offset, CompleteCallback callback) {
        if (chunks == null) {
            return;
        }
        AppUtils.threadPool.execute(() -> computeChunkChecksums(offset, callback));
    }

    /**
     * Recomputes the running checksum for every group from offset to the last. Each group's
     * packets are joined into one array and folded into LocaleUtils.checksum, seeded with the
     * previous value, so entry i covers all data up to the end of group i when offset is 0, which
     * is what every caller in this class passes. Example: 20 packets with chunkSize 8 give 3
     * groups, the last holding 4 packets.
     */
    private void computeChunkChecksums(int offset, CompleteCallback callback) {
        try {
            int numChunks = chunks.size() / chunkSize;
            if (chunks.size() % chunkSize != 0) {
                numChunks++;
            }

            // Seed for group offset; entries chain from the start of the data only when offset is
            // 0.
            int checksum = 0xFFFF;
            int i = offset;

            while (i < numChunks) {
                int startIndex = chunkSize * i;
                int totalSize = 0;
                int j = startIndex;

                while (j < startIndex + chunkSize && j < chunks.size()) {
                    totalSize += chunks.get(j).length;
                    j++;
                }

                byte[] combinedChunk = new byte[totalSize];
                int offset2 = 0;
                j = startIndex;

                // 将分块数据合并到一个数组
                while (j < startIndex + chunkSize && j < chunks.size()) {
                    byte[] chunk = chunks.get(j);
                    System.arraycopy(chunk, 0, combinedChunk, offset2, chunk.length);
                    offset2 += chunk.length;
                    j++;
                }

                // 计算校验和
                checksum = LocaleUtils.checksum(combinedChunk, checksum);
                // Stops without calling back if reset cleared the map during the pass.
                if (chunkChecksums == null) return;
                chunkChecksums.put(i, checksum);
                i++;
            }

            if (callback != null) {
                callback.compelet();
            }

        } catch (Exception e) {
            e.getMessage();
            // 异常情况下如果提供了回调，仍然执行回调
            if (callback != null) {
                callback.compelet();
            }
        }
    }

    /**
     * Handles handshake status 9. A matching checksum for chunkIndex resumes at the next group; a
     * mismatch or a missing entry restarts at group 0. Either way updateProgress reports and
     * resends from the chosen group.
     */
    private void verifyChunk(int chunkIndex, int checksum) {
        Integer expectedChecksum = chunkChecksums.get(chunkIndex);
        if (expectedChecksum != null && checksum == expectedChecksum) {
            // 校验通过，设置下一个要发送的分块索引
            currentIndex = chunkIndex + 1;
        } else {
            // 校验失败，重置到第一个分块
            currentIndex = 0;
        }
        updateProgress();
    }

    /**
     * Long-timeout expiry: reports ERROR_FILE to callback only and drops the buffers; active,
     * chunks and the other listeners are left as they are.
     */
    private void fileTransferTimeout() {
        if (callback != null) {
            callback.onError(ERROR_FILE);
            callback = null;
            headerData = null;
            bodyData = null;
            fileData = null;
        }
    }

    /**
     * Short-timeout expiry, with the same effect as fileTransferTimeout.
     */
    private void fileTransferTimeout2() {
        if (callback != null) {
            callback.onError(ERROR_FILE);
            callback = null;
            headerData = null;
            bodyData = null;
            fileData = null;
        }
    }

    /**
     * Streams the packets of group currentIndex in order, pausing sleepInterval after each. Every
     * packet carries the group index and a last-packet flag; only the last one carries the running
     * checksum, and the others send 0. It returns when the group ends, the data runs out or chunks
     * is cleared.
     */
    private void sendChunks() {
        boolean isLastPacket;
        int baseIndex = currentIndex * chunkSize;
        int startIndex = baseIndex;
        Integer checksum;

        while (startIndex < baseIndex + chunkSize) {
            if (chunks == null) return;
            if (startIndex >= chunks.size()) {
                return;
            }

            isLastPacket = false;
            checksum = 0;
            // The last packet is either the end of a full group or the final packet of the data.
            // Example with chunkSize 8 and group 2: the base is 16, so packet 23 is last, or
            // packet 19 when there are only 20 packets.
            if (baseIndex + chunkSize - 1 == startIndex || startIndex == chunks.size() - 1) {
                isLastPacket = true;
                // Takes the checksum computed ahead by computeChunkChecksums when present; that
                // pass on the pool may not have reached this group yet.
                checksum = chunkChecksums.get(currentIndex);
                if (checksum == null) {
                    // Otherwise the running value is rebuilt. The seed is 0xFFFF for group 0, else
                    // the previous group's entry, else a checksum over every packet before this
                    // group: for example packets 0 to 15 when currentIndex is 2 and chunkSize is
                    // 8.
                    checksum = 0xFFFF;
                    if (currentIndex > 0) {
                        Integer prevChecksum = chunkChecksums.get(currentIndex - 1);
                        if (prevChecksum != null) {
                            checksum = prevChecksum;
                        } else {
                            int totalSize = 0;
                            int endIdx = (currentIndex - 1) * chunkSize + chunkSize;

                            for (int j = 0; j < endIdx; j++) {
                                totalSize += chunks.get(j).length;
                            }

                            byte[] combinedChunk = new byte[totalSize];
                            int offset = 0;

                            for (int j = 0; j < endIdx; j++) {
                                byte[] chunk = chunks.get(j);
                                System.arraycopy(chunk, 0, combinedChunk, offset, chunk.length);
                                offset += chunk.length;
                            }
                            checksum = LocaleUtils.checksum(combinedChunk, 0xFFFF);
                            if (chunkChecksums == null) return;
                            chunkChecksums.put(currentIndex - 1, checksum);
                        }
                    }

                    // This group's packets, from base through the last one, are folded into the
                    // seed, and the result is stored so later groups and lastChecksum can use it.
                    int totalSize = 0;

                    for (int j = baseIndex; j <= startIndex; j++) {
                        totalSize += chunks.get(j).length;
                    }

                    byte[] combinedChunk = new byte[totalSize];
                    int offset = 0;

                    for (int j = baseIndex; j <= startIndex; j++) {
                        byte[] chunk = chunks.get(j);
                        System.arraycopy(chunk, 0, combinedChunk, offset, chunk.length);
                        offset += chunk.length;
                    }
                    // 计算校验和
                    checksum = LocaleUtils.checksum(combinedChunk, checksum);
                    if (chunkChecksums == null) return;
                    chunkChecksums.put(currentIndex, checksum);
                }

                // 更新超时时间
                scheduleTimeout(shortTimeout);
            }


            // Bonded (MTU) sends pass the flag through and skip the periodic pause below.
            if (useMtuChunks) {
                WearBleManager.getInstance().getAlexaAckSender().sendCommandMaybeIot(currentIndex, checksum, isLastPacket, chunks.get(startIndex), useMtuChunks);
            } else {
                // Non-MTU sends pause every 100 groups, at the second packet of that group; with
                // chunkSize 8 that is packets 801, 1601 and so on. The timeout is lifted during
                // the 1000–2000 ms sleep, the sender's queue is cleared, and then the long timeout
                // is armed.
                if (startIndex >= 100 * chunkSize + 1 && (startIndex % (100 * chunkSize)) == 1) {
                    try {
                        cancelTimeouts();
                        Thread.sleep(new Random().nextInt(1001) + 1000);
                        WearBleManager.getInstance().clearSendData();
                        scheduleIdleTimeout();
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop with a RuntimeException on the pool thread.
                        throw new RuntimeException(e);
                    }
                }
                sentPackets++;
                // 发送命令包
                WearBleManager.getInstance().getAlexaAckSender().sendCommandMaybeIot(currentIndex, checksum, isLastPacket, chunks.get(startIndex));
            }

            // The pause is in milliseconds, as set by the handshake.
            try {
                // 分包间隔延迟
                Thread.sleep(sleepInterval);
                startIndex++;
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Sends one file of the listFiles run through the chunked path and maps its progress onto the
     * folder total. When the file's data succeeds, the device is told its remote path;
     * onNextFileAck then waits for confirmation, increments fileIndex and calls this again. An
     * exhausted iterator ends the run with folderCallback.onSuccess(lastResult).
     */
    private void sendNextFile(Iterator it, int offset, int total) {
        if (!it.hasNext()) {
            if (folderCallback != null) {
                String message = lastResult != null ? lastResult : "";
                folderCallback.onSuccess(message);
            }
            return;
        }

        // The whole file is read into memory, then sent as command 10 with fileIndex and
        // fileCount, which reach sendAddressed as part n of m.
        File file = (File) it.next();
        // 开始分块发送
        startChunkedSend(FileUtils.readBytes(file.getAbsolutePath()), 10, fileIndex, fileCount, new TransferCallback() {
            // Per-file copy of the last folder percent, so only changes are forwarded.
            private int lastProgress = 0;

            @Override
            public void onStarted() {
            }

            @Override
            public void onProgressChanged(int percent, int currentFile, int totalFiles, int remainingTime) {

                // Bytes of the folder covered so far. Example: offset 1000 and a 4000-byte file at
                // 50% give 3000; against a 10000-byte total the folder percent below is 30.
                long sent = offset + (long) (file.length() * percent / 100.0);
                bytesSent = sent;
                remainingTime = computeEstimate(sent, total);
                // 计算总体进度
                int fileProgress = (int) ((offset + file.length() * percent / 100.0F) / total * 100.0F);

                if (lastProgress != fileProgress) {
                    if (fileProgress > 100) {
                        fileProgress = 100;
                    }
                    lastProgress = fileProgress;

                    if (folderCallback != null) {
                        folderCallback.onProgressChanged(fileProgress, fileIndex, fileCount, remainingTime);
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                lastResult = result;

                // Watchdog: reports ERROR_FILE after 10 s unless a handler clear removes it first;
                // onNextFileAck clears all tasks when the reply comes.
                handler.postDelayed(() -> {
                    if (folderCallback != null) {
                        folderCallback.onError(ERROR_FILE);
                    }
                }, 10000L);

                // The next file starts where this one ends in the folder total.
                baseOffset = (int) ((long) offset + file.length());
                // Tells the device the name it returned and the remote path remoteFolder/name.
                WearBleManager.getInstance().getAlexaAckSender().sendStringPair4(result, remoteFolder + "/" + file.getName());
            }

            @Override
            public void onError(int code) {
                if (folderCallback != null) {
                    folderCallback.onError(code);
                }
            }
        });
    }

    /**
     * Reply for a finished file in a listFiles run; it has no active check. Status 0 moves to the
     * next file at the offset stored in baseOffset. Any other status goes to failWithCode, which
     * reports through callback, set to the per-file wrapper by the last startChunkedSend; that
     * wrapper forwards to folderCallback.
     */
    public void onNextFileAck(AtkL1Packet packet) {
        int subCmd = packet.getSubCmd();
        byte[] payload = packet.getPayload();
        if (subCmd == 0) {
            handler.removeCallbacksAndMessages((Object) null);
            // payload[0] is read as a signed byte, and an empty payload throws.
            int status = payload[0];
            if (status == 0) {
                // 当前文件完成，发送下一个文件
                fileIndex++;
                sendNextFile(fileIterator, baseOffset, totalLength);
                return;
            }
            failWithCode(status);
        }
    }

    /**
     * Replies for a raw fileData transfer such as uploadFile. subCmd 1 with payload[1] equal to 1
     * streams fileData, 2 finishes at once with success, and anything else fails with ERROR_DATA.
     * subCmd 3 is the final confirmation, a success only when payload[1] is 1. Payloads shorter
     * than 2 fail with ERROR_CONNECT.
     */
    public void onUploadAck(AtkL1Packet packet) {
        if (!active) {
            return;
        }

        int subCmd = packet.getSubCmd();
        byte[] payload = packet.getPayload();

        if (subCmd == 1) {
            if (payload.length < 2) {
                failConnect();
                return;
            }

            byte status = payload[1];
            if (status == 1) {
                WearBleManager.getInstance().getAlexaAckSender().sendChunkedDefault(fileData, new DataCallback() {
                    @Override
                    public void compelet(int compeletSize) {
                        // Keeps the long timeout alive until subCmd 3 arrives, and reports 100
                        // once.
                        scheduleIdleTimeout();
                        if (progress != 100) {
                            progress = 100;
                            if (callback != null) {
                                callback.onProgressChanged(progress, 1, 1, 0);
                            }
                        }
                    }

                    @Override
                    public int onDataOffset(int offset, int totalSize) {
                        // Returns -1 once cancel or a failure has cleared fileData, and 1
                        // otherwise.
                        if (fileData == null) {
                            return -1;
                        }
                        // Example: offset 512 of 2048 bytes gives 25.
                        int percent = offset * 100 / fileData.length;
                        scheduleIdleTimeout();

                        if (progress != percent) {
                            progress = percent;
                            if (callback != null) {
                                callback.onProgressChanged(progress, 1, 1, 0);
                            }
                        }
                        return 1;
                    }
                });
            } else if (status != 2) {
                failData();
            } else {
                cancelTimeouts();
                if (callback != null) {
                    callback.onSuccess("");
                    callback = null;
                    headerData = null;
                    bodyData = null;
                    fileData = null;
                }
            }
        } else if (subCmd == 3) {
            cancelTimeouts();
            if (payload.length < 2) {
                failConnect();
            } else if (payload[1] != 1) {
                failData();
            } else {
                if (callback != null) {
                    callback.onSuccess("");
                    callback = null;
                    headerData = null;
                    bodyData = null;
                    fileData = null;
                }
            }
        }
    }

    /**
     * Replies for the fileCallback flows. In subCmd 0, status 0 sends fileData as chunked command
     * 6, relays progress to fileCallback and, on success, passes the device text to
     * sendStringPrefixed; 7 finishes at once; anything else goes to failWithCode. subCmd 1 is the
     * final reply, where 0 or 7 means success.
     */
    public void onDownloadAck(AtkL1Packet packet) {
        if (!active) {
            return;
        }

        int subCmd = packet.getSubCmd();
        byte[] payload = packet.getPayload();

        if (subCmd == 0) {
            if (payload.length < 1) {
                failConnect();
                return;
            }

            // Masked to 0–255 so status bytes above 127 compare as positive.
            int result = payload[0] & 255;
            if (result == 0) {
                sendData(fileData, 6, new TransferCallback() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onProgressChanged(int progress, int total, int current, int speed) {
                        // Each progress event rearms the short timeout.
                        scheduleTimeout(shortTimeout);
                        if (fileCallback != null) {
                            fileCallback.onProgressChanged(progress, 1, 1, speed);
                        }
                    }

                    @Override
                    public void onSuccess(String msg) {
                        // The timeout stays armed after the text is sent, until the final reply.
                        scheduleTimeout(shortTimeout);
                        if (fileCallback != null) {
                            fileCallback.onProgressChanged(100, 1, 1, 0);
                        }
                        WearBleManager.getInstance().getAlexaAckSender().sendStringPrefixed(msg);
                    }

                    @Override
                    public void onError(int code) {
                        if (fileCallback != null) {
                            fileCallback.onError(code);
                        }
                    }
                });
            } else if (result == 7) {
                cancelTimeouts();
                if (fileCallback != null) {
                    fileCallback.onSuccess("");
                    fileCallback = null;
                    callback = null;
                    headerData = null;
                    bodyData = null;
                    fileData = null;
                }
            } else {
                failWithCode(result);
            }
        } else if (subCmd == 1) {
            if (payload.length < 1) {
                failConnect();
                return;
            }
            int status = payload[0] & 255;
            if (status != 0 && status != 7) {
                failWithCode(status);
            } else {
                if (fileCallback != null) {
                    fileCallback.onSuccess("");
                    fileCallback = null;
                    callback = null;
                    headerData = null;
                    bodyData = null;
                    fileData = null;
                }
            }
        }
    }

    /**
     * Streams bodyData through sendChunkedAsync after onControlAck status 1 and reports the
     * percent, with a remaining-seconds estimate, to callback. It shares startTime, startProgress
     * and lastEstimate with updateProgress; only startChunkedSend resets them.
     */
    public void startDownload() {
        WearBleManager.getInstance().getAlexaAckSender().sendChunkedAsync(bodyData, new DataCallback() {
            @Override
            public void compelet(int compeletSize) {
                scheduleIdleTimeout();
                if (progress != 100) {
                    progress = 100;
                    if (callback != null) {
                        callback.onProgressChanged(progress, 1, 1, 0);
                    }
                }
            }

            @Override
            public int onDataOffset(int offset, int totalSize) {
                if (bodyData == null) {
                    // Returns -1 once bodyData has been cleared by cancel or a failure.
                    return -1;
                }
                // Example: offset 8192 of 16384 bytes gives 50.
                int percent = offset * 100 / bodyData.length;
                scheduleIdleTimeout();

                if (progress != percent) {
                    int estimate = 0;
                    // Estimates start past 4096 bytes; the first such call only stores the
                    // baseline, and jumps are damped as in updateProgress.
                    if (offset > 4096) {
                        if (startTime == 0) {
                            startTime = System.currentTimeMillis();
                            startProgress = offset;
                        } else {
                            long currentTime = System.currentTimeMillis();
                            long timeDiff = currentTime - startTime;
                            if (timeDiff > 0) {
                                double timeDiffSec = timeDiff / 1000.0;
                                double speed = (offset - startProgress) / timeDiffSec;
                                int remainingBytes = bodyData.length - offset;
                                if (speed > 0 && remainingBytes > 0) {
                                    estimate = (int) (remainingBytes / speed);
                                    if (lastEstimate > 0 && estimate > lastEstimate * 1.5) {
                                        estimate = (int) (lastEstimate * 1.2);
                                    }
                                    lastEstimate = estimate;
                                }
                            }
                        }
                    }
                    progress = percent;
                    if (callback != null) {
                        callback.onProgressChanged(progress, 1, 1, estimate);
                    }
                }
                return 1;
            }
        });
    }

    /**
     * Silent stop: drops every listener without notifying it, clears pending tasks, buffers and
     * packets (which stops sendChunks at its next check) and marks the manager inactive.
     * chunkChecksums and currentIndex stay. cancelAll is the variant that notifies.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages((Object) null);
        if (callback != null) {
            callback = null;
        }
        if (fileCallback != null) {
            fileCallback = null;
        }
        if (listCallback != null) {
            listCallback = null;
        }
        if (renameCallback != null) {
            renameCallback = null;
        }
        if (folderCallback != null) {
            folderCallback = null;
        }
        headerData = null;
        bodyData = null;
        fileData = null;
        chunks = null;
        active = false;
    }

    /**
     * Runs after onEndAck status 0 and sends bodyData as chunked command 4, relaying progress to
     * fileCallback. On success the device text goes out with lastChecksum, the final group's
     * running checksum stored by onHandshake.
     */
    public void downloadFile() {
        sendData(bodyData, 4, new TransferCallback() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgressChanged(int progress, int total, int current, int speed) {
                scheduleTimeout(shortTimeout);
                if (fileCallback != null) {
                    fileCallback.onProgressChanged(progress, 1, 1, speed);
                }
            }

            @Override
            public void onSuccess(String msg) {
                scheduleTimeout(shortTimeout);
                if (fileCallback != null) {
                    fileCallback.onProgressChanged(100, 1, 1, 0);
                }
                WearBleManager.getInstance().getAlexaAckSender().sendStringWithValue(msg, lastChecksum);
            }

            @Override
            public void onError(int code) {
                if (fileCallback != null) {
                    fileCallback.onError(code);
                }
            }
        });
    }

    /**
     * Binds fileCallback, arms the short timeout and sends sendQuery04; the reply continues in the
     * ack handlers that use fileCallback.
     */
    public void startSession(TransferCallback callback) {
        fileCallback = callback;
        active = true;
        progress = 0;
        if (fileCallback != null) {
            fileCallback.onStarted();
        }
        scheduleTimeout(shortTimeout);
        WearBleManager.getInstance().getAlexaAckSender().sendQuery04();
    }

    public void setSkipVerify(boolean skip) {
        skipVerify = skip;
    }

    /**
     * Shows a toast. Device codes 6, 11 and 15 use localized texts in place of s, other codes show
     * s as given, and ERROR_CANCEL shows nothing.
     */
    public void showError(int code, String s) {
        if (code == 6) {
            s = AppUtils.getString2(R.string.app_jx_transfer_files_tip6);
        } else if (code == 11) {
            s = AppUtils.getString2(R.string.app_jx_transfer_files_tip11);
        } else if (code == 15) {
            s = AppUtils.getString2(R.string.app_jx_transfer_files_tip15);
        }

        if (code != ERROR_CANCEL) {
            AppUtils.showToast(s);
        }
    }

    /**
     * Runs only for device type 10, subtype 2, with the saved sync switch on. On the pool it loads
     * today's step records for the current user and forwards the first record's total through
     * AppRouter; with no record nothing is sent.
     */
    public void syncWxStep2() {
        if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
            boolean enabled = (Boolean) SPUtils.getUserPreference(MyApp.getInstance(), SPUtils.wxSportSyncSwitchKey, false);

            if (enabled) {
                AppUtils.threadPool.execute(() -> {
                    long currentDate = DateUtils.parseTime(DateUtils.formatDate(new Date()), "yyyy-MM-dd");
                    List<StepData> list = AppDatabase.getInstance(MyApp.getInstance()).stepDao().query(currentDate, UserOperationManager.get().getUid());
                    if (!list.isEmpty()) {
                        int totalStep = list.get(0).getTotalStep();
                        Logger.logLine("wx sync totalStep:" + totalStep);
                        AppRouter.getInstance().syncWxStep(totalStep);
                    }
                });
            }
        }
    }

    /**
     * Returns a new array holding a followed by b, leaving both inputs unchanged. Example: [1,2]
     * and [3] give [1,2,3].
     */
    public byte[] concat(byte[] a, byte[] b) {
        byte[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
     * Reads each path's file content, wraps it in a frame with the same id and style, and joins
     * the frames in list order. A null or empty list yields an empty array.
     */
    public byte[] buildFramesFromNames(ArrayList<String> names, int id, int style) {
        byte[] result = new byte[0];
        if (names != null && !names.isEmpty()) {
            for (int i = 0; i < names.size(); i++) {
                byte[] fileNameBytes = FileUtils.readBytes(names.get(i));
                byte[] frame = buildFrame(new Object[]{id, style, fileNameBytes}, false);
                result = concat(result, frame);
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Prefixes data with a 16-byte header. Byte 0 is 9; bytes 2–4 hold the data length
     * little-endian; byte 5 holds style bits 0–7; byte 6 holds style bits 8–11 in its low half and
     * id bits 0–3 in its high half; byte 7 holds id bits 4–11; the rest are zero. Example: length
     * 300, style 0x123 and id 0x45 give 2C 01 00, 23, 51, 04. Lengths of 16 MiB and more lose
     * their high bits. params must be Integer, Integer, byte[].
     */
    public byte[] buildFrame(Object[] params, boolean flag) {
        int id = ((Integer) params[0]).intValue();
        int style = ((Integer) params[1]).intValue();
        byte[] data = (byte[]) params[2];

        int length = data.length;
        byte[] packet = new byte[16];
        packet[0] = 9;
        packet[1] = 0;
        packet[2] = (byte) (length & 255);
        packet[3] = (byte) (length >> 8 & 255);
        packet[4] = (byte) (length >> 16 & 255);

        packet[5] = (byte) (style & 255);
        packet[6] = (byte) (style >> 8 & 0xf);
        packet[6] |= (byte) ((id & 0xf) << 4);
        packet[7] = (byte) (id >> 4 & 255);

        // 合并包头+数据
        return concat(packet, data);
    }

    /**
     * Returns to the idle state before a new transfer. It clears the listeners except
     * fileCallback, the buffers, packets and checksums, sets lastChecksum to 0 and progress to -1,
     * and leaves pending handler tasks in place.
     */
    public void reset() {
        listCallback = null;
        renameCallback = null;
        folderCallback = null;
        callback = null;
        headerData = null;
        bodyData = null;
        fileData = null;
        chunks = null;
        chunkChecksums = null;
        lastChecksum = 0;
        message = "";
        useMtuChunks = false;
        currentIndex = 0;
        groupSize = 0;
        progress = -1;
        active = false;
    }

    /**
     * 发送文件数据到固件
     *
     * @param data     待发送的数据
     * @param callback 回调接口
     */
    public void uploadBytes(byte[] data, TransferCallback callback) {
        // Binds fileCallback and sends data as chunked command 3. The wrapper relays progress;
        // when the data succeeds it sends the device text through sendStringLength while the short
        // timeout waits for the final reply.
        fileCallback = callback;
        active = true;
        progress = 0;
        if (fileCallback != null) {
            fileCallback.onStarted();
        }
        scheduleTimeout(shortTimeout);

        // 发送文件
        sendData(data, 3, new TransferCallback() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgressChanged(int progress, int current, int total, int speed) {
                scheduleTimeout(shortTimeout);
                if (fileCallback != null) {
                    fileCallback.onProgressChanged(progress, 1, 1, speed);
                }
            }

            @Override
            public void onSuccess(String msg) {
                scheduleTimeout(shortTimeout);
                if (fileCallback != null) {
                    fileCallback.onProgressChanged(100, 1, 1, 0);
                }
                WearBleManager.getInstance().getAlexaAckSender().sendStringLength(msg);
            }

            @Override
            public void onError(int code) {
                if (fileCallback != null) {
                    fileCallback.onError(code);
                }
            }
        });
    }

    /**
     * Framed single send. Header and body frames are built from the two parameter arrays, the ids
     * are stored for sendHeatInfo, and the header is announced with ackEnabled true. onFileAck
     * drives the later steps: subCmd 3 announces the body or sends the ids, subCmd 1 streams a
     * buffer, and subCmd 4 finishes.
     */
    public void sendFile(Object[] firstFrameData, Object[] secondFrameData, int groupId, int id, int style, int optionArg, int option2Arg, TransferCallback cb) {
        // 0 marks a single frame for sendHeatInfo.
        groupSize = 0;
        headerData = buildFrame(firstFrameData, true);
        bodyData = buildFrame(secondFrameData, false);

        typeId = groupId;
        subtypeId = id;
        variant = style;

        option = optionArg;
        option2 = option2Arg;
        callback = cb;
        ackEnabled = true;
        active = true;
        progress = 0;
        if (callback != null) {
            callback.onStarted();
        }

        scheduleIdleTimeout();
        WearBleManager.getInstance().getAlexaAckSender().sendClockImage(headerData, ackEnabled);
    }

    /**
     * Decodes each image path into a frame. The first frame is the header, and the body holds
     * every frame, including the first. A null or empty list does nothing and never notifies the
     * listener.
     */
    public void sendFiles(List<String> fileList, int groupId, int id, int style, int optionArg, int option2Arg, TransferCallback callback) {
        byte[] firstFrame = new byte[0];
        byte[] allFrames = new byte[0];
        if (fileList != null && !fileList.isEmpty()) {
            for (int index = 0; index < fileList.size(); index++) {
                byte[] frameData = buildFrame(ImageUtils.toFrameParams(ImageDecodeUtils.decode(fileList.get(index)), 1.0F), false);
                if (index == 0) {
                    firstFrame = frameData;
                }
                allFrames = concat(allFrames, frameData);
            }

            groupSize = fileList.size();

            headerData = firstFrame;
            bodyData = allFrames;

            typeId = groupId;
            subtypeId = id;
            variant = style;

            option = optionArg;
            option2 = option2Arg;
            this.callback = callback;
            ackEnabled = true;
            active = true;
            progress = 0;

            if (this.callback != null) {
                callback.onStarted();
            }

            scheduleIdleTimeout();
            WearBleManager.getInstance().getAlexaAckSender().sendClockImage(headerData, ackEnabled);
        }
    }

    /**
     * Two-part send. The header frame goes through the chunked path with command 2, and
     * DelayedSendCallback carries every parameter forward to send bodyData next. frameType 1 or 2
     * sends secondFrameData[2] raw; other types wrap it in a frame.
     */
    public void sendTwoFiles(Object[] firstFrameData, Object[] secondFrameData, int frameType, int option1, final int groupId, final int deviceType, final int subtype, final int variant, final int a4, final int a5, final int a6, final TransferCallback callback) {
        headerData = buildFrame(firstFrameData, true);
        bodyData = (frameType != 2 && frameType != 1) ? buildFrame(secondFrameData, true) : (byte[]) secondFrameData[2];
        typeId = groupId;
        subtypeId = deviceType;
        option = subtype;
        ackEnabled = true;
        active = true;
        progress = 0;
        if (callback != null) {
            callback.onStarted();
        }

        scheduleTimeout(shortTimeout);
        sendData(headerData, 2, new DelayedSendCallback(this, callback, option1, groupId, deviceType, subtype, frameType, variant, a4, a5, a6, secondFrameData));
    }

    /**
     * Final step of sendTwoFiles. It rebinds callback (InnerSendCallback passes a
     * CompletionCallback) and sends sendAlarmBlock with both names and every parameter.
     * InnerSendCallback sets awaitingAck first, so onStatusAck takes the reply. progress is not
     * reset here.
     */
    public void sendRemoteFile(String targetFileName, String remoteFileName, int option1, final int groupId, final int deviceType, final int subtype, final int frameType, final int variant, final int a4, final int a5, final int a6, final int frameExtra1, final int frameExtra2, final TransferCallback callback) {
        this.callback = callback;
        active = true;
        if (this.callback != null) {
            callback.onStarted();
        }
        scheduleTimeout(shortTimeout);

        WearBleManager.getInstance().getAlexaAckSender().sendAlarmBlock(targetFileName, remoteFileName, option1, groupId, deviceType, subtype, frameType, variant, a4, a5, a6, frameExtra1, frameExtra2);
    }

    /**
     * Sends a file's bytes as chunked command 13. After success the device text and targetName go
     * out through sendStringParams2, and a 10 s watchdog waits for onDeleteAck, whose handler
     * reset removes it.
     */
    public void renameFile(String fileName, String targetName, TransferCallback callback1) {
        remoteName = targetName;
        renameCallback = callback1;

        sendData(FileUtils.readBytes(fileName), 13, new TransferCallback() {
            @Override
            public void onStarted() {
                if (renameCallback != null) {
                    renameCallback.onStarted();
                }
            }

            @Override
            public void onProgressChanged(int progress, int total, int current, int speed) {
                if (renameCallback != null) {
                    renameCallback.onProgressChanged(progress, total, current, speed);
                }
            }

            @Override
            public void onSuccess(String msg) {
                handler.postDelayed(() -> {
                    if (renameCallback != null) {
                        renameCallback.onError(ERROR_FILE);
                    }
                }, 10000L);
                WearBleManager.getInstance().getAlexaAckSender().sendStringParams2(msg, targetName);
            }

            @Override
            public void onError(int code) {
                if (renameCallback != null) {
                    renameCallback.onError(code);
                }
            }
        });
    }

    /**
     * 分块发送数据
     */
    public void startChunkedSend(byte[] data, int command, int currentFile, int totalFiles, TransferCallback callback2) {
        // Resets the group cursor, message and rate baselines, splits data into numbered packets
        // and announces the send with sendAddressed. No packet is streamed here: onHandshake
        // supplies the group size and pause and starts sendChunks. Bonded devices use the saved
        // spp_file_mtu (default 668) minus 19, giving 649 bytes per packet, or 649 when that
        // result is not positive; others use 225. Example: 1000 bytes at 225 give 4 full packets
        // and one of 100.
        callback = callback2;
        active = true;
        progress = -1;
        currentIndex = 0;
        message = "";
        useMtuChunks = false;
        startTime = 0;
        startProgress = 0;
        lastEstimate = -1;

        if (callback2 != null) {
            callback2.onStarted();
        }
        scheduleTimeout(shortTimeout);

        if (data != null) {
            // Fresh maps on each call, so checksums from an earlier send never mix in.
            chunks = new HashMap<>();
            chunkChecksums = new ConcurrentHashMap<>();
            // 是否支持mtu分包
            useMtuChunks = WearBleManager.getInstance().getAlexaAckSender().isDeviceBonded();
            if (useMtuChunks) {
                int optimalChunkSize = (Integer) SPUtils.getUserPreference(MyApp.getInstance(), "spp_file_mtu", 668) - 19;
                if (optimalChunkSize <= 0) {
                    optimalChunkSize = 649;
                }
                int chunkCount = data.length / optimalChunkSize;
                if (data.length % optimalChunkSize > 0) {
                    chunkCount++;
                }
                // 分包存储
                for (int i = 0; i < chunkCount; i++) {
                    int end = (i + 1) * optimalChunkSize;
                    // A cancel during splitting leaves chunks null, and the method returns without
                    // announcing the send.
                    if (chunks == null) {
                        return;
                    }
                    chunks.put(i, Arrays.copyOfRange(data, i * optimalChunkSize, Math.min(end, data.length)));
                }
                // 发送数据
                WearBleManager.getInstance().getAlexaAckSender().sendAddressed(data, chunkCount, command, true, totalFiles, currentFile);
            } else {
                // 每包数据大小 225
                int optimalChunkSize = 225;
                // 分包数量
                int chunkCount = data.length / optimalChunkSize;
                if (data.length % optimalChunkSize > 0) {
                    chunkCount++;
                }
                // 分包存储
                for (int i = 0; i < chunkCount; i++) {
                    int end = (i + 1) * optimalChunkSize;
                    if (chunks != null) {
                        chunks.put(i, Arrays.copyOfRange(data, i * optimalChunkSize, Math.min(end, data.length)));
                    } else {
                        return;
                    }
                }
                // 发送数据
                WearBleManager.getInstance().getAlexaAckSender().sendAddressed(data, chunkCount, command, totalFiles, currentFile);
            }
        } else if (callback != null) {
            // Null data reports ERROR_PARAM to the new listener.
            callback2.onError(ERROR_PARAM);
        }
    }

    /**
     * 分块发送数据
     *
     * @param data     待发送的数据
     * @param command  指令码
     * @param callback 回调接口
     */
    public void sendData(byte[] data, int command, TransferCallback callback) {
        // Single-file form of startChunkedSend, with part numbers 0 of 0.
        startChunkedSend(data, command, 0, 0, callback);
    }

    /**
     * The body is the second parameter array's frame followed by the first's. It is sent with
     * sendCrcValue, and replies report to callback under the long timeout.
     */
    public void sendAndVerify(Object[] firstFrameData, Object[] secondFrameData, final TransferCallback callback) {
        byte[] frame1 = buildFrame(secondFrameData, false);
        byte[] frame2 = buildFrame(firstFrameData, false);
        bodyData = concat(frame1, frame2);
        this.callback = callback;
        active = true;
        progress = 0;

        if (this.callback != null) {
            callback.onStarted();
        }

        scheduleIdleTimeout();
        WearBleManager.getInstance().getAlexaAckSender().sendCrcValue(bodyData);
    }

    /**
     * Same body layout as sendAndVerify, but reported to fileCallback under the short timeout and
     * sent with sendPhotoResource.
     */
    public void sendWithAck(Object[] firstFrameData, Object[] secondFrameData, final TransferCallback callback) {
        byte[] frame1 = buildFrame(secondFrameData, false);
        byte[] frame2 = buildFrame(firstFrameData, false);

        bodyData = concat(frame1, frame2);
        fileCallback = callback;
        active = true;
        progress = 0;

        if (this.fileCallback != null) {
            callback.onStarted();
        }

        scheduleTimeout(shortTimeout);
        WearBleManager.getInstance().getAlexaAckSender().sendPhotoResource(bodyData);
    }

    /**
     * Starts a multi-file run: totals the lengths, resets the folder speed state and sends the
     * first file through sendNextFile. A null list returns without notifying; an empty list goes
     * straight to onSuccess.
     */
    public void listFiles(List<File> fileList, String targetFolder, TransferCallback callback) {
        if (fileList == null) {
            return;
        }

        remoteFolder = targetFolder;
        folderCallback = callback;

        if (folderCallback != null) {
            callback.onStarted();
        }

        totalLength = 0;

        for (File file : fileList) {
            totalLength += (int) file.length();
        }

        speedStartTime = System.currentTimeMillis();
        bytesSent = 0;
        speed = -1;
        remainEstimate = -1;
        fileIndex = 1;
        fileCount = fileList.size();

        fileIterator = fileList.iterator();
        sendNextFile(fileIterator, 0, totalLength);
    }

    /**
     * Sends a file's bytes as chunked command 9. After success the device text and targetName go
     * out through sendStringPairFive, and a 10 s watchdog waits for onListAck.
     */
    public void queryFile(String filePath, String targetName, TransferCallback callback1) {
        this.targetName = targetName;
        listCallback = callback1;

        sendData(FileUtils.readBytes(filePath), 9, new TransferCallback() {
            @Override
            public void onStarted() {
                if (listCallback != null) {
                    listCallback.onStarted();
                }
            }

            @Override
            public void onProgressChanged(int progress, int total, int current, int speed) {
                if (listCallback != null) {
                    listCallback.onProgressChanged(progress, total, current, speed);
                }
            }

            @Override
            public void onSuccess(String msg) {
                handler.postDelayed(() -> {
                    if (listCallback != null) {
                        listCallback.onError(ERROR_FILE);
                    }
                }, 10000L);
                WearBleManager.getInstance().getAlexaAckSender().sendStringPairFive(msg, targetName);
            }

            @Override
            public void onError(int code) {
                if (listCallback != null) {
                    listCallback.onError(code);
                }
            }
        });
    }

    /**
     * Wraps data in one frame and sends it as chunked command 7, straight to the caller's
     * listener.
     */
    public void sendCommand(Object[] data, TransferCallback callback) {
        currentIndex = 0;
        byte[] frameData = buildFrame(data, false);
        // 发送分块数据
        sendData(frameData, 7, callback);
    }

    /**
     * 文件上传
     *
     * @param filePath      文件路径
     * @param targetName    文件名
     * @param transferCbImp 回调接口
     */
    public void uploadFile(String filePath, String targetName, TransferCallback transferCbImp) {
        // Reads the whole file into fileData and announces it with sendNamedResource under the
        // long timeout; onUploadAck streams fileData once the device answers status 1.
        this.callback = transferCbImp;
        active = true;
        progress = 0;

        if (this.callback != null) {
            callback.onStarted();
        }

        scheduleIdleTimeout();
        File file = new File(filePath);
        fileData = FileIOUtils.readBytes(file);
        WearBleManager.getInstance().getAlexaAckSender().sendNamedResource(fileData, targetName);
    }

    public void uploadWithOffset(String filePath, String offsetStr, TransferCallback callback) {
        this.fileCallback = callback;
        active = true;
        progress = 0;

        if (this.fileCallback != null) {
            this.fileCallback.onStarted();
        }

        // The first run of digits is the offset: for example "pos=1024" gives 1024. A string with
        // no digits fails with ERROR_FORMAT through callback, not fileCallback. Digits beyond int
        // range make parseInt throw.
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(offsetStr);
        if (matcher.find()) {
            int offset = Integer.parseInt(matcher.group());
            scheduleTimeout(shortTimeout);

            File file = new File(filePath);
            fileData = FileIOUtils.readBytes(file);

            // 发送偏移量
            WearBleManager.getInstance().getAlexaAckSender().sendChecksumWithIndex(fileData, offset);
        } else {
            failWithCode(ERROR_FORMAT);
        }
    }


    /**
     * Compares the saved firmware version with a fixed threshold. V or v is removed, and the parts
     * are weighted major×1000000 + minor×10000 + patch: "V1.30.5" gives 1300005 (false) and
     * "2.0.0" gives 2000000 (true). No saved version returns true; a single part or a non-numeric
     * part throws.
     */
    public boolean isFirmwareNewer() {
        String version = (String) SPUtils.getPreference(MyApp.getInstance(), "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        if (!TextUtils.isEmpty(version)) {
            if (version.contains("V")) {
                version = version.replace("V", "");
            }
            if (version.contains("v")) {
                version = version.replace("v", "");
            }
            String[] parts = version.split("\\.");
            int num = 0;
            if (parts.length >= 3) {
                num = Integer.parseInt(parts[0]) * 1000000 + Integer.parseInt(parts[1]) * 10000 + Integer.parseInt(parts[2]);
            } else {
                num = Integer.parseInt(parts[0]) * 1000000 + Integer.parseInt(parts[1]) * 10000;
            }
            return num >= 1320039;
        }
        return true;
    }

    /**
     * Notifying stop: every bound listener gets ERROR_CANCEL and is dropped, then pending tasks,
     * buffers and packets are cleared and active is reset. showError ignores ERROR_CANCEL, so no
     * toast follows.
     */
    public void cancelAll() {
        handler.removeCallbacksAndMessages((Object) null);
        if (callback != null) {
            callback.onError(ERROR_CANCEL);
            callback = null;
        }

        if (fileCallback != null) {
            fileCallback.onError(ERROR_CANCEL);
            fileCallback = null;
        }

        if (listCallback != null) {
            listCallback.onError(ERROR_CANCEL);
            listCallback = null;
        }

        if (renameCallback != null) {
            renameCallback.onError(ERROR_CANCEL);
            renameCallback = null;
        }

        if (folderCallback != null) {
            folderCallback.onError(ERROR_CANCEL);
            folderCallback = null;
        }

        headerData = null;
        bodyData = null;
        fileData = null;
        chunks = null;
        active = false;
    }

    /**
     * Replies for a fileCallback flow. In subCmd 0, status 0 or 7 succeeds and other values go to
     * failWithCode; in subCmd 1, 0 or 7 succeeds and others fail with ERROR_DATA. Empty payloads
     * fail with ERROR_CONNECT. Success drops fileCallback and callback but leaves active set.
     */
    public void onCancelAck(AtkL1Packet packet) {
        if (active) {
            int subCmd = packet.getSubCmd();
            byte[] payload = packet.getPayload();

            if (subCmd == 0) {
                cancelTimeouts();
                if (payload.length >= 1) {
                    int status = payload[0] & 255;
                    if (status == 0 || status == 7) {
                        if (fileCallback != null) {
                            fileCallback.onSuccess("");
                            fileCallback = null;
                            callback = null;
                            headerData = null;
                            bodyData = null;
                            fileData = null;
                        }
                    } else {
                        failWithCode(status);
                    }
                } else {
                    failConnect();
                }
            } else if (subCmd == 1) {
                cancelTimeouts();
                if (payload.length >= 1) {
                    int status = payload[0] & 255;
                    if (status != 0 && status != 7) {
                        failData();
                    } else {
                        if (fileCallback != null) {
                            fileCallback.onSuccess("");
                            fileCallback = null;
                            callback = null;
                            headerData = null;
                            bodyData = null;
                            fileData = null;
                        }
                    }
                } else {
                    failConnect();
                }
            }
        }
    }

    /**
     * Takes exactly one reply after sendRemoteFile, while awaitingAck is true; it has no active
     * check. payload[0] equal to 0 succeeds and clears chunks and message; anything else fails
     * with ERROR_DATA.
     */
    public void onStatusAck(AtkL1Packet packet) {
        int subCmd = packet.getSubCmd();
        byte[] payload = packet.getPayload();

        if (subCmd == 0 && awaitingAck) {
            awaitingAck = false;
            if (payload[0] == 0) {
                if (callback != null) {
                    callback.onSuccess("");
                    callback = null;
                    headerData = null;
                    bodyData = null;
                    fileData = null;
                    chunks = null;
                    message = "";
                }
            } else {
                failData();
            }
        }
    }

    /**
     * Drives the framed flows of sendFile and sendFiles. subCmd 3 with data[1] equal to 1: when
     * data[0] is 0 the body is announced with ackEnabled false, otherwise the stored ids go out
     * through sendHeatInfo. subCmd 1 with data[1] equal to 1 streams the header when data[0] is 0
     * and the body otherwise. subCmd 4 with data[0] equal to 1 is the final success. data[1] other
     * than 1 fails with ERROR_DATA, and short payloads fail with ERROR_CONNECT.
     */
    public void onFileAck(AtkL1Packet packet) {
        if (active) {
            int subCmd = packet.getSubCmd();
            byte[] data = packet.getPayload();

            if (subCmd == 1) {
                // 固件确认开始
                cancelTimeouts();
                if (data.length >= 2) {
                    if (data[1] == 1) {
                        if (data[0] == 0) {
                            // 发送头部数据
                            WearBleManager.getInstance().getAlexaAckSender()
                                    .sendChunkedWithCallbackTrue(headerData, new DataCallback() {
                                        @Override
                                        public void compelet(int compeletSize) {
                                            // Header progress is measured over both buffers: a
                                            // 116-byte header and an 884-byte body give 11 when
                                            // the header finishes.
                                            int percent = compeletSize * 100 / (headerData.length + bodyData.length);
                                            scheduleIdleTimeout();
                                            if (progress != percent) {
                                                progress = percent;
                                                if (callback != null) {
                                                    callback.onProgressChanged(progress, 1, 1, 0);
                                                }
                                            }
                                        }

                                        @Override
                                        public int onDataOffset(int offset, int totalSize) {
                                            // Returns -1 once cancel or a failure has cleared
                                            // either buffer.
                                            if (headerData == null || bodyData == null) {
                                                return -1;
                                            }
                                            int percent = offset * 100 / (headerData.length + bodyData.length);
                                            scheduleIdleTimeout();
                                            if (progress != percent) {
                                                progress = percent;
                                                if (callback != null) {
                                                    callback.onProgressChanged(progress, 1, 1, 0);
                                                }
                                            }
                                            return 1;
                                        }
                                    });
                        } else {
                            WearBleManager.getInstance().getAlexaAckSender().sendChunkedWithCallbackTrue(bodyData, new DataCallback() {
                                @Override
                                public void compelet(int compeletSize) {
                                    scheduleIdleTimeout();
                                    if (progress != 100) {
                                        progress = 100;
                                        if (callback != null) {
                                            callback.onProgressChanged(progress, 1, 1, 0);
                                        }
                                    }
                                }

                                @Override
                                public int onDataOffset(int offset, int totalSize) {
                                    if (headerData == null || bodyData == null) {
                                        return -1;
                                    }
                                    // Body progress starts after the header: with a 116-byte
                                    // header, offset 442 of the body gives 558*100/1000 = 55.
                                    int percent = (headerData.length + offset) * 100 / (headerData.length + bodyData.length);
                                    scheduleIdleTimeout();

                                    if (progress != percent) {
                                        progress = percent;
                                        if (callback != null) {
                                            callback.onProgressChanged(progress, 1, 1, 0);
                                        }
                                    }
                                    return 1;
                                }
                            });
                        }
                    } else {
                        failData();
                    }
                } else {
                    failConnect();
                }
            } else if (subCmd == 3) {
                cancelTimeouts();
                if (data.length >= 2) {
                    if (data[1] == 1) {
                        // 更新超时时间
                        scheduleIdleTimeout();
                        if (data[0] == 0) {
                            ackEnabled = false;
                            // 发送文件
                            WearBleManager.getInstance().getAlexaAckSender().sendClockImage(bodyData, ackEnabled);
                        } else {
                            // Sends the 0/1 group flag, the image count and the count divided by
                            // 5: 10 images give 1, 10 and 2.
                            WearBleManager.getInstance().getAlexaAckSender().sendHeatInfo(typeId, subtypeId, variant, option, option2, groupSize > 0 ? 1 : 0, groupSize, groupSize / 5);
                        }
                    } else {
                        failData();
                    }
                } else {
                    failConnect();
                }

            } else if (subCmd == 4) {
                cancelTimeouts();
                // Cleared first, so later packets of this transfer are ignored whatever the
                // outcome.
                active = false;
                if (data.length <= 0) {
                    failConnect();
                } else if (data[0] != 1) {
                    failData();
                } else {
                    if (callback != null) {
                        callback.onSuccess("");
                        callback = null;
                        headerData = null;
                        bodyData = null;
                        fileData = null;
                    }
                }
            }
        }
    }

    /**
     * Reply after queryFile's text; it has no active check. The handler reset also removes
     * queryFile's 10 s watchdog. Status 0 notifies listCallback without clearing it; other values
     * go to failWithCode through callback.
     */
    public void onListAck(AtkL1Packet packet) {
        int subCmd = packet.getSubCmd();
        byte[] payload = packet.getPayload();

        if (subCmd == 0) {
            handler.removeCallbacksAndMessages((Object) null);
            int status = payload[0];
            if (status == 0) {
                if (listCallback != null) {
                    listCallback.onSuccess("");
                }
            } else {
                failWithCode(status);
            }
        }
    }

    /**
     * Same pattern as onListAck, for renameFile: status 0 notifies renameCallback, and other
     * values go to failWithCode.
     */
    public void onDeleteAck(AtkL1Packet packet) {
        int subCmd = packet.getSubCmd();
        byte[] payload = packet.getPayload();
        if (subCmd == 0) {
            handler.removeCallbacksAndMessages((Object) null);
            int status = payload[0];
            if (status == 0) {
                if (renameCallback != null) {
                    renameCallback.onSuccess("");
                }
            } else {
                failWithCode(status);
            }
        }
    }

    /**
     * Drives the chunked protocol. subCmd 0 opens a send: byte 0 is the status, byte 1 the pause
     * in ms, byte 2 the packets per group, bytes 3 onward an index, byte 13 a text length, and the
     * UTF-8 text starts at byte 14. subCmd 1 acks one group: status 0 moves to the next group and
     * finishes after the last, and status 1 resends from the given group. subCmd 2 carries an
     * error code.
     */
    public void onHandshake(AtkL1Packet packet) {
        if (active) {
            int subCmd = packet.getSubCmd();
            byte[] data = packet.getPayload();

            if (subCmd == 0) {
                // 开始分包
                int status = data[0];
                int interval = data[1] & 0xFF;

                if (data.length >= 14) {
                    // The length is a signed byte, so values above 127 are negative and the text
                    // is skipped.
                    int textLength = data[13];
                    if (textLength > 0 && 14 + textLength <= data.length) {
                        byte[] textBytes = Arrays.copyOfRange(data, 14, 14 + textLength);
                        message = new String(textBytes, StandardCharsets.UTF_8);
                    }
                }

                int pageLength = data[2] & 0xFF;
                chunkSize = pageLength;
                // A zero group size becomes 1.
                if (pageLength == 0) {
                    chunkSize = 1;
                }

                sleepInterval = interval;

                if (status == 0) {
                    // 第一包
                    currentIndex = 0;
                    // The checksum pass and the first sendChunks both run on the pool; sendChunks
                    // computes a missing entry itself, so either can finish first. Status 1
                    // resumes the same way from the group index read at byte 3.
                    requestChunk(0);
                    updateProgress();
                } else if (status == 1) {
                    // 续传
                    currentIndex = LocaleUtils.readInt(data, 3);
                    requestChunk(0);
                    updateProgress();
                } else if (status == 7) {
                    if (chunks != null) {
                        // Status 7 jumps past the last group, so updateProgress caps at 100 and
                        // finishes: 40 packets with chunkSize 8 give group 6, 48 packets, 100%.
                        currentIndex = chunks.size() / chunkSize + 1;
                        if (data.length >= 14) {
                            int msgLength = data[13];
                            if (msgLength > 0 && 14 + msgLength <= data.length) {
                                byte[] msgBytes = Arrays.copyOfRange(data, 14, 14 + msgLength);
                                message = new String(msgBytes, StandardCharsets.UTF_8);
                            } else {
                                message = "";
                            }
                        }
                        updateProgress();
                    }
                } else if (status == 9) {
                    // 校验
                    if (chunks != null) {
                        // Verify: the device's group index (byte 3) and checksum (byte 11) are
                        // checked only after a fresh checksum pass from group 0.
                        int offset = LocaleUtils.readInt(data, 3);
                        LocaleUtils.readInt(data, 7);
                        int checksum = LocaleUtils.readShort(data, 11);
                        requestChunkAsync(0, () -> verifyChunk(offset, checksum));
                    }
                } else {
                    // Any other status ends the send with that value as the error code.
                    failWithCode(status);
                }
            } else if (subCmd == 1) {
                // 分包发送
                int status = data[0];

                if (status != 0) {
                    if (status == 1) {
                        // Status 1 asks for the group at byte 1 again.
                        currentIndex = LocaleUtils.readInt(data, 1);
                        updateProgress();
                    } else {
                        failWithCode((status));
                    }
                } else {
                    // Byte 1 is the group just acked. Example: an ack of group 2 with chunkSize 8
                    // and 40 packets sets 3, and since 24 < 40 the next group is sent.
                    currentIndex = LocaleUtils.readInt(data, 1) + 1;
                    if (data.length >= 6) {
                        // A sixth byte replaces the packet pause.
                        sleepInterval = data[5] & 0xFF;
                    }
                    if (chunks == null) {
                        return;
                    }

                    if (currentIndex * chunkSize < chunks.size()) {
                        updateProgress();
                    } else if (callback != null) {
                        // After the last group, its running checksum is kept for downloadFile and
                        // the send ends with the handshake text.
                        lastChecksum = chunkChecksums.get(currentIndex - 1);
                        callback.onSuccess(message);
                    }

                }
            } else if (subCmd == 2) {
                // 错误码
                if (data.length > 0) {
                    // The device code is a signed byte; an empty payload gives ERROR_UNKNOWN.
                    failWithCode(data[0]);
                } else {
                    failWithCode(ERROR_UNKNOWN);
                }
            }
        }
    }

    /**
     * Replies for bodyData streamed by startDownload. In subCmd 1, byte 1 equal to 1 starts
     * streaming, 2 succeeds at once, 3 reports ERROR_BUSY and keeps the listener and buffers, and
     * other values fail with ERROR_DATA. In subCmd 3, byte 1 equal to 1 is the final success.
     */
    public void onControlAck(AtkL1Packet packet) {
        if (active) {
            int subCmd = packet.getSubCmd();
            byte[] payload = packet.getPayload();

            if (subCmd == 1) {
                // 确认下载开始
                if (payload.length < 2) {
                    failConnect();
                } else {
                    int status = payload[1];
                    if (status == 1) {
                        startDownload();
                    } else if (status == 2) {
                        cancelTimeouts();
                        if (callback != null) {
                            callback.onSuccess("");
                            callback = null;
                            headerData = null;
                            bodyData = null;
                            fileData = null;
                        }
                    } else if (status == 3) {
                        if (callback != null) {
                            callback.onError(ERROR_BUSY);
                        }
                    } else {
                        failData();
                    }
                }
            } else if (subCmd == 3) {
                cancelTimeouts();
                if (payload.length < 2) {
                    failConnect();
                } else {
                    if (payload[1] != 1) {
                        failData();
                    } else {
                        if (callback != null) {
                            callback.onSuccess("");
                            callback = null;
                            headerData = null;
                            bodyData = null;
                            fileData = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replies for the fileCallback flows. In subCmd 0, status 0 sends bodyData through
     * downloadFile; 7 sends a checksum of all of bodyData when it is still held, and otherwise
     * succeeds; 15 reports ERROR_BUSY; other values go to failWithCode. In subCmd 1, 0 or 7
     * succeeds and other values fail with ERROR_DATA.
     */
    public void onEndAck(AtkL1Packet packet) {
        if (active) {
            int subCmd = packet.getSubCmd();
            byte[] payload = packet.getPayload();

            if (subCmd == 0) {
                // 开始下载文件
                if (payload.length < 1) {
                    failConnect();
                } else {
                    int status = payload[0] & 255;
                    if (status == 0) {
                        downloadFile();
                    } else if (status == 7) {
                        if (bodyData != null) {
                            int checksum = LocaleUtils.fullChecksum(bodyData);
                            WearBleManager.getInstance().getAlexaAckSender().sendStringWithValue("", checksum);
                        } else if (fileCallback != null) {
                            callback = null;
                            headerData = null;
                            bodyData = null;
                            fileData = null;
                            fileCallback.onSuccess("");
                        }
                    } else if (status == 15) {
                        if (fileCallback != null) {
                            fileCallback.onError(ERROR_BUSY);
                        }
                    } else {
                        failWithCode(status);
                    }
                }
            } else if (subCmd == 1) {
                cancelTimeouts();
                if (payload.length < 1) {
                    failConnect();
                } else {
                    int status = payload[0] & 255;
                    if (status != 0 && status != 7) {
                        failData();
                    } else {
                        if (fileCallback != null) {
                            callback = null;
                            headerData = null;
                            bodyData = null;
                            fileData = null;
                            fileCallback.onSuccess("");
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs when a checksum pass ends, including after an exception in it.
     */
    public interface CompleteCallback {
        void compelet();
    }

    /**
     * Progress hooks for a buffer streamed by the sender. onDataOffset reports the offset reached
     * and, in this class, returns -1 once the buffer is gone and 1 otherwise; compelet reports the
     * end.
     */
    public interface DataCallback {
        void compelet(int compeletSize);

        int onDataOffset(int offset, int totalSize);
    }
}
