/*
 * Shows three form pages in a swipeable ViewPager, with a MagicIndicator tab strip above it.
 * initData fills the tab titles, attaches MyViewPagerAdapter to the pager, then builds the
 * indicator from those titles and binds it to the same pager, so tapping a tab and swiping stay in
 * sync. The titles and the adapter's pages must line up by position. No presenter is supplied, and
 * the message callbacks do nothing. Other screens open this one through startFormMainActivity.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.zennevan.www.R
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.app.view.ScaleBoldTransitionPagerTitleView
import cn.zennevan.www.app.view.ScaleTransitionPagerTitleView
import cn.zennevan.www.mvp.presenter.ThermalPlazaPresenter
import cn.zennevan.www.mvp.ui.fragment.FormActivityFragment
import cn.zennevan.www.mvp.ui.fragment.FormAppointmentFragment
import cn.zennevan.www.mvp.ui.fragment.FormMyReceiveFragment

import com.gyf.immersionbar.ImmersionBar

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class FormMainActivity : BaseActivity<ThermalPlazaPresenter>(), IView {

    /**
     * Assigned at the start of initData. Reading it earlier throws
     * UninitializedPropertyAccessException, and HXLinePagerIndicator and CommonNavigator in
     * initMagicIndicator5 depend on it.
     */
    lateinit var mContext: Context
    /**
     * Filled only by initMagicIndicator5's getTitleView, one slot per tab index. An index above 2
     * would throw ArrayIndexOutOfBoundsException.
     */
    private val tabsItemTv = arrayOfNulls<TextView>(3)
    /**
     * Title order must match MyViewPagerAdapter positions: index 0 is FormActivityFragment, 1 is
     * FormMyReceiveFragment, 2 is FormAppointmentFragment. initData appends on each call, so
     * calling it twice would give six titles for three pages.
     */
    var tabsItem: ArrayList<String> = ArrayList()

    override fun handleMessage(message: Message) {
    }



    override fun initData(savedInstanceState: Bundle?) {
        mContext = this
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.viewBar)).init()
        tabsItem.add("表单库")
        tabsItem.add("营销表单")
        tabsItem.add("预约表单")
        // The three titles added above match the adapter's fixed count of 3. Adding a tab means
        // changing both.
        val mPagerAdapter = MyViewPagerAdapter(supportFragmentManager)
        val mViewPager = findViewById<ViewPager>(R.id.viewPager)
        mViewPager.adapter = mPagerAdapter
        // Runs after the adapter is set, so ViewPagerHelper.bind inside initIndicator attaches to
        // a pager that already has its pages.
        initIndicator(tabsItem)

        // The back area in the toolbar closes the activity.
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
    }


    /**
     * Supplies the layout that holds viewBar, viewPager, magic_indicator5 and toolbar_back, which
     * initData and the indicator builders look up by id.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_form_main
    }


    override fun showMessage(message: String) {

    }

    /**
     * Returning null leaves the screen without a presenter.
     */
    override fun obtainPresenter(): ThermalPlazaPresenter? {
        return null
    }
    // --------------------------------------  indicator ----------------------------------------

    private fun initMagicIndicator5() {
        val magicIndicator5 = findViewById<MagicIndicator>(R.id.magic_indicator5)
        val navigator = CommonNavigator(mContext)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (tabsItem == null) 0 else tabsItem.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.typeface = ProjectUtils.getTGEBTypeface(this@FormMainActivity)

                simplePagerTitleView.text = (tabsItem!![index])
                tabsItemTv[index] = simplePagerTitleView
                // This pixel-based size is replaced on the next line by setTextSize(20f), which is
                // in sp, so 20sp is the size that shows.
                simplePagerTitleView.textSize = resources.getDimension(R.dimen.sp_10)
                simplePagerTitleView.setTextSize(20f)
                // A dp dimension resolved to pixels and truncated to Int, used as equal left and
                // right padding on each title.
                val x = resources.getDimension(R.dimen.dp_2).toInt()
                simplePagerTitleView.setPadding(x, 0, x, 0)
                simplePagerTitleView.normalColor = Color.parseColor("#9C9C9C")
                simplePagerTitleView.selectedColor = Color.parseColor("#1A1A1A")
                // A tap sets the pager's current item. The bind call at the end then feeds the
                // page change back to the indicator, which moves the line.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                    // 传导给ViewPagerHelper，否则不会邦定关系
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.yOffset = resources.getDimension(R.dimen.dp_2)
                indicator.lineHeight = resources.getDimension(R.dimen.dp_8)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setPadding(0, 0, 0, 0)
                indicator.setColors(Color.parseColor("#4DC643"))
                return indicator
            }
        }

        magicIndicator5.navigator = navigator
        // Forwards the pager's scroll and selection events to the indicator. Without it the tabs
        // would not follow swipes.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator5), findViewById<ViewPager>(R.id.viewPager))
    }


    private fun initIndicator(title: ArrayList<String>) {
        val magicIndicator5 = findViewById<MagicIndicator>(R.id.magic_indicator5)
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from the list passed in. An empty list produces a strip with
                // no tabs.
                return title.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = ScaleBoldTransitionPagerTitleView(context)
                simplePagerTitleView.text = (title[index])
                // The Kotlin textSize setter calls TextView.setTextSize(float), so this is 17sp.
                simplePagerTitleView.textSize = 17f
                val x = resources.getDimension(R.dimen.dp_2).toInt()
                simplePagerTitleView.setPadding(x, 0, x, 0)
                // Normal and selected colors are the same, so the title color never changes. The
                // underline indicator is what marks the current tab.
                simplePagerTitleView.normalColor = Color.parseColor("#111111")
                simplePagerTitleView.selectedColor = Color.parseColor("#111111")
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                    // 传导给ViewPagerHelper，否则不会邦定关系
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Built with mContext, the activity itself, rather than the context parameter.
                val indicator = HXLinePagerIndicator(mContext)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.yOffset = resources.getDimension(R.dimen.dp_2)
                indicator.lineHeight = resources.getDimension(R.dimen.dp_6)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setPadding(0, 0, 0, 0)
                // Both gradient stops are the same green, so the line is drawn in one color.
                indicator.setGradientColor(Color.parseColor("#4DC643"),Color.parseColor("#4DC643"))
                return indicator
            }
        }

        magicIndicator5.navigator = navigator
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator5), findViewById<ViewPager>(R.id.viewPager))
    }


    /**
     * The non-null assertion throws NullPointerException if a null FragmentManager is passed.
     * initData always passes supportFragmentManager.
     */
    class MyViewPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

        override fun getItem(position: Int): Fragment {
            // Every position from 2 upward falls into the else branch and returns the appointment
            // fragment. Only 0 and 1 have their own pages.
            return if (position == 0) {
                FormActivityFragment.newInstance(false,"")
            } else if (position == 1) {
                FormMyReceiveFragment.newInstance("","")
            } else {
                FormAppointmentFragment.newInstance("","")
            }
        }

        override fun getCount(): Int {
            // Fixed at 3. It has to equal the number of titles added in initData.
            return 3
        }

    }

    companion object {
        /**
         * Starts the activity with a plain Intent that carries no extras, because the screen reads
         * no input.
         */
        fun startFormMainActivity(context: Context ) {
            val intent = Intent(context, FormMainActivity::class.java)
            context.startActivity(intent)
        }
    }
}
