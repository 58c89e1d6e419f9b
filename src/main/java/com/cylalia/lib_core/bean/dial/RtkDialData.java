/*
 * Holds one dial's id, type, style and a comma-separated string of hex byte tokens, and packData
 * turns these into an ordered list of 20-byte RtkDialSendData frames. The list has a header frame,
 * data frames carrying up to 16 token bytes each, and a closing frame. Every frame starts with the
 * two-byte total `size`, high byte first.
 */
package com.cylalia.lib_core.bean.dial;

import com.cylalia.lib_core.tool.ByteHexUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 备注:Dial数据
 */
public class RtkDialData {
    // 2-d2 :表盘ID 表盘唯一ID
    private int _2_d2;
    // 3-d3 :表盘类型 0：默认表盘 1：自定义表盘
    private int _3_d3;
    // 4-d4 ：表盘data数据
    private String _4_d4;
    // 5-d5 ：表盘样式
    private int _5_d5;


    /**
     * 获取 表盘ID 表盘唯一ID
     * @return int
     */
    public int get_2_d2() {
        return this._2_d2;
    }

    /**
     * 获取 表盘类型 0：默认表盘 1：自定义表盘
     * @return int
     */
    public int get_3_d3() {
        return this._3_d3;
    }

    /**
     * 获取 表盘data数据
     * @return String
     */
    public String get_4_d4(){
        return this._4_d4;
    }
    public int get_5_d5() {
        return this._5_d5;
    }

    /**
     * Requires `_4_d4` to be non-null. For example, 20 tokens give 20/16 = 1, remainder 4 adds 1,
     * plus 2, so size = 4. Frame i=0 is the header; i=1 carries tokens 0-15; i=2 carries tokens
     * 16-19 and leaves bytes 8-19 zero; i=3 starts at token 32, past the end, so its payload stays
     * zero. The closing frame is then appended, so the list holds size + 1 frames.
     */
    public List<RtkDialSendData> packData(int packageType, int cmdType) {
        byte[] bs;
        // 个数
        String[] split = _4_d4.split(",");
        // 如果超出多长一包，再来一包
        int size = split.length / 16+(split.length%16>0?1:0)+2;
        List<RtkDialSendData> datas = new ArrayList<>(size);
        int current = 0;
        for (int i=0;i<size;i++){
            bs = new byte[20];
            RtkDialSendData rtkDialSendData = new RtkDialSendData();
            if (i == 0){
                // `>>` binds tighter than `&`, so this is the high byte of size; only the low 16
                // bits of any value in these two-byte fields are sent.
                bs[0] = (byte) (size >> 8 & 0xff);
                bs[1] = (byte) (size & 0xff);
                // `+` binds tighter than `>>`, so this encodes current + 1; current is still 0
                // here, so the header is numbered 1.
                bs[2] = (byte) (current+1 >> 8 & 0xff);
                bs[3] = (byte) (current+1 & 0xff);
                bs[4] = (byte) (_2_d2 >> 8 & 0xff);
                bs[5] = (byte) (_2_d2 & 0xff);
                bs[6] = (byte) (_3_d3 >> 8 & 0xff);
                bs[7] = (byte) (_3_d3 & 0xff);
                // packageType and cmdType take one byte each, keeping only their low 8 bits.
                bs[8] = (byte) (packageType & 0xff);
                bs[9] = (byte) (cmdType &0xff);
                bs[10] = (byte) (_5_d5 >> 8 & 0xff);
                bs[11] = (byte) (_5_d5 & 0xff);
                rtkDialSendData.setNeedCheck(false);
                rtkDialSendData.setFirst(true);
                rtkDialSendData.setBuffer(bs);
                datas.add(rtkDialSendData);
            }else {
                bs[0] = (byte) (size >> 8 & 0xff);
                bs[1] = (byte) (size & 0xff);
                // Data frames are numbered i + 1, so the first data frame is 2, following the
                // header's 1.
                bs[2] = (byte) (i+1 >> 8 & 0xff);
                bs[3] = (byte) (i+1 & 0xff);
                for (int j=0;j<16;j++){
                    // 超出
                    if ((current*16+j)>split.length-1){
                        continue;
                    }
                    // The "0x" prefix is stripped and only the first byte of the converted token
                    // is kept; a null result from hexToBytes throws NullPointerException through
                    // requireNonNull.
                    bs[4+j] = Objects.requireNonNull(ByteHexUtils.hexToBytes(split[current * 16 + j].replace("0x", "")))[0];
                }
                // `current` counts data frames separately from `i`, so the token index is
                // current*16 + j, starting at 0 for frame i=1.
                current++;
                rtkDialSendData.setNeedCheck(false);
                rtkDialSendData.setFirst(false);
                rtkDialSendData.setBuffer(bs);
                datas.add(rtkDialSendData);
            }
        }
        // The closing frame carries the count in bytes 0-1, no frame number, and -1 (0xFF) in
        // bytes 2-19.
        bs = new byte[20];
        bs[0] = (byte) (size >> 8 & 0xff);
        bs[1] = (byte) (size & 0xff);
        for (int j=2;j<bs.length;j++){
            bs[j] = -1;
        }
        RtkDialSendData rtkDialSendData = new RtkDialSendData(true,false,bs);
        datas.add(rtkDialSendData);
        return datas;

    }


    /** 设置 表盘ID 表盘唯一ID */
    public void set_2_d2(int _2_d2) {
        this._2_d2 = _2_d2;
    }

    /** 设置 表盘类型 0：默认表盘 1：自定义表盘 */
    public void set_3_d3(int _3_d3) {
        this._3_d3 = _3_d3;
    }

    /** 设置 表盘data数据 */
    public void set_4_d4(String _4_d4){
        this._4_d4 = _4_d4;
    }

    /**
     * Stored as given; packData sends only its low 16 bits, in header bytes 10 and 11.
     */
    public void set_5_d5(int style){
        this._5_d5  = style;
    }

    @Override
    public String toString() {
        return "RtkDialData{" +
                "_2_d2=" + _2_d2 +
                ", _3_d3=" + _3_d3 +
                ", _4_d4=\'" + _4_d4 + '\'' +
                ", _5_d5=" + _5_d5 +
                '}';
    }
}
