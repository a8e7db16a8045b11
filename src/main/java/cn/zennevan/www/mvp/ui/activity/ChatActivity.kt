/*
 * Runs a chat screen on the TUIKit ChatLayout for the conversation named by a ChatInfo, and adds a
 * contact panel for the other party. initData reads the ChatInfo from the Intent and sets up the
 * layout, custom message drawing, extra input actions and button handlers. It then calls
 * Imgodinfo, whose result in mImgodinfoResponse controls the copy, dial, editor and convert
 * buttons and starts verbalTricklists, which fills the phrase dialog. Goods sent through a
 * "GoodsGet" BaseEvent go out as custom JSON messages, and the onDraw listener draws them again.
 * Every request uses the same Rx chain: IO thread, retry with delay, and a loading dialog shown on
 * subscribe and hidden in doFinally.
 */
package cn.zennevan.www.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.dialogs.NO_CHOOSE_Bean
import cn.zennevan.www.app.dialogs.ShowVerbalTrickListDialog
import cn.zennevan.www.app.dialogs.VerbalTrickBean
import cn.zennevan.www.app.dialogs.VerbalTrickBean.VerbalTrickChildBean
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.ImgodinfoResponse
import cn.zennevan.www.app.net.response.VerbalTricklistsResponse
import cn.zennevan.www.app.utils.ClipboardUtils
import cn.zennevan.www.app.utils.DeviceUtils
import cn.zennevan.www.app.utils.KeyBoardHelper
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.LogUtils
import cn.zennevan.www.app.utils.ProjectDateUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.ChatMessageGoodsBean
import cn.zennevan.www.mvp.model.entity.ChatMessageReceivedMessageBean
import cn.zennevan.www.mvp.model.entity.DoneGodResponse
import cn.zennevan.www.mvp.model.entity.GoodsGet
import cn.zennevan.www.mvp.presenter.ChatPresenter

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.conversation.ConversationManager
import com.tencent.imsdk.ext.message.TIMMessageReceipt
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_chat.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.Subscribe

/**
 * obtainPresenter returns null, so there is no presenter. handleMessage and showMessage are empty,
 * and the activity makes its repository requests itself.
 */
class ChatActivity : BaseActivity<ChatPresenter>(), IView {
    /**
     * Set in initData from the "chatInfo" Intent extra. onResume, Imgodinfo and the dial button
     * dereference it with !!, so they expect initData to have stored a ChatInfo.
     */
    private var mChatInfo: ChatInfo? = null
    /**
     * Latest profile response for the chat partner. It is null until the first request emits, and
     * both Imgodinfo and the dial button overwrite it.
     */
    private var mImgodinfoResponse: ImgodinfoResponse? = null
    /**
     * Created in initData before customizeChatLayout, whose phrase action opens it.
     * verbalTricklists rebuilds its arrayList.
     */
    lateinit var mShowVerbalTrickListDialog: ShowVerbalTrickListDialog
    private var mTitleBar: TitleBarLayout? = null
    /**
     * Holds the last phrase-list response. It is only read inside the onNext that stores it.
     */
    private var mVerbalTricklistsResponse: VerbalTricklistsResponse? = null
    /**
     * Runs on every resume, so the title and the optional report handler are reapplied each time
     * the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        // The chat name comes from the ChatInfo built by the startChatActivity overload that was
        // used.
        findViewById<TextView>(com.luck.picture.lib.R.id.toolbar_title).text = mChatInfo!!.chatName.toString()
        // liaotianEditor gets the report icon and click handler only when the saved "USER" string
        // equals this fixed value. For any other value onResume leaves that view unchanged.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("USER")) && SPUtils.getInstance().getString(
                "USER"
            ) == "13900000000"
        ) {
            findViewById<TextView>(R.id.liaotianEditor).setBackgroundResource(R.drawable.icon_report)
            findViewById<TextView>(R.id.liaotianEditor).setOnClickListener {
                // The confirm button only shows a toast. No request is sent when reporting.
                AlertDialog.Builder(this)
                    .setPositiveButton("确定") { _, _ ->
                        ToastUtils.showShort("举报成功，等待后台人员核实处理")
                    }
                    .setNegativeButton("取消", null)
                    .setTitle("确定举报").create().show()
            }
        }
        LogUtils.LogE(javaClass.name, "getChatName:" + mChatInfo!!.chatName)
    }

    /**
     * Returns the layout that the base activity inflates before initData runs.
     */
    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_chat
    override fun obtainPresenter(): ChatPresenter? = null
    override fun handleMessage(message: Message) {}
    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(viewBar).barColor("#ffffff").init()
        tv1.textSize = 13f
        tv2.textSize = 13f
        tv3.textSize = 13f
        // Loads the signed-in user's own profile asynchronously. Only onSuccess assigns
        // shelfTIMUserProfile, so after an error it stays uninitialized, which is why receiveEvent
        // checks isInitialized.
        TIMFriendshipManager.getInstance().getSelfProfile(
            object : TIMValueCallBack<TIMUserProfile> {
                override fun onError(code: Int, desc: String) {
                    //错误码code和错误描述desc，可用于定位请求失败原因
                }

                override fun onSuccess(result: TIMUserProfile) {
                    shelfTIMUserProfile = result
                    LogUtils.LogE("tag", "getSelfProfile succ")
                    LogUtils.LogE(
                        "tag",
                        "identifier: " + shelfTIMUserProfile.identifier + " nickName: " +
                                shelfTIMUserProfile.nickName + " allow: " + shelfTIMUserProfile.allowType +
                                "image:" + shelfTIMUserProfile.faceUrl
                    )
                }
            }
        )

        val intent = intent
        val bundle = intent.extras
        // Both startChatActivity overloads store the ChatInfo under "chatInfo". A launch without
        // that extra, or with a null value, makes this non-null cast throw.
        this.mChatInfo = bundle?.getSerializable("chatInfo") as ChatInfo
        // initDefault must run before titleBar, messageLayout and inputLayout are read here and in
        // customizeChatLayout.
        mChatLayout.initDefault()
        mTitleBar = mChatLayout.titleBar
        // The TUIKit title bar is hidden; the activity's own toolbar shows the chat name in
        // onResume.
        mTitleBar!!.visibility = View.GONE
        mShowVerbalTrickListDialog = ShowVerbalTrickListDialog(this)
        customizeChatLayout(mChatLayout)

        //IMSDK消息回执
        ConversationManager.getInstance().setMessageReceiptListener(
            object : TIMMessageReceiptListener {
                override fun onRecvReceipt(msgReceiptList: MutableList<TIMMessageReceipt>?) {
                    com.blankj.utilcode.util.LogUtils.e("获取到新的数据：" + msgReceiptList!!.size)
                }
            }
        )
        // Draws custom messages. The first element is read as a TIMCustomElem, and its bytes are
        // decoded as UTF-8 (Kotlin's String(ByteArray) default) into JSON. The JSON is first
        // parsed as ChatMessageGoodsBean only to read "type". "goods" gets a product card,
        // "contact" gets a text bubble, and any other type adds no view. A parse failure is caught
        // and printed, so that bubble stays empty.
        mChatLayout.messageLayout.setOnCustomMessageDrawListener(object :
            IOnCustomMessageDrawListener {
            override fun onDraw(viewGroup: ICustomMessageViewGroup?, info: MessageInfo) {
                //自定义消息
                val message: TIMCustomElem = info.timMessage.getElement(0) as TIMCustomElem
                val strMessage = String(message.data)
                com.blankj.utilcode.util.LogUtils.e("显示接收到自定义数据：" + strMessage)
                try {
                    val chatMessageGoodsBean = GsonUtils.fromJson<ChatMessageGoodsBean>(
                        strMessage, ChatMessageGoodsBean::class.java
                    )
                    // Goods messages use the JSON written by receiveEvent, so title, price and
                    // sale_des here match the fields copied there from the picked
                    // GoodsGet.DataBean.
                    if ("goods" == chatMessageGoodsBean.type) {
                        val view = LayoutInflater
                            .from(this@ChatActivity)
                            .inflate(R.layout.item_chat_message, null, false)

                        val img = view.findViewById<ImageView>(R.id.imageGoods)
                        val title = view.findViewById<TextView>(R.id.titleTv)
                        val money = view.findViewById<TextView>(R.id.moneyTv)
                        val content = view.findViewById<TextView>(R.id.contentTv)
                        // The image loads through the app component's loader, center-cropped, with
                        // fill_info_header shown until it arrives.
                        ArtUtils.obtainAppComponentFromContext(this@ChatActivity)
                            .imageLoader().loadImage(
                                this@ChatActivity,
                                ImageConfigImpl
                                    .builder()
                                    .url(chatMessageGoodsBean.img)
                                    .isCenterCrop(true)
                                    .placeholder(R.drawable.fill_info_header)
                                    .imageView(img)
                                    .build()
                            )
                        title.text = chatMessageGoodsBean.title.printNoNull()
                        money.text = chatMessageGoodsBean.price.printNoNull()
                        content.text = chatMessageGoodsBean.sale_des.printNoNull()
                        viewGroup!!.addMessageContentView(view)
                    } else if ("contact" == chatMessageGoodsBean.type) {

                        // The JSON is parsed again with the contact-message shape, because that
                        // type carries different fields.
                        val chatMessageReceivedMessageBean =
                            GsonUtils.fromJson<ChatMessageReceivedMessageBean>(
                                strMessage, ChatMessageReceivedMessageBean::class.java
                            )
                        // The same message shows different text on each side. For
                        // {"type":"contact","sendContent":"A","receiveContent":"B"} the sender
                        // sees A and the receiver sees B.
                        val message =
                            if (info.isSelf) {
                                //自己发的消息
                                chatMessageReceivedMessageBean.sendContent.printNoNull()
                            } else {
                                //接收人的消息
                                chatMessageReceivedMessageBean.receiveContent.printNoNull()
                            }
                        val view = LayoutInflater
                            .from(this@ChatActivity)
                            .inflate(R.layout.item_chat_message_receive_message, null, false)
                        view.findViewById<TextView>(R.id.contentTv).text = message
                        viewGroup!!.addMessageContentView(view)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        // Binds the layout to the conversation id and type from the Intent after the draw listener
        // is set.
        mChatLayout.setChatInfo(mChatInfo)
        mChatLayout.messageLayout.setOnItemClickListener(object : MessageLayout.OnItemClickListener {
            override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
                mChatLayout.messageLayout
                    .showItemPopMenu(position - 1, messageInfo, view)
            }

            override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo) {
                val chatInfo = ChatInfo()
                chatInfo.id = messageInfo.fromUser
            }
        })
        // Copies the partner's nickName from the loaded profile. It only toasts if Imgodinfo has
        // not delivered a response yet.
        ChatActivityAddChat.setOnClickListener{
            if (mImgodinfoResponse == null) {
                ToastUtils.showShort("数据获取失败")
                return@setOnClickListener
            }
            ClipboardUtils.copyText(mImgodinfoResponse!!.nickName)
            ToastUtils.showShort("复制成功")
        }

        // Each tap requests the profile again instead of using the stored one, and overwrites
        // mImgodinfoResponse. Status 1 with a non-empty mobile opens the dialer. An empty mobile
        // toasts that the number is not shared. Any other status toasts a failure. Unlike
        // Imgodinfo, this path neither finishes the activity nor switches the buttons.
        ChatActivityTel.setOnClickListener {
            ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .Imgodinfo(mChatInfo!!.id)
                .subscribeOn(Schedulers.io())
                //请求异常重试逻辑
                .retryWhen(
                    RetryWithDelay(
                        Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond
                    )
                )
                //请求时才处理loading逻辑
                .doOnSubscribe { showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                //请求完成(无论成功或异常)
                .doFinally { hideLoading() }
                .subscribe(
                    object : ErrorHandleSubscriber<ImgodinfoResponse>(
                        ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
                    ) {

                        override fun onNext(response: ImgodinfoResponse) {
                            mImgodinfoResponse = response
                            if (mImgodinfoResponse != null && mImgodinfoResponse!!.status == 1) {
                                if (StringUtils.isEmpty(mImgodinfoResponse!!.mobile)) {
                                    ToastUtils.showShort("该用户没有对您公开号码，您可以尝试发消息给TA！")
                                    return
                                }
                                DeviceUtils.openDial(this@ChatActivity, mImgodinfoResponse!!.mobile)
                            } else {
                                ToastUtils.showShort("客户信息获取失败，请重新进入")
                            }
                        }
                    }
                )


        }
        // Opens EditorialMaterialsActivity for the partner's id. If the profile is missing or its
        // id is empty, it toasts and closes the chat screen.
        ChatActivityEditor.setOnClickListener {
            if (mImgodinfoResponse != null && !StringUtils.isEmpty(mImgodinfoResponse!!.id)
            ) {
                EditorialMaterialsActivity.startEditorialMaterialsActivity(
                    this,
                    mImgodinfoResponse!!.id, false)
                return@setOnClickListener
            }
            ToastUtils.showShort("客户信息获取失败，请重新进入")
            finish()
        }
        // Asks for confirmation before doneGod runs. The cancel lambda does nothing else.
        ChatActivityAddGod.setOnClickListener {
            val dialog = MaterialDialog(this)
            dialog.title(text = "提示")
            dialog.message(text = "确定转为客户？")
            dialog.positiveButton(text = "确定") {
                doneGod()
            }
            dialog.negativeButton(text = "取消"){
            }
            dialog.show()
        }
        // Called last so that every button and the phrase dialog exist before onNext toggles
        // visibility and fills the list.
        Imgodinfo()
    }

    /**
     * Both launchers check that TUIKit has an app context with resources. Otherwise they only
     * toast and start nothing. Both add FLAG_ACTIVITY_NEW_TASK.
     */
    companion object {
        @JvmStatic
        fun startChatActivity(activity: Activity, conversationInfo: ConversationInfo) {
            if (TUIKit.getAppContext() != null && TUIKit.getAppContext().resources != null) {
                val info = ChatInfo()
                info.type =
                    if (conversationInfo.isGroup) TIMConversationType.Group else TIMConversationType.C2C
                info.id = conversationInfo.id
                info.chatName = conversationInfo.title
                val intent = Intent(activity, ChatActivity::class.java)
                intent.putExtra("chatInfo", info)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } else {
                ToastUtils.showShort("im初始化失败，请从新打开程序")
            }
        }

        @JvmStatic
        fun startChatActivity(activity: Activity, chatInfo: ChatInfo?) {
            if (TUIKit.getAppContext() != null && TUIKit.getAppContext().resources != null) {
                val intent = Intent(activity, ChatActivity::class.java)
                intent.putExtra("chatInfo", chatInfo)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } else {
                ToastUtils.showShort("im初始化失败，请从新打开程序")
            }
        }
    }


    /**
     * Stops any voice message still playing when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        AudioPlayer.getInstance().stopPlay()
    }

    override fun showMessage(message: String) {
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    /**
     * exitChat runs before super.onDestroy so the chat layout is released while the activity is
     * still intact.
     */
    override fun onDestroy() {
        mChatLayout.exitChat()
        super.onDestroy()
    }

    /**
     * Only the "GoodsGet" action is handled, and other actions are ignored. The goods item becomes
     * custom JSON with type "goods", which the onDraw goods branch renders for both sides.
     */
    @Subscribe
    fun receiveEvent(event: BaseEvent) {
        when (event.action) {
            "GoodsGet" -> {
                // For this action event.data must be a GoodsGet.DataBean, or the cast throws.
                val dataBean = event.data as GoodsGet.DataBean
                com.blankj.utilcode.util.LogUtils.e("自定义 获取到商品数据：" + dataBean.toString())
                val chatMessageGoodsBean = ChatMessageGoodsBean()
                // Face URL and nickname are added only if getSelfProfile has succeeded. Otherwise
                // the message is sent without them.
                if (this::shelfTIMUserProfile.isInitialized) {
                    chatMessageGoodsBean.setFaceURL(shelfTIMUserProfile.faceUrl)
                    chatMessageGoodsBean.setNickname(shelfTIMUserProfile.nickName)
                }
                chatMessageGoodsBean.setType("goods")
                chatMessageGoodsBean.setId(dataBean.id)
                chatMessageGoodsBean.setImg(dataBean.img)
                chatMessageGoodsBean.setTitle(dataBean.title)
                chatMessageGoodsBean.setPrice(dataBean.price)
                // The item's img_des is stored as sale_des, which onDraw shows in contentTv.
                chatMessageGoodsBean.setSale_des(dataBean.img_des)
                // The JSON string goes through ProjectDateUtils.unicodeToUtf8 before it becomes
                // the custom message payload.
                val data = ProjectDateUtils.unicodeToUtf8(GsonUtils.toJson(chatMessageGoodsBean))
                com.blankj.utilcode.util.LogUtils.e("自定义    选择的商品：" + data)
                val messageInfo = MessageInfoUtil.buildCustomMessage(data)
                mChatLayout.sendMessage(messageInfo, false)
            }
        }
    }

    /**
     * Written only by the getSelfProfile success callback in initData. Read only after an
     * isInitialized check.
     */
    lateinit var shelfTIMUserProfile: TIMUserProfile
    /**
     * Sets the avatar shape and size, adds the phrase and goods actions to the input panel's extra
     * actions, and attaches a keyboard listener that resizes bottomLL.
     */
    fun customizeChatLayout(chatinput: ChatLayout?) {
        val messageLayout: MessageLayout = chatinput!!.messageLayout
        messageLayout.setAvatarRadius(50)
        messageLayout.setAvatarSize(intArrayOf(48, 48))

        val inputLayout: InputLayout = chatinput.inputLayout

        //添加话术库
        val moreSpeechStorehouse = InputMoreActionUnit()
        moreSpeechStorehouse.setIconResId(R.drawable.ic_speech_storehouse)
        moreSpeechStorehouse.titleId = R.string.chat_bottom_ic_speech_storehouse
        // A chosen phrase replaces the whole input text rather than being appended.
        moreSpeechStorehouse.setOnClickListener {
            // The dialog lists whatever verbalTricklists last put into its arrayList.
            mShowVerbalTrickListDialog.showVerbalTrickListDialog(object : ShowVerbalTrickListDialog.ChooseEndCallBack {
                override fun chooseEndCallBack(message: String) {
                    LogUtils.LogE(localClassName, "选择了：$message")
                    mChatLayout.inputLayout.inputText.setText(message)
                }
            })
        }
        inputLayout.addAction(moreSpeechStorehouse)


        val moreShopping = InputMoreActionUnit()
        moreShopping.setIconResId(R.drawable.ic_shopping)
        moreShopping.titleId = R.string.chat_bottom_ic_shopping
        moreShopping.setOnClickListener {
            // Opens the goods picker. receiveEvent sends a goods message when a "GoodsGet" event
            // arrives.
            GoodsListChooseActivity.startGoodsListActivity(this@ChatActivity, false)
        }
        inputLayout.addAction(moreShopping)

        val moreCoupon = InputMoreActionUnit()
        moreCoupon.setIconResId(R.drawable.ic_coupon)
        moreCoupon.titleId = R.string.chat_bottom_ic_coupon
        moreCoupon.setOnClickListener {
        }

        try {
            // When the keyboard opens, bottomLL becomes visible with the keyboard's height. For
            // example, an 800 px keyboard gives bottomLL a height of 800 px. Closing the keyboard
            // hides it again. The cast needs bottomLL's parent to be a LinearLayout, and errors
            // are caught and printed.
            KeyBoardHelper.KeyBoardHelper(this, mChatLayout, object : KeyBoardHelper.KeyBoardHelperListener {
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                    try {
                        com.blankj.utilcode.util.LogUtils.e("keyboardHeightInPx:" + keyboardHeightInPx)
                        bottomLL.visibility = View.VISIBLE
                        val lp = bottomLL.layoutParams as LinearLayout.LayoutParams
                        lp.height = keyboardHeightInPx
                        bottomLL.layoutParams = lp
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onSoftKeyboardClosed() {
                    try {
                        com.blankj.utilcode.util.LogUtils.e("onSoftKeyboardClosed")
                        bottomLL.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Loads the partner's profile for mChatInfo.id. On status 1 it loads the phrase list and picks
     * the buttons: is_god 0 shows AddGod and hides Editor, and any other value does the opposite.
     * Any other status toasts and finishes the activity. The first subscribeOn puts the request on
     * the IO scheduler. The later subscribeOn(mainThread) makes doOnSubscribe, and with it
     * showLoading, run on the main thread. observeOn delivers onNext and doFinally on the main
     * thread.
     */
    fun Imgodinfo() {
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .Imgodinfo(mChatInfo!!.id)
            .subscribeOn(Schedulers.io())
            //请求异常重试逻辑
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            //请求时才处理loading逻辑
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            //请求完成(无论成功或异常)
            .doFinally { hideLoading() }
            .subscribe(
                object : ErrorHandleSubscriber<ImgodinfoResponse>(
                    ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
                ) {

                    override fun onNext(response: ImgodinfoResponse) {
                        mImgodinfoResponse = response
                        if (mImgodinfoResponse != null && mImgodinfoResponse!!.status == 1) {
                            verbalTricklists()
                            if (mImgodinfoResponse != null && mImgodinfoResponse!!.status == 1)
                            if (mImgodinfoResponse!!.is_god == 0) {
                                ChatActivityAddGod.visibility = View.VISIBLE
                                ChatActivityEditor.visibility = View.GONE
                            }else{
                                ChatActivityAddGod.visibility = View.GONE
                                ChatActivityEditor.visibility = View.VISIBLE
                            }
                        } else {
                            ToastUtils.showShort("客户信息获取失败，请重新进入")
                            finish()
                        }
                    }
                }
            )
    }


    /**
     * Runs only after Imgodinfo succeeds, because it dereferences mImgodinfoResponse. On status 1
     * it clears the dialog list and rebuilds it: each group becomes a VerbalTrickBean holding its
     * name and one VerbalTrickChildBean per sub content, all starting as NO_CHOOSE_Bean. For
     * example, groups with 3 and 1 subs give 2 beans with 3 and 1 children. On any other status
     * the old entries are kept and a toast is shown.
     */
    fun verbalTricklists() {
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .verbalTricklists(mImgodinfoResponse!!.id)
            .subscribeOn(Schedulers.io())
            //请求异常重试逻辑
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            //请求时才处理loading逻辑
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            //请求完成(无论成功或异常)
            .doFinally { hideLoading() }
            .subscribe(
                object : ErrorHandleSubscriber<VerbalTricklistsResponse>(
                    ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
                ) {

                    override fun onNext(response: VerbalTricklistsResponse) {
                        mVerbalTricklistsResponse = response
                        if (mVerbalTricklistsResponse != null && mVerbalTricklistsResponse!!.status == 1) {
                            mShowVerbalTrickListDialog.arrayList.clear()
                            response.data.forEach { item ->
                                val arrayList = ArrayList<VerbalTrickChildBean>()
                                item.subData.forEach { sub ->
                                    arrayList.add(VerbalTrickChildBean(sub.content, NO_CHOOSE_Bean))
                                }
                                mShowVerbalTrickListDialog.arrayList.add(
                                    VerbalTrickBean(
                                        item.name,
                                        NO_CHOOSE_Bean,
                                        arrayList
                                    )
                                )
                            }
                        } else {
                            ToastUtils.showShort("获取术语失败")
                        }
                    }
                }
            )
    }



    /**
     * 转为客户
     */
    @SuppressLint("CheckResult")
    fun doneGod() {
        // Sends the convert request for the loaded profile id. Other statuses show the server's
        // info text.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .doneGod(mImgodinfoResponse!!.id)
            .subscribeOn(Schedulers.io())
            //请求异常重试逻辑
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            //请求时才处理loading逻辑
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            //请求完成(无论成功或异常)
            .doFinally { hideLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<DoneGodResponse>(
                    ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
                ) {
                override fun onNext(response: DoneGodResponse) {
                    if (response.status == 1) {
                        // A null or empty tips takes this branch; any other tips opens the dialog.
                        // Without tips the buttons switch in place, the same way
                        // as after Imgodinfo with is_god != 0.
                        if (TextUtils.isEmpty(response.tips)) {
                            ChatActivityAddGod.visibility = View.GONE
                            ChatActivityEditor.visibility = View.VISIBLE
                        } else {
                            // Confirming opens EditorialMaterialsActivity for the partner. The
                            // buttons on this screen are not switched in this branch.
                            val dialog = MaterialDialog(this@ChatActivity)
                            dialog.message(text = response.tips)
                            dialog.positiveButton(text = "确定"){
                                EditorialMaterialsActivity.startEditorialMaterialsActivity(
                                    this@ChatActivity,
                                    mImgodinfoResponse!!.id, false)
                            }
                            dialog.negativeButton(text = "取消"){
                            }
                            dialog.show()
                        }
                    } else {
                        // Shows the server's info text as a toast, and the buttons stay as they
                        // were.
                        ToastUtils.showShort(response.info)
                    }
                }
            })
    }

}
