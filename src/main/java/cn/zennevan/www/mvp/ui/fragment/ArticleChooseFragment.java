/*
 * Shows a pull-to-refresh, paged list of articles from which the user picks one to share.
 * obtainPresenter creates the adapter and a list, and hands both to the presenter. onRefresh and
 * the load-more listener send the presenter the same tab, category and sort arguments and differ
 * only in the boolean flag. Tapping an item's child view marks that entry as the only chosen one
 * and enables the confirm button. Confirming posts the entry on EventBus under "ArticleData" and
 * finishes the host activity. In handleMessage, code 0 sets the category title and code 3 marks a
 * failed page load.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.app.utils.DataStatusViewUtils;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.presenter.ArticleChooseFragmentPresenter;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.adapter.ArticleChooseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.greenrobot.eventbus.EventBus;

public class ArticleChooseFragment extends BaseFragment<ArticleChooseFragmentPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * tab_id, cate_id and isCate come from the arguments in onCreate, and stay 0/false when no
     * arguments were set.
     */
    private int tab_id;
    private int cate_id;
    private boolean isCate;
    private List<AdGet.DataBean> dataBeans;
    private ArticleChooseAdapter articleAdapter;
    /**
     * Passed as the third request argument on every refresh and page load; nothing in this class
     * reassigns it.
     */
    private String lastnews_sort = "";
    /**
     * The entry the user picked; it stays null until a child click, and onViewClicked ignores the
     * confirm button while it is null.
     */
    private AdGet.DataBean dataBean;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.btnSure)
    Button btnSure;
    Unbinder unbinder;
    private View mInflate;
    @BindView(R.id.viewHeader)
    RelativeLayout viewHeader;
    @BindView(R.id.textNew)
    TextView textNew;
    @BindView(R.id.textCate)
    TextView textCate;

    /**
     * The argument keys written here must match the ones onCreate reads back.
     */
    public static ArticleChooseFragment newInstance(int tab_id, int cate_id, boolean isCate) {
        ArticleChooseFragment fragment = new ArticleChooseFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tab_id);
        args.putInt("cate_id", cate_id);
        args.putBoolean("isCate", isCate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tab_id = getArguments().getInt("tab_id", 0);
            cate_id = getArguments().getInt("cate_id", 0);
            isCate = getArguments().getBoolean("isCate", false);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated; it is detached from any
        // old parent first, because a view with a parent cannot be added to another container.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_article_choose, container, false);
        }
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        // The binding is redone on each view creation and released in onDestroyView.
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (isCate)
            viewHeader.setVisibility(View.VISIBLE);
        swipeLayout.setOnRefreshListener(this);
        // articleAdapter is created in obtainPresenter, so that call must come before initData or
        // this line receives null.
        mRecyclerView.setAdapter(articleAdapter);
        articleAdapter.setEmptyView(DataStatusViewUtils.getView(Objects.requireNonNull(getActivity()), DataStatusViewUtils.DATA_EMPTY, "", null));
        articleAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Page loads pass false and refreshes pass true, with otherwise identical arguments.
        articleAdapter.setOnLoadMoreListener(() -> {
            mPresenter.adGet(Message.obtain(ArticleChooseFragment.this, new Object[]{tab_id, cate_id, lastnews_sort}), false);
        }, mRecyclerView);
        // The spinner is shown before the first request; hideLoading turns it off when the
        // presenter finishes.
        swipeLayout.setRefreshing(true);
        onRefresh();
        articleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every flag is cleared before one is set, so at most one entry is chosen; setNewData
            // then redraws the rows.
            for(AdGet.DataBean dataBean:dataBeans){
                dataBean.setIsChoose(false);
            }
            // The adapter position is used as an index into dataBeans, the list shared with the
            // presenter, so the two lists are expected to line up.
            dataBeans.get(position).setIsChoose(true);
            articleAdapter.setNewData(dataBeans);
            dataBean = dataBeans.get(position);
            btnSure.setEnabled(true);
            btnSure.setText("选好了，去分享");
        });
        articleAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyWebViewActivity.startMyWebViewActivity(mContext, dataBeans.get(position).getUrl_title(), dataBeans.get(position).getUrl());
        });
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public ArticleChooseFragmentPresenter obtainPresenter() {
        // The adapter starts with its own empty list, while dataBeans goes to the presenter
        // together with the adapter.
        articleAdapter = new ArticleChooseAdapter(R.layout.item_article_choose, new ArrayList<>());
        dataBeans = new ArrayList<>();
        return new ArticleChooseFragmentPresenter(ArtUtils.obtainAppComponentFromContext(mContext), dataBeans, articleAdapter);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        swipeLayout.setRefreshing(false);
        // Turns load-more back on after onRefresh disabled it.
        articleAdapter.setEnableLoadMore(true);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message m) {
        Preconditions.checkNotNull(m);
        switch (m.what) {
            case -2:
                break;
            case -1:
                break;
            case 0:
                // For code 0, the presenter sends the category name as the message object.
                String cate_name = (String) m.obj;
                textCate.setText(cate_name);
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                articleAdapter.loadMoreFail();
                break;
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while a refresh runs, so a page request cannot overlap it;
        // hideLoading enables it again.
        articleAdapter.setEnableLoadMore(false);
        mPresenter.adGet(Message.obtain(ArticleChooseFragment.this, new Object[]{tab_id, cate_id, lastnews_sort}), true);
    }

    @OnClick({R.id.viewNew, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.viewNew:
                onRefresh();
                break;
            case R.id.btnSure:
                // Confirm does nothing until an entry has been chosen.
                if(dataBean==null)
                    return;
                EventBus.getDefault().post(new BaseEvent("ArticleData", dataBean));
                // Throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).finish();
                break;
        }
    }


}
