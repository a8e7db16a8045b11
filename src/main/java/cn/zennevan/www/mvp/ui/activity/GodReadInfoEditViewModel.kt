/*
 * Loads and submits a contact-style record of name, position, phone, mailbox, company and address,
 * held in a LiveData bean for the edit screen. Both requests run on the IO scheduler, retry using
 * the Constant limits, and show a loading state on subscribe that is cleared in doFinally.
 * saveOnclick reads the bean, requires a name, submits the six values, and on success broadcasts a
 * refresh event before finishing the screen.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData

import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.BaseViewModel
import cn.zennevan.www.app.net.response.GodeditVirtualBeforeResponse
import cn.zennevan.www.app.net.response.GoeditVirtualSubmitResponse
import cn.zennevan.www.mvp.model.CommonRepository

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus

class GodReadInfoEditViewModel : BaseViewModel() {

    /**
     * Given a non-null bean in init so the `!!` reads in saveOnclick succeed, provided nothing
     * later sets the value to null.
     */
    public var bean = MutableLiveData<GodReadInfoEditBean>()
    init {
        bean.value = GodReadInfoEditBean()
    }
    fun GodeditVirtualBefore(activity: Context) {
        launchOnUI {
            val repository = ArtUtils.obtainAppComponentFromContext(activity)
                    .repositoryManager()
                    .createRepository(CommonRepository::class.java)// 进行网络请求
            // The first subscribeOn puts the request on IO, while the later mainThread one makes
            // doOnSubscribe run on the main thread; retryWhen sits above doOnSubscribe, so a retry
            // re-subscribes only upstream and the loading state is not shown again.
            repository.GodeditVirtualBefore("")
                    .subscribeOn(Schedulers.io())
                    .retryWhen(
                            RetryWithDelay(
                                    Constant.RetryWithDelay_maxRetries,
                                    Constant.RetryWithDelay_retryDelaySecond
                            )
                    )

                    .doOnSubscribe {
                        launchOnUI {
                            showLoaddingUIData()
                        }
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        // doFinally runs after completion, error or disposal, so the loading state
                        // is cleared on every outcome.
                        launchOnUI {
                            disLoaddingUIData()
                        }
                    }
                    .subscribe(object : ErrorHandleSubscriber<GodeditVirtualBeforeResponse>(
                            ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {
                        override fun onNext(response: GodeditVirtualBeforeResponse) {

                        }

                        // Only delegates, so failures reach the app's rxErrorHandler with no extra
                        // message here.
                        override fun onError(t: Throwable) {
                            super.onError(t)
                        }
                    })
        }
    }

    fun saveOnclick(view: View) {
        launchOnUI {
            var name = bean.value!!.editMemoName.toString()
            var position = bean.value!!.editPosition.toString()
            var phone = bean.value!!.editMemoPhone.toString()
            var mailbox = bean.value!!.editMailbox.toString()
            var company = bean.value!!.editCompany.toString()
            var address = bean.value!!.editAddress.toString()
            // Name is the only required field; the other five are sent even when empty.
            if (StringUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入姓名")
                // Leaves just the launched block, so no request is made and no loading state is
                // shown.
                return@launchOnUI
            }
            val repository = ArtUtils.obtainAppComponentFromContext(view.context)
                    .repositoryManager()
                    .createRepository(CommonRepository::class.java)// 进行网络请求
            repository.GodeditVirtualSubmit(name, position, phone, mailbox, company, address)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(
                            RetryWithDelay(
                                    Constant.RetryWithDelay_maxRetries,
                                    Constant.RetryWithDelay_retryDelaySecond
                            )
                    )

                    .doOnSubscribe {
                        showLoaddingUIData()
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        disLoaddingUIData()
                    }
                    .subscribe(object : ErrorHandleSubscriber<GoeditVirtualSubmitResponse>(
                             ArtUtils.obtainAppComponentFromContext(view.context).rxErrorHandler()) {
                        override fun onNext(response: GoeditVirtualSubmitResponse) {
                            // Any status other than 1 counts as failure and shows the server's
                            // info text, leaving the screen open.
                            if (response.status != 1) {
                                ToastUtils.showShort( "" + response.info)
                            } else {
                                // Posts the REFRESH_CUSTOMER key with a null payload so
                                // subscribers reload, and sends it before finishUIData closes this
                                // screen.
                                EventBus.getDefault().post(BaseEvent<String>("REFRESH_CUSTOMER", null))
                                finishUIData()
                            }
                        }

                        override fun onError(t: Throwable) {
                            // super hands the error to rxErrorHandler first, and then this generic
                            // toast is shown on top of it.
                            super.onError(t)
                            ToastUtils.showShort("数据请求失败")
                        }
                    })
        }

    }
}
