// Stand-in for iFlytek's SpeechUtility: records that the speech service was set up (with its "appid=..." parameters),
// which SpeechSynthesizer.createSynthesizer needs first.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
