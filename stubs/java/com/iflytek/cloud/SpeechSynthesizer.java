// Stand-in for iFlytek's SpeechSynthesizer: speaks nothing. startSpeaking logs the text with Log.i under the tag
// "SpeechSynthesizer" and reports begin, progress and completion to the listener on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String TAG = "SpeechSynthesizer";

    private static SpeechSynthesizer synthesizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechSynthesizer() {
    }

    /** Null until SpeechUtility.createUtility has run. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        Log.i(TAG, text);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    int length = text == null ? 0 : text.length();
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, length, null);
                    listener.onSpeakProgress(100, 0, length);
                    listener.onCompleted(null);
                }
            }
        });
        return 0;
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (synthesizer == this) {
                synthesizer = null;
            }
        }
        return true;
    }
}
