/*
 * Shows the user's tasks of the type passed to newInstance in a list with pull-to-refresh and
 * load-more, and opens the task detail on tap. obtainPresenter wraps dataBeans in TaskAdapter and
 * passes that adapter to TaskPresenter, which fills it. onRefresh asks for the first page and the
 * load-more listener asks for the next. Views are bound with ButterKnife in initView and unbound
 * in onDestroyView, while the inflated layout is cached and reused. Once handleMessage receives
 * what 0, isLoad makes later initData calls skip all setup.
 */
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
import cn.zennevan.www.mvp.model.entity.TaskMy;
import cn.zennevan.www.mvp.presenter.TaskPresenter;
import cn.zennevan.www.mvp.ui.activity.TaskInfoActivity;
import cn.zennevan.www.mvp.ui.adapter.TaskAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class TaskFragment extends BaseFragment<TaskPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Replaced on every initView; onDestroyView unbinds the most recent one.
     */
    Unbinder unbinder;

    private String type;
    private TaskAdapter taskAdapter;
    private List<TaskMy.DataBean> dataBeans = new ArrayList<>();
    /**
     * False until a message with what 0 arrives. Because mInflate is reused, its RecyclerView and
     * SwipeRefreshLayout keep the adapter and listeners set on the first pass, which is why setup
     * can be skipped once this is true.
     */
    private boolean isLoad = false;
    private View mInflate;

    public static TaskFragment newInstance(String type) {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflate == null) {
            //载入布局id
            mInflate = inflater.inflate(R.layout.fragment_task, container, false);
        }
        // A View can have only one parent, so the cached view is detached from its old container
        // before it is returned again.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        // Binding again is needed because the unbind in onDestroyView set both view fields to
        // null.
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (!isLoad) {
            RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(taskAdapter);
            swipeLayout.setOnRefreshListener(this);
            taskAdapter.setLoadMoreView(new CustomLoadMoreView());
            swipeLayout.setRefreshing(true);
            // requireNonNull throws NullPointerException if the fragment is not attached to an
            // activity at this point.
            taskAdapter.setEmptyView(DataStatusViewUtils.getView(Objects.requireNonNull(getActivity()), DataStatusViewUtils.DATA_EMPTY, "", null));
            // Load-more passes false where onRefresh passes true; both send the same type
            // argument.
            taskAdapter.setOnLoadMoreListener(() -> mPresenter.taskMyPull(Message.obtain(this, new Object[]{type}), false), mRecyclerView);
            onRefresh();
            taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TaskMy.DataBean item = taskAdapter.getData().get(position);
                    TaskInfoActivity.Companion.startTaskInfo(getActivity(), item.getId(), type);
                }
            });
        }
    }

    @Override
    public void showLoading() { //显示加载

    }

    @Override
    public void hideLoading() { //隐藏加载
        //隐藏下拉刷新的进度条
        try {
            swipeLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(@NonNull String message) { //显示提示信息
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) { //处理消息
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                isLoad = true;
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        mPresenter.taskMyPull(Message.obtain(this, new Object[]{type}), true);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public TaskPresenter obtainPresenter() { //必须实现的方法，绑定P层
        taskAdapter = new TaskAdapter(R.layout.item_my_task, dataBeans);
        return new TaskPresenter(ArtUtils.obtainAppComponentFromContext(mContext), taskAdapter);
    }
}
