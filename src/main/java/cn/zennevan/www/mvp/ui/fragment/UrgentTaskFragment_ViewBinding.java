/*
 * Binds UrgentTaskFragment's textTime field and sends debounced clicks on the viewTime view to the
 * target's onViewClicked. unbind clears both once and throws if it is called again.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class UrgentTaskFragment_ViewBinding implements Unbinder {
    private UrgentTaskFragment target;

    private View viewTimeView;

    public UrgentTaskFragment_ViewBinding(final UrgentTaskFragment target, View source) {
        this.target = target;

        View view;
        target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
        // viewTime has no field in the target, so only this binding keeps the view, which unbind
        // needs to remove its listener.
        view = Utils.findRequiredView(source, R.id.viewTime, "method 'onViewClicked'");
        viewTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UrgentTaskFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTime = null;

        viewTimeView.setOnClickListener(null);
        viewTimeView = null;
    }
}
