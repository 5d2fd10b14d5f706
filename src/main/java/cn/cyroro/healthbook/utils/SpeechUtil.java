package cn.cyroro.healthbook.utils;

import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizer;

/**
 * 语音播报: speaks a screen's prompts through the Baidu offline synthesizer, whose model files
 * LoginActivity copies to the SD card at start.
 */
public class SpeechUtil {
    private final SpeechSynthesizer synthesizer;

    public SpeechUtil(Context context) {
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context.getApplicationContext());
    }

    public void speak(String text) {
        synthesizer.speak(text);
    }
}
