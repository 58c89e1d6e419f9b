package com.cylalia.lib_core.tool;

/**
 * Receives the audio decoded by {@link SbcDecoder}.
 */
public interface DataListener {
    void onData(byte[] data);
}
