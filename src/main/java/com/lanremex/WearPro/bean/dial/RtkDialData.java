/*
 * Splits a comma-separated list of hex byte tokens into 20-byte frames wrapped in RtkDialSendData.
 * packData emits a header frame with three stored ints and two call-time counts, then data frames
 * of up to 16 bytes each, then an end frame filled with 0xFF. Every frame carries the total count
 * in bytes 0–1, and every frame except the end frame carries its 1-based position in bytes 2–3,
 * both big-endian.
 */
package com.lanremex.WearPro.bean.dial;

import com.lanremex.WearPro.util.HexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RtkDialData {

    private int _2_d2;
    private int _3_d3;
    private int _5_d5;

    //逗号分隔的十六进制字节串，如 0x12,0x34
    private String _4_d4;

    public int get_2_d2() {
        return _2_d2;
    }

    public void set_2_d2(int _2_d2) {
        this._2_d2 = _2_d2;
    }

    public int get_3_d3() {
        return _3_d3;
    }

    public void set_3_d3(int _3_d3) {
        this._3_d3 = _3_d3;
    }

    public String get_4_d4() {
        return _4_d4;
    }

    public void set_4_d4(String _4_d4) {
        this._4_d4 = _4_d4;
    }

    public int get_5_d5() {
        return _5_d5;
    }

    public void set_5_d5(int _5_d5) {
        this._5_d5 = _5_d5;
    }

    @Override
    public String toString() {
        return "RtkDialData{" +
                "_2_d2=" + _2_d2 +
                ", _3_d3=" + _3_d3 +
                ", _4_d4='" + _4_d4 + '\'' +
                ", _5_d5=" + _5_d5 +
                '}';
    }

    /**
     * Throws NullPointerException if _4_d4 was never set, since split is called on it directly.
     */
    public List<RtkDialSendData> packData(int packCount, int maxRepeatSendCount) {
        //拆分十六进制字节串，每个数据包携带16个字节
        String[] strings = _4_d4.split(",");
        List<RtkDialSendData> list = new ArrayList<>(strings.length / 16 + (strings.length % 16 > 0 ? 1 : 0) + 2);
        int index = 0;
        // Whole 16-byte chunks rounded up, plus two: for 20 tokens this is 1 + 1 + 2 = 4, written
        // as 0x00, 0x04.
        int length = strings.length / 16 + (strings.length % 16 > 0 ? 1 : 0) + 2;
        for (int i = 0; i < length; i++) {
            byte[] data = new byte[20];
            RtkDialSendData dialSendData = new RtkDialSendData();
            //第一个包携带参数头
            if (i == 0) {
                //要发送包的总包数
                data[0] = (byte) (length >> 8 & 0xff);
                data[1] = (byte) (length & 0xff);
                //当前包是第几个包
                data[2] = (byte) ((i + 1) >> 8 & 0xff);
                data[3] = (byte) ((i + 1) & 0xff);

                // In header bytes 4–11, two-byte values keep only their low 16 bits, and packCount
                // and maxRepeatSendCount keep only their low 8 bits, so 300 in byte 8 becomes
                // 0x2C.
                data[4] = (byte) (_2_d2 >> 8 & 0xff);
                data[5] = (byte) (_2_d2 & 0xff);
                data[6] = (byte) (_3_d3 >> 8 & 0xff);
                data[7] = (byte) (_3_d3 & 0xff);
                data[8] = (byte) (packCount & 0xff);
                data[9] = (byte) (maxRepeatSendCount & 0xff);
                data[10] = (byte) (_5_d5 >> 8 & 0xff);
                data[11] = (byte) (_5_d5 & 0xff);
                dialSendData.setNeedCheck(false);
                dialSendData.setFirst(true);
            } else {
                //要发送包的总包数
                data[0] = (byte) (length >> 8 & 0xff);
                data[1] = (byte) (length & 0xff);
                //当前包是第几个包
                data[2] = (byte) ((i + 1) >> 8 & 0xff);
                data[3] = (byte) ((i + 1) & 0xff);
                // Copies up to 16 tokens into bytes 4–19; when the tokens run out, the rest of the
                // frame stays 0.
                for (int j = 0; j < 16; j++) {
                    if (index + j <= strings.length - 1) {
                        // Only the first byte of each token is used; a null result from hexToBytes
                        // makes requireNonNull throw, which aborts packing.
                        String iHex = strings[index + j].replace("0x", "");
                        byte[] bytes = HexUtil.hexToBytes(iHex);
                        data[j + 4] = Objects.requireNonNull(bytes)[0];
                    }
                }
                // Advances by a full chunk even when fewer tokens were left, since the bound check
                // above guards each read.
                index += 16;
                dialSendData.setNeedCheck(false);
                dialSendData.setFirst(false);
            }
            dialSendData.setBuffer(data);
            list.add(dialSendData);
        }
        //最后一个包为结束标识，其余数据都是 FF
        byte[] data = new byte[20];
        data[0] = (byte) (length >> 8 & 0xff);
        data[1] = (byte) (length & 0xff);
        for (int i = 2; i < 20; i++) {
            data[i] = (byte) 0xff;
        }
        //最后一个包需要接收表盘回应的数据包
        list.add(new RtkDialSendData(true, false, data));
        return list;
    }
}
