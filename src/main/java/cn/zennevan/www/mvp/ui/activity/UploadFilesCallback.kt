package cn.zennevan.www.mvp.ui.activity

// The image-upload step of PersonSetActivity's save as UploadErrorRunnable sees it: the screen whose
// loader is hidden when an upload fails.
class UploadFilesCallback(val activity: PersonSetActivity)
