/*
 * Opens a bottom list of four content kinds and reconfigures the content section of
 * BuildVideoPlayActivity for the chosen one. Each choice first discards the selected goods and
 * form, then sets curChooseType, the labels and the visibility of the content container, form card
 * and goods list. Choices 1 to 3 also start the matching picker screen, with no result callback
 * here. It uses the activity's public fields directly, including mContext, which exists only after
 * the activity's initData.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.net.response.ActivityFormindexResponse

import com.lxj.xpopup.XPopup

/**
 * 底部：插入内容
 * */
internal class InsertContentClickListener(private val activity: BuildVideoPlayActivity) :
    View.OnClickListener {
    /**
     * The list position matches the index in contentTypes, and curChooseType stores that index as the string
     * "0" to "3".
     */
    override fun onClick(v: View?) {
        // Labels: none, goods, form, activities.
        val contentTypes = arrayOf("无", "商品", "表单", "活动")
        XPopup.Builder(activity)
            .asBottomList("请选择插入内容", contentTypes
            ) { position, _ ->
                activity.goodsList = arrayListOf()
                activity.formDataBean = ActivityFormindexResponse.DataBean()
                // "None" hides the container, form card and list together, so nothing is shown or
                // sent as goods or form.
                if (position == 0) {
                    activity.findViewById<TextView>(R.id.chooseTv).text = "无"
                    activity.curChooseType = "0"
                    activity.findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.GONE
                    activity.findViewById<LinearLayout>(R.id.formLL).visibility = View.GONE
                    activity.findViewById<RecyclerView>(R.id.goodsRv).visibility = View.GONE
                } else if (position == 1) {
                    activity.findViewById<TextView>(R.id.chooseTv).text = "商品"
                    activity.findViewById<LinearLayout>(R.id.formLL).visibility = View.GONE
                    activity.curChooseType = "1"
                    activity.findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.chooseLLTv).text = "插入内容"
                    activity.findViewById<ImageView>(R.id.chooseLLIv).setImageResource(R.drawable.ic_shop)
                    activity.findViewById<TextView>(R.id.goodsChooseTv).text = "已推荐0个商品"
                    GoodsListChooseActivity.startGoodsListActivity(activity, true)
                } else if (position == 2) {
                    activity.findViewById<TextView>(R.id.chooseTv).text = "表单"
                    activity.findViewById<RecyclerView>(R.id.goodsRv).visibility = View.GONE
                    activity.curChooseType = "2"
                    activity.findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.chooseLLTv).text = "选择表单"
                    activity.findViewById<ImageView>(R.id.chooseLLIv).setImageResource(R.drawable.ic_form_lab)
                    activity.findViewById<TextView>(R.id.goodsChooseTv).text = "已推荐0个表单"
                    activity.findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                    val intent = Intent(activity, ChooseFormActivity::class.java)
                    activity.mContext.startActivity(intent)
                } else if (position == 3) {
                    activity.findViewById<TextView>(R.id.chooseTv).text = "活动"
                    activity.findViewById<LinearLayout>(R.id.formLL).visibility = View.GONE
                    activity.curChooseType = "3"
                    activity.findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.chooseLLTv).text = "选择活动"
                    activity.findViewById<ImageView>(R.id.chooseLLIv).setImageResource(R.drawable.ic_shop)
                    activity.findViewById<TextView>(R.id.goodsChooseTv).text = "已推荐0个活动"
                    val intent = Intent(activity, TokerEventActivity::class.java)
                    intent.putExtra("IS_CHOOSE", true)
                    intent.putExtra("IS_DOUBLE_CHOOSE", true)
                    activity.startActivity(intent)
                }
            }.show()
    }
}
