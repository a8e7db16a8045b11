/*
 * Shows a paged, pull-to-refresh list of goods that can be filtered by category and sort order.
 * Each request passes the current `cateId` and `sort` to `GoodsListPresenter.goodsIndex`, which is
 * given the adapter directly, and replies through `handleMessage` with the category and sort
 * options. Choosing an option in a `ShowListItemDialog` updates the filter and triggers a refresh.
 * Item buttons open a poster screen or hand the item to `PublishTasksActivity` through a sticky
 * EventBus event.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.dialogs.ShowListItemDialog;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.mvp.model.entity.GoodsIndex;
import cn.zennevan.www.mvp.presenter.GoodsListPresenter;
import cn.zennevan.www.mvp.ui.adapter.GoodsListAdapter;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.greenrobot.eventbus.EventBus;

public class GoodsListActivity extends BaseActivity<GoodsListPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Backing list shared with `goodsListAdapter`, which the presenter receives as well.
     */
    private List<GoodsIndex.DataBean> dataBeans =new ArrayList();
    @BindView(R.id.textSort)
    TextView textSort;
    @BindView(R.id.textCate)
    TextView textCate;
    @BindView(R.id.viewTime)
    LinearLayout viewTime;
    @BindView(R.id.viewAll)
    LinearLayout viewAll;

    /**
     * Options from the latest `goodsIndex` response, used to build the filter dialogs and map a
     * chosen name back to its id or value.
     */
    private List<GoodsIndex.CateBean> cateBeans=new ArrayList<>();
    private List<GoodsIndex.SortBean> sortBeans=new ArrayList<>();

    /**
     * Current filter; 0 and the empty string are sent on the first load before any option is
     * chosen.
     */
    private int cateId = 0;
    private String sort = "";

    private GoodsListAdapter goodsListAdapter;
    @BindView(R.id.showDialogChangeLL)
    FrameLayout showDialogChangeLL;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("商品列表");
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // `goodsListAdapter` is created in `obtainPresenter`, so this code relies on that method
        // having run first.
        mRecyclerView.setAdapter(goodsListAdapter);
        swipeLayout.setOnRefreshListener(this);
        goodsListAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests the next page with the same filter, passing `false`, whereas
        // `onRefresh` passes `true`.
        goodsListAdapter.setOnLoadMoreListener(() -> mPresenter.goodsIndex(Message.obtain(GoodsListActivity.this, new Object[]{cateId, sort}), false), mRecyclerView);
        // Shows the spinner by hand because calling `onRefresh` directly does not display it.
        swipeLayout.setRefreshing(true);
        onRefresh();
        goodsListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_starts) {//海报
                Intent intent = new Intent(this, AdgetgoodsPosterActivity.class);
                intent.putExtra("id", "" + goodsListAdapter.getData().get(position).getId());
                startActivity(intent);

            } else if (view.getId() == R.id.btnTask) {//任务
                GoodsIndex.DataBean dataBean = goodsListAdapter.getData().get(position);
                // Sticky posting keeps the event available so the task screen can receive the item
                // even after it registers for events later than this post.
                EventBus.getDefault().postSticky(new BaseEvent("GoodsGet", dataBean));
                PublishTasksActivity.startPublishTasksActivity(this);
            }
        });
    }

    @Override
    public GoodsListPresenter obtainPresenter() {
        // The adapter is built here, not in `initData`, because the presenter constructor needs
        // it.
        goodsListAdapter = new GoodsListAdapter(R.layout.item_goods_list_new, dataBeans);
        return new GoodsListPresenter(ArtUtils.obtainAppComponentFromContext(this), goodsListAdapter);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                GoodsIndex goodsIndex = (GoodsIndex) message.obj;
                if (goodsIndex != null) {
                    // Both option lists are replaced rather than appended. The label shows the
                    // entry with `act == 1`; if several are marked the last one wins, and if none
                    // is marked the label keeps its old text.
                    cateBeans.clear();
                    cateBeans.addAll(goodsIndex.getCate());
                    for (GoodsIndex.CateBean bean : cateBeans) {
                        if (bean.getAct()==1) {
                            textCate.setText(bean.getName());
                        }
                    }
                    sortBeans.clear();
                    sortBeans.addAll(goodsIndex.getSort());
                    for (GoodsIndex.SortBean bean : sortBeans) {
                        if (bean.getAct()==1) {
                            textSort.setText(bean.getN());
                        }
                    }


                }
                break;
            default:
                break;
        }
    }

    public static void startGoodsListActivity(Context context) {
        context.startActivity(new Intent(context, GoodsListActivity.class));
    }

    public static void startGoodsListActivityNewTask(Context context) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        // Needed when the context is not an Activity, because starting an activity from such a
        // context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Reloads the first page with the current filter; the presenter decides what `true` means
        // for the list.
        mPresenter.goodsIndex(Message.obtain(this, new Object[]{cateId, sort}), true);
    }

    @OnClick({R.id.viewAll, R.id.viewTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.viewAll:
                ArrayList<ShowListItemDialog.ShowListItemBean> showListItemBeans = new ArrayList<>();
                // Defaults to 0, so the first category is checked when none is marked active. For
                // example, with three categories where only the third has `act == 1`, `index`
                // becomes 2 and only that row is checked.
                int index=0;
                for (int i = 0; i < cateBeans.size(); i++) {
                    ShowListItemDialog.ShowListItemBean showListItemBean = new ShowListItemDialog.ShowListItemBean(cateBeans.get(i).getName());
                    if (cateBeans.get(i).getAct()==1) {
                        index=i;
                    }
                    showListItemBeans.add(showListItemBean);
                }
                for (int i = 0; i < showListItemBeans.size(); i++) {
                    if (i==index) {
                        showListItemBeans.get(i).setCheck(true);
                    }else {
                        showListItemBeans.get(i).setCheck(false);
                    }
                }

                ShowListItemDialog showDialog = new ShowListItemDialog(showDialogChangeLL, this, showListItemBeans);
                showDialog.showDialog(viewTime, new ShowListItemDialog.ChooseEndCallBack() {
                    @Override
                    public void chooseEndCallBack(String s) {
                        for (int i1 = 0; i1 < cateBeans.size(); i1++) {
                            // Matches the chosen name against category names to find its id, so
                            // two categories with the same name would both trigger a refresh and
                            // the later one's id would remain.
                            try {
                                if (cateBeans.get(i1).getName().equals(s)) {
                                    cateId = cateBeans.get(i1).getId();
                                    onRefresh();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showDialog.disDialog();
                        }
                    }
                });
                break;

            case R.id.viewTime: //按时间
                ArrayList<ShowListItemDialog.ShowListItemBean> showListItemBeans2 = new ArrayList<>();
                for (int i = 0; i < sortBeans.size(); i++) {
                    ShowListItemDialog.ShowListItemBean showListItemBean = new ShowListItemDialog.ShowListItemBean(sortBeans.get(i).getN());
                    if (sortBeans.get(i).getAct()==1) {
                        // Unlike the category dialog, there is no default: if no sort option has
                        // `act == 1`, no row is checked.
                        showListItemBean.setCheck(true);
                    }
                    showListItemBeans2.add(showListItemBean);
                }

                ShowListItemDialog showDialog2 = new ShowListItemDialog(showDialogChangeLL, this, showListItemBeans2);
                showDialog2.showDialog(viewTime, new ShowListItemDialog.ChooseEndCallBack() {
                    @Override
                    public void chooseEndCallBack(String s) {
                        for (int i1 = 0; i1 < sortBeans.size(); i1++) {
                            try {
                                String sortValue = "";
                                if (sortBeans.get(i1).getN().equals(s)) {
                                    sortValue = sortBeans.get(i1).getV();
                                }
                                // Only a matching option with a non-empty value changes the sort.
                                // The label is updated right away here, while the category label
                                // waits for the refreshed response.
                                if (!StringUtils.isEmpty(sortValue)) {
                                    sort = sortValue;
                                    textSort.setText(s);
                                    onRefresh();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showDialog2.disDialog();
                        }
                    }
                });
                break;

            default:
                break;
        }
    }
}
