/*
 * Shows a bottom-anchored dialog with a live room's online audience, where tapping a user loads
 * that user's interaction history into a second list. onCreateView finds the views, and initView
 * builds the audience adapter and both trail adapters before it requests the first audience page
 * for live_id. A tap stores the user's uid and is_god flag, swaps which list is visible, attaches
 * the matching trail adapter and calls netWork, which requests godInfo or radarInfo on the same
 * flag. Both lists page the same way: a load-more flag picks append or replace, and the response's
 * page size decides when loading more ends. Each request shows a shared loading dialog on
 * subscribe and dismisses it when the stream finishes.
 */
package cn.zennevan.www.app.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.utils.DataStatusViewUtils;
import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GodInfo;
import cn.zennevan.www.mvp.model.entity.RadarInfo;
import cn.zennevan.www.mvp.ui.adapter.InteractionAdapter;
import cn.zennevan.www.mvp.ui.adapter.TCAudienceOnLineAdapter;
import cn.zennevan.www.mvp.ui.adapter.VistorInteractionAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.xiaozhibo.common.widget.AudienceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Bottom dialog listing a live room's online audience. Tapping a user swaps the list for that
 * user's interaction trail in the same dialog, and the back arrow swaps it back. The audience list
 * pages with audiencePage, the trail with curParge.
 */
public class AudienceUserDialog extends DialogFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Room id sent to live_getUserList; it is set by setLive_id or setUserList and read when
     * initView makes the first request.
     */
    String live_id;
    private TCAudienceOnLineAdapter mAudienceAvatarListAdapter;

    private List<AudienceInfo.UserInfo> userList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView rvTrail;
    /**
     * Uid and is_god flag of the last tapped user; netWork sends this uid and branches on whether
     * the flag equals "1".
     */
    private String mCurUid;
    private String mCurIsGod;
    private ImageView ivBack;
    private TextView tvTip;
    /**
     * One of these two adapters is attached to rvTrail at a time, chosen by mCurIsGod, and netWork
     * fills the same one it chose.
     */
    private InteractionAdapter interactionAdapter;
    private VistorInteractionAdapter vistorInteractionAdapter;
    /**
     * Shared empty-state view, set as the empty view on all three adapters whenever a fetch
     * returns nothing or fails.
     */
    private View noDataView;

    /**
     * Page number of the trail list; a tap resets it to 1 and each load-more request adds 1 before
     * fetching.
     */
    private int curParge = 1;
    private int audiencePage = 1;
    /**
     * True only while a load-more request is in flight; onNext reads it to append instead of
     * replace and then clears it.
     */
    private boolean isOnLoadMore;
    private boolean isAudienceOnLoadMore;
    private View emptyView;
    /**
     * Page sizes start at 10 and are overwritten by each successful response; a page shorter than
     * this is treated as the last one, e.g. pageSize 10 with 7 items calls loadMoreEnd.
     */
    private int PARGE_MAX_ROW = 10;
    private int AUDIENCE_PAGE_MAX_ROW = 10;
    /**
     * When this equals "1", tapping an audience row does nothing; it is also handed to the
     * audience adapter.
     */
    private String type;

    public String getLive_id() {
        return live_id;
    }

    /**
     * Resets audiencePage so a reused dialog starts again from the first audience page; call this
     * before the view is created, since initView reads type and live_id.
     */
    public void setLive_id(String live_id, String type) {
        this.live_id = live_id;
        this.type = type;
        audiencePage = 1;
    }

    /**
     * userList stays in the field until the next successful audience fetch replaces it with that
     * response's list.
     */
    public void setUserList(List<AudienceInfo.UserInfo> list, String live_id) {
        Log.e("111", "setUserList");
        this.userList = list;
        this.live_id = live_id;
    }

    /**
     * Fetches page audiencePage. isAudienceOnLoadMore decides whether the result is appended to
     * the list or replaces it.
     */
    private void getAudienceUserList(String live_id) {
        // Work runs on the io scheduler and retries with the delay settings in Constant; the later
        // subscribeOn(mainThread) makes the doOnSubscribe loading dialog start on the UI thread,
        // and observeOn(mainThread) lets onNext touch the adapter.
        ArtUtils.obtainAppComponentFromContext(getContext()).repositoryManager().createRepository(CommonRepository.class).live_getUserList(live_id, audiencePage).subscribeOn(Schedulers.io()).retryWhen(
                new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)).doOnSubscribe(disposable -> {
            enableswipeLayout();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            disenableswipeLayout();
        }).subscribe(new ErrorHandleSubscriber<AudienceInfo>(ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler()) {
            @Override
            public void onNext(AudienceInfo baseBean) {
                try {
                    // Only status 1 counts as success; a null response or any other status shows
                    // the empty view and a toast.
                    if (baseBean != null && baseBean.getStatus() == 1) {
                        userList = baseBean.getList();
                        AUDIENCE_PAGE_MAX_ROW = baseBean.getPage().getPageSize();
                        List<AudienceInfo.UserInfo> list = baseBean.getList();
                        // A load-more result is appended; an empty page ends loading more, and so
                        // does a page shorter than the server's page size.
                        if (isAudienceOnLoadMore) {//加载更多
                            isAudienceOnLoadMore = false;
                            mAudienceAvatarListAdapter.loadMoreComplete();
                            if (list.size() <= 0) {//无数据时
                                netLogE("加载更多，没有数据");
                                mAudienceAvatarListAdapter.loadMoreEnd();
                            } else {
                                netLogE("加载更多，updateRecyclerView");
                                mAudienceAvatarListAdapter.loadMoreComplete();
                                mAudienceAvatarListAdapter.addData(list);
                                if (list.size() < AUDIENCE_PAGE_MAX_ROW) {
                                    netLogE("isOnLoadMore 数量不够多，最后一页数据：" + list.size());
                                    mAudienceAvatarListAdapter.loadMoreEnd();
                                }
                            }
                        } else {//刷新
                            // A refresh replaces the whole list, so reloading page 1 never
                            // duplicates rows.
                            if (list.size() > 0) {//有数据
                                netLogE("刷新，添加数据");
                                mAudienceAvatarListAdapter.setNewData(list);
                                if (list.size() < AUDIENCE_PAGE_MAX_ROW) {//数量少于设置的每页大小，说明没有更多数据，禁用loadMore
                                    netLogE("刷新 数量不够多，最后一页数据：" + list.size());
                                    mAudienceAvatarListAdapter.loadMoreEnd();
                                }
                            } else {//无数据
                                netLogE("刷新，没有数据");
                                mAudienceAvatarListAdapter.setNewData(new ArrayList<>());
                                mAudienceAvatarListAdapter.loadMoreEnd();//禁用加载更多
                                mAudienceAvatarListAdapter.setEmptyView(noDataView);
                            }
                        }
                    } else {//无数据时
                        mAudienceAvatarListAdapter.setEmptyView(noDataView);
                        ToastUtils.showShort("数据请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        mAudienceAvatarListAdapter.setEmptyView(noDataView);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Only a failed load-more is rolled back: if page 3 fails, audiencePage returns to
                // 2, so the retry footer from loadMoreFail asks for page 3 again.
                if (isAudienceOnLoadMore) {
                    isAudienceOnLoadMore = false;
                    audiencePage--;
                    mAudienceAvatarListAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here because the dialog's window exists by onStart; the
        // dialog sits at the bottom at full width over a transparent background.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度持平
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from the dialog window set
        // in onStart.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_audience_user, null);
        recyclerView = rootView.findViewById(R.id.rv);
        rvTrail = rootView.findViewById(R.id.rv_trail);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTip = rootView.findViewById(R.id.tv_tip);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow acts only while the trail list is showing; it restores the
                // audience list, hides itself and resets the title.
                if (rvTrail.getVisibility() == View.VISIBLE) {
                    rvTrail.setVisibility(View.GONE);
                    ivBack.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tvTip.setText("在线观众");
                }
            }
        });
        initView();
        return rootView;
    }

    private void initView() {
        // Starts empty; getAudienceUserList fills it.
        mAudienceAvatarListAdapter = new TCAudienceOnLineAdapter(R.layout.item_audience_user, new ArrayList<>());
        mAudienceAvatarListAdapter.setType(type);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAudienceAvatarListAdapter);
        mAudienceAvatarListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With type "1", audience rows cannot be opened.
                if ("1".equals(type)) {
                    return;
                }
                // Each newly tapped user starts the trail at page 1 with no load-more pending, so
                // the first trail response replaces whatever the previous user left.
                curParge = 1;
                isOnLoadMore = false;
                // 取适配器中显示的数据，加载更多后位置仍然对应
                AudienceInfo.UserInfo user = (AudienceInfo.UserInfo) adapter.getData().get(position);
                mCurIsGod = user.getIs_god();
                mCurUid = user.getUid();
                rvTrail.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                tvTip.setText(user.getNickname());
                // This check matches the one in netWork, so the attached adapter is always the one
                // that the response fills.
                if ("1".equals(mCurIsGod)) {
                    rvTrail.setAdapter(interactionAdapter);
                } else {
                    rvTrail.setAdapter(vistorInteractionAdapter);
                }
                netWork();
            }
        });
        // Advances audiencePage before fetching; onError steps it back if the request fails.
        mAudienceAvatarListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isAudienceOnLoadMore = true;
                audiencePage++;
                getAudienceUserList(live_id);
            }
        });
        // initTrail must run before the first fetch, because it creates noDataView and the trail
        // adapters that the response handlers and row taps use.
        initTrail();
        getAudienceUserList(live_id);
    }

    private void initTrail() {
        noDataView = DataStatusViewUtils.getView(getActivity(), DataStatusViewUtils.DATA_EMPTY, "", null);
        View.inflate(getContext(), R.layout.view_header_18dp, null);
        rvTrail.setLayoutManager(new LinearLayoutManager(getContext()));
        interactionAdapter = new InteractionAdapter(R.layout.item_interaction, new ArrayList<>());
        interactionAdapter.setLiveColor(true);
        vistorInteractionAdapter = new VistorInteractionAdapter(R.layout.item_interaction, new ArrayList<>());
        vistorInteractionAdapter.setLiveColor(true);
        emptyView = DataStatusViewUtils.getView(getActivity(), DataStatusViewUtils.DATA_EMPTY, "", null);
        // Load-more on the god adapter goes to this fragment's onLoadMoreRequested; the visitor
        // adapter's listener below does the same three steps.
        interactionAdapter.setOnLoadMoreListener(this);
        vistorInteractionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isOnLoadMore = true;
                curParge++;
                netWork();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Chooses the request by mCurIsGod: "1" loads godInfo into interactionAdapter, and any other
     * value, including null, loads radarInfo into vistorInteractionAdapter, both for page curParge
     * of mCurUid.
     */
    private void netWork() {
        final CommonRepository commonRepository = ArtUtils.obtainAppComponentFromContext(getContext()).repositoryManager().createRepository(CommonRepository.class);
        if ("1".equals(mCurIsGod)) {
            commonRepository.godInfo(curParge, mCurUid).subscribeOn(Schedulers.io()).retryWhen(
                    new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)).doOnSubscribe(disposable -> {
                enableswipeLayout();
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                disenableswipeLayout();
            }).subscribe(new ErrorHandleSubscriber<GodInfo>(ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler()) {
                @Override
                public void onNext(GodInfo baseBean) {
                    try {
                        if (baseBean != null && baseBean.getStatus() == 1) {
                            // The trail page size comes from each response and is shared by both
                            // trail branches.
                            PARGE_MAX_ROW = baseBean.getPage().getPageSize();
                            List recommendList = baseBean.getData();
                            // Append-versus-replace logic mirrors the audience list: an empty or
                            // short page ends loading more, and an empty refresh shows noDataView.
                            if (isOnLoadMore) {//加载更多
                                isOnLoadMore = false;
                                interactionAdapter.loadMoreComplete();
                                if (recommendList.size() <= 0) {//无数据时
                                    netLogE("加载更多，没有数据");
                                    interactionAdapter.loadMoreEnd();
                                } else {
                                    netLogE("加载更多，updateRecyclerView");
                                    interactionAdapter.loadMoreComplete();
                                    interactionAdapter.addData(recommendList);
                                    if (recommendList.size() < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + recommendList.size());
                                        interactionAdapter.loadMoreEnd();
                                    }
                                }
                            } else {//刷新
                                if (recommendList.size() > 0) {//有数据
                                    netLogE("刷新，添加数据");
                                    interactionAdapter.setNewData(recommendList);
                                    if (recommendList.size() < PARGE_MAX_ROW) {//数量少于设置的每页大小，说明没有更多数据，禁用loadMore
                                        netLogE("刷新 数量不够多，最后一页数据：" + recommendList.size());
                                        interactionAdapter.loadMoreEnd();
                                    }
                                } else {//无数据时
                                    netLogE("刷新，没有数据");
                                    interactionAdapter.setNewData(new ArrayList<>());
                                    interactionAdapter.loadMoreEnd();//禁用加载更多
                                    interactionAdapter.setEmptyView(noDataView);
                                }
                            }
                        } else {//无数据时
                            interactionAdapter.setEmptyView(noDataView);
                            ToastUtils.showShort("数据请求失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            interactionAdapter.setEmptyView(noDataView);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        ToastUtils.showShort("数据请求失败");
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // On a request error the god list shows the empty view and a toast; curParge
                    // and isOnLoadMore are left as they are.
                    super.onError(t);
                    try {
                        interactionAdapter.setEmptyView(noDataView);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    ToastUtils.showShort("数据请求失败");
                }
            });
        } else {
            // Visitor branch with the same pagination and error handling, applied to RadarInfo and
            // vistorInteractionAdapter.
            ArtUtils.obtainAppComponentFromContext(getContext()).repositoryManager().createRepository(CommonRepository.class).radarInfo(curParge, mCurUid).subscribeOn(Schedulers.io()).retryWhen(
                    new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)).doOnSubscribe(disposable -> {
                enableswipeLayout();
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                disenableswipeLayout();
            }).subscribe(new ErrorHandleSubscriber<RadarInfo>(ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler()) {
                @Override
                public void onNext(RadarInfo baseBean) {
                    try {
                        if (baseBean != null && baseBean.getStatus() == 1) {
                            PARGE_MAX_ROW = baseBean.getPage().getPageSize();
                            List recommendList = baseBean.getData();
                            if (isOnLoadMore) {//加载更多
                                isOnLoadMore = false;
                                vistorInteractionAdapter.loadMoreComplete();
                                if (recommendList.size() <= 0) {//无数据时
                                    netLogE("加载更多，没有数据");
                                    vistorInteractionAdapter.loadMoreEnd();
                                } else {
                                    netLogE("加载更多，updateRecyclerView");
                                    vistorInteractionAdapter.loadMoreComplete();
                                    vistorInteractionAdapter.addData(recommendList);
                                    if (recommendList.size() < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + recommendList.size());
                                        vistorInteractionAdapter.loadMoreEnd();
                                    }
                                }
                            } else {//刷新
                                if (recommendList.size() > 0) {//有数据
                                    netLogE("刷新，添加数据");
                                    vistorInteractionAdapter.setNewData(recommendList);
                                    if (recommendList.size() < PARGE_MAX_ROW) {//数量少于设置的每页大小，说明没有更多数据，禁用loadMore
                                        netLogE("刷新 数量不够多，最后一页数据：" + recommendList.size());
                                        vistorInteractionAdapter.loadMoreEnd();
                                    }
                                } else {//无数据时
                                    netLogE("刷新，没有数据");
                                    vistorInteractionAdapter.setNewData(new ArrayList<>());
                                    vistorInteractionAdapter.loadMoreEnd();//禁用加载更多
                                    vistorInteractionAdapter.setEmptyView(noDataView);
                                }
                            }
                        } else {//无数据时
                            vistorInteractionAdapter.setEmptyView(noDataView);
                            ToastUtils.showShort("数据请求失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            vistorInteractionAdapter.setEmptyView(noDataView);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        ToastUtils.showShort("数据请求失败");
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Error handling matches the god branch, using the visitor adapter.
                    super.onError(t);
                    try {
                        vistorInteractionAdapter.setEmptyView(noDataView);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    ToastUtils.showShort("数据请求失败");
                }
            });
        }


    }

    /**
     * Runs from doFinally on every request; an exception while dismissing is printed and not
     * rethrown.
     */
    private void disenableswipeLayout() {
        try {
            LoadingDialogUtils.dismissLoadDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from doOnSubscribe, so every audience or trail request shows the shared loading dialog.
     */
    private void enableswipeLayout() {
        LoadingDialogUtils.showLoading(getContext());
    }


    private void netLogE(String msg) {
        LogUtils.e(msg);
    }

    /**
     * RequestLoadMoreListener implementation used only by interactionAdapter; it advances curParge
     * and marks the request as load-more so netWork appends the result.
     */
    @Override
    public void onLoadMoreRequested() {
        isOnLoadMore = true;
        curParge++;
        netWork();
    }
}
