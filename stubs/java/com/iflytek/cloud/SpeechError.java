// Stand-in for iFlytek's SpeechError: a speech failure (the stand-in reports none).
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String message) {
        super(message);
    }
}
