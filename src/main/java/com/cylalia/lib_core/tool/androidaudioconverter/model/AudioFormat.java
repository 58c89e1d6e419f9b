/*
 * Lists audio formats by constant; getFormat gives each name in lowercase, such as "mp3".
 */
package com.cylalia.lib_core.tool.androidaudioconverter.model;

/**
 * Audio Format enum.
 */
public enum AudioFormat {
    AAC, MP3, M4A, WMA, WAV, PCM, OPUS, FLAC;

    public String getFormat() {
        return name().toLowerCase();
    }
}
