/*
 * Shows the app-update prompt with title, version, release notes and a download button. Pressing
 * the button removes any old APK at LocalPath and downloads the new one with FileDownloader,
 * mirroring progress on the ProgressButton. When the download completes it launches the package
 * installer and finishes the host activity. The cancel action refuses when the update is forced
 * (upStatus 1) and otherwise calls the callback. Whenever the dialog itself reports dismissal, the
 * host activity is finished too.
 */
package cn.zennevan.www.app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import cn.zennevan.www.R;
import cn.zennevan.www.app.net.response.PubVersionResponse;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cloud.progressbar.ProgressButton;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class ShowUpdateDialog {
    private Context context;
    CustomViewDialog customViewDialog;
    View view;

    /**
     * One fixed path on external storage is reused for every download, which is why the click
     * handler deletes an existing file first.
     */
    public final static String LocalPath = Environment.getExternalStorageDirectory() + "/appupdate.apk";


    /**
     * noUpdate is called only when the user declines an optional update; this class does not
     * dismiss the dialog in that case, so the caller decides what follows.
     */
    public interface ShowUpdateDialogCallBack {
        void noUpdate();
    }

    public ShowUpdateDialog(Activity context, PubVersionResponse response, ShowUpdateDialogCallBack callBack) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_shengji, null);
        ProgressButton buttonShengJi = view.findViewById(R.id.buttonShengJi);
        view.findViewById(R.id.CancleTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // upStatus 1 marks a forced update: tapping cancel only shows a toast and the
                // dialog stays open.
                if (response.getUpStatus() == 1) {
                    ToastUtils.showShort("必须升级才能继续使用");
                } else {
                    callBack.noUpdate();
                }
            }
        });

        TextView versionTitleTv = view.findViewById(R.id.dialog_shengji_version_title_tv);
        TextView versionTv = view.findViewById(R.id.dialog_shengji_version_tv);
        TextView contentMessageTv = view.findViewById(R.id.contentMessageTv);
        versionTv.setText(StringPrintUtilsKt.printNoNull("新版本：" + response.getFeature()));
        versionTitleTv.setText(StringPrintUtilsKt.printNoNull(response.getTitle()));

        contentMessageTv.setText(StringPrintUtilsKt.printNoNull(response.getIntro()));
        // ScrollingMovementMethod lets long release notes scroll inside the TextView.
        contentMessageTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        buttonShengJi.setMaxProgress(100);
        buttonShengJi.setMinProgress(0);
        buttonShengJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress is reset on every press, so a repeated tap starts again from zero.
                buttonShengJi.setProgress(0);
                File file = new File(LocalPath);
                try {
                    // Removes an APK left by an earlier download before the new one is written to
                    // the same path.
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The large-file listener reports byte counts as long values, which suits APKs of
                // any size.
                FileDownloader.getImpl().create(response.getApkurl())
                        .setPath(LocalPath)
                        .setListener(new FileDownloadLargeFileListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                            }

                            @Override
                            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                                // The percentage is computed in long arithmetic before the cast;
                                // for example, 5,242,880 of 10,485,760 bytes gives 50. Only values
                                // below 100 are shown here, and completed() sets 100 and the
                                // finished text.
                                int progress = (int) (soFarBytes * 100 / totalBytes);
                                if (progress < 100) {
                                    buttonShengJi.setProgress(progress);
                                    buttonShengJi.setText(progress + "%");
                                }
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                // On completion the button shows 100%, the installer is launched,
                                // and the activity is finished.
                                buttonShengJi.setProgress(100);
                                buttonShengJi.setText("完成");
                                ToastUtils.showShort("下载完成");
                                installApk(context, LocalPath);
                                context.finish();
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                // On a download error the user gets a toast and the activity is
                                // finished.
                                ToastUtils.showShort("下载出错");
                                context.finish();
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {

                            }
                        }).start();
            }
        });
        customViewDialog = new CustomViewDialog();
        // Any dismissal reported by CustomViewDialog also finishes the host activity.
        customViewDialog.setMCallBack(new CustomViewDialog.CallBack() {
            @Override
            public void dismiss() {
                context.finish();
            }
        });
        customViewDialog.setShowView(view);
    }

    public void show(FragmentManager fragmentManager) {
        customViewDialog.show(fragmentManager, "ShowImageViewDialog");
    }

    public void dismiss() {
        if (customViewDialog != null) {
            customViewDialog.dismiss();
        }
    }

    /**
     * Android N and above uses a FileProvider content URI with a temporary read grant; the
     * authority must match a provider declared in the manifest, or getUriForFile throws. Older
     * versions pass a plain file URI and start the installer in a new task.
     */
    public static void installApk(Context context, String localPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(localPath);
        LogUtils.e("安装路径==" + localPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//>7.0
            Uri contentUri = FileProvider.getUriForFile(context, "cn.zennevan.www.app.utils.MainFileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
