// Customer profile tab "订单" (CustomerDetailsActivity): the customer's orders (God/order), paged with
// pull-to-refresh, load-more and an empty view.
package cn.zennevan.www.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.app.utils.DataStatusViewUtils;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.mvp.presenter.OrderPresenter;
import cn.zennevan.www.mvp.ui.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Sets up the list once, then loads pages through OrderPresenter: pull-to-refresh and the first
 * load ask for a fresh first page, reaching the end of the list asks for the next one, and a
 * failure reply marks load-more as failed.
 */
public class OrderFragment extends BaseFragment<OrderPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    Unbinder unbinder;

    /**
     * Created in obtainPresenter and handed to OrderPresenter, so both hold the same adapter;
     * initData only configures it.
     */
    private OrderAdapter orderAdapter;
    private View mInflate;
    /**
     * Customer id, sent with every page request.
     */
    private String id;
    /**
     * Guards the one-time setup in initData.
     */
    private boolean isFirst = true;

    public static OrderFragment newInstance(String id) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so the id is restored with the fragment when the system recreates
        // it.
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments id stays null, and each request then carries null.
            id = getArguments().getString("id");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_order, container, false);
        }
        // The cached view must leave its old parent before it can be attached again.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cached view keeps its adapter and listeners, so setup runs once per fragment.
        if (!isFirst) {
            return;
        }
        isFirst = false;
        RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(orderAdapter);
        swipeLayout.setOnRefreshListener(this);
        orderAdapter.setLoadMoreView(new CustomLoadMoreView());
        orderAdapter.setEmptyView(DataStatusViewUtils.getView(Objects.requireNonNull(getActivity()), DataStatusViewUtils.DATA_EMPTY, "", null));
        // false asks for the next page, true in onRefresh for a fresh one; the id rides in the
        // message's argument array.
        orderAdapter.setOnLoadMoreListener(() -> mPresenter.godOrder(Message.obtain(this, new Object[]{id}), false), mRecyclerView);
        // Calling onRefresh directly does not show the spinner, so it is switched on here for the
        // first load.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public OrderPresenter obtainPresenter() {
        // orderAdapter exists only once this has run; initData depends on it.
        orderAdapter = new OrderAdapter(R.layout.item_order, new ArrayList<>());
        return new OrderPresenter(ArtUtils.obtainAppComponentFromContext(mContext), orderAdapter);
    }

    @Override
    public void onRefresh() {
        mPresenter.godOrder(Message.obtain(this, new Object[]{id}), true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        try {
            // After onDestroyView has unbound the fields, swipeLayout is null and this call
            // throws; the catch absorbs that and prints the trace.
            swipeLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            // Other message codes are ignored.
            case 1:
                // The request failed: the load-more footer offers a retry.
                orderAdapter.loadMoreFail();
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the next initView binds again to the cached view.
        unbinder.unbind();
    }
}
