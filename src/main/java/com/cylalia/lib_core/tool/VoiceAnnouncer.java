package com.cylalia.lib_core.tool;

import android.speech.tts.TextToSpeech;

import java.util.List;
import java.util.Locale;

/**
 * @describe 语音播报
 * Speaks the sport prompts in Chinese with the system text-to-speech engine. Each call replaces
 * what is still being spoken.
 */
public class VoiceAnnouncer {
    private static VoiceAnnouncer instance;
    private TextToSpeech tts;
    private boolean ready;

    private VoiceAnnouncer() {
        tts = new TextToSpeech(AppUtils.application, status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready) {
                tts.setLanguage(Locale.CHINESE);
            }
        });
    }

    public static synchronized VoiceAnnouncer getInstance() {
        if (instance == null) {
            instance = new VoiceAnnouncer();
        }
        return instance;
    }

    /** Speaks the pieces as one sentence; nothing is said before the engine is ready. */
    public void announce(List<String> pieces) {
        if (!ready || pieces == null || pieces.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String piece : pieces) {
            text.append(piece);
        }
        tts.speak(text.toString(), TextToSpeech.QUEUE_FLUSH, null, "announce");
    }

    public void speak(List<String> pieces) {
        announce(pieces);
    }
}
