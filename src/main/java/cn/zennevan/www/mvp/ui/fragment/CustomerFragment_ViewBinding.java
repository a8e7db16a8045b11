/*
 * Connects the views in CustomerFragment's layout to the fragment's fields and sends clicks on
 * five views to target.onViewClicked, then undoes both in unbind. The constructor looks up each
 * view under the source root, and a missing view or one of the wrong type makes it throw. The five
 * click views are also kept in private fields so that unbind can remove their listeners. unbind
 * works only once, because it nulls target and a second call throws IllegalStateException.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class CustomerFragment_ViewBinding implements Unbinder {
    private CustomerFragment target;
    /**
     * Click views are kept here as well as on the fragment because viewSearch and paiCardLL have
     * no field on CustomerFragment, so these references are the only way unbind can reach their
     * listeners.
     */
    private View clickViewTime;
    private View clickViewScreen;
    private View clickSearchBt;
    private View clickViewSearch;
    private View clickPaiCardLL;

    public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
        this.target = target;
        // findRequiredView throws when source has no view with this id, and the description string
        // is used only in that error message.
        target.viewBar = Utils.findRequiredView(source, 2131364330, "field 'viewBar'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363175, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, 2131363795, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.textTips = Utils.findRequiredViewAsType(source, 2131363958, "field 'textTips'", TextView.class);
        target.textSort = Utils.findRequiredViewAsType(source, 2131363948, "field 'textSort'", TextView.class);
        View viewTime = Utils.findRequiredView(source, R.id.viewTime, "field 'viewTime' and method 'onViewClicked'");
        target.viewTime = viewTime;
        clickViewTime = viewTime;
        // Every listener here calls the same target.onViewClicked, so that method has to tell the
        // views apart by v.getId(); the debouncing base class drops repeat clicks that arrive in
        // quick succession.
        viewTime.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View viewScreen = Utils.findRequiredView(source, 2131364374, "field 'viewScreen' and method 'onViewClicked'");
        // castView checks the view it already found against LinearLayout and throws with the
        // description if the type differs; the untyped reference is the one kept for unbind.
        target.viewScreen = Utils.castView(viewScreen, 2131364374, "field 'viewScreen'", LinearLayout.class);
        clickViewScreen = viewScreen;
        viewScreen.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fragment_customer_top_ll = Utils.findRequiredViewAsType(source, R.id.fragment_customer_top_ll, "field 'fragment_customer_top_ll'", RelativeLayout.class);
        target.inputTv = Utils.findRequiredViewAsType(source, 2131362876, "field 'inputTv'", EditText.class);
        View searchBt = Utils.findRequiredView(source, 2131363657, "field 'searchBt' and method 'onViewClicked'");
        target.searchBt = Utils.castView(searchBt, 2131363657, "field 'searchBt'", TextView.class);
        clickSearchBt = searchBt;
        searchBt.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.showDialogChangeLL = Utils.findRequiredViewAsType(source, 2131363724, "field 'showDialogChangeLL'", FrameLayout.class);
        // This view gets only a click handler and no fragment field, so the click reference is its
        // only holder.
        clickViewSearch = Utils.findRequiredView(source, R.id.viewSearch, "method 'onViewClicked'");
        clickViewSearch.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        clickPaiCardLL = Utils.findRequiredView(source, R.id.paiCardLL, "method 'onViewClicked'");
        clickPaiCardLL.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    public void unbind() {
        CustomerFragment target = this.target;
        // Nulling target on the first call makes this check reject any second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewBar = null;
        target.mRecyclerView = null;
        target.swipeLayout = null;
        target.textTips = null;
        target.textSort = null;
        target.viewTime = null;
        target.viewScreen = null;
        target.fragment_customer_top_ll = null;
        target.inputTv = null;
        target.searchBt = null;
        target.showDialogChangeLL = null;
        // Removing the listeners stops the anonymous listeners, each of which holds target, from
        // keeping the fragment reachable through views that outlive it.
        clickViewTime.setOnClickListener(null);
        clickViewTime = null;
        clickViewScreen.setOnClickListener(null);
        clickViewScreen = null;
        clickSearchBt.setOnClickListener(null);
        clickSearchBt = null;
        clickViewSearch.setOnClickListener(null);
        clickViewSearch = null;
        clickPaiCardLL.setOnClickListener(null);
        clickPaiCardLL = null;
    }
}
