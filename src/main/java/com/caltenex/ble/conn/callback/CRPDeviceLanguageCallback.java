package com.caltenex.ble.conn.callback;

/**
 * Receives the language the watch shows and the languages it offers.
 */
public interface CRPDeviceLanguageCallback {
    void onDeviceLanguage(int deviceLanguage, int[] languageType);
}
