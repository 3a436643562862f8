/*
 * A GridView that, unless hasScrollbar is set, measures tall enough to lay out every row instead
 * of scrolling itself, so it can sit inside a scrolling parent. Drawing itself is left to
 * GridView.
 */
package com.quanevan.ymz.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridView;

public class BookshelfView extends GridView {
    public boolean hasScrollbar = false;

    public BookshelfView(Context context) {
        super(context);
    }

    public BookshelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookshelfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!hasScrollbar) {
            // MeasureSpec keeps its mode in the top two bits, so a size must fit in the remaining
            // 30; Integer.MAX_VALUE >> 2, which is 536870911, fits, and AT_MOST with it lets
            // GridView report the full height of all rows.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Takes effect at the next measure; when true, the parent's height spec is passed through
     * unchanged.
     */
    public void setHaveScrollbar(boolean b) {
        hasScrollbar = b;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int mtop = 0;

        if (this.getChildCount() > 0) {
            mtop = this.getChildAt(0).getTop();
        }

        int width = getWidth();
        int height = getHeight();
        int count = getCount();
        int mCol = count / 4;
        int mRow = count % 4 != 0 ? mCol + 1 : mCol;
        // 空列表时行数为 0
        int mColoum = mRow > 0 ? height / mRow : 0;

        super.dispatchDraw(canvas);
    }
}
