/*
 * Shows a tabbed list of distribution details. On start it requests a coupon bag's tab list, then
 * builds one DistributionDetailsFragment page per tab and a MagicIndicator title strip bound to
 * the ViewPager. A search mode in the title bar swaps the title for a search field. Typed keywords
 * go only to the page the pager reports as primary, through the adapter's currentFragment. The
 * isSearch flag records whether a keyword was sent, so closing search re-queries that page with an
 * empty keyword only after a real search.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.view.ScaleBoldTransitionPagerTitleView
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.CouponBagDetailsResponse
import cn.zennevan.www.mvp.ui.fragment.DistributionDetailsFragment

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.DeviceUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator

@Suppress("DEPRECATION")
class DistributionDetailsActivity : MyBaseActivity() {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_distribution_details
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("分发详情")
        // ImmersionBar sizes titleStatusView to the status bar height, so the custom title bar
        // sits below the status bar.
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.titleStatusView))
            .init()
        // The search button stays hidden until the tabs have loaded
        findViewById<ImageView>(R.id.imageRight).visibility = View.GONE
        findViewById<ImageView>(R.id.imageRight).setImageResource(R.drawable.icon_black_search)
        // Opening search only swaps visibility; no request is made until a keyword is submitted.
        findViewById<ImageView>(R.id.imageRight).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<LinearLayout>(R.id.viewTitle).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.llSearch).visibility = View.VISIBLE
            }

        })
        // Started before the listeners below are attached. Those handlers read pagerAdapter, which
        // stays null until this request succeeds, and they are reached through the search bar that
        // imageRight opens.
        getCouponBagDetails()

        findViewById<ImageView>(R.id.backIv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closing search restores the title, clears the field and hides the keyboard
                // before deciding whether the current page must reload.
                findViewById<LinearLayout>(R.id.viewTitle).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.llSearch).visibility = View.GONE
                findViewById<EditText>(R.id.searchEt).setText("")
                DeviceUtils.hideSoftKeyboard(this@DistributionDetailsActivity, findViewById<EditText>(R.id.searchEt))
                // The current page is asked to search with an empty string, which resets it, only
                // after a keyword was submitted. Merely opening and closing search sends no
                // request.
                if (isSearch) {
                    isSearch = false
                    // currentFragment stays null until the pager has set a primary page, so the
                    // reset is skipped then.
                    if (pagerAdapter!!.currentFragment != null)
                        pagerAdapter!!.currentFragment!!.doSearch("")// 重置数据
                } else isSearch = false
            }
        })
        findViewById<TextView>(R.id.searchBt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The flag is set even when there is no current fragment to receive the keyword.
                isSearch = true
                DeviceUtils.hideSoftKeyboard(this@DistributionDetailsActivity, findViewById<EditText>(R.id.searchEt))
                if (pagerAdapter!!.currentFragment != null)
                    // Whitespace is trimmed, and an empty result is still sent, so submitting a
                    // blank field acts like the reset in the back handler.
                    pagerAdapter!!.currentFragment!!.doSearch(findViewById<EditText>(R.id.searchEt).text.toString().trim())
            }
        })
        findViewById<EditText>(R.id.searchEt).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled; other actions fall through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    DeviceUtils.hideSoftKeyboard(this@DistributionDetailsActivity, findViewById<EditText>(R.id.searchEt))
                    if (pagerAdapter!!.currentFragment != null)
                        pagerAdapter!!.currentFragment!!.doSearch(findViewById<EditText>(R.id.searchEt).text.toString().trim())
                    isSearch = true
                }
                // Returning false leaves the action unconsumed, so the platform's default handling
                // still runs after the search.
                return false
            }
        })
    }

    /**
     * True from the moment a keyword is sent until search is closed; shared by all three search
     * handlers.
     */
    private var isSearch = false

    /**
     * Loads tab definitions for the user id stored under uid in SPUtils. Failures are retried with
     * the delay and count from Constant before the error handler sees them.
     */
    private fun getCouponBagDetails() {
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java)
            .CouponBagDetails(SPUtils.getInstance().getString("uid"),1,0,"0")
            .subscribeOn(Schedulers.io()).retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(object : Consumer<Disposable> {
                override fun accept(disposable: Disposable?) {
                    // doOnSubscribe sits below retryWhen and above subscribeOn(mainThread), so the
                    // loading dialog opens once, on the main thread, and not again on each retry.
                    showLoading()
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .doFinally(object : Action {
                override fun run() {
                    // Runs on completion, error or disposal, so the dialog closes in every case.
                    hideLoading()
                }
            }).subscribe(object : ErrorHandleSubscriber<CouponBagDetailsResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(res: CouponBagDetailsResponse) {
                    // Status 1 means success; any other value shows the server's info text and
                    // builds no tabs.
                    if (res.status == 1) {

                        // Revealed only here, so search can be opened only once the adapter
                        // exists.
                        findViewById<ImageView>(R.id.imageRight).visibility = View.VISIBLE

                        var tabIds = arrayListOf<Int>()
                        var title = arrayListOf<String>()
                        // tabIds and title are filled in the same order, so index i of each
                        // describes the same tab. For example, tabs {7,A} and {9,B} give ids [7,9]
                        // and titles [A,B].
                        for (entity in res.tabList) {
                            tabIds.add(entity.id)
                            title.add(entity.name)
                        }
                        // The pager is built before the indicator, which ViewPagerHelper.bind then
                        // attaches to it.
                        initViewPager(tabIds, title)
                        initIndicator(title)

                    } else {
                        ToastUtils.showShort(res.info)
                    }
                }
            })
    }

    /**
     * Null until tabs load; its currentFragment is the target of every search.
     */
    private var pagerAdapter: MyViewPagerAdapter? = null
    private fun initViewPager(tabIds: ArrayList<Int>, title: ArrayList<String>) {
        var fragmentManager = supportFragmentManager
        pagerAdapter = MyViewPagerAdapter(tabIds, fragmentManager, title)
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // Keeps every page alive so no fragment is destroyed while swiping; with 4 tabs the limit
        // is 3. With one tab the value is 0, below ViewPager's minimum, so it uses 1.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = title.size - 1
    }

    private fun initIndicator(title: ArrayList<String>) {
        var commonNavigator = CommonNavigator(this)
        // Adjust mode shares the width among the titles instead of letting the strip scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                var simplePagerTitleView = ScaleBoldTransitionPagerTitleView(context)
                // title is captured from initIndicator, so the strip's labels and count match the
                // list given to the pager.
                simplePagerTitleView.text = title.get(index)
                simplePagerTitleView.setTextSize(17f)
                var padding = this@DistributionDetailsActivity.resources.getDimension(R.dimen.dp_2).toInt()
                simplePagerTitleView.setPadding(padding, 0, padding, 0)
                // Normal and selected colours are the same, so selection is not shown by colour
                // here; the indicator line marks the current tab.
                simplePagerTitleView.normalColor = Color.parseColor("#111111")
                simplePagerTitleView.selectedColor = Color.parseColor("#111111")
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Tapping a title moves the pager, and the indicator follows through the
                        // binding below.
                        findViewById<ViewPager>(R.id.viewPager).currentItem = index
                    }
                })
                return simplePagerTitleView
            }

            override fun getCount(): Int {
                return title.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                var bezierPagerIndicator = HXLinePagerIndicator(mContext)
                bezierPagerIndicator.startInterpolator = AccelerateInterpolator()
                bezierPagerIndicator.setYOffset(this@DistributionDetailsActivity.resources.getDimension(R.dimen.dp_2))
                bezierPagerIndicator.setLineHeight(this@DistributionDetailsActivity.resources.getDimension(R.dimen.dp_4))
                bezierPagerIndicator.setMode(1)
                bezierPagerIndicator.setPadding(0, 0, 0, 0)
                bezierPagerIndicator.setGradientColor(Color.parseColor("#4DC643"), Color.parseColor("#4DC643"))
                return bezierPagerIndicator
            }
        }
        findViewById<MagicIndicator>(R.id.indicator).navigator = commonNavigator
        // Forwards the pager's scroll and page-change events to the indicator, so the line tracks
        // swipes.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.indicator), findViewById<ViewPager>(R.id.viewPager))
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page has no existing fragment, and each page
     * gets a fragment created for its own tab id.
     */
    class MyViewPagerAdapter(private val tabIds: ArrayList<Int>, fm: FragmentManager, var titles: ArrayList<String>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return DistributionDetailsFragment.newInstance(tabIds.get(position))
        }

        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Updated every time the pager chooses a primary page.
         */
        var currentFragment: DistributionDetailsFragment? = null
        /**
         * The pager calls this with the page it shows. The cast holds because getItem returns only
         * DistributionDetailsFragment instances.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            currentFragment = `object` as DistributionDetailsFragment
            super.setPrimaryItem(container, position, `object`)
        }
    }
}
