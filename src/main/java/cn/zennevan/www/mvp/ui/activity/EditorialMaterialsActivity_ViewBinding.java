/*
 * Connects the activity's bound fields and click handlers to the inflated views. The constructor
 * looks up each id in the source view, casts it, writes it into the target's field and, for
 * clickable ids, installs a debounced listener that forwards to onclick or onViewClicked, keeping
 * those views here. unbind reverses this once: it nulls the target's fields, detaches the
 * listeners and drops the kept views.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * target is null after unbind, which is how a second unbind is detected.
 */
public class EditorialMaterialsActivity_ViewBinding implements Unbinder {
    private EditorialMaterialsActivity target;

    /**
     * Views that received a click listener, kept so unbind can detach it; viewBirthday, viewRegion
     * and the record layout have no matching field in the activity, so these are the only
     * references to them.
     */
    private View viewTextBirthday;
    private View viewTextRegion;
    private View viewBtnSure;
    private View viewViewBirthday;
    private View viewViewRegion;
    private View viewRecordingLL;

    /**
     * Binds against the window's decor view, so every id is searched for in the whole window
     * content.
     */
    public EditorialMaterialsActivity_ViewBinding(EditorialMaterialsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditorialMaterialsActivity_ViewBinding(final EditorialMaterialsActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw when an id is missing from source or has the wrong type,
        // so the layout must contain every id listed here.
        target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
        target.editMemoName = Utils.findRequiredViewAsType(source, R.id.editMemoName, "field 'editMemoName'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.editMemoPhone = Utils.findRequiredViewAsType(source, R.id.editMemoPhone, "field 'editMemoPhone'", EditText.class);
        target.editAuthorizedPhone = Utils.findRequiredViewAsType(source, R.id.editAuthorizedPhone, "field 'editAuthorizedPhone'", EditText.class);
        target.editCompany = Utils.findRequiredViewAsType(source, R.id.editCompany, "field 'editCompany'", EditText.class);
        // textBirthday is both a field and a click source: its view is found once, cast for the
        // field, stored for unbind and given a listener that calls onclick.
        view = Utils.findRequiredView(source, R.id.textBirthday, "field 'textBirthday' and method 'onclick'");
        target.textBirthday = Utils.castView(view, R.id.textBirthday, "field 'textBirthday'", TextView.class);
        viewTextBirthday = view;
        // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a
        // fast double tap runs onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.editWeChat = Utils.findRequiredViewAsType(source, R.id.editWeChat, "field 'editWeChat'", EditText.class);
        target.editPosition = Utils.findRequiredViewAsType(source, R.id.editPosition, "field 'editPosition'", EditText.class);
        target.editMailbox = Utils.findRequiredViewAsType(source, R.id.editMailbox, "field 'editMailbox'", EditText.class);
        view = Utils.findRequiredView(source, R.id.textRegion, "field 'textRegion' and method 'onclick'");
        target.textRegion = Utils.castView(view, R.id.textRegion, "field 'textRegion'", TextView.class);
        viewTextRegion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
        target.editInfo = Utils.findRequiredViewAsType(source, R.id.editInfo, "field 'editInfo'", EditText.class);
        target.radioMan = Utils.findRequiredViewAsType(source, R.id.radioMan, "field 'radioMan'", RadioButton.class);
        target.radioWoman = Utils.findRequiredViewAsType(source, R.id.radioWoman, "field 'radioWoman'", RadioButton.class);
        target.viewBar = Utils.findRequiredView(source, R.id.viewBar, "field 'viewBar'");
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // viewBirthday has only a click binding, so no activity field is written.
        view = Utils.findRequiredView(source, R.id.viewBirthday, "method 'onViewClicked'");
        viewViewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewRegion, "method 'onViewClicked'");
        viewViewRegion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personSetActivityRecordingLL, "method 'onViewClicked'");
        viewRecordingLL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditorialMaterialsActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageHeader = null;
        target.textName = null;
        target.editMemoName = null;
        target.radioGroup = null;
        target.editMemoPhone = null;
        target.editAuthorizedPhone = null;
        target.editCompany = null;
        target.textBirthday = null;
        target.editWeChat = null;
        target.editPosition = null;
        target.editMailbox = null;
        target.textRegion = null;
        target.editAddress = null;
        target.editInfo = null;
        target.radioMan = null;
        target.radioWoman = null;
        target.viewBar = null;
        target.btnSure = null;

        // Listeners are removed so the views no longer hold the anonymous classes, which reference
        // the activity.
        viewTextBirthday.setOnClickListener(null);
        viewTextBirthday = null;
        viewTextRegion.setOnClickListener(null);
        viewTextRegion = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewViewBirthday.setOnClickListener(null);
        viewViewBirthday = null;
        viewViewRegion.setOnClickListener(null);
        viewViewRegion = null;
        viewRecordingLL.setOnClickListener(null);
        viewRecordingLL = null;
    }
}
