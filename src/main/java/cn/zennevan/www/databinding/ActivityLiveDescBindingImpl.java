/*
 * Supplies the concrete binding for activity_live_desc. The public constructor has mapBindings
 * fill an array of views using a static table of ids and slots. The private constructor casts each
 * slot to its field type, hands the views to the superclass and then marks everything dirty. The
 * layout has no variables or observed fields: setVariable stores nothing, onFieldChange never
 * reports a change, and executeBindings only clears mDirtyFlags. A rebind therefore never touches
 * the views.
 */
package cn.zennevan.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zennevan.www.R;

public class ActivityLiveDescBindingImpl extends ActivityLiveDescBinding {

    /**
     * Null means no included layouts are resolved while mapping the views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the array mapBindings fills. Slot 0 is the tagged root
        // and is not listed, so ids take slots 1 to 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picIv, 1);
        sViewsWithIds.put(R.id.delayTimeDescTv, 2);
        sViewsWithIds.put(R.id.delayTimeTv, 3);
        sViewsWithIds.put(R.id.personRv, 4);
        sViewsWithIds.put(R.id.appointment_numTv, 5);
        sViewsWithIds.put(R.id.browse_numTv, 6);
        sViewsWithIds.put(R.id.seeTv, 7);
        sViewsWithIds.put(R.id._tv1, 8);
        sViewsWithIds.put(R.id.changeTv, 9);
        // This id comes from another module's R class rather than this app's R, so the view in the
        // layout must carry that module's titleTv id.
        sViewsWithIds.put(com.tencent.qcloud.xiaozhibo.R.id.titleTv, 10);
        sViewsWithIds.put(R.id.goodsTypeLL, 11);
        sViewsWithIds.put(R.id.goodsTitleTv, 12);
        sViewsWithIds.put(R.id.goodsNumber, 13);
        sViewsWithIds.put(R.id.goodsRv, 14);
        sViewsWithIds.put(R.id.formRv, 15);
        sViewsWithIds.put(R.id.activityRv, 16);
        sViewsWithIds.put(R.id.tagRv, 17);
        sViewsWithIds.put(R.id.descTv, 18);
        sViewsWithIds.put(R.id.shareBt, 19);
        sViewsWithIds.put(R.id.queryBt, 20);
        sViewsWithIds.put(R.id.seeBackPlayBt, 21);
        sViewsWithIds.put(R.id.nmTv, 22);
        sViewsWithIds.put(R.id.coverIv, 23);
        sViewsWithIds.put(R.id.nm1Tv, 24);
        sViewsWithIds.put(R.id.liveTypeTv, 25);
        sViewsWithIds.put(R.id.timeStatusTv, 26);
        sViewsWithIds.put(R.id.richTv, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLiveDescBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the slot count: the root plus the 27 ids above. Adding an id without raising it
        // runs past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Slots must line up with the superclass parameter order. For example, R.id._tv1 was mapped to
     * slot 8, so bindings[8] is the first argument, Tv1. A mismatch shows up as a
     * ClassCastException or as the wrong view in a field.
     */
    private ActivityLiveDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.webkit.WebView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the layout root that mapBindings puts in first, and it is cast to LinearLayout
        // here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings read from the root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Called last so that the first rebind request is made only after every field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the single flag, so hasPendingBindings reports
                // true until executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, because this binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags to zero, which is what makes hasPendingBindings false afterwards.
        // No view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
