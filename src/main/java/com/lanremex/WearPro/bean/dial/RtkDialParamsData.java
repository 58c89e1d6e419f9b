/*
 * Packs twelve stored int parameters and two call-time counts into one 20-byte frame that begins
 * with the marker 0xF1. Single-byte slots keep only the low 8 bits of their value, and two-byte
 * slots are big-endian. Together they fill bytes 0–19 exactly, with nothing left over.
 */
package com.lanremex.WearPro.bean.dial;

public class RtkDialParamsData {
    /**
     * packData writes each field exactly once; p4 to p8 get two bytes each and the rest get one
     * byte.
     */
    private int _1_p1;
    private int _2_p2;
    private int _3_p3;
    private int _4_p4;
    private int _5_p5;
    private int _6_p6;
    private int _7_p7;
    private int _8_p8;
    private int _9_p9;
    private int _a_p10;
    private int _b_p11;
    private int _c_p12;

    public int get_1_p1() {
        return _1_p1;
    }

    public int get_2_p2() {
        return _2_p2;
    }

    public int get_3_p3() {
        return _3_p3;
    }

    public int get_4_p4() {
        return _4_p4;
    }

    public int get_5_p5() {
        return _5_p5;
    }

    public int get_6_p6() {
        return _6_p6;
    }

    public int get_7_p7() {
        return _7_p7;
    }

    public int get_8_p8() {
        return _8_p8;
    }

    public int get_9_p9() {
        return _9_p9;
    }

    public int get_a_p10() {
        return _a_p10;
    }

    public int get_b_p11() {
        return _b_p11;
    }

    public int get_c_p12() {
        return _c_p12;
    }

    public void set_1_p1(int _1_p1) {
        this._1_p1 = _1_p1;
    }

    public void set_2_p2(int _2_p2) {
        this._2_p2 = _2_p2;
    }

    public void set_3_p3(int _3_p3) {
        this._3_p3 = _3_p3;
    }

    public void set_4_p4(int _4_p4) {
        this._4_p4 = _4_p4;
    }

    public void set_5_p5(int _5_p5) {
        this._5_p5 = _5_p5;
    }

    public void set_6_p6(int _6_p6) {
        this._6_p6 = _6_p6;
    }

    public void set_7_p7(int _7_p7) {
        this._7_p7 = _7_p7;
    }

    public void set_8_p8(int _8_p8) {
        this._8_p8 = _8_p8;
    }

    public void set_9_p9(int _9_p9) {
        this._9_p9 = _9_p9;
    }

    public void set_a_p10(int _a_p10) {
        this._a_p10 = _a_p10;
    }

    public void set_b_p11(int _b_p11) {
        this._b_p11 = _b_p11;
    }

    public void set_c_p12(int _c_p12) {
        this._c_p12 = _c_p12;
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

    /**
     * Builds a new frame on every call from the current field values, so later setter calls do not
     * change a frame already returned.
     */
    public RtkDialSendData packData(int maxRepeatCount, int maxRetryCount) {
        // After the marker and the two counts, p2 goes in byte 3 ahead of p1 in byte 4, then p3,
        // then p4–p8 as byte pairs and p9–p12 as single bytes.
        byte[] data = new byte[20];
        //byte0
        data[0] = (byte) 0xf1;
        //byte1
        data[1] = (byte) (maxRepeatCount & 0xff);
        //byte2
        data[2] = (byte) (maxRetryCount & 0xff);
        //byte3
        data[3] = (byte) ((_2_p2) & 0xff);
        //byte4
        data[4] = (byte) ((_1_p1) & 0xff);
        //byte5
        data[5] = (byte) ((_3_p3) & 0xff);
        //byte6
        data[6] = (byte) (_4_p4 >> 8 & 0xff);
        // Low byte of p4; with p4 = 466 (0x01D2), byte 6 holds 0x01 and byte 7 holds 0xD2.
        data[7] = (byte) (_4_p4 & 0xff);
        //byte8
        data[8] = (byte) (_5_p5 >> 8 & 0xff);
        data[9] = (byte) (_5_p5 & 0xff);
        //byte10
        data[10] = (byte) (_6_p6 >> 8 & 0xff);
        data[11] = (byte) (_6_p6 & 0xff);
        //byte12
        data[12] = (byte) (_7_p7 >> 8 & 0xff);
        data[13] = (byte) (_7_p7 & 0xff);
        //byte14
        data[14] = (byte) (_8_p8 >> 8 & 0xff);
        // Values above 0xFFFF lose their upper bits here and in the pairs above, so 70000
        // (0x11170) is sent as 0x11, 0x70.
        data[15] = (byte) (_8_p8 & 0xff);
        //byte16
        data[16] = (byte) (_9_p9 & 0xff);
        //byte17
        data[17] = (byte) (_a_p10 & 0xff);
        //byte18
        data[18] = (byte) (_b_p11 & 0xff);
        //byte19
        data[19] = (byte) (_c_p12 & 0xff);
        // Returned with isNeedCheck true and isFirst false, the same flags RtkDialData.packData
        // gives its end frame.
        return new RtkDialSendData(true, false, data);
    }
}
