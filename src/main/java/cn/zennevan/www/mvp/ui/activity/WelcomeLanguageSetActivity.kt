/*
 * Loads and saves a welcome message text together with an on/off switch through the
 * verbal_trickwelcome and verbal_trickedit calls of CommonRepository. initData first loads with
 * status "0", which fills the switch, the edit box, the reset action and the id. Toggling the
 * switch sends "1" or "2", and a "1" response triggers a fresh "0" load. The submit button sends
 * the id, the text and the switch state, so a "0" load must have succeeded first. Load
 * subscriptions are gathered in mDisposables and disposed in onDestroy.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.Verbal_trickeditResponse
import cn.zennevan.www.app.net.response.Verbal_trickwelcomeResponse
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.WelcomeLanguageSetPresenter

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class WelcomeLanguageSetActivity :BaseActivity<WelcomeLanguageSetPresenter>(), IView {

    /**
     * Set only by a successful "0" load; while it is still empty, verbal_trickedit shows a toast
     * and sends nothing.
     */
    var id = ""
    /**
     * Replaced by every verbalTricklists response, whatever its status; the reset click reads this
     * field when clicked, not when the listener was attached.
     */
    var mVerbal_trickwelcomeResponse = Verbal_trickwelcomeResponse()
    private val mDisposables = CompositeDisposable()

    override fun onDestroy() {
        // Disposing before super cancels load requests still in flight, so their onNext does not
        // run against this activity afterwards.
        mDisposables.dispose()
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_welcome_language_set
    }

    override fun initData(savedInstanceState: Bundle?) {
        this.setTitle(R.string.WelcomeLanguageSetTitle)
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.viewBar)).init()
        // "0" fetches the stored settings that fill the screen.
        verbalTricklists("0")
        // The click listener runs after the switch has toggled, so isChecked is already the new
        // state: checked sends "1", unchecked sends "2".
        findViewById<Switch>(R.id.switch3).setOnClickListener {
            if (findViewById<Switch>(R.id.switch3).isChecked) {
                verbalTricklists("1")
            } else {
                verbalTricklists("2")
            }
        }

        findViewById<EditText>(R.id.WelcomeLanguageSetActivityEt).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length over 500; for example, typing 12 characters gives
                // "12/500".
                findViewById<TextView>(R.id.textNum).text = "${s!!.length}" +"/500"
            }

        })

        findViewById<Button>(R.id.WelcomeLanguageSetActivityUpBt).setOnClickListener {
            verbal_trickedit()
        }

    }

    override fun obtainPresenter(): WelcomeLanguageSetPresenter {
        return WelcomeLanguageSetPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
        }
    }

    companion object {
        fun startWelcomeLanguageSetActivity(mContext: Context) {
            mContext.startActivity(Intent().setClass(mContext, WelcomeLanguageSetActivity::class.java))
        }
    }


    /**
     * status selects both the request and the onNext branch: "0" reads the settings, and "1" or
     * "2" reports that the switch was turned on or off; RetryWithDelay resubscribes on error
     * before ErrorHandleSubscriber sees it.
     */
    fun verbalTricklists(status: String) {
        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
        mRepositoryManager
            .createRepository(CommonRepository::class.java).verbal_trickwelcome(status)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(Consumer<Disposable> {
                showLoading()
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                hideLoading()
            })
            .doOnSubscribe(Consumer<Disposable> {
                // Registering the subscription here is what lets onDestroy cancel it.
                mDisposables.add(it)
            })
            .subscribe(object :
                ErrorHandleSubscriber<Verbal_trickwelcomeResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                override fun onNext(response: Verbal_trickwelcomeResponse) {
                    mVerbal_trickwelcomeResponse = response
                    // Turning off only hides the panel and does not reload anything.
                    if ("2" == status) {
                        findViewById<LinearLayout>(R.id.WelcomeLanguageSetActivityShowLL).visibility = View.GONE
                    } else if ("1" == status) {
                        findViewById<LinearLayout>(R.id.WelcomeLanguageSetActivityShowLL).visibility = View.VISIBLE
                        // After turning on, a new "0" load refreshes the id, the text and the
                        // switch from the server.
                        verbalTricklists("0")
                    } else {
                        // Reached only for "0"; a failed load stops here with a toast and leaves
                        // id unchanged.
                        if  (mVerbal_trickwelcomeResponse == null || mVerbal_trickwelcomeResponse.data == null || mVerbal_trickwelcomeResponse.status != 1){
                            ToastUtils.showShort("数据请求失败")
                            return
                        }
                        id = mVerbal_trickwelcomeResponse.data!!.id.toString()
                        // A data status of 1 checks the switch and shows the panel, and any other
                        // value unchecks and hides it; setting isChecked in code does not fire the
                        // click listener, so no "1" or "2" request follows.
                        if (mVerbal_trickwelcomeResponse.data!!.status == 1) {
                            findViewById<Switch>(R.id.switch3).isChecked = true
                            findViewById<LinearLayout>(R.id.WelcomeLanguageSetActivityShowLL).visibility = View.VISIBLE
                        } else {
                            findViewById<Switch>(R.id.switch3).isChecked = false
                            findViewById<LinearLayout>(R.id.WelcomeLanguageSetActivityShowLL).visibility = View.GONE
                        }
                        // Setting the text also fires the TextWatcher, so the length counter
                        // matches the loaded content.
                        findViewById<EditText>(R.id.WelcomeLanguageSetActivityEt).setText(printNoNull(mVerbal_trickwelcomeResponse.data!!.content).toString())
                        // The reset link replaces the edit box with data.defa from the latest
                        // response.
                        findViewById<TextView>(R.id.textReduction).setOnClickListener {
                            findViewById<EditText>(R.id.WelcomeLanguageSetActivityEt).setText(printNoNull(mVerbal_trickwelcomeResponse.data!!.defa).toString())
                        }
                    }
                }
            })

    }


    /**
     * Checks the id before the text; the status uses the same mapping as the switch click. Only a
     * response status of 1 shows the success toast and closes the screen, and any other status
     * leaves the screen open with no message.
     */
    fun verbal_trickedit() {


        if (StringUtils.isEmpty(id)) {
            ToastUtils.showShort("id获取失败")
            return
        }
        var content = findViewById<EditText>(R.id.WelcomeLanguageSetActivityEt).text.toString()
        var status = if (findViewById<Switch>(R.id.switch3).isChecked) "1" else "2"

        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请先输入欢迎语")
            return
        }
        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()

        mRepositoryManager
            .createRepository(CommonRepository::class.java).verbal_trickedit(id, content, status)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(Consumer<Disposable> {
                showLoading()
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                hideLoading()
            })
            .subscribe(object :
                ErrorHandleSubscriber<Verbal_trickeditResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                override fun onNext(response: Verbal_trickeditResponse) {
                    if (response.status == 1) {
                        ToastUtils.showShort("设置成功")
                        finish()
                    }
                }

            })

    }

}
