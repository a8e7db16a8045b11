/*
 * Shows one customer order's details. The companion helper puts an order id in the intent,
 * initData reads it and asks the presenter for the order, and the reply arrives in handleMessage.
 * On a what of 0, the GodDetail result fills the status image and text, time, consignee, address,
 * order number and amount, and binds its item list to a vertical RecyclerView. Loading and
 * messages go to the dialog and snackbar utilities.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.entity.GodDetail
import cn.zennevan.www.mvp.presenter.CustomerOrderDetailPresenter
import cn.zennevan.www.mvp.ui.adapter.GodOrderDerailItemItemAdapter

import kotlinx.android.synthetic.main.activity_customer_order_detail.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

class CustomerOrderDetailActivity : BaseActivity<CustomerOrderDetailPresenter>() ,IView {
    /**
     * Null until initData reads the "order_id" extra, and still null if the extra is absent; it is
     * passed to the presenter unchanged.
     */
    private var order_id:String? = null

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.OrderDetailTitle)
        order_id = intent.getStringExtra("order_id")
        // The id travels as a one-element array in the message object; the result comes back
        // through handleMessage.
        mPresenter!!.godDetail(Message.obtain(this, arrayOf<Any?>(order_id)))
    }

    override fun obtainPresenter(): CustomerOrderDetailPresenter {
        return CustomerOrderDetailPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)

        // Only what == 0 is handled; any other code leaves the screen unchanged.
        when (message.what) {
            0 ->{
                // The cast throws if a message with what 0 carries anything other than a
                // GodDetail.
                var result = message.obj as GodDetail
                // The status is compared as text, so the image changes only when it equals one of
                // the labels in changeState.
                changeState(result.detail.order_status.toString())
                text_order_status.setText(result.detail.order_status.toString())
                textTime.setText(result.detail.create_time.toString())
                textName.setText(result.detail.consignee+" "+result.detail.tel+" ")
                textAddress.setText(result.detail.address.toString())
                // Inside apply, layoutManager and adapter refer to listGoods, while the text views
                // resolve to the activity's synthetic views.
                listGoods.apply {
                    OrderDetailActivity_order_sn.text = "订单编号：${result.detail.order_sn}"
                    OrderDetailActivity_time.text = "创建时间：${result.detail.create_time}"
                    order_amount.text = result.detail.order_amount.printNoNull()

                    // The qualified this is needed because a plain this here is the RecyclerView.
                    val manager = LinearLayoutManager(this@CustomerOrderDetailActivity)
                    layoutManager = manager
                    val myOrderItem = GodOrderDerailItemItemAdapter(R.layout.item_my_order_item, result.list)
                    adapter = myOrderItem
                }

            }
        }

    }



    // Picks the status image for the given order status text
    fun changeState(type:String){
        // Set before the when, so any status matching no branch keeps the same image as the "待付款"
        // case.
        imageState.setImageResource(R.drawable.order_detail_image_daifukuan)
        when(type){
            "已完成"->imageState.setImageResource(R.drawable.order_detail_image_jiaoyiwancheng)
            "待收货"->imageState.setImageResource(R.drawable.order_detail_image_daishouhuo)
            "待付款"->imageState.setImageResource(R.drawable.order_detail_image_daifukuan)
            "待发货"->imageState.setImageResource(R.drawable.order_detail_image_daifahuo)
            "待评价"->imageState.setImageResource(R.drawable.order_detail_image_daipinggu)
            "退款申请中"->imageState.setImageResource(R.drawable.order_detail_image_tuikuanshenqing)
            "退款成功"->imageState.setImageResource(R.drawable.order_detail_image_tuikuanzhong)
            "已取消"->imageState.setImageResource(R.drawable.order_detail_image_yiquxiao)
            "已拒绝"->imageState.setImageResource(R.drawable.order_detail_image_yijujue)
            "已通过"->imageState.setImageResource(R.drawable.order_detail_image_jiaoyiwancheng)
        }
    }


    /**
     * Supplies the layout resource id instead of inflating a view here.
     */
    override fun initView(savedInstanceState: Bundle?)= R.layout.activity_customer_order_detail

    companion object {
        @JvmStatic
        fun startCustomerOrderDetailActivity(mContext: Context, order_id: String?) {
            val intent = Intent(mContext,CustomerOrderDetailActivity::class.java)
            // The key must match the one initData reads, or order_id arrives null.
            intent.putExtra("order_id",order_id)
            mContext.startActivity(intent)
        }
    }
}
