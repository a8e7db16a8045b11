/*
 * Lets the user add, edit or delete one text entry on a single screen, with the mode chosen by the
 * launching intent's action extra. initData reads the extras, fills id and str, and shows either
 * the Add button or the Save and Delete buttons. onResume then wires those buttons to the three
 * request methods and attaches a live character counter. Each request method builds a
 * CommonRepository from the app component, runs the call on an io thread while showing and hiding
 * loading on the main thread, and treats status 1 as success. Delete and edit depend on id, which
 * initData sets only in edit mode.
 */
package cn.zennevan.www.mvp.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.VerbalTrickDelResponse
import cn.zennevan.www.app.net.response.VerbalTrickaddResponse
import cn.zennevan.www.app.net.response.Verbal_trickeditResponse
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.SpeechMgtPresenter

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class SpeechEditActivity : BaseActivity<SpeechMgtPresenter>(), IView {
    /**
     * Entry id taken from the intent in edit mode. It stays empty in add mode, and
     * verbal_trickedit checks for that before sending.
     */
    var id :String= ""
    /**
     * Text passed in by the launcher in edit mode, used only to prefill the editor. The request
     * methods read the editor itself, not this field.
     */
    var str:String = ""
    /**
     * The watcher added by the previous onResume, kept so it can be removed before a new one is
     * attached.
     */
    private var countWatcher: TextWatcher? = null

    override fun obtainPresenter(): SpeechMgtPresenter? {
       return SpeechMgtPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Any action value other than the two constants leaves the title unchanged and the buttons
        // as the layout declares them.
        val Action: String? = intent.getStringExtra(SpeechEditActivity_ACTION)
        // Putting the constant on the left means a missing extra (null Action) simply compares
        // false.
        if (SpeechEditActivity_Edit == Action) {
            title = "编辑话术"
            id= intent.getStringExtra(SpeechEditActivity_ID)
            str = intent.getStringExtra(SpeechEditActivity_STR)
            var SpeechEditActivityDel: Button = findViewById(R.id.SpeechEditActivityDel)
            SpeechEditActivityDel.visibility = View.VISIBLE
            var SpeechEditActivitySave: Button = findViewById(R.id.SpeechEditActivitySave)
            SpeechEditActivitySave.visibility = View.VISIBLE
            var SpeechEditActivityAdd: Button = findViewById(R.id.SpeechEditActivityAdd)
            SpeechEditActivityAdd.visibility = View.GONE
            var SpeechEditActivityEdit = findViewById(R.id.SpeechEditActivityEdit) as EditText
            SpeechEditActivityEdit.setText(str)
        } else if (SpeechEditActivity_ADD == Action) {
            title = "增加话术"
            var SpeechEditActivityDel: Button = findViewById(R.id.SpeechEditActivityDel)
            SpeechEditActivityDel.visibility = View.GONE
            var SpeechEditActivitySave: Button = findViewById(R.id.SpeechEditActivitySave)
            SpeechEditActivitySave.visibility = View.GONE
            var SpeechEditActivityAdd: Button = findViewById(R.id.SpeechEditActivityAdd)
            SpeechEditActivityAdd.visibility = View.VISIBLE
        }

    }

    /**
     * The listeners are set on every resume, not once in initData. setOnClickListener replaces the
     * previous listener, so repeated resumes do not stack click handlers, unlike text watchers.
     */
    override fun onResume() {
        super.onResume()
        (findViewById(R.id.SpeechEditActivityDel) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                verbalTrickdelete(id)
            }
        })
        (findViewById(R.id.SpeechEditActivitySave) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                verbal_trickedit()
            }
        })
        (findViewById(R.id.SpeechEditActivityAdd) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                verbalTrickadd()
            }
        })

        var SpeechEditActivityEdit: EditText = findViewById(R.id.SpeechEditActivityEdit)
        // Text watchers accumulate rather than replace each other, so without this removal each
        // resume would add one more watcher updating the same counter.
        countWatcher?.let { SpeechEditActivityEdit.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            // Shows the current text length against the 300 character limit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (findViewById(R.id.SpeechEditActivityCount) as TextView).setText("" + s!!.length +"/300")
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        }
        SpeechEditActivityEdit.addTextChangedListener(watcher)
        // The watcher fires only on later edits, so the counter is also set once just below. For
        // example, 12 prefilled characters show 12/300 before any typing.
        countWatcher = watcher
        (findViewById(R.id.SpeechEditActivityCount) as TextView).setText("" + SpeechEditActivityEdit.getText().length + "/300")
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_speech_edit
    }

    override fun showMessage(message: String) {

    }

    override fun handleMessage(message: Message) {

    }

    /**
     * Posts the editor's current text as a new entry and closes the screen on status 1.
     */
    fun verbalTrickadd() {
        var SpeechEditActivityEdit: EditText = findViewById(R.id.SpeechEditActivityEdit)
        var str = SpeechEditActivityEdit.getText().toString()
        // StringUtils.isEmpty is true only for null or length 0, so whitespace-only text is still
        // sent.
        if (StringUtils.isEmpty(str)) {
            ToastUtils.showShort("输入为空")
            return
        }
        // A repository is created on every call from the app component instead of being held in a
        // field.
        val CommonRepository = ArtUtils.obtainAppComponentFromContext(this@SpeechEditActivity).repositoryManager().createRepository(CommonRepository::class.java)
        CommonRepository.verbalTrickadd(str)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(0, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(object : Consumer<Disposable> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable?) {
                        showLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    @Throws(Exception::class)
                    override fun run() {
                        hideLoading()
                    }
                })
                .subscribe(object : ErrorHandleSubscriber<VerbalTrickaddResponse>(ArtUtils.obtainAppComponentFromContext(this@SpeechEditActivity).rxErrorHandler()) {
                    override fun onNext(response: VerbalTrickaddResponse) {
                        // Only status 1 counts as success. A failed request is not retried and
                        // goes to the rxErrorHandler, not here.
                        if (response.getStatus() == 1) {
                            ToastUtils.showShort("添加成功")
                            finish()
                        } else {
                            ToastUtils.showShort("数据请求失败")
                        }
                    }
                })
    }

    /**
     * Deletes the entry with the given id. On status 1 it closes the screen without a toast; any
     * other status shows a generic failure toast.
     */
    fun verbalTrickdelete(trick_id: String) {
        val CommonRepository = ArtUtils.obtainAppComponentFromContext(this@SpeechEditActivity).repositoryManager().createRepository(CommonRepository::class.java)
        CommonRepository.verbalTrickdelete(trick_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(object : Consumer<Disposable> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable?) {
                        showLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    @Throws(Exception::class)
                    override fun run() {
                        hideLoading()
                    }
                })
                .subscribe(object : ErrorHandleSubscriber<VerbalTrickDelResponse>(ArtUtils.obtainAppComponentFromContext(this@SpeechEditActivity).rxErrorHandler()) {
                    override fun onNext(response: VerbalTrickDelResponse) {
                        if (response.getStatus() == 1) {
                            finish()
                        } else {
                            ToastUtils.showShort("数据请求失败")
                        }
                    }
                })

    }

    /**
     * Sends the current editor text for id. On success the screen stays open with a toast, and on
     * failure the server's info text is shown.
     */
    fun verbal_trickedit() {
        // id is empty unless initData ran in edit mode, so in add mode this stops before any
        // request.
        if (StringUtils.isEmpty(id)) {
            ToastUtils.showShort("id获取失败")
            return
        }
        var SpeechEditActivityEdit: EditText = findViewById(R.id.SpeechEditActivityEdit)
        var str = SpeechEditActivityEdit.getText().toString()
        val CommonRepository = ArtUtils.obtainAppComponentFromContext(this@SpeechEditActivity).repositoryManager().createRepository(CommonRepository::class.java)
        CommonRepository.verbal_trickedit(id.toString(), str, "")
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(object : Consumer<Disposable> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable?) {
                        showLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    @Throws(Exception::class)
                    override fun run() {
                        hideLoading()
                    }
                })
                .subscribe(object : ErrorHandleSubscriber<Verbal_trickeditResponse>(ArtUtils.obtainAppComponentFromContext(this@SpeechEditActivity).rxErrorHandler()) {
                    override fun onNext(response: Verbal_trickeditResponse) {
                        if (response.getStatus() == 1) {
                            ToastUtils.showShort("编辑成功")
                        } else {
                            // Unlike the other two methods, failure here shows the response's own
                            // info text rather than a fixed message.
                            ToastUtils.showShort(response.getInfo().toString())
                        }
                    }

                })

    }



}
