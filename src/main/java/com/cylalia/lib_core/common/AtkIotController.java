/*
 * Moves byte buffers between the phone and a wearable over BLE in chunks of at most 212 bytes,
 * keeping separate transfer state for each IotType, with each step started by a packet from the
 * wearable. Incoming packets reach onReceive, whose key picks the step: a key 1 header gives the
 * length to read, each key 3 packet fills one chunk and requests the next, and key 4 hands the
 * assembled bytes to dispatchReceivedData. Writes start in sendData, advance one chunk per key 0
 * or 2 packet and are cleared by key 5. All state lives in per-type maps on one shared instance.
 */
package com.cylalia.lib_core.common;

import android.content.Context;
import android.util.Base64;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.IotManager;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.ble.packet.AtkL1Packet;
import app.device.CommandSender2;
import app.device.WearBleManager;

public class AtkIotController {
    public static final String TAG = "AtkIotController";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AtkIotController instance;

    private final CommandSender2 transport;
    /**
     * Largest chunk in either direction; read offsets advance by exactly this amount.
     */
    private final int CHUNK_SIZE = 212;
    private final Map<IotType, byte[]> writeBuffers = new HashMap<>(2);
    private final Map<IotType, byte[]> readBuffers = new HashMap<>(2);
    /**
     * Each counter map is pre-seeded with 0 for both types, so the get() calls that unbox to int
     * never meet null.
     */
    private final Map<IotType, Integer> writeOffsets = new HashMap<IotType, Integer>(2) {{
        put(IotType.BUS_CODE, 0);
        put(IotType.IOT, 0);
    }};
    private final Map<IotType, Integer> readOffsets = new HashMap<IotType, Integer>(2) {{
        put(IotType.BUS_CODE, 0);
        put(IotType.IOT, 0);
    }};
    /**
     * Length of the chunk most recently requested for each type; onReadChunk copies exactly this
     * many bytes and uses it to reject a reply that does not fit the buffer.
     */
    private final Map<IotType, Integer> readLengths = new HashMap<IotType, Integer>(2) {{
        put(IotType.BUS_CODE, 0);
        put(IotType.IOT, 0);
    }};

    /**
     * Example for a 500-byte buffer: requests (0,212), (212,212) and (424,76); the offset then
     * reaches 636, which is past 499, so the total length 500 is reported instead. A zero-length
     * buffer reports at once, because 0 > -1.
     */
    private void readNextChunk(IotType type) {
        int start_addr = readOffsets.get(type);
        int end_addr = readBuffers.get(type).length - 1;
        if (start_addr > end_addr) {
            Logger.logMessage("read data finished");
            transport.sendIotValue(type, readBuffers.get(type).length);
            return;
        }
        end_addr = Math.min(start_addr + CHUNK_SIZE - 1, end_addr);
        int len = end_addr - start_addr + 1;
        readLengths.put(type, len);
        Logger.logTagged(TAG, "type = " + type + ", offset = " + start_addr + ", len = " + len);
        transport.sendIotPair(type, start_addr, len);
    }

    private void onReadChunk(IotType type, byte[] data) {
        if (data == null || data.length == 0) {
            Logger.logTagged(TAG, "read data callback is empty");
            return;
        }
        byte[] readBuffer = readBuffers.get(type);
        int offset = readOffsets.get(type);
        int len = readLengths.get(type);
        // Rejects a reply shorter than the requested chunk, or one that would overrun the buffer;
        // bytes beyond len in a longer reply are ignored.
        if (readBuffer == null || len < 0 || len > data.length || offset < 0 || offset + len > readBuffer.length) {
            Logger.logTagged(TAG, "read data callback does not match request");
            return;
        }
        System.arraycopy(data, 0, readBuffer, offset, len);
        readBuffers.put(type, readBuffer);
        // Adding CHUNK_SIZE matches len for every chunk but the last, and after the last the
        // offset passes the end, so readNextChunk reports that reading is finished.
        readOffsets.put(type, readOffsets.get(type) + CHUNK_SIZE);
        readNextChunk(type);
    }

    private void completeRead(IotType type) {
        byte[] buffer = readBuffers.get(type);
        if (buffer == null) {
            Logger.logTagged(TAG, "read data is empty");
            return;
        }
        byte[] data = new byte[buffer.length];
        System.arraycopy(buffer, 0, data, 0, buffer.length);
        try {
            dispatchReceivedData(type, data);
            // Both the success and the parse-error path clear the offset and buffer, so the next
            // header starts a fresh read.
            readOffsets.put(type, 0);
            readBuffers.put(type, null);
        } catch (JSONException e) {
            Logger.logTagged(TAG, "receivedData parse error: " + e.getMessage());
            readOffsets.put(type, 0);
            readBuffers.put(type, null);
        }
    }

    private void onReadHeader(IotType type, byte[] data) {
        // Payloads of any other length are ignored without a log line.
        if (data.length == 4) {
            int len = LanguageUtils.bytesToInt(data, 0);
            Logger.logTagged(TAG, "read req = " + len);
            if (len < 0) {
                Logger.logTagged(TAG, "read req length is invalid");
                return;
            }
            // A new buffer of the announced length replaces any earlier one, and reading restarts
            // at offset 0.
            readBuffers.put(type, new byte[len]);
            readOffsets.put(type, 0);
            readNextChunk(type);
        }
    }

    /**
     * IOT data is parsed as a UTF-8 JSON object and acted on only when its sid is "FND"; every
     * other type is passed on unparsed as a bus code.
     */
    private void dispatchReceivedData(IotType type, byte[] data) throws JSONException {
        Logger.logTagged(TAG, "receivedData = " + ByteHexUtils.toLowerHex(data));
        Logger.logTagged(TAG, "receivedData = " + data.length);
        if (type == IotType.IOT) {
            String dataStr = new String(data, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(dataStr);
            String sid = jsonObject.getString("sid");
            if ("FND".equals(sid)) {
                String str = jsonObject.getString("data");
                if (str != null && !"".equals(str)) {
                    byte[] bytes = Base64.decode(str, Base64.NO_WRAP);
                    Logger.logTagged(TAG, "receivedData hex = " + ByteHexUtils.toLowerHex(bytes));
                    // After a 3-byte header: trace code (11 bytes), product key (29 bytes), device key (40 bytes)
                    byte[] traceCode = Arrays.copyOfRange(bytes, 3, 3 + 11);
                    // With those sizes the product key spans decoded bytes 14 to 42 and the device
                    // key bytes 43 to 82, so a full message needs 83 bytes; Arrays.copyOfRange
                    // pads with zero bytes when the input ends early.
                    byte[] productKey = Arrays.copyOfRange(bytes, 3 + traceCode.length, 32 + traceCode.length);
                    byte[] deviceKey = Arrays.copyOfRange(bytes, 3 + traceCode.length + productKey.length, 3 + traceCode.length + productKey.length + 40);
                    String traceCodeStr = new String(traceCode);
                    String deviceKeyStr = new String(deviceKey);
                    String productKeyStr = new String(productKey);
                    // Uses the timestamp that sendAuthRequest stored, pairing this reply with the
                    // request that was sent.
                    String timestamp = (String) SPUtils.getUserPreference(MyApp.getInstance().getApplicationContext(), "bus_code_timestamp", "");
                    IotManager.IotDeviceInfo deviceInfo = new IotManager.IotDeviceInfo(traceCodeStr, productKeyStr, deviceKeyStr, timestamp);
                    IotManager.getInstance().connect(deviceInfo);
                }
            }
        } else {
            IotManager.getInstance().uploadBusCode(data);
        }
    }

    /**
     * Example for 300 bytes: the first call sends bytes 0 to 211, the next sends 212 to 299, and
     * the third finds offset 300 past 299 and reports the total length 300.
     */
    private void writeNextChunk(IotType type) {
        byte[] value = writeBuffers.get(type);
        if (value == null || value.length == 0) {
            Logger.logTagged(TAG, "write data is empty");
            return;
        }

        int start_addr = writeOffsets.get(type);
        int end_addr = value.length - 1;
        if (start_addr > end_addr) {
            Logger.logTagged(TAG, "write data finished");
            transport.sendIotValue5(type, value.length);
            return;
        }

        end_addr = Math.min(start_addr + CHUNK_SIZE - 1, end_addr);
        int length = end_addr - start_addr + 1;
        byte[] chunk = new byte[length];
        System.arraycopy(value, start_addr, chunk, 0, chunk.length);
        Logger.logTagged(TAG, "write start = " + start_addr + ", end = " + end_addr);
        // The offset moves forward before sending, so the next key 0 or 2 packet continues from
        // the following byte.
        writeOffsets.put(type, end_addr + 1);
        transport.sendIotBytes(type, chunk);
    }

    private void resetWrite(IotType type) {
        writeOffsets.put(type, 0);
        writeBuffers.put(type, null);
    }

    /**
     * The command sender is fetched once, so it must exist when the first getInstance call
     * happens.
     */
    private AtkIotController() {
        transport = WearBleManager.getInstance().getCommandSender();
    }

    public static AtkIotController getInstance() {
        if (instance == null) {
            synchronized (AtkIotController.class) {
                if (instance == null) {
                    instance = new AtkIotController();
                }
            }
        }
        return instance;
    }

    public void onReceive(AtkL1Packet packet) {
        Logger.logTagged(TAG, "receiveData type = " + packet.getRetryCount() + ", cmd = 0x" + Integer.toHexString(packet.getCmd()).toUpperCase() + ", key = " + packet.getKey());
        // 45057 is IotType.getCmd(IOT); any other command is treated as BUS_CODE.
        IotType type = packet.getCmd() == 45057 ? IotType.IOT : IotType.BUS_CODE;
        switch (packet.getKey()) {
            case 1:
                onReadHeader(type, packet.getPayload());
                return;
            case 0:
            case 2:
                writeNextChunk(type);
                return;
            case 3:
                onReadChunk(type, packet.getPayload());
                return;
            case 4:
                completeRead(type);
                return;
            case 5:
                resetWrite(type);
                return;
            default:
                return;
        }
    }

    /**
     * Builds a 16-byte request, wraps it as Base64 in a JSON message with sid "FND", and writes it
     * over the IOT channel; the timestamp is saved so that dispatchReceivedData can attach it to
     * the device info in the reply.
     */
    public void sendAuthRequest(Context context) {
        String timestamp = Long.toString(System.currentTimeMillis());
        Logger.logTagged(TAG, "sentAuthRequest " + timestamp);
        SPUtils.putUserValue(context, "bus_code_timestamp", timestamp);
        // 生成认证请求
        byte[] requestBytes = new byte[16];
        requestBytes[0] = (byte) 1;
        requestBytes[1] = (byte) 13; // length
        requestBytes[2] = (byte) 0;
        // Exactly 13 timestamp bytes fill positions 3 to 15; for example, a 13-digit millisecond
        // value fills the array completely.
        System.arraycopy(timestamp.getBytes(StandardCharsets.UTF_8), 0, requestBytes, 3, 13);
        String valueBase64 = Base64.encodeToString(requestBytes, Base64.NO_WRAP);

        // TreeMap passes the keys to JSONObject in sorted order: data, sid, ver.
        Map<String, Object> data = new TreeMap<>();
        data.put("sid", "FND");
        data.put("data", valueBase64);
        data.put("ver", 1);

        Logger.logTagged(TAG, "sentAuthRequest1 = " + ByteHexUtils.toLowerHex(requestBytes));
        String log = new JSONObject(data).toString();
        Logger.logTagged(TAG, "sentAuthRequest2 = " + log);

        byte[] bytes = log.getBytes(StandardCharsets.UTF_8);
        sendData(IotType.IOT, bytes);
    }

    /**
     * Only announces the length; chunks are sent later from writeNextChunk, starting at the
     * current write offset, which starts at 0 and is set back to 0 only by resetWrite.
     */
    public void sendData(IotType type, byte[] buffer) {
        Logger.logTagged(TAG, "buffer = " + ByteHexUtils.toLowerHex(buffer));
        Logger.logTagged(TAG, "write buffer len = " + buffer.length);
        writeBuffers.put(type, buffer);
        transport.sendIotValue0(type, buffer.length);
    }

    public enum IotType {
        BUS_CODE(1),
        IOT(2);

        int type;

        IotType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * BUS_CODE maps to 45056 and any other value, including null, to 45057, which is the value
         * onReceive checks for.
         */
        public static int getCmd(IotType type){
            if (type == BUS_CODE){
                return 45056;
            }
            return 45057;
        }

        /**
         * Gives the same numbers as the type field: 1 for BUS_CODE and 2 otherwise.
         */
        public static int getServiceType(IotType type) {
            if (type == BUS_CODE){
                return 1;
            }
            return 2;
        }
    }
}
