/*
 * Shows a preview of a card: a header view holds contact fields, visitor and like counts, a
 * rendered card style and a row of overlapping like avatars, and the list below it holds titled
 * sections. initData attaches the header, asks the presenter for the card data, and wires the
 * preview button to a second presenter request. Both results come back through handleMessage and
 * are told apart by message.what: case 0 fills the header and rebuilds the section list, and case
 * 1 opens a WeChat mini program. obtainPresenter must run before initData, because
 * previewCardAdapter is only assigned there.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.net.response.AdgetposterResponse
import cn.zennevan.www.app.net.response.Card_showStyleResponse
import cn.zennevan.www.app.utils.CardShowStyleUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.MyCardMultiItem
import cn.zennevan.www.mvp.model.entity.TitleTypeBean
import cn.zennevan.www.mvp.presenter.MyCardNewPresenter
import cn.zennevan.www.mvp.ui.adapter.PreviewCardAdapter
import cn.zennevan.www.mvp.ui.adapter.ZanListAdapter

import com.ruffian.library.widget.RTextView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

class PreviewCardFragment : BaseFragment<MyCardNewPresenter>(), IView {
    /**
     * Root view inflated once and kept for the fragment's lifetime, so initView can hand the same
     * view back on later calls.
     */
    private var mInflate: View? = null
    /**
     * Created in obtainPresenter together with the presenter it is given; initHead and initData
     * read it, so touching it before obtainPresenter throws an uninitialized-property error.
     */
    lateinit var previewCardAdapter: PreviewCardAdapter
    private var response: Card_showStyleResponse? = null
    private lateinit var cardImage: CardView

    private lateinit var headRV: RecyclerView
    private lateinit var textPhone: TextView
    private lateinit var textEMail: TextView
    private lateinit var textWC: TextView
    private lateinit var textVisitor: TextView
    private lateinit var textZanNum: TextView
    /**
     * The same list instance is handed to ZanListAdapter, so handleMessage refills it in place
     * rather than replacing it. The avatar item decoration also reads its size to find the last
     * position.
     */
    private val zanListBeans: MutableList<Card_showStyleResponse.DataBean.ZanListBean> = ArrayList()
    private lateinit var zanListAdapter: ZanListAdapter

    override fun setData(data: Any?) {}

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated only on the first call; later calls reuse the cached root and
        // keep any state already bound to its views.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_preview_card, container, false)
        }
        // Detach the cached view from any previous parent before reusing it
        try {
            // A view that has never been attached has a null parent, so this cast throws and the
            // catch only prints the trace; a view that already has a parent is removed from it
            // before being returned.
            val p = mInflate!!.parent as ViewGroup
            p.removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mInflate!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The header has to be in place before the data request, because handleMessage writes into
        // the header views that initHead assigns.
        initHead()

        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.adapter = previewCardAdapter
        // The reply to this request is expected in handleMessage as case 0 with a
        // Card_showStyleResponse.
        mPresenter.card_showStyle(Message.obtain(this))
        requireView().findViewById<RTextView>(R.id.textCardPreview).setOnClickListener {
            mPresenter.adgetposter(Message.obtain(this))
        }
    }

    private fun initHead() {
        // A new header is inflated on every call, and the lateinit view fields are reassigned to
        // point at it, so handleMessage always updates the header that is currently attached.
        val view = LayoutInflater.from(mContext).inflate(R.layout.header_preview_card, null)
        textPhone = view.findViewById(R.id.textPhone)
        textWC = view.findViewById(R.id.textWC)
        textEMail = view.findViewById(R.id.textEMail)
        textVisitor = view.findViewById(R.id.textVisitor)
        textZanNum = view.findViewById(R.id.textZanNum)
        cardImage = view.findViewById(R.id.cardImage)

        headRV = view.findViewById(R.id.headRV)
        var isAdd = false
        try {
            // A freshly inflated RecyclerView has a null tag, so the cast fails and isAdd stays
            // false. The tag is set to true once the decoration is added, so a second decoration
            // is never stacked on the same view.
            isAdd = headRV.tag as Boolean
        } catch (e: Exception) {
        }
        if (!isAdd) {
            try {
                // Overlap the like avatars, except for the last one
                val decoration = object :
                    RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // With three likes, positions 0 and 1 get a right offset of -20 px, so
                        // each avatar slides under the next one, while position 2 keeps its full
                        // width.
                        if (parent.getChildLayoutPosition(view) != zanListBeans.size - 1) {
                            outRect.right = -20
                        }
                    }
                }
                headRV.addItemDecoration(decoration)
                headRV.tag = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        zanListAdapter = ZanListAdapter(R.layout.item_choose_header, zanListBeans)
        headRV.adapter = zanListAdapter

        // Clearing the old headers first keeps exactly one header in the adapter, even when
        // initHead runs again for the same adapter.
        previewCardAdapter.removeAllHeaderView()
        previewCardAdapter.addHeaderView(view)
    }

    override fun obtainPresenter(): MyCardNewPresenter {
        val presenter = MyCardNewPresenter(ArtUtils.obtainAppComponentFromContext(mContext))
        // The adapter starts empty and is only filled by setNewData in handleMessage case 0.
        previewCardAdapter = PreviewCardAdapter(ArrayList(), presenter)
        return presenter
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(context)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        // Fails fast on a null message before it reaches the snackbar.
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun handleMessage(message: Message) {
        when (message.what) {
            0 -> {
                // Stored in response, but every field used below is read directly from data.
                val data: Card_showStyleResponse = message.obj as Card_showStyleResponse
                response = data
                val view = CardShowStyleUtils.buildCardShowStyle(mContext, data)
                // When the utility returns null for this style, the card view keeps whatever it
                // already showed.
                if (view != null) {
                    cardImage.removeAllViews()
                    cardImage.addView(view)
                }

                textPhone.text = data.data.phone
                textEMail.text = data.data.email
                textWC.text = data.data.wx

                // Clearing and refilling the shared list, then calling notifyDataSetChanged, keeps
                // ZanListAdapter bound to the same list while showing the new likes.
                zanListBeans.clear()

                zanListBeans.addAll(data.data.zan_list)
                zanListAdapter.notifyDataSetChanged()

                textVisitor.text = String.format("%s人来访", data.data.invistor_num)
                textZanNum.text = String.format("%s人点赞", data.data.zan_num)

                // Each section adds a title item (type 0, with title ids 0 to 4) followed by its
                // content items. Sections are skipped when empty, so the list can end up with
                // nothing in it.
                val list: MutableList<MyCardMultiItem> = ArrayList()

                // The introduction section appears if any one of voice, introduction or tags is
                // present.
                if (!TextUtils.isEmpty(data.data.voice) ||
                    !TextUtils.isEmpty(data.data.introduction) ||
                    data.data.tags.size > 0
                ) {
                    val itemBeanIntroduction = TitleTypeBean("我的简介", 0, true)
                    val itemIntroduction = MyCardMultiItem(itemBeanIntroduction, null, 0)
                    list.add(itemIntroduction)

                    val introduction = Card_showStyleResponse.DataBean()
                    introduction.voice = data.data.voice
                    introduction.introduction = data.data.introduction
                    introduction.tags = data.data.tags
                    val item1 = MyCardMultiItem(null, introduction, 3)
                    list.add(item1)
                }

                if (data.data.goods_list.size > 0) {
                    val itemBeanProduct = TitleTypeBean("产品推荐", 1, true)
                    val itemProduct = MyCardMultiItem(itemBeanProduct, null, 0)
                    list.add(itemProduct)

                    val introduction = Card_showStyleResponse.DataBean()
                    // Each content item wraps a new DataBean that carries only the fields its row
                    // needs, not the whole response.
                    introduction.goods_list = data.data.goods_list
                    val item1 = MyCardMultiItem(null, introduction, 5)
                    list.add(item1)
                }

                if (data.data.colleague_list.size > 0) {
                    val itemBeanColleague = TitleTypeBean("推荐同事", 2, true)
                    val itemColleague = MyCardMultiItem(itemBeanColleague, null, 0)
                    list.add(itemColleague)

                    val introduction = Card_showStyleResponse.DataBean()
                    introduction.colleague_list = data.data.colleague_list
                    val item1 = MyCardMultiItem(null, introduction, 5)
                    list.add(item1)
                }

                if (!TextUtils.isEmpty(data.data.video)) {
                    val itemBeanVideo = TitleTypeBean("宣传视频", 3, true)
                    val itemVideo = MyCardMultiItem(itemBeanVideo, null, 0)
                    list.add(itemVideo)

                    val introduction = Card_showStyleResponse.DataBean()
                    introduction.video = data.data.video
                    introduction.video_pic = data.data.video_pic
                    val item1 = MyCardMultiItem(null, introduction, 2)
                    list.add(item1)
                }

                if (data.data.photos.size > 0) {
                    val itemBeanPoster = TitleTypeBean("宣传展示", 4, true)
                    val itemPoster = MyCardMultiItem(itemBeanPoster, null, 0)
                    list.add(itemPoster)

                    // Each photo becomes its own type 4 item with a one-element photos list. So
                    // with two photos and no other sections, the list holds a title plus two
                    // items, three entries in all.
                    for (s in data.data.photos) {
                        val introduction = Card_showStyleResponse.DataBean()
                        val strings = ArrayList<String>()
                        strings.add(s)
                        introduction.photos = strings
                        val item1 = MyCardMultiItem(null, introduction, 4)
                        list.add(item1)
                    }
                }

                // Replaces the whole list in one step, so sections that have disappeared since the
                // last response are dropped.
                previewCardAdapter.setNewData(list)
            }
            1 -> {
                // Case 1 takes the mini program's user name and page path from the response and
                // sends a launch request for the release build.
                val data: AdgetposterResponse = message.obj as AdgetposterResponse
                val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
                val req = WXLaunchMiniProgram.Req()
                req.userName = data.data.userName // 填小程序原始id
                req.path = data.data.path // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType =
                    WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
                api.sendReq(req)
            }
        }
    }

    companion object {
        fun newInstance(): PreviewCardFragment {
            return PreviewCardFragment()
        }
    }
}
