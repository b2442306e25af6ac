// Stand-in for qdx StickyHeaderDecoration's decoration as the app spells it (class a_2): items whose header text
// a(position) equals the one before form a group; a header band of height b(px) with text of size c(px) is drawn
// above each group's first item, and the header of the group at the top stays pinned (pushed up by the next one).
package qdx.stickyheaderdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class a_2 extends RecyclerView.ItemDecoration {

    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int headerHeight = 60;

    public a_2() {
        background.setColor(0xFFEEEEEE);
        text.setColor(Color.DKGRAY);
        text.setTextSize(30);
    }

    /** Header text of the item at this adapter position. */
    public abstract String a(int position);

    /** Header height in pixels. */
    public void b(int height) {
        headerHeight = height;
    }

    /** Header text size in pixels. */
    public void c(int size) {
        text.setTextSize(size);
    }

    private boolean startsGroup(int position) {
        if (position == 0) {
            return true;
        }
        String header = a(position);
        return header == null ? a(position - 1) != null : !header.equals(a(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
                drawHeader(canvas, parent, a(position), child.getTop() - headerHeight);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = 0;
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && startsGroup(nextPosition)) {
                top = Math.min(0, next.getTop() - headerHeight * 2);
            }
        }
        drawHeader(canvas, parent, a(position), top);
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, String title, int top) {
        canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, background);
        if (title != null) {
            float baseline = top + headerHeight / 2f - (text.ascent() + text.descent()) / 2;
            canvas.drawText(title, parent.getPaddingLeft() + headerHeight / 3f, baseline, text);
        }
    }
}
