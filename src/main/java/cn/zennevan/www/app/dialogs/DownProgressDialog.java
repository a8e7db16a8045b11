/*
 * Downloads a file from a URL into the app's external "video" folder while showing progress on a
 * button inside a CustomViewDialog, then hands the outcome to ShowUpdateDialogCallBack. The
 * constructor does all setup and starts the download immediately, so show() only makes an already
 * running transfer visible. The FileDownloader listener updates the shared button as bytes arrive
 * and sends completion and errors to the callback. Cancelling with the close text, or the dialog's
 * dismiss callback, finishes the hosting activity.
 */
package cn.zennevan.www.app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.zennevan.www.R;

import com.blankj.utilcode.util.ToastUtils;
import com.cloud.progressbar.ProgressButton;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class DownProgressDialog {
    private Context context;
    CustomViewDialog customViewDialog;
    View view;
    ProgressButton buttonShengJi;
    /**
     * Kept so the close handler can pause the transfer started in the constructor.
     */
    private BaseDownloadTask downloadTask;

    public static interface ShowUpdateDialogCallBack {
        void downFileSuccess(File targetFile);
        void downFileErr(String err);
    }

    /**
     * Carries the dialog title and the URL to fetch; title has a default, and url has to be set
     * before the constructor runs.
     */
    public static class ProgressDialogBean {
        public String title = "下载中";
        public String url;
        public int start;
        public int end;
    }

    public DownProgressDialog(Activity context,final ProgressDialogBean progressDialogBean, ShowUpdateDialogCallBack callBack) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_upfile_progress, null);
        TextView title = view.findViewById(R.id.title);
        buttonShengJi = view.findViewById(R.id.buttonShengJi);
        TextView textClose = view.findViewById(R.id.textClose);
        buttonShengJi.setProgress(0);
        title.setText(progressDialogBean.title);
        view.findViewById(R.id.textClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callBack the close text does nothing. Otherwise the task is paused,
                // the caller receives an error carrying the cancel message, and the activity
                // finishes.
                if (callBack!=null){
                    if (downloadTask != null) {
                        downloadTask.pause();
                    }
                    callBack.downFileErr("取消");
                    context.finish();

                }
            }
        });
        customViewDialog = new CustomViewDialog();
        customViewDialog.setMCallBack(new CustomViewDialog.CallBack() {
            @Override
            public void dismiss() {
                context.finish();
            }
        });
        customViewDialog.setShowView(view);



        //开始下载
        File file = context.getExternalFilesDir("video");
        if (!file.exists()) {
            file.mkdir();
        }
        // Every instance writes to the same fixed tempVideo path under that folder, and this File
        // is what downFileSuccess later receives.
        File downVideoFile = new File(file.getAbsolutePath() + "/tempVideo");
        downloadTask = FileDownloader.getImpl().create(progressDialogBean.url)
                .setPath(downVideoFile.getAbsolutePath())
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        // Multiplying before dividing keeps the long arithmetic exact to whole
                        // percent: 512 of 2048 bytes gives 51200 / 2048 = 25.
                        int currentProgress = (int) (soFarBytes * 100 / totalBytes);
                        // Progress is held below 100 here, so the full bar and the done label are
                        // set only by completed().
                        if (currentProgress < 100) {
                            buttonShengJi.setProgress(currentProgress);
                            buttonShengJi.setText(currentProgress + "%");

                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        buttonShengJi.setProgress(100);
                        buttonShengJi.setText("完成");
                        ToastUtils.showShort("下载完成");
                        callBack.downFileSuccess(downVideoFile);

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        ToastUtils.showShort("下载出错");
                        callBack.downFileErr("下载出错");
                    }
                });
        downloadTask.start();


    }

    public void show(FragmentManager fragmentManager) {
        customViewDialog.show(fragmentManager, "ShowImageViewDialog");
    }

    /**
     * Closes the wrapped dialog if it exists; the download is not paused here.
     */
    public void dismiss() {
        if (customViewDialog != null) {
            customViewDialog.dismiss();
        }
    }
}
