/*
 * Shows verification records in three tabs, each a VerificationFragment held by a ViewPager, with
 * a MagicIndicator navigator bound to that same pager. initData sets up the pager before the
 * indicator, so ViewPagerHelper.bind links the indicator to a pager that already has its adapter.
 * The title bar swaps with a search bar. A search goes to the fragment the adapter last marked as
 * primary, and isSearch records that a filter was applied so that closing search can clear
 * keywords in every live fragment and refresh them.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo

import cn.zennevan.www.R
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.view.ScaleBoldTransitionPagerTitleView
import cn.zennevan.www.mvp.ui.fragment.VerificationFragment

import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_verification_record.*

import me.jessyan.art.utils.DeviceUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator

class VerificationRecordActivity : MyBaseActivity() {

    /**
     * Set by either search trigger and cleared when the search bar closes; it decides whether
     * closing must reload the fragments.
     */
    private var isSearch: Boolean = false
    /**
     * Null until initViewPager runs; the search listeners dereference it with !!, so they depend
     * on initData calling initViewPager first.
     */
    private var pagerAdapter: MyViewPagerAdapter? = null

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_verification_record
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("核销记录")
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.status_bar_view)).init()
        imageRight.visibility = View.VISIBLE
        imageRight.setImageResource(R.drawable.icon_black_search)
        // Tapping the search icon only swaps the title bar for the search bar; no search runs yet.
        imageRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewTitle.visibility = View.GONE
                llSearch.visibility = View.VISIBLE
            }
        })
        // The order here fixes each tab's index, which the adapter passes to its fragment and the
        // indicator uses to pick a title.
        val title = arrayListOf<String>()
        title.add("待核销")
        title.add("已核销")
        title.add("已过期")

        initViewPager(title)
        initIndicator(title)
        backIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewTitle.visibility = View.VISIBLE
                llSearch.visibility = View.GONE
                searchEt.setText("")
                DeviceUtils.hideSoftKeyboard(this@VerificationRecordActivity, searchEt)
                // Leaving search mode after a search reloads the unfiltered list
                if (isSearch) {
                    isSearch = false
                    // Every tab the pager keeps alive is reset, since a search may have been run
                    // in a tab that is no longer in view.
                    for (fragment in supportFragmentManager.fragments) {
                        if (fragment is VerificationFragment) {
                            fragment.keywords = ""
                            fragment.onRefresh()
                        }
                    }
                } else {
                    isSearch = false
                }
            }

        })
        // Searches only the visible tab, with surrounding whitespace trimmed; other tabs keep
        // their content until closing search refreshes them.
        searchBt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSearch = true
                DeviceUtils.hideSoftKeyboard(this@VerificationRecordActivity, searchEt)
                // currentFragment stays null until the pager first calls setPrimaryItem, so a tap
                // before then runs no search but still sets isSearch.
                if (pagerAdapter!!.currentFragment != null) {
                    pagerAdapter!!.currentFragment!!.doSearch(searchEt.text.toString().trim())
                }
            }

        })
        // The keyboard's search action does the same work as the search button.
        searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                DeviceUtils.hideSoftKeyboard(this@VerificationRecordActivity, searchEt)
                if (pagerAdapter!!.currentFragment != null) {
                    pagerAdapter!!.currentFragment!!.doSearch(searchEt.text.toString().trim())
                }
                isSearch = true
            }

            // Returning false leaves the action unconsumed, so the system's default handling for
            // it still runs.
            false
        }

    }

    private fun initViewPager(title: ArrayList<String>) {
        val fm: androidx.fragment.app.FragmentManager = this.supportFragmentManager
        pagerAdapter = MyViewPagerAdapter(fm, title)
        viewPager.adapter = pagerAdapter
        // With three tabs, a limit of 2 keeps every page alive from any position, so the fragment
        // loop in the back handler reaches all of them.
        viewPager.offscreenPageLimit = 2
    }

    private fun initIndicator(title: ArrayList<String>) {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the full indicator width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return title.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleBoldTransitionPagerTitleView(context)
                simplePagerTitleView.text = title[index]
                simplePagerTitleView.textSize = 17f
                val paddingPx = resources.getDimension(R.dimen.dp_2).toInt()
                simplePagerTitleView.setPadding(paddingPx, 0, paddingPx, 0)
                // Both colours are equal, so the title text colour does not change when a tab is
                // selected.
                simplePagerTitleView.normalColor = Color.parseColor("#111111")
                simplePagerTitleView.selectedColor = Color.parseColor("#111111")
                // Clicking a title moves the pager; the bind call below carries pager scrolling
                // back to the indicator.
                simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = HXLinePagerIndicator(mContext)
                indicator.startInterpolator = AccelerateInterpolator()
                // getDimension returns pixels for the current screen density.
                indicator.yOffset = resources.getDimension(R.dimen.dp_2)
                indicator.lineHeight = resources.getDimension(R.dimen.dp_6)
                indicator.mode = 1
                indicator.setPadding(0, 0, 0, 0)
                indicator.setGradientColor(Color.parseColor("#4DC643"), Color.parseColor("#4DC643"))
                return indicator
            }
        }

        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewPager)

    }

    /**
     * Creates one VerificationFragment per title and tracks the one the pager shows.
     */
    class MyViewPagerAdapter(
            fm: androidx.fragment.app.FragmentManager,
            var titles: ArrayList<String>
    ) :
            androidx.fragment.app.FragmentPagerAdapter(fm) {
        /**
         * Overwritten on every getItem call, so it holds the most recently created page, which
         * need not be the one shown.
         */
        private var verificationFragment: VerificationFragment? = null

        var currentFragment: VerificationFragment? = null

        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            // Each position gets a new fragment with its tab index and an empty keyword.
            verificationFragment = VerificationFragment.newInstance(position, "")
            return verificationFragment!!
        }

        /**
         * Returns null until getItem has run at least once.
         */
        fun getFragment(): VerificationFragment? {
            if (verificationFragment == null) {
                return null
            } else {
                return verificationFragment!!
            }

        }


        override fun getCount(): Int {
            return titles.size
        }

        /**
         * The pager calls this whenever the primary page changes. The cast holds because getItem
         * creates only VerificationFragment instances.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            currentFragment = obj as VerificationFragment
            super.setPrimaryItem(container, position, obj)
        }
    }

}
