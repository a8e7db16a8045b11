/*
 * Shows a popup attached to a WorkFragment whose entries start DynamicBuildActivity,
 * ThermalPlazaActivity, a task activity or MyCaptureActivity. onCreate binds the views and reads
 * the stored isBoss flag. When the flag is 0 the task label is replaced and viewHX is hidden;
 * otherwise viewHX is shown. The plaza entry is gated on a verification flag, and the task entry
 * picks between two activities by the same isBoss flag. The viewHX entry sends both the camera
 * permission request and the capture result through the fragment.
 */
package cn.zennevan.www.app.dialogs;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.mvp.ui.activity.DynamicBuildActivity;
import cn.zennevan.www.mvp.ui.activity.MyCaptureActivity;
import cn.zennevan.www.mvp.ui.activity.PublishTasksActivity;
import cn.zennevan.www.mvp.ui.activity.TaskActivity;
import cn.zennevan.www.mvp.ui.activity.ThermalPlazaActivity;
import cn.zennevan.www.mvp.ui.fragment.WorkFragment;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

public class PopwindowWork extends AttachPopupView {

    @BindView(R.id.taskTv)
    TextView taskTv;
    @BindView(R.id.viewHX)
    View viewHX;

    WorkFragment workFragment;

    public PopwindowWork(WorkFragment fragment) {
        // The popup needs the fragment's activity as context; requireNonNull throws at
        // construction if the fragment is not attached.
        super(Objects.requireNonNull(fragment.getActivity()));
        workFragment = fragment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ButterKnife.bind(this);

        // isBoss defaults to 0 when it was never stored, so an unset flag takes this branch, and
        // hiding viewHX also removes that entry's click target.
        if (SPUtils.getInstance().getInt("isBoss", 0) == 0) {
            taskTv.setText("任务中心");
            viewHX.setVisibility(View.GONE);
        } else {
            viewHX.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Drawable getPopupBackground() {
        return ContextCompat.getDrawable(getContext(), R.drawable.work_image17);
    }


    @OnClick({R.id.viewDynamics, R.id.viewSquare, R.id.viewTask, R.id.viewHX})
    public void onViewClicked(View view) {
        // The first three cases dismiss before starting anything, while viewHX leaves the popup
        // open during the permission or capture flow.
        switch (view.getId()) {
            case R.id.viewDynamics:
                dismiss();
                DynamicBuildActivity.Companion.DynamicBuildActivityStart(workFragment.getActivity());
                break;
            case R.id.viewSquare:
                dismiss();
                // An unverified user gets the verification dialog instead of the plaza; the popup
                // is already dismissed either way.
                if (!ProjectSPUtils.getIsV()) {
                    ProjectUtils.showRenZhengDialg(Objects.requireNonNull(workFragment.getActivity()));
                    return;
                }
                ThermalPlazaActivity.startThermalPlazaActivity(getContext());
                break;
            case R.id.viewTask:
                dismiss();
                // Same flag and default as in onCreate: 0 starts TaskActivity, and any other value
                // starts PublishTasksActivity.
                if (SPUtils.getInstance().getInt("isBoss", 0) == 0) {
                    TaskActivity.startTaskActivity(getContext());
                } else {
                    PublishTasksActivity.startPublishTasksActivity(getContext());
                }
                break;
            case R.id.viewHX:
                if (EasyPermissions.hasPermissions(workFragment.getContext(), Manifest.permission.CAMERA)) {
                    // The activity is started from the fragment, so the result comes back to the
                    // fragment's onActivityResult under workFragment.EWM.
                    workFragment.startActivityForResult(new Intent(workFragment.getContext(), MyCaptureActivity.class), workFragment.EWM);
                } else {
                    // The fragment is the permission host, so the grant result arrives in the
                    // fragment under the workFragment.CAMERA request code.
                    EasyPermissions.requestPermissions(workFragment, "请授权拍照功能后再使用功能", workFragment.CAMERA, Manifest.permission.CAMERA);
                }
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popwindow_work;
    }


}
