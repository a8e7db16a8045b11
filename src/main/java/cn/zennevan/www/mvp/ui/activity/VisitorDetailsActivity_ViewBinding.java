/*
 * Connects a VisitorDetailsActivity to the views of its layout. The constructor finds each
 * required view by id, casts it, stores it in the activity's fields, and puts a debouncing click
 * listener on seven views that all forward to the activity's single onViewClicked handler. unbind
 * reverses this: it nulls the activity fields and detaches every listener, and it may run only
 * once per binding. Every lookup is required, so the layout must contain all these ids or
 * construction fails at once.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VisitorDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private VisitorDetailsActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners. Four of them
     * (viewMessage, viewCopeName, the edit-info view and viewEdit) have no field on the activity,
     * so this is their only reference.
     */
    private View imageBackView;
    private View viewPhoneView;
    private View btnSureView;
    private View viewMessageView;
    private View viewCopeNameView;
    private View visitorDetailsEditInfoView;
    private View viewEditView;

    public VisitorDetailsActivity_ViewBinding(VisitorDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public VisitorDetailsActivity_ViewBinding(VisitorDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: if the id is absent from the layout, binding fails with an exception
        // whose text includes this description, rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and fails the same way if the type does
        // not match.
        target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        // Every listener forwards to the same onViewClicked, which must tell the clicks apart by
        // the view it receives. The debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.viewPhone, "field 'viewPhone' and method 'onViewClicked'");
        target.viewPhone = Utils.castView(view, R.id.viewPhone, "field 'viewPhone'", LinearLayout.class);
        viewPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TextView.class);
        target.view01 = Utils.findRequiredViewAsType(source, R.id.view01, "field 'view01'", LinearLayoutCompat.class);
        // This lookup uses the R constant, so it follows the indicator's id in the layout.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.callIv = Utils.findRequiredViewAsType(source, R.id.callIv, "field 'callIv'", ImageView.class);
        target.callTv = Utils.findRequiredViewAsType(source, R.id.callTv, "field 'callTv'", TextView.class);
        target.messageIv = Utils.findRequiredViewAsType(source, R.id.messageIv, "field 'messageIv'", ImageView.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
        target.des_handoverIv = Utils.findRequiredViewAsType(source, R.id.des_handoverIv, "field 'des_handoverIv'", TextView.class);
        // Only a listener is bound here; the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.viewMessage, "method 'onViewClicked'");
        viewMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewCopeName, "method 'onViewClicked'");
        viewCopeNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.VisitorDetailsActivityEditInfo, "method 'onViewClicked'");
        visitorDetailsEditInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewEdit, "method 'onViewClicked'");
        viewEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target once into a local, so the null check and the field clearing act on the
        // same instance.
        VisitorDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first makes any later unbind throw instead of touching the views again.
        this.target = null;

        target.imageBack = null;
        target.imageHeader = null;
        target.textName = null;
        target.viewPhone = null;
        target.textPhone = null;
        target.view01 = null;
        target.indicator = null;
        target.viewPager = null;
        target.btnSure = null;
        target.callIv = null;
        target.callTv = null;
        target.messageIv = null;
        target.messageTv = null;
        target.des_handoverIv = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listener objects that reach back to the activity.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        viewPhoneView.setOnClickListener(null);
        viewPhoneView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        viewMessageView.setOnClickListener(null);
        viewMessageView = null;
        viewCopeNameView.setOnClickListener(null);
        viewCopeNameView = null;
        visitorDetailsEditInfoView.setOnClickListener(null);
        visitorDetailsEditInfoView = null;
        viewEditView.setOnClickListener(null);
        viewEditView = null;
    }
}
