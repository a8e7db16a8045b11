/*
 * Snaps a horizontal list to its start edge: findSnapView picks the first visible item or the one
 * after it, and calculateDistanceToFinalSnap returns how far that view's start lies from the
 * padded start, which the base SnapHelper then scrolls. For a non-linear or non-horizontal manager
 * the view choice falls back to LinearSnapHelper, but the distance computed here stays zero on a
 * vertical list.
 */
package cn.zennevan.www.app.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the item nearest to the start edge of a horizontal list to that edge (instead of the
 * centre, as LinearSnapHelper does).
 */
public class StartSnapHelper extends LinearSnapHelper {
    /**
     * Cached helper; helper() rebuilds it when a different layout manager is passed.
     */
    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = helper(layoutManager);
            // Positive when the view starts right of the padding edge and negative when partly
            // scrolled off; e.g. padding 16 and start 40 give 24.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        // No laid-out items, so nothing to snap.
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // at the end of the list the last item stays fully shown
        if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            // Once the last item is completely visible no snap view is returned, so the list is
            // not pulled back from its end.
            return null;
        }
        View firstView = manager.findViewByPosition(first);
        if (firstView == null) {
            return null;
        }
        OrientationHelper helper = helper(layoutManager);
        // The first view's right edge, used as the width of it still on screen.
        int visible = helper.getDecoratedEnd(firstView);
        // The first item is kept when at least half of it shows; e.g. width 200 ending at 120
        // keeps it, ending at 80 moves to the next item.
        if (visible >= helper.getDecoratedMeasurement(firstView) / 2 && visible > 0) {
            return firstView;
        }
        // Can be null when the next item is not laid out.
        return manager.findViewByPosition(first + 1);
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // Comparing the manager makes reuse on another RecyclerView build a fresh helper.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
