/*
 * Image pager popup built on XPopup's BasePopupView. Callers set the list, start position and type
 * before the popup is created, because onCreate reads them once to build the pager. Page changes
 * then update curPos and refresh a counter and a name caption.
 */
package cn.zennevan.www.app.dialogs

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import cn.zennevan.www.R
import cn.zennevan.www.app.adapter.MyViewPagerAdapter
import cn.zennevan.www.mvp.model.entity.PhotosListBean

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.widget.HackyViewPager

import java.util.ArrayList

/**
 * 公共的图片浏览框
 */
class MyPopDialog(context: Context) : BasePopupView(context) {

    /**
     * setUrlList replaces this reference rather than copying the list, so the adapter shows the
     * caller's list itself.
     */
    private var dataList = ArrayList<PhotosListBean.Data>()

    /**
     * 选中图片的次序
     */
    private var curPos = 0

    lateinit var tv_indicator: TextView

    private var type = 0


    /**
     * Only effective before onCreate. Calling it afterwards changes curPos without moving the
     * pager.
     */
    fun setCurPosition(curPosition: Int) {
        curPos = curPosition
    }

    fun setType(type: Int) {
        this.type = type
    }
    fun setUrlList(list: ArrayList<PhotosListBean.Data>) {
        this.dataList = list
    }

    override fun onCreate() {
        super.onCreate()
        tv_indicator = findViewById(R.id.tv_indicator)
        val pager = findViewById<HackyViewPager>(R.id.viewPager)
        val adapter = MyViewPagerAdapter()
        adapter.data = dataList
        pager.setAdapter(adapter)
        pager.setCurrentItem(curPos)
        // With type 1 the caption is hidden, but showPagerIndicator still writes its text.
        if (type==1){
            val tvPicName = findViewById<TextView>(R.id.tvPicName)
            tvPicName.visibility = View.INVISIBLE
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                curPos = i
                showPagerIndicator()
            }
        })
        // Called once directly because the listener fires only on later page changes.
        showPagerIndicator()

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : OnClickListener{
            override fun onClick(view: View?) {
               dismiss()
            }
        })
    }




    fun showPagerIndicator() {
                // With a single image the counter keeps its layout text. With several, page index
                // 2 of 5 shows 3/5.
                if (dataList.size>1){
                    tv_indicator.text = "${curPos+1}/${dataList.size}"
                }
                // A null or empty name falls back to a fixed placeholder caption.
                if (TextUtils.isEmpty(dataList[curPos].name)){
                    val tvPicName = findViewById<TextView>(R.id.tvPicName)
                    tvPicName.text = "未命名图片"
                }else{
                    val tvPicName = findViewById<TextView>(R.id.tvPicName)
                    tvPicName.text = dataList[curPos].name
                }
    }



    override fun getPopupLayoutId(): Int {
        return R.layout.pop_image_list
    }


}
