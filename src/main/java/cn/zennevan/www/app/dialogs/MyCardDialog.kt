/*
 * Builds and shows a bottom dialog summarizing a card's completion from a Card_showStyleResponse.
 * showDialog inflates the layout and wraps it in an anonymous BottomDialog. It fills the views
 * only when the response status is 1, then shows the dialog either way. The percent drives a
 * progress bar and three milestone icons. The list adapter binds each is_ok_list entry and routes
 * taps on unfinished entries to an activity chosen by the entry's title. The click handlers all
 * close over the same dialog instance, so each of them can dismiss it after navigating.
 */
package cn.zennevan.www.app.dialogs

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.net.response.Card_showStyleResponse
import cn.zennevan.www.app.utils.ProjectSPUtils
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.mvp.ui.activity.CardColleagueActivity
import cn.zennevan.www.mvp.ui.activity.EssentialInfoActivity
import cn.zennevan.www.mvp.ui.activity.GoodsSettingIndexActivity
import cn.zennevan.www.mvp.ui.activity.PersonSetActivity
import cn.zennevan.www.mvp.ui.activity.ShowDisplayActivity
import cn.zennevan.www.mvp.ui.activity.UploadVideoActivity

import com.zhy.adapter.abslistview.CommonAdapter
import com.zhy.adapter.abslistview.ViewHolder

class MyCardDialog(var context: Activity,var cardResponse: Card_showStyleResponse){


    fun showDialog(){
        // The view is inflated once, before the dialog exists, so buildView and every findViewById
        // below work on the same instance.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_info,null)
        val dialog = object : BottomDialog(context, 0) {
            override fun buildView(): View {
                return view
            }

        }

        // The close icon dismisses through the same dialog object that the list row handlers use.
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                dialog.disDialog()
            }

        })

        // On any other status the views keep their layout defaults, but the dialog is still shown
        // at the end.
        if (cardResponse.status==1){

            //数据赋值
            val tvPercent = view.findViewById<TextView>(R.id.tvPercent)
            tvPercent.text = "${cardResponse.data.percent}%"
            val tvTip = view.findViewById<TextView>(R.id.tvTip)
            tvTip.text = cardResponse.data.better_than_str
            val title = view.findViewById<TextView>(R.id.title)
            title.text = cardResponse.data.title
            val desc = view.findViewById<TextView>(R.id.desc)
            desc.text = cardResponse.data.desc
            val progress = view.findViewById<ProgressBar>(R.id.progress)
            val iv60 = view.findViewById<ImageView>(R.id.iv60)
            val iv80 = view.findViewById<ImageView>(R.id.iv80)
            val ivEnd = view.findViewById<ImageView>(R.id.ivEnd)
            val mList = view.findViewById<ListView>(R.id.mList)


            // The percent is used directly as the bar's progress. For example, 75 fills the bar to
            // 75, marks the 60 milestone as received and leaves the 80 and end icons unreceived.
            progress.progress = cardResponse.data.percent
            if (cardResponse.data.percent>=60){
                iv60.setImageResource(R.drawable.icon_receive)
            }else{
                iv60.setImageResource(R.drawable.icon_no_receive)
            }

            if (cardResponse.data.percent>=80){
                iv80.setImageResource(R.drawable.icon_receive)
            }else{
                iv80.setImageResource(R.drawable.icon_no_receive)
            }

            // The end icon needs exactly 100, so a value above 100 would not mark it even though
            // both earlier milestones are marked.
            if (cardResponse.data.percent==100){
                ivEnd.setImageResource(R.drawable.icon_receive)
            }else{
                ivEnd.setImageResource(R.drawable.icon_no_receive)
            }


            //设置适配器
            mList.adapter = object :CommonAdapter<Card_showStyleResponse.DataBean.IsOkListBean>(context,R.layout.item_bottom_info,cardResponse.data.is_ok_list){
                // The adapter library passes nullable arguments, and both are forced non-null
                // here, so a null row or holder throws.
                override fun convert(holder: ViewHolder?, t: Card_showStyleResponse.DataBean.IsOkListBean?, position: Int) {
                    t!!
                    holder!!.setText(R.id.tvIntro,t.title)

                    // act 1 shows a finished item with a muted text color and the complete icon.
                    // Any other value shows the add icon.
                    if (t.act==1){
                        holder.setTextColorRes(R.id.tvIntro,R.color.textFour)
                        holder.setImageResource(R.id.ivIntro,R.drawable.icon_complete)
                    }else{
                        holder.setTextColorRes(R.id.tvIntro,R.color.textFirst)
                        holder.setImageResource(R.id.ivIntro,R.drawable.icon_add)
                    }

                    holder.setOnClickListener(R.id.viewAdd,View.OnClickListener {

                        // Only act 0 navigates, so taps on finished rows, or on rows with any
                        // other act value, do nothing.
                        if (t.act==0){
                            // Matching uses the exact title string from the response, so a title
                            // not listed here leaves the tap without effect.
                            when (t.title) {
                                "名片基本信息" -> {
                                    context.startActivity(Intent(context, EssentialInfoActivity::class.java))
                                    dialog.disDialog()
                                }
                                "我的简介" -> {
                                    context.startActivity(Intent(context, PersonSetActivity::class.java))
                                    dialog.disDialog()
                                }

                                "产品推荐" -> {
                                    context.startActivity(Intent(context, GoodsSettingIndexActivity::class.java))
                                    dialog.disDialog()
                                }

                                "宣传展示" -> {
                                    // This branch starts the activity without dismissing, so the
                                    // dialog stays open behind it.
                                    context.startActivity(Intent(context, ShowDisplayActivity::class.java))

                                }

                                "宣传视频" -> {
                                    // The dialog is dismissed before the check, so it closes
                                    // whether the upload screen or the showRenZhengDialg prompt
                                    // follows.
                                    dialog.disDialog()
                                    if (ProjectSPUtils.getIsV()){
                                        UploadVideoActivity.startUploadVideoActivity(context)

                                    }else{
                                        ProjectUtils.showRenZhengDialg(context)

                                    }

                                }

                                "推荐同事" -> {
                                    // Unlike the video branch, this one never dismisses the dialog
                                    // in either case.
                                    if (ProjectSPUtils.getIsV()){
                                        context.startActivity(Intent(context, CardColleagueActivity::class.java))
                                    }else{
                                        ProjectUtils.showRenZhengDialg(context)

                                    }

                                }


                            }
                        }

                    })
                }

            }

        }

         // Runs for every status, after all listeners are attached.
         dialog.bottomDialogShow()

    }





}
