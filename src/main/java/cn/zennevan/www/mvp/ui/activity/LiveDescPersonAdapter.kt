/*
 * Shows each string item as an image in the row's R.id.iv, loaded by Glide as a bitmap with all
 * four corners rounded.
 */
package cn.zennevan.www.mvp.ui.activity

import android.widget.ImageView

import cn.zennevan.www.R
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.RoundedCornersTransformation

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LiveDescPersonAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        // The 6dp radius is converted to pixels on every bind, so it follows the device density.
        Glide.with(mContext).asBitmap()
            .load(item)
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(DpUtils.convertDpToPixel(6f, mContext).toInt(), 0, RoundedCornersTransformation.CornerType.ALL))).into(helper.getView<ImageView>(R.id.iv))
    }
}
