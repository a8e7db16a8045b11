/*
 * Renders a live-introduction response into LiveDescActivity when the Rx stream emits it. The
 * response is stored on the activity first. A status other than 1 ends with a toast. For user_tag
 * "1" or "2", the right title text becomes a cancel control handled by
 * LiveDescNetDataClickListener. When the activity's binding exists, onNext loads the cover, fills
 * the person and tag adapters and the text fields, then picks the countdown and button views by
 * data.status and the bottom list by data.insert_type. Inner try blocks keep a failing adapter
 * from stopping the remaining updates, and the outer catch shows a generic error toast.
 */
package cn.zennevan.www.mvp.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.live_introduceResponse
import cn.zennevan.www.app.utils.printNoNull

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Stream errors go to the given RxErrorHandler through ErrorHandleSubscriber, so onNext only deals
 * with emitted responses.
 */
class LiveDescNetDataSubscriber(private val activity: LiveDescActivity, errorHandler: RxErrorHandler) :
    ErrorHandleSubscriber<live_introduceResponse>(errorHandler) {

    override fun onNext(response: live_introduceResponse) {
        try {
            // Stored before the status check, so it is kept even when status is not 1; the
            // branches below read the same object back through activity.mlive_introduceResponse.
            activity.mlive_introduceResponse = response
            if (response.status != 1) {
                ToastUtils.showShort(response.info)
                return
            }
            // The cancel control is set up here, but status 1 or 2 hides textRight again further
            // down, so it stays visible only for other statuses.
            if ("1" == response.data.user_tag || "2" == response.data.user_tag) {
                val tv = activity.findViewById<View>(R.id.textRight) as TextView
                tv.text = "取消直播"
                tv.setTextColor(Color.parseColor("#BABABA"))
                tv.setOnClickListener(LiveDescNetDataClickListener(this, response))
            }
            // With no binding, nothing below runs and only the cancel control and the stored
            // response are updated.
            if (activity.viewDataBinding != null) {
                ArtUtils.obtainAppComponentFromContext(activity.mContext).imageLoader().loadImage(
                    activity.mContext,
                    ImageConfigImpl
                        .builder()
                        .url(response.data.cover_img)
                        .isCenterCrop(true)
                        .placeholder(R.drawable.ic_diy_poster_def)
                        .imageView(activity.viewDataBinding!!.picIv)
                        .build()
                )
                // Kept in its own try so a failing person list does not skip the counts, title and
                // description below.
                try {
                    activity.personAdapter.setNewData(response.appointment_user)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                activity.viewDataBinding!!.appointmentNumTv.text =
                    printNoNull(response.data.appointment_num)
                activity.viewDataBinding!!.browseNumTv.text =
                    printNoNull(response.data.browse_num)
                activity.viewDataBinding!!.titleTv.text =
                    printNoNull(response.data.title)
                activity.viewDataBinding!!.descTv.text =
                    printNoNull(response.data.desc)

                try {
                    // Kotlin's split on an empty string returns one empty element, so an empty tag
                    // field still gives the tag adapter a single blank item rather than an empty
                    // list.
                    val tagList: List<String> = response.data.tag.split(",")

                    activity.tagAdapter.setNewData(tagList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Clears every pending callback and message on the activity's handler before the
                // branches below, and hides both buttons; only the matching status branch shows
                // them again.
                activity.mHandler.removeCallbacksAndMessages(null)
                activity.viewDataBinding!!.queryBt.visibility = View.GONE
                activity.viewDataBinding!!.seeBackPlayBt.visibility = View.GONE

                //状态 0 等待 1直播中 2 结束
                if (activity.mlive_introduceResponse.data.status == 0) {
                    // Tags "1" and "2" only start the countdown, "0" first shows the description
                    // label and waiting text, and any other tag starts no countdown.
                    when(activity.mlive_introduceResponse.data.user_tag){
                        "1"->{
                            activity.setShowDelayTime(response.data.countdown)
                        }
                        "2"->{
                            activity.setShowDelayTime(response.data.countdown)
                        }
                        "0"->{
                            activity.viewDataBinding!!.delayTimeDescTv.visibility = View.VISIBLE
                            activity.viewDataBinding!!.delayTimeTv.text = "等待直播"
                            activity.setShowDelayTime(response.data.countdown)
                        }
                    }
                    // While waiting, queryBt is shown only for tag "2".
                    if ("2" == activity.mlive_introduceResponse.data.user_tag) {
                        activity.viewDataBinding!!.queryBt.visibility = View.VISIBLE
                    } else {
                        activity.viewDataBinding!!.queryBt.visibility = View.GONE
                    }
                } else if (activity.mlive_introduceResponse.data.status == 1) {
                    // While live, queryBt is always visible and only its label depends on the tag:
                    // "2" gets the start text, every other tag the watch text.
                    activity.viewDataBinding!!.delayTimeTv.text = "直播进行中"
                    activity.viewDataBinding!!.delayTimeDescTv.visibility = View.GONE
                    if ("2" == activity.mlive_introduceResponse.data.user_tag) {
                        activity.viewDataBinding!!.queryBt.visibility = View.VISIBLE
                        activity.viewDataBinding!!.queryBt.text = "开始直播"
                    } else {
                        activity.viewDataBinding!!.queryBt.visibility = View.VISIBLE
                        activity.viewDataBinding!!.queryBt.text = "观看直播"
                    }

                    activity.findViewById<View>(R.id.textRight).visibility = View.GONE
                } else if (activity.mlive_introduceResponse.data.status == 2) {
                    activity.viewDataBinding!!.delayTimeTv.text = "直播已结束"
                    activity.viewDataBinding!!.delayTimeDescTv.visibility = View.GONE
                    // The playback button stays hidden from the reset above unless playback_url is
                    // non-empty.
                    if (!StringUtils.isEmpty(activity.mlive_introduceResponse.data.playback_url)) {
                        activity.viewDataBinding!!.seeBackPlayBt.visibility = View.VISIBLE
                    }

                    //直播取消按钮
                    activity.findViewById<View>(R.id.textRight).visibility = View.GONE
                }
                val liveData = activity.mlive_introduceResponse.data
                // changeTv shows only for tag "1" or "2" with a status other than 1 or 2: tag "1"
                // with status 0 shows it, tag "2" with status 1 hides it, and tag "0" always hides
                // it.
                if ("1" == liveData.user_tag || "2" == liveData.user_tag) {
                    if (liveData.status == 2 || liveData.status == 1) {
                        activity.viewDataBinding!!.changeTv.visibility = View.GONE
                    } else {
                        activity.viewDataBinding!!.changeTv.visibility = View.VISIBLE
                    }
                } else {
                    activity.viewDataBinding!!.changeTv.visibility = View.GONE
                }

                //商品列表

                if (activity.mlive_introduceResponse.data.insert_type == 0) {
                    // Type 0 fixes the count at zero and hides the whole list section; the three
                    // list views keep whatever visibility they had before.
                    activity.viewDataBinding!!.goodsNumber.text = "0件商品"
                    activity.viewDataBinding!!.goodsTitleTv.text = "直播商品"
                    activity.viewDataBinding!!.goodsTypeLL.visibility = View.GONE
                } else if (activity.mlive_introduceResponse.data.insert_type == 1) {
                    activity.viewDataBinding!!.goodsTypeLL.visibility = View.VISIBLE
                    // The goods count comes from the server's goods_count, not from goods_list, so
                    // goods_count 3 shows "3件商品" whatever the list holds.
                    activity.viewDataBinding!!.goodsNumber.text =
                        printNoNull(response.data.goods_count.toString() + "件商品")
                    activity.viewDataBinding!!.goodsTitleTv.text = "直播商品"

                    try {
                        // If setNewData throws, the visibility switch after it is skipped and the
                        // previously shown list stays visible.
                        activity.goodsAdapter.setNewData(response.goods_list)
                        activity.viewDataBinding!!.goodsRv.visibility = View.VISIBLE
                        activity.viewDataBinding!!.formRv.visibility = View.GONE
                        activity.viewDataBinding!!.activityRv.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (activity.mlive_introduceResponse.data.insert_type == 2) {
                    activity.viewDataBinding!!.goodsTypeLL.visibility = View.VISIBLE
                    try {
                        // Unlike goods, the form count is the size of form_list; it is inside the
                        // try, so a failure here leaves the title and lists unchanged.
                        activity.viewDataBinding!!.goodsNumber.text =
                            printNoNull(activity.mlive_introduceResponse.form_list.size.toString() + "件表单")
                        activity.viewDataBinding!!.goodsTitleTv.text = "直播表单"
                        activity.formAdapter.setNewData(response.form_list)
                        activity.viewDataBinding!!.goodsRv.visibility = View.GONE
                        activity.viewDataBinding!!.formRv.visibility = View.VISIBLE
                        activity.viewDataBinding!!.activityRv.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (activity.mlive_introduceResponse.data.insert_type == 3) {
                    activity.viewDataBinding!!.goodsTypeLL.visibility = View.VISIBLE
                    // This size read sits outside the inner try, so an exception here goes to the
                    // outer catch and shows the error toast.
                    activity.viewDataBinding!!.goodsNumber.text =
                        printNoNull(response.activity_list.size.toString() + "个活动")
                    activity.viewDataBinding!!.goodsTitleTv.text = "直播活动"

                    try {
                        activity.activityAdapter.setNewData(response.activity_list)
                        activity.viewDataBinding!!.goodsRv.visibility = View.GONE
                        activity.viewDataBinding!!.formRv.visibility = View.GONE
                        activity.viewDataBinding!!.activityRv.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            // An exception not caught by an inner block stops the update partway, leaving the
            // views already set and showing a generic data-error toast.
            e.printStackTrace()
            ToastUtils.showShort("数据错误")
        }
    }

}
