/*
 * RecyclerView decoration that gives every item a left inset equal to the spacing passed in, as a
 * pixel Rect offset; the other three sides are not set here.
 */
package com.apple.netcar.driver.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        int column = parent.getChildLayoutPosition(view) % 3;// 3是列数
    }
}
