/*
 * Shows a screen with two swipeable tabs: a ranking of tourist sources and a list of sources that
 * never came to the store. initData sets the title and status bar, builds the tab title list, then
 * passes that same list to both the tab indicator and the pager. ViewPagerHelper.bind couples the
 * two, so swiping a page moves the indicator and tapping a title changes the page. The viewPager
 * and indicator views are synthetic accessors from the activity_i_introduced_it layout.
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
import cn.zennevan.www.R
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.view.ScaleBoldTransitionPagerTitleView
import cn.zennevan.www.mvp.ui.fragment.NoStoreTouristSourceFragment
import cn.zennevan.www.mvp.ui.fragment.TouristSourceFragment
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_i_introduced_it.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator

class IIntroducedItActivity : MyBaseActivity() {

    override fun initData(savedInstanceState: Bundle?) {

        title = "我介绍的"
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarView(findViewById<View>(R.id.view)).init()
        // The order of titles fixes the tab index: index 0 must stay the ranking tab, because
        // getItem maps position 0 to TouristSourceFragment.
        var titles = arrayListOf<String>();
        titles.add("客源排名");
        titles.add("从未到店客源");

        // Both calls receive the same list, so the indicator's title count always equals the
        // pager's page count.
        initIndicator(titles)

        initViewPager(titles)
    }

    class MyViewPagerAdapter(fm: FragmentManager, var titles:ArrayList<String>) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return titles.size;
        }

        /**
         * Position 0 gets TouristSourceFragment and every other position gets
         * NoStoreTouristSourceFragment. With two titles, position 1 shows the never-visited list.
         */
        override fun getItem(position: Int): Fragment {
            if (position == 0) {
                return TouristSourceFragment.newInstance();
            } else {
                return NoStoreTouristSourceFragment.newInstance();
            }
        }

    }

    private fun initViewPager(titles: java.util.ArrayList<String>) {
        // 初始化
        viewPager.adapter = MyViewPagerAdapter(supportFragmentManager, titles);
        // A limit of 3 is more than the two pages, so once both fragments exist, neither is
        // destroyed when the user switches tabs.
        viewPager.offscreenPageLimit = 3
    }



    private fun initIndicator(
        titles: java.util.ArrayList<String>
    ) {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true;


        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size;
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {

                val simplePagerTitleView =
                    ScaleBoldTransitionPagerTitleView(context!!)

                simplePagerTitleView.text = titles.get(index);

                simplePagerTitleView.setTextSize(17f)
                val padding: Int = resources.getDimension(R.dimen.dp_2).toInt();
                simplePagerTitleView.setPadding(padding, 0, padding, 0)
                // The normal and selected colors are the same, so the title color does not change
                // with selection.
                simplePagerTitleView.setNormalColor(
                    Color.parseColor("#111111")
                )
                simplePagerTitleView.setSelectedColor(
                    Color.parseColor("#111111")
                )
                // The tap only changes the pager; the indicator then follows through the binding
                // set up at the end of initIndicator.
                simplePagerTitleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {

                val indicator = HXLinePagerIndicator(mContext)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.yOffset =
                    resources.getDimension(R.dimen.dp_2)
                indicator.lineHeight = resources.getDimension(R.dimen.dp_6)
                indicator.mode = 1
                indicator.setPadding(0, 0, 0, 0)
                // Passing the same start and end color draws a solid line.
                indicator.setGradientColor(
                    Color.parseColor("#4DC643"),
                    Color.parseColor("#4DC643")
                )

                return indicator
            }
        }

        indicator.navigator = commonNavigator
        // Without this binding, swiping pages would not move the indicator line or update the
        // selected title.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_i_introduced_it
    }

}
