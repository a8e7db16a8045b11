/*
 * Works out each cell's offsets from its column and the span count. A plain list or a single-span
 * grid gets space only below each item, and a view whose position RecyclerView cannot resolve
 * keeps the offsets it was given.
 */
package cn.zennevan.www.app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps of space px between the cells of a grid (or staggered grid) and around its edge; in a
 * plain list, space below each item.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int column = 0;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            column = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        if (spanCount <= 1) {
            outRect.set(0, 0, 0, space);
            return;
        }
        // With space 12 and 3 spans, columns 0, 1 and 2 get left/right of 12/4, 8/8 and 4/12.
        // Every cell gives up 16 px, and every gap, the outer edges included, is 12 px.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first spanCount positions get top space, and every cell gets bottom space, so
        // rows end up space apart.
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
