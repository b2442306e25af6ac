// Stand-in for qdx IndexBarLayout's IndexLayout: a FrameLayout that keeps its own IndexBar on top of its content,
// at the right edge, vertically centred, as tall as the given share of the layout.
package qdx.indexbarlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class IndexLayout extends FrameLayout {

    private final IndexBar indexBar;
    private float heightRatio = 1f;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indexBar = new IndexBar(context);
        int width = (int) (24 * getResources().getDisplayMetrics().density);
        addView(indexBar, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    public IndexBar getIndexBar() {
        return indexBar;
    }

    public void setIndexBarHeightRatio(float ratio) {
        heightRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        indexBar.bringToFront();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        LayoutParams params = (LayoutParams) indexBar.getLayoutParams();
        int barHeight = height > 0 ? (int) (height * heightRatio) : LayoutParams.MATCH_PARENT;
        if (params.height != barHeight) {
            params.height = barHeight;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
