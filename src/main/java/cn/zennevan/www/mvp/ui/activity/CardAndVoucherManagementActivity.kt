/*
 * Shows the user's card and voucher categories as swipeable tabs, one CardVoucherFragment per
 * category. initData sets up the status bar and buttons, then getCouponBag requests the category
 * list; only a successful response builds the pager (initViewPager) and the tab strip
 * (initIndicator), which ViewPagerHelper then keeps in sync. Before a response with status 1
 * arrives, the pager has no adapter and the indicator has no navigator.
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
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.view.ScaleBoldTransitionPagerTitleView
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.CouponBagResponse
import cn.zennevan.www.mvp.ui.fragment.CardVoucherFragment

import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_card_and_voucher_management.*

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator

class CardAndVoucherManagementActivity : MyBaseActivity() {

    /**
     * The pager and tabs are not built here; they wait for the asynchronous reply that
     * getCouponBag starts.
     */
    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.vStatusBar))
            .init()
        ivBack.setOnClickListener {
            finish()
        }
        tvRight.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    DistributionDetailsActivity::class.java
                )
            )
        }
        getCouponBag()
    }

    /**
     * Reads the stored uid and fetches the coupon categories for it, retrying on failure before
     * the error handler receives the error.
     */
    private fun getCouponBag() {
        val uid = SPUtils.getInstance().getString("uid")
        // The request runs on the io scheduler set by the first subscribeOn; the later
        // subscribeOn(mainThread) does not move it. observeOn(mainThread) lets onNext touch views
        // directly.
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .CouponBag(uid, 1,"0")
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe { }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribe(object :
                ErrorHandleSubscriber<CouponBagResponse>(
                    ArtUtils.obtainAppComponentFromContext(
                        mContext
                    ).rxErrorHandler()
                ) {
                override fun onNext(response: CouponBagResponse) {
                    // Any other status is ignored, so the screen stays without tabs or pages.
                    if (response.status == 1) {
                        // tvRight, which opens DistributionDetailsActivity, is shown only when
                        // isBoss is 1.
                        if (response.isBoss == 1){
                            tvRight.visibility = View.VISIBLE
                        }else{
                            tvRight.visibility = View.GONE
                        }
                        val typeList = ArrayList<String>()
                        val titleList = ArrayList<String>()
                        // map is used only for its side effect: each entry's v and n are added to
                        // typeList and titleList at the same index, so page i gets type i and
                        // title i.
                        response.typeList.map {
                            typeList.add(it.v)
                            titleList.add(it.n)
                        }
                        initViewPager(typeList,titleList)
                        initIndicator(titleList)
                    }
                }
            })
    }


    private fun initViewPager(typeList:ArrayList<String>,titleList:ArrayList<String>) {
        val pagerAdapter = MyViewPagerAdapter(typeList,supportFragmentManager,titleList)
        viewPager.adapter = pagerAdapter
        // Keeps every page alive, e.g. 3 titles give a limit of 2. With 0 or 1 titles the value is
        // 0 or -1, and ViewPager raises it to its minimum of 1.
        viewPager.offscreenPageLimit = titleList.size - 1
    }

    private fun initIndicator(titles: ArrayList<String>) {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the whole width instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simpleScaleTitleView = ScaleBoldTransitionPagerTitleView(context)
                simpleScaleTitleView.text = titles[index]
                simpleScaleTitleView.textSize = 17f
                // The same dp_2 padding is applied to both sides of each title.
                val padding = resources.getDimension(R.dimen.dp_2).toInt()
                simpleScaleTitleView.setPadding(padding, 0, padding, 0)
                // Normal and selected colours are the same, so colour does not mark the selected
                // tab.
                simpleScaleTitleView.normalColor = Color.parseColor("#111111")
                simpleScaleTitleView.selectedColor = Color.parseColor("#111111")
                // Tapping a title jumps the pager to that page. The indicator follows because of
                // the bind call below.
                simpleScaleTitleView.setOnClickListener { viewPager.currentItem = index }
                return simpleScaleTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = HXLinePagerIndicator(mContext)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.yOffset = resources.getDimension(R.dimen.dp_2)
                indicator.lineHeight = resources.getDimension(R.dimen.dp_4)
                indicator.mode = 1
                indicator.setPadding(0, 0, 0, 0)
                // Both gradient stops are the same green, so the line has one solid colour.
                indicator.setGradientColor(Color.parseColor("#4DC643"), Color.parseColor("#4DC643"))
                return indicator
            }
        }
        indicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator so the line and titles
        // follow swipes.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_card_and_voucher_management
    }

    /**
     * Page count comes from titles while getItem indexes type. This works only because
     * getCouponBag fills both lists to the same length.
     */
    class MyViewPagerAdapter(private val type: ArrayList<String>, fm: FragmentManager, var titles: ArrayList<String>) : FragmentPagerAdapter(fm) {
        /**
         * Each page is created with the category value from type at that position.
         */
        override fun getItem(position: Int): Fragment {
            return CardVoucherFragment.newInstance(type[position])
        }

        override fun getCount(): Int = titles.size

    }
}
