package com.caltenex.ble.conn.bean;

/**
 * A newer firmware offered for the watch: version and change notes.
 */
public class CRPFirmwareVersionInfo {
    private String version;
    private String changeNotes;
    private String changeNotesEn;

    public CRPFirmwareVersionInfo(String version, String changeNotes, String changeNotesEn) {
        this.version = version;
        this.changeNotes = changeNotes;
        this.changeNotesEn = changeNotesEn;
    }

    public String getVersion() {
        return version;
    }

    public String getChangeNotes() {
        return changeNotes;
    }

    public String getChangeNotesEn() {
        return changeNotesEn;
    }
}
