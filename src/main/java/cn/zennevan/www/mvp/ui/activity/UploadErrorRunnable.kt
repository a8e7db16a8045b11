/*
 * Runnable for a failed image upload that hides the loading indicator and shows a toast asking to
 * save again.
 */
package cn.zennevan.www.mvp.ui.activity

import com.blankj.utilcode.util.ToastUtils

class UploadErrorRunnable(val uploader: UploadFilesCallback) : Runnable {
    override fun run() {
        uploader.activity.hideLoading()
        ToastUtils.showShort("图片上传失败，请重新保存")
    }
}
