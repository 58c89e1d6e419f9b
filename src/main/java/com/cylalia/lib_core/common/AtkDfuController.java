/*
 * Sends one or more binary data models to a connected wearable as an ordered series of commands
 * and advances only when the device replies. Each start method fills the shared model list and
 * calls startUpdate. For each model, startTask turns the model's function bits into an SppTask
 * list, and dispatchTask sends the command for the task at taskIndex. Replies come in through
 * onCommandResponse, onStatusNotify and onTimeout, and their handlers call nextSubTask to go to
 * the next task, then the next model, then finishUpdate. All progress is kept in fields of the
 * singleton, and reportError, finishUpdate and cancel all end in resetState, which empties the
 * list and sets stopped.
 */
package com.cylalia.lib_core.common;

import android.os.Handler;
import android.os.Looper;

import app.ble.packet.AtkL1Packet;
import app.device.CommandSender2;
import app.device.WearBleManager;
import com.cylalia.lib_core.bean.ext.AtkDial;
import com.cylalia.lib_core.bean.ext.QRCodeSetting;
import com.cylalia.lib_core.bean.music.SendMusic;
import com.cylalia.lib_core.tool.FileUtils2;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton: one transfer at a time shares the model list, task list and offsets, so
 * starting a new transfer replaces whatever state the previous one left behind.
 */
public class AtkDfuController {
    public static final String TAG = "AtkDfuController";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AtkDfuController instance;
    /**
     * MODE_FILE makes parseFile treat the whole file as one model, and any other mode parses the
     * file as a packed container of entries.
     */
    public static int MODE_FILE = 1, MODE_MUSIC = 2, MODE_RAW = 3;
    /**
     * 4096 bytes: sent to the device in the init command and used as the padding unit between
     * container entries in parseFile.
     */
    public static int BLOCK_SIZE = 4 * 1024;
    private final CommandSender2 commandSender;
    public int mode = MODE_FILE;
    /**
     * Chosen per model in startTask from the model type, used as the command value for every send,
     * and compared in onTimeout to decide whether a timeout belongs to this transfer.
     */
    private int commandId = 0;
    private final List<DataModel> models = new ArrayList<>();
    private AtkDfuController.OtaCallback callback;
    /**
     * Set by reportError just before onError is called; resetState clears it again straight away,
     * so after an error it is stopped that blocks further work.
     */
    private boolean aborted;
    /**
     * True after resetState and false once startUpdate runs; every send and every incoming handler
     * returns early while it is set.
     */
    private boolean stopped;
    private AtkDfuController.DataModel currentModel;
    /**
     * bufferAddress is the device-side base address from the init reply. offset is the next byte
     * of model data to send, and savedOffset is where the most recent chunk began.
     */
    private int bufferAddress = 0, offset, savedOffset, readOffset;
    private int fileIndex = 0;
    private int taskIndex;
    private final List<SppTask> tasks = new ArrayList<>();
    private boolean headerMatched = false;
    /**
     * Shared by the init retry path and the timeout retry path and cleared only in resetState. The
     * check is "greater than 3", so counts 0 to 3 each allow a retry and the fifth failure reports
     * 10012.
     */
    private int retryCount = 0;
    private final Handler handler;
    private long startTime;
    /**
     * Set only by startDialFile and read by the two dial install commands.
     */
    private int dialFaceId, dialStartAddr, dialEndAddr;
    /**
     * Collects payloads from read replies, minus their 4-byte address prefix, across calls.
     */
    private byte[] readBuffer;

    /**
     * The Handler is bound to the main looper, so delayed retries posted by runDelayed run on the
     * main thread. The command sender is fetched once and kept.
     */
    private AtkDfuController() {
        this.handler = new Handler(Looper.getMainLooper());
        this.commandSender = WearBleManager.getInstance().getAlexaAckSender();
    }

    public static AtkDfuController getInstance() {
        if (instance == null) {
            synchronized (AtkDfuController.class) {
                if (instance == null) {
                    instance = new AtkDfuController();
                }
            }
        }
        return instance;
    }

    /**
     * onProgressChanged receives a percentage from 0 to 100, the index of the current model and
     * the number of models.
     */
    public interface OtaCallback {
        void onError(int code);

        void onProgressChanged(int progress, int fileIndex, int fileSize);

        void onSuccess();

        void onStarted();
    }

    /**
     * Tests one bit of the current model's function value and returns false when there is no
     * current model. For example, function 36 is binary 100100, so bits 2 and 5 are set, giving
     * needsBleParam and needsDialInstall; function 4 sets only bit 2.
     */
    private boolean hasFlag(int bit) {
        if (currentModel == null) {
            return false;
        }
        return (currentModel.getFunction() & (1 << bit)) != 0;
    }

    /**
     * Each of these helpers maps one function bit to a step that startTask adds or leaves out.
     */
    private boolean needsSkip() {
        return hasFlag(0);
    }

    private boolean needsReboot() {
        return hasFlag(1);
    }

    private boolean needsBleParam() {
        return hasFlag(2);
    }

    /**
     * When bit 3 is set, startTask leaves out the HEADER and MD5 steps, so the model goes from
     * INIT straight to WRITE.
     */
    private boolean skipHeader() {
        return hasFlag(3);
    }

    private boolean needsRebootAfter() {
        return hasFlag(4);
    }

    private boolean needsDialInstall() {
        return hasFlag(5);
    }

    /**
     * Routes command replies by key: 0 to init, 1 to write, 2 to read. Replies are dropped while
     * stopped, after an abort, or while a timeout retry is pending, so late packets from an
     * earlier run cannot move the task list forward.
     */
    public void onCommandResponse(AtkL1Packet packet) {
        if (aborted || stopped || waiting) {
            return;
        }
        int cmd = packet.getKey();
        if (cmd == 0) {
            onInitResponse(packet);
        } else if (cmd == 1) {
            onWriteResponse(packet);
        } else if (cmd == 2) {
            onReadResponse(packet);
        } else if (cmd == 6) {
            // Key 6 finishes the whole run only when the current model is the last one; on earlier
            // models this key changes nothing.
            if (fileIndex + 1 >= models.size()) {
                Logger.logTagged(TAG, "Atk OTA Finished!");
                finishUpdate();
            }
        }
    }

    /**
     * Key 1 carries a status byte followed by two 16-bit values that are multiplied by 1024 to
     * form the model's new range. For example, 512 and 1024 become 524288 to 1048576 with a span
     * of 524288. A zero in either value reports 404.
     */
    public void onStatusNotify(AtkL1Packet packet) {
        if (aborted || stopped || waiting) {
            return;
        }
        int cmd = packet.getKey();
        byte[] payload = packet.getPayload();
        switch (cmd) {
            case 1:
                if (payload.length < 5) return;
                byte status = payload[0];
                if (status == 0) {
                    int startAddr = LanguageUtils.readShort(packet.getPayload(), 1);
                    int endAddr = LanguageUtils.readShort(packet.getPayload(), 3);
                    if (startAddr != 0 && endAddr != 0) {
                        currentModel.setRange(startAddr * 1024, endAddr * 1024);
                        nextSubTask();
                    } else {
                        reportError(404);
                    }
                } else {
                    // The error code is built by placing the status after "2000" in text: status 3
                    // gives 20003.
                    reportError(Integer.parseInt("2000" + status));
                }
                break;
            case 2:
                if (payload.length < 1) return;
                byte ackStatus = payload[0];
                if (ackStatus == 0) {
                    nextSubTask();
                } else {
                    reportError(Integer.parseInt("2000" + ackStatus));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves on at once after sending the config, without waiting for any reply from the device.
     */
    private void sendUpdateBleParam() {
        if (aborted || stopped) {
            return;
        }
        Logger.logTagged(TAG, "updateBleConnectParamCommand");
        commandSender.sendDeviceConfig();
        nextSubTask();
    }

    /**
     * Lets an outside caller move one step forward, but only while DeviceConnectManager reports
     * that an upgrade is in progress.
     */
    public void resumeIfReady() {
        if (DeviceConnectManager.getInstance().isUpgrading()) {
            nextSubTask();
        }
    }

    /**
     * An empty list, for example from a file that failed to parse, reports 10002. Clearing aborted
     * and stopped here is what allows a new run after an earlier resetState.
     */
    private void startUpdate() {
        if (models.isEmpty()) {
            Logger.logWarning(TAG, "files is empty");
            reportError(10002);
            return;
        }
        aborted = false;
        stopped = false;
        fileIndex = 0;
        startTask();
    }

    /**
     * The per-model counters are reset before the guard, so they are zero even when the method
     * returns early.
     */
    private void startTask() {
        Logger.logTagged(TAG, "startTaskFunc = " + fileIndex + ", size = " + models.size());
        bufferAddress = 0;
        offset = 0;
        readOffset = 0;
        headerMatched = false;
        taskIndex = 0;
        if (aborted || stopped || models.size() == 0 || fileIndex >= models.size()) {
            return;
        }
        currentModel = models.get(fileIndex);
        // Type 1 selects 32778 and any other type selects 32779; the chosen value is used for
        // every command of this model.
        commandId = (currentModel.getType() == 1) ? 32778 : 32779;
        tasks.clear();
        // On a bad range, checkAddress has already reported the error and reset the state, so all
        // that is left is to return.
        if (!checkAddress(currentModel.getStartAddr(), currentModel.getEndAddr(), currentModel.getLength())) {
            return;
        }
        startTime = System.currentTimeMillis();
        // A model with the skip bit set sends nothing. The method recurses to the next model, or
        // finishes if this was the last one.
        if (needsSkip()) {
            if (++fileIndex < models.size()) startTask();
            else finishUpdate();
            return;
        }
        // The order of the list is the order of the protocol. Function 36 gives DIALFACEINSTALL,
        // UPDATE_BLE_PARAM, INIT, HEADER, MD5, WRITE, DIALFACEINSTALLEND; function 4 gives
        // UPDATE_BLE_PARAM, INIT, HEADER, MD5, WRITE; function 0 gives INIT, HEADER, MD5, WRITE.
        if (needsDialInstall()) tasks.add(SppTask.DIALFACEINSTALL);
        if (needsReboot()) tasks.add(SppTask.REBOOT);
        if (needsBleParam()) tasks.add(SppTask.UPDATE_BLE_PARAM);
        tasks.add(SppTask.INIT);
        if (!skipHeader()) {
            tasks.add(SppTask.HEADER);
            tasks.add(SppTask.MD5);
        }
        tasks.add(SppTask.WRITE);
        if (needsDialInstall()) tasks.add(SppTask.DIALFACEINSTALLEND);
        if (needsRebootAfter()) tasks.add(SppTask.REBOOT);
        dispatchTask();
    }

    /**
     * Functions 36 and 4 skip every check, which lets dial models built with range 0 to 0 go
     * through. Otherwise the data must fit its range: start 4096, end 8192 and size 4097 gives a
     * span of 4096, so the result is 10014.
     */
    private boolean checkAddress(int startAddr, int endAddr, int size) {
        Logger.logTagged(TAG, "startAddr = " + startAddr + ", endAddr = " + endAddr + ", size = " + size +
                ",Function = " + currentModel.getFunction());
        if (currentModel.getFunction() == 36 || currentModel.getFunction() == 4) {
            return true;
        }
        if (startAddr < 0 || endAddr <= 0 || endAddr <= startAddr) {
            reportError(10003);
            return false;
        }
        if (size <= 0) {
            reportError(10001);
            return false;
        }
        if (size > (endAddr - startAddr)) {
            reportError(10014);
            return false;
        }
        return true;
    }

    /**
     * Moves to the next task of the current model. Once the list is used up, it moves to the next
     * model through startTask, and after the last model it calls finishUpdate.
     */
    private void nextSubTask() {
        if (aborted || stopped) return;
        if (++taskIndex < tasks.size()) {
            dispatchTask();
        } else {
            taskIndex = 0;
            if (++fileIndex < models.size()) startTask();
            else {
                Logger.logTagged(TAG, "Atk OTA Finished!");
                finishUpdate();
            }
        }
    }

    /**
     * Only sends the command for the current task. The matching reply handler decides when
     * taskIndex moves on.
     */
    private void dispatchTask() {
        SppTask task = tasks.get(taskIndex);
        if (SppTask.DIALFACEINSTALL.equals(task)) sendDialInstall();
        else if (SppTask.INIT.equals(task)) sendInit();
        else if (SppTask.HEADER.equals(task)) sendHeader();
        else if (SppTask.MD5.equals(task)) sendMd5();
        else if (SppTask.READ.equals(task)) sendReadCommand();
        else if (SppTask.ERASE.equals(task)) erase();
        else if (SppTask.WRITE.equals(task)) sendWriteData();
        else if (SppTask.REBOOT.equals(task)) sendReboot();
        else if (SppTask.UPDATE_BLE_PARAM.equals(task)) sendUpdateBleParam();
        else if (SppTask.DIALFACEINSTALLEND.equals(task)) sendDialInstallEnd();
    }

    /**
     * A nonzero status whose payload begins with the int 1 sends INIT again after one second, up
     * to the shared retry limit; any other nonzero status reports 10004. A successful payload
     * holds a 4-byte buffer address, a 2-byte packet size and a 2-byte result code.
     */
    private void onInitResponse(AtkL1Packet packet) {
        int status = packet.getStatus();
        Logger.logTagged(TAG, "initCb status = " + packet.getStatus());
        byte[] payload = packet.getPayload();
        if (payload == null || payload.length == 0) {
            reportError(10004);
            return;
        }
        if (status != 0) {
            if (LanguageUtils.readInt(packet.getPayload(), 0) == 1) {
                if (retryCount > 3) {
                    reportError(10012);
                    return;
                }
                retryCount++;
                // taskIndex is not changed, so dispatchTask sends the same INIT command again.
                runDelayed(1, this::dispatchTask);
            } else {
                reportError(10004);
            }
            return;
        }
        if (payload.length < 8) {
            reportError(10004);
            return;
        }
        int bufferAddr = LanguageUtils.readInt(payload, 0);
        int packetSize = LanguageUtils.readShort(payload, 4);
        int resultCode = LanguageUtils.readShort(payload, 6);
        // This address becomes the base for the header and MD5 requests and for the device address
        // written into every write chunk.
        this.bufferAddress = bufferAddr;
        Logger.logTagged(TAG, "bufferAddress = " + bufferAddress + ", packetSize = " + packetSize + ", returnCode = " + resultCode);
        if (resultCode == 0) {
            nextSubTask();
        } else if (resultCode == 1) {
            Logger.logWarning(TAG, "dsp is so busy, please try again later");
            runDelayed(1, this::dispatchTask);
        } else {
            reportError(10004);
        }
    }

    /**
     * Sends the model's type, start address, length, span and block size, along with this model's
     * index and the model count.
     */
    private void sendInit() {
        Logger.logTagged(TAG, "init index = " + fileIndex + ", size = " + models.size());
        if (aborted || stopped) {
            return;
        }
        if (currentModel == null) {
            reportError(10013);
            return;
        }
        commandSender.sendFileTransferInfo(commandId, currentModel.getType(), currentModel.getStartAddr(),
                currentModel.getLength(), BLOCK_SIZE, currentModel.getSpan(), fileIndex, models.size());
    }

    /**
     * The reply is checked in onReadResponse while HEADER is the current task, where it is
     * compared with the first 16 bytes of the model.
     */
    private void sendHeader() {
        Logger.logTagged(TAG, "headerCommand");
        if (aborted || stopped) return;
        if (currentModel == null) {
            reportError(10013);
            return;
        }
        commandSender.sendRangeHeader(commandId, bufferAddress);
    }

    /**
     * Sends a request over the model's length starting at bufferAddress. onReadResponse compares
     * the last 16 bytes of the reply with the last 16 bytes of the model data.
     */
    private void sendMd5() {
        Logger.logTagged(TAG, "md5Command");
        if (aborted || stopped) return;
        if (currentModel == null) {
            reportError(10013);
            return;
        }
        commandSender.sendRangeTail(commandId, bufferAddress, currentModel.getLength());
    }

    private void erase() {

    }

    /**
     * Sends a request only when readBuffer exists and readOffset is still below its length;
     * otherwise nothing is sent.
     */
    private void sendReadCommand() {
        Logger.logTagged(TAG, "readCommand");
        if (aborted || stopped) return;
        if (currentModel == null) {
            reportError(10013);
            return;
        }
        if (readBuffer != null) {
            int length = readBuffer.length;
            if (this.readOffset < readBuffer.length) {
                commandSender.sendSectionRange(commandId, bufferAddress, this.readOffset, length);
            }
        }
    }

    /**
     * True between a matching timeout and its delayed retry; while set, command replies and status
     * notifications are ignored.
     */
    private boolean waiting = false;

    /**
     * Restarts the current model from its first task, because startTask rebuilds the task list and
     * sets offsets back to zero.
     */
    private void retryTimeout() {
        waiting = false;
        if (fileIndex < models.size()) startTask();
        else if (models.size() > 0) finishUpdate();
    }


    /**
     * The timeout event is always posted to EventBus. A retry is scheduled only when the timed-out
     * command equals the current commandId, and it runs three seconds later.
     */
    public void onTimeout(AtkL1Packet packet) {
        EventBus.getDefault().post(new ReceivedDataEvent("receive_atk_cmd_timeout", packet));
        if (packet.getCmd() == commandId) {
            Logger.logWarning(TAG, "timeout = " + packet);
            if (retryCount > 3) {
                reportError(10012);
                return;
            }
            waiting = true;
            retryCount++;
            runDelayed(3, this::retryTimeout);
        }
    }

    /**
     * Does not call nextSubTask. Moving on depends on a later reply or notification.
     */
    private void sendReboot() {
        Logger.logTagged(TAG, "rebootCommand");
        if (aborted || stopped) return;
        commandSender.sendQuery800bSub6();
    }

    /**
     * A reply must be at least 16 bytes long. The first 4 bytes are an address and the rest is
     * data, which is added to readBuffer.
     */
    private void onReadResponse(AtkL1Packet packet) {
        Logger.logTagged(TAG, "readCb" + packet.toString());
        byte[] rsp = packet.getPayload();
        if (rsp == null || rsp.length < 16) {
            reportError(10008);
            return;
        }
        byte[] readData = new byte[rsp.length - 4];
        if (readBuffer == null) {
            readBuffer = new byte[0];
        }
        System.arraycopy(rsp, 4, readData, 0, readData.length);
        readBuffer = LanguageUtils.concat(readBuffer, readData);
        // Holds only the data length of this reply, not a running total.
        readOffset = rsp.length - 4;
        byte[] modelData = currentModel.getData();
        // The header counts as matched only if this reply's data is exactly the model's first 16
        // bytes, which means a 20-byte reply.
        if (SppTask.HEADER.equals(tasks.get(taskIndex))) {
            byte[] expectedHeader = new byte[16];
            System.arraycopy(modelData, 0, expectedHeader, 0, 16);
            headerMatched = Arrays.equals(expectedHeader, readData);
            Logger.logTagged(TAG, "header is same = " + headerMatched);
            nextSubTask();
            return;
        }
        if (SppTask.MD5.equals(tasks.get(taskIndex))) {
            byte[] expectedMd5 = new byte[16];
            System.arraycopy(modelData, modelData.length - 16, expectedMd5, 0, 16);
            byte[] actualMd5 = new byte[16];
            System.arraycopy(rsp, rsp.length - 16, actualMd5, 0, 16);
            boolean sameMd5 = Arrays.equals(expectedMd5, actualMd5);
            Logger.logTagged(TAG, "md5 is same = " + sameMd5);
            // When both the header and the MD5 match, the data is taken to be on the device
            // already. WRITE and any later tasks, such as DIALFACEINSTALLEND or REBOOT, are
            // skipped, and the next model starts.
            if (sameMd5 && headerMatched) {
                taskIndex = 0;
                if (++fileIndex < models.size()) {
                    startTask();
                } else {
                    finishUpdate();
                }
            } else {
                // When either check fails, the next task is normally WRITE, so the data is sent.
                nextSubTask();
            }
            return;
        }
        // For other tasks, reading continues until the end of this reply reaches bufferAddress
        // plus the length of readBuffer.
        int rspAddr = LanguageUtils.readInt(rsp, 0);
        if (rspAddr + rsp.length - 4 < bufferAddress + readBuffer.length) {
            int percent = (rspAddr + (rsp.length - 4) + bufferAddress) * 100 / models.size();
            Logger.logTagged(TAG, "current file read percent = " + percent);
            sendReadCommand();
        } else {
            Logger.logTagged(TAG, "current file read done");
            nextSubTask();
        }
    }

    /**
     * The length is rounded up to whole KB: 2049 bytes give 3 and 2048 give 2. The length is sent
     * with the face id and the end address.
     */
    private void sendDialInstall() {
        if (aborted || stopped) return;
        if (currentModel == null) {
            reportError(10013);
            return;
        }
        int alignedLength = (currentModel.getLength() % 1024 != 0) ? (currentModel.getLength() / 1024 + 1) : (currentModel.getLength() / 1024);
        commandSender.sendByteShort(dialFaceId, dialEndAddr, alignedLength);
    }

    /**
     * Sends the face id with both stored addresses after WRITE has finished.
     */
    private void sendDialInstallEnd() {
        if (aborted || stopped) return;
        commandSender.sendThreeValues(dialFaceId, dialStartAddr, dialEndAddr);
    }

    /**
     * On the first call, while offset is 0, five chunks are sent back to back. After that, each
     * good write reply sends one more chunk, so about five stay in flight.
     */
    private void sendWriteData() {
        if (aborted || stopped) return;
        // 首次写入时先连续发送多包
        if (offset == 0) {
            sendWriteChunk();
            sendWriteChunk();
            sendWriteChunk();
            sendWriteChunk();
        }
        sendWriteChunk();
    }

    /**
     * A chunk is 230 bytes when the device sub type is 1 and 488 otherwise.
     * LanguageUtils.writeHeader puts the device address bufferAddress plus offset at the front and
     * returns its length, and the rest of the chunk carries data.
     */
    private void sendWriteChunk() {
        if (aborted || stopped) return;
        if (currentModel == null) {
            reportError(10013);
            return;
        }
        byte[] data = currentModel.getData();
        int mtu = (WearBleManager.getInstance().getDeviceSubType() == 1) ? 230 : 488;
        // Once all data has been queued, further calls do nothing; onWriteResponse decides when
        // the model is complete.
        if (offset >= data.length) return;
        byte[] packet = new byte[mtu];
        int headerLen = LanguageUtils.writeHeader(packet, 0, bufferAddress + offset);
        int maxLen = mtu - headerLen;
        int copyLen = Math.min(maxLen, data.length - offset);
        System.arraycopy(data, offset, packet, headerLen, copyLen);
        int totalLen = headerLen + copyLen;
        // Saved so that a 2011 reply can rewind to this chunk and send it again.
        savedOffset = offset;
        offset += copyLen;
        // The last chunk is cut to its real length instead of being sent with zero padding at the
        // end.
        if (totalLen < mtu) {
            byte[] exact = new byte[totalLen];
            System.arraycopy(packet, 0, exact, 0, totalLen);
            commandSender.sendTypedBytes(commandId, exact);
        } else {
            commandSender.sendTypedBytes(commandId, packet);
        }
    }

    /**
     * A payload shorter than 10 bytes is read as a single int result code. 2011 rewinds to the
     * last chunk and sends it again; any other code reports 10009.
     */
    private void onWriteResponse(AtkL1Packet packet) {
        if (currentModel == null) {
            reportError(10013);
            return;
        }
        byte[] rsp = packet.getPayload();
        if (rsp == null || rsp.length < 10) {
            int ret = LanguageUtils.readInt(rsp, 0);
            // 返回 2011 时重发上一包数据
            if (ret == 2011) {
                offset = savedOffset;
                sendWriteChunk();
            } else {
                reportError(10009);
            }
            return;
        }
        // A full reply holds the address that was written, the size written and a result code; any
        // nonzero result code reports 10009.
        int rspAddr = LanguageUtils.readInt(rsp, 0);
        int writeSize = LanguageUtils.readShort(rsp, 4);
        int returnCode = LanguageUtils.readShort(rsp, 6);
        Logger.logTagged(TAG, "write dsp rspAddr = " + rspAddr + ", writesize = " + writeSize + ", returnCode = " + returnCode);
        if (returnCode != 0) {
            Logger.logWarning(TAG, "write dsp fail = " + returnCode);
            reportError(10009);
            return;
        }

        byte[] modelData = currentModel.getData();
        // Progress is the span written past bufferAddress divided by the data length. For example,
        // base 65536, rspAddr 67536, writeSize 500 and length 10000 give 2500 times 100 divided by
        // 10000, which is 25. Reaching the end reports 100 and moves to the next task.
        if (rspAddr + writeSize < bufferAddress + modelData.length) {
            sendWriteChunk();
            int progress = (rspAddr + writeSize - bufferAddress) * 100 / modelData.length;
            Logger.logTagged(TAG, "onProgressChanged percent = " + progress + ",index = " + fileIndex + ",size = " + models.size());
            if (callback != null) {
                callback.onProgressChanged(progress, fileIndex, models.size());
            }
        } else {
            if (callback != null) {
                callback.onProgressChanged(100, fileIndex, models.size());
            }
            nextSubTask();
        }
    }

    /**
     * onError is called only when a callback is set and no abort is marked. resetState then always
     * runs, so stopped blocks any replies that are still in flight.
     */
    private void reportError(int err) {
        Logger.logWarning(TAG, "code = " + err);
        if (null != callback && !aborted) {
            aborted = true;
            callback.onError(err);
        }
        resetState();
    }

    /**
     * The speed shown in the log uses only the last model and whole seconds. 300 KB in 60 s logs 5
     * KB/s, and a run shorter than one second logs 0.
     */
    private void finishUpdate() {
        if (null != callback) {
            callback.onSuccess();
        }
        if (null != currentModel) {
            long costTime = (System.currentTimeMillis() - startTime) / 1000;
            long fileSize = (currentModel.getLength() / 1024);
            long speed = (costTime == 0 ? 0 : (fileSize / costTime));
            Logger.logTagged(TAG, "file size = " + currentModel.getLength() / 1024 + "KB, cost time = " + costTime + "s, speed = " + speed + "KB/s");
        }
        resetState();
    }

    /**
     * Removing the Handler callbacks cancels pending init and timeout retries, so they cannot
     * restart a run that has ended. fileIndex and the callback are not changed here; the start
     * methods set them.
     */
    private void resetState() {
        waiting = false;
        aborted = false;
        stopped = true;
        models.clear();
        currentModel = null;
        bufferAddress = 0;
        offset = 0;
        mode = MODE_FILE;
        tasks.clear();
        taskIndex = 0;
        headerMatched = false;
        retryCount = 0;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * One unit to send: a target address range with its span, a type, function bits that choose
     * the steps, a length and the bytes. setRange is the only way the range changes after
     * construction.
     */
    public static class DataModel {
        private int startAddr;
        private int endAddr;
        private final int type;
        private final int function;
        private final int flags;
        private final int reserved;
        private final int option;
        private final int length;
        private final byte[] data;
        private int span;

        public DataModel(int startAddr, int endAddr, int type, int function, int flags, int reserved, int option, int length, byte[] data) {
            this.startAddr = startAddr;
            this.endAddr = endAddr;
            this.type = type;
            this.function = function;
            this.flags = flags;
            this.reserved = reserved;
            this.option = option;
            this.length = length;
            this.data = data;
            this.span = endAddr - startAddr;
        }

        /**
         * In MODE_FILE, the whole file becomes one model with type 1 and function 4. In any other
         * mode, entries are read one after another, each made of a 0x400-byte header area followed
         * by its data padded up with alignUp. Any exception is logged and the models parsed so far
         * are returned.
         */
        public static List<DataModel> parseFile(int mode, int startAddr, int endAddr, String path) {
            List<DataModel> models = new ArrayList<>();
            try {
                byte[] bytes = FileUtils2.readBytes(new File(path));
                if (bytes == null || bytes.length == 0) {
                    Logger.logWarning(TAG, "getSppDataModelsFromBytes empty bytes");
                    return models;
                }
                Logger.logTagged(TAG, "buffer size = " + bytes.length);
                // 整块固件作为单一模型处理
                if (mode == MODE_FILE) {
                    models.add(new DataModel(startAddr, endAddr, 1, 4, 0, 0, 16, bytes.length, bytes));
                } else {
                    // Parsing stops at the first entry that fails, and the entries read before it
                    // are kept.
                    int offset = 0;
                    while (offset < bytes.length) {
                        DataModel model = parseModel(bytes, offset);
                        if (model == null) {
                            break;
                        }
                        models.add(model);
                        // 移动到下一个模型（基于模型大小调整偏移量）
                        offset += 0x400 + LanguageUtils.alignUp(model.getLength(), BLOCK_SIZE);
                    }
                }
            } catch (Exception e) {
                Logger.logWarning(TAG, "get spp data error");
            }
            return models;
        }

        /**
         * The full 0x400-byte header area must be present, and nine ints are read from its first
         * 36 bytes, the first of which is not used. The length must fit in what follows: with 3000
         * bytes at offset 0, the limit is 3000 minus 1024, which is 1976. The data must also pass
         * verifyMd5.
         */
        private static DataModel parseModel(byte[] bytes, int offset) {
            if (offset < 0 || bytes.length - offset < 0x400) {
                Logger.logWarning(TAG, "getSppDataModelsFromBytes header out of range");
                return null;
            }
            byte[] tmp = new byte[36];
            System.arraycopy(bytes, offset, tmp, 0, tmp.length);
            LanguageUtils.readInt(tmp, 0);
            int startAddr = LanguageUtils.readInt(tmp, 4);
            int endAddr = LanguageUtils.readInt(tmp, 8);
            int type = LanguageUtils.readInt(tmp, 12);
            int function = LanguageUtils.readInt(tmp, 16);
            int flags = LanguageUtils.readInt(tmp, 20);
            int reserved = LanguageUtils.readInt(tmp, 24);
            int option = LanguageUtils.readInt(tmp, 28);
            int length = LanguageUtils.readInt(tmp, 32);
            if (length < 0 || length > bytes.length - offset - 0x400) {
                Logger.logWarning(TAG, "getSppDataModelsFromBytes length out of range");
                return null;
            }
            byte[] data = new byte[length];
            System.arraycopy(bytes, offset + 0x400, data, 0, length);
            if (!LanguageUtils.verifyMd5(data)) {
                Logger.logWarning(TAG, "getSppDataModelsFromBytes check md5 error");
                return null;
            }
            return new DataModel(startAddr, endAddr, type, function, flags, reserved, option, length, data);
        }

        public byte[] getData() {
            return data;
        }

        public int getEndAddr() {
            return endAddr;
        }

        public int getFunction() {
            return function;
        }

        public int getSpan() {
            return span;
        }

        public int getLength() {
            return length;
        }

        public int getStartAddr() {
            return startAddr;
        }

        public int getType() {
            return type;
        }

        /**
         * Recomputes span so that it stays equal to end minus start when a status notification
         * replaces the range.
         */
        public void setRange(int startAddr, int endAddr) {
            this.startAddr = startAddr;
            this.endAddr = endAddr;
            this.span = endAddr - startAddr;
        }
    }

    /**
     * Turns seconds into milliseconds on the main-looper Handler; resetState removes anything
     * still pending.
     */
    private void runDelayed(int seconds, Runnable task) {
        handler.postDelayed(task, seconds * 1000);
    }

    public enum SppTask {
        INIT, HEADER, MD5, READ, ERASE, WRITE, REBOOT, UPDATE_BLE_PARAM, DIALFACEINSTALL, DIALFACEINSTALLEND
    }

    /**
     * Ends the run without calling the callback.
     */
    public void cancel() {
        resetState();
    }

    /**
     * The callback is stored first so that validation errors reach it. The address range comes
     * from the AtkDial setting, which must be enabled and have positive addresses.
     */
    public void startFromFile(String filePath, int mode, OtaCallback otaCallback) {
        callback = otaCallback;
        if (filePath == null || "".equals(filePath)) {
            reportError(10001);
            return;
        }
        AtkDial atkDial = UserOperationManager.get().getAtkDial();
        if (atkDial == null || !atkDial.isEnable() || atkDial.getStartAddr() <= 0 || atkDial.getEndAddr() <= 0) {
            Logger.logWarning(TAG, "parse file error addr");
            reportError(10003);
            return;
        }
        int startAddr = atkDial.getStartAddr(), endAddr = atkDial.getEndAddr();
        this.fileIndex = 0;
        this.mode = mode;
        models.clear();
        // The parsed list is wrapped as unmodifiable and then copied into the controller's own
        // list, which resetState can clear later.
        models.addAll(Collections.unmodifiableList(AtkDfuController.DataModel.parseFile(mode, startAddr, endAddr, filePath)));
        startUpdate();
    }

    /**
     * Each byte array becomes a model with type 1 and function 0, so each one goes through INIT,
     * HEADER, MD5 and WRITE into the same QR code range. checkAddress requires each array to fit
     * within end minus start.
     */
    public void startFromQrCodes(List<byte[]> files, int mode, OtaCallback otaCallback) {
        callback = otaCallback;
        if (files == null || files.size() == 0) {
            reportError(10001);
            return;
        }
        QRCodeSetting setting = UserOperationManager.get().getQRCodeSetting();
        if (setting == null || setting.getStartAddr() <= 0 || setting.getEndAddr() <= 0) {
            Logger.logWarning(TAG, "parse file error qrcode");
            reportError(10003);
            return;
        }
        int startAddr = setting.getStartAddr(), endAddr = setting.getEndAddr();
        this.fileIndex = 0;
        this.mode = mode;
        models.clear();
        for (byte[] file : files) {
            DataModel model = new DataModel(startAddr, endAddr, 1, 0, 0, 0, 16, file.length, file);
            models.add(model);
        }
        startUpdate();
    }

    /**
     * Same as startFromQrCodes, but with a single byte array.
     */
    public void startFromBytes(byte[] data, int mode, OtaCallback otaCallback) {
        callback = otaCallback;
        if (data == null || data.length == 0) {
            reportError(10001);
            return;
        }
        QRCodeSetting setting = UserOperationManager.get().getQRCodeSetting();
        if (setting == null || setting.getStartAddr() <= 0 || setting.getEndAddr() <= 0) {
            Logger.logWarning(TAG, "parse file error qrcode");
            reportError(10003);
            return;
        }
        int startAddr = setting.getStartAddr(), endAddr = setting.getEndAddr();
        this.fileIndex = 0;
        this.mode = mode;
        models.clear();
        DataModel model = new DataModel(startAddr, endAddr, 1, 0, 0, 0, 16, data.length, data);
        models.add(model);
        startUpdate();
    }


    /**
     * The dial fields are stored before the path is checked. The model gets range 0 to 0 and
     * function 36, which checkAddress lets through and which adds the dial install steps around
     * the transfer.
     */
    public void startDialFile(String filePath, int faceId, int startAddr, int endAddr, AtkDfuController.OtaCallback otaCallback) {
        callback = otaCallback;
        dialFaceId = faceId;
        dialStartAddr = startAddr;
        dialEndAddr = endAddr;
        if (filePath == null || "".equals(filePath)) {
            reportError(10001);
            return;
        }
        fileIndex = 0;
        models.clear();
        // This read happens outside any try block, unlike the one in parseFile.
        byte[] bytes = FileUtils2.readBytes(new File(filePath));
        // An empty or unreadable file reports 10001 to the callback.
        if (bytes == null || bytes.length == 0) {
            Logger.logWarning(TAG, "getSppDataModelsFromBytes empty bytes");
            reportError(10001);
            return;
        }
        DataModel model = new DataModel(0, 0, 1, 36, 0, 0, 16, bytes.length, bytes);
        models.add(model);
        startUpdate();
    }

    /**
     * The mode field is set to MODE_MUSIC before parseFile is called, and parseFile receives this
     * field, so a music file is always parsed as a container.
     */
    public void startMusic(String filePath, SendMusic music, OtaCallback otaCallback) {
        callback = otaCallback;
        if (filePath == null || "".equals(filePath)) {
            reportError(10001);
            return;
        }
        if (music == null || music.getStartAddress() <= 0 || music.getEndAddress() <= 0) {
            Logger.logWarning(TAG, "parse file error addr");
            reportError(10003);
            return;
        }
        int startAddr = music.getStartAddress(), endAddr = music.getEndAddress();
        this.fileIndex = 0;
        this.mode = MODE_MUSIC;
        models.clear();
        models.addAll(Collections.unmodifiableList(AtkDfuController.DataModel.parseFile(mode, startAddr, endAddr, filePath)));
        startUpdate();
    }
}
