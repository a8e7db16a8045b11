/*
 * Hosts three live-stream pages in a ViewPager, with a MagicIndicator tab strip above it. Tab
 * titles come from tabsItem by index, and pages come from MyViewPagerAdapter by the same position,
 * so both must stay in the same order and count. tabsItem is filled before initMagicIndicator5
 * runs, because the navigator adapter reads the list for its count and titles. A BaseEvent with
 * action "LIVE_CHANGE_TAB" lets other code switch the visible page.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.base.BaseViewModel
import cn.zennevan.www.app.base.MyBaseViewBindingActivity
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.app.view.ScaleTransitionPagerTitleView
import cn.zennevan.www.databinding.ActivityLiveIndexBinding
import cn.zennevan.www.mvp.ui.fragment.AllLiveFragment
import cn.zennevan.www.mvp.ui.fragment.LiveDataFragment
import cn.zennevan.www.mvp.ui.fragment.MyLiveFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe

class LiveIndexActivity : MyBaseViewBindingActivity<ActivityLiveIndexBinding, BaseViewModel>() {
    /**
     * An anonymous BaseViewModel subclass, returned as this activity's view model.
     */
    var myViewModel: BaseViewModel = object :BaseViewModel(){}
    override fun getViewModel(): BaseViewModel? = myViewModel

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_live_index

    /**
     * Index i holds the title for adapter position i: 0 all lives, 1 my lives, 2 live data.
     */
    var tabsItem  =ArrayList<String>()
    override fun myBaseActivityInitData(savedInstanceState: Bundle?) {
        //初始化
        tabsItem.add("全部直播")
        tabsItem.add("我的直播")
        tabsItem.add("直播数据")

        viewDataBinding?.apply {
            val adapter = MyViewPagerAdapter(supportFragmentManager)
            viewPager.setAdapter(adapter)

            // Runs after the adapter is set, because ViewPagerHelper.bind at its end links the
            // strip to this pager.
            initMagicIndicator5()

            findViewById<View>(R.id.backView).setOnClickListener {
                finish()
            }
        }

    }
    /**
     * data must be an Int page index. Any other type throws ClassCastException, which is caught
     * and printed, and the page stays as it is.
     */
    @Subscribe
    fun receiveChangeTab(baseEvent: BaseEvent) {
        try {
            if ("LIVE_CHANGE_TAB" == baseEvent.action) {
                viewDataBinding!!.viewPager.setCurrentItem(baseEvent.data as Int, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initMagicIndicator5() {
        viewDataBinding!!.magicIndicator5.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // tabsItem is a non-null Kotlin property, so the null branch is never taken and
                // the count is the list size, 3 after init.
                return if (tabsItem == null) 0 else tabsItem.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.typeface = ProjectUtils.getTGEBTypeface(mContext)
                simplePagerTitleView.text = tabsItem[index]
                // The later setTextSize(20f) replaces this value, so titles end up at 20sp.
                simplePagerTitleView.textSize =
                    resources.getDimension(R.dimen.sp_10)
                simplePagerTitleView.setTextSize(20f)
                val padding: Int =
                    resources.getDimension(R.dimen.dp_2).toInt()
                simplePagerTitleView.setPadding(padding, 0, padding, 0)
                simplePagerTitleView.normalColor = Color.parseColor("#9C9C9C")
                simplePagerTitleView.selectedColor = Color.parseColor("#1A1A1A")
                // Tapping a title moves the pager to the same index, and the bound indicator
                // follows.
                simplePagerTitleView.setOnClickListener { v: View? ->
                    viewDataBinding!!.viewPager.setCurrentItem(
                        index
                    )
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // The line accelerates out of the old tab and decelerates into the new one. Its
                // height and offset come from dimension resources.
                val indicator = LinePagerIndicator(context)
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(1.6f))
                indicator.setYOffset(resources.getDimension(R.dimen.dp_2))
                indicator.setLineHeight(resources.getDimension(R.dimen.dp_8))
                indicator.setPadding(0, 0, 0, 0)
                indicator.setColors(Color.parseColor("#4DC643"))
                return indicator
            }
        }
        viewDataBinding!!.magicIndicator5.setNavigator(commonNavigator)
        // Binding makes page scrolls and selections drive the strip's indicator and title colors.
        ViewPagerHelper.bind(viewDataBinding!!.magicIndicator5, viewDataBinding!!.viewPager)
    }

    companion object {
        fun startLiveIndexActivity(mContext: Context) {
            mContext.startActivity(Intent().setClass(mContext, LiveIndexActivity::class.java))
        }
    }

    /**
     * A null FragmentManager throws here through fm!!.
     */
    class MyViewPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(
            fm!!
        ) {
        /**
         * Any position other than 0 or 1 yields LiveDataFragment. Only 0–2 are requested, because
         * getCount returns 3.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                AllLiveFragment.newInstance("", "")
            } else if (position == 1) {
                MyLiveFragment.newInstance("", "")
            } else {
                LiveDataFragment.newInstance("", "")
            }
        }

        override fun getCount(): Int {
            return 3
        }
    }
}
