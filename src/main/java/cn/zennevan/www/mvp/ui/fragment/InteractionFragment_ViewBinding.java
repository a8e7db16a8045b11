/*
 * Binds an InteractionFragment's recycler view, its btnSure button and its swipe layout from a
 * root view that the caller passes in. The button's clicks go to onclick together with the clicked
 * view. unbind nulls the three fields and removes the button's listener. A second unbind call
 * throws IllegalStateException.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InteractionFragment_ViewBinding implements Unbinder {
    private InteractionFragment target;

    /**
     * The button is kept so that unbind can remove the click listener attached in the constructor.
     */
    private View view7f09011f;

    public InteractionFragment_ViewBinding(final InteractionFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297186, "field 'mRecyclerView'", RecyclerView.class);
        // A single lookup serves both the btnSure field and the click binding. castView then
        // checks that the found view is a Button.
        view = Utils.findRequiredView(source, 2131296543, "field 'btnSure' and method 'onclick'");
        target.btnSure = Utils.castView(view, 2131296543, "field 'btnSure'", Button.class);
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed along, so onclick can tell which view fired.
                target.onclick(p0);
            }
        });
        target.swipeLayout = Utils.findRequiredViewAsType(source, 2131297616, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InteractionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.btnSure = null;
        target.swipeLayout = null;

        // The anonymous listener captures target, so removing it keeps the button from holding the
        // fragment after unbind.
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
    }
}
