/*
 * Stand-in for the Baidu offline speech synthesizer (not served): a kiosk's loudspeaker is not rebuilt, so it keeps
 * the texts it is asked to speak, newest last, instead of sounding them.
 */
package com.baidu.tts.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {
    private static final SpeechSynthesizer instance = new SpeechSynthesizer();
    private final List<String> spoken = new ArrayList<>();

    public static SpeechSynthesizer getInstance() {
        return instance;
    }

    public void setContext(Context context) {
    }

    public synchronized int speak(String text) {
        spoken.add(text);
        return 0;
    }

    /** What was spoken, oldest first. */
    public synchronized List<String> spoken() {
        return new ArrayList<>(spoken);
    }
}
