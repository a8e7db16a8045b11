/*
 * Connects the weekly fragment's fields and click handling to the inflated view. The constructor
 * looks up each view by id, checks its type, and routes clicks on the start area, the end area and
 * the reminder time text to onViewClicked through debounced listeners. The end area has a listener
 * but no field. unbind nulls the target first, so a second call throws, then clears the fields and
 * removes the three listeners.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class WeeklyFragment_ViewBinding implements Unbinder {
    private WeeklyFragment target;

    private View veiwStartTimeView;
    private View textTimeView;
    private View viewEndTimeView;

    public WeeklyFragment_ViewBinding(final WeeklyFragment target, View source) {
        this.target = target;

        target.textStartTime = Utils.findRequiredViewAsType(source, R.id.textStartTime, "field 'textStartTime'", TextView.class);
        View view;
        // A missing required view makes the lookup throw, with this description naming the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.veiwStartTime, "field 'veiwStartTime' and method 'onViewClicked'");
        target.veiwStartTime = Utils.castView(view, R.id.veiwStartTime, "field 'veiwStartTime'", RelativeLayout.class);
        // Kept so unbind can remove this listener later.
        veiwStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textEndTime = Utils.findRequiredViewAsType(source, R.id.textEndTime, "field 'textEndTime'", TextView.class);
        target.switchRemind = Utils.findRequiredViewAsType(source, R.id.switchRemind, "field 'switchRemind'", Switch.class);
        view = Utils.findRequiredView(source, R.id.textTime, "field 'textTime' and method 'onViewClicked'");
        target.textTime = Utils.castView(view, R.id.textTime, "field 'textTime'", TextView.class);
        textTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the view is kept for this id, for its listener, because the fragment declares no
        // field for it.
        view = Utils.findRequiredView(source, R.id.viewEndTime, "method 'onViewClicked'");
        viewEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WeeklyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textStartTime = null;
        target.veiwStartTime = null;
        target.textEndTime = null;
        target.switchRemind = null;
        target.textTime = null;

        // Removing the listeners stops clicks from reaching a fragment whose views have been
        // released.
        veiwStartTimeView.setOnClickListener(null);
        veiwStartTimeView = null;
        textTimeView.setOnClickListener(null);
        textTimeView = null;
        viewEndTimeView.setOnClickListener(null);
        viewEndTimeView = null;
    }
}
