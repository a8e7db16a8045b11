/*
 * Shows three tabbed pages of WithdrawalDetailsFragment, one per title, under a MagicIndicator tab
 * bar that stays in step with a ViewPager. initData builds one title list and passes it to both
 * initIndicator and initViewPager, so the tab count and the page count both come from titles.size.
 * Tab clicks move the pager, and ViewPagerHelper.bind feeds the pager's scroll and selection
 * events back to the indicator.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.zennevan.www.R
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.view.ScaleBoldTransitionPagerTitleView
import cn.zennevan.www.mvp.ui.fragment.WithdrawalDetailsFragment

import com.gyf.immersionbar.ImmersionBar

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator

class WithdrawalDetailsActivity :MyBaseActivity() {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_withdrawal_details
    }

    override fun initData(savedInstanceState: Bundle?) {
        this.setTitle("我介绍的")
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.viewBar)).init()
        var allTitle: String = "全部"
        var reviewingTitle: String = "审核中"
        var completedTitle: String = "已完成"
        // The order of titles fixes the indices 0, 1 and 2, which are also the positions passed to
        // WithdrawalDetailsFragment.newInstance.
        val titles = ArrayList<String>()
        titles.add(allTitle)
        titles.add(reviewingTitle)
        titles.add(completedTitle)
        initIndicator(titles)
        initViewPager(titles)
    }

    //    初始化ViewPager
    private fun initViewPager(titles: ArrayList<String>) {
        val vAdapter = supportFragmentManager?.run {
            MyViewPagerAdapter(this, titles)
        }
        findViewById<ViewPager>(R.id.viewPager).adapter = vAdapter
        // A limit of 3 keeps up to three pages on each side alive, so with three titles every page
        // stays in memory once it has been created.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3

    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so each
     * position's fragment is built once with that index.
     */
    class MyViewPagerAdapter(fm: FragmentManager, var titles: ArrayList<String>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return WithdrawalDetailsFragment.newInstance(position)
        }

        override fun getCount(): Int {
            return titles.size
        }
    }

    private fun initIndicator(titles: ArrayList<String>) {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the indicator's width.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    ScaleBoldTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setTextSize(17f)
                // dp_2 is read in pixels and truncated to an Int for the left and right padding.
                val i = resources.getDimension(R.dimen.dp_2).toInt()
                simplePagerTitleView.setPadding(i, 0, i, 0)
                simplePagerTitleView.setNormalColor(Color.parseColor("#111111"))
                // Normal and selected colors are the same, so the text color does not change
                // between selected and unselected tabs.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#111111"))

                simplePagerTitleView.setOnClickListener {
                    // Setting currentItem moves the pager, and the bound indicator then follows
                    // through ViewPagerHelper.
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator =
                    HXLinePagerIndicator(mContext)

                indicator.startInterpolator = AccelerateInterpolator()
                // The line sits dp_2 from the bottom and is dp_6 thick, both in pixels.
                indicator.setYOffset(resources.getDimension(R.dimen.dp_2))
                indicator.lineHeight = resources.getDimension(R.dimen.dp_6)
                indicator.mode = 1
                indicator.setPadding(0, 0, 0, 0)

                // Equal start and end colors make the gradient a single solid color.
                indicator.setGradientColor(Color.parseColor("#4DC643"), Color.parseColor("#4DC643"))


                return indicator
            }
        })
        findViewById<MagicIndicator>(R.id.indicator).navigator = commonNavigator
        // The navigator is assigned first, so the events forwarded by bind reach the adapter
        // configured above.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.indicator), findViewById<ViewPager>(R.id.viewPager))
    }
}
