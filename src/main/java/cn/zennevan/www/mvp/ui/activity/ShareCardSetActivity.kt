/*
 * Lets the user edit the guide text of a share card while seeing a live preview. On start it
 * fetches the card's basic info through CardbasicInfoUtils. It then fills the edit field and the
 * preview text, loads the avatar and content images, and enables a button that restores the preset
 * guide. A text watcher copies every edit into the preview. Saving writes the guide into
 * CardbasicInfoUtils.mCardbasicInfoResponse data, not into this activity's mCardbasicInfoResponse
 * field, then asks CardbasicInfoUtils to persist it.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import cn.zennevan.www.R
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.CardbasicInfoResponse
import cn.zennevan.www.app.utils.CardbasicInfoUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.isEmptyStr
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.presenter.ShareCardSetPresenter

import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_share_card_set.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

//分享名片设置
class ShareCardSetActivity : BaseActivity<ShareCardSetPresenter>(), IView {

    companion object {
        @JvmStatic
        fun startShareCardSetActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, ShareCardSetActivity::class.java))
        }
    }

    /**
     * Replaced by each fetched response; the pre-guide button listener reads it later, so it sees
     * the latest response.
     */
    var mCardbasicInfoResponse = CardbasicInfoResponse()

    fun saveCardbasicInfo() {
        // Goes on only when both the shared response and its data are non-null; otherwise it shows
        // a toast asking the user to log in again.
        if (!(CardbasicInfoUtils.mCardbasicInfoResponse == null || CardbasicInfoUtils.mCardbasicInfoResponse?.data == null)) {
            // An empty guide, as judged by isEmptyStr, is rejected with a toast and nothing is
            // saved.
            if (ShareCardSetActivityGuideEt.text.toString().isEmptyStr()) {
                ToastUtils.showShort("请输入有效的引导语")
                return
            }
            var cardbasicInfo = CardbasicInfoUtils.mCardbasicInfoResponse!!.data!!
            // The guide is set on the shared data object before the save call, because that call
            // takes no card data as an argument.
            cardbasicInfo.guide = ShareCardSetActivityGuideEt.text.toString()
            CardbasicInfoUtils.saveCardsetBaseInfo(this, this, object : CardbasicInfoUtils.SaveCardbasicInfoCallBack {
                override fun saveCardbasicInfo(code: Int, info: String) {
                    ToastUtils.showShort(info)
                    // The info message is always shown; only code 1 closes the screen.
                    if (code == 1) {
                        finish()
                    }
                }
            })

        } else {
            ToastUtils.showShort("用户信息错误请重新登录")
        }
    }

    private fun CardbasicInfo() {
        CardbasicInfoUtils.getCardbasicInfo(this, this, object : CardbasicInfoUtils.GetCardbasicInfoCallBack {
            override fun getCardbasicInfo(response: CardbasicInfoResponse) {
                mCardbasicInfoResponse = response
                // A usable response needs status 1 and non-null data; any other response shows a
                // network error and closes the screen. On success, the avatar and the content
                // image are both loaded from the same pic URL, and only the avatar is cropped to a
                // circle.
                if (mCardbasicInfoResponse != null && mCardbasicInfoResponse.status == 1 && mCardbasicInfoResponse.data != null) {
                    // Setting the edit field also fires the text watcher, which writes the same
                    // text into the preview again.
                    ShareCardSetActivityGuideEt.setText(printNoNull(mCardbasicInfoResponse.data.guide).toString())
                    ShareCardSetActivityGuideTv.setText(printNoNull(mCardbasicInfoResponse.data.guide).toString())
                    // The listener is only attached after a usable response arrives, so before
                    // that the button does nothing.
                    ShareCardSetActivityPreGuideBt.setOnClickListener {
                        ShareCardSetActivityGuideEt.setText(printNoNull(mCardbasicInfoResponse.data.pre_guide).toString())
                        ShareCardSetActivityGuideTv.setText(printNoNull(mCardbasicInfoResponse.data.pre_guide).toString())
                    }
//                  头像
                    ArtUtils.obtainAppComponentFromContext(this@ShareCardSetActivity).imageLoader()
                            .loadImage(this@ShareCardSetActivity, ImageConfigImpl.builder()
                                    .url(mCardbasicInfoResponse.data.pic)
                                    .isCenterCrop(true)
                                    .isCircle(true)
                                    .placeholder(R.drawable.image_empty00)
                                    .imageView(imageHeader)
                                    .build())
                    //内容
                    ArtUtils.obtainAppComponentFromContext(this@ShareCardSetActivity).imageLoader()
                            .loadImage(this@ShareCardSetActivity, ImageConfigImpl.builder()
                                    .url(mCardbasicInfoResponse.data.pic)
                                    .isCenterCrop(true)
                                    .placeholder(R.drawable.image_empty00)
                                    .imageView(contentIv)
                                    .build())
                } else {
                    ToastUtils.showShort(this@ShareCardSetActivity.getString(R.string.net_data_err))
                    finish()
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Binds the status-bar placeholder view viewBar to ImmersionBar.
        ImmersionBar.with(this).statusBarView(viewBar).init()
        setTitle(R.string.ShareCardSetTitle)
        ShareCardSetActivitySave.setOnClickListener(View.OnClickListener {
            saveCardbasicInfo()
        })

        // Only onTextChanged does work; the other two callbacks are left empty.
        ShareCardSetActivityGuideEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Copies the current text into the preview on every keystroke, including
                // programmatic setText calls.
                ShareCardSetActivityGuideTv.setText(s)
            }
        })

        // The fetch starts after the listeners are attached, so the text filled from the response
        // also passes through the watcher.
        CardbasicInfo()

    }

    override fun showLoading() {
        // Shows the LoadingDialog singleton's dialog with an empty message.
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
        // Fails on a null message before it reaches the snackbar.
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun obtainPresenter(): ShareCardSetPresenter {
        // The presenter is built from the app component taken from this activity's context.
        return ShareCardSetPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_share_card_set
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        // No message codes are handled, so every message is ignored.
        when (message.what) {
            else -> {
            }
        }
    }
}
