/*
 * Fetches a list of report types from the repository, lets the user tick one, and passes the
 * chosen type on to LiveJuBaoImageActivity. myBaseActivityInitData reads the target id, builds the
 * list in initRv, wires the next button and then calls net, which fills the adapter when the
 * response arrives. Each DataBean's isCheck flag holds the selection, so the adapter data is used
 * both to draw the rows and to read the choice when the dialog's confirm button is pressed. The
 * last row also carries an EditText that supplies the reason text.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.BaseViewModel
import cn.zennevan.www.app.base.MyBaseViewBindingActivity
import cn.zennevan.www.app.net.response.live_tipOffTypeResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.databinding.ActivityLiveJuBaoBinding
import cn.zennevan.www.mvp.model.CommonRepository

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class LiveTipOffActivity : MyBaseViewBindingActivity<ActivityLiveJuBaoBinding, BaseViewModel>() {
    /**
     * Holds the "id" extra, which is forwarded unchanged to the next screen.
     */
    var id = ""
    var noDataView:View?=null
    override fun getViewModel(): BaseViewModel? {
        return  null
    }
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_live_ju_bao
    }
    override fun myBaseActivityInitData(savedInstanceState: Bundle?) {

        id =intent.getStringExtra("id")
        setTitle("举报")
        initRv()
        // The next button only opens a confirmation dialog; the selection is checked when the
        // dialog's confirm button is pressed.
        viewDataBinding!!.xiayibuBt.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                val contentView= LayoutInflater.from(mContext).inflate(R.layout.dialog_jubao_tip_image,null)
                val dialog= AlertDialog.Builder(mContext)
                        .setView(contentView)
                        .show()
                contentView.findViewById<View>(R.id.backBt).setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                    }
                })
                contentView.findViewById<View>(R.id.zhunbaoBt).setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Both start empty. If reasonId is still empty after the scan, no row was
                        // ticked, and that includes an empty list, where the loop never runs.
                        var reason=""
                        var reasonId=""
                        try{
                            // the last checked type wins
                            for(i in 0..adapter!!.getData().size-1){
                                val bean=adapter!!.getData().get(i);
                                if(bean.isCheck){
                                    reasonId=""+bean.type_id
                                    // The reason is read only when the checked row is the last
                                    // one. With five types, ticking index 4 reads its EditText,
                                    // while ticking index 2 gives that row's type_id and an empty
                                    // reason.
                                    if(i==adapter!!.getData().size-1){
                                        // findViewHolderForAdapterPosition returns null when the
                                        // row is not laid out, and the safe-call chain then falls
                                        // back to an empty reason.
                                        reason=viewDataBinding!!.recyclerView.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<EditText>(R.id.titleEt)?.text?.toString()?:""
                                    }
                                }
                            }
                        }catch (e:Exception){
                            // An exception during the scan is only logged, and the check below
                            // still runs with whatever was collected.
                            e.printStackTrace()
                        }
                        if(StringUtils.isEmpty(reasonId)){
                            ToastUtils.showShort("请先选择类型")
                            return
                        }
                        // Passes the target id, the type_id as a string and the reason, then
                        // closes this screen so that going back skips it.
                        LiveJuBaoImageActivity.startLiveJuBaoImageActivity(mContext,id,reasonId,reason)
                        finish()
                    }
                })

                dialog.show()
            }
        })

        // Runs after initRv, so the adapter already exists when onNext calls setNewData.
        net()
    }
    fun net(){
        // Gets the repository from the app component and casts it to call live_tipOffType with the
        // user id stored under "uid".
        val mIModel = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java)

        (mIModel as CommonRepository).live_tipOffType(SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(Consumer<Disposable> {
                        showLoading()
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //请求与结果都在主线程处理
                .doFinally(Action { hideLoading() })
                .subscribe(object :  ErrorHandleSubscriber<live_tipOffTypeResponse>(ArtUtils.obtainAppComponentFromContext(mContext)
                        .rxErrorHandler()){
                    override fun onNext(response: live_tipOffTypeResponse) {
                        // Any status other than 1 only shows the server's info message and leaves
                        // the list unchanged.
                        if(response.getStatus()!=1){
                            ToastUtils.showShort(response.getInfo())
                        }else{
                            val list=response.getData()
                            // setNewData replaces the whole list, which drops earlier selections;
                            // loadMoreEnd marks that no more pages follow.
                            adapter!!.setNewData(list)
                            adapter!!.loadMoreEnd()
                        }
                    }
                })
    }
    private fun initRv() {
        noDataView= DataStatusViewUtils.getView(this as Activity,DataStatusViewUtils.DATA_EMPTY,"",null)
        (viewDataBinding!! as ActivityLiveJuBaoBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        (viewDataBinding!! as ActivityLiveJuBaoBinding).recyclerView.setHasFixedSize(true)
        // The adapter starts with an empty list until net delivers data.
        adapter = object : BaseQuickAdapter<live_tipOffTypeResponse.DataBean, BaseViewHolder>(R.layout.item_jubao,  ArrayList<live_tipOffTypeResponse.DataBean>()) {
            override fun convert(helper: BaseViewHolder, item: live_tipOffTypeResponse.DataBean) {
                val checkBox=helper.getView<CheckBox>(R.id.checkBox)
                val titleTv= helper.getView<TextView>(com.tencent.qcloud.xiaozhibo.R.id.titleTv)
                val titleEt= helper.getView<EditText>(R.id.titleEt)
                titleTv.setText(printNoNull(item.getType_text()))
                // only the last item shows the extra input field
                if(helper.adapterPosition==adapter!!.getData().size-1){
                    titleEt.setVisibility(View.VISIBLE)
                }else{
                    titleEt.setVisibility(View.GONE)
                }
                // The box is always set from isCheck because recycled rows would otherwise keep
                // another item's state.
                checkBox.setChecked(item.isCheck)
                checkBox.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Ticking a box clears every flag and then sets this item, so at most one
                        // item stays checked. Clearing a box changes no flag, so the rebind below
                        // ticks it again from isCheck.
                        if(checkBox.isChecked){
                            for(i in 0..adapter!!.getData().size-1){
                                adapter!!.getData().get(i).setCheck(false)
                            }
                            item.setCheck(true)
                        }
                        // Rebinds every row so the other visible boxes show the cleared flags.
                        notifyDataSetChanged()
                    }
                })
            }
        }
        // Item clicks do nothing, and selection happens only through the checkbox.
        adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

            }

        })
        (viewDataBinding!! as ActivityLiveJuBaoBinding).recyclerView.adapter = adapter
    }
    /**
     * Shared by initRv, net and the confirm handler, and non-null once initRv has run.
     */
    var adapter: BaseQuickAdapter<live_tipOffTypeResponse.DataBean, BaseViewHolder>?=null
    companion object {
        /**
         * Puts the id into the "id" extra that myBaseActivityInitData reads.
         */
        fun startLiveTipOffActivity(context: Context,id:String) {
            context.startActivity(Intent(context, LiveTipOffActivity::class.java).putExtra("id",id))
        }
    }
}
