/*
 * Decides for each adapter position whether a row gets a divider, then uses that one rule twice:
 * getItemOffsets reserves height px below the row, and onDraw paints a rectangle in that space.
 * For a BaseQuickAdapter the position is shifted past its headers and checked against the data
 * list size, so header, footer and load-more rows follow their own flag.
 */
package cn.zennevan.www.app.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Horizontal divider below list items, height px tall, inset by the left and right padding. By
 * default it is drawn after every data item except the last, and never around BaseQuickAdapter
 * headers, footers or the load-more row; the setters change that.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    /**
     * Defaults: no divider after the last data item, none on non-data rows, and one after the
     * first data item.
     */
    private boolean drawLastItem = false;
    private boolean drawHeaderFooter = false;
    private boolean drawFirstItem = true;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    public void setDrawFirstItem(boolean drawFirstItem) {
        this.drawFirstItem = drawFirstItem;
    }

    /**
     * Example: a BaseQuickAdapter with 1 header, 4 data items and 1 footer has 6 rows, with the
     * data at positions 1–4. With the defaults, positions 1–3 get dividers and 4 does not. With
     * drawHeaderFooter set, the header at 0 gets one, but the footer at 5, the very last adapter
     * row, never does.
     */
    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        int headers = 0;
        // For any other adapter every row counts as a data row and no headers are skipped.
        int dataCount = adapter.getItemCount();
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> quick = (BaseQuickAdapter<?, ?>) adapter;
            headers = quick.getHeaderLayoutCount();
            dataCount = quick.getData().size();
        }
        int dataPosition = position - headers;
        if (dataPosition < 0 || dataPosition >= dataCount) {
            return drawHeaderFooter && position < adapter.getItemCount() - 1;
        }
        if (dataPosition == 0 && !drawFirstItem) {
            return false;
        }
        return dataPosition < dataCount - 1 || drawLastItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A row that RecyclerView reports as NO_POSITION, such as one being removed, gets no
        // space.
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            // Adding the bottom margin and the translation makes the divider follow the row during
            // item animations.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
