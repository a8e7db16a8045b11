/*
 * Lets the user pick one or more related customers across three pages. Each page is a
 * ChooseRelationFragment built from the request type, id and name in the launching Intent, plus a
 * stage value of 1, 2 or 3. Selection changes arrive as ChooseRelationBean events on the default
 * EventBus. receiveEvent keeps beanList in step with them and enables the confirm button only
 * while the list is non-empty. Confirming posts the list as a ChooseRelationBeanEvent and closes
 * the screen, so the result goes out through EventBus rather than an activity result.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.zennevan.www.R
import cn.zennevan.www.event.ChooseRelationBeanEvent
import cn.zennevan.www.mvp.presenter.TaskReceiverPresenter
import cn.zennevan.www.mvp.ui.fragment.ChooseRelationBean
import cn.zennevan.www.mvp.ui.fragment.ChooseRelationFragment

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

const val ChooseRelationActivity_CHOOSE_INFO_SAHNGJI = "ChooseRelationActivity_CHOOSE_INFO_SAHNGJI"
const val ChooseRelationActivity_CHOOSE_INFO_KEY = "ChooseRelationActivity_CHOOSE_INFO_KEY"
const val ChooseRelationActivity_CHOOSE_INFO_BEIWANGLU = "ChooseRelationActivity_CHOOSE_INFO_BEIWANGLU"

class ChooseRelationActivity : BaseActivity<TaskReceiverPresenter>(), IView {
    var netType = ""
    var id = ""
    var name = ""
    companion object {
        /**
         * The three extras written here are the keys initData reads back, so renaming one means
         * changing both places.
         */
        fun startChooseRelationActivity(mContext: Context,type: String,id: String,name: String) {
            val intent =
                Intent(mContext, ChooseRelationActivity::class.java)
            intent.putExtra(ChooseRelationActivity_CHOOSE_INFO_KEY, type)
            intent.putExtra("id", id)
            intent.putExtra("NAME", name)
            mContext.startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("选择关联客户")
        netType = intent.getStringExtra(ChooseRelationActivity_CHOOSE_INFO_KEY)
        id = intent.getStringExtra("id")
        name = intent.getStringExtra("NAME")
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.viewBar))
            .init()
        initViewPager()
        findViewById<Button>(R.id.btnSure).setOnClickListener {
            // With nothing selected, the screen stays open and nothing is posted.
            if (beanList.size<=0){
                ToastUtils.showShort("请选择客户")
                return@setOnClickListener
            }
            EventBus.getDefault().post(ChooseRelationBeanEvent(beanList))
            finish()

        }
    }

    override fun handleMessage(message: Message) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_choose_relation
    }

    override fun obtainPresenter(): TaskReceiverPresenter? {
        return null
    }

    override fun showMessage(message: String) {
    }
    @Subscribe
    fun receiveEvent(event:ChooseRelationBean){
        try {
            if (event.isChoose) {
                // already selected: leave the list and the button as they are
                for (item in beanList) {
                    if (event.id == item.id) {
                        return
                    }
                }
                beanList.add(event)
            } else {
                beanList.remove(event)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // After each change, the button's enabled state follows whether anything is selected.
        if (beanList.size>0){
            findViewById<Button>(R.id.btnSure).isEnabled = true
        }else{
            findViewById<Button>(R.id.btnSure).isEnabled = false

        }
    }
    /**
     * Current selection; it starts empty and changes only through receiveEvent.
     */
    var beanList = ArrayList<ChooseRelationBean>()
    /**
     * The tab labels; their count is the page count, so titles and stage must stay the same length
     * and order.
     */
    val titles: MutableList<String> =
        ArrayList<String>()
    val stage: MutableList<String> =
        ArrayList<String>()
    inner class MyViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        // The page position picks the stage value, so page 0 gets "1" and page 2 gets "3", while
        // every page shares the same netType, id and name.
        override fun getItem(position: Int): Fragment {
            return ChooseRelationFragment.newInstance(netType,stage[position].toString(),id, name)
        }

        override fun getCount(): Int {
            return titles.size
        }
    }

    private fun initViewPager() {
        titles.clear()
        titles.add("最后跟进时间")
        titles.add("最后互动时间")
        titles.add("意向度")
        stage.clear()
        stage.add("1")
        stage.add("2")
        stage.add("3")
        val mViewPager =findViewById<ViewPager>(R.id.mViewPager)
        mViewPager.adapter = MyViewPagerAdapter(supportFragmentManager)
        // setupWithViewPager links tab taps and page swipes. The default tabs it creates are then
        // removed and replaced with custom-view tabs in the order of titles, so tab i still maps
        // to page i.
        findViewById<TabLayout>(R.id.magic_indicator).setupWithViewPager(
            findViewById(
                R.id.mViewPager
            )
        )
        findViewById<TabLayout>(R.id.magic_indicator).removeAllTabs()
        for (i in titles.indices) {
            val view: View =
                LayoutInflater.from(this).inflate(R.layout.tab_layout, null)
            val tv_title: TextView =
                view.findViewById<TextView>(R.id.tab_item_title)
            tv_title.setText(titles.get(i))
            // Only the first tab starts selected, styled dark at 16sp; the others start grey at
            // 14sp, and the listener below swaps these two styles as the selection moves.
            if (i == 0) {
                tv_title.setTextColor(Color.parseColor("#333333"))
                tv_title.setTextSize(16f)
                findViewById<TabLayout>(R.id.magic_indicator).addTab(
                    findViewById<TabLayout>(R.id.magic_indicator).newTab().setCustomView(view), true
                )
            } else {
                tv_title.setTextSize(14f)
                tv_title.setTextColor(Color.parseColor("#999999"))
                findViewById<TabLayout>(R.id.magic_indicator).addTab(
                    findViewById<TabLayout>(R.id.magic_indicator).newTab().setCustomView(view), false
                )
            }
        }
        findViewById<TabLayout>(R.id.magic_indicator).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val view: View? = tab.customView
                    val tv_title =
                        view!!.findViewById<TextView>(R.id.tab_item_title)
                    tv_title.setTextColor(Color.parseColor("#333333"))
                    tv_title.setTextSize(16f)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val view = tab.customView
                    val tv_title = view!!.findViewById<TextView>(R.id.tab_item_title)
                    tv_title.setTextColor(Color.parseColor("#999999"))
                    tv_title.setTextSize(14f)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        // With three pages, a limit of 3 (at least 3 − 1 = 2) keeps every page's fragment alive
        // while switching, so a page is not rebuilt when the user returns to it.
        mViewPager.offscreenPageLimit = 3
    }
}
