/*
 * Implements the build-live binding for a layout that declares no variables. When the class loads,
 * it builds a table mapping each view id to a slot number. The public constructor has mapBindings
 * walk the root and fill a 33-slot array, and the private one casts each slot into the parent's
 * fields and tags the root. With no expressions, the dirty-flag methods only track whether a
 * rebind is pending, and executeBindings just clears the flag.
 */
package cn.zennevan.www.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zennevan.www.R;

public class ActivityBuildLiveBindingImpl extends ActivityBuildLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root view, so the 32 ids take slots 1 to 32. The array size of 33 passed
        // to mapBindings must grow along with this table.
        sViewsWithIds.put(R.id.choosePicLL, 1);
        sViewsWithIds.put(R.id.picIv, 2);
        sViewsWithIds.put(R.id.choosePicTv, 3);
        sViewsWithIds.put(R.id.chooseHostLL, 4);
        sViewsWithIds.put(R.id.chooseHostTv, 5);
        sViewsWithIds.put(R.id.rightIv, 6);
        sViewsWithIds.put(R.id.timeTitleTv, 7);
        sViewsWithIds.put(R.id.liveTitleTv, 8);
        sViewsWithIds.put(R.id.tagEt, 9);
        sViewsWithIds.put(R.id.chooseStartTimeLL, 10);
        sViewsWithIds.put(R.id.liveTimeTitleTv, 11);
        sViewsWithIds.put(R.id.liveTimeTv, 12);
        sViewsWithIds.put(R.id.liveTimeSwitch, 13);
        sViewsWithIds.put(R.id.liveDescTv, 14);
        sViewsWithIds.put(R.id.liveGuankanYaoqiuTv, 15);
        sViewsWithIds.put(R.id.chooseLL, 16);
        sViewsWithIds.put(R.id.yulanIV, 17);
        sViewsWithIds.put(R.id.chooseTv, 18);
        sViewsWithIds.put(2131362352, 19);
        sViewsWithIds.put(R.id.chooseGoodsLL, 20);
        sViewsWithIds.put(R.id.chooseLLIv, 21);
        sViewsWithIds.put(R.id.chooseLLTv, 22);
        sViewsWithIds.put(R.id.goodsChooseTv, 23);
        sViewsWithIds.put(R.id.goodsRv, 24);
        sViewsWithIds.put(R.id.formLL, 25);
        sViewsWithIds.put(R.id.foromLLimage, 26);
        sViewsWithIds.put(R.id.foromLLtitle, 27);
        sViewsWithIds.put(R.id.foromLLdesc, 28);
        sViewsWithIds.put(R.id.foromLLtime, 29);
        sViewsWithIds.put(R.id.formPreIv, 30);
        sViewsWithIds.put(R.id.formEt, 31);
        sViewsWithIds.put(R.id.queryBt, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBuildLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityBuildLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The arguments follow the parent
        // constructor's parameter order, not slot order, so slot 19 goes first and slot 32 near
        // the end; a mismatch would cast the wrong view into a field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[31]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (lib.kingja.switchbutton.SwitchMultiButton) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            );
        // Slot 0 is the layout root, kept privately because it has no public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so that a later bind of the same view returns this instance.
        setRootTag(root);
        // Replaces the all-ones starting value with the single flag bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read or written under this object's lock, so a concurrent invalidate
        // and executeBindings cannot lose an update.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed; because the field starts with all bits set, this
            // is true before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole binding
            // pass. hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
