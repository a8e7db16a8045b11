/*
 * Lets the user choose how to use the app: one tapped area opens AddCompanyStatectivity with a
 * plain Intent and the other opens FillInfoActivity through its start helper, after initData sets
 * the title and status bar.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.constraintlayout.widget.ConstraintLayout

import cn.zennevan.www.R
import cn.zennevan.www.mvp.presenter.SignInPresenter

import com.gyf.immersionbar.ImmersionBar

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message

class ChooseCompanyStateActivity : BaseActivity<SignInPresenter>(), IView {
    override fun handleMessage(message: Message) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("选择使用方式")
        handler = Handler()
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.viewBar))
            .init()
        //加入
        findViewById<ConstraintLayout>(R.id.activity_choose_company_state_addBt).setOnClickListener {
            val intent = Intent(this, AddCompanyStatectivity::class.java)
            startActivity(intent)
        }
        //创建
        findViewById<ConstraintLayout>(R.id.activity_choose_company_state_crtateBt).setOnClickListener {
            // Going through the helper lets FillInfoActivity build its own Intent, unlike the join
            // button, which builds one here.
            FillInfoActivity.startFillInfoActivity(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_choose_company_state
    }

    /**
     * No presenter is supplied; this screen only sets up its views and navigates.
     */
    override fun obtainPresenter(): SignInPresenter? {
        return null
    }

    override fun showMessage(message: String) {
    }

    lateinit var handler: Handler
}
