/*
 * Links MallsActivity's mRecyclerView field to the recycler_view view and clears it again on
 * unbind. The one-argument constructor searches the activity's decor view, so it must run after
 * the content view is set.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class MallsActivity_ViewBinding implements Unbinder {
    private MallsActivity target;

    @UiThread
    public MallsActivity_ViewBinding(MallsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallsActivity_ViewBinding(MallsActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MallsActivity target = this.target;
        // target doubles as the bound flag: unbind nulls it, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
