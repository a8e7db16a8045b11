/*
 * Shows a refreshable, paged list of radar clues with sort and filter controls and per-item
 * actions. obtainPresenter creates the list adapter over dataBeans and hands that same adapter to
 * RadarCluePresenter. initData wires refresh, load-more, click and child-click listeners.
 * onRefresh and load-more both call radarCluePull with the current sort and fillter strings, and
 * the presenter reports back through handleMessage using numeric what codes. Each code-0 result
 * replaces sortBeans and fillterBeans, and the sort and filter dialogs later read and edit those
 * same lists.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.base.BaseLazyLoadFragment
import cn.zennevan.www.app.dialogs.ShowBottomSendMessageDialog
import cn.zennevan.www.app.dialogs.ShowFilterGodDialog
import cn.zennevan.www.app.dialogs.ShowListItemDialog
import cn.zennevan.www.app.loadmore.CustomLoadMoreView
import cn.zennevan.www.app.utils.ClipboardUtils
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DeviceUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils2
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.mvp.model.entity.FillterBean
import cn.zennevan.www.mvp.model.entity.RadarClue
import cn.zennevan.www.mvp.presenter.RadarCluePresenter
import cn.zennevan.www.mvp.ui.activity.EditorialMaterialsActivity
import cn.zennevan.www.mvp.ui.activity.VisitorDetailsActivity
import cn.zennevan.www.mvp.ui.adapter.RadarClueAdapter
import cn.zennevan.www.mvp.ui.adapter.RadarFilterAdapter

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import kotlinx.android.synthetic.main.fragment_radar_clue.*

import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

import org.greenrobot.eventbus.EventBus

class RadarClueFragment : BaseLazyLoadFragment<RadarCluePresenter>(), IView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Root view kept across initView calls so the layout is inflated only once per fragment
     * instance.
     */
    private var mInflate: View? = null
    /**
     * Assigned in obtainPresenter; the same instance is given to the presenter, so both sides work
     * on one adapter.
     */
    var radarClueAdapter: RadarClueAdapter? = null
    private var radarFilterAdapter: RadarFilterAdapter? = null
    /**
     * Backing list of the clue adapter; it is passed by reference, so changes to it show in the
     * list.
     */
    private val dataBeans = ArrayList<RadarClue.DataBean>()
    /**
     * Sort options from the latest code-0 response; the sort dialog builds its rows from them and
     * maps the chosen label back to a value.
     */
    private val sortBeans = ArrayList<RadarClue.SortBean>()
    /**
     * Filter groups from the latest response, shared by reference with the filter list adapter and
     * the filter dialog.
     */
    private val fillterBeans = ArrayList<FillterBean>()
    /**
     * First argument of every radarCluePull call; it stays empty until a sort option whose value
     * is not empty is chosen.
     */
    private var sort: String = ""
    /**
     * Comma-joined values of the selected filter items, for example "a,c,", sent as the second
     * pull argument.
     */
    private var fillter = ""
    /**
     * Values of the filter items with act == 1, rebuilt on each code-0 response.
     */
    private val fillterIds = ArrayList<String>()

    companion object {
        fun newInstance(): RadarClueFragment {
            return RadarClueFragment()
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates only on the first call; later calls reuse the cached root.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_radar_clue, container, false);
        }
        // A reused root may still be attached to its earlier container, and a view cannot have two
        // parents, so it is detached first. When it has no parent the cast throws, and the
        // exception is caught and printed.
        try {
            val parent = mInflate!!.parent
            val group = parent as ViewGroup
            group.removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mInflate!!;
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Registers the swipe refresh listener and gives the clue list its layout manager before
        // the adapter is set.
        initRecycle(mRecyclerView)
        viewSort.setOnClickListener { onViewClicked(it) }
        viewScreen.setOnClickListener { onViewClicked(it) }

        // Depends on obtainPresenter having already created the adapter; the !! calls below would
        // throw if it were still null.
        mRecyclerView.adapter = radarClueAdapter

        RecyclerViewUtils.configRecyclerView(recyclerFilter, LinearLayoutManager(mContext))
        radarFilterAdapter = RadarFilterAdapter(R.layout.item_radar_filter, fillterBeans)
        recyclerFilter.adapter = radarFilterAdapter

        radarClueAdapter!!.setLoadMoreView(CustomLoadMoreView())
        radarClueAdapter!!.setEmptyView(DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null))
        // Passes false as the second argument, unlike onRefresh, which passes true. The current
        // sort and fillter are sent, so the next page follows the same criteria.
        radarClueAdapter!!.setOnLoadMoreListener({
            mPresenter!!.radarCluePull(
                Message.obtain(this@RadarClueFragment, arrayOf<Any>(sort, fillter)),
                false
            )
        }, mRecyclerView)

        // Opens the visitor details screen for the tapped clue's id.
        radarClueAdapter!!.setOnItemClickListener { _, _, i ->
            VisitorDetailsActivity.startVisitorDetailsActivity(
                mContext,
                (radarClueAdapter!!.getItem(i) as RadarClue.DataBean).id
            );
        }

        radarClueAdapter!!.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.imageIsLook -> {  //屏蔽或取消屏蔽用户
                    var message = ""
                    var btTv = ""
                    // When look is 0 the dialog offers to lift the block; for any other value it
                    // offers to block. The current look value is sent to the presenter unchanged.
                    val look = (radarClueAdapter!!.getItem(i) as RadarClue.DataBean).look
                    if (look == 0) {
                        message = "是否确定取消屏蔽用户？"
                        btTv = "取消屏蔽"
                    } else {
                        message = "是否确定屏蔽用户？"
                        btTv = "屏蔽"
                    }
                    MaterialDialog(context!!).show {
                        title(text = "提示")
                        message(text = message)
                        positiveButton(text = btTv) {
                            mPresenter!!.doneLook(
                                Message.obtain(
                                    this@RadarClueFragment,
                                    arrayOf<Any>((radarClueAdapter!!.getItem(i) as RadarClue.DataBean).id, look)
                                )
                            )
                        }
                        negativeButton(text = "取消") {

                        }

                    }
                }
                R.id.item_customer_call_tel -> {  //拨打电话
                    // Calling needs both an im_id and a mobile number; if either is missing, a
                    // toast is shown and no dialog opens.
                    if (TextUtils.isEmpty((radarClueAdapter!!.getItem(i) as RadarClue.DataBean).im_id)) {
                        ToastUtils.showShort(ProjectUtils.NO_IM_ID_TIPS)
                        return@setOnItemChildClickListener
                    }
                    if (StringUtils.isEmpty((radarClueAdapter!!.getItem(i) as RadarClue.DataBean).mobile)) {
                        ToastUtils.showShort("该用户未授权电话，无法联系")
                    } else {
                        MaterialDialog(mContext).show {
                            message(text = "${(radarClueAdapter!!.getItem(i) as RadarClue.DataBean).mobile}")
                            positiveButton(text = "呼叫") {
                                DeviceUtils.openDial(
                                    mContext,
                                    (radarClueAdapter!!.getItem(i) as RadarClue.DataBean).mobile
                                )
                            }
                            negativeButton(text = "取消") {

                            }
                        }
                    }
                }
                R.id.textGod -> { //转为客户
                    val info = radarClueAdapter!!.getItem(i) as RadarClue.DataBean
                    // Without a mobile number the clue cannot be converted, so the dialog sends
                    // the user to edit the materials for this id instead of calling doneGod.
                    if (TextUtils.isEmpty(info.mobile)) {
                        MaterialDialog(context!!).show {
                            title(text = "提示")
                            message(text = "该线索未获得手机号，不可转为客户，请先填写手机号")
                            positiveButton(text = "确定") {
                                EditorialMaterialsActivity.startEditorialMaterialsActivity(
                                    context,
                                    info.id,
                                    false
                                )
                            }
                            negativeButton(text = "取消") {

                            }
                        }
                    } else {
                        MaterialDialog(context!!).show {
                            title(text = "提示")
                            message(text = "是否确定转为客户？")
                            positiveButton(text = "确定") {
                                mPresenter!!.doneGod(
                                    Message.obtain(
                                        this@RadarClueFragment,
                                        arrayOf<Any>((radarClueAdapter!!.getItem(i) as RadarClue.DataBean).id)
                                    )
                                )
                            }
                            negativeButton(text = "取消") {

                            }
                        }
                    }
                }

                R.id.textGetName -> {   //复制用户名
                    val item = radarClueAdapter!!.getItem(i) as RadarClue.DataBean
                    // Copies the nickname to the clipboard and confirms the copy with a toast.
                    ClipboardUtils.copyText(item.nickName)
                    ToastUtils.showShort("复制成功")
                }
                R.id.textSendMsg -> {
                    val item: RadarClue.DataBean = radarClueAdapter!!.getItem(i) as RadarClue.DataBean
                    // Sending a message needs an im_id. The bottom dialog receives the id, mobile,
                    // im_id and nickname.
                    if (StringUtils.isEmpty(item.im_id)) {
                        ToastUtils.showShort(ProjectUtils.NO_IM_ID_TIPS)
                        return@setOnItemChildClickListener
                    }
                    ShowBottomSendMessageDialog.show(
                        this@RadarClueFragment.activity,
                        item.id,
                        item.mobile,
                        item.im_id,
                        item.nickName
                    )
                }
            }
        }

    }

    override fun obtainPresenter(): RadarCluePresenter {
        // Created before the presenter so that the constructor below can receive it.
        radarClueAdapter = RadarClueAdapter(R.layout.item_radar_card, dataBeans)
        return RadarCluePresenter(
            ArtUtils.obtainAppComponentFromContext(mContext),
            radarClueAdapter
        )
    }

    override fun setData(data: Any?) {
    }

    /**
     * Stops the swipe spinner if it is running and dismisses the shared loading dialog.
     */
    override fun hideLoading() {
        if (swipeLayout.isRefreshing) {
            swipeLayout.isRefreshing = false
        }
        LoadingDialogUtils2.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)

        // Dispatch on the presenter's codes: 0 is a clue result, 11 and 1 select error views with
        // a retry action, 2 and 3 reload the list, and 33 shows a prompt carrying a message and an
        // id.
        when (message.what) {
            0 -> {
                val obj = message.obj as RadarClue
                // Sends the total count to RadarFragment over EventBus as its right-hand title
                // text.
                EventBus.getDefault().post(
                    RadarFragment.UpTitleData(
                        RadarFragment.UpTitleData.TYPE_RIGHT_TITLE, obj.page.dataTotal.toString() + ""
                    )
                )
                sortBeans.clear()
                sortBeans.addAll(obj.sort)
                numberTv.text = obj.count_des
                fillterBeans.clear()
                fillterBeans.addAll(obj.fillter)
                radarFilterAdapter!!.notifyDataSetChanged()
                // Restores the plain empty view, replacing any error view that codes 11 or 1
                // installed earlier.
                radarClueAdapter!!.setEmptyView(DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null))

                fillterIds.clear()
                // Walks every item of every filter group and collects the values of those with act
                // == 1.
                fillterBeans.forEach {
                    it.value.forEach {
                        if (it.act == 1) {
                            fillterIds.add(it.value)
                        }
                    }
                }

            }
            11 -> {
                // Server error view; tapping it reloads the first page with the current criteria.
                radarClueAdapter!!.setEmptyView(
                    DataStatusViewUtils.getView(activity,
                        DataStatusViewUtils.SERVER_ERR,
                        "",
                        View.OnClickListener { onRefresh() })
                )
            }
            1 -> {
                // Network error view with the same reload on tap.
                radarClueAdapter!!.setEmptyView(
                    DataStatusViewUtils.getView(
                        activity,
                        DataStatusViewUtils.NET_ERR,
                        "",
                        View.OnClickListener { onRefresh() })
                )
            }
            3 -> {
                onRefresh()
            }
            2 -> {
                onRefresh()
            }
            // objs[0] holds the prompt text and objs[1] the id passed to the materials editor.
            33 -> {
                MaterialDialog(mContext).show {
                    message(text = message.objs[0] as CharSequence)
                    positiveButton(text = "确定") {
                        EditorialMaterialsActivity.startEditorialMaterialsActivity(
                            mContext,
                            message.objs[1].toString(),
                            false
                        )
                    }
                    negativeButton(text = "取消") {

                    }
                }
            }
        }
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.viewSort -> {
                // One row per sort option in server order; options with act == 1 start checked.
                val list = ArrayList<ShowListItemDialog.ShowListItemBean>().apply {
                    for (i in 0 until sortBeans.size) {
                        val bean = ShowListItemDialog.ShowListItemBean(sortBeans[i].n)
                        if (sortBeans[i].act == 1) {
                            bean.isCheck = true
                        }
                        add(bean)
                    }
                }
                val showDialog = ShowListItemDialog(
                    showDialogChangeLL,
                    activity!!,
                    list
                )
                showDialog.showDialog(viewSort, object : ShowListItemDialog.ChooseEndCallBack {
                    override fun chooseEndCallBack(chooseStr: String) {
                        var sort1 = ""
                        // Finds the value whose label matches the chosen text. If none matches,
                        // sort1 stays empty, so the sort, its label and the list are left
                        // unchanged.
                        for (i in 0 until sortBeans.size) {
                            try {
                                if (chooseStr == sortBeans[i].n) {
                                    sort1 = sortBeans[i].v
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (!StringUtils.isEmpty(sort1)) {
                            sort = sort1
                            textSort.text = chooseStr
                            onRefresh()
                        }
                        // The dialog is dismissed whether or not the sort changed.
                        showDialog.disDialog();
                    }

                })

            }
            R.id.viewScreen -> {

                // Receives the shared fillterBeans list, so the act flags it changes are what the
                // callback reads back.
                val showDialog = ShowFilterGodDialog(
                    showDialogChangeLL,
                    activity!!,
                    fillterBeans
                )

                showDialog.showFilterGodDialog(viewScreen, object :
                    ShowFilterGodDialog.ChooseEndCallBack {
                    override fun chooseEndCallBack(list: List<FillterBean>) {
                        // The dialog edits fillterBeans in place, so the selection is read from there
                        val buffer = StringBuffer()
                        // Example: items a (act 1), b (act 0) and c (act 1) produce "a,c,"; the
                        // trailing comma is kept in what is sent.
                        for (i in fillterBeans.indices) {
                            for (j in fillterBeans[i].value.indices) {
                                val bean = fillterBeans[i].value[j]
                                if (bean.act == 1) {
                                    buffer.append(bean.value)
                                    buffer.append(",")
                                }
                            }
                        }
                        val s = buffer.toString()
                        fillter = s
                        // Reloads the list even when the selection is the same as before.
                        onRefresh()
                    }

                })
            }
        }
    }

    private fun initRecycle(recyclerView: RecyclerView?) {
        swipeLayout.setOnRefreshListener(this)
        val linearLayoutManager: LinearLayoutManager?
        linearLayoutManager = LinearLayoutManager(mContext)
        // The !! throws if the layout did not provide the recycler view.
        recyclerView!!.layoutManager = linearLayoutManager
    }

    override fun onRefresh() {
        // Reloads from the first page, with true marking a refresh rather than a load-more.
        mPresenter!!.radarCluePull(Message.obtain(this, arrayOf<Any>(sort, fillter)), true)
    }

    /**
     * Loads data only when the fragment is first shown. Any exception from the pull, such as a
     * null presenter, is caught and printed.
     */
    override fun onFragmentFirstVisible() {
        LogUtils.e("onFragmentFirstVisible")
        try {
            onRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
