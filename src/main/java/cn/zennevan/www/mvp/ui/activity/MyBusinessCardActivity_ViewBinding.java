/*
 * Connects MyBusinessCardActivity's viewBar and mRecyclerView fields to their views and sends
 * clicks on backBtn to onViewClicked; unbind undoes all of it. Every binding is required:
 * findRequiredView throws if its id is missing from the searched view.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class MyBusinessCardActivity_ViewBinding implements Unbinder {
    private MyBusinessCardActivity target;

    /**
     * Kept only so unbind can remove the click listener from the back button.
     */
    private View viewClicked;

    @UiThread
    public MyBusinessCardActivity_ViewBinding(MyBusinessCardActivity target) {
        // Searches the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBusinessCardActivity_ViewBinding(final MyBusinessCardActivity target, View source) {
        this.target = target;

        View view;
        target.viewBar = Utils.findRequiredView(source, R.id.viewBar, "field 'viewBar'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
        viewClicked = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, so a double
        // tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyBusinessCardActivity target = this.target;
        // After the first unbind, target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBar = null;
        target.mRecyclerView = null;

        // Removing the listener drops the anonymous class that holds the activity, so the back
        // button no longer refers to it.
        viewClicked.setOnClickListener(null);
        viewClicked = null;
    }
}
