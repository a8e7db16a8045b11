/*
 * Shows a titled HTML string that is passed in through the launching Intent. initData reads the
 * title and content extras and shows a toast if either is empty. Otherwise it sets the screen
 * title and renders the content.
 */
package cn.zennevan.www.mvp.ui.activity

import android.os.Bundle
import android.text.Html
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.utils.DeviceUtils
import cn.zennevan.www.mvp.presenter.MyWebViewPresenter

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message

/**
 * 作用：在 TextView 中显示通过 Intent 传入的 HTML 文本
 */
class MyHtmlStrActivity : BaseActivity<MyWebViewPresenter?>(), IView {
    var title = ""
    var content: String = ""
    override fun handleMessage(message: Message) {}
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_html_str
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(findViewById(R.id.viewBar)).init()
        // If reading an extra throws, the empty defaults remain, so the check below reports the
        // error.
        try {
            title = intent.getStringExtra("title")
            content = intent.getStringExtra("WEBCONTENT")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A title with empty content still only shows the toast and leaves the text view blank.
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(content)) {
            ToastUtils.showShort("数据传递错误")
        } else {
            setTitle(title)
            // The content goes through htmlTransferred before Html.fromHtml parses it into styled
            // text.
            content = DeviceUtils.htmlTransferred(content)
            findViewById<TextView>(R.id.activity_my_html_str).text = Html.fromHtml(content)
        }
    }

    /**
     * No presenter is created; this screen works without one.
     */
    override fun obtainPresenter(): MyWebViewPresenter? {
        return null
    }

    override fun showMessage(message: String) {}
}
