/*
 * Upload results for PersonSetActivity's chosen images arrive here, and each returned path is
 * written back into the grid adapter and collected in fileUrls. The state sits in Ref holders
 * shared with whoever creates this observer. On completion, a status-0 result stops the flow and
 * shows its message; otherwise the profile is saved only if every file produced a URL.
 */
package cn.zennevan.www.mvp.ui.activity

import cn.zennevan.www.app.adapter.GridImageAdapter
import cn.zennevan.www.mvp.model.entity.UploadImageFile

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

class UploadFilesObserver(private val activity: PersonSetActivity, private val isError: Ref.BooleanRef, private val endUpload: Ref.ObjectRef<UploadImageFile?>, private val fileUrls: Ref.ObjectRef<ArrayList<String>>, private val files: Ref.ObjectRef<ArrayList<PersonSetActivity.DownImageBean>>, private val index: Ref.IntRef): Observer<UploadImageFile> {
    override fun onSubscribe(d: Disposable) {
    }

    /**
     * A status-0 result is kept for onComplete, but its path, if it has one, is still applied
     * below.
     */
    override fun onNext(t: UploadImageFile) {
        if (t.status == 0) {
            endUpload.element = t
        }
        activity.showLoadingText("第${index.element++}张图...")
        LogUtils.e("t: $t")
        if (!StringUtils.isEmpty(t.path)) {
            fileUrls.element.add(t.path)
            // the counter has already been advanced past the current file
            val bean = files.element[index.element.minus(2)]
            val imageIndex = bean.index
            val imageBean = (activity.mGridImageAdapter!!.data[imageIndex] as GridImageAdapter.GridImageBean)
            imageBean.path = t.path
            (activity.mGridImageAdapter!!.data[imageIndex]as GridImageAdapter.GridImageBean).isLocalFile = false
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        isError.element = true
        // Under the RxJava contract, onComplete does not follow onError, so the error path is
        // handed to OnErrorRunnable instead.
        activity.handler.post(OnErrorRunnable(this))

    }

    override fun onComplete() {
        activity.hideLoading()
        LogUtils.e("事件的完成 isError:${isError.element}")
        if (endUpload.element != null) {
            if (endUpload.element!!.status == 0) {
                ToastUtils.showShort(endUpload.element!!.info)
                return
            }
        }
        // Saving needs one URL per pending file; any shortfall shows the retry toast instead.
        if (!isError.element && fileUrls.element.size == files.element.size) {
            activity.curImagePaths.clear()
            activity.curImagePaths.addAll(fileUrls.element!!)
            activity.saveCardbasicInfo()
        } else {
            ToastUtils.showShort("图片上传失败，请重新保存")
        }
    }
}
