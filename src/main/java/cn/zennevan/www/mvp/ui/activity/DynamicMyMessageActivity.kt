package cn.zennevan.www.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.DynamicnoReadResponse
import cn.zennevan.www.mvp.presenter.DynamicPresenter

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_dynamic_my_message.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class DynamicMyMessageActivity : BaseActivity<DynamicPresenter>(), IView {
    lateinit var adapter: BaseQuickAdapter<DynamicnoReadResponse.DataBean.ListsBean, BaseViewHolder>

    override fun handleMessage(message: Message) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_dynamic_my_message
    }

    override fun obtainPresenter(): DynamicPresenter? {
        return null
    }

    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("消息")
        val mContext = this
        activity_dynamic_my_messageRv.layoutManager = LinearLayoutManager(mContext)
        adapter = object :
                BaseQuickAdapter<DynamicnoReadResponse.DataBean.ListsBean, BaseViewHolder>(R.layout.item_dynamics_detail_activity_say) {
            override fun convert(
                    helper: BaseViewHolder,
                    item: DynamicnoReadResponse.DataBean.ListsBean?
            ) {
                val imageView = helper.getView<ImageView>(R.id.item_dynamics_activity_headim)
                ArtUtils.obtainAppComponentFromContext(this@DynamicMyMessageActivity)
                        .imageLoader()
                        .loadImage(
                                mContext, ImageConfigImpl
                                .builder()
                                .url(item!!.user_pic)
                                .isCenterCrop(true)
                                .isCircle(true)
                                .placeholder(R.drawable.image_empty00)
                                .imageView(imageView)
                                .build()
                        )

                helper.setText(R.id.item_dynamics_activity_name, item.user_name)
                helper.setText(R.id.item_dynamics_activity_time, item.time)
                helper.setText(R.id.item_dynamics_activity_say, item.str)
            }
        }
        val divider = DividerDecoration(
                ContextCompat.getColor(mContext, R.color.lineSecond),
                DpUtils.convertDpToPixel(1f, mContext).toInt(),
                DpUtils.convertDpToPixel(1f, mContext).toInt(),
                DpUtils.convertDpToPixel(1f, mContext).toInt()
        )
        activity_dynamic_my_messageRv.addItemDecoration(divider)
        adapter.setEmptyView(DataStatusViewUtils.getView(this, DataStatusViewUtils.DATA_EMPTY, "", null))
        activity_dynamic_my_messageRv.adapter = adapter

        netData()
    }

    private fun netData() {
        val mContext = this
        val mModel = ArtUtils.obtainAppComponentFromContext(mContext)
                .repositoryManager()
                .createRepository(CommonRepository::class.java)
        mModel.DynamicnoRead("" + SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)) //遇到错误进行重试
                .doOnSubscribe { disposable -> showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //切换到主线程处理
                .doFinally { hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<DynamicnoReadResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(bean: DynamicnoReadResponse) {
                        if (bean.status == 1) {
                            if (bean.data.lists == null) {
                                setNoDataUI()
                            } else if (bean.data.lists.size == 0) {
                                setNoDataUI()
                            }
                            adapter.setNewData(bean.data.lists)
                        } else {
                            ToastUtils.showShort(bean.info)
                            setNoDataUI()
                        }
                    }
                })
    }

    fun setNoDataUI() {
        nodataLL.visibility = View.VISIBLE
        activity_dynamic_my_messageRv.visibility = View.GONE
        val msg = nodataLL.findViewById<TextView>(R.id.view_no_data_desc_tv)
        msg.text = "暂无数据"
    }
}
