// Stand-in for qdx IndexBarLayout's IndexBar: a column of index entries drawn top to bottom; touching or dragging
// over it reports the entry under the finger to the listener (interface a_2) each time it changes.
package qdx.indexbarlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends View {

    public interface a_2 {
        void a(String indexName);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexes = new ArrayList<>();
    private a_2 listener;
    private int touchedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexTextSize(int px) {
        paint.setTextSize(px);
        invalidate();
    }

    public void setIndexsList(List<String> indexes) {
        this.indexes.clear();
        this.indexes.addAll(indexes);
        invalidate();
    }

    public void setIndexChangeListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) {
            return;
        }
        float cell = getHeight() / (float) indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            canvas.drawText(indexes.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!indexes.isEmpty() && getHeight() > 0) {
                    int index = (int) (event.getY() / getHeight() * indexes.size());
                    index = Math.max(0, Math.min(indexes.size() - 1, index));
                    if (index != touchedIndex) {
                        touchedIndex = index;
                        if (listener != null) {
                            listener.a(indexes.get(index));
                        }
                    }
                }
                return true;
            default:
                touchedIndex = -1;
                return true;
        }
    }
}
