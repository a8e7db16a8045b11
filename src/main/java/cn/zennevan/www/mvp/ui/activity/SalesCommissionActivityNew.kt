/*
 * Shows a sales commission screen with one or two swipeable pages, chosen by the "openPartner"
 * extra. initData reads that extra and builds a title list. It passes the same list to both the
 * tab indicator and the pager adapter, so the number of tabs and pages always match. Tapping a tab
 * sets the ViewPager's current item, and ViewPagerHelper.bind makes the indicator follow swipes.
 * The companion starter writes the extra that initData reads.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.zennevan.www.R
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.view.ScaleBoldTransitionPagerTitleView
import cn.zennevan.www.mvp.ui.fragment.DistributionRevenueFragment
import cn.zennevan.www.mvp.ui.fragment.PartnerIncomeFragment

import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_sales_commission_new.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator

class SalesCommissionActivityNew : MyBaseActivity() {
    override fun initData(savedInstanceState: Bundle?) {
        title = "销售佣金"
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.status)).init()
        val title = arrayListOf("分销收入")
        // Only the value 1 adds the second tab. A missing extra defaults to 0, which gives a
        // single page with the indicator hidden.
        if (intent.getIntExtra("openPartner", 0) == 1) {
            title.add("合伙人收入")
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
        initIndicator(title)
        initViewPager(title)
    }

    private fun initViewPager(title: ArrayList<String>) {
        val adapter = MyViewPagerAdapter(this.supportFragmentManager, title)
        viewPager.adapter = adapter
        // There are at most two pages, so a limit of 3 keeps both fragments alive instead of
        // recreating them on each swipe.
        viewPager.offscreenPageLimit = 3
    }

    private fun initIndicator(title: ArrayList<String>) {
        val commonNavigator = CommonNavigator(this)
        //按钮导航栏是否平分
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = ScaleBoldTransitionPagerTitleView(context)
                // The navigator asks for index values from 0 up to getCount() - 1, and getCount()
                // is title.size, so title[index] stays in range.
                commonPagerTitleView.text = title[index]
                commonPagerTitleView.textSize = 17f
                val padding = resources.getDimension(R.dimen.dp_2).toInt()
                commonPagerTitleView.setPadding(padding, 0, padding, 0);
                // Normal and selected colors are the same, so the text color never changes when a
                // tab is selected.
                commonPagerTitleView.normalColor = Color.parseColor("#111111")
                commonPagerTitleView.selectedColor = Color.parseColor("#111111")
                commonPagerTitleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getCount(): Int {
                return title.size
            }


            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = HXLinePagerIndicator(mContext).apply {
                    startInterpolator = AccelerateInterpolator()
                    yOffset = this@SalesCommissionActivityNew.resources.getDimension(R.dimen.dp_2)
                    lineHeight = this@SalesCommissionActivityNew.resources.getDimension(R.dimen.dp_6)
                    mode = 1
                    setPadding(0, 0, 0, 0)
                    setGradientColor(Color.parseColor("#4DC643"), Color.parseColor("#4DC643"))
                }
                return indicator
            }
        }
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewPager)
    }

    /**
     * Page count comes from titles. Position 0 maps to DistributionRevenueFragment and every other
     * position to PartnerIncomeFragment. With one title, only position 0 is ever requested.
     */
    class MyViewPagerAdapter(
        fm: FragmentManager,
        var titles: ArrayList<String>
    ) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return DistributionRevenueFragment.newInstance()
                else -> return PartnerIncomeFragment.newInstance()
            }
        }


        override fun getCount(): Int {
            return titles.size
        }
    }

    /**
     * Returns the layout resource whose views the synthetic imports (indicator, viewPager) refer
     * to.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_sales_commission_new
    }

    companion object {
        /**
         * openPartner is sent as an Int extra. Pass 1 to show the partner income tab; any other
         * value shows only the distribution income page.
         */
        @JvmStatic
        fun startSalesCommissionActivityNew(mContext: Context, openPartner: Int) {
            mContext.startActivity(
                Intent(mContext, SalesCommissionActivityNew::class.java)
                    .putExtra("openPartner", openPartner)
            )
        }
    }
}
