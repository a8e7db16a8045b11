/*
 * Shows the goods list for one live broadcast in a bottom-aligned DialogFragment, fetched through
 * CommonRepository.live_goodsUpList. The caller sets live_id before the dialog appears.
 * onCreateView only inflates the layout and wires the close button. The request starts in onResume
 * and is cancelled in onPause, so each return to the foreground fetches and rebuilds the list. A
 * response with status 1 fills the RecyclerView with one row per item showing image, title, price
 * and a one-based position number; any other status only shows the server's message as a toast.
 */
package cn.zennevan.www.app.dialogs;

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

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.live_goodsUpListResponse;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.CommonRepository;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LiveAudienceGoodsListDialog extends DialogFragment {
    /**
     * Assigned in onCreateView and given an adapter only when a request succeeds.
     */
    RecyclerView recyclerView;

    /**
     * Sent as the request parameter on every resume, so it needs to be set before the dialog
     * resumes.
     */
    String live_id;

    String uid;

    /**
     * Holds the running request so onPause can cancel it; null when no request is tracked.
     */
    Disposable goodsDisposable;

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

    @Override
    public void onStart() {
        super.onStart();
        // The back press and a tap outside the window both close the dialog.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // Window attributes are applied in onStart, once the dialog's window exists: the window
        // sits at the screen bottom, spans the full width and drops the default background, so
        // only the layout's own background is drawn.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the inflater applies none of the root's XML layout
        // params; size and position come from the window settings in onStart.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_live_audience_goods_list, null);
        recyclerView = view.findViewById(R.id.recycleview);

        view.findViewById(R.id.closeBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen requests and rebuilds the list
        // again.
        Liveplayer_babydata(live_id);
    }

    @Override
    public void onPause() {
        // Disposing on pause stops a pending response from reaching the views while the fragment
        // is not in the foreground; the field is cleared so the next request stores its own
        // handle.
        if (goodsDisposable != null) {
            goodsDisposable.dispose();
            goodsDisposable = null;
        }
        super.onPause();
    }

    void Liveplayer_babydata(String videoPlayId) {
        // A failed request is retried with a delay using the shared retry constants. The call runs
        // on the io scheduler and results are delivered on the main thread, where the views are
        // updated. Errors that outlast the retries go to the app's shared RxErrorHandler through
        // ErrorHandleSubscriber.
        ArtUtils.obtainAppComponentFromContext(getActivity()).repositoryManager().createRepository(CommonRepository.class).live_goodsUpList(videoPlayId)
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程进行操作，系统自动将结果切换到主线程
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    } })
                .subscribe(new ErrorHandleSubscriber<live_goodsUpListResponse>(ArtUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Captured here because subscribing with an observer returns no Disposable
                        // to keep.
                        goodsDisposable = d;
                    }

                    @Override
                    public void onNext(live_goodsUpListResponse result) {
                        // Status 1 means success; any other value only shows the server's info
                        // text and leaves the current list as it was.
                        if (result.getStatus() != 1) {
                            ToastUtils.showShort(result.getInfo());
                        } else {
                            try {
                                // A new layout manager and adapter are installed on each success,
                                // replacing whatever an earlier resume displayed.
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                BaseQuickAdapter<live_goodsUpListResponse.DataBean, BaseViewHolder> adapter =
                                        new BaseQuickAdapter<live_goodsUpListResponse.DataBean, BaseViewHolder>(R.layout.item_dialog_layout_live_choose_goods,
                                                result.getData()) {
                                            @Override
                                            protected void convert(BaseViewHolder helper, live_goodsUpListResponse.DataBean data) {
                                                ImageView imageIv = helper.getView(R.id.imageIv);
                                                TextView priceTv = helper.getView(R.id.priceTv);
                                                TextView titleTv = helper.getView(com.tencent.qcloud.xiaozhibo.R.id.titleTv);
                                                TextView numberTv = helper.getView(R.id.numberTv);
                                                helper.addOnClickListener(R.id.xiajiaBt);
                                                // The image load and the text fills share one try
                                                // block, so an exception in any of them is logged
                                                // and leaves the later fields of that row unset.
                                                try {
                                                    ArtUtils.obtainAppComponentFromContext(getContext()).imageLoader().
                                                            loadImage(getContext(), ImageConfigImpl.
                                                                    builder().
                                                                    url(data.getImg()).
                                                                    isCenterCrop(true).
                                                                    placeholder(R.drawable.ic_live_add_goods).
                                                                    imageView(imageIv).build());
                                                    titleTv.setText(StringPrintUtilsKt.printNoNull(data.getTitle()));
                                                    priceTv.setText(StringPrintUtilsKt.printNoNull(data.getPrice()));
                                                    // Adapter positions start at 0, so the first row
                                                    // shows 1.
                                                    numberTv.setText(StringPrintUtilsKt.printNoNull(helper.getAdapterPosition()+1));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                TextView chooseBt = helper.getView(R.id.chooseBt);
                                                chooseBt.setText("立即购买");
                                                // The button keeps its place in the row but is
                                                // hidden, and its click handler does nothing.
                                                chooseBt.setVisibility(View.INVISIBLE);
                                                chooseBt.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                });
                                            }
                                        };

                                recyclerView.setAdapter(adapter);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }
}
