/*
 * Shared Runnable that, when run, shows a snackbar saying the cover upload failed.
 */
package cn.zennevan.www.mvp.ui.activity

import me.jessyan.art.utils.ArtUtils

object CoverUploadFailedRunnable : Runnable {
    override fun run() {
        ArtUtils.snackbarText("上传封面失败")
    }
}
