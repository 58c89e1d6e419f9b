/*
 * Records 16 kHz mono 16-bit PCM from the microphone into a raw file and reports a loudness level
 * while recording. startRecording creates and starts an AudioRecord, then starts a worker thread.
 * The worker reads buffers in a loop, appends each to the file and turns its RMS into a level for
 * the amplitude listener. stopRecording clears the shared volatile flag, stops the recorder and
 * waits for the worker to close the file. Only then does it release the recorder and hand back the
 * path. Amplitude callbacks run on the worker thread; the path callback runs on the caller of
 * stopRecording.
 */
package com.cylalia.lib_core.tool;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    private AudioRecord recorder;
    private final int sampleRate = 16000;
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Minimum buffer size for this format, used both for the AudioRecord and for the worker's read
     * buffer.
     */
    private final int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    /**
     * Volatile because the caller's thread writes it and the worker loop polls it; clearing it is
     * what ends the loop.
     */
    private volatile boolean recording = false;
    private Thread worker;
    private String outputPath = "";
    private int levelCount = 10;

    public interface PathListener {
        void onPath(String path);
    }

    public interface AmplitudeListener {
        void onAmplitudeLevel(int level);
    }

    public AudioRecorder() {
    }

    private double rmsDecibels(byte[] buffer, int read) {
        double sum = 0;
        for (int i = 0; i + 1 < read; i += 2) {
            // Samples are little-endian: the low byte is masked to stay unsigned and the shifted
            // high byte keeps its sign, giving a signed 16-bit value.
            short value = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += value * value;
        }
        // Level relative to full scale in decibels: an rms of 327.67 gives 20*log10(0.01) = -40
        // dB, and a full-scale signal gives 0.
        double rms = Math.sqrt(sum / (read / 2));
        double maxValue = 32767.0; // PCM16 最大值
        double db = 20.0 * Math.log10(rms / maxValue); // 负值
        return db;
    }

    /**
     * Maps dB linearly from the range -60..0 onto 0..maxLevel and clamps the result. With 10
     * levels, -30 dB gives ratio 0.5 and level 5, and -40 dB gives 3 (3.33 truncated). Anything
     * quieter than -60 gives 0.
     */
    private int toLevel(double db, int maxLevel) {
        double minDb = -60.0; // 静音阈值
        double clamped = db;
        double ratio = (clamped - minDb) / (0 - minDb); // 映射到0-1

        int level = (int) (ratio * maxLevel);
        if (level < 0) {
            level = 0;
        }
        if (level > maxLevel) {
            level = maxLevel;
        }
        return level;
    }

    public void startRecording(String outputFile, int levelCount, AmplitudeListener listener) {
        // Stored even when a recording is already running, so the worker picks up the new count on
        // its next buffer.
        this.levelCount = levelCount;
        // A second start while recording is ignored apart from the level count.
        if (!recording) {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    sampleRate, channelConfig, audioFormat, bufferSize);
            this.outputPath = outputFile;
            recorder.startRecording();
            // Set before the worker starts so its loop condition holds on the first check.
            recording = true;

            // 启动录音数据处理线程
            worker = new Thread(() -> {
                writeAudioDataToFile(listener);
            });
            worker.start();
        }
    }

    public void stopRecording(PathListener sueListener) {
        if (recording) {
            recording = false;
            recorder.stop();
            try {
                // Waiting for the worker means its last write and the file close finish before
                // release, so the reported path refers to a complete file.
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recorder.release();
            // 返回录音文件路径
            sueListener.onPath(outputPath);
        }
    }

    private void writeAudioDataToFile(AmplitudeListener listener) {
        byte[] buffer = new byte[bufferSize];
        int read = 0;
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(outputPath);

            while (recording) {
                read = recorder.read(buffer, 0, buffer.length);
                // Negative results are error codes and are skipped; the loop keeps polling until
                // the flag is cleared.
                if (read > -1) {
                    fos.write(buffer, 0, read);
                    // 计算RMS音量
                    double db = rmsDecibels(buffer, read);
                    int levelCount = toLevel(db, this.levelCount); // 范围 0-this.levelCount
                    // 在录音线程中回调音量等级
                    listener.onAmplitudeLevel(levelCount);
                }
            }
        } catch (IOException e) {
            // An IOException, for example when the file cannot be opened, ends the worker; the
            // flag stays set until stopRecording is called.
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
