/*
 * Shows a fixed closing screen for card style editing, with the title set to "名片样式" and the status
 * bar spaced by `viewBar`. Its only action is the `lookBt` button. That button finishes this
 * screen and brings `CardshowStyleActivity` to the front. No presenter is created, and incoming
 * messages are ignored.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.presenter.MyCardPresenter

import com.gyf.immersionbar.ImmersionBar

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

class EditCardStyleEndActivity : BaseActivity<MyCardPresenter>(), IView{
    /**
     * Assigned at the start of `initData`; being `lateinit`, reading it before then throws.
     */
    lateinit var mContext : Context

    override fun handleMessage(message: Message) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_edit_card_style_end
    }

    override fun obtainPresenter(): MyCardPresenter? {
        // No presenter exists for this screen, and nothing in this class reads `mPresenter`.
        return null
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun initData(savedInstanceState: Bundle?) {
        mContext=this
        setTitle("名片样式")
        ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.viewBar))
                .init()
        findViewById<TextView>(R.id.lookBt).setOnClickListener {
            finish()
            val intent=Intent(this,CardshowStyleActivity::class.java)
            // If `CardshowStyleActivity` is already in the back stack, the activities above it are
            // cleared and that instance comes to the front instead of a second copy being stacked.
            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }
}
