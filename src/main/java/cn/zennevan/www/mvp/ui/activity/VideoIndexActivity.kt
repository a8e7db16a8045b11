/*
 * Shows a two-tab video screen: initData reads a choose flag and an item id from the launching
 * intent and gives them to a pager adapter that builds one fragment per tab. It then wires a tab
 * strip to that pager. The strip's count and titles come from tabsItem, which initData fills
 * before initMagicIndicator5 runs, so that order must hold. Tapping a title moves the pager, and
 * ViewPagerHelper.bind keeps the strip's highlight in step with swipes. The toolbar back button
 * only closes the screen; there is no presenter, and the message hooks do nothing.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.zennevan.www.R
import cn.zennevan.www.app.net.response.VideoIndexResponse
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.app.view.ScaleTransitionPagerTitleView
import cn.zennevan.www.mvp.presenter.ThermalPlazaPresenter
import cn.zennevan.www.mvp.ui.fragment.VideoLibFragment
import cn.zennevan.www.mvp.ui.fragment.VideoLibFragmentNews

import com.gyf.immersionbar.ImmersionBar

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_video_index.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class VideoIndexActivity : BaseActivity<ThermalPlazaPresenter>(), IView {

    /**
     * Passed unchanged to both tab fragments through the adapter.
     */
    var isChoose = false
    /**
     * Stays an empty string when the intent has no such extra.
     */
    var item_id = ""

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.viewBar))
            .barColor("#F5F7FB")
            .init()
        // Must be set before initMagicIndicator5, which builds the CommonNavigator from it;
        // reading the lateinit earlier would throw.
        mContext = this
        // Titles are added in pager order, so index 0 pairs with VideoLibFragmentNews and index 1
        // with VideoLibFragment.
        tabsItem.add("视频库")
        tabsItem.add("我分享的")
        // If reading the extras fails, the trace is printed and the defaults false and "" are
        // kept.
        try {
            isChoose = intent.getBooleanExtra(VideoIndexActivity_KEY_ISCHOOSE, false)
            item_id = intent.getStringExtra(VideoIndexActivity_KEY_item_id) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The adapter copies the values at this moment, so later changes to isChoose or item_id do
        // not reach the fragments.
        viewPager.adapter = MyViewPagerAdapter(supportFragmentManager, isChoose, item_id)
        // Runs after the adapter is set because bind at its end attaches the strip to this pager.
        initMagicIndicator5()
        toolbar_back.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    lateinit var mContext: Context
    var tabsItem = ArrayList<String>()
    var videoItem = VideoIndexResponse.DataBean.ListBean()
    /**
     * Holds each title view by tab index, so tabsItem must stay within two entries or the store in
     * getTitleView goes out of bounds.
     */
    private val tabsItemTv = arrayOfNulls<TextView>(2)
    private fun initMagicIndicator5() {
        magic_indicator5.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabsItem?.size ?: 0
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.typeface = ProjectUtils.getTGEBTypeface(this@VideoIndexActivity)
                simplePagerTitleView.text = tabsItem[index]
                tabsItemTv[index] = simplePagerTitleView
                // The later assignment of 20F is the size that takes effect; TextView reads a bare
                // float as sp.
                simplePagerTitleView.textSize = resources.getDimension(R.dimen.sp_10)
                simplePagerTitleView.textSize = 20F
                simplePagerTitleView.setPadding(
                    resources.getDimension(R.dimen.dp_2).toInt(),
                    0,
                    resources.getDimension(R.dimen.dp_2).toInt(),
                    0
                )
                simplePagerTitleView.normalColor = Color.parseColor("#9C9C9C")
                simplePagerTitleView.selectedColor = Color.parseColor("#1A1A1A")
                // The click only moves the pager; the indicator then follows through the bind made
                // at the end of initMagicIndicator5.
                simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                // The offset and line height are pixel values read from dimension resources.
                indicator.yOffset = resources.getDimension(R.dimen.dp_2)
                indicator.lineHeight = resources.getDimension(R.dimen.dp_8)
                indicator.setPadding(0, 0, 0, 0)
                indicator.setColors(Color.parseColor("#4DC643"))
                return indicator
            }
        }
        magic_indicator5.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the strip so the highlight tracks
        // swipes.
        ViewPagerHelper.bind(magic_indicator5, viewPager)
    }

    override fun handleMessage(message: Message) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_video_index
    }

    override fun obtainPresenter(): ThermalPlazaPresenter? {
        return null
    }

    override fun showMessage(message: String) {

    }

    /**
     * The fm!! throws NullPointerException if a null FragmentManager is passed.
     */
    class MyViewPagerAdapter(fm: FragmentManager?, var isChoose: Boolean, var item_id: String) : FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            // Position 0 builds the news fragment with type "1"; any other position gets
            // VideoLibFragment with type "2", and getCount of 2 means only positions 0 and 1
            // arrive.
            return if (position == 0) {
                VideoLibFragmentNews.newInstance("1", isChoose, item_id)
            } else if (position == 1) {
                VideoLibFragment.newInstance("2", isChoose, item_id)
            } else {
                VideoLibFragment.newInstance("2", isChoose, item_id)
            }
        }

        override fun getCount(): Int {
            return 2
        }
    }

}
