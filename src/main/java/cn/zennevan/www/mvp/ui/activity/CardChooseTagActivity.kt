/*
 * Lets the user build the tag list for a card and save it. Each onResume requests suggested tags
 * from the server into a RecyclerView adapter, seeds curChooseTag from a JSON string list passed
 * under TAG_KEY, and draws the chosen tags as deletable chips in a flow layout. Picking a
 * suggestion, typing a custom tag or deleting a chip changes curChooseTag and then redraws the
 * chips or refreshes the adapter's selection. Saving writes the list into the shared
 * CardbasicInfoUtils.mCardbasicInfoResponse and, only on success, returns it to the caller and
 * finishes.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.adapter.CardChooseTagAdapter
import cn.zennevan.www.app.net.response.CardbasicInfoResponse
import cn.zennevan.www.app.net.response.CardlabelResponse
import cn.zennevan.www.app.utils.CardbasicInfoUtils
import cn.zennevan.www.app.utils.GSONUtil
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.PersonSetPresenter

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.internal.FlowLayout
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_card_choose_tag.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * 卡片设置标签
 */
class CardChooseTagActivity : BaseActivity<PersonSetPresenter>(),IView {


    companion object{
        /**
         * The same key is read as a JSON string extra on entry and written as an ArrayList extra
         * on return.
         */
        var TAG_KEY="TAG_KEY"
        /**
         * Result code passed to setResult on a successful save, used here instead of RESULT_OK.
         */
        var CardChooseTagActivity_Ret_Code=200
    }


   /**
    * Tags the user has chosen, kept free of empty and repeated entries by every path that adds to
    * it; the chips are drawn from it and it is handed to the adapter after changes.
    */
   var curChooseTag=ArrayList<String>()

    override fun obtainPresenter(): PersonSetPresenter {
        return PersonSetPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }


    /**
     * All setup runs here, so it repeats on every return to the screen: a new request is sent and
     * a new adapter is built each time, and the seeding loop skips tags already held so repeated
     * resumes add no duplicates.
     */
    override fun onResume(){
        super.onResume()

        // onNext uses mCardChooseTagAdapter, which is assigned further down; the response is
        // delivered through observeOn(mainThread), after this method returns.
        Cardlabel()

        toolbar_title.text = "添加标签"
        textRight.text = "保存"
        textRight.setOnClickListener {
            saveCardInfo()
        }
        CardChooseTagActivityAddTag.setOnClickListener {
            val dialog = MaterialDialog(this)

            dialog.message(null,"请输入自定义的标签")
            dialog.input()
            dialog.positiveButton(null,"确定")
                    .positiveButton(null, null, click = { dialog ->

                        var tagName= dialog.getInputField().text.toString()
                        if(StringUtils.isEmpty(tagName)){
                            // Empty input adds nothing.
                            return@positiveButton
                        }
                        if(curChooseTag.contains(tagName)){
                            // Exact, case-sensitive match against the chosen tags.
                            ToastUtils.showShort("已有该标签")
                            return@positiveButton
                        }
                        curChooseTag.add(tagName)
                        updateShelfChooseTag()
                    })
            dialog.show()

        }

       // Example: with curChooseTag empty, an extra of ["a","","a","b"] leaves it as [a, b].
       val tagListJson= intent.getStringExtra(TAG_KEY)

       val tagList= GSONUtil.getStringList(tagListJson)

       if(tagList!=null){
           for(key in tagList){
               if(StringUtils.isEmpty(key)||curChooseTag.contains(key)){
                   continue
               }else{
                   curChooseTag.add(key)
               }

           }
       }

          // Starts empty; Cardlabel's response fills it with setNewData.
          mCardChooseTagAdapter=CardChooseTagAdapter(R.layout.item_cardchoosetagadapter,ArrayList<CardlabelResponse.DataBean>())

          mCardChooseTagAdapter.setChooseTagList(curChooseTag)

          mCardChooseTagAdapter.setListener(object : CardChooseTagAdapter.CardChooseTagAdapterItemChooseListener{
              override fun chooseTag(tag: String) {
                  // Tags already chosen are ignored; otherwise the chip row is redrawn and the
                  // list refreshed so the item shows as chosen.
                  if(!curChooseTag.contains(tag)){
                      curChooseTag.add(tag)
                      updateShelfChooseTag()
                      mCardChooseTagAdapter.setChooseTagList(curChooseTag)
                      mCardChooseTagAdapter.notifyDataSetChanged()
                  }


              }
          })

        val manager = LinearLayoutManager(this)
        CardChooseTagActivityRv.layoutManager = manager
        CardChooseTagActivityRv.adapter = mCardChooseTagAdapter

        // Draws chips for the seeded tags.
        updateShelfChooseTag()

    }

    private fun  saveCardInfo(){
        val mCardbasicInfoResponse: CardbasicInfoResponse = CardbasicInfoUtils.mCardbasicInfoResponse

        // Assigned before the save result is known, so the shared object holds the new list
        // whatever the save returns.
        mCardbasicInfoResponse.data.tags=curChooseTag

        CardbasicInfoUtils.saveCardsetBaseInfo(this,this,object : CardbasicInfoUtils.SaveCardbasicInfoCallBack{
            override fun saveCardbasicInfo(code: Int, info: String) {
                ToastUtils.showShort(info)
                // Code 1 counts as success; any other code only shows the toast and the screen
                // stays open.
                if(code==1){
                    val intent = Intent()
                    intent.putExtra(TAG_KEY, curChooseTag)
                    setResult(CardChooseTagActivity_Ret_Code, intent)
                    finish()
                }
            }

        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.top_view))
                .init()
    }

    override fun handleMessage(message: Message) {}

    override fun showMessage(message: String) {}

    /**
     * Rebuilds every chip from curChooseTag; the colour pair is fetched once per chip, index 0 as
     * background and index 1 as text colour.
     */
    fun updateShelfChooseTag() {
        CardChooseTagActivityShelfFlow.removeAllViews()


        for (tag in curChooseTag) {
            var tagView = LayoutInflater.from(this)
                    .inflate(R.layout.item_label_can_del, null)
            var tagText = tagView.findViewById<TextView>(R.id.tv_name)
            var delCardTag = tagView.findViewById<ImageView>(R.id.iv_del)

            val tagColor = ProjectUtils.getTagLableColor()
            tagText.setBackgroundColor(tagColor[0])
            tagText.setTextColor(tagColor[1])

            tagText.text = tag
            // Deleting removes only this chip's view instead of redrawing, drops the first equal
            // tag from the list and refreshes the adapter.
            delCardTag.setOnClickListener {
                CardChooseTagActivityShelfFlow.removeView(tagView)
                curChooseTag.remove(tag)
                mCardChooseTagAdapter.setChooseTagList(curChooseTag)
                mCardChooseTagAdapter.notifyDataSetChanged()
            }


            val params1 = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            tagView.layoutParams = params1
            CardChooseTagActivityShelfFlow.addView(tagView)

        }

    }

    /**
     * Layout used by the base activity.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_card_choose_tag
    }


    /**
     * Uses LoadingDialog, while Cardlabel shows its own spinner through LoadingDialogUtils.
     */
    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }


    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }


    /**
     * Assigned in onResume; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mCardChooseTagAdapter: CardChooseTagAdapter

    /**
     * 获取名片标签列表
     */
    fun Cardlabel() {
        // Loads suggestions for the uid held in SPUtils, retrying with delay per the Constant
        // settings; a spinner shows on subscribe and is dismissed when the stream ends either way.
        val model = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
                .createRepository(CommonRepository::class.java)
        (model as CommonRepository).Cardlabel(SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { LoadingDialogUtils.showLoading(this) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { LoadingDialogUtils.dismissLoadDialog() }
                .subscribe(object : ErrorHandleSubscriber<CardlabelResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    override fun onNext(response: CardlabelResponse) {
                        // Only status 1 with non-null data replaces the list; other responses
                        // leave it unchanged, and errors go to the shared rxErrorHandler.
                        if (response.status == 1) {
                            if (response.data != null) {
                                mCardChooseTagAdapter.setNewData(response.data)

                            }
                        }
                    }
                })
    }


}
