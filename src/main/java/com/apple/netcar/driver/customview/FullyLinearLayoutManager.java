package com.apple.netcar.driver.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list that shows all its items at full height inside a scrolling parent: it does not
 * scroll itself, so the parent scrolls the whole page.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
