/*
 * Connects a PrivilegedCouponsActivity's views to its fields and its add-coupon button to a click
 * handler, and later undoes that connection. The constructor finds the recycler view, the swipe
 * layout and the button under a root view. It assigns the first two to the activity and gives the
 * button a listener that calls onViewClicked. unbind clears everything and may run only once.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class PrivilegedCouponsActivity_ViewBinding implements Unbinder {
    private PrivilegedCouponsActivity target;
    /**
     * The button is kept here rather than on the activity so that unbind can detach its listener.
     */
    private View view7f09010f;

    public PrivilegedCouponsActivity_ViewBinding(PrivilegedCouponsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public PrivilegedCouponsActivity_ViewBinding(final PrivilegedCouponsActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297186, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, 2131297616, "field 'swipeLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAddCoupon, "method 'onViewClicked'");
        view7f09010f = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PrivilegedCouponsActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeLayout = null;

        view7f09010f.setOnClickListener(null);
        view7f09010f = null;
    }
}
