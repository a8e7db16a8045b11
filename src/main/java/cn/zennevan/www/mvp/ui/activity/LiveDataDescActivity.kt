/*
 * Shows the detail screen for one live session, identified by an id passed in through the
 * launching intent. Setup wires three lists (tags, a statistics grid and an invitation ranking) to
 * their adapters, then calls net() once. net() fetches the detail response off the main thread
 * and, on the main thread, fills the header views and feeds each adapter its data. The adapters
 * hold no data until that response arrives, so the lists stay empty (the invitation list shows its
 * empty view) if the request fails or returns a non-1 status.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.BaseViewModel
import cn.zennevan.www.app.base.MyBaseViewBindingActivity
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.Live_dataDetailResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.databinding.ActivityLiveDataDescBinding
import cn.zennevan.www.mvp.model.CommonRepository

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.http.imageloader.ImageLoader
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class LiveDataDescActivity : MyBaseViewBindingActivity<ActivityLiveDataDescBinding, BaseViewModel>() {


    companion object {
        /**
         * Stores the id under the "id" extra key, which myBaseActivityInitData reads back with a
         * non-null assertion, so every launch must go through here or supply that extra.
         */
        fun startLiveDataDescActivity(context: Context, id: String) {
            context.startActivity(Intent(context, LiveDataDescActivity::class.java).putExtra("id", id))
        }
    }


    /**
     * Empty until myBaseActivityInitData copies the intent extra into it; net() and the invitation
     * button both read it afterwards.
     */
    var id = ""


    /**
     * Adapters are attached before net() is called, so the response handler only has to swap data
     * into adapters that are already on screen.
     */
    override fun myBaseActivityInitData(savedInstanceState: Bundle?) {

        setTitle("直播详情")
        // Throws if the activity was started without the "id" extra.
        id = intent.getStringExtra("id")!!
        var titleRight: TextView = findViewById(R.id.titleRightTv)


        // If the binding is null, none of the lists are set up, but net() still runs; its handler
        // then skips rendering for the same reason.
        viewDataBinding?.let {
            it.topLLRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            it.topLLRv.adapter = tagAdapter
            it.countRv.layoutManager = GridLayoutManager(mContext, 3)
            // One dp is converted to pixels once per argument, so all three size values match the
            // screen density, e.g. 1dp becomes 3px at 3x density.
            val dividerDecoration = DividerDecoration(ContextCompat.getColor(mContext, R.color.lineSecond), DpUtils.convertDpToPixel(1f, mContext).toInt(), DpUtils.convertDpToPixel(1f, mContext).toInt(), DpUtils.convertDpToPixel(1f, mContext).toInt())
            it.countRv.addItemDecoration(dividerDecoration)
            it.countRv.adapter = countAdapter

            it.invitationListRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            // Shown by the adapter while the invitation list has no items, which includes the time
            // before the response arrives.
            invitationAdapter.emptyView = DataStatusViewUtils.getView(mActivity, DataStatusViewUtils.DATA_EMPTY, "", null)
            it.invitationListRv.adapter = invitationAdapter


            // Opens the full invitation list for the same id that this screen loaded.
            it.invitationListBt.setOnClickListener {
                invitationPageListActivity.starinvitationPageListActivity(mContext, id)
            }
        }



        net()
    }

    /**
     *网络请求
     */

    fun net() {
        // Retries the request with a delay, using the counts and delay from Constant; the work
        // runs on the io scheduler and the results arrive on the main thread. Errors that outlast
        // the retries go to the app's shared rxErrorHandler through ErrorHandleSubscriber rather
        // than to this screen.
        ArtUtils.obtainAppComponentFromContext(mActivity).repositoryManager().createRepository(CommonRepository::class.java).LiveRoom_dataDetail(id)
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe {

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                }
                .subscribe(object : ErrorHandleSubscriber<Live_dataDetailResponse>(ArtUtils.obtainAppComponentFromContext(mActivity).rxErrorHandler()) {
                    override fun onNext(response: Live_dataDetailResponse) {
                        // Any status other than 1 is treated as a failure: the server's info text
                        // is toasted and nothing on screen changes.
                        if (response.status != 1) {
                            ToastUtils.showShort(response.info)
                            return
                        }

                        viewDataBinding?.let { bind ->
                            mContext.let {
                                // Loads the cover image center-cropped, with the placeholder shown
                                // until it arrives.
                                val imageLoader: ImageLoader = ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                                imageLoader.loadImage(it, ImageConfigImpl
                                        .builder()
                                        .url(response.live_info.cover_img)
                                        .isCenterCrop(true)
                                        .placeholder(R.drawable.fill_info_header)
                                        .imageView(bind.picIv)
                                        .build())
                            }

                            bind.titleTv.text = printNoNull(response.live_info.title)
                            bind.descTv.text = printNoNull(response.live_info.time_text)
                            bind.saleNum.text = printNoNull(response.order_count.sale_num)
                            bind.formSubmitNum.text = printNoNull(response.order_count.form_submit_num)
                            mContext.let {
                                val imageLoader: ImageLoader = ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                                imageLoader.loadImage(it, ImageConfigImpl
                                        .builder()
                                        .url(response.live_info.anchor_avatar)
                                        .isCenterCrop(true)
                                        .isCircle(true)
                                        .placeholder(R.drawable.fill_info_header)
                                        .imageView(bind.liveHeardIv)
                                        .build())
                            }
                            bind.liveNameTv.text = printNoNull(response.live_info.anchor_name)
                            // Tags arrive as one comma-separated string, e.g. "a,b" becomes two
                            // chips "a" and "b"; an empty string yields one empty chip. If reading
                            // or splitting fails, the exception is logged and the tag row keeps
                            // its old data.
                            try {
                                val tag: String = response.live_info.tag
                                val list: List<String> = tag.split(",")
                                tagAdapter.setNewData(list)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            bind.conversionRateTv.text = printNoNull(response.live_count.conversion_rate)

                            try {
                                // Builds nine cells in a fixed order; with the three-column grid
                                // they fill three rows. Each cell pairs a label with its count,
                                // and a failure leaves the grid unchanged.
                                val list = ArrayList<MyCountBean>()
                                list.add(MyCountBean("浏览介绍页/人", printNoNull(response.live_count.browse_num)))
                                list.add(MyCountBean("观看直播/人", printNoNull(response.live_count.watch_num)))
                                list.add(MyCountBean("完成预约/人", printNoNull(response.live_count.appointment_num)))
                                list.add(MyCountBean("预约后观看/人", printNoNull(response.live_count.appointment_watch_num)))
                                list.add(MyCountBean("未预约观看/人", printNoNull(response.live_count.no_appointment_watch_num)))
                                list.add(MyCountBean("成交客户/人", printNoNull(response.live_count.buy_god_num)))
                                list.add(MyCountBean("提交表单/人", printNoNull(response.live_count.form_people)))
                                list.add(MyCountBean("最高同时观看/人", printNoNull(response.live_count.max_online_num)))
                                list.add(MyCountBean("点赞人数", printNoNull(response.live_count.zan_num)))
                                countAdapter.setNewData(list)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                // An empty list switches the ranking to the empty view set during
                                // setup.
                                invitationAdapter.setNewData(response.invitation_list)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }


                    }


                })

    }

    /**
     * No view model is used; all data comes from the direct repository call in net().
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * Returns the layout resource id that the base class inflates for this screen.
     */
    override fun initView(savedInstanceState: Bundle?): Int {

        return R.layout.activity_live_data_desc
    }

    /**
     * Renders each tag string produced by the comma split as one chip.
     */
    var tagAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_tag) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            helper.setText(R.id.tv, printNoNull(item))
        }

    }
    var countAdapter = object : BaseQuickAdapter<MyCountBean, BaseViewHolder>(R.layout.item_live_data_desc) {
        override fun convert(helper: BaseViewHolder, item: MyCountBean?) {
            // Asserts the item is non-null, so a null entry in the data would throw here.
            helper.setText(R.id.numberTv, printNoNull(item!!.number))
            helper.setText(R.id.dataTitleTv, printNoNull(item.title))
        }

    }

    /**
     * Renders one ranked row per invitation entry, using the row's adapter position as its rank.
     */
    var invitationAdapter = object : BaseQuickAdapter<Live_dataDetailResponse.InvitationListBean, BaseViewHolder>(R.layout.item_live_data_invitation_list) {
        override fun convert(helper: BaseViewHolder, item: Live_dataDetailResponse.InvitationListBean?) {
            // Rank text is one-based: position 0 shows "1", position 4 shows "5".
            helper.setText(R.id.numberTv, printNoNull(helper.adapterPosition + 1))
            helper.setText(R.id.posTv, printNoNull(item!!.position))
            helper.setText(R.id.nameTv, printNoNull(item.name))
            val imageLoader: ImageLoader = ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
            var imageView: ImageView? = helper.getView(R.id.headIv)
            imageLoader.loadImage(mContext, ImageConfigImpl
                    .builder()
                    .url(item.avatar)
                    .isCenterCrop(true)
                    .isCircle(true)
                    .placeholder(R.drawable.fill_info_header)
                    .imageView(imageView)
                    .build())
            // Rows are recycled, so the badge is hidden first; only the first three positions show
            // it again below. For example, position 4 ends with no badge, while position 0 shows
            // ic_no1.
            helper.setGone(R.id.numberIv, false)
            when (helper.adapterPosition) {
                0 -> {
                    helper.setGone(R.id.numberIv, true)
                    helper.setImageResource(R.id.numberIv, R.drawable.ic_no1)
                }
                1 -> {
                    helper.setGone(R.id.numberIv, true)
                    helper.setImageResource(R.id.numberIv, R.drawable.ic_no2)
                }
                2 -> {
                    helper.setGone(R.id.numberIv, true)
                    helper.setImageResource(R.id.numberIv, R.drawable.ic_no3)
                }
            }

            // The sex value is compared as a string: "0" hides the icon, while "1" and "2" show it
            // with radar_sex_man and radar_sex_woman.
            when (item.sex) {
                "0" -> {
                    helper.setGone(R.id.sexIv, false)
                }
                "1" -> {
                    helper.setGone(R.id.sexIv, true)
                    helper.setImageResource(R.id.sexIv, R.drawable.radar_sex_man)
                }
                "2" -> {
                    helper.setGone(R.id.sexIv, true)
                    helper.setImageResource(R.id.sexIv, R.drawable.radar_sex_woman)
                }
            }
            helper.setText(R.id.number2Tv, printNoNull(item.invitation_num))
        }

    }

}
