/*
 * Shows a grid menu of six card-related entries and opens another screen when one is tapped.
 * initData fills myItems, binds an adapter that draws each entry's title and image, and sets a
 * click listener that chooses a destination by matching the tapped entry's title. Two entries
 * first check ProjectSPUtils.getIsV() and show a dialog instead when it returns false. The
 * presenter is built in obtainPresenter, while message handling and the loading hooks take no
 * action.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import cn.zennevan.www.R
import cn.zennevan.www.app.utils.ProjectSPUtils
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.mvp.model.entity.MyItem
import cn.zennevan.www.mvp.presenter.MyCardPresenter

import com.gyf.immersionbar.ImmersionBar
import com.zhy.adapter.abslistview.CommonAdapter
import com.zhy.adapter.abslistview.ViewHolder

import kotlinx.android.synthetic.main.activity_my_card.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

class MyCardActivity : BaseActivity<MyCardPresenter>(), IView {
    /**
     * Backing list shared by the adapter and the click listener, so its order is the grid's order.
     */
    var myItems: MutableList<MyItem> = ArrayList()
    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.MyCardTitle)
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.viewBar)).init()

        // Clearing first means a repeated initData call rebuilds the same six entries instead of
        // appending another six.
        myItems.clear()
        myItems.add(MyItem("基本信息",R.drawable.my_card_image01,0))
        myItems.add(MyItem("名片样式",R.drawable.ic_mingpianstyle,0))
        myItems.add(MyItem("个性化设置",R.drawable.my_card_image00,0))
        myItems.add(MyItem("视频",R.drawable.my_card_image02,0))
        myItems.add(MyItem("名片分享设置",R.drawable.my_card_image03,0))
        myItems.add(MyItem("推荐同事名片",R.drawable.my_card_image04,0))

        // The adapter is given myItems itself, and convert writes each entry's title into
        // textTitle and its drawable into imageImg.
        gridData.adapter=object :CommonAdapter<MyItem>(this,R.layout.item_my_card,myItems){
            override fun convert(viewHolder: ViewHolder, item: MyItem, position: Int) {
                viewHolder.setText(R.id.textTitle,item.title)
                viewHolder.setImageResource(R.id.imageImg,item.res)
            }

        }

        gridData.onItemClickListener=object :AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The branch is picked by exact title text, so each title here must equal one
                // added above; a title with no matching branch makes the tap do nothing. position
                // indexes myItems directly, e.g. the second cell opens the card style screen.
                when(myItems[position].title){
                    "名片样式"->{
                        startActivity(Intent(this@MyCardActivity,CardshowStyleActivity::class.java))
                    }
                    "基本信息"->{
                        EssentialInfoActivity.startEssentialInfoActivity(this@MyCardActivity)
                    }
                    "推荐同事名片"->{
                        // Only verified users may open this page
                        if (ProjectSPUtils.getIsV()){
                            startActivity(Intent(this@MyCardActivity,CardColleagueActivity::class.java))
                        }else{
                            ProjectUtils.showRenZhengDialg(this@MyCardActivity)

                        }

                    }
                    "视频"->{
                        // Same gate as the colleague entry: when the flag is false the dialog is
                        // shown instead of the upload screen.
                        if (ProjectSPUtils.getIsV()) {
                            UploadVideoActivity.startUploadVideoActivity(this@MyCardActivity)
                        } else {
                            ProjectUtils.showRenZhengDialg(this@MyCardActivity)
                        }
                    }
                    "个性化设置"->{
                        PersonSetActivity.startPersonSetActivity(this@MyCardActivity)
                    }
                    "名片分享设置"->{
                        ShareCardSetActivity.startShareCardSetActivity(this@MyCardActivity)
                    }
                }
            }

        }

    }



    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_card;
    }
    companion object{
        /**
         * Lets other screens open this one from any Context they hold.
         */
        fun startMyCardActivity(mContext: Context)
        {

            mContext.startActivity(Intent(mContext, MyCardActivity::class.java))
        }
    }
    /**
     * The message is checked for null, then shown as a snackbar.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        // No cases are listed, so every incoming message is ignored.
        when (message.what) {

        }
    }

    override fun obtainPresenter(): MyCardPresenter {
        // The presenter gets the application component looked up from this activity's context.
        return MyCardPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    /**
     * No loading indicator is shown or hidden here.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

}
