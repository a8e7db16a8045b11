/*
 * Concrete binding for activity_live_data_desc that only locates views and has no variables or
 * observed data. The static block gives each of the thirteen view ids a slot. The constructor
 * reads the slots from the mapBindings array and passes them to the base class in its parameter
 * order. Binding passes only clear the dirty flag, so views are filled by whatever code holds the
 * binding.
 */
package cn.zennevan.www.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zennevan.www.R;

public class ActivityLiveDataDescBindingImpl extends ActivityLiveDataDescBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root LinearLayout; the ids take slots 1 to 13.
        sViewsWithIds.put(R.id.picIv, 1);
        // This id comes from another package's R class, not this app's.
        sViewsWithIds.put(com.tencent.qcloud.xiaozhibo.R.id.titleTv, 2);
        sViewsWithIds.put(R.id.descTv, 3);
        sViewsWithIds.put(R.id.liveHeardIv, 4);
        sViewsWithIds.put(R.id.liveNameTv, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.topLLRv, 7);
        sViewsWithIds.put(R.id.conversionRateTv, 8);
        sViewsWithIds.put(R.id.countRv, 9);
        sViewsWithIds.put(R.id.sale_num, 10);
        sViewsWithIds.put(R.id.form_submit_num, 11);
        sViewsWithIds.put(R.id.invitationListBt, 12);
        sViewsWithIds.put(R.id.invitationListRv, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * 14 slots: the root at 0 plus the thirteen mapped ids.
     */
    public ActivityLiveDataDescBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLiveDataDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange is never given anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It just marks that a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and returns true without storing anything; this binding has no variable
     * fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag only; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
