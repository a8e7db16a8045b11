/*
 * Binds each poster item by loading its image url into the item_video_bg ImageView through the
 * app's shared image loader, center-cropped, with a placeholder drawable shown until the image
 * arrives.
 */
package cn.zennevan.www.mvp.ui.adapter

import android.widget.ImageView

import cn.zennevan.www.R
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.mvp.model.entity.NewPoster

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import me.jessyan.art.utils.ArtUtils

class NewPosterAdapter(layoutResId: Int, data: List<NewPoster.DataBean>?) :
    BaseQuickAdapter<NewPoster.DataBean, BaseViewHolder>(layoutResId, data) {

    var width: Int = 0
    override fun convert(helper: BaseViewHolder, item: NewPoster.DataBean) {
        val view = helper.getView<ImageView>(R.id.item_video_bg)
        // The loader is fetched from the app component on every bind, and one built config carries
        // the url, crop flag, placeholder and target view together.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
            .loadImage(
                mContext, ImageConfigImpl
                    .builder()
                    .url(item.img)
                    .isCenterCrop(true)
                    .placeholder(R.drawable.image_empty00)
                    .imageView(view)
                    .build()
            )

    }
}
