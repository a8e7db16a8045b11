/*
 * Builds and shows a bottom sheet of share targets for a ShareBean. The showIcon array turns six
 * buttons on or off by position. Each visible button either passes the bean to ShareUtils with a
 * scene flag, saves the bean's bitmap as a PNG, or copies the bean's content to the clipboard.
 * Apart from the clipboard button, a completed action closes the sheet. Every completed action
 * passes true to the optional DisDialogCallBack, and cancel passes false. The two short overloads
 * use defshowIcon and no callback.
 */
package cn.zennevan.www.app.dialogs;

import android.app.Activity;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.BitmapUtils;
import cn.zennevan.www.app.utils.ClipboardUtils;
import cn.zennevan.www.app.utils.ProjectFileUtils;
import cn.zennevan.www.app.utils.ShareUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.constants.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    public interface DisDialogCallBack {
        void disDialog(boolean ishare);
    }

    /**
     * Index order matches the buttons in share: 0 viewWX, 1 viewPYQ, 2 qq, 3 dingding, 4 baocun, 5
     * sms.
     */
    public static boolean[] defshowIcon = new boolean[]{true, true, false, false, false, false};  //显示微信，朋友圈

    public static void share(Activity context, ShareUtils.ShareBean shareBean) {
        share(context, shareBean, null, defshowIcon, null);
    }

    public static void share(Activity context, ShareUtils.ShareBean shareBean, ImageView ivImage) {
        share(context, shareBean, ivImage, defshowIcon, null);
    }


    /**
     * showIcon needs at least six elements, or the visibility lines throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void share(Activity context, ShareUtils.ShareBean shareBean, ImageView ivImage, boolean[] showIcon, DisDialogCallBack mDisDialogCallBack) {
        View shareView = LayoutInflater.from(context).inflate(R.layout.dianlog_share_new, null);
        // buildView returns the view inflated above, so the listeners attached to shareView
        // afterwards act on the sheet that appears.
        BottomDialog mBottomDialog = new BottomDialog(context, 0) {
            @Override
            public View buildView() {
                return shareView;
            }
        };

        // Hidden buttons still receive listeners below, but a GONE view cannot be tapped, so those
        // listeners never fire.
        shareView.findViewById(R.id.viewWX).setVisibility(showIcon[0] ? View.VISIBLE : View.GONE);
        shareView.findViewById(R.id.viewPYQ).setVisibility(showIcon[1] ? View.VISIBLE : View.GONE);
        shareView.findViewById(R.id.qq).setVisibility(showIcon[2] ? View.VISIBLE : View.GONE);
        shareView.findViewById(R.id.dingding).setVisibility(showIcon[3] ? View.VISIBLE : View.GONE);
        shareView.findViewById(R.id.baocun).setVisibility(showIcon[4] ? View.VISIBLE : View.GONE);
        shareView.findViewById(R.id.sms).setVisibility(showIcon[5] ? View.VISIBLE : View.GONE);

        //默认取消按钮
        shareView.findViewById(R.id.textViewCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.disDialog();
                if (mDisDialogCallBack != null)
                    mDisDialogCallBack.disDialog(false);
            }
        });

        shareView.findViewById(R.id.viewWX).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IWXAPI iwxapi = ShareUtils.getIWXAPI();
                // When the IWXAPI support check fails, both WeChat buttons stop with a toast,
                // leaving the sheet open and the callback uncalled.
                if (!checkIsSupportedWeachatPay(iwxapi)) {
                    Toast.makeText(context, "您暂未安装微信,请下载安装最新版本的微信", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The caller's shareBean is mutated with the scene flag before sharing, so the
                // flag from the last button pressed stays on that bean.
                shareBean.setSceneSessionFlag(ShareUtils.ShareUtils_Flag_WXSceneSession);
                ShareUtils.getInstance().share(context, shareBean);
                mBottomDialog.disDialog();
                if (mDisDialogCallBack != null)
                    mDisDialogCallBack.disDialog(true);

            }
        });
        shareView.findViewById(R.id.viewPYQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI iwxapi = ShareUtils.getIWXAPI();
                if (!checkIsSupportedWeachatPay(iwxapi)) {
                    Toast.makeText(context, "您暂未安装微信,请下载安装最新版本的微信", Toast.LENGTH_SHORT).show();
                    return;
                }

                shareBean.setSceneSessionFlag(ShareUtils.ShareUtils_Flag_WXSceneTimeline);
                ShareUtils.getInstance().share(context, shareBean);
                mBottomDialog.disDialog();
                if (mDisDialogCallBack != null)
                    mDisDialogCallBack.disDialog(true);

            }
        });

        shareView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qq button does no install check and shares directly.
                shareBean.setSceneSessionFlag(ShareUtils.ShareUtils_Flag_QQ);
                ShareUtils.getInstance().share(context, shareBean);
                mBottomDialog.disDialog();
                if (mDisDialogCallBack != null)
                    mDisDialogCallBack.disDialog(true);

            }
        });

        shareView.findViewById(R.id.dingding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dingding button checks installation through the API from getiddShareApi, not
                // the API-level check used by the first two buttons.
                if (!ShareUtils.getiddShareApi(context).isDDAppInstalled()) {

                    Toast.makeText(context, "您暂未安装钉钉，请下载安装最新版本的钉钉", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareBean.setSceneSessionFlag(ShareUtils.ShareUtils_Flag_DINGDING);
                ShareUtils.getInstance().share(context, shareBean);
                mBottomDialog.disDialog();
                if (mDisDialogCallBack != null)
                    mDisDialogCallBack.disDialog(true);

            }
        });
        shareView.findViewById(R.id.baocun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PNG goes to the DCIM/Camera folder of external storage and is named by
                // System.currentTimeMillis, so repeated saves get distinct names unless two fall
                // in the same millisecond.
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                        Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + System.currentTimeMillis() + ".png";
                // On failure only a toast appears; the sheet stays open and the callback is not
                // called.
                if (BitmapUtils.saveBitmap(shareBean.getBitmap(), filePath)) {
                    ToastUtils.showShort("保存成功:" + filePath);
                    mBottomDialog.disDialog();

                    //保存成功就更新相册
                    List<File> files = new ArrayList<>();
                    files.add(new File(filePath));
                    ProjectFileUtils.scannerFile(context, filePath, files);
                    if (mDisDialogCallBack != null)
                        mDisDialogCallBack.disDialog(true);

                } else {
                    ToastUtils.showShort("保存失败");
                }

            }
        });

        shareView.findViewById(R.id.sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, sms does not dismiss the sheet, though it still
                // reports true to the callback.
                ClipboardUtils.copyText(shareBean.getContent());
                ToastUtils.showShort("邀请内容已复制，请去发短信给对方");
                if (mDisDialogCallBack != null)
                    mDisDialogCallBack.disDialog(true);
            }
        });


        mBottomDialog.bottomDialogShow();
    }


    /**
     * Returns true only when the reported API level is at least the SDK's PAY_SUPPORTED_SDK_INT.
     * wxapi must not be null.
     */
    public static boolean checkIsSupportedWeachatPay(IWXAPI wxapi) {
        return wxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

}
