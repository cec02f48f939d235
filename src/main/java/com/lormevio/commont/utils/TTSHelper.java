package com.lormevio.commont.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks text through Android's TextToSpeech. Text asked for before the engine is ready is spoken
 * once it is.
 */
public class TTSHelper implements TextToSpeech.OnInitListener {
    private final TextToSpeech tts;
    private boolean ready;
    private String pending;

    public TTSHelper(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) return;
        tts.setLanguage(Locale.CHINESE);
        ready = true;
        if (pending != null) start(pending);
    }

    public void start(String text) {
        if (!ready) {
            pending = text;
            return;
        }
        pending = null;
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "TTSHelper");
    }
}
