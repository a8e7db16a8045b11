/*
 * Shows at most one permission prompt per show() call, using static flags shared by every
 * instance. If notifications are off and isShownotify is still false, it sets the flag and shows
 * OpenNotificationBarDialog. Otherwise, on a device whose manufacturer contains "Xiaomi" and whose
 * background-start check fails, it shows a MaterialDialog that opens the permission page.
 * isShowOpenStartPermission starts true, so the second prompt is skipped until the flag is set to
 * false. Any exception is logged and no prompt is shown.
 */
package cn.zennevan.www.app.dialogs;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import cn.zennevan.www.app.utils.NotificationUtil;
import cn.zennevan.www.app.utils.PermissionPageUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NotificationDialog {
    /**
     * Set true before the prompt is shown, so later show() calls in the same process skip the
     * notification prompt.
     */
    public static boolean isShownotify = false;
    public static boolean isShowOpenStartPermission = true;

    public void show(Context activity) {
        try {
            boolean isOpenNotification = NotificationUtil.isNotifyEnabled(activity);
            LogUtils.e("onResume:"+isOpenNotification);
            if (isOpenNotification==false&&!isShownotify) {
                isShownotify = true;
                OpenNotificationBarDialog.INSTANCE.show(activity);
            }else if (!isShowOpenStartPermission &&Build.MANUFACTURER.contains("Xiaomi")&&!hasBackgroundStartPermissionInMIUI(activity)){
                isShowOpenStartPermission = true;
                MaterialDialog dialog =new MaterialDialog(activity,MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(null,"提示")
                        .message(null,"请允许后台弹出界面的权限，将会得到更好的体验",null)
                        .negativeButton(null,"确定",
                                new Function1<MaterialDialog, Unit>() {
                                    @Override
                                    public Unit invoke(MaterialDialog materialDialog) {
                                        // A failure to open the permission page is caught so the
                                        // button callback still returns normally. The callback
                                        // returns null for Kotlin's Unit.
                                        try {
                                            new PermissionPageUtils(activity).jumpPermissionPage();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }
                                }).
                        positiveButton(null,"取消",null).show();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the int constant OP_BACKGROUND_START_ACTIVITY from AppOpsManager by reflection, then
     * calls checkOpNoThrow with that op, this process's uid and the package name. The result is
     * true only for MODE_ALLOWED. If the field or method is missing, or any step throws, the
     * result is false.
     */
    public static boolean hasBackgroundStartPermissionInMIUI(Context context){
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            String OP_BACKGROUND_START_ACTIVITY = "OP_BACKGROUND_START_ACTIVITY";
            Field op = AppOpsManager.class.getField(OP_BACKGROUND_START_ACTIVITY);
            op.setAccessible(true);
            int OP_BACKGROUND_START_ACTIVITY_VALUE = (int) op.get(ops);
            String METHOD_MODE = "checkOpNoThrow";
            Method method = ops.getClass().getMethod(METHOD_MODE, int.class, int.class, String.class);
            Object value = method.invoke(ops, OP_BACKGROUND_START_ACTIVITY_VALUE, android.os.Process.myUid(), context.getPackageName());
            return (int) value == AppOpsManager.MODE_ALLOWED;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
