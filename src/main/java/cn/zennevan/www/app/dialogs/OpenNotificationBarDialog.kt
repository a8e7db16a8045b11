// Prompt shown when the app's notifications are switched off, with a shortcut to the settings page.
package cn.zennevan.www.app.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.afollestad.materialdialogs.MaterialDialog

object OpenNotificationBarDialog {

    fun show(context: Context) {
        MaterialDialog(context).show {
            title(text = "开启通知")
            message(text = "通知权限未开启，将无法及时收到客户访问和消息提醒，是否前往开启？")
            positiveButton(text = "去开启") { openSettings(context) }
            negativeButton(text = "取消")
        }
    }

    /** The app's notification settings (O and later), else its app-details page. */
    private fun openSettings(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
