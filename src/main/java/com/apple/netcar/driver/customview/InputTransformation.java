package com.apple.netcar.driver.customview;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed letters in upper case, as on a licence plate, when upperCase is true; the text
 * itself keeps what was typed. With false the text shows unchanged.
 */
public class InputTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final boolean upperCase;

    public InputTransformation(boolean upperCase) {
        this.upperCase = upperCase;
    }

    @Override
    protected char[] getOriginal() {
        return upperCase ? LOWER : new char[0];
    }

    @Override
    protected char[] getReplacement() {
        return upperCase ? UPPER : new char[0];
    }
}
