/*
 * Shows one order's details. The id passed in by startOrderDetailActivity is read in onResume,
 * which calls myOrderDetail to fetch the order from CommonRepository on an IO thread, with
 * retries. A loading dialog is shown while the request runs. A response with status 1 fills the
 * status, address, price and order-number texts, lets changeState pick the status image and binds
 * the item list to the RecyclerView; any other status shows a toast. Each subscription is held in
 * mDisposables, which onDestroy clears, and the fetch is issued from the activity itself rather
 * than through the presenter.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.MyOrderDetailResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.OrderDetailPresenter
import cn.zennevan.www.mvp.ui.adapter.MyOrderDerailItemItemAdapter

import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class OrderDetailActivity :
    BaseActivity<OrderDetailPresenter>(),
    IView {

    companion object {

        /**
         * 启动当前Activity的静态方法
         * @param mContext 上下文
         */
        fun startOrderDetailActivity(mContext: Context,order_id:String) {
            // The extra key "order_id" must match the key read in onResume.
            val intent = Intent(mContext, OrderDetailActivity::class.java)
            intent.putExtra("order_id", order_id)
            mContext.startActivity(intent)
        }

    }

    /**
     * Current order id, set from the intent on each onResume and read by myOrderDetail when it
     * builds the request.
     */
    var order_id :String = ""

    /**
     * Collects each detail request's subscription so that onDestroy can dispose of them and no
     * result reaches the views after the activity is gone.
     */
    private val mDisposables = CompositeDisposable()

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_order_detail

    }

    override fun initData(savedInstanceState: Bundle?) {

        setTitle(R.string.OrderDetailTitle)
    }


    override fun obtainPresenter(): OrderDetailPresenter {
        return OrderDetailPresenter(ArtUtils.obtainAppComponentFromContext(this))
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
        when (message.what) {
        }
    }


    override fun onResume() {
        super.onResume()
        // Reading the id and fetching here rather than in initData means the order is reloaded
        // every time the screen comes back to the foreground.
        order_id = intent.getStringExtra("order_id")
        myOrderDetail()
    }

    override fun onDestroy() {
        // Clearing before super disposes any request still in flight, and disposal also triggers
        // its doFinally, so the loading dialog is dismissed.
        mDisposables.clear()
        super.onDestroy()
    }



    fun myOrderDetail(){
        // The repository is looked up from the app component on each call; retryWhen resubscribes
        // the request after a delay, up to the limits in Constant, before an error reaches the
        // error handler.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java).myOrderDetail(order_id)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
                // The subscribeOn(mainThread) placed below this makes this doOnSubscribe, and so
                // the dialog, run on the main thread, while the earlier subscribeOn(io) still
                // governs the network call.
                showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs after completion, error or disposal, so the dialog is dismissed
                // in every case.
                hideLoading()
            }
            .doOnSubscribe { mDisposables.add(it) }
            .subscribe(object :
                ErrorHandleSubscriber<MyOrderDetailResponse>(
                    ArtUtils.obtainAppComponentFromContext(
                        this@OrderDetailActivity
                    ).rxErrorHandler()
                ) {
                // Errors do not arrive here because ErrorHandleSubscriber routes them to the app's
                // rxErrorHandler; only a status of 1 counts as success.
                override fun onNext(response: MyOrderDetailResponse) {
                    if (response.status==1){

                        changeState("${response.detail.order_status}")
                        findViewById<TextView>(R.id.text_order_status).setText("${response.detail.order_status}")
                        findViewById<TextView>(R.id.textTime).setText("${response.detail.time}")
                        findViewById<TextView>(R.id.textName).setText("${response.detail.consignee}"+" "+"${response.detail.tel}"+" ")
                        findViewById<TextView>(R.id.textAddress).setText("${response.detail.address}")


                        // Money fields get a ¥ prefix and the discount gets a leading minus as
                        // well, so a discount of 5 reads "-¥5".
                        findViewById<TextView>(R.id.OrderDetailActivityTotal_price).setText("¥"+"${response.detail.total_price}")
                        findViewById<TextView>(R.id.OrderDetailActivitydiscount).setText("-¥"+"${response.detail.discount}")
                        findViewById<TextView>(R.id.OrderDetailActivityshipping_fee).setText("¥"+"${response.detail.shipping_fee}")
                        findViewById<TextView>(R.id.total_price).setText("¥"+"${response.detail.price}")
                        findViewById<TextView>(R.id.total_priceTT).setText("小计：")



                        findViewById<TextView>(R.id.OrderDetailActivity_order_sn).setText("订单编号："+"${response.detail.order_sn}")
                        findViewById<TextView>(R.id.OrderDetailActivity_time).setText("创建时间："+"${response.detail.time}")
                        findViewById<TextView>(R.id.OrderDetailActivity_order_amount).setText("获佣金¥"+"${response.detail.order_amount}")




                        // A new layout manager and adapter are set on every successful response,
                        // so a reload replaces the previous item list instead of appending to it.
                        val layoutManager = LinearLayoutManager(this@OrderDetailActivity)
                        findViewById<RecyclerView>(R.id.OrderDetailActivityRv).setLayoutManager(layoutManager)

                        var adapter = MyOrderDerailItemItemAdapter(R.layout.item_my_order_item, response.list)

                        findViewById<RecyclerView>(R.id.OrderDetailActivityRv).setAdapter(adapter)


                    }else{
                        // Any status other than 1 shows a short failure toast and leaves the
                        // previously shown content in place.
                        ToastUtils.showShort("数据请求失败")
                    }
                }
            })

    }



    /**
     * Maps the order status text to the status image. The first branch's image is set before the
     * when, so a status that matches no label keeps that image. "已完成" and "已通过" both end with the
     * same completed-trade image.
     */
    fun changeState(type:String){

        findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.order_detail_image_daifukuan)

        when(type){
            "待付款"->{
                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.order_detail_image_daifukuan)


            }"待发货"->{
                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.order_detail_image_daifahuo)

            }"待收货"->{
                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.order_detail_image_daishouhuo)

            }"已取消"->{
                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.order_detail_image_yiquxiao)

            }"已拒绝"->{
                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.order_detail_image_yijujue)

            }"已通过"->{
                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.order_detail_image_jiaoyiwancheng)

            }"退款申请中"->{
                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.order_detail_image_tuikuanshenqing)

            }"退款成功"->{
                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.order_detail_image_tuikuanzhong)

            }"待评价"->{
                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.order_detail_image_daipinggu)

            }"已完成"->{
                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.order_detail_image_jiaoyiwancheng)

            }
        }
    }

}
