/*
 * Shows the order list: a view pager of three MyOrderFragment pages under a tab strip with custom
 * tab views, plus a date button in the title bar. The titles list feeds both the adapter's page
 * count and the tabs, so initViewPager fills it before attaching the adapter. A picked date does
 * not go to the fragments directly; it is posted as a MyOrderFragmentEvent on the default EventBus
 * for subscribed pages to receive. The selected style (16sp, darker) and unselected style (14sp,
 * lighter) are set when the tabs are created, then kept in step by the tab listener.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.zennevan.www.R
import cn.zennevan.www.app.utils.ProjectDateUtils
import cn.zennevan.www.event.MyOrderFragmentEvent
import cn.zennevan.www.mvp.presenter.MyOrderPresenter
import cn.zennevan.www.mvp.ui.fragment.MyOrderFragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_my_order.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

import org.greenrobot.eventbus.EventBus

/**
 * ================================================
 * 描    述：我的订单
 * ================================================
 */
class MyOrderActivity : BaseActivity<MyOrderPresenter>(), IView {

    /**
     * Page titles, whose size is the adapter's page count, so they must be filled before the
     * adapter is set.
     */
    private val titles: MutableList<String> = mutableListOf()

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Rejects a null message before showing it as a snackbar.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {

        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_order
    }

    /**
     * 此方法是让外部调用使 Activity 跳转的
     */
    companion object {
        /**
         * Opens this screen with a plain explicit intent and no extras.
         */
        fun startMyOrderActivity(mContext: Context) {
            val intent = Intent(mContext, MyOrderActivity::class.java)
            mContext.startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.MyOrderTitle)
        ImmersionBar.with(this).statusBarView(viewBar).init()
        // Tints the right-hand icon and pads it by dp_5 on all four sides, so the image draws
        // smaller inside its bounds.
        imageRight.setColorFilter(Color.parseColor("#26A51C"), PorterDuff.Mode.SRC_ATOP)
        var imgSize = resources.getDimension(R.dimen.dp_5)
        imageRight.setPadding(
            imgSize.toInt(),
            imgSize.toInt(),
            imgSize.toInt(),
            imgSize.toInt()
        )
        initViewPager()
        imageRight.setOnClickListener {
            // A new dialog is built on each click. The picked Calendar's Date is converted by
            // ProjectDateUtils.getNewDateByYM and posted as an event, so pages get the date
            // without holding a reference to this activity.
            var dialog = MaterialDialog(this)
            dialog.datePicker { dialog, datetime ->
                var myOrderFragmentEvent = MyOrderFragmentEvent()
                myOrderFragmentEvent.date =
                    ProjectDateUtils.getNewDateByYM(datetime.time)
                EventBus.getDefault().post(
                    myOrderFragmentEvent
                )

            }
            dialog.show()
        }
    }

    override fun obtainPresenter(): MyOrderPresenter {
        return MyOrderPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    private fun initViewPager() {
        // Clearing first stops repeated calls from stacking duplicate titles and pages.
        titles.clear()
        titles.add("全部")
        titles.add("只看直销")
        titles.add("只看分销")

        mViewPager.adapter = MyViewPagerAdapter(supportFragmentManager)

        // Linking fills the strip with default tabs from the adapter; these are removed so the
        // custom tab views built below take their place.
        magic_indicator.setupWithViewPager(mViewPager);
        magic_indicator.removeAllTabs()

        for (i in 0 until titles.size) {
            val tabLayoutView = LayoutInflater.from(this).inflate(R.layout.tab_layout, null)
            val tabName = tabLayoutView.findViewById<TextView>(R.id.tabName)
            tabName.text = titles[i]
            // Only the first tab is added as selected and given the selected style, matching the
            // pager's starting page 0.
            if (i == 0) {
                tabName.setTextColor(Color.parseColor("#333333"))
                tabName.textSize = 16f
                magic_indicator.addTab(
                    magic_indicator.newTab()
                        .setCustomView(tabLayoutView), true
                )
            } else {
                tabName.textSize = 14f
                tabName.setTextColor(Color.parseColor("#999999"))
                magic_indicator.addTab(
                    magic_indicator.newTab()
                        .setCustomView(tabLayoutView), false
                )
            }
        }

        // Restyles the custom tab views on each selection change; every tab is expected to carry a
        // custom view with tabName, and a tab without one throws here.
        magic_indicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view: View = tab!!.customView!!
                val tabName = view!!.findViewById<TextView>(R.id.tabName)
                tabName!!.setTextColor(Color.parseColor("#333333"))
                tabName!!.textSize = 16f

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view: View = tab!!.customView!!
                val tabName = view!!.findViewById<TextView>(R.id.tabName)
                tabName!!.setTextColor(Color.parseColor("#999999"))
                tabName!!.textSize = 14f
            }

        })
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild a fragment.
        mViewPager.offscreenPageLimit = 3
    }

    inner class MyViewPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Each page gets its position as a string, e.g. the third page gets "2", which is the only
         * thing set here that tells the pages apart.
         */
        override fun getItem(position: Int): Fragment {
            return MyOrderFragment.newInstance(
                position.toString()
            )
        }
    }
}
