/*
 * Binds the fragment's list and refresh views by id at construction and sets them back to null on
 * unbind. A missing view, or one of another type, makes the lookup throw. unbind nulls its target
 * first, so a second call throws IllegalStateException.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class VistorInteractionFragment_ViewBinding implements Unbinder {
    private VistorInteractionFragment target;

    public VistorInteractionFragment_ViewBinding(VistorInteractionFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VistorInteractionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeLayout = null;
    }
}
