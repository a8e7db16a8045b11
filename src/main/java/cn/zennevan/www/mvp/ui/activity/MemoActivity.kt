/*
 * Shows customer memos in three tabs, each a MemoPageFragment filtered by a stage value, with a
 * publish button that opens MemoDesActivity. initData sets the title, pads the status bar with
 * ImmersionBar, builds the pager and tabs in initViewPager, then wires the button. The parallel
 * lists titles and stage drive both the tab labels and the fragment each page creates. Memoindex
 * fetches memo data from CommonRepository with retries and main-thread delivery.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.MemoindexResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter
import cn.zennevan.www.mvp.ui.fragment.MemoPageFragment

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_memo.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class MemoActivity : BaseActivity<AdgetposterPresenter>(), IView {
    override fun handleMessage(message: Message) {
    }

    companion object {
        fun startMemoActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, MemoActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_memo
    }

    /**
     * Supplies no presenter; this screen calls CommonRepository directly in Memoindex.
     */
    override fun obtainPresenter(): AdgetposterPresenter? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        title = "客户备忘录"
        ImmersionBar.with(this).statusBarView(findViewById(R.id.viewBar)).init()
        initViewPager()
        btnPublish.setOnClickListener {
            MemoDesActivity.startMemoDesActivity(this, "")
        }
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)

    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    fun Memoindex(){
        // The first subscribeOn(io) decides where the request runs, and the later
        // subscribeOn(mainThread) only affects the doOnSubscribe step. On error, RetryWithDelay
        // resubscribes up to maxRetries times, waiting retryDelaySecond between attempts. Once
        // those retries are used up, ErrorHandleSubscriber passes the error to the app's
        // rxErrorHandler.
        ArtUtils.obtainAppComponentFromContext(this)
            .repositoryManager()
            .createRepository(CommonRepository::class.java)!!
            .Memoindex("1","")
            .subscribeOn(Schedulers.io()) //请求在新的线程中执行
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            ) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe {
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }
            .subscribe(object :
                ErrorHandleSubscriber<MemoindexResponse>(
                    ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
                ) {
                override fun onNext(bean: MemoindexResponse) {
                }
            })
    }

    /**
     * titles and stage are matched by index: the tab at position i shows titles[i], and its page
     * is built with stage[i]. Both lists must stay the same length.
     */
    val titles: MutableList<String> = mutableListOf()
    val stage: MutableList<String> = mutableListOf()
    private fun initViewPager() {
        titles.clear()
        titles.add("全部")
        titles.add("待完成")
        titles.add("已完成")

        stage.clear()
        stage.add("")
        stage.add("0")
        stage.add("1")

        // The adapter is set before setupWithViewPager, because TabLayout builds its tabs from the
        // adapter.
        mViewPager.adapter = MyViewPagerAdapter(supportFragmentManager)

        magic_indicator.setupWithViewPager(mViewPager)
        // This drops the default tabs created by setupWithViewPager so they can be replaced with
        // custom views. The pager and tab listeners it installed stay in place, so tab i still
        // maps to page i.
        magic_indicator.removeAllTabs()
        for (i in 0 until titles.size) {
            val inflate = LayoutInflater.from(this)
                .inflate(R.layout.tab_layout, null)
            val tvTitle = inflate.findViewById<TextView>(R.id.tvTitle)
            tvTitle.setText(titles.get(i))
            if (i == 0) {
                tvTitle.setTextColor(Color.parseColor("#333333"))
                tvTitle.setTextSize(16f)
                // Only the first tab is added as selected and gets the dark 16sp style, matching
                // the pager's starting page. The listener below keeps the styles in step when the
                // selection changes.
                magic_indicator.addTab(
                    magic_indicator.newTab().setCustomView(inflate),
                    true
                )
            } else {
                tvTitle.setTextSize(14f)
                tvTitle.setTextColor(Color.parseColor("#999999"))
                magic_indicator.addTab(
                    magic_indicator.newTab().setCustomView(inflate),
                    false
                )
            }
        }
        magic_indicator.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // The !! calls hold because every tab added above has a tab_layout custom view
                // that contains tvTitle.
                val tvTitle = tab!!.customView!!.findViewById<TextView>(R.id.tvTitle)
                tvTitle.setTextColor(Color.parseColor("#999999"))
                tvTitle.textSize = 14f
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tvTitle = tab!!.customView!!.findViewById<TextView>(R.id.tvTitle)
                tvTitle.setTextColor(Color.parseColor("#333333"))
                tvTitle.textSize = 16f
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // With three pages, a limit of 3 keeps every created fragment alive while swiping.
        mViewPager!!.offscreenPageLimit = 3
    }

    inner class MyViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls getItem only when the fragment for this position is not
            // already in the FragmentManager. For example, position 1 yields stage "0".
            return MemoPageFragment.newInstance(stage[position],"")
        }
        override fun getCount(): Int {
            // The count comes from titles, so stage needs at least as many entries, or
            // stage[position] throws.
            return titles.size
        }
    }
}
