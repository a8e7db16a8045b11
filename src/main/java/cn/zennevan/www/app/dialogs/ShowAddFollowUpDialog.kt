/*
 * Shows a bottom dialog that lists preset follow-up prompts from adList and lets the user add a
 * new one. Tapping a listed prompt passes its text to callBack.chooseEndCallBack and closes the
 * dialog. The add button opens a text-input dialog, and godfollowSubmit sends that text with id to
 * CommonRepository.godfollowDivSubmit. A response with status 1 calls
 * callBack.addFollowEndCallBack and closes the dialog. callBack is lateinit, so it must be
 * assigned before an item is tapped or a submit succeeds, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package cn.zennevan.www.app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.GodfollowDivSubmitResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * id is the first argument of every godfollowDivSubmit request, and adList supplies the rows shown
 * in the list.
 */
class ShowAddFollowUpDialog(context: Context, var id: String, var adList: List<String>) : BottomDialog(context, 0) {
    /**
     * Tells the caller which way the dialog ended: a new prompt was saved on the server, or an
     * existing prompt was picked.
     */
    interface ChooseEndCallBack {
        fun addFollowEndCallBack()
        fun chooseEndCallBack(info: String)
    }

    lateinit var callBack: ChooseEndCallBack
    lateinit var rvAdapter: ShowAddFollowUpDialogRvAdapter


    /**
     * Inflates the layout, connects the add button to the input dialog, and binds adList to the
     * RecyclerView.
     */
    override fun buildView(): View {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_add_follow_layout, null)

        view.findViewById<TextView>(R.id.dialog_add_follow_layout_add_follow_bt)
                .setOnClickListener {
            MaterialDialog(context).show {
                message(
                        text = "请在输入框中输入添加跟进提示语"
                )
                // Plain text input field, read when the positive button is pressed
                input()

                positiveButton(
                        text = "确定"
                ).positiveButton {
                    // Reads the field when the positive button is pressed; empty text is rejected
                    // later in godfollowSubmit.
                    val string = it.getInputField().text.toString()
                    godfollowSubmit(string)
                }

            }
        }

        val rv = view.findViewById<RecyclerView>(R.id.dialog_add_follow_layout_rv)

         rvAdapter = ShowAddFollowUpDialogRvAdapter(R.layout.dialog_add_follow_layout_item, adList)
        rv.layoutManager = LinearLayoutManager(context)
        rvAdapter.setOnItemClickListener { adapter, view, position ->
            if (callBack==null){

            }else{
                // getItem looks up the text at the tapped position, and !! throws if that position
                // holds no item.
                val s = rvAdapter.getItem(position)!!
                callBack.chooseEndCallBack(s)
                disDialog()
            }
        }
        rv.adapter = rvAdapter

        return view
    }

    fun godfollowSubmit(info:String){
        // Both null and zero-length input stop here, but whitespace-only text is still sent.
        if (StringUtils.isEmpty(info)){
            ToastUtils.showShort("输入为空")
            return
        }
        // Takes the repository from the app component, runs the request on the io scheduler, and
        // retries failures with a delay.
        ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .godfollowDivSubmit(id, info)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)) //  失败后的retry配置
                .doOnSubscribe { LoadingDialogUtils.showLoading(context) } // 显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { LoadingDialogUtils.dismissLoadDialog() } // 隐藏进度条
                .subscribe(object : ErrorHandleSubscriber<GodfollowDivSubmitResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()){
                    override fun onNext(response: GodfollowDivSubmitResponse) {
                        // Status 1 is handled as success; any other status only shows a toast and
                        // leaves the dialog open.
                        if (response.status == 1){
                            ToastUtils.showShort("添加跟进提示语成功")
                            if (callBack!=null){
                                callBack.addFollowEndCallBack()
                                disDialog()
                            }
                        }else{
                            ToastUtils.showShort("数据请求失败")
                        }
                    }

                })
    }
}
