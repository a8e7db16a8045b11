/*
 * Shows a bottom-anchored, full-width dialog that lists the goods of one live session and lets the
 * user pick one as the current or the next goods. The caller sets live_id and tab_id through the
 * setters before the dialog resumes. onResume calls net, which fetches the list with
 * live_goodsUpList and installs a new adapter on each successful response. A tap on an unselected
 * row calls Livelog_push_cg_done: it uses live_changeCurrentGoods when tab_id is "0" and
 * live_changeNextGoods otherwise, and on success posts the tapped item to the default EventBus and
 * reloads. List requests are collected in a CompositeDisposable that onPause clears.
 */
package cn.zennevan.www.app.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.live_changeCurrentGoodsResponse;
import cn.zennevan.www.app.net.response.live_changeNextGoodsResponse;
import cn.zennevan.www.app.net.response.live_goodsUpListResponse;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.CommonRepository;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

public class LiveShowChooseGoodDialog extends DialogFragment {
    String uid;
    String ids;
    /**
     * Decides what a pick does: "0" sets the current goods, any other value sets the next goods.
     * It must be non-null before a row is tapped, because Livelog_push_cg_done calls equals on it.
     */
    String tab_id;
    String live_id;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the list requests started by net. clear() disposes them but leaves the container
     * usable, so the request net makes on the next resume can be added again.
     */
    private final CompositeDisposable listDisposables = new CompositeDisposable();

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    /**
     * Runs on every start: the window is anchored to the bottom at full width with a transparent
     * background, and a back press or an outside tap dismisses it. getDialog() and its window must
     * be non-null here.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params =  win.getAttributes();
        params.gravity = Gravity.BOTTOM;    //此处可以设置dialog显示的位置
        params.width = WindowManager.LayoutParams.MATCH_PARENT;    //设置dialog的宽度为当前手机屏幕的宽度
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the list and refresh views are kept in fields because net
        // fills the list later.
        Context mContext = getContext();
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View mInflate = mLayoutInflater.inflate(R.layout.dialog_layout_live_choose_goods, null);
        swipeRefreshLayout = mInflate.findViewById(R.id.swipeRefreshLayout);
        recyclerView = mInflate.findViewById(R.id.recyclerView);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
            }
        });
        return mInflate;
    }

    /**
     * Cancels any list request still running, including one waiting between retries. Because
     * onResume calls net again, the list loads once more when the dialog returns.
     */
    @Override public void onPause() {
        listDisposables.clear();
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        net();
    }

    /**
     * Every successful response gets a new LinearLayoutManager and a new adapter over
     * response.getData(), rather than an update to the existing adapter. So each reload, including
     * the one after a pick, rebuilds the list from the top. A status other than 1 shows the server
     * info as a toast and keeps the old list. Exceptions thrown while building the request are
     * printed and swallowed.
     */
    void net() {
        try {
            ArtUtils.obtainAppComponentFromContext(getActivity())
                    .repositoryManager()
                    .createRepository(CommonRepository.class)
                    .live_goodsUpList(live_id)
                    .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                            Constant.RetryWithDelay_retryDelaySecond))
                    .doOnSubscribe(
                            disposable -> {//
                                // Adding the disposable here is what lets onPause cancel this
                                // request.
                                listDisposables.add(disposable);
                            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    }).subscribe(new ErrorHandleSubscriber<live_goodsUpListResponse>(
                    ArtUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler()
            ) {
                @Override
                public void onNext(live_goodsUpListResponse response) {
                    if (response.getStatus() != 1) {
                        ToastUtils.showShort(response.getInfo());
                        return;
                    }
                    try {
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        BaseQuickAdapter<live_goodsUpListResponse.DataBean, BaseViewHolder>
                                commonAdapterIsEmpty = new
                                BaseQuickAdapter<live_goodsUpListResponse.DataBean, BaseViewHolder>
                                        (R.layout.item_dialog_layout_live_choose_goods, response.getData()) {
                            @Override
                            protected void convert(BaseViewHolder holder, live_goodsUpListResponse.DataBean item) {
                                ImageView imageIv = holder.getView(R.id.imageIv);
                                TextView priceTv = holder.getView(R.id.priceTv);
                                TextView titleTv = holder.getView(com.tencent.qcloud.xiaozhibo.R.id.titleTv);
                                TextView numTv = holder.getView(R.id.numTv);
                                holder.addOnClickListener(R.id.xiajiaBt);
                                try {
                                    ArtUtils.obtainAppComponentFromContext(getContext())
                                            .imageLoader()
                                            .loadImage(getContext(), ImageConfigImpl
                                                    .builder()
                                                    .url(item.getImg())
                                                    .isCenterCrop(true)
                                                    .placeholder(R.drawable.ic_live_add_goods)
                                                    .imageView(imageIv)
                                                    .build());
                                    titleTv.setText(StringPrintUtilsKt.printNoNull(item.getTitle
                                            ()));
                                    priceTv.setText(StringPrintUtilsKt.printNoNull(item.getPrice
                                            ()));
                                    // The row number is the adapter position plus one, so the
                                    // first row shows 1.
                                    numTv.setText(StringPrintUtilsKt.printNoNull(holder.getAdapterPosition() + 1));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                final TextView chooseBt = holder.getView(R.id.chooseBt);

                                // Prefixing "" turns selected into text before comparing: selected
                                // 0 shows the white text and green "choose" style. Any other
                                // value, including 1 or null, shows the grey "selected" style.
                                if ("0".equals("" + item.selected)) {
                                    //0未选择
                                    chooseBt.setText("选择");
                                    chooseBt.setTextColor(-1);
                                    chooseBt.setBackgroundResource(R.drawable.shape_green_90);

                                } else {
                                    //1已选择
                                    chooseBt.setText("已选择");
                                    chooseBt.setTextColor(Color.parseColor("#999999"));
                                    chooseBt.setBackgroundResource(R.drawable
                                            .shape_green_stoke_white_90dp);
                                }
                                // The click does nothing for rows whose selected reads "1". Both
                                // tab branches call Livelog_push_cg_done with the same arguments,
                                // and that method itself picks the endpoint from tab_id.
                                chooseBt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (!"1".equals("" + item.selected)) {
                                            if ("0".equals("" + tab_id)) {
                                                //设置为当前商品
                                                Livelog_push_cg_done(tab_id, item);
                                            } else {
                                                //设置为下一个商品
                                                Livelog_push_cg_done(tab_id, item);
                                            }
                                        }
                                    }
                                });
                            }
                        };
                        recyclerView.setAdapter(commonAdapterIsEmpty);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both branches send live_id and the goods id as a string, with the shared retry policy; only
     * the endpoint differs. On status 1 the tapped DataBean itself is posted as the EventBus
     * event, and net then fetches the list again from the server. Any other status shows the
     * server info as a toast. A null tab_id throws NullPointerException at the equals call.
     */
    void Livelog_push_cg_done(String tab_id, live_goodsUpListResponse.DataBean item) {
        if(tab_id.equals("0"))
        {// 现在是 显示当前，操作则设置为当前
            ArtUtils.obtainAppComponentFromContext(getActivity())
                    .repositoryManager()
                    .createRepository(CommonRepository.class)
                    .live_changeCurrentGoods(live_id, item.goods_id+"")
                    .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                            Constant.RetryWithDelay_retryDelaySecond))
                    .doOnSubscribe(
                            disposable -> {//
                            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {//
                    }).subscribe(new ErrorHandleSubscriber
                    <live_changeCurrentGoodsResponse>(
                    ArtUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler()
            ) {

                @Override
                public void onNext(live_changeCurrentGoodsResponse response) {

                    if (response.getStatus() == 1) {
                        EventBus.getDefault().post(item);
                        net();

                    } else {
                        ToastUtils.showShort(StringPrintUtilsKt.printNoNull(response.getInfo()));

                    }
                }
            });
        }else
        {

            // Same flow as the branch above, but through live_changeNextGoods, for any tab_id
            // other than "0".
            ArtUtils.obtainAppComponentFromContext(getActivity())
                    .repositoryManager()
                    .createRepository(CommonRepository.class)
                    .live_changeNextGoods(live_id, item.goods_id+"")
                    .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                            Constant.RetryWithDelay_retryDelaySecond))
                    .doOnSubscribe(
                            disposable -> {//
                            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {//
                    }).subscribe(new ErrorHandleSubscriber
                    < live_changeNextGoodsResponse>(
                    ArtUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler()
            ) {
                @Override
                public void onNext(live_changeNextGoodsResponse response) {

                    if (response.getStatus() == 1) {
                        // Same success path as the current-goods branch: post the item first, then
                        // reload the list.
                        EventBus.getDefault().post(item);
                        net();

                    } else {
                        ToastUtils.showShort(StringPrintUtilsKt.printNoNull(response.getInfo()));

                    }
                }
            });
        }
    }
}
