package cn.zennevan.www.mvp.ui.activity

// Posted by UploadFilesObserver.onError: onComplete never follows onError, so it runs the
// observer's completion (hide loading, failure toast) on the handler's thread.
class OnErrorRunnable(val observer: UploadFilesObserver) : Runnable {
    override fun run() {
        observer.onComplete()
    }
}
