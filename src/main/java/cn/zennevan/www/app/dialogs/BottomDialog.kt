/*
 * Shows a full-width dialog pinned to the bottom of the screen. Its content comes from the
 * subclass's buildView. bottomDialogShow acts as a toggle: if the dialog is showing it dismisses
 * it, otherwise it builds a new Dialog and a fresh view each time. Set mOnDismissListener and
 * height before calling bottomDialogShow, because both are read only while the dialog is being
 * built.
 */
package cn.zennevan.www.app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import cn.zennevan.www.R

/***
 * 呈現底部 Dialog；已顯示時再次呼叫則關閉
 */
abstract class BottomDialog(var context: Context, var height: Int) {
    var TAG = this.javaClass.name
    var bottomDialog: Dialog? = null
    var dialogView: View? = null
    var mOnDismissListener: DialogInterface.OnDismissListener? = null

    fun bottomDialogShow() {
        if (bottomDialog != null && bottomDialog!!.isShowing) {
            disDialog()
        } else {
            dialogView = buildView()
            bottomDialog = Dialog(context)
            // If buildView returns null, the assertion here throws before the dialog is shown.
            bottomDialog!!.setContentView(dialogView!!)
            bottomDialog!!.getWindow()?.setGravity(Gravity.BOTTOM)
            bottomDialog!!.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A height of 0 means wrap content. Any other value, for example 600, is passed to
            // setLayout as the window height.
            if (height != 0) {
                bottomDialog!!.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
            } else {
                bottomDialog!!.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            bottomDialog!!.getWindow()?.setWindowAnimations(R.style.dialog_fullscreen_menu)
            // The listener is attached only at build time, so changing mOnDismissListener later
            // has no effect on a dialog that is already built.
            bottomDialog!!.setOnDismissListener(mOnDismissListener)
            try {
                bottomDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun disDialog() {
        try {

            bottomDialog?.dismiss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    abstract fun buildView(): View?
}
