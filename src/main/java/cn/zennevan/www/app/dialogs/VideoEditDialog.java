/*
 * Builds a bottom sheet with four entries and shows it from the given Activity. show inflates the
 * layout and wraps it in an anonymous BottomDialog whose buildView returns that view. It then
 * wires each entry's click listener and only then calls bottomDialogShow. The record, video-edit
 * and image-edit entries first require ProjectSPUtils.getIsV(); when it is false they show the
 * ProjectUtils.showRenZhengDialg prompt instead of launching. Those three also set the shared
 * JumpActivityMgr flag and the static TCVideoEditerActivity.toActivityPath before starting their
 * Activity, and every entry dismisses the sheet after it acts.
 */
package cn.zennevan.www.app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.mvp.ui.activity.Video_url_collectActivity;

import com.tencent.liteav.demo.videoediter.TCVideoEditerActivity;
import com.tencent.liteav.demo.videoediter.TCVideoPickerActivity;
import com.tencent.liteav.demo.videojoiner.TCVideoJoinChooseActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;
import com.tencent.qcloud.ugckit.basic.JumpActivityMgr;

public class VideoEditDialog {

    public interface DisDialogCallBack {
        void disDialog();
    }

    public static void show(Activity context) {
        // Inflated with a null parent, so the view has no container until BottomDialog attaches
        // it; buildView returns this same instance, and every findViewById below searches it.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_video_edit, null);

        // Declared before the listeners so each anonymous listener can capture it and close the
        // sheet.
        BottomDialog mBottomDialog = new BottomDialog(context, 0) {
            @Override
            public View buildView() {
                return dialogView;
            }
        };
        // 取消
        View textViewCancle = dialogView.findViewById(R.id.textViewCancle);

        textViewCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomDialog.disDialog();
            }
        });
        //启动录制
        View luzhiLL = dialogView.findViewById(R.id.luzhiLL);

        luzhiLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gate: without getIsV the prompt is shown, the sheet is closed, and the method
                // returns before any flag or static path is touched.
                if(!ProjectSPUtils.getIsV()){
                    ProjectUtils.showRenZhengDialg(context);
                    mBottomDialog.disDialog();
                    return;
                }
                Intent intent = new Intent(context, TCVideoRecordActivity.class);
                //传入录制参数
                intent.putExtra("record_config_min_duration", 5 * 1000);
                intent.putExtra("record_config_max_duration", 60 * 1000);
                intent.putExtra("record_config_bite_rate", 2400);
                intent.putExtra("record_config_aspect_ratio", 0);
                intent.putExtra("record_config_recommend_quality", 0);
                intent.putExtra("record_config_home_orientation", 1);
                intent.putExtra("record_config_touch_focus", true);
                intent.putExtra("record_config_go_editer", true);
                // A shared singleton flag and a static field: both stay set after this listener
                // returns, so any later code that reads them sees these values until something
                // changes them.
                JumpActivityMgr.getInstance().setEditFlagFromCut(true);
                TCVideoEditerActivity.toActivityPath = "cn.zennevan.www.mvp.ui.activity.BuildVideoPlayActivity";//完成后的界面
                context.startActivity(intent);
                mBottomDialog.disDialog();
            }
        });
        //视频编辑
        View shipingbianjiLL = dialogView.findViewById(R.id.shipingbianjiLL);

        shipingbianjiLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ProjectSPUtils.getIsV()){
                    ProjectUtils.showRenZhengDialg(context);
                    mBottomDialog.disDialog();
                    return;
                }

                JumpActivityMgr.getInstance().setEditFlagFromCut(true);
                TCVideoEditerActivity.toActivityPath = "cn.zennevan.www.mvp.ui.activity.BuildVideoPlayActivity";//完成后的界面
                // Unlike recording, no extras are passed to the picker.
                context.startActivity(new Intent(context, TCVideoPickerActivity.class));
                mBottomDialog.disDialog();
            }
        });
        //图片编辑
        View tupianbianjiLL = dialogView.findViewById(R.id.tupianbianjiLL);

        tupianbianjiLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ProjectSPUtils.getIsV()){
                    ProjectUtils.showRenZhengDialg(context);
                    mBottomDialog.disDialog();
                    return;
                }
                JumpActivityMgr.getInstance().setEditFlagFromCut(true);
                TCVideoEditerActivity.toActivityPath = "cn.zennevan.www.mvp.ui.activity.BuildVideoPlayActivity";//完成后的界面
                Intent intent = new Intent(context, TCVideoJoinChooseActivity.class);
                intent.putExtra("TYPE", 3);
                context.startActivity(intent);
                mBottomDialog.disDialog();
            }
        });
        View caijishipingLL = dialogView.findViewById(R.id.caijishipingLL);
        caijishipingLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This entry has no getIsV gate and leaves the editor flag and path unchanged.
                context.startActivity(new Intent(context, Video_url_collectActivity.class));
                mBottomDialog.disDialog();
            }
        });

        // Shown last, so every listener is attached before the user can tap an entry.
        mBottomDialog.bottomDialogShow();
    }

}
