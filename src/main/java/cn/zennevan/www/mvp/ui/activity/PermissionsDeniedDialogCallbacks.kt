/*
 * Two stateless singletons usable wherever a MaterialDialog button callback is required; each
 * invoke ignores its dialog.
 */
package cn.zennevan.www.mvp.ui.activity

import com.afollestad.materialdialogs.MaterialDialog

// Dialog button callbacks that take no action.
object PermissionsDeniedFirstDialogCallback : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
    }
}

object PermissionsDeniedSecondDialogCallback : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
    }
}
