package com.apple.netcar.driver.customview;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Failure mark of the result dialog: a red circle with a cross that draws itself, as SucceedView
 * draws its tick.
 */
public class FailedView extends SucceedView {

    private static final int COLOR = 0xFFF04848;

    public FailedView(Context context) {
        this(context, null);
    }

    public FailedView(Context context, AttributeSet attrs) {
        super(context, attrs, COLOR);
    }

    @Override
    protected void buildMark(Path mark, float left, float top, float size) {
        mark.moveTo(left + size * 0.34f, top + size * 0.34f);
        mark.lineTo(left + size * 0.66f, top + size * 0.66f);
        mark.moveTo(left + size * 0.66f, top + size * 0.34f);
        mark.lineTo(left + size * 0.34f, top + size * 0.66f);
    }
}
