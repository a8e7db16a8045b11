/*
 * Shows two tabs, each paging to a LiveAnblFragment that is built from its tab index and the live
 * id passed in the launch intent. myBaseActivityInitData reads that id before calling
 * initViewPager, because the adapter uses live_id when it creates pages. Each tab shows a custom
 * tab_layout view, and its tv_tab text is styled dark at 16sp when selected and grey at 14sp
 * otherwise. When receiveLiveAnblNumberEvent is delivered through EventBus, it rewrites the tab
 * labels with counts from a list of TabBean.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.zennevan.www.R
import cn.zennevan.www.app.base.BaseViewModel
import cn.zennevan.www.app.base.MyBaseViewBindingActivity
import cn.zennevan.www.app.net.response.live_anblResponse
import cn.zennevan.www.databinding.ActivityLiveAnblBinding
import cn.zennevan.www.mvp.ui.fragment.LiveAnblFragment

import com.google.android.material.tabs.TabLayout

import java.util.Objects

import org.greenrobot.eventbus.Subscribe

/**
 * @describe:直播预约浏览人数界面
 **/

class LiveAnblActivity :
    MyBaseViewBindingActivity<ActivityLiveAnblBinding, BaseViewModel>() {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_live_anbl
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    var live_id = ""  //传过来的id

    companion object {
        /**
         * 启动本页面
         * start the activity
         *
         * @param context 上下文  Context
         * @param id      直播id  String
         */
        fun startLiveAnblActivity(context: Context, id: String) {
            // The extra key "id" must match the key read by getStringExtra in
            // myBaseActivityInitData.
            val intent = Intent(context, LiveAnblActivity::class.java).putExtra("id",id)
            context.startActivity(intent);
        }
    }

    override fun myBaseActivityInitData(savedInstanceState: Bundle?) {
        title = "直播预约浏览人数"
        try {
            // If the extra is absent, the exception is caught and live_id keeps its empty default.
            live_id = intent.getStringExtra("id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This call must come after live_id is set, since getItem passes live_id to each page.
        initViewPager()
    }


    /**
     * 接收人数
     *
     * @param events
     */
    @Subscribe
    fun receiveLiveAnblNumberEvent(events: List<live_anblResponse.TabBean>) {
        try {
            for (tabBean in events) {
                // A type of "1" updates the first tab, and any other type updates the second. For
                // example, name "A" with people_num 5 gives the label "A(5)". A missing tab or
                // custom view throws, and the catch below stops the loop.
                if ("1" == tabBean.type) {
                    val tabAt = viewDataBinding?.magicIndicator!!.getTabAt(0)!!
                    val tvSelected = tabAt.customView!!.findViewById<TextView>(R.id.tv_tab)
                    tvSelected.text = tabBean.name + "(" + tabBean.people_num + ")"
                } else {
                    val tabAt = viewDataBinding?.magicIndicator!!.getTabAt(1)!!
                    val tvSelecte = tabAt.customView!!.findViewById<TextView>(R.id.tv_tab)
                    tvSelecte.text = tabBean.name + "(" + tabBean.people_num + ")"

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val titles: MutableList<String> = ArrayList()
    private fun initViewPager() {
        // Clearing first keeps titles at two entries if this method runs again.
        titles.clear()
        titles.add("预约人数")
        titles.add("浏览人数")
        viewDataBinding?.apply {
            mViewPager.adapter = MyViewPagerAdapter(supportFragmentManager)
            magicIndicator.setupWithViewPager(mViewPager)
            // setupWithViewPager fills tabs from the adapter, so they are removed here to make
            // room for the custom-view tabs added below.
            magicIndicator.removeAllTabs()

            for (i in titles.indices) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.tab_layout, null)
                val tvTab = view.findViewById<TextView>(R.id.tv_tab)
                tvTab.text = titles.get(i)
                // Only the first tab is added as selected, so it gets the selected style up front,
                // before the listener below exists.
                if (i == 0) {
                    tvTab.setTextColor(Color.parseColor("#333333"))
                    tvTab.textSize = 16f
                    magicIndicator.addTab(
                        magicIndicator.newTab().setCustomView(view),
                        true
                    )
                } else {
                    tvTab.textSize = 14f
                    tvTab.setTextColor(Color.parseColor("#999999"))
                    magicIndicator.addTab(
                        magicIndicator.newTab().setCustomView(view),
                        false
                    )
                }

            }

            //切换Tab时更新文字颜色和大小
            magicIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // This listener keeps each tab's text style in line with its selection state from
                // then on.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val viewTab = tab!!.customView
                    val tvTab = Objects.requireNonNull(viewTab)!!.findViewById<TextView>(R.id.tv_tab)
                    tvTab.setTextColor(Color.parseColor("#333333"))
                    tvTab.textSize = 16f
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val viewTab = tab!!.customView
                    val tvTab = Objects.requireNonNull(viewTab)!!.findViewById<TextView>(R.id.tv_tab)
                    tvTab.setTextColor(Color.parseColor("#999999"))
                    tvTab.textSize = 14f
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })

            // A limit of 2 covers both pages, so neither page is destroyed when switching tabs.
            mViewPager!!.offscreenPageLimit = 2
        }
    }

    inner class MyViewPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!) {
        /**
         * The page count follows titles, which is filled before the adapter is attached.
         */
        override fun getCount(): Int = titles.size


        override fun getItem(position: Int): Fragment {
            // Position 0 gives type "1" and position 1 gives "2", matching the tab order that
            // receiveLiveAnblNumberEvent assumes.
            return LiveAnblFragment.newInstance((position+1).toString(),"$live_id")
        }


    }
}
