/*
 * Spreads horizontal spacing across grid columns so every gap comes out equal, based on the column
 * (position modulo spanCount). It assumes each item fills one span.
 */
package cn.zennevan.www.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacingH;
    private int spacingV;
    private boolean includeEdge;

    public DividerGridItemDecoration(int spanCount, int spacingH, int spacingV, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacingH = spacingH;
        this.spacingV = spacingV;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // With edges, the outer gaps match the inner ones. For spanCount 3 and spacingH 30,
        // left/right is 30/10, 20/20 and 10/30, so every gap is 30. Integer division can drop a
        // pixel.
        if (includeEdge) {
            outRect.left = spacingH - column * spacingH / spanCount; // spacingH - column * ((1f / spanCount) * spacingH)
            outRect.right = (column + 1) * spacingH / spanCount; // (column + 1) * ((1f / spanCount) * spacingH)

            // Only the first row gets top spacing; every row gets bottom spacing.
            if (position < spanCount) { // top edge
                outRect.top = spacingV;
            }
            outRect.bottom = spacingV; // item bottom
        } else {
            // Without edges the same values give 0/20, 10/10 and 20/0, and rows after the first
            // get spacingV on top.
            outRect.left = column * spacingH / spanCount; // column * ((1f / spanCount) * spacingH)
            outRect.right = spacingH - (column + 1) * spacingH / spanCount; // spacingH - (column + 1) * ((1f /    spanCount) * spacingH)
            if (position >= spanCount) { // item top
                outRect.top = spacingV;
            }
        }
    }
}
