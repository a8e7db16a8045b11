/*
 * Shows a paged, pull-to-refresh article list with a horizontal row of sort options, an optional
 * category header and a footer with writing actions. Each refresh or page request sends the
 * presenter tab_id, cate_id and lastnews_sort. Picking a sort option or another tab changes one of
 * these values and then refreshes. In handleMessage, code 0 stores the AdGet response: its sort
 * list fills the sort row and its tab list fills the tab picker. Code 3 marks a failed page.
 * Tapping an item opens its share page. The extension child posts the entry as a sticky event and
 * then starts the publish screen, which can receive it after subscribing.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.decoration.DividerDecoration;
import cn.zennevan.www.app.dialogs.ShowListItemDialog;
import cn.zennevan.www.app.dialogs.WriteArticleDialog;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.app.utils.DataStatusViewUtils;
import cn.zennevan.www.app.utils.DpUtils;
import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.presenter.ArticleFragmentPresenter;
import cn.zennevan.www.mvp.ui.activity.ArticledraftActivity;
import cn.zennevan.www.mvp.ui.activity.DraftSaveActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.PublicAcBuildActivity;
import cn.zennevan.www.mvp.ui.activity.PublishTasksActivity;
import cn.zennevan.www.mvp.ui.adapter.ArticleAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.greenrobot.eventbus.EventBus;

public class ArticleFragment extends BaseFragment<ArticleFragmentPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {
    private int tab_id;
    private int cate_id;
    /**
     * isCate shows the header and isMy shows the footer; both default to false when no arguments
     * were given.
     */
    private boolean isCate;
    private boolean isMy;
    private List<AdGet.DataBean> dataBeans;
    private ArticleAdapter articleAdapter;
    /**
     * Holds the value of the chosen sort option and is sent as the third request argument; it
     * stays empty until an option is picked.
     */
    private String lastnews_sort = "";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    Unbinder unbinder;
    private View mInflate;
    @BindView(R.id.viewHeader)
    RelativeLayout viewHeader;
    @BindView(R.id.textCate)
    TextView textCate;
    /**
     * Bound to viewNewLL; it holds the horizontal sort row and is also a click target in
     * onViewClicked.
     */
    @BindView(R.id.viewNewLL)
    RecyclerView cateLL;
    @BindView(R.id.viewFooter)
    View viewFooter;
    @BindView(R.id.btnArticle)
    Button btnArticle;
    /**
     * The container passed to ShowListItemDialog when the tab picker opens.
     */
    @BindView(R.id.showDialogChangeLL)
    FrameLayout showDialogChangeLL;
    /**
     * Read from the "IS_CHOOSE" argument and passed to the adapter's constructor.
     */
    boolean isChoose;

    public static ArticleFragment newInstance(int tab_id, int cate_id, boolean isCate, boolean isMy, boolean isChoose) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tab_id);
        args.putInt("cate_id", cate_id);
        args.putBoolean("isCate", isCate);
        args.putBoolean("isMy", isMy);
        args.putBoolean("IS_CHOOSE", isChoose);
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
            isMy = getArguments().getBoolean("isMy", false);
            isChoose = getArguments().getBoolean("IS_CHOOSE", false);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused across view recreation and detached from any old parent
        // before it is returned, since a view can have only one parent.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_article, container, false);
        }
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        cateLL.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        (sortAdapter = new BaseQuickAdapter<AdGet.SortBean, BaseViewHolder>(R.layout.item_cate_fragment_article) {
            @Override
            protected void convert(BaseViewHolder helper, AdGet.SortBean item) {
                helper.setText(R.id.text, "" + item.getN());
                helper.setTextColor(R.id.text, Color.parseColor(item.getAct() == 1 ? "#26A51C" : "#222222"));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped option's value and reloads from the first page with it, for
                // example the option at position 2 supplies getData().get(2).getV().
                lastnews_sort = sortAdapter.getData().get(position).getV();
                onRefresh();
            }
        });
        cateLL.setAdapter(sortAdapter);

        if (isCate)
            viewHeader.setVisibility(View.VISIBLE);
        else
            viewHeader.setVisibility(View.GONE);
        if (isMy)
            viewFooter.setVisibility(View.VISIBLE);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.textSeven));
        DividerDecoration divider = new DividerDecoration(ContextCompat.getColor(mContext, R.color.lineSecond), (int) DpUtils.convertDpToPixel(1, mContext));
        // initData runs again on the retained view, so this check keeps the divider from being
        // added once per run.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(articleAdapter);
        articleAdapter.setLoadMoreView(new CustomLoadMoreView());
        articleAdapter.setEmptyView(DataStatusViewUtils.getView(getActivity(), DataStatusViewUtils.DATA_EMPTY, "", null));
        // Page loads pass false and refreshes pass true, with the same three arguments.
        articleAdapter.setOnLoadMoreListener(() -> {
            mPresenter.adGet(Message.obtain(ArticleFragment.this, new Object[]{tab_id, cate_id, lastnews_sort}), false);
        }, mRecyclerView);
        swipeLayout.setRefreshing(true);
        onRefresh();
        articleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.textExtension:
                        // Rows are looked up in articleAdapter.getData() by position.
                        AdGet.DataBean dataBean = articleAdapter.getData().get(position);
                        // A sticky post stays stored by EventBus, so a subscriber that registers
                        // after this call still receives it.
                        EventBus.getDefault().postSticky(new BaseEvent("ArticleData", dataBean));
                        PublishTasksActivity.startPublishTasksActivity(getActivity());
                        break;
                    case R.id.textTask:
                        // Reuses the dataBean local declared in the case above, which is still in
                        // scope within the switch.
                        dataBean = articleAdapter.getData().get(position);
                        MyWebViewActivity.startShareMyWebViewActivity(getActivity(), dataBean.getUrl_title() + "", dataBean.getUrl() + "", dataBean.getId(), "", "", "", dataBean.getImg());
                        break;
                }
            }
        });
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdGet.DataBean dataBean = articleAdapter.getData().get(position);
                MyWebViewActivity.startShareMyWebViewActivity(getActivity(), dataBean.getUrl_title() + "", dataBean.getUrl() + "", dataBean.getId(), "", "", "", dataBean.getImg());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list from the first page every time the fragment resumes.
        onRefresh();
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public ArticleFragmentPresenter obtainPresenter() {
        dataBeans = new ArrayList<>();
        // The cast holds because dataBeans was just created as an ArrayList; the presenter
        // receives only the adapter.
        articleAdapter = new ArticleAdapter(R.layout.item_article,(ArrayList<AdGet.DataBean>) dataBeans,isChoose);
        return new ArticleFragmentPresenter(ArtUtils.obtainAppComponentFromContext(mContext), articleAdapter);
    }

    @Override
    public void showLoading() {
        // Any exception here, such as swipeLayout being null after unbind, is printed and ignored.
        try {
            LoadingDialogUtils.showLoading(getContext());
            swipeLayout.setRefreshing(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideLoading() {
        try {
            LoadingDialogUtils.dismissLoadDialog();
            swipeLayout.setRefreshing(false);
            // Turns load-more back on after onRefresh disabled it.
            articleAdapter.setEnableLoadMore(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                try {
                    // Stored so the tab picker in onViewClicked can use the tab list later; until
                    // the first code-0 reply it stays null.
                    adGet = (AdGet) m.obj;
                    String cate_name = adGet.getCate_name();
                    textCate.setText(cate_name);
                    if (adGet.getSort() != null && adGet.getSort().size() > 0) {
                        for (int i = 0; i < adGet.getSort().size(); i++) {
                            AdGet.SortBean sortBean = adGet.getSort().get(i);
                            if (sortBean.getAct() == 1) {
                                break;
                            }
                        }

                    }
                    // Refills the sort row from the response, which also redraws which option is
                    // active.
                    sortAdapter.setNewData(adGet.getSort());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                // A failed page request shows the load-more failure state so the user can retry.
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
        // Load-more is off during a refresh, so page requests cannot overlap it; hideLoading
        // enables it again.
        articleAdapter.setEnableLoadMore(false);
        mPresenter.adGet(Message.obtain(ArticleFragment.this, new Object[]{tab_id, cate_id, lastnews_sort}), true);
    }

    @OnClick({R.id.btnArticle, R.id.btnDraft, R.id.viewNewLL})
    public void onViewClicked(View view) {
        // Each of the three clicks goes through this check first; when it fails, the dialog from
        // ProjectUtils.showRenZhengDialg is shown instead.
        if (!ProjectSPUtils.getIsV()) {
            ProjectUtils.showRenZhengDialg(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.btnDraft:
                startActivity(new Intent(getActivity(), ArticledraftActivity.class));
                break;
            case R.id.btnArticle:
                // The dialog offers two choices, each of which opens its own screen and then
                // dismisses the dialog.
                WriteArticleDialog dialog = new WriteArticleDialog(mContext);
                dialog.setmDialogClick(new WriteArticleDialog.DialogClick() {
                    @Override
                    public void clickYuanChuang() {
                        Intent intent = new Intent(getActivity(), DraftSaveActivity.class);
                        intent.putExtra("type", DraftSaveActivity.Companion.getYUANCANG());
                        startActivity(intent);
                        dialog.dismiss();
                    }
                    @Override
                    public void clickzhuanfa() {
                        startActivity(new Intent(getActivity(), PublicAcBuildActivity.class));
                        dialog.dismiss();
                    }
                });

                // Shown through XPopup with moveUpToKeyboard off, so the dialog does not shift
                // when a keyboard appears.
                new XPopup
                        .Builder(mContext)
                        .moveUpToKeyboard(false)
                        .asCustom(dialog)
                        .show();
                break;
            case R.id.viewNewLL:
                // The picker needs the tab list from a code-0 reply; without it a toast is shown
                // and nothing opens.
                if(adGet==null||adGet.getTab()==null){
                    ToastUtils.showShort("数据获取失败");
                    return;
                }
                // Builds one entry per tab in response order, checking the entry whose act is 1.
                List<ShowListItemDialog.ShowListItemBean> titleList = new ArrayList<>();
                for(int i=0;i<adGet.getTab().size();i++){
                    ShowListItemDialog.ShowListItemBean item = new ShowListItemDialog.ShowListItemBean(adGet.getTab().get(i).getName());
                    if(adGet.getTab().get(i).getAct()==1){
                        item.setCheck(true);
                    }
                    titleList.add(item);
                }
                ShowListItemDialog showDialog = new ShowListItemDialog(showDialogChangeLL,getActivity(), titleList);
                showDialog.showDialog(cateLL, new ShowListItemDialog.ChooseEndCallBack() {
                    @Override
                    public void chooseEndCallBack(String s) {
                        // The choice is matched back by name and the first match wins; with tabs A
                        // (id 3) and B (id 7), picking B sets tab_id to 7, closes the dialog and
                        // refreshes. If no name matches, nothing changes.
                        for(int i=0;i<adGet.getTab().size();i++){
                            if(s.equals(adGet.getTab().get(i).getName())){
                                tab_id = adGet.getTab().get(i).getId();
                                showDialog.disDialog();
                                onRefresh();
                                return;
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * The latest code-0 response; it supplies both the sort row and the tab list.
     */
    AdGet adGet;
    /**
     * Adapter for the horizontal sort row, created in initData.
     */
    BaseQuickAdapter<AdGet.SortBean, BaseViewHolder> sortAdapter;
}
