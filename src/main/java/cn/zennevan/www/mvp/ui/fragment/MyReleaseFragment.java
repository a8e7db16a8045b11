// Boss tab "我发布的" of PublishTasksActivity: the tasks I published (Task/myRelease), paged with pull-to-refresh
// and load-more; a row opens MySendInfoActivity to track or end the task. Refreshes after a new task is published.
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
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.app.utils.DataStatusViewUtils;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.mvp.model.entity.MyRelease;
import cn.zennevan.www.mvp.presenter.MyReleasePresenter;
import cn.zennevan.www.mvp.ui.activity.MySendInfoActivity;
import cn.zennevan.www.mvp.ui.adapter.MyReleaseAdapter;

import java.util.ArrayList;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter receives the adapter itself. This fragment starts refresh and load-more requests,
 * opens tapped rows, and reacts to failures.
 */
public class MyReleaseFragment extends BaseFragment<MyReleasePresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    Unbinder unbinder;

    /**
     * Created in obtainPresenter and handed to the presenter, so both work on the same row list.
     */
    private MyReleaseAdapter myReleaseAdapter;
    private View mInflate;
    /**
     * Stays true only until the first initData. The fragment instance and its cached view outlive
     * view recreation, so this flag does too.
     */
    private boolean isFirst = true;
    /**
     * Type filter of the list; empty lists every published task.
     */
    private final String type = "";

    public static MyReleaseFragment newInstance() {
        return new MyReleaseFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once, so the list, adapter and listeners persist when the view is recreated.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_my_release, container, false);
        }
        // A reused view may still be attached to its old container, and adding a view with a
        // parent throws.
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
        mRecyclerView.setAdapter(myReleaseAdapter);
        swipeLayout.setOnRefreshListener(this);
        myReleaseAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter shows this view whenever its data is empty. requireNonNull throws if the
        // fragment has no activity at this point.
        myReleaseAdapter.setEmptyView(DataStatusViewUtils.getView(Objects.requireNonNull(getActivity()), DataStatusViewUtils.DATA_EMPTY, "", null));
        // The boolean separates load-more (false) from pull-to-refresh (true, sent by onRefresh).
        // The type filter is the only message argument.
        myReleaseAdapter.setOnLoadMoreListener(() -> mPresenter.myReleasePull(Message.obtain(this, new Object[]{type}), false), mRecyclerView);
        myReleaseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's data directly. The id is sent as a string
            // together with the same type filter.
            MyRelease.DataBean item = myReleaseAdapter.getData().get(position);
            MySendInfoActivity.Companion.startSendTaskInfo(mContext, "" + item.getId(), type);
        });
        // A direct onRefresh call does not show the spinner, so it is switched on here first.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public MyReleasePresenter obtainPresenter() {
        myReleaseAdapter = new MyReleaseAdapter(R.layout.item_my_release, new ArrayList<>());
        return new MyReleasePresenter(ArtUtils.obtainAppComponentFromContext(mContext), myReleaseAdapter);
    }

    @Override
    public void onRefresh() {
        // hideLoading stops the spinner once the presenter finishes.
        mPresenter.myReleasePull(Message.obtain(this, new Object[]{type}), true);
    }

    /**
     * Posted by PublishTaskFragment after a task is published, so the new task shows here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // swipeLayout is null after the view is unbound, so an event arriving then is ignored.
        if ("MyReleaseFragment_CHOOSE_MY_TASK_refresh".equals(event.getAction()) && swipeLayout != null) {
            swipeLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        try {
            // Exceptions are only logged, for example a null swipeLayout after unbind.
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
        // Only what 1 is handled; other codes are ignored.
        switch (message.what) {
            case 1:
                // The request failed: the load-more footer offers a retry.
                myReleaseAdapter.loadMoreFail();
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view stays cached in mInflate, so the next initView binds it again and initData
        // skips setup.
        unbinder.unbind();
    }
}
