package com.cylalia.lib_core.bean.music;

/**
 * The watch's answer to a music transfer request: the file flag, the start and end address of the
 * space reserved for the file, the OTA type and the function id, all of which go into the header of
 * the file sent.
 */
public class SendMusic {
    private int fileFlag;
    private int startAddress;
    private int endAddress;
    private int otaType;
    private int functionID;

    public int getEndAddress() {
        return endAddress;
    }

    public int getFileFlag() {
        return fileFlag;
    }

    public int getFunctionID() {
        return functionID;
    }

    public int getOtaType() {
        return otaType;
    }

    public int getStartAddress() {
        return startAddress;
    }

    public void setEndAddress(int endAddress) {
        this.endAddress = endAddress;
    }

    public void setFileFlag(int fileFlag) {
        this.fileFlag = fileFlag;
    }

    public void setFunctionID(int functionID) {
        this.functionID = functionID;
    }

    public void setOtaType(int otaType) {
        this.otaType = otaType;
    }

    public void setStartAddress(int startAddress) {
        this.startAddress = startAddress;
    }
}
