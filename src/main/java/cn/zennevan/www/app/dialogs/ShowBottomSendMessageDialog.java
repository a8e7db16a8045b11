/*
 * Shows a bottom sheet of contact options for one user: open a one-to-one chat, send a text
 * message, or cancel. The text-message option opens a second bottom sheet that offers a blank SMS
 * plus a list of preset messages fetched from the server through CommonRepository.GodsmsBefore.
 * Tapping any of them launches the system SMS app with the phone number filled in. Both sheets are
 * built inside each show() call, and their listeners capture the method's parameters and the two
 * dialog instances.
 */
package cn.zennevan.www.app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GodsmsBeforeResponse;
import cn.zennevan.www.mvp.ui.activity.ChatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 底部弹出
 */

public class ShowBottomSendMessageDialog {

    /**
     * Builds and shows the sheet; id keys the preset-message request, phone is the SMS target,
     * imId and nickName identify the chat. It creates views and shows a dialog, so it must run on
     * the main thread.
     */
    public static void show(Activity context, String id, String phone, String imId, String nickName) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_send_message, null);
        // The sheet is full width, sized to its content and anchored at the bottom; zeroing the
        // side margins keeps it edge to edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        inflate.setLayoutParams(layoutParams);
        BottomSheetDialog alertDialog = new BottomSheetDialog(context);
        alertDialog.setContentView(inflate);

        inflate.findViewById(R.id.sendChatMsgTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the check, so it also closes when the
                // missing-IM-id branch returns early.
                alertDialog.dismiss();
                // Without an IM id there is no conversation to open, so the user only gets a
                // toast.
                if (StringUtils.isEmpty(imId)) {
                    ToastUtils.showShort(ProjectUtils.NO_IM_ID_TIPS);
                    return;
                }
                // C2C selects a one-to-one conversation; imId addresses the peer and nickName
                // becomes the chat title.
                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(imId);
                info.setChatName(nickName);
                ChatActivity.startChatActivity(context, info);
            }
        });
        TextView sendMessageTv = inflate.findViewById(R.id.sendMessageTv);

        // Greying the option is only a visual cue; it stays clickable and its handler shows a
        // toast instead.
        if (StringUtils.isEmpty(phone)) {
            sendMessageTv.setTextColor(Color.GRAY);
        }
        sendMessageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("该用户未授权电话，无法联系");
                } else {
                    // The preset-message sheet uses the same full-width, bottom-anchored layout as
                    // the first sheet.
                    View inflate1 = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_send_message_choose, null);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    inflate1.setLayoutParams(layoutParams);
                    BottomSheetDialog alertDialogChoose = new BottomSheetDialog(context);
                    alertDialogChoose.setContentView(inflate1);
                    inflate1.findViewById(R.id.dialog_bottom_send_message_choose_sendDiy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogChoose.dismiss();
                            // The smsto: URI routes the intent to SMS apps with the number
                            // prefilled; the empty sms_body starts a blank message.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
                            intent.putExtra("sms_body", "");
                            context.startActivity(intent);
                        }
                    });
                    inflate1.findViewById(R.id.dialog_bottom_send_message_chooseDis).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogChoose.dismiss();
                        }
                    });
                    // The request starts after the choose sheet is built, and
                    // alertDialogChoose.show() below does not wait for it, so the sheet appears
                    // first and the preset list fills in when the response arrives. Failed
                    // attempts are retried with the delay and count from Constant.
                    ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository.class)
                            .GodsmsBefore(id + "")
                            .subscribeOn(Schedulers.io())
                            .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                            .doOnSubscribe(disposable -> {
                                // The later subscribeOn(mainThread) makes this doOnSubscribe run
                                // on the main thread, so the loading dialog can be shown. The
                                // network call still runs on io, because the subscribeOn nearest
                                // the source decides where it runs.
                                LoadingDialog.getInstance().setDialog(context, "");
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(() -> {
                                // doFinally hides the loading dialog after success, error or
                                // disposal alike.
                                LoadingDialog.getInstance().dismissDialog();
                            })

                            .subscribe(new ErrorHandleSubscriber<GodsmsBeforeResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {

                                @Override
                                public void onNext(GodsmsBeforeResponse response) {
                                    // Only status 1 fills the list. For any other status the
                                    // RecyclerView stays empty and only the blank-message option
                                    // is usable; errors go to the app's rxErrorHandler.
                                    if (response.getStatus() == 1) {
                                        RecyclerView chooseRv = inflate1.findViewById(R.id.dialog_bottom_send_message_chooseRv);

                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                        chooseRv.setLayoutManager(linearLayoutManager);

                                        // The adapter is backed directly by the getDivContent
                                        // list, and each row shows one string from it.
                                        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_bottom_send_message_choose_item, response.getDivContent()) {
                                            @Override
                                            protected void convert(BaseViewHolder helper, String item) {
                                                helper.setText(R.id.dialog_bottom_send_message_choose_item_tv, "" + item);
                                            }
                                        };
                                        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // position indexes the same list that backs the
                                                // adapter, so the tapped row's text becomes the SMS
                                                // body.
                                                alertDialogChoose.dismiss();
                                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
                                                intent.putExtra("sms_body", "" + response.getDivContent().get(position));
                                                context.startActivity(intent);
                                            }
                                        });
                                        chooseRv.setAdapter(baseQuickAdapter);
                                    }
                                }
                            });
                    alertDialogChoose.show();
                }
            }
        });
        // Cancel only closes the first sheet.
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
