/*
 * Lets the user enter an article link, asks the repository for that link's forward source, and on
 * success opens DraftSaveActivity with the title, first picture, source and link, then closes
 * itself. initData fills the edit box from the incoming "url" extra and wires the button to the
 * request. The request shows the loading dialog when subscribed and hides it in doFinally. Its
 * disposable is kept in mDisposables until onDestroy clears it.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Intent
import android.os.Bundle

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.ArticlegetmpForwardSourceResponse
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.ArticlePresenter

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_public_ac_build.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class PublicAcBuildActivity : BaseActivity<ArticlePresenter>(), IView {
    /**
     * Holds the link passed in the intent; the request itself reads the edit box, so user edits
     * win.
     */
    var url = ""
    private val mDisposables = CompositeDisposable()
    override fun initData(savedInstanceState: Bundle?) {
        setTitle("转发公众号文章")
        try {
            // If the "url" extra is absent, assigning it to the non-null url throws here; the
            // catch leaves url empty and the edit box untouched.
            url = intent.getStringExtra("url");
            urlEdit.setText(printNoNull(url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getUrlBt.setOnClickListener {
            ArticlempForwardSource()
        }
    }


    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    fun ArticlempForwardSource(){
        var urlText=urlEdit.text.toString()
        // Only null or zero-length text is rejected, so text made only of spaces still goes to the
        // request.
        if (StringUtils.isEmpty(urlText)){
            ToastUtils.showShort("请输入文章链接")
            return
        }
        // Errors are retried per the Constant values before the ErrorHandleSubscriber sees them.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java).ArticlempForwardSource(urlText)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            ) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe {
                showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread()) //doOnSubscribe 在主线程执行
            .observeOn(AndroidSchedulers.mainThread()) //结果在主线程处理
            .doFinally {
                hideLoading()
            }
            .doOnSubscribe { d -> mDisposables.add(d) }
            .subscribe(object :
                ErrorHandleSubscriber<ArticlegetmpForwardSourceResponse>(
                    ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
                ) {
                override fun onNext(response: ArticlegetmpForwardSourceResponse) {
                    // Any status other than 1 counts as failure: a toast is shown and the user
                    // stays on this screen.
                    if (response.status != 1) {
                        ToastUtils.showShort("获取文章失败")
                        return
                    }
                    var img=""
                    try {
                        // With an empty pic list the index throws, img stays empty, and the draft
                        // still opens without an image.
                        img=response.pic[0]
                    }catch (e:java.lang.Exception){
                        e.printStackTrace()
                    }
                    var it = Intent(this@PublicAcBuildActivity, DraftSaveActivity::class.java)
                    it.putExtra("type", DraftSaveActivity.GONGZHONGHAO)
                    it.putExtra("url", urlText)
                    it.putExtra("title", response.title)
                    it.putExtra("IMAGE_URL", img)
                    it.putExtra("Source", response.source)
                    startActivity(it)
                    // Closing here means going back from the draft skips this screen.
                    finish()
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                }
            })
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_public_ac_build
    }

    override fun onDestroy() {
        // Disposing the pending request stops its callbacks from reaching a destroyed activity.
        mDisposables.clear()
        super.onDestroy()
    }

    /**
     * No presenter is used; the request goes straight to the repository.
     */
    override fun obtainPresenter(): ArticlePresenter? {
        return null
    }

    override fun showMessage(message: String) {

    }

    override fun handleMessage(message: Message) {

    }

}
