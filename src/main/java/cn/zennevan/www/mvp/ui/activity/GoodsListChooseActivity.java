/*
 * Lets the user pick goods from a paged, pull-to-refresh list and hands the choice back to the
 * caller through EventBus. Both the swipe gesture and load-more call the presenter's goodsGet with
 * the current cateId and sort, and the two popup menus change those values and reload.
 * handleMessage receives the category and sort options and shows the active ones on the labels. A
 * boolean intent extra selects single or multiple choice, which decides how taps toggle the
 * isChoose flags and which event the confirm button posts.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.mvp.model.entity.GoodsGet;
import cn.zennevan.www.mvp.presenter.GoodsListChoosePresenter;
import cn.zennevan.www.mvp.ui.adapter.GoodsListChooseAdapter;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.greenrobot.eventbus.EventBus;

public class GoodsListChooseActivity extends BaseActivity<GoodsListChoosePresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.textSort)
    TextView textSort;
    @BindView(R.id.textCate)
    TextView textCate;

    /**
     * Passed to the adapter in obtainPresenter; later code reads the adapter's getData() rather
     * than this field.
     */
    private List<GoodsGet.DataBean> dataBeans = new ArrayList<>();
    /**
     * Replaced on each what == 0 message and used to build the popup menus, so a menu position is
     * an index straight into these lists.
     */
    private List<GoodsGet.CateBean> cateBeans = new ArrayList<>();
    private List<GoodsGet.SortBean> sortBeans = new ArrayList<>();

    private GoodsListChooseAdapter goodsListAdapter;
    /**
     * Filters sent with every goodsGet call; 0 and the empty string are their values until a menu
     * pick changes them.
     */
    private int cateId = 0;
    private String sort = "";

    /**
     * Intent extra key for the multi-choice flag; startGoodsListActivity writes it and initData
     * reads it, falling back to single choice when it is absent.
     */
    static final String GoodsListChooseActivityTYPE = "GoodsListChooseActivity";
    boolean isDoubleChoose;
    /**
     * The single-choice pick; it stays null until an item is tapped, and btnSure does nothing
     * while it is null.
     */
    private GoodsGet.DataBean dataBean;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_goods_list_choose;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.GoodsListTitleChoose);

        isDoubleChoose = getIntent().getBooleanExtra(GoodsListChooseActivityTYPE, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // goodsListAdapter is only assigned in obtainPresenter, so that must have run before this
        // point or the adapter and the listeners below would be null.
        mRecyclerView.setAdapter(goodsListAdapter);
        swipeLayout.setOnRefreshListener(this);
        goodsListAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more passes false where onRefresh passes true, with the same cateId and sort, so
        // the next page keeps the filters of the current list.
        goodsListAdapter.setOnLoadMoreListener(() -> mPresenter.goodsGet(Message.obtain(this, new Object[]{cateId, sort}), false), mRecyclerView);
        // The spinner is shown by hand because calling onRefresh directly does not start it;
        // hideLoading stops it.
        swipeLayout.setRefreshing(true);
        onRefresh();

        goodsListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Single choice clears every flag and then sets the tapped one, so exactly one item is
            // marked; for example, tapping position 2 after position 0 unmarks 0 and marks 2.
            if (!isDoubleChoose) {
                for (GoodsGet.DataBean bean : goodsListAdapter.getData()) {
                    bean.setIsChoose(false);
                }
                goodsListAdapter.getData().get(position).setIsChoose(true);
                dataBean = goodsListAdapter.getData().get(position);

                btnSure.setEnabled(true);
                btnSure.setText("选好了");
            } else {
                // Multi choice flips the tapped item's flag and then recounts the marked items, so
                // the button is enabled only while at least one item is marked.
                goodsListAdapter.getData().get(position).setIsChoose(!goodsListAdapter.getData().get(position).getIsChoose());
                List<GoodsGet.DataBean> dataBeanList = new ArrayList<>();
                for (int i = 0; i < goodsListAdapter.getData().size(); i++) {
                    if (goodsListAdapter.getData().get(i).getIsChoose()) {
                        dataBeanList.add(goodsListAdapter.getData().get(i));
                    }
                }
                if (dataBeanList.size() <= 0) {
                    btnSure.setEnabled(false);
                    btnSure.setText("请选择商品");
                } else {
                    btnSure.setEnabled(true);
                    btnSure.setText("选好了");
                }
            }
            // The whole list is redrawn because one tap can change the flag on every row.
            goodsListAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public GoodsListChoosePresenter obtainPresenter() {
        // The adapter is built here over dataBeans, so the presenter and this activity share one
        // instance.
        goodsListAdapter = new GoodsListChooseAdapter(R.layout.item_goods_list_choose, dataBeans);
        return new GoodsListChoosePresenter(ArtUtils.obtainAppComponentFromContext(this), goodsListAdapter);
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
        // Only the cate and sort lists of the GoodsGet are read here; a null obj leaves the
        // current options and labels unchanged.
        if (message.what == 0) {//货品
            GoodsGet goodsGet = (GoodsGet) message.obj;
            if (goodsGet != null) {
                cateBeans.clear();
                cateBeans.addAll(goodsGet.getCate());
                for (GoodsGet.CateBean cateBean : cateBeans) {
                    // The option with act 1 is the active one; if several have it the last one
                    // wins, and if none has it the label keeps its old text.
                    if (cateBean.getAct() == 1) {
                        textCate.setText(cateBean.getName());
                    }
                }
                sortBeans.clear();
                sortBeans.addAll(goodsGet.getSort());
                for (GoodsGet.SortBean sortBean : sortBeans) {
                    if (sortBean.getAct() == 1) {
                        textSort.setText(sortBean.getN());
                    }
                }
            }
        }
    }

    /**
     * Pass true to allow several goods to be chosen at once.
     */
    public static void startGoodsListActivity(Context context, boolean isChooseGoodsListActivity) {
        Intent intent = new Intent(context, GoodsListChooseActivity.class);
        intent.putExtra(GoodsListChooseActivityTYPE, isChooseGoodsListActivity);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        mPresenter.goodsGet(Message.obtain(this, new Object[]{cateId, sort}), true);
    }

    @OnClick({R.id.viewAll, R.id.viewTime, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.viewTime:
                // Labels are built in list order so the popup position indexes sortBeans directly;
                // with no options loaded yet the menu is empty.
                String[] sorts = new String[sortBeans.size()];
                for (int i = 0; i < sortBeans.size(); i++) {
                    sorts[i] = sortBeans.get(i).getN();
                }
                new XPopup.Builder(this)
                        .atView(viewTime)
                        .hasShadowBg(false) // 去掉半透明背景
                        .asAttachList(sorts, null,
                                (position, text) -> {
                                    // The option's v value, not its shown n label, becomes the
                                    // sort sent to goodsGet, and the list reloads from the start.
                                    sort = sortBeans.get(position).getV();
                                    onRefresh();
                                })
                        .show();
                break;
            case R.id.viewAll:
                String[] cates = new String[cateBeans.size()];
                for (int i = 0; i < cateBeans.size(); i++) {
                    cates[i] = cateBeans.get(i).getName();
                }
                new XPopup.Builder(this)
                        .atView(viewAll)
                        .hasShadowBg(false) // 去掉半透明背景
                        .asAttachList(cates, null,
                                (position, text) -> {
                                    // The chosen category id replaces cateId and the list reloads,
                                    // while sort keeps its current value.
                                    cateId = cateBeans.get(position).getId();
                                    onRefresh();
                                })
                        .show();
                break;
            case R.id.btnSure:
                // Single choice posts one DataBean under "GoodsGet", and multi choice posts a list
                // of every marked item under "GOODSGETList"; if nothing is chosen, nothing is
                // posted and the screen stays open.
                if (!isDoubleChoose) {
                    if (dataBean == null) {
                        return;
                    }
                    EventBus.getDefault().post(new BaseEvent("GoodsGet", dataBean));
                    finish();
                } else {
                    List<GoodsGet.DataBean> dataBeanList = new ArrayList<>();
                    for (int i = 0; i < goodsListAdapter.getData().size(); i++) {
                        if (goodsListAdapter.getData().get(i).getIsChoose()) {
                            dataBeanList.add(goodsListAdapter.getData().get(i));
                        }
                    }
                    if (dataBeanList.size() <= 0) {
                        return;
                    }
                    EventBus.getDefault().post(new BaseEvent("GOODSGETList", dataBeanList));
                    finish();
                }
                break;
        }
    }

    /**
     * The popups anchor to viewTime and viewAll, and btnSure's text and enabled state follow the
     * current selection.
     */
    @BindView(R.id.viewTime)
    LinearLayout viewTime;
    @BindView(R.id.viewAll)
    LinearLayout viewAll;
    @BindView(R.id.btnSure)
    Button btnSure;

}
