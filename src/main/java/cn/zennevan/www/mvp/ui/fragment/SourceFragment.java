/*
 * Shows a pull-to-refresh list of source entries for the id given to newInstance, and opens a web
 * page or an article when an entry is tapped. obtainPresenter creates the adapter and hands it to
 * VistorSourcePresenter, so the presenter and this fragment share one adapter. initData then
 * attaches that adapter and starts the first load through onRefresh. The inflated layout is cached
 * in mInflate and reused whenever the view is recreated, and the refresh spinner runs until
 * hideLoading stops it.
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

import cn.zennevan.www.R;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.mvp.model.entity.SourceInfo;
import cn.zennevan.www.mvp.presenter.VistorSourcePresenter;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.ReadlogActivity;
import cn.zennevan.www.mvp.ui.adapter.VistorSourceAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class SourceFragment extends BaseFragment<VistorSourcePresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Read from the arguments in onCreate; it stays null when the fragment has no arguments, and
     * is then sent to the presenter as null.
     */
    private String id;
    /**
     * Root view kept across view recreation, so the layout is inflated only once per fragment
     * instance.
     */
    private View mInflate;
    private VistorSourceAdapter vistorSourceAdapter;

    public static SourceFragment newInstance(String id) {
        SourceFragment fragment = new SourceFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflate == null) {
            //载入布局id
            mInflate = inflater.inflate(R.layout.fragment_vistor_interaction, container, false);
        }
        // A View can have only one parent, so a cached view still attached to an old container is
        // detached before being returned; adding it again while attached would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        return mInflate;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // vistorSourceAdapter is only assigned in obtainPresenter, so that method must have run
        // before this point or the adapter calls below throw NullPointerException.
        RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
        View header = View.inflate(mContext, R.layout.view_header_18dp, null);
        // Clearing headers first keeps a single header when initData runs again on the same
        // adapter.
        vistorSourceAdapter.removeAllHeaderView();
        vistorSourceAdapter.addHeaderView(header);
        mRecyclerView.setAdapter(vistorSourceAdapter);
        vistorSourceAdapter.setLoadMoreView(new CustomLoadMoreView());
        swipeLayout.setOnRefreshListener(this);
        // The spinner is shown before the request starts and stays until hideLoading is called.
        swipeLayout.setRefreshing(true);
        vistorSourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SourceInfo.DataBean item = vistorSourceAdapter.getData().get(position);
                // 2：网页，3：文章详情
                switch (item.getJump_type()){
                    case 2:
                        MyWebViewActivity.startMyWebViewActivity(getActivity(),item.getUrl_title(),item.getUrl());
                    break;
                    case 3:
                        // String concatenation turns the value of getOther() into the String id
                        // argument, so for example 42 becomes "42".
                        ReadlogActivity.Companion.startReadlogActivity(mContext, item.getOther()+"", "", "文章详情", item.getUrl());
                        break;
                }

            }
        });
        onRefresh();
    }

    @Override
    public void showLoading() { //显示加载

    }

    @Override
    public void hideLoading() { //隐藏加载
        //隐藏下拉刷新的进度条
        swipeLayout.setRefreshing(false);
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

        }
    }

    /**
     * The true flag is the refresh case; this fragment calls source only with true, both from the
     * swipe gesture and from initData.
     */
    @Override
    public void onRefresh() {
        mPresenter.source(Message.obtain(this,new Object[]{id}),true);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * The adapter is built with an empty list before the presenter, because the presenter is
     * constructed with it and initData later reads the same field.
     */
    @Override
    public VistorSourcePresenter obtainPresenter() { //必须实现的方法，绑定P层
        vistorSourceAdapter = new VistorSourceAdapter(R.layout.item_source, new ArrayList<>());
        return new VistorSourcePresenter(ArtUtils.obtainAppComponentFromContext(mContext),vistorSourceAdapter);
    }
}
