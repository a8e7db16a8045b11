/*
 * Shared Runnable that, when run, shows a snackbar saying the upload failed.
 */
package cn.zennevan.www.mvp.ui.activity

import me.jessyan.art.utils.ArtUtils

object UploadFailedRunnable : Runnable {
    override fun run() {
        ArtUtils.snackbarText("上传失败")
    }
}
