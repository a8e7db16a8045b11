/*
 * Shows a non-cancelable dialog that previews a job alert's posters in a banner, with a
 * description and a row of overlapping share images for the selected poster. A share button opens
 * the poster editor for that poster's id. The first poster's text and images are filled in before
 * the dialog appears. Poster bitmaps are then loaded on a background thread and handed to the
 * given handler, which builds the banner pages and a page listener. The share click handler and
 * the page listener share the local curId, so sharing always uses the most recently selected
 * poster.
 */
package cn.zennevan.www.app.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.zennevan.www.R
import cn.zennevan.www.mvp.model.entity.Job
import cn.zennevan.www.mvp.model.entity.StaffHome
import cn.zennevan.www.mvp.ui.activity.EditPosterActivity
import cn.zennevan.www.mvp.ui.adapter.TaskChooseAdapter
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import me.jessyan.art.mvp.IView
import java.util.ArrayList

/**
 * Holds no state of its own; each show call inflates its own view and dialog.
 */
class PosterShowDialog {
    fun show(
        context: Context,
        iView: IView,
        handler: Handler,
        alertBean: Job.AlertBean,
    ) {
        // Set from the first poster and then in onPageSelected. While it is empty, the share
        // button shows a toast and the dialog stays open.
        var curId = ""
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_dialog_job_poster_tips_dialog, null)
        // Because the dialog is not cancelable, back presses and outside touches are ignored, so
        // only the close button or a successful share dismiss it.
        val dialog = AlertDialog.Builder(context, R.style.dialog).setCancelable(false)
            .setView(view).create()
        view.findViewById<ImageView>(R.id.downCloseBt)
            .setOnClickListener { dialog.dismiss() }

        val banner = view.findViewById<ConvenientBanner<Bitmap>>(R.id.viewPage)
        val shareBt = view.findViewById<TextView>(R.id.shareBt)
        shareBt.setOnClickListener {
            if (StringUtils.isEmpty(curId)) {
                ToastUtils.showShort("当前ID为空，请选择其他海报")
                return@setOnClickListener
            } else {
                EditPosterActivity.startEditPosterActivity(context, curId)
                // Dismisses only after the editor has been started, so an empty id leaves the
                // dialog open for another choice.
                dialog.dismiss()
            }
        }

        val personRv = view.findViewById<RecyclerView>(R.id.personRv)
        personRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter starts with an empty list and is filled from poster share images, each
        // wrapped as a DataBean with only img set.
        val adapter = TaskChooseAdapter(R.layout.item_choose_header, ArrayList())
        personRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                try {
                    //除最后一项外，右边距设为-20，使相邻项重叠
                    val itemPosition = parent.getChildLayoutPosition(view)
                    if (itemPosition != personRv.adapter!!.itemCount - 1) {
                        outRect.right = -20
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        personRv.adapter = adapter
        val descTv = view.findViewById<TextView>(R.id.descTv)
        try {
            // With an empty poster list this index throws, and the catch leaves the description
            // and images blank and curId empty.
            descTv.text = alertBean.poster[0].share_des
            val list = ArrayList<StaffHome.DataBean>()
            alertBean.poster[0].share_imgs.forEach {
                val dataBean = StaffHome.DataBean()
                dataBean.img = it
                list.add(dataBean)
            }
            adapter.setNewData(list)
            curId = alertBean.poster[0].id
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialog.show()
        // Glide's submit().get() blocks until the image is decoded, so the loads run off the
        // calling thread. The views are touched only inside the block posted to the handler.
        Thread(Runnable {
            try {
                val bitmapList = ArrayList<Bitmap>()
                alertBean.poster.forEach {
                    // A failed load becomes a 1x1 bitmap rather than being skipped, so bitmapList
                    // stays index-aligned with alertBean.poster, which onPageSelected relies on.
                    val bitmap = try {
                        val prv = Glide.with(context).asBitmap().load(it.pic).submit()
                        prv.get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    }
                    bitmapList.add(bitmap)
                }
                // The pages and the listener are set up 200 ms after posting, so until then the
                // banner is empty.
                handler.postDelayed({
                    banner.setPages(object : CBViewHolderCreator<Holder<Bitmap>> {
                        override fun createHolder(): Holder<Bitmap> {
                            return object : Holder<Bitmap> {
                                /**
                                 * This is assigned in createView, which must run before UpdateUI
                                 * for the same holder.
                                 */
                                lateinit var imageIv: ImageView
                                override fun UpdateUI(
                                    context: Context?,
                                    position: Int,
                                    data: Bitmap?
                                ) {
                                    val layoutParams = imageIv.layoutParams as FrameLayout.LayoutParams
                                    // Scales the width to keep the bitmap's aspect ratio at the
                                    // banner's height. For example, a 600x900 bitmap in a 450 px
                                    // tall banner gets a width of 600*450/900 = 300. Multiplying
                                    // before dividing keeps the integer result exact, and the 1x1
                                    // placeholder comes out square.
                                    layoutParams.width = data!!.width * banner.height / data.height
                                    layoutParams.height = banner.height
                                    imageIv.layoutParams = layoutParams
                                    imageIv.setImageBitmap(data)
                                }

                                override fun createView(context: Context?): View {
                                    val view = LayoutInflater.from(context)
                                        .inflate(R.layout.item_banner_iv, null)
                                    imageIv = view.findViewById<ImageView>(R.id.image)
                                    return view
                                }
                            }
                        }
                    }, bitmapList)
                    // The first drawable marks unselected pages and the second marks the selected
                    // page.
                    banner.setPageIndicator(
                        intArrayOf(
                            R.drawable.shape_poster_dialog_noraml,
                            R.drawable.shape_poster_dialog_selected
                        )
                    )
                    banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                            // The position is used directly as an index into alertBean.poster,
                            // matching the order of bitmapList. It overwrites the id that the
                            // share button reads and rebuilds the description and share images the
                            // same way as the initial fill.
                            curId = alertBean.poster[position].id
                            descTv.text = alertBean.poster[position].share_des
                            val list = ArrayList<StaffHome.DataBean>()
                            alertBean.poster[position].share_imgs.forEach {
                                val dataBean = StaffHome.DataBean()
                                dataBean.img = it
                                list.add(dataBean)
                            }
                            adapter.setNewData(list)
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }

                    })
                }, 200)
            } catch (e: Exception) {
                // A failed image keeps its place with an empty bitmap; other failures are only
                // logged.
                e.printStackTrace()
            }
        }).start()
    }
}
