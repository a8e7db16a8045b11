/*
 * Connects a TaskReceiverFragment to its inflated views. The constructor looks up each required
 * view by id, casts it into the matching target field, and routes clicks on imageChooseAll and
 * btnSure to the target's onViewClicked, passing the clicked view. unbind reverses this once,
 * clearing the fields and listeners.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class TaskReceiverFragment_ViewBinding implements Unbinder {
    private TaskReceiverFragment target;

    private View imageChooseAllView;
    private View btnSureView;

    public TaskReceiverFragment_ViewBinding(final TaskReceiverFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method when the id is absent,
        // so a layout missing any of these views cannot be bound.
        view = Utils.findRequiredView(source, R.id.imageChooseAll, "field 'imageChooseAll' and method 'onViewClicked'");
        target.imageChooseAll = Utils.castView(view, R.id.imageChooseAll, "field 'imageChooseAll'", ImageView.class);
        // The view is kept here so unbind can remove its listener after the target field has been
        // cleared.
        imageChooseAllView = view;
        // The debounced listener drops repeated clicks that arrive before it re-enables, and it
        // passes the clicked view so one handler can tell the two buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.allLL = Utils.findRequiredViewAsType(source, R.id.allLL, "field 'allLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TaskReceiverFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageChooseAll = null;
        target.mRecyclerView = null;
        target.swipeLayout = null;
        target.btnSure = null;
        target.allLL = null;

        // The listeners capture the fragment, so removing them stops the views from holding a
        // reference to it.
        imageChooseAllView.setOnClickListener(null);
        imageChooseAllView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
