/*
 * Shows the posters of one category in a three-column grid with pull-to-refresh and load-more. The
 * presenter receives the list adapter in obtainPresenter and fills it. This activity only starts
 * requests, passing cate_id with true for a first load or refresh and false for the next page, and
 * stops the spinner in hideLoading. Tapping a poster opens the editor with its id, and a new
 * intent switches to another category in place.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.decoration.SpaceDecoration;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.app.utils.DpUtils;
import cn.zennevan.www.mvp.model.entity.PosterCate;
import cn.zennevan.www.mvp.presenter.MainPosterListPresenter;
import cn.zennevan.www.mvp.ui.adapter.MainPosterListAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Objects;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MainPosterListActivity extends BaseActivity<MainPosterListPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private MainPosterListAdapter mainPosterAdapter;
    private SpaceDecoration spaceDecoration;
    /**
     * Category id from the intent extra; onNewIntent replaces it, and every request sends it.
     */
    private String cate_id;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main_poster_list; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_BarView))
                .barColor("#ffffff")
                .init();//解决状态栏颜色问题
        // The title extra is required, since replace throws on a missing one; carriage returns and
        // line feeds are removed from it.
        setTitle(getIntent().getStringExtra("title").replace("\n", "").replace("\r", ""));
        cate_id = getIntent().getStringExtra("cate_id");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        initRecycle();
        mRecyclerView.setAdapter(mainPosterAdapter);

        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.textSeven));
        swipeLayout.setOnRefreshListener(this);
        // The spinner is shown before the first request and stays until hideLoading turns it off.
        swipeLayout.setRefreshing(true);

        //设置上拉加载更多被触发时监听器。
        mainPosterAdapter.setLoadMoreView(new CustomLoadMoreView());//自定义加载项
        // Next-page request: the same cate_id with false, where onRefresh sends true.
        mainPosterAdapter.setOnLoadMoreListener(() -> mPresenter.posterCate(Message.obtain(this, new Object[]{cate_id}), false), mRecyclerView);
        onRefresh();

        mainPosterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // requireNonNull throws if the adapter has no item at the tapped position; the
                // item is cast to PosterCate.DataBean for its id.
                EditPosterActivity.startEditPosterActivity(MainPosterListActivity.this, ((PosterCate.DataBean) Objects.requireNonNull(mainPosterAdapter.getItem(position))).getId());
            }
        });

    }
    /**
     * Another category replaces the title and reloads the list from its first page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing title throws after cate_id is already replaced, so the refresh is skipped and
        // the error is only printed.
        try {
            cate_id = intent.getStringExtra("cate_id");
            setTitle(intent.getStringExtra("title").replace("\n", "").replace("\r", ""));
            swipeLayout.setRefreshing(true);
            onRefresh();
        } catch (Exception e){
            e.printStackTrace();
        }
        LogUtils.e("onNewIntent cate_id:" + cate_id);
    }
    @Override
    public MainPosterListPresenter obtainPresenter() {
        // The adapter is made here because the presenter takes it in its constructor; initData
        // attaches this same instance to the RecyclerView, so it relies on this method running
        // first.
        mainPosterAdapter = new MainPosterListAdapter(R.layout.item_main_poster, new ArrayList<>());
        return new MainPosterListPresenter(ArtUtils.obtainAppComponentFromContext(this), mainPosterAdapter);
    }
    @Override
    public void hideLoading() {
        // Stops the spinner started by initData, onNewIntent or a pull.
        swipeLayout.setRefreshing(false);
    }

    /**
     * The null check keeps the 8dp spacing decoration from being added more than once.
     */
    private void initRecycle() {
        if (spaceDecoration == null) {
            spaceDecoration = new SpaceDecoration((int) DpUtils.convertDpToPixel(8, this));
            mRecyclerView.addItemDecoration(spaceDecoration);
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Preconditions.checkNotNull(msg);
        switch (msg.what) {
            case 0:

                break;
            case 1:

                break;
        }
    }


    @Override
    public void showLoading() {

    }


    @Override
    public void onRefresh() {
        // true marks a load from the first page, used by the first load, pull-to-refresh and
        // onNewIntent.
        mPresenter.posterCate(Message.obtain(this, new Object[]{cate_id}), true);
    }
    public static void startMainPosterListActivity(Context context, String title, String cate_id) {
        Intent intent = new Intent(context, MainPosterListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cate_id", cate_id);
        context.startActivity(intent);
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
     */
    public static void startMainPosterListActivityNewTask(Context context, String title, String cate_id) {
        Intent intent = new Intent(context, MainPosterListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cate_id", cate_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }
}
