/*
 * Shows a fixed list of TaskMySendInfoResponse.DataBean entries passed in through the arguments,
 * with no presenter and no network calls. newInstance stores the list under "DATA" as a
 * Serializable. initData reads the list back into dataBeans and hands it to an inline
 * BaseQuickAdapter. That adapter binds five text fields and a circular, center-cropped image for
 * each entry.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.TaskMySendInfoResponse
import cn.zennevan.www.mvp.presenter.MyPresenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.synthetic.main.fragment_my_send_task_info.view.*

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

class MySendTaskInfoFragment :BaseFragment<MyPresenter>(), IView {
    private var mInflate: View? = null
    /**
     * It starts empty; initData fills it from the "DATA" argument and hands it to the adapter.
     */
    var dataBeans: ArrayList<TaskMySendInfoResponse.DataBean> = ArrayList()
    override fun setData(data: Any?) {
    }

    override fun showMessage(message: String) {

    }

    override fun handleMessage(message: Message) {

    }

    /**
     * Returns no presenter, because every row comes from the arguments.
     */
    override fun obtainPresenter(): MyPresenter? {
        return null
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_my_send_task_info, container, false)
        }
        // A reused view may still hang on its old parent and is detached here; on first inflation
        // the parent is null, and the failed cast is caught.
        try {
            (mInflate!!.parent as ViewGroup).removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mInflate!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        requireView().recyclerView.layoutManager = LinearLayoutManager(context)
        // Binds each row when it is shown, using the adapter's mContext for the image loader.
        var adapter = object : BaseQuickAdapter<TaskMySendInfoResponse.DataBean, BaseViewHolder>(R.layout.item_fragment_my_send_task_info) {
            override fun convert(helper: BaseViewHolder, item: TaskMySendInfoResponse.DataBean?) {
                // item is asserted non-null, and prefixing with "" makes a null field show as the
                // text "null" instead of throwing.
                helper.setText(R.id.name, "" + item!!.name)
                helper.setText(R.id.depart, "" + item.depart)
                helper.setText(R.id.position, "" + item.position)
                helper.setText(R.id.des1, "" + item.des1)
                helper.setText(R.id.des2, "" + item.des2)
                val imageView = helper.getView<ImageView>(R.id.image)
                // Loads img into a circular, center-cropped view, showing fill_info_header until
                // the image arrives.
                ArtUtils.obtainAppComponentFromContext(this.mContext).imageLoader().loadImage(this.mContext, ImageConfigImpl.builder()
                        .url(item.img)
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.fill_info_header)
                        .imageView(imageView)
                        .build())
            }
        }
        requireView().recyclerView.adapter = adapter
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable("DATA") as? ArrayList<TaskMySendInfoResponse.DataBean>)?.let { dataBeans = it }
        adapter.setNewData(dataBeans)
    }

    companion object {
        /**
         * 通过此方法可以使 MySendTaskInfoFragment 的实例传递进来的值保存
         */
        fun newInstance(type: ArrayList<TaskMySendInfoResponse.DataBean>): MySendTaskInfoFragment {
            val fragment = MySendTaskInfoFragment()
            val args = Bundle()
            // The list is stored as a Serializable under "DATA", the key that initData reads.
            args.putSerializable("DATA", type)
            fragment.arguments = args
            return fragment
        }
    }
}
