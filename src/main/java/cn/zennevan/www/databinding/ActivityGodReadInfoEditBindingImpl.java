/*
 * Keeps six EditText fields and a save button in step with a GodReadInfoEditViewModel, in both
 * directions. Setting the model, or a change to its bean LiveData, sets bits in mDirtyFlags and
 * requests a rebind, and executeBindings then copies the bean's six strings into the fields and
 * points the button at the model's saveOnclick. Going the other way, each InverseBindingListener
 * copies a field's text back into the current bean value as the user types. All paths share
 * mDirtyFlags under a lock on this. Bit 0x1 marks the bean, 0x2 the model, and 0x4 a full pass
 * that also installs the text watchers.
 */
package cn.zennevan.www.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.ui.activity.GodReadInfoEditBean;
import cn.zennevan.www.mvp.ui.activity.GodReadInfoEditViewModel;

public class ActivityGodReadInfoEditBindingImpl extends ActivityGodReadInfoEditBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only view_in needs an id lookup; mapBindings stores that view in slot 8, which the
        // constructor hands to the base class.
        sViewsWithIds.put(R.id.view_in, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The six edit fields come from binding slots 1 to 6, in the order the constructor reads them.
     */
    @NonNull
    private final android.widget.EditText memoNameEdit;
    @NonNull
    private final android.widget.EditText positionEdit;
    @NonNull
    private final android.widget.EditText memoPhoneEdit;
    @NonNull
    private final android.widget.EditText mailboxEdit;
    @NonNull
    private final android.widget.EditText companyEdit;
    @NonNull
    private final android.widget.EditText addressEdit;
    // variables
    private OnClickListenerImpl saveClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener memoNameTextChanged = new InverseBindingListener() {
        // Runs from the text watcher installed during the 0x4 pass. Each link of model, bean and
        // value is null-checked, so text typed before a model with a bean value exists stays in
        // the field and is never written anywhere.
        @Override
        public void onChange() {
            // write the edited text back to model.bean.getValue().editMemoName
            java.lang.String text = TextViewBindingAdapter.getTextString(memoNameEdit);
            // Reads mModel once into a local, so the null check and the later calls use the same
            // reference.
            GodReadInfoEditViewModel model = mModel;
            if (model != null) {
                MutableLiveData<GodReadInfoEditBean> modelBean = model.getBean();
                if (modelBean != null) {
                    GodReadInfoEditBean modelBeanValue = modelBean.getValue();
                    if (modelBeanValue != null) {
                        // Writes into the bean object returned by getValue instead of posting a
                        // new value to the LiveData.
                        modelBeanValue.setEditMemoName(text);
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded write-back as the memo name listener, here from positionEdit into
     * setEditPosition.
     */
    private InverseBindingListener positionTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to model.bean.getValue().editPosition
            java.lang.String text = TextViewBindingAdapter.getTextString(positionEdit);
            GodReadInfoEditViewModel model = mModel;
            if (model != null) {
                MutableLiveData<GodReadInfoEditBean> modelBean = model.getBean();
                if (modelBean != null) {
                    GodReadInfoEditBean modelBeanValue = modelBean.getValue();
                    if (modelBeanValue != null) {
                        modelBeanValue.setEditPosition(text);
                    }
                }
            }
        }
    };
    /**
     * Same write-back, from memoPhoneEdit into setEditMemoPhone.
     */
    private InverseBindingListener memoPhoneTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to model.bean.getValue().editMemoPhone
            java.lang.String text = TextViewBindingAdapter.getTextString(memoPhoneEdit);
            GodReadInfoEditViewModel model = mModel;
            if (model != null) {
                MutableLiveData<GodReadInfoEditBean> modelBean = model.getBean();
                if (modelBean != null) {
                    GodReadInfoEditBean modelBeanValue = modelBean.getValue();
                    if (modelBeanValue != null) {
                        modelBeanValue.setEditMemoPhone(text);
                    }
                }
            }
        }
    };
    /**
     * Same write-back, from mailboxEdit into setEditMailbox.
     */
    private InverseBindingListener mailboxTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to model.bean.getValue().editMailbox
            java.lang.String text = TextViewBindingAdapter.getTextString(mailboxEdit);
            GodReadInfoEditViewModel model = mModel;
            if (model != null) {
                MutableLiveData<GodReadInfoEditBean> modelBean = model.getBean();
                if (modelBean != null) {
                    GodReadInfoEditBean modelBeanValue = modelBean.getValue();
                    if (modelBeanValue != null) {
                        modelBeanValue.setEditMailbox(text);
                    }
                }
            }
        }
    };
    /**
     * Same write-back, from companyEdit into setEditCompany.
     */
    private InverseBindingListener companyTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to model.bean.getValue().editCompany
            java.lang.String text = TextViewBindingAdapter.getTextString(companyEdit);
            GodReadInfoEditViewModel model = mModel;
            if (model != null) {
                MutableLiveData<GodReadInfoEditBean> modelBean = model.getBean();
                if (modelBean != null) {
                    GodReadInfoEditBean modelBeanValue = modelBean.getValue();
                    if (modelBeanValue != null) {
                        modelBeanValue.setEditCompany(text);
                    }
                }
            }
        }
    };
    /**
     * Same write-back, from addressEdit into setEditAddress.
     */
    private InverseBindingListener addressTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to model.bean.getValue().editAddress
            java.lang.String text = TextViewBindingAdapter.getTextString(addressEdit);
            GodReadInfoEditViewModel model = mModel;
            if (model != null) {
                MutableLiveData<GodReadInfoEditBean> modelBean = model.getBean();
                if (modelBean != null) {
                    GodReadInfoEditBean modelBeanValue = modelBean.getValue();
                    if (modelBeanValue != null) {
                        modelBeanValue.setEditAddress(text);
                    }
                }
            }
        }
    };

    /**
     * mapBindings fills a 9-slot array (0 to 8) from root, and the private constructor reads it by
     * fixed index, so slot numbers here, in sViewsWithIds and below must agree.
     */
    public ActivityGodReadInfoEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGodReadInfoEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields. The only one is the bean LiveData at local id 0,
        // used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.btnSure.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memoNameEdit = (android.widget.EditText) bindings[1];
        this.memoNameEdit.setTag(null);
        this.positionEdit = (android.widget.EditText) bindings[2];
        this.positionEdit.setTag(null);
        this.memoPhoneEdit = (android.widget.EditText) bindings[3];
        this.memoPhoneEdit.setTag(null);
        this.mailboxEdit = (android.widget.EditText) bindings[4];
        this.mailboxEdit.setTag(null);
        this.companyEdit = (android.widget.EditText) bindings[5];
        this.companyEdit.setTag(null);
        this.addressEdit = (android.widget.EditText) bindings[6];
        this.addressEdit.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 and schedules the first pass, which both fills the fields and installs the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x4 alone already falls in every mask executeBindings
        // tests (0x7, 0x6 and 0x4), so no other bit is needed for a full pass.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means executeBindings has not yet consumed a change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model. Any other id returns false, so the caller knows the value
        // was not taken. An object of another type under id 1 fails the cast.
        if (1 == variableId) {
            setModel((cn.zennevan.www.mvp.ui.activity.GodReadInfoEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed; the next pass then clears all six fields and removes the button's
     * click listener.
     */
    public void setModel(@Nullable cn.zennevan.www.mvp.ui.activity.GodReadInfoEditViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is in masks 0x7 and 0x6, so the next pass reloads the texts and rewires the
            // button, but does not re-add the watchers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the bean LiveData registered in executeBindings; changes from any other id
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBean((MutableLiveData<cn.zennevan.www.mvp.ui.activity.GodReadInfoEditBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelBean(MutableLiveData<cn.zennevan.www.mvp.ui.activity.GodReadInfoEditBean> ModelBean, int fieldId) {
        // Sets 0x1 and returns true, which the base class treats as a reason to rebind. Bit 0x1 is
        // only in mask 0x7, so a bean change refreshes the texts and leaves the click listener
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBeanEditCompanyGetValue = null;
        java.lang.String modelBeanEditMemoPhoneGetValue = null;
        cn.zennevan.www.mvp.ui.activity.GodReadInfoEditBean modelBeanValue = null;
        java.lang.String modelBeanEditMemoNameGetValue = null;
        java.lang.String modelBeanEditMailboxGetValue = null;
        java.lang.String modelBeanEditAddressGetValue = null;
        java.lang.String modelBeanEditPositionGetValue = null;
        cn.zennevan.www.mvp.ui.activity.GodReadInfoEditViewModel Model = mModel;
        OnClickListenerImpl modelSaveOnclickAndroidViewViewOnClickListener = null;
        MutableLiveData<cn.zennevan.www.mvp.ui.activity.GodReadInfoEditBean> modelBean = null;

        // Example: a later setModel gives 0x2. 0x2 & 0x7 is nonzero, so the texts reload; 0x2 &
        // 0x6 is nonzero, so the listener is rewired; 0x2 & 0x4 is zero, so the watchers are left
        // as they are.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Model != null) {
                    // read model.bean
                    modelBean = Model.getBean();
                }
                // Called even when modelBean is null, so observation of a previous model's bean is
                // dropped when the model is cleared or replaced.
                updateLiveDataRegistration(0, modelBean);


                if (modelBean != null) {
                    // read model.bean.getValue()
                    modelBeanValue = modelBean.getValue();
                }

                // If the model, its bean or the bean value is null, all six strings stay null and
                // the fields are set to null below.
                if (modelBeanValue != null) {
                    // read model.bean.getValue().getEditCompany()
                    modelBeanEditCompanyGetValue = modelBeanValue.getEditCompany();
                    // read model.bean.getValue().getEditMemoPhone()
                    modelBeanEditMemoPhoneGetValue = modelBeanValue.getEditMemoPhone();
                    // read model.bean.getValue().getEditMemoName()
                    modelBeanEditMemoNameGetValue = modelBeanValue.getEditMemoName();
                    // read model.bean.getValue().getEditMailbox()
                    modelBeanEditMailboxGetValue = modelBeanValue.getEditMailbox();
                    // read model.bean.getValue().getEditAddress()
                    modelBeanEditAddressGetValue = modelBeanValue.getEditAddress();
                    // read model.bean.getValue().getEditPosition()
                    modelBeanEditPositionGetValue = modelBeanValue.getEditPosition();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                // One OnClickListenerImpl is created lazily and reused, with its target swapped.
                // With a null model the listener stays null.
                if (Model != null) {
                    // read model::saveOnclick
                    modelSaveOnclickAndroidViewViewOnClickListener = (((saveClickListener == null) ? (saveClickListener = new OnClickListenerImpl()) : saveClickListener).setValue(Model));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnSure.setOnClickListener(modelSaveOnclickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Texts are set before the watchers are added below, so on the first pass filling the
            // fields does not trigger the write-back listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memoNameEdit, modelBeanEditMemoNameGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionEdit, modelBeanEditPositionGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memoPhoneEdit, modelBeanEditMemoPhoneGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailboxEdit, modelBeanEditMailboxGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyEdit, modelBeanEditCompanyGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, modelBeanEditAddressGetValue);
        }
        // Watchers are installed only on the 0x4 pass. They read mModel at event time, so
        // replacing the model later needs no reinstall.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.memoNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, memoNameTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.positionEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, positionTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.memoPhoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, memoPhoneTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mailboxEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailboxTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressTextChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private GodReadInfoEditViewModel value;
        /**
         * Returns null for a null model, so the button gets no listener rather than one that would
         * call through null.
         */
        public OnClickListenerImpl setValue(GodReadInfoEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // executeBindings only calls setValue with a non-null model, so value is set whenever
            // this listener is attached.
            this.value.saveOnclick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.bean
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
