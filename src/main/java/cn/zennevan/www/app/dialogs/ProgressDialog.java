/*
 * Wraps an inflated progress layout in a CustomViewDialog. The constructor sets the bar maximum
 * from bean.end and the title from bean.title. It routes the close text to callBack.uploadFileEnd
 * and makes the dialog's dismiss callback finish the passed activity. Callers then call show with
 * a FragmentManager, feed values through setProgressBar, and end with dismiss.
 */
package cn.zennevan.www.app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.zennevan.www.R;

public class ProgressDialog {
    private Context context;
    View view;

    /**
     * A fixed path under the external storage root, built once when the class loads.
     */
    public static final String LocalPath = Environment.getExternalStorageDirectory() + "/yunzhishuju.apk";
    ProgressBar progressBar;

    CustomViewDialog customViewDialog;

    public ProgressDialog(Activity context, ProgressDialogBean bean, ShowUpdateDialogCallBack callBack) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        TextView title = view.findViewById(R.id.title);
        progressBar = view.findViewById(R.id.progress_bar_h);
        progressBar.setMax(bean.end);
        TextView textClose = view.findViewById(R.id.textClose);
        title.setText(bean.title);
        view.findViewById(R.id.textClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close text reports -1 and hands over the dialog itself, so closing is left
                // to the callback; with a null callback the tap does nothing.
                if (callBack != null)
                    callBack.uploadFileEnd(customViewDialog, -1, "取消");
            }
        });

        customViewDialog = new CustomViewDialog();
        customViewDialog.setMCallBack(new CustomViewDialog.CallBack() {
            @Override
            public void dismiss() {
                // Whenever the dialog invokes this callback, the host activity passed to the
                // constructor is finished along with it.
                context.finish();
            }
        });
        customViewDialog.setShowView(view);
    }

    public void show(FragmentManager fm) {
        customViewDialog.show(fm, "ShowImageViewDialog");
    }

    public void dismiss() {
        if (customViewDialog != null) {
            customViewDialog.dismiss();
        }
    }


    public static class ProgressDialogBean {
        public String title;
        public int start;
        public int end;
    }


    public void setProgressBar(int dataProgress) {
        // ProgressBar clamps values outside 0 to bean.end; any exception from setProgress is
        // printed and otherwise ignored.
        try {
            progressBar.setProgress(dataProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ShowUpdateDialogCallBack {
        void uploadFileEnd(CustomViewDialog mCustomViewDialog, int i, String msg);

        void noUpLoadFile();
    }


}
