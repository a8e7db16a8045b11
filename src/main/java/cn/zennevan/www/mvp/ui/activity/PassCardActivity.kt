/*
 * Builds a two-tab screen whose tab strip and pager are both driven by one title list. initData
 * sets the title and the status-bar view, then initIndicator creates the MagicIndicator tabs and
 * initViewPager attaches MyViewPagerAdapter. ViewPagerHelper.bind keeps the indicator in step with
 * pager swipes, and a tab click sets the pager's current item. The adapter shows
 * PreviewCardFragment at position 0 and CardCodeFragment at every other position.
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
import cn.zennevan.www.mvp.ui.fragment.CardCodeFragment
import cn.zennevan.www.mvp.ui.fragment.PreviewCardFragment

import com.gyf.immersionbar.ImmersionBar

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator

class PassCardActivity : MyBaseActivity() {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pass_card

    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("递名片")
        // ImmersionBar sizes the top_view placeholder to the status bar, so the content below it
        // starts under the status bar.
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.top_view))
            .init()  //初始化
        // Order matters here: index 0 pairs with the preview fragment and index 1 with the card
        // code fragment in MyViewPagerAdapter.
        var title= arrayListOf<String>()
        title.add("预览名片")
        title.add("名片码")
        initIndicator(title)
        initViewPager(title)
    }

    private fun initViewPager(title: ArrayList<String>) {
        val manager: FragmentManager = supportFragmentManager
        val adapter = MyViewPagerAdapter(manager, title)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // A limit of 3 is above the two pages, so both fragments stay alive while switching tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
    }

    private fun initIndicator(title: ArrayList<String>) {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    ScaleBoldTransitionPagerTitleView(
                        context

                    )
                simplePagerTitleView.setText(title[index])
                simplePagerTitleView.setTextSize(17f)
                val padding =
                    resources.getDimension(R.dimen.dp_2).toInt()
                simplePagerTitleView.setPadding(padding, 0, padding, 0)
                simplePagerTitleView.setNormalColor(Color.parseColor("#111111"))
                // The normal and selected colors are identical, so selection is never signalled by
                // text color.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#111111"))
                // A click only moves the pager; the pager then updates the indicator through the
                // binding made in initIndicator.
                simplePagerTitleView.setOnClickListener { findViewById<ViewPager>(R.id.viewPager).currentItem = index }
                return simplePagerTitleView
            }

            override fun getCount(): Int {
                return title.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val simplePagerIndicator =
                    HXLinePagerIndicator(
                        mContext
                    )
                simplePagerIndicator.startInterpolator = AccelerateInterpolator()
                simplePagerIndicator.yOffset =
                    resources.getDimension(R.dimen.dp_2)
                simplePagerIndicator.lineHeight =
                    resources.getDimension(R.dimen.dp_6)
                simplePagerIndicator.mode = 1
                simplePagerIndicator.setPadding(0, 0, 0, 0)
                // Both gradient ends use the same color, so the underline is drawn as one solid
                // color.
                simplePagerIndicator.setGradientColor(
                    Color.parseColor("#4DC643"),
                    Color.parseColor("#4DC643")
                )
                return simplePagerIndicator
            }
        }
        findViewById<MagicIndicator>(R.id.indicator).navigator = commonNavigator
        // Without this binding, swiping the pager would not move the indicator line or change the
        // selected title.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.indicator),
            findViewById<ViewPager>(R.id.viewPager)
        )
    }


    class MyViewPagerAdapter(fm: FragmentManager, var titles:ArrayList<String>) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Any position other than 0 gets a card code fragment, which with the two titles means
            // only position 1.
            return if (position == 0) {
                PreviewCardFragment.newInstance()
            } else{
                CardCodeFragment.newInstance()
            }
        }

        /**
         * The page count follows the title list, so adding a title adds a page, and getItem fills
         * it with another card code fragment.
         */
        override fun getCount(): Int {
            return titles.size
        }

    }
}
