/*
 * Holds twelve int values for the dial and packs them, together with two command bytes, into a
 * single 20-byte frame whose first byte is always 0xf1.
 */
package com.cylalia.lib_core.bean.dial;

/**
 * 备注:  表盘默认参数发送
 */
public class RtkDialParamsData {
    // 1-p1 ：版本信息   软件版本信息
    private int _1_p1;
    // 2-p2 ：电池信息   当前电池电量
    private int _2_p2;
    //3-p3 ：更新时间   配置发送本机时间来同步表盘时间
    private int _3_p3;
    // 4-p4 ：星期信息   当前星期信息 1-7
    private int _4_p4;
    // 5-p5 ：记步数     当前已记录步数
    private int _5_p5;
    // 6-p6 ：目标步数   表盘目标步数
    private int _6_p6;
    // 7-p7 ：卡路里信息   当前已记录卡路里
    private int _7_p7;
    // 8-p8 ：距离信息    当前已记录距离
    private int _8_p8;
    // 9-p9 ：天气类型信息  当前天气类型
    private int _9_p9;
    // a-p10：当前温度
    private int _a_p10;
    // b-p11 ：最低温度
    private int _b_p11;
    // c-p12 ：最高温度
    private int _c_p12;

    public int get_1_p1() {
        return this._1_p1;
    }

    public int get_2_p2() {
        return this._2_p2;
    }

    public int get_3_p3() {
        return this._3_p3;
    }

    public int get_4_p4() {
        return this._4_p4;
    }

    public int get_5_p5() {
        return this._5_p5;
    }

    public int get_6_p6() {
        return this._6_p6;
    }

    public int get_7_p7() {
        return this._7_p7;
    }

    public int get_8_p8() {
        return this._8_p8;
    }

    public int get_9_p9() {
        return this._9_p9;
    }

    public int get_a_p10() {
        return this._a_p10;
    }

    public int get_b_p11() {
        return this._b_p11;
    }

    public int get_c_p12() {
        return this._c_p12;
    }

    /**
     * For example, steps 5000 = 0x1388 goes out as bytes 8-9 = 0x13, 0x88. Steps 70000 = 0x11170
     * keeps only its low 16 bits, 0x11 0x70, so the device receives 4464.
     */
    public RtkDialSendData packData(int cmd1, int cmd2) {
        byte[] bs;
        byte _0_P0 = (byte) (cmd1 & 0xff);
        byte _1_P1 = (byte) (cmd2 & 0xff);
        // The stored order is swapped here: byte 3 carries `_2_p2` and byte 4 carries `_1_p1`.
        byte _2_P2 = (byte) (_2_p2 & 0xff);
        byte _3_P3 = (byte) (_1_p1 & 0xff);
        // Only the low 8 bits of `_3_p3` are sent.
        byte _4_P4 = (byte) (_3_p3 & 0xff);
        // `_4_p4` through `_8_p8` each take two bytes, high byte first; `>>` binds before `&`.
        byte _5_P5 = (byte) (_4_p4 >> 8 & 0xff);
        byte _6_P6 = (byte) (_4_p4 & 0xff);
        byte _7_P7 = (byte) (_5_p5 >> 8 & 0xff);
        byte _8_P8 = (byte) (_5_p5 & 0xff);
        byte _9_P9 = (byte) (_6_p6 >> 8 & 0xff);
        byte _a_P10 = (byte) (_6_p6 & 0xff);
        byte _b_P11 = (byte) (_7_p7 >> 8 & 0xff);
        byte _c_P12 = (byte) (_7_p7 & 0xff);
        byte _d_P13 = (byte) (_8_p8 >> 8 & 0xff);
        byte _e_P14 = (byte) (_8_p8 & 0xff);
        // The last four values take one byte each as two's complement, so a temperature of -5 is
        // sent as 0xFB.
        byte _f_P15 = (byte) (_9_p9 & 0xff);
        byte _10_P16 = (byte) (_a_p10 & 0xff);
        byte _11_P17 = (byte) (_b_p11 & 0xff);
        byte _12_P18 = (byte) (_c_p12 & 0xff);


        bs = new byte[20];
        // Fixed first byte, followed by the low bytes of cmd1 and cmd2.
        bs[0] = (byte) 0xf1;
        bs[1] = _0_P0;
        bs[2] = _1_P1;
        bs[3] = _2_P2;
        bs[4] = _3_P3;
        bs[5] = _4_P4;
        bs[6] = _5_P5;
        bs[7] = _6_P6;
        bs[8] = _7_P7;
        bs[9] = _8_P8;
        bs[10] = _9_P9;
        bs[11] = _a_P10;
        bs[12] = _b_P11;
        bs[13] = _c_P12;
        bs[14] = _d_P13;
        bs[15] = _e_P14;
        bs[16] = _f_P15;
        bs[17] = _10_P16;
        bs[18] = _11_P17;
        bs[19] = _12_P18;
        // Built with the same three-argument constructor flags (true, false) that RtkDialData uses
        // for its closing frame.
        RtkDialSendData rtkDialSendData = new RtkDialSendData(true, false, bs);
        return rtkDialSendData;

    }

    /** 设置 版本信息   软件版本信息 */
    public void set_1_p1(int param1) {
        this._1_p1 = param1;
    }

    /** 设置 电池信息   当前电池电量 */
    public void set_2_p2(int param2) {
        this._2_p2 = param2;
    }

    /** 设置 更新时间   配置发送本机时间来同步表盘时间 */
    public void set_3_p3(int param3) {
        this._3_p3 = param3;
    }

    /** 设置 星期信息   当前星期信息 1-7 */
    public void set_4_p4(int param4) {
        this._4_p4 = param4;
    }

    /** 设置 记步数     当前已记录步数 */
    public void set_5_p5(int param5) {
        this._5_p5 = param5;
    }

    /** 设置 目标步数   表盘目标步数 */
    public void set_6_p6(int param6) {
        this._6_p6 = param6;
    }

    /** 设置 卡路里信息   当前已记录卡路里 */
    public void set_7_p7(int param7) {
        this._7_p7 = param7;
    }

    /** 设置 距离信息    当前已记录距离 */
    public void set_8_p8(int param8) {
        this._8_p8 = param8;
    }

    /** 设置 天气类型信息  当前天气类型 */
    public void set_9_p9(int param9) {
        this._9_p9 = param9;
    }

    /** 设置 当前温度 */
    public void set_a_p10(int param10) {
        this._a_p10 = param10;
    }

    /** 设置 最低温度 */
    public void set_b_p11(int param11) {
        this._b_p11 = param11;
    }

    /** 设置 最高温度 */
    public void set_c_p12(int param12) {
        this._c_p12 = param12;
    }

    @Override
    public String toString() {
        return "RtkDialParamsData{" +
                "_1_p1=" + _1_p1 +
                ", _2_p2=" + _2_p2 +
                ", _3_p3=" + _3_p3 +
                ", _4_p4=" + _4_p4 +
                ", _5_p5=" + _5_p5 +
                ", _6_p6=" + _6_p6 +
                ", _7_p7=" + _7_p7 +
                ", _8_p8=" + _8_p8 +
                ", _9_p9=" + _9_p9 +
                ", _a_p10=" + _a_p10 +
                ", _b_p11=" + _b_p11 +
                ", _c_p12=" + _c_p12 +
                '}';
    }
}
