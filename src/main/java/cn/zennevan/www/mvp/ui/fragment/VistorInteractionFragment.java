/*
 * Shows a pull-to-refresh, load-more list of visitor trail records for one id and opens whatever a
 * tapped record points to. The id arrives through the fragment arguments. obtainPresenter builds
 * the adapter and hands it to the presenter along with the app component. initData wires the list,
 * header, refresh and load-more callbacks and then starts the first load; refresh and load-more
 * each call the presenter's radarInfo with the id. A tap dispatches on the record's jump type: a
 * video record is fetched through the repository and played, and article and web records open
 * their own screens.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.tencent.qcloud.xiaoshipin.mainui.list.TCVideoInfo;
import cn.tencent.qcloud.xiaoshipin.play.TCVodPlayerActivity;
import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.app.net.response.VideoshareDetailsResponse;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GoodsGet;
import cn.zennevan.www.mvp.model.entity.RadarInfo;
import cn.zennevan.www.mvp.presenter.VistorInteractionPresenter;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.ReadlogActivity;
import cn.zennevan.www.mvp.ui.adapter.VisitorTrailAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VistorInteractionFragment extends BaseFragment<VistorInteractionPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the "id" argument in onCreate and null when no arguments were set; every radarInfo
     * call sends it unchanged.
     */
    private String id;
    /**
     * Created in obtainPresenter and shared with the presenter. initData configures it, so
     * obtainPresenter must run before initData or the adapter calls there fail on null.
     */
    private VisitorTrailAdapter visitorTrailAdapter;
    /**
     * Root view kept across view recreation so the same layout is reused rather than inflated
     * again.
     */
    private View mInflate;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Stores the id in the arguments bundle, so onCreate can read it back even after the system
     * recreates the fragment.
     */
    public static VistorInteractionFragment newInstance(String id) {
        VistorInteractionFragment fragment = new VistorInteractionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id stays null and is wrapped as null in the messages sent to the
        // presenter.
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_vistor_interaction, container, false);
        }
        // A View can have only one parent, and the cached view may still be attached to an earlier
        // container, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
        {
            // A fresh header view is inflated each time; removing old headers first keeps exactly
            // one header when initData runs again on the same adapter.
            View header = View.inflate(mContext, R.layout.view_header_18dp, null);
            visitorTrailAdapter.removeAllHeaderView();
            visitorTrailAdapter.addHeaderView(header);
        }
        mRecyclerView.setAdapter(visitorTrailAdapter);
        visitorTrailAdapter.setLoadMoreView(new CustomLoadMoreView());
        swipeLayout.setOnRefreshListener(this);
        // The spinner shows at once and stays until hideLoading turns it off.
        swipeLayout.setRefreshing(true);
        // Load-more passes false as the second radarInfo argument while refresh passes true; both
        // send the same id in a Message that names this fragment as the target.
        visitorTrailAdapter.setOnLoadMoreListener(() -> {
            mPresenter.radarInfo(Message.obtain(VistorInteractionFragment.this, new Object[]{id}), false);
        }, mRecyclerView);
        visitorTrailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RadarInfo.DataBean dataBean = visitorTrailAdapter.getData().get(position);
                // Jump type 1 plays a video, 2 and 4 open a web page, 3 opens an article screen,
                // and any other value does nothing.
                switch (dataBean.getJump_type()) {
                    case 1:
                        // The details request subscribes on the io scheduler, is retried by
                        // RetryWithDelay with the configured count and delay, and delivers on the
                        // main thread. The second subscribeOn sits below doOnSubscribe, so
                        // showLoading runs on the main thread. doFinally calls hideLoading after
                        // success or error, and errors go to the app's rxErrorHandler.
                        ArtUtils.obtainAppComponentFromContext(mContext)
                                .repositoryManager()
                                .createRepository(CommonRepository.class)
                                .VideoshareDetails("" + dataBean.getOther()).subscribeOn(Schedulers.io())
                                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                                .doOnSubscribe(disposable -> showLoading())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doFinally(() -> hideLoading())
                                .subscribe(new ErrorHandleSubscriber<VideoshareDetailsResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                                    @Override
                                    public void onNext(VideoshareDetailsResponse mdata) {
                                        // Any exception here, such as a null data, is printed and
                                        // reported with a toast, and the player does not open.
                                        try {

                                            // The list holds the single video built from the
                                            // response, with fields the response lacks set to
                                            // empty strings; the "" + prefix turns a value into
                                            // text and a null into "null".
                                            ArrayList<TCVideoInfo> list = new ArrayList<>();
                                            VideoshareDetailsResponse.DataBean data = mdata.getData();
                                            TCVideoInfo item = new TCVideoInfo();
                                            item.review_status = 1;
                                            item.userid = "";
                                            item.groupid = "";
                                            item.viewerCount = data.views_num;
                                            item.likeCount = data.like_num;
                                            item.share_num = data.share_num;
                                            item.str = data.str;//分享文本
                                            item.title = "" + data.title;
                                            item.playurl = "" + data.video;
                                            item.fileid = "";
                                            item.nickname = "" + data.user_name;
                                            item.user_company_name = "" + data.user_company_name;
                                            item.headpic = "" + data.user_pic;
                                            item.frontcover = "";
                                            item.location = "";
                                            item.avatar = "";
                                            item.createTime = "";
                                            item.startTime = "";
                                            item.can_delete = data.can_delete;
                                            item.is_boss = data.is_boss;
                                            // Takes the id from the tapped record, not from the
                                            // response.
                                            item.id = "" + dataBean.getItem_id();
                                            item.goods_list = new ArrayList<>();
                                            // A missing or failing goods list only prints the
                                            // error, and the video still opens with whatever goods
                                            // were added before the failure.
                                            try {
                                                for (int i = 0; i < data.goods_list.size(); i++) {
                                                    VideoshareDetailsResponse.DataBean.GoodsListBean goodsListBean = data.goods_list.get(i);
                                                    // Inside this loop dataBean is the new goods entry,
                                                    // shadowing the tapped record; the response's
                                                    // reference field is stored as img_des.
                                                    GoodsGet.DataBean dataBean = new GoodsGet.DataBean();
                                                    dataBean.id = "" + goodsListBean.id;
                                                    dataBean.img = goodsListBean.img;
                                                    dataBean.title = goodsListBean.title;
                                                    dataBean.price = goodsListBean.price;
                                                    dataBean.img_des = goodsListBean.reference;
                                                    item.goods_list.add(dataBean);
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            list.add(item);
                                            // The player gets a one-item list at position 0, empty
                                            // category and sort strings and automatic list
                                            // fetching turned off, so it plays only this video;
                                            // request code 100 tags the result.
                                            Intent intent = new Intent(getActivity(), TCVodPlayerActivity.class);
                                            intent.putExtra("txlive_info_list", list);
                                            intent.putExtra("txlive_info_position", 0);
                                            intent.putExtra("TCLIVE_INFO_cate", "" + "");
                                            intent.putExtra("TCLIVE_INFO_sub_cate", "" + "");
                                            intent.putExtra("TCLIVE_INFO_sort", "" + "");
                                            intent.putExtra("TCLIVE_AUTO_GET_LIST", false);
                                            startActivityForResult(intent, 100);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showShort("数据请求失败");
                                        }
                                    }
                                });
                        break;
                    case 2:
                    case 4: {

                        // Types 2 and 4 share this branch and pass the record's url title and url
                        // as the page title and address.
                        MyWebViewActivity.startMyWebViewActivity(getActivity(), dataBean.getUrl_title(), dataBean.getUrl());
                    }
                    break;
                    case 3: {

                        // Passes the record's other value as the article id, an empty second
                        // argument, a fixed title and the record url.
                        ReadlogActivity.Companion.startReadlogActivity(mContext, "" + dataBean.getOther(), "", "文章详情", dataBean.getUrl());
                    }

                    break;
                    default:
                        break;
                }
            }
        });
        // Starts the first load once everything is wired; the swipe gesture calls the same method.
        onRefresh();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public VistorInteractionPresenter obtainPresenter() {
        visitorTrailAdapter = new VisitorTrailAdapter(R.layout.item_trail, new ArrayList<>());
        return new VistorInteractionPresenter(ArtUtils.obtainAppComponentFromContext(mContext), visitorTrailAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the spinner started in initData or by a swipe, including after the video details
        // request in doFinally.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        // No message codes are handled, so every message falls to the default branch.
        Preconditions.checkNotNull(message);

        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads from the start: true marks a refresh, as opposed to the false that load-more
        // sends.
        mPresenter.radarInfo(Message.obtain(VistorInteractionFragment.this, new Object[]{id}), true);
    }
}
